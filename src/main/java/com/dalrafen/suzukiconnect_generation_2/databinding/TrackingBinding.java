/*
 * Binds a panel layout whose root ConstraintLayout holds TextViews and a RelativeLayout for
 * tracking actions, a ProgressBar, location, charge and distance TextViews, two separator Views
 * and start and end Guidelines. viewIdMap numbers twenty-three view ids, mapBindings collects them
 * into a 24-slot array, and the private constructor passes three slots to the base class while
 * casting the rest to their expected types. State is one dirtyFlags long guarded by the object's
 * monitor; construction calls invalidateAll, which sets it to 1 and requests a rebind,
 * executeBindings resets it to 0, and hasPendingBindings reports whether it is nonzero.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class TrackingBinding extends SeparatorLayoutBinding  {


    public static final SparseIntArray viewIdMap;

    static {
        // Slot numbers must stay below the 24 passed to mapBindings, or the array index would be
        // out of range.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.notch_view, 1);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.slider_header_view, 2);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.enable_tracking_btn, 3);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.enable_tracking_gray_btn, 4);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.stop_tracking_btn, 5);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.textSvtTimer, 6);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.textStopTracking, 7);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.progressTracker, 8);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.current_car_location_text, 9);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.ev_or_valet_text, 10);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.current_vehicle_main, 11);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.current_vehicle_location, 12);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.ev_current_charge, 13);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.start_location_separator, 14);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.location_separator, 15);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.distance_km, 16);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.current_gps_main_view, 17);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.current_gps_location, 18);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.ev_distance, 19);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.share_location, 20);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.start_navigation, 21);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.slider_content_start_guideline, 22);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.slider_content_end_guideline, 23);
    }

    /**
     * -1 leaves every bit set until executeBindings clears it.
     */
    public long dirtyFlags = -1;

    public TrackingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 24 is slots 1 to 23 from viewIdMap plus slot 0 for the root ConstraintLayout; adding a
        // mapped id means raising this count.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 24, null, viewIdMap));
    }
    private TrackingBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only location_separator (slot 15), the root (slot 0) and start_location_separator (slot
        // 14) go to the base class, in that parameter order.
        super(bindingComponent, root
            , (android.view.View) bindings[15]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.view.View) bindings[14]
            );
        // These casts check view types when the binding is built: a view of another type at that
        // slot throws ClassCastException, while a slot the layout lacks is null and casts without
        // error.
        android.widget.TextView current_car_location_text = (android.widget.TextView) bindings[9];
        android.widget.TextView current_gps_location = (android.widget.TextView) bindings[18];
        androidx.constraintlayout.widget.ConstraintLayout current_gps_main_view = (androidx.constraintlayout.widget.ConstraintLayout) bindings[17];
        android.widget.TextView current_vehicle_location = (android.widget.TextView) bindings[12];
        androidx.constraintlayout.widget.ConstraintLayout current_vehicle_main = (androidx.constraintlayout.widget.ConstraintLayout) bindings[11];
        android.widget.TextView distance_km = (android.widget.TextView) bindings[16];
        android.widget.TextView enable_tracking_btn = (android.widget.TextView) bindings[3];
        android.widget.TextView enable_tracking_gray_btn = (android.widget.TextView) bindings[4];
        android.widget.TextView ev_current_charge = (android.widget.TextView) bindings[13];
        android.widget.TextView ev_distance = (android.widget.TextView) bindings[19];
        android.widget.TextView ev_or_valet_text = (android.widget.TextView) bindings[10];
        // notch_view is expected to be a LinearLayout, so changing that element's type in the
        // layout means changing this cast.
        android.widget.LinearLayout notchView = (android.widget.LinearLayout) bindings[1];
        android.widget.ProgressBar progressTracker = (android.widget.ProgressBar) bindings[8];
        android.widget.TextView shareLocation = (android.widget.TextView) bindings[20];
        androidx.constraintlayout.widget.Guideline sliderContentEndGuideline = (androidx.constraintlayout.widget.Guideline) bindings[23];
        androidx.constraintlayout.widget.Guideline sliderContentStartGuideline = (androidx.constraintlayout.widget.Guideline) bindings[22];
        androidx.constraintlayout.widget.ConstraintLayout sliderHeaderView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[2];
        android.widget.TextView startNavigation = (android.widget.TextView) bindings[21];
        // stop_tracking_btn at slot 5 is cast to RelativeLayout, not to TextView like the enable
        // buttons at slots 3 and 4.
        android.widget.RelativeLayout stopTrackingBtn = (android.widget.RelativeLayout) bindings[5];
        android.widget.TextView textStopTracking = (android.widget.TextView) bindings[7];
        android.widget.TextView textSvtTimer = (android.widget.TextView) bindings[6];
        // Removes the plain tag from the base class's content container; the binding is kept under
        // the separate R.id.dataBinding key next.
        this.contentContainer.setTag(null);

        root.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        // Runs after every field is set, so the first rebind sees a complete object.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // The initial -1 counts as pending, so a binding is pending from construction until
            // executeBindings runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns 1 outright, replacing whatever bits were set, and the lock is released
                // before requestRebind.
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object baseViewModel) {
        // Every id is reported as handled; the value argument is not read.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Reset under the same lock as invalidateAll because a plain long write is not
            // guaranteed atomic across threads.
            this.dirtyFlags = 0;
        }
    }

}
