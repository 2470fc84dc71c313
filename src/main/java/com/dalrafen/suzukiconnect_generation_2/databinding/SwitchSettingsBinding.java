/*
 * Holds references to a toggle switch with its label and container, a detail text with its
 * container, and three separators, and declares refreshViews for subclasses to implement. The
 * constructor stores the views unchanged; no listener or state is attached here.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SwitchSettingsBinding extends ViewDataBinding {
   public final TextView detailText;
   public final SwitchCompat toggleSwitch;
   public final View firstSeparator;
   public final View thirdSeparator;
   public final ConstraintLayout detailContainer;
   public final TextView toggleLabel;
   public final ConstraintLayout toggleContainer;
   public final View secondSeparator;

   /**
    * Parameters come in a different order from the fields, so calls must follow this list.
    */
   public SwitchSettingsBinding(Object bindingComponent, View root, SwitchCompat toggleSwitch,
         ConstraintLayout detailContainer, View firstSeparator, TextView detailText,
         ConstraintLayout toggleContainer, View secondSeparator, View thirdSeparator, TextView toggleLabel) {
      super(0, root, bindingComponent);
      this.toggleSwitch = toggleSwitch;
      this.detailContainer = detailContainer;
      this.firstSeparator = firstSeparator;
      this.detailText = detailText;
      this.toggleContainer = toggleContainer;
      this.secondSeparator = secondSeparator;
      this.thirdSeparator = thirdSeparator;
      this.toggleLabel = toggleLabel;
   }

   /**
    * Has no body here; each subclass defines what refreshing updates.
    */
   public abstract void refreshViews();
}
