/*
 * Binds a summary layout of distance, start location and charge TextViews, a start-location
 * ImageView, a vertical separator View and two Guidelines inside a root ConstraintLayout. Only the
 * separator is handed to the base class; the other slots are cast locally. One dirtyFlags long,
 * locked on this object, marks pending work: set to 1 by invalidateAll, cleared by executeBindings
 * and tested by hasPendingBindings.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class TripSummaryBinding extends SingleViewBinding  {


    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.distance, 1);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.start_view_vertical_separator, 2);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.start_location_image, 3);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.start_location, 4);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.current_charge, 5);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.slider_content_end_guideline, 6);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.slider_content_start_guideline, 7);
    }

    /**
     * -1 keeps every flag set until executeBindings runs.
     */
    public long dirtyFlags = -1;

    public TripSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 8 slots: 0 for the root plus 1 to 7 from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, viewIdMap));
    }
    private TripSummaryBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // start_view_vertical_separator maps to slot 2, so bindings[2] is the single view the base
        // class receives.
        super(bindingComponent, root
            , (android.view.View) bindings[2]
            );
        // A view of another type at any of these slots throws ClassCastException here, during
        // construction.
        android.widget.TextView currentCharge = (android.widget.TextView) bindings[5];
        android.widget.TextView distance = (android.widget.TextView) bindings[1];
        androidx.constraintlayout.widget.Guideline sliderContentEndGuideline = (androidx.constraintlayout.widget.Guideline) bindings[6];
        androidx.constraintlayout.widget.Guideline sliderContentStartGuideline = (androidx.constraintlayout.widget.Guideline) bindings[7];
        android.widget.TextView startLocation = (android.widget.TextView) bindings[4];
        android.widget.ImageView startLocationImage = (android.widget.ImageView) bindings[3];
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);

        // The binding is stored on the root under its own key after the root's plain tag was
        // cleared above, so the two tags do not collide.
        root.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Nonzero means pending; the field starts at -1, so this is true right after
            // construction.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Set under the lock so hasPendingBindings on another thread never reads a
                // half-written long.
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object baseViewModel) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings returns false until the next invalidateAll.
            this.dirtyFlags = 0;
        }
    }

}
