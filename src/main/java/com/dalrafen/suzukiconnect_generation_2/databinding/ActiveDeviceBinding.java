/*
 * Ties a layout of five numbered child views to a data binding object. The static map gives each
 * view id an array slot, the public constructor has mapBindings fill a six-slot array, and the
 * private constructor passes slots on to the superclass. The only state is dirtyFlags, read and
 * written under the object's lock. invalidateAll sets it and schedules a rebind, executeBindings
 * clears it without writing to any view, and hasPendingBindings reports it.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class ActiveDeviceBinding extends ActiveDeviceBindingBase {
   public static final SparseIntArray viewIdToIndex = new SparseIntArray();
   /**
    * It starts with all bits set, so a rebind counts as pending even before the constructor's
    * invalidateAll stores 1.
    */
   public long dirtyFlags = -1L;

   static {
      // Slots start at 1 because slot 0 holds the root layout; the highest index, 5, is why six
      // slots are requested below.
      viewIdToIndex.put(R.id.activeDeviceTv, 1);
      viewIdToIndex.put(R.id.lastActiveTv, 2);
      viewIdToIndex.put(R.id.lastActiveTimeTv, 3);
      viewIdToIndex.put(R.id.logoutTv, 4);
      viewIdToIndex.put(R.id.logoutBtn, 5);
   }

   public ActiveDeviceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, viewIdToIndex));
   }

   // The views are looked up once and handed on to the superclass constructor.
   private ActiveDeviceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (AppCompatTextView)bindings[1], (AppCompatTextView)bindings[3], (AppCompatTextView)bindings[5]);
      AppCompatTextView lastActiveTv = (AppCompatTextView)bindings[2];
      AppCompatTextView logoutTv = (AppCompatTextView)bindings[4];
      ((ConstraintLayout)bindings[0]).setTag(null);
      // Lets the library return this object later for the same root view, for example through
      // DataBindingUtil.getBinding.
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Every variable id is reported as handled, and the value is not kept.
      return true;
   }
}
