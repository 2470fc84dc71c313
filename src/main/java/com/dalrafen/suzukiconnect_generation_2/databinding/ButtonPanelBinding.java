/*
 * Holds the views of one button card and inflates that card's layout. A subclass passes the views
 * into the constructor, and callers then reach them through the public final fields.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;

public abstract class ButtonPanelBinding extends ViewDataBinding {

  public static final int NO_ID = 0;

  public final Button panelButton;

  public final ConstraintLayout panelLayout;

  public final ImageView panelIcon;

  public final TextView panelTitleText;

  public final TextView panelSubtitleText;

  public ButtonPanelBinding(Object _bindingComponent, View _root,
      Button panelButton, ConstraintLayout panelLayout, ImageView panelIcon,
      TextView panelTitleText, TextView panelSubtitleText) {
    // The leading 0 tells ViewDataBinding that this binding watches no observable fields.
    super(0, _root, _bindingComponent);
    this.panelButton = panelButton;
    this.panelLayout = panelLayout;
    this.panelIcon = panelIcon;
    this.panelTitleText = panelTitleText;
    this.panelSubtitleText = panelSubtitleText;
  }

  /**
   * DataBindingUtil.inflate returns the binding registered for R.layout.smart_app_btn_card, and
   * when attachToParent is true it also adds the inflated root to parent.
   */
  public static ButtonPanelBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    return DataBindingUtil.inflate(inflater, R.layout.smart_app_btn_card, parent, attachToParent);
  }
}
