/*
 * Binds a trip-planning screen whose view flipper holds two included layouts and whose coordinator
 * holds a slider include, beside a bottom layout whose text views are found by ID. The public
 * constructor maps eleven slots, and the private one passes nine to the base, parents the three
 * includes and marks everything dirty. executeBindings clears this binding's flag, then runs the
 * error, empty and loading includes in that order. hasPendingBindings checks this binding before
 * those three, and setVariable accepts only id 3.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripplanning.RoutePlanningViewModel;

public final class TripPlanningFragmentBinding2 extends FlipperStateBinding {
   /**
    * Sized 11 to match the slot count passed to mapBindings; a larger index in either table would fall
    * outside the bindings array.
    */
   public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(11);
   public static final SparseIntArray viewIds;
   /**
    * Starts at -1 so pending work is reported before invalidateAll; it becomes 16 after
    * invalidateAll and 0 after executeBindings.
    */
   public long dirtyFlags = -1L;

   static {
      String[] layoutNames = {"fragment_poi_selection_view", "selected_poi_detailed_view"};
      // The POI selection and detail layouts sit inside the flipper at slot 1 and land in slots 4
      // and 5, cast to CoordinatorRecyclerBinding and DualCardBinding.
      includes.setIncludes(1, new int[]{4, 5},
            new int[]{com.dalrafen.suzukiconnect_generation_2.R.layout.fragment_poi_selection_view,
            com.dalrafen.suzukiconnect_generation_2.R.layout.selected_poi_detailed_view}, layoutNames);
      String[] sliderLayoutNames = {"trip_planning_bottom_slider"};
      // The bottom slider sits inside the coordinator at slot 2 and lands in slot 3, cast to
      // ShimmerListBinding.
      includes.setIncludes(2, new int[]{3}, new int[]{com.dalrafen.suzukiconnect_generation_2.R.layout.trip_planning_bottom_slider}, sliderLayoutNames);
      viewIds = new SparseIntArray();
      // Slots 6 to 10 come from these IDs; slot 0 is the root, and slots 1 and 2 are the include
      // parents.
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.trip_planning_view, 6);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.bottom_view, 7);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.separator, 8);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.add_stop_over, 9);
      viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.start_navigation, 10);
   }

   public TripPlanningFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view) {
      this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, includes, viewIds));
   }

   // Receives the views mapped from the layout and hands them to the base binding.
   private TripPlanningFragmentBinding2(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] bindings) {
      super(bindingComponent, view, (TextView) bindings[9], (ConstraintLayout) bindings[7],
            (CoordinatorRecyclerBinding) bindings[4], (DualCardBinding) bindings[5], (View) bindings[8],
            (TextView) bindings[10], (ShimmerListBinding) bindings[3], (ConstraintLayout) bindings[0],
            (ViewFlipper) bindings[1]);
      ((CoordinatorLayout) bindings[2]).setTag(null);
      // Each include the base stored is parented when non-null, so its rebind requests pass up
      // through this screen binding.
      ViewDataBinding binding = this.emptyState;
      if (binding != null) {
         setContainedBinding(binding);
      }

      ViewDataBinding binding1 = this.loadingState;
      if (binding1 != null) {
         setContainedBinding(binding1);
      }

      ViewDataBinding binding2 = this.errorState;
      if (binding2 != null) {
         setContainedBinding(binding2);
      }

      this.bottomLayout.setTag(null);
      this.viewFlipper.setTag(null);
      view.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void renderContent() {
   }

   @Override
   public final void executeBindings() {
      synchronized (this) {
         this.dirtyFlags = 0L;
      }

      // All three includes must be non-null at this point.
      this.errorState.executePendingBindings();
      this.emptyState.executePendingBindings();
      this.loadingState.executePendingBindings();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized (this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      if (this.errorState.hasPendingBindings()) {
         return true;
      }

      if (this.emptyState.hasPendingBindings()) {
         return true;
      }

      if (this.loadingState.hasPendingBindings()) {
         return true;
      }

      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized (this) {
         // The single bit 16 replaces the flag value, and each include is invalidated before one
         // rebind is requested for the whole screen.
         this.dirtyFlags = 16L;
      }

      this.errorState.invalidateAll();
      this.emptyState.invalidateAll();
      this.loadingState.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int i, Object variable) {
      boolean handled;
      // Only id 3 is handled; its value is cast to RoutePlanningViewModel, so a non-null object of
      // another type throws ClassCastException.
      if (3 == i) {
         RoutePlanningViewModel viewModel = (RoutePlanningViewModel) variable;
         handled = true;
      } else {
         handled = false;
      }

      return handled;
   }
}
