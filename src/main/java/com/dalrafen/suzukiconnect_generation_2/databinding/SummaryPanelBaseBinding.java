/*
 * Holds a summary panel's views: the fuel-economy and max-speed layouts and six text views for the
 * speed, distance, fuel-economy and ride-time values and label, each set once.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class SummaryPanelBaseBinding extends ViewDataBinding {
   public final ConstraintLayout fuelEcoLayout;
   public final ConstraintLayout maxSpeedLayout;
   public final TextView textAvgSpeedValue;
   public final TextView txtDistanceTravelled;
   public final TextView fuelEcoLabel;
   public final TextView textFuelEcoValue;
   public final TextView textMaxSpeedValue;
   public final TextView txtRideTime;

   /**
    * n1 and n2 are the fuel-economy and max-speed layouts; t1 to t6 follow the field declaration
    * order.
    */
   public SummaryPanelBaseBinding(Object p, View r, ConstraintLayout n1, ConstraintLayout n2, TextView t1, TextView t2, TextView t3, TextView t4, TextView t5, TextView t6) {
      super(0, r, p);
      this.fuelEcoLayout = n1;
      this.maxSpeedLayout = n2;
      this.textAvgSpeedValue = t1;
      this.txtDistanceTravelled = t2;
      this.fuelEcoLabel = t3;
      this.textFuelEcoValue = t4;
      this.textMaxSpeedValue = t5;
      this.txtRideTime = t6;
   }
}
