/*
 * Gives an infotainment settings screen typed handles to twenty views, including two RecyclerViews
 * inside a ScrollView and many ConstraintLayout sections. The constructor only stores them.
 * setViewModel forwards the view model through setVariable, so the concrete subclass decides what
 * happens to it.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ScrollDetailBinding extends ViewDataBinding {
  public final View bodyView;

  public final ConstraintLayout headerLayout;

  public final View dividerView;

  public final View shadowView;

  public final ImageView iconImage;

  public final TextView titleText;

  public final View separatorView;

  public final RelativeLayout infoLayout;

  public final ConstraintLayout summaryLayout;

  public final ConstraintLayout detailLayout;

  public final ConstraintLayout footerLayout;

  public final ConstraintLayout bottomLayout;

  public final ConstraintLayout actionLayout;

  public final ScrollView scrollContainer;

  public final ConstraintLayout sectionLayout;

  public final RecyclerView primaryList;

  public final TextView subtitleText;

  public final RecyclerView secondaryList;

  public final ImageView badgeImage;

  public final ConstraintLayout rootLayout;

  /**
   * Order matters: eight ConstraintLayouts, four plain Views and two RecyclerViews share types, so
   * swapped arguments still compile and would point fields at the wrong views.
   */
  public ScrollDetailBinding(Object _bindingComponent, View _root,
      View bodyView, ConstraintLayout headerLayout, View dividerView, View shadowView,
      ImageView iconImage, TextView titleText, View separatorView, RelativeLayout infoLayout,
      ConstraintLayout summaryLayout, ConstraintLayout detailLayout,
      ConstraintLayout footerLayout, ConstraintLayout bottomLayout,
      ConstraintLayout actionLayout, ScrollView scrollContainer,
      ConstraintLayout sectionLayout, RecyclerView primaryList, TextView subtitleText,
      RecyclerView secondaryList, ImageView badgeImage, ConstraintLayout rootLayout) {
    super(0, _root, _bindingComponent);
    this.bodyView = bodyView;
    this.headerLayout = headerLayout;
    this.dividerView = dividerView;
    this.shadowView = shadowView;
    this.iconImage = iconImage;
    this.titleText = titleText;
    this.separatorView = separatorView;
    this.infoLayout = infoLayout;
    this.summaryLayout = summaryLayout;
    this.detailLayout = detailLayout;
    this.footerLayout = footerLayout;
    this.bottomLayout = bottomLayout;
    this.actionLayout = actionLayout;
    this.scrollContainer = scrollContainer;
    this.sectionLayout = sectionLayout;
    this.primaryList = primaryList;
    this.subtitleText = subtitleText;
    this.secondaryList = secondaryList;
    this.badgeImage = badgeImage;
    this.rootLayout = rootLayout;
  }

  public abstract void renderContent();

  /** Binds the infotainment screen's view model, the layout's variable 3. */
  public void setViewModel(com.dalrafen.suzukiconnect_generation_2.viewmodels.infotainment.InfotainmentSettingViewModel viewModel) {
    // The boolean returned by setVariable is dropped, and this class keeps no copy of the model.
    // The outcome rests entirely on the subclass's setVariable handling id 3.
    setVariable(3, viewModel);
  }
}
