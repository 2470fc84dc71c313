/*
 * Binds the charging detail layout without carrying any data: it maps thirteen view ids to slots,
 * registers itself on the root view and keeps one dirty flag. The constructor calls invalidateAll,
 * which sets the flag and schedules a rebind. executeBindings later only clears the flag, and
 * hasPendingBindings reports whether that has happened yet. No view fields are stored here, and
 * setVariable accepts any variable.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class ChargingDetailBinding extends EmptyBinding {
   // Maps view ids to their index in the bindings array
   public static final SparseIntArray viewIdIndexMap = new SparseIntArray();
   /**
    * Starts at -1 (all bits set), is set to 1 by invalidateAll during construction and to 0 by
    * executeBindings; any non-zero value means a rebind is pending.
    */
   public long dirtyFlags = -1L;

   static {
      viewIdIndexMap.put(R.id.chargingDate, 1);
      viewIdIndexMap.put(R.id.battery_detail_cl, 2);
      viewIdIndexMap.put(R.id.battery_charging_initial, 3);
      viewIdIndexMap.put(R.id.progress_arrow, 4);
      viewIdIndexMap.put(R.id.charge_duration, 5);
      viewIdIndexMap.put(R.id.battery_from_to_tv, 6);
      viewIdIndexMap.put(R.id.consumption_value, 7);
      viewIdIndexMap.put(R.id.battery_charging_final, 8);
      viewIdIndexMap.put(R.id.charger_type, 9);
      viewIdIndexMap.put(R.id.charger_type_value, 10);
      viewIdIndexMap.put(R.id.address_parent, 11);
      viewIdIndexMap.put(R.id.location_icon, 12);
      viewIdIndexMap.put(R.id.chargeLocAddress, 13);
   }

   public ChargingDetailBinding(DataBindingComponent bindingComponent, View root) {
      // Slot 0 holds the root layout and slots 1 to 13 the views for the mapped ids, hence an
      // array of 14.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 14, null, viewIdIndexMap));
   }

   private ChargingDetailBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root);
      ((ConstraintLayout)bindings[0]).setTag(null);
      // Registering the binding under R.id.dataBinding lets DataBindingUtil find it again from the
      // root view.
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings()
   {
	   // Only the flag is reset; nothing is written to any view.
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
	   synchronized (this) {
	         this.dirtyFlags = 1L;
	   }
	   // requestRebind runs after the lock is released, so scheduling the next executeBindings
	   // never holds this object's monitor.
	   this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object viewModel) {
      // Returns true for every variable id without storing the value.
      return true;
   }
}
