/*
 * Holds references to a button, a progress bar, two constraint layouts, three text views and an
 * image. The constructor stores them for subclasses and callers to reach directly. No binding
 * logic or inflate method is declared, so subclasses provide it.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProgressButtonBinding extends ViewDataBinding {
   public final Button actionButton;
   public final ProgressBar progressBar;
   public final ConstraintLayout contentLayout;
   public final ConstraintLayout overlayLayout;
   public final TextView titleText;
   public final TextView subtitleText;
   public final TextView valueText;
   public final ImageView iconImage;

   /**
    * Parameters follow the same order as the field declarations, and each reference is stored
    * unchanged.
    */
   public ProgressButtonBinding(Object bindingComponent, View root, Button actionButton, ProgressBar progressBar,
         ConstraintLayout contentLayout, ConstraintLayout overlayLayout, TextView titleText, TextView subtitleText,
         TextView valueText, ImageView iconImage) {
      super(0, root, bindingComponent);
      this.actionButton = actionButton;
      this.progressBar = progressBar;
      this.contentLayout = contentLayout;
      this.overlayLayout = overlayLayout;
      this.titleText = titleText;
      this.subtitleText = subtitleText;
      this.valueText = valueText;
      this.iconImage = iconImage;
   }
}
