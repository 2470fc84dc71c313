/*
 * Binds a trip-planning slider whose view at slot 1 holds one included shimmer layout, with its
 * notch, header, title text, exit image and stop-over list found by ID. The constructor maps
 * twelve slots, passes seven to the base, parents the shimmer include and marks everything dirty.
 * executeBindings clears this binding's flag and then runs the include, and hasPendingBindings and
 * invalidateAll also cover that include.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class TripPlanningSliderBinding2 extends HeaderListBinding {
   /**
    * Twelve slots: 0 is the root, 1 the include parent, 2 the shimmer include, and 3 to 11 come
    * from viewIds.
    */
   public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(12);
   public static final SparseIntArray viewIds;
   public long dirtyFlags = -1L;

   static {
      String[] layoutNames = {"tripplanning_shimmer_layout"};
      // The shimmer layout inside slot 1 becomes slot 2 and is cast to ShimmerLayoutBinding for
      // the base.
      includes.setIncludes(1, new int[]{2}, new int[]{com.dalrafen.suzukiconnect_generation_2.R.layout.tripplanning_shimmer_layout}, layoutNames);
      viewIds = new SparseIntArray();
      // Slots 3 to 7 hold notch_view, slider_header_view, trip_planning_text, exit_trip_planning
      // and stop_over_list; slots 8 to 11 are the guideline IDs.
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.notch_view, 3);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.slider_header_view, 4);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.trip_planning_text, 5);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.exit_trip_planning, 6);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.stop_over_list, 7);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.slider_content_start_guideline, 8);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.slider_content_end_guideline, 9);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.slider_content_start_guideline_header, 10);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.slider_content_end_guideline_header, 11);
   }

   public TripPlanningSliderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, includes, viewIds));
   }

   // Receives the views mapped from the layout and hands them to the base binding.
   private TripPlanningSliderBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, (ImageView) bindings[6], (LinearLayout) bindings[3], (ConstraintLayout) bindings[0],
            (RecyclerView) bindings[7], (TextView) bindings[5], (ConstraintLayout) bindings[1],
            (ShimmerLayoutBinding) bindings[2]);
      this.bodyLayout.setTag(null);
      this.footerLayout.setTag(null);
      // The shimmer binding is parented here so its dirty state counts in hasPendingBindings.
      ViewDataBinding binding = this.toolbar;
      if (binding != null) {
         setContainedBinding(binding);
      }

      view.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }

      // The include must be non-null here; it runs after this binding's own flags are cleared.
      this.toolbar.executePendingBindings();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      if (this.toolbar.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // Bit 2 replaces the flag value, and the include is invalidated before the rebind is
         // requested, so both are dirty when execution runs.
         this.dirtyFlags = 2L;
      }

      this.toolbar.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int i, Object variable) {
      // Every id is accepted and nothing is stored, so the result is always true.
      return true;
   }
}
