package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base holder for the summary panel views; the first super argument of 0 means no observable
 * fields are tracked.
 */
public abstract class SummaryPanelBaseBinding extends ViewDataBinding {
   public final ConstraintLayout topLayout;
   public final ConstraintLayout topLayout1;
   public final TextView txtDateTime;
   public final TextView txtDistanceTravelled;
   public final TextView txtGpsNumber;
   public final TextView txtRideTime;
   public final TextView txtTimeUnit;
   public final TextView txtUnitRunTime;

   /**
    * Parameter order matches the order subclasses read their slots; swapping two TextViews would
    * bind the wrong text silently.
    */
   public SummaryPanelBaseBinding(Object p, View r, ConstraintLayout n1, ConstraintLayout n2, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, TextView t6) {
      super(0, r, p);
      this.topLayout = n1;
      this.topLayout1 = n2;
      this.txtDateTime = t1;
      this.txtDistanceTravelled = t2;
      this.txtGpsNumber = t3;
      this.txtRideTime = t4;
      this.txtTimeUnit = t5;
      this.txtUnitRunTime = t6;
   }
}
