/*
 * Holds references to the views of a trip details layout and adds no binding logic of its own. A
 * concrete subclass must pass every view into the constructor and implement the abstract
 * ViewDataBinding methods, such as executeBindings. Callers read the views through the public
 * final fields.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TripDetailsBinding extends ViewDataBinding {

  /**
   * Every field is final and assigned once in the constructor, so the set of views stays fixed for
   * the life of the binding.
   */
  public final TextView tripDateText;

  public final RelativeLayout tripLayout;

  public final TextView tripNameText;

  public final TextView tripValueText;

  public final TextView tripLabelText;

  public final TextView tripSubLabelText;

  public final ImageView tripImage;

  public final ImageView tripLogoImage;

  public final TextView tripInfoText;

  public final ConstraintLayout tripContentLayout;

  public final TextView tripStartText;

  public final TextView tripEndText;

  public final TextView tripDurationText;

  public final ImageView tripStatusImage;

  public final ImageView tripActionImage;

  public final TextView tripDistanceText;

  public final TextView tripAverageText;

  public final TextView tripMaxText;

  public final TextView tripMinText;

  public final RelativeLayout tripFooterLayout;

  public final TextView tripFooterText;

  /**
   * The parameter order must match the subclass call exactly; two TextViews swapped in the call
   * would end up in the wrong fields with no error.
   */
  public TripDetailsBinding(Object _bindingComponent, View _root,
      TextView tripDateText, RelativeLayout tripLayout, TextView tripNameText,
      TextView tripValueText, TextView tripLabelText, TextView tripSubLabelText,
      ImageView tripImage, ImageView tripLogoImage, TextView tripInfoText,
      ConstraintLayout tripContentLayout, TextView tripStartText, TextView tripEndText,
      TextView tripDurationText, ImageView tripStatusImage, ImageView tripActionImage,
      TextView tripDistanceText, TextView tripAverageText, TextView tripMaxText,
      TextView tripMinText, RelativeLayout tripFooterLayout, TextView tripFooterText) {
    // 0 means that no observable fields are tracked for this binding.
    super(0, _root, _bindingComponent);
    // Each argument is stored as given, with no null check, so a view missing from the layout
    // leaves its field null.
    this.tripDateText = tripDateText;
    this.tripLayout = tripLayout;
    this.tripNameText = tripNameText;
    this.tripValueText = tripValueText;
    this.tripLabelText = tripLabelText;
    this.tripSubLabelText = tripSubLabelText;
    this.tripImage = tripImage;
    this.tripLogoImage = tripLogoImage;
    this.tripInfoText = tripInfoText;
    this.tripContentLayout = tripContentLayout;
    this.tripStartText = tripStartText;
    this.tripEndText = tripEndText;
    this.tripDurationText = tripDurationText;
    this.tripStatusImage = tripStatusImage;
    this.tripActionImage = tripActionImage;
    this.tripDistanceText = tripDistanceText;
    this.tripAverageText = tripAverageText;
    this.tripMaxText = tripMaxText;
    this.tripMinText = tripMinText;
    this.tripFooterLayout = tripFooterLayout;
    this.tripFooterText = tripFooterText;
  }
}
