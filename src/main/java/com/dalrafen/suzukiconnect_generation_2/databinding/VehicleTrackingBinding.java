/*
 * Binds a vehicle tracking layout that includes a nested shimmer layout with its own binding.
 * Static setup registers that include and the id-to-slot map, and mapBindings then fills a 29-slot
 * array. Twenty-three slots go to the superclass and six are cast into locals. A pending rebind is
 * tracked by dirtyFlags under the object's lock. invalidateAll, executeBindings and
 * hasPendingBindings each also forward to headerInclude, so the nested binding is dirtied, run and
 * checked together with this one. Every variable id is accepted and ignored.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class VehicleTrackingBinding extends ProfileBinding2 {
   /**
    * Holds include data for 29 slots, the same count passed to mapBindings.
    */
   public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(29);
   public static final SparseIntArray viewIdToIndex;
   public long dirtyFlags = -1L;

   static {
      String[] layouts = {"geofence_shimmer_layout"};
      // The shimmer layout is included inside the view at slot 1, and its binding is stored at
      // slot 2, which the constructor casts to ShimmerImageBinding. For that reason slots 0 to 2
      // are absent from the id map, which starts at 3.
      includedLayouts.setIncludes(1, new int[]{2}, new int[]{R.layout.geofence_shimmer_layout}, layouts);
      viewIdToIndex = new SparseIntArray();
      // The highest index, 28 for imageCrossNoData, gives the 29 slots requested below.
      viewIdToIndex.put(R.id.slide_cl, 3);
      viewIdToIndex.put(R.id.notch_view, 4);
      viewIdToIndex.put(R.id.slider_header_view, 5);
      viewIdToIndex.put(R.id.enable_tracking_btn, 6);
      viewIdToIndex.put(R.id.enable_tracking_gray_btn, 7);
      viewIdToIndex.put(R.id.stop_tracking_btn, 8);
      viewIdToIndex.put(R.id.textSvtTimer, 9);
      viewIdToIndex.put(R.id.textStopTracking, 10);
      viewIdToIndex.put(R.id.progressTracker, 11);
      viewIdToIndex.put(R.id.current_car_location_text, 12);
      viewIdToIndex.put(R.id.current_vehicle_main, 13);
      viewIdToIndex.put(R.id.current_vehicle_location, 14);
      viewIdToIndex.put(R.id.start_location_separator, 15);
      viewIdToIndex.put(R.id.location_separator, 16);
      viewIdToIndex.put(R.id.ev_current_charge, 17);
      viewIdToIndex.put(R.id.distance_km, 18);
      viewIdToIndex.put(R.id.current_gps_main_view, 19);
      viewIdToIndex.put(R.id.end_location_separator, 20);
      viewIdToIndex.put(R.id.placeHolder_view, 21);
      viewIdToIndex.put(R.id.current_gps_location, 22);
      viewIdToIndex.put(R.id.ev_distance, 23);
      viewIdToIndex.put(R.id.share_location, 24);
      viewIdToIndex.put(R.id.start_navigation, 25);
      viewIdToIndex.put(R.id.slider_content_start_guideline, 26);
      viewIdToIndex.put(R.id.slider_content_end_guideline, 27);
      viewIdToIndex.put(R.id.imageCrossNoData, 28);
   }

   public VehicleTrackingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
      // Passing includedLayouts makes mapBindings put the included layout's binding object in slot
      // 2 rather than a view.
      this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 29, includedLayouts, viewIdToIndex));
   }

   // The views are looked up once and handed on to the superclass constructor.
   private VehicleTrackingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
      super(bindingComponent, root, (TextView)bindings[12], (TextView)bindings[22], (TextView)bindings[14], (TextView)bindings[18], (TextView)bindings[6], (TextView)bindings[7], (View)bindings[20], (TextView)bindings[17], (TextView)bindings[23], (ConstraintLayout)bindings[1], (ShimmerImageBinding)bindings[2], (ImageView)bindings[28], (View)bindings[16], (LinearLayout)bindings[4], (View)bindings[21], (ProgressBar)bindings[11], (TextView)bindings[24], (ConstraintLayout)bindings[3], (ConstraintLayout)bindings[0], (View)bindings[15], (TextView)bindings[25], (RelativeLayout)bindings[8], (TextView)bindings[9]);
      ConstraintLayout currentGpsMainView = (ConstraintLayout)bindings[19];
      ConstraintLayout currentVehicleMain = (ConstraintLayout)bindings[13];
      Guideline sliderContentEndGuideline = (Guideline)bindings[27];
      Guideline sliderContentStartGuideline = (Guideline)bindings[26];
      ConstraintLayout sliderHeaderView = (ConstraintLayout)bindings[5];
      TextView textStopTracking = (TextView)bindings[10];
      this.infoLayout.setTag(null);
      ViewDataBinding binding = this.headerInclude;
      if (binding != null) {
         // This makes the current object the parent of the nested binding, so a rebind the nested
         // binding requests is scheduled through this one.
         setContainedBinding(binding);
      }
      this.rightLayout.setTag(null);
      // Lets DataBindingUtil.getBinding return this object for the root view.
      root.setTag(R.id.dataBinding, this);
      this.invalidateAll();
   }

   @Override
   public final void executeBindings() {
      synchronized(this) {
         this.dirtyFlags = 0L;
      }

      // The nested binding runs after this object's flags are cleared, outside the lock.
      this.headerInclude.executePendingBindings();
   }

   @Override
   public final boolean hasPendingBindings() {
      synchronized(this) {
         if (this.dirtyFlags != 0L) {
            return true;
         }
      }

      // The object counts as pending when its own flags are nonzero or the nested binding has
      // work; the nested check runs after the lock is released.
      if (this.headerInclude.hasPendingBindings()) {
         return true;
      }
      return false;
   }

   @Override
   public final void invalidateAll() {
      synchronized(this) {
         this.dirtyFlags = 2L;
      }

      // The nested binding is invalidated before requestRebind, so the scheduled pass, which calls
      // its executePendingBindings, finds it dirty as well.
      this.headerInclude.invalidateAll();
      this.requestRebind();
   }

   @Override
   public final boolean setVariable(int variableId, Object variable) {
      // Every variable id is reported as handled, and the value is dropped.
      return true;
   }
}
