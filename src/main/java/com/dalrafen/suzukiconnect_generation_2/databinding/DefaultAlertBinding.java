/*
 * Binds an alert layout whose root and single text view fill a two-slot array from mapBindings,
 * and passes both to the superclass. The dirtyFlags word, guarded by the object's lock, tracks
 * whether a rebind is pending. invalidateAll sets it and schedules a pass, and executeBindings
 * clears it without touching any view. Only one variable id is accepted.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.inviteguestuser.GuestUserFeaturesViewModel;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class DefaultAlertBinding extends DefaultAlertItemGuestBinding {
   public static final SparseIntArray viewIdToIndex = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      // The text view takes slot 1 because slot 0 is the root, so mapBindings below is asked for
      // two slots.
      viewIdToIndex.put(R.id.default_alert_tv, 1);
   }

   public DefaultAlertBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 2, null, viewIdToIndex));
   }

   // The views are looked up once and handed on to the superclass constructor.
   private DefaultAlertBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(root, (TextView)bindings[1], (ConstraintLayout)bindings[0], bindingComponent);
      this.alertRootLayout.setTag(null);
      // Lets DataBindingUtil.getBinding find this object from the root view.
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
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      boolean handled;
      // Only variable id 2 is claimed, and its value must be a GuestUserFeaturesViewModel or the
      // cast throws ClassCastException. The value is not stored, and any other id returns false.
      if (2 == variableId) {
         GuestUserFeaturesViewModel guestUserViewModel = (GuestUserFeaturesViewModel)variable;
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
