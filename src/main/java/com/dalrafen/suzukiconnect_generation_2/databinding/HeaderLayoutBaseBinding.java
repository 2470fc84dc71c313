/*
 * Holds a header screen's views and two included bindings, set once by subclasses through the
 * constructor.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class HeaderLayoutBaseBinding extends ViewDataBinding {
   public final View bottomLayout;
   public final ProgressContentBinding bottomInclude;
   public final ChargerHeaderBinding headerInclude;
   public final ConstraintLayout headerLayout;
   public final ConstraintLayout contentLayout;

   /**
    * Arguments are not in field order: n1 is the header layout, n2 the content layout, v1 the
    * bottom view, v2 the progress include and k the header include.
    */
   public HeaderLayoutBaseBinding(Object p, View r, ProgressContentBinding v2, ConstraintLayout n1, ConstraintLayout n2, View v1, ChargerHeaderBinding k) {
      super(2, r, p);
      this.bottomLayout = v1;
      this.bottomInclude = v2;
      this.headerInclude = k;
      this.headerLayout = n1;
      this.contentLayout = n2;
   }
}
