/*
 * Binds the low fuel slider layout: a seek bar and three text labels are found by id and passed to
 * the superclass, and the root keeps a reference to this binding. A single dirty flag, set by
 * invalidateAll and cleared by executeBindings, is the only state. hasPendingBindings just reports
 * whether a rebind has run since the last invalidation.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.util.seekbar.IndicatorSeekBar;

public final class LowFuelSliderBinding extends SeekBarTemperatureBinding {
   // Maps view ids to their index in the bindings array
   public static final SparseIntArray viewIdIndexMap = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      viewIdIndexMap.put(R.id.low_fuel_slider_sb, 1);
      viewIdIndexMap.put(R.id.low_fuel_20, 2);
      viewIdIndexMap.put(R.id.low_fuel_30, 3);
      viewIdIndexMap.put(R.id.low_fuel_40, 4);
   }

   public LowFuelSliderBinding(DataBindingComponent bindingComponent, View root) {
      // Five slots: the root in 0, the seek bar in 1, and the three labels in 2 to 4.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, viewIdIndexMap));
   }

   private LowFuelSliderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      // The seek bar is passed last although it sits in slot 1, following the superclass parameter
      // order.
      super(bindingComponent, root, (TextView)bindings[2], (TextView)bindings[3], (TextView)bindings[4], (IndicatorSeekBar)bindings[1]);
      ((ConstraintLayout)bindings[0]).setTag(null);
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings()
   {
	   synchronized (this) {
	         this.dirtyFlags = 0L;
	   }

   }

   @Override
   public final boolean hasPendingBindings()
   {
	   synchronized (this) {
	         if (this.dirtyFlags != 0L) {
	            return true;
	         } else {
	            return false;
	         }
	   }
   }

   @Override
   public final void invalidateAll()
   {
	   synchronized(this) {
	         this.dirtyFlags = 1L;
	   }
	   this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object viewModel) {
      return true;
   }
}
