/*
 * Holds final references to a progress screen's views for a concrete subclass that maps them from
 * an inflated layout. These are two containers, two plain ProgressBars, a Material circular
 * indicator, two images and four labels. The constructor only stores its arguments, and this class
 * declares no abstract methods of its own.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

/**
 * Abstract, so instances come only from a subclass that resolves every view before calling the
 * constructor.
 */
public abstract class ProgressIndicatorBinding extends ViewDataBinding {
  public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;

  public final androidx.constraintlayout.widget.ConstraintLayout overlayLayout;

  public final android.widget.ProgressBar firstProgressBar;

  public final android.widget.ProgressBar secondProgressBar;

  public final android.widget.ImageView firstImage;

  public final android.widget.ImageView secondImage;

  /**
   * A Material CircularProgressIndicator, separate from the two plain ProgressBar fields above, so
   * updating one does not affect the others.
   */
  public final com.google.android.material.progressindicator.CircularProgressIndicator loadingIndicator;

  public final android.widget.TextView firstLabel;

  public final android.widget.TextView secondLabel;

  public final android.widget.TextView thirdLabel;

  public final android.widget.TextView fourthLabel;

  /**
   * Arguments map to same-named fields by position. The four labels are all TextViews, so passing
   * them out of order compiles but binds the wrong views.
   */
  public ProgressIndicatorBinding(Object _bindingComponent, View _root,
      androidx.constraintlayout.widget.ConstraintLayout contentLayout,
      androidx.constraintlayout.widget.ConstraintLayout overlayLayout,
      android.widget.ProgressBar firstProgressBar, android.widget.ProgressBar secondProgressBar,
      android.widget.ImageView firstImage, android.widget.ImageView secondImage,
      com.google.android.material.progressindicator.CircularProgressIndicator loadingIndicator,
      android.widget.TextView firstLabel, android.widget.TextView secondLabel,
      android.widget.TextView thirdLabel, android.widget.TextView fourthLabel) {
    super(0, _root, _bindingComponent);
    // Each field is final and set only here, so the references cannot be replaced after
    // construction.
    this.contentLayout = contentLayout;
    this.overlayLayout = overlayLayout;
    this.firstProgressBar = firstProgressBar;
    this.secondProgressBar = secondProgressBar;
    this.firstImage = firstImage;
    this.secondImage = secondImage;
    this.loadingIndicator = loadingIndicator;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
    this.thirdLabel = thirdLabel;
    this.fourthLabel = fourthLabel;
  }
}
