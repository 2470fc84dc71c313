/*
 * Binds a parking-list layout with a time-range row, an edit icon, a duration text, a list and a
 * no-parking panel. It builds on ContentListBinding, the type ParkingMapScreenBinding holds as
 * parkingListBinding. The public constructor walks the view tree with mapBindings, then hands
 * seven of the found views to the base class by slot number. dirtyFlags, guarded by the binding's
 * lock, is the only state: invalidateAll marks work pending and requests a rebind, executeBindings
 * clears it, and hasPendingBindings reports it. setVariable accepts only variable 3.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapPlottingViewModel;

public final class ParkingTimeRangeBinding extends ContentListBinding {

    /**
     * Maps each view id to its slot in the array that mapBindings returns. Slots 1 to 13 are used
     * and slot 0 holds the root, so the size 14 passed below stays one above the highest slot.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.layoutTimeRange, 1);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.tvTimeRange, 2);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.ivEdit, 3);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.tvDurationRange, 4);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.rvParkingList, 5);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.ivMapIcon, 6);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.layoutNoParkingAvailable, 7);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.ivNoParking, 8);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.tvNoParingAvailable, 9);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.main_view_start_guideline, 10);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.main_view_end_guideline, 11);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.search_view_top_guideline, 12);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.search_view_bottom_guideline, 13);
    }

    /**
     * Starts with every bit set, so hasPendingBindings reports pending work even before invalidateAll runs.
     */
    public long dirtyFlags = -1L;

    public ParkingTimeRangeBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        // mapBindings fills an Object array of 14 with the views whose ids appear in viewIds. The
        // null argument means no included layouts are mapped.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 14, null, viewIds));
    }

    private ParkingTimeRangeBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] elements) {
        // Slot order matters: elements[6] is the map icon, elements[7] the no-parking layout,
        // elements[1] the time-range layout, elements[0] the root, elements[5] the list,
        // elements[4] the duration text and elements[2] the time-range text. A view of another
        // type in any of these slots makes its cast throw ClassCastException.
        super(bindingComponent, view, (ImageView) elements[6], (ConstraintLayout) elements[7],
            (ConstraintLayout) elements[1], (ConstraintLayout) elements[0], (RecyclerView) elements[5],
            (TextView) elements[4], (TextView) elements[2]);
        ImageView ivEdit = (ImageView) elements[3];
        ImageView ivNoParking = (ImageView) elements[8];
        Guideline mainViewEndGuideline = (Guideline) elements[11];
        Guideline mainViewStartGuideline = (Guideline) elements[10];
        Guideline searchViewBottomGuideline = (Guideline) elements[13];
        Guideline searchViewTopGuideline = (Guideline) elements[12];
        TextView tvNoParkingAvailable = (TextView) elements[9];
        // Clears the tag on the base class's layoutBottom view once the mapping has read the tags.
        this.layoutBottom.setTag(null);
        // Stores this binding on the root view under the dataBinding key, so a lookup from that
        // view returns it.
        view.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        // Runs last, so the first rebind is requested only after every field is in place;
        // dirtyFlags goes from -1 to 2.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Resets the flags to 0, the only value hasPendingBindings reads as idle; no view is
            // updated here.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object viewModel) {
        boolean variableSet = true;
        // A null value passes the cast and still returns true, while a value of another type
        // throws ClassCastException. For example, setVariable(3, vm) returns true, and
        // setVariable(2, vm) returns false without any cast.
        if (3 == variableId) {
            // Only checks the variable's type; this layout binds nothing from it.
            ParkingMapPlottingViewModel mapViewModel = (ParkingMapPlottingViewModel) viewModel;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
