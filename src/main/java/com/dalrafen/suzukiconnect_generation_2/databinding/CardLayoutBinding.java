/*
 * Holds direct references to the views of a card layout with two card views, three buttons, three
 * dividers, two images, eight text views and two constraint layouts, so callers reach them without
 * searching the view tree. The constructor only stores the views it is handed. The static inflate
 * method creates the view tree from the parking list item layout and returns the binding made for
 * it. Concrete subclasses supply the binding behaviour that ViewDataBinding leaves abstract.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;

public abstract class CardLayoutBinding extends ViewDataBinding {
   /**
    * Assigned in the static block rather than inline, so it is not a compile-time constant, and
    * other classes read the field at run time instead of copying 0 into their own code.
    */
   public static final int DEFAULT_VALUE;
   public final Button firstButton;
   public final ConstraintLayout bottomLayout;
   public final CardView cardViewPrimary;
   public final View firstDivider;
   public final ImageView firstImage;
   public final TextView firstText;
   public final Button secondButton;
   public final View secondDivider;
   public final ImageView secondImage;
   public final TextView secondText;
   public final TextView seventhText;
   public final CardView cardViewSecondary;
   public final ConstraintLayout topLayout;
   public final View thirdDivider;
   public final TextView thirdText;
   public final Button thirdButton;
   public final TextView fourthText;
   public final TextView fifthText;
   public final TextView sixthText;
   public final TextView eighthText;

   static {
      DEFAULT_VALUE = 0;
   }

   /**
    * Arguments come in a different order from the field declarations, so callers must follow this
    * parameter list, not the field list; each view is stored as given.
    */
   public CardLayoutBinding(Object bindingComponent, View root, CardView cardViewPrimary, CardView cardViewSecondary,
         Button firstButton, Button secondButton, Button thirdButton, ConstraintLayout topLayout, View firstDivider,
         View secondDivider, View thirdDivider, ImageView firstImage, ImageView secondImage,
         ConstraintLayout bottomLayout, TextView firstText, TextView secondText, TextView thirdText,
         TextView fourthText, TextView fifthText, TextView sixthText, TextView seventhText, TextView eighthText) {
      super(0, root, bindingComponent);
      this.cardViewPrimary = cardViewPrimary;
      this.cardViewSecondary = cardViewSecondary;
      this.firstButton = firstButton;
      this.secondButton = secondButton;
      this.thirdButton = thirdButton;
      this.topLayout = topLayout;
      this.firstDivider = firstDivider;
      this.secondDivider = secondDivider;
      this.thirdDivider = thirdDivider;
      this.firstImage = firstImage;
      this.secondImage = secondImage;
      this.bottomLayout = bottomLayout;
      this.firstText = firstText;
      this.secondText = secondText;
      this.thirdText = thirdText;
      this.fourthText = fourthText;
      this.fifthText = fifthText;
      this.sixthText = sixthText;
      this.seventhText = seventhText;
      this.eighthText = eighthText;
   }

   /**
    * When attachToParent is true the inflated root is added to parent; when false, parent only
    * supplies layout parameters. The result is the binding that data binding made for that layout,
    * cast to this type on return.
    */
   public static CardLayoutBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
      return DataBindingUtil.inflate(inflater, R.layout.parking_list_item, parent, attachToParent);
   }
}
