/*
 * Holds a start layout and a bottom-lines view for subclasses; both constructors set the same two
 * final fields from their layout and view arguments.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SimpleLayoutBaseBinding extends ViewDataBinding {
   public final ConstraintLayout startLayout;
   public final View bottomLines;

   public SimpleLayoutBaseBinding(Object p, View r, ConstraintLayout n, View v1, int v) {
      super(0, r, p);
      this.startLayout = n;
      this.bottomLines = v1;
   }

   public SimpleLayoutBaseBinding(Object p, View r, ConstraintLayout n1, View v) {
      super(0, r, p);
      this.startLayout = n1;
      this.bottomLines = v;
   }
}
