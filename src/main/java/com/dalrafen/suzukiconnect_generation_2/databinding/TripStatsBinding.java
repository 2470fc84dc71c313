/*
 * Holds five text values and three icons that the constructor stores in declaration order. No
 * inflate, refresh or binding logic is declared, so subclasses provide it.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TripStatsBinding extends ViewDataBinding {
   public final TextView valueOne;
   public final TextView valueTwo;
   public final TextView valueThree;
   public final ImageView iconOne;
   public final TextView valueFour;
   public final ImageView iconTwo;
   public final TextView valueFive;
   public final ImageView iconThree;

   /**
    * Values and icons alternate after the third value, so the argument list reads value, value,
    * value, icon, value, icon, value, icon.
    */
   public TripStatsBinding(Object bindingComponent, View root, TextView valueOne, TextView valueTwo,
         TextView valueThree, ImageView iconOne, TextView valueFour, ImageView iconTwo, TextView valueFive,
         ImageView iconThree) {
      super(0, root, bindingComponent);
      this.valueOne = valueOne;
      this.valueTwo = valueTwo;
      this.valueThree = valueThree;
      this.iconOne = iconOne;
      this.valueFour = valueFour;
      this.iconTwo = iconTwo;
      this.valueFive = valueFive;
      this.iconThree = iconThree;
   }
}
