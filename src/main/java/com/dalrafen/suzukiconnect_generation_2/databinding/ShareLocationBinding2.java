/*
 * Binds a location-sharing row whose five child views are found by ID and whose only accepted
 * variable is a LocationSharingViewModel at id 2. The constructor maps six slots and passes them
 * to the base in reverse slot order, with the component last. It then marks the binding dirty;
 * execution only clears the flags.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.sharelocation.LocationSharingViewModel;

public final class ShareLocationBinding2 extends ItemRowBinding {
   /**
    * Slots 1 to 5 are time_tv, based_tv, share_btn, delete_btn and separator_view; slot 0 is the
    * root row.
    */
   public static final SparseIntArray viewIds = new SparseIntArray();
   public long dirtyFlags = -1L;

   static {
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.time_tv, 1);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.based_tv, 2);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.share_btn, 3);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.delete_btn, 4);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.separator_view, 5);
   }

   public ShareLocationBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 6, null, viewIds));
   }

   // Receives the views mapped from the layout and hands them to the base binding.
   private ShareLocationBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(view, (View) bindings[5], (ImageView) bindings[4], (ImageView) bindings[3], (TextView) bindings[2],
            (TextView) bindings[1], (ConstraintLayout) bindings[0], bindingComponent);
      this.containerLayout.setTag(null);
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
         // Sets bit 2 in place of the initial -1; executeBindings returns it to 0, which ends
         // hasPendingBindings reporting true.
         this.dirtyFlags = 2L;
      }

      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int i, Object variable) {
      boolean handled;
      // Id 2 is cast to LocationSharingViewModel, so a non-null value of another type throws
      // ClassCastException; any other id returns false.
      if (2 == i) {
         LocationSharingViewModel viewModel = (LocationSharingViewModel) variable;
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
