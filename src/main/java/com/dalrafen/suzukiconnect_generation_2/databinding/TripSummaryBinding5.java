/*
 * Binds the trip summary layout, which has no variables. mapBindings fills eight slots, but only
 * the vertical separator in slot 2 reaches the superclass, together with a literal 0. The slot 0
 * ConstraintLayout only has its tag cleared. The binding's only state is the dirty-flag word that
 * invalidateAll sets, hasPendingBindings reads and executeBindings clears.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public final class TripSummaryBinding5 extends SingleViewBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * All flags start dirty until invalidateAll resets them.
     */
    public long dirtyFlags = -1L;

    static {
        // Slots 1 and 3–7 are filled by mapBindings, but the constructor keeps none of them in a
        // field.
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.distance, 1);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.end_view_vertical_separator, 2);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.end_location, 3);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.km_estimated_fuel, 4);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.end_location_image, 5);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.slider_content_end_guideline, 6);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.slider_content_start_guideline, 7);
    }

    public TripSummaryBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    private TripSummaryBinding5(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (View) bindings[2]
                , 0
        );
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x1L;
        }
        // Requested after bit 0 is set, so the scheduled pass finds the flag set; until it runs,
        // hasPendingBindings returns true.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
