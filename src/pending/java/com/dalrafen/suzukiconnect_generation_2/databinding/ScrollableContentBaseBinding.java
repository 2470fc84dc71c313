package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

/**
 * Base holder for the scrollable home content; the super argument of 6 reserves six observable
 * field slots.
 */
public abstract class ScrollableContentBaseBinding extends ViewDataBinding {
   public final NestedScrollView container;
   public final CarInfoLayoutBinding container1;
   public final ConstraintLayout container2;
   public final TripDetailsBinding container3;
   public final VehicleStatusBinding container4;
   public final InfoPanelBinding container5;
   public final ListItemBinding container6;
   public final HomeBaseBinding container7;
   public final ImageView dummyView;
   public final HorizontalScrollView horizontalScrollView3;

   /**
    * Each argument maps to a field by position, not by name; the containers are numbered, so a
    * swap goes unnoticed until runtime.
    */
   public ScrollableContentBaseBinding(Object p, View r, NestedScrollView n, CarInfoLayoutBinding u, ImageView i, HorizontalScrollView h, ConstraintLayout n1, TripDetailsBinding t, VehicleStatusBinding v1, InfoPanelBinding x, ListItemBinding u1, HomeBaseBinding r1) {
      super(6, r, p);
      this.container = n;
      this.container1 = u;
      this.dummyView = i;
      this.horizontalScrollView3 = h;
      this.container2 = n1;
      this.container3 = t;
      this.container4 = v1;
      this.container5 = x;
      this.container6 = u1;
      this.container7 = r1;
   }
}
