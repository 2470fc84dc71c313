/*
 * An abstract base that keeps final references to a form's views: an action button, a radio button
 * and its group, two text inputs, an icon, a container, a title and a divider. Subclasses pass
 * them in once through the constructor. Nothing checks the arguments, so a null argument leaves
 * its field null for good.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class ProfileFormBinding extends ViewDataBinding {
   public final Button actionButton;
   public final RadioButton radioButton;
   public final RadioGroup radioGroup;
   public final TextInputEditText firstInput;
   public final TextInputEditText secondInput;
   public final ImageView iconView;
   public final ConstraintLayout container;
   public final TextView titleView;
   public final View divider;

   public ProfileFormBinding(Object dataBindingComponent, View root, Button actionButton, RadioButton radioButton, RadioGroup radioGroup, TextInputEditText firstInput, TextInputEditText secondInput, ImageView iconView, ConstraintLayout container, TextView titleView, View divider) {
      super(0, root, dataBindingComponent);
      this.actionButton = actionButton;
      this.radioButton = radioButton;
      this.radioGroup = radioGroup;
      this.firstInput = firstInput;
      this.secondInput = secondInput;
      this.iconView = iconView;
      this.container = container;
      this.titleView = titleView;
      this.divider = divider;
   }
}
