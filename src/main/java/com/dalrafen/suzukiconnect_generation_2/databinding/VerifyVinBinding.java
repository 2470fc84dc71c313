/*
 * Binds a VIN verification screen with a back-button include, a header include, and the VIN field,
 * number text, error layout, where_to_find text and verify button found by ID. The public
 * constructor maps twenty-one slots, and the private one passes nine to the base, parents both
 * includes and invalidates everything. Variable id 1 and bindRequest both store a
 * VerifyVinRequest, and id 3 accepts a VerifyVinViewModel. executeBindings clears this binding's
 * flag before running the button bar and then the header include.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.data.signin.request.VerifyVinRequest;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.VerifyVinViewModel;

public final class VerifyVinBinding extends VinEntryBinding {
   /**
    * Must stay equal to the 21 passed to mapBindings, the highest slot index plus one.
    */
   public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(21);
   public static final SparseIntArray viewIds;
   /**
    * Holds -1 until the constructor's invalidateAll sets 16, then 0 after each executeBindings.
    */
   public long dirtyFlags = -1L;

   static {
      String[] backButtonLayoutNames = {"layout_back_button"};
      // layout_back_button sits inside the root at slot 0 and lands in slot 3, cast to
      // ConstraintLayoutBinding2.
      includes.setIncludes(0, new int[]{3}, new int[]{com.dalrafen.suzukiconnect_generation_2.R.layout.layout_back_button}, backButtonLayoutNames);
      String[] headerLayoutNames = {"welcome_header_view"};
      // welcome_header_view sits inside slot 1 and lands in slot 2, cast to LoaderBinding.
      includes.setIncludes(1, new int[]{2}, new int[]{com.dalrafen.suzukiconnect_generation_2.R.layout.welcome_header_view}, headerLayoutNames);
      viewIds = new SparseIntArray();
      // Slots 4 to 20 come from these IDs; slots 7 to 11 reach the base as vin_number, vin_et,
      // layoutVinError, where_to_find and verify_btn.
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.vin_card_iv, 4);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.vin_chassis, 5);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.enter_last_four_digits, 6);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.vin_number, 7);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.vin_et, 8);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.layoutVinError, 9);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.where_to_find, 10);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.verify_btn, 11);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.verify_btn_bottom_guideline, 12);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.vin_image_top_guideline, 13);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.vin_image_bottom_guideline, 14);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.vin_top_guideline, 15);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.back_top_guideline, 16);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.back_start_guideline, 17);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.main_top_guideline, 18);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.main_start_guideline, 19);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.main_end_guideline, 20);
   }

   public VerifyVinBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 21, includes, viewIds));
   }

   // Receives the views mapped from the layout and hands them to the base binding.
   private VerifyVinBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, (ConstraintLayoutBinding2) bindings[3], (ConstraintLayout) bindings[0],
            (ConstraintLayout) bindings[9], (ConstraintLayout) bindings[1], (Button) bindings[11],
            (EditText) bindings[8], (TextView) bindings[7], (LoaderBinding) bindings[2],
            (TextView) bindings[10]);
      // Each include the base stored is parented when non-null, so its rebind requests pass up
      // through this screen.
      ViewDataBinding binding = this.headerBinding;
      if (binding != null) {
         setContainedBinding(binding);
      }

      this.stepOneLayout.setTag(null);
      this.stepThreeLayout.setTag(null);
      ViewDataBinding binding1 = this.buttonBar;
      if (binding1 != null) {
         setContainedBinding(binding1);
      }

      view.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void bindRequest(VerifyVinRequest request) {
      // Only stores the request; this call sets no dirty bit and requests no rebind.
      this.vinRequest = request;
   }

   @Override
   public final void bindClicks() {
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }

      // Both includes must be non-null here; the button bar runs before the header.
      this.buttonBar.executePendingBindings();
      this.headerBinding.executePendingBindings();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      if (this.buttonBar.hasPendingBindings()) {
         return true;
      }

      if (this.headerBinding.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Bit 16 replaces any earlier value; both includes are invalidated before one rebind is
         // requested.
         this.dirtyFlags = 16L;
      }

      this.buttonBar.invalidateAll();
      this.headerBinding.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int i, Object variable) {
      boolean handled = true;
      // Id 1 stores the value as the VIN request, casting through Object, so a non-null value of
      // another type throws ClassCastException. Id 3 only checks the cast to VerifyVinViewModel,
      // and any other id returns false.
      if (1 == i) {
         this.vinRequest = (VerifyVinRequest) (Object) variable;
      } else if (3 == i) {
         VerifyVinViewModel viewModel = (VerifyVinViewModel) variable;
      } else {
         handled = false;
      }

      return handled;
   }
}
