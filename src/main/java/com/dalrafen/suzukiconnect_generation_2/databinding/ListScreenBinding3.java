/*
 * Gives a detail screen typed handles to nineteen views. These include two RecyclerViews, a
 * ScrollView, a submit button and several ConstraintLayout sections. All are set once in the
 * constructor and never replaced. How they are filled is left to renderContent in a concrete
 * subclass.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class ListScreenBinding3 extends ViewDataBinding {
  public final ConstraintLayout rootLayout;

  public final ImageView avatarImage;

  public final TextView nameText;

  public final ConstraintLayout detailsLayout;

  public final ConstraintLayout statusLayout;

  public final ScrollView scrollPane;

  public final ConstraintLayout stateLayout;

  public final RecyclerView resultList;

  public final ImageView arrowImage;

  public final View dividerView;

  public final ConstraintLayout panelLayout;

  public final TextView labelText;

  public final TextView valueText;

  public final Button submitButton;

  public final ConstraintLayout footerLayout;

  public final RecyclerView optionList;

  public final TextView hintText;

  public final ImageView closeImage;

  public final TextView countText;

  /**
   * Arguments must come in exactly this order. Six ConstraintLayouts, five TextViews, three
   * ImageViews and two RecyclerViews share types, so a misplaced argument compiles and binds the
   * wrong view to a field.
   */
  public ListScreenBinding3(Object _bindingComponent, View _root,
      ConstraintLayout rootLayout, ImageView avatarImage, TextView nameText,
      ConstraintLayout detailsLayout, ConstraintLayout statusLayout, ScrollView scrollPane,
      ConstraintLayout stateLayout, RecyclerView resultList, ImageView arrowImage,
      View dividerView, ConstraintLayout panelLayout, TextView labelText, TextView valueText,
      Button submitButton, ConstraintLayout footerLayout, RecyclerView optionList,
      TextView hintText, ImageView closeImage, TextView countText) {
    super(0, _root, _bindingComponent);
    this.rootLayout = rootLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.detailsLayout = detailsLayout;
    this.statusLayout = statusLayout;
    this.scrollPane = scrollPane;
    this.stateLayout = stateLayout;
    this.resultList = resultList;
    this.arrowImage = arrowImage;
    this.dividerView = dividerView;
    this.panelLayout = panelLayout;
    this.labelText = labelText;
    this.valueText = valueText;
    this.submitButton = submitButton;
    this.footerLayout = footerLayout;
    this.optionList = optionList;
    this.hintText = hintText;
    this.closeImage = closeImage;
    this.countText = countText;
  }

  /**
   * Each subclass decides what it draws into these views; the base class never calls this.
   */
  public abstract void renderContent();
}
