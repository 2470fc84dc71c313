/*
 * Holds four text views passed to the constructor in field order, and leaves refreshViews for
 * subclasses to define; it keeps no other state.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

public abstract class TextGroupBinding extends ViewDataBinding {
   public final TextView labelOne;
   public final TextView labelTwo;
   public final TextView labelThree;
   public final TextView labelFour;

   public TextGroupBinding(Object bindingComponent, View root, TextView labelOne, TextView labelTwo,
         TextView labelThree, TextView labelFour) {
      super(0, root, bindingComponent);
      this.labelOne = labelOne;
      this.labelTwo = labelTwo;
      this.labelThree = labelThree;
      this.labelFour = labelFour;
   }

   /**
    * Abstract, so each subclass decides which labels it refreshes.
    */
   public abstract void refreshViews();
}
