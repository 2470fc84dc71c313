/*
 * Binds the all-services history layout. mapBindings fills eight slots, and slots 1–4 go to the
 * superclass as container, shimmer view, flipper and list, while slot 0's RelativeLayout only has
 * its tag cleared. The one variable id, 3, is type-checked but not stored. The dirty-flag word
 * goes through the same invalidate, check and clear cycle as the other concrete bindings here.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public final class ServicesBinding2 extends FlipperListBinding {

    public static final SparseIntArray sViewsWithIds = new SparseIntArray();
    /**
     * Starts fully dirty until invalidateAll runs.
     */
    public long dirtyFlags = -1L;

    static {
        // Slot 1 is not listed, yet the container is taken from it. Slots 5–7 are mapped but never
        // read by the constructor.
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.layoutInclude_shimmer_services_layout, 2);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.services_list_view_switcher, 3);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.all_services_history_recycler_view, 4);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.constraint_layout_no_fav, 5);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.no_fav_view, 6);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.limited_booking, 7);
    }

    public ServicesBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, sViewsWithIds));
    }

    /**
     * Slot 0 is cast to RelativeLayout only to clear its tag; no field keeps it.
     */
    private ServicesBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (RecyclerView) bindings[4]
                , (View) bindings[2]
                , (ConstraintLayout) bindings[1]
                , (ViewFlipper) bindings[3]
        );
        this.container.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setViewModel() {}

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
            // Sets only bit 1 (value 0x2), so hasPendingBindings reports true until the next pass
            // clears it.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // For id 3 the value is cast to AllServicesHistoryViewModel, so a wrong type throws
        // ClassCastException. The value is then dropped and true is returned. Every other id
        // returns false.
        if (3 == variableId) {
            com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.AllServicesHistoryViewModel viewModel = (com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.AllServicesHistoryViewModel) variable;
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
