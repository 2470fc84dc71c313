/*
 * Holds a scrollable screen's views: a nested scroll container, an inner layout, an image, a
 * horizontal scroller, a header include and five more included bindings, all assigned once by
 * subclasses.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

public abstract class ScrollableContentBaseBinding extends ViewDataBinding {
   public final NestedScrollView container;
   public final CarInfoLayoutBinding headerInclude;
   public final ConstraintLayout container2;
   public final TripDetailsBinding firstInclude;
   public final VehicleStatusBinding secondInclude;
   public final InfoPanelBinding thirdInclude;
   public final ListItemBinding fourthInclude;
   public final HomeBaseBinding fifthInclude;
   public final ImageView imageView;
   public final HorizontalScrollView horizontalScrollView3;

   /**
    * n becomes container and n1 becomes container2; t, v1, x, u1 and r1 fill the first to fifth
    * includes in that order, and u is the header include.
    */
   public ScrollableContentBaseBinding(Object p, View r, NestedScrollView n, CarInfoLayoutBinding u, ImageView i, HorizontalScrollView h, ConstraintLayout n1, TripDetailsBinding t, VehicleStatusBinding v1, InfoPanelBinding x, ListItemBinding u1, HomeBaseBinding r1) {
      super(6, r, p);
      this.container = n;
      this.headerInclude = u;
      this.imageView = i;
      this.horizontalScrollView3 = h;
      this.container2 = n1;
      this.firstInclude = t;
      this.secondInclude = v1;
      this.thirdInclude = x;
      this.fourthInclude = u1;
      this.fifthInclude = r1;
   }
}
