/*
 * Binds a progress layout with no variables and no included layouts. The constructor maps a
 * three-slot array and passes the root layout at slot 0 to the base. invalidateAll then sets one
 * dirty bit, which executeBindings later clears.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class RemoteOprProgressBinding extends SingleLayoutBinding {
   /**
    * Slots 1 and 2 hold remote_opr_progress and requesting_txt, found by ID; slot 0 is the root.
    */
   public static final SparseIntArray viewIds = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.remote_opr_progress, 1);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.requesting_txt, 2);
   }

   public RemoteOprProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
      // Passing null for includes means no layout is embedded, so there are no child bindings to
      // parent or forward to.
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, viewIds));
   }

   // Receives the views mapped from the layout and hands them to the base binding.
   private RemoteOprProgressBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, (ConstraintLayout) bindings[0]);
      this.contentLayout.setTag(null);
      view.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
         return false;
      }
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Bit 1 is the only flag set here; hasPendingBindings stays true until executeBindings
         // resets the flags to 0.
         this.dirtyFlags = 1L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int i, Object variable) {
      return true;
   }
}
