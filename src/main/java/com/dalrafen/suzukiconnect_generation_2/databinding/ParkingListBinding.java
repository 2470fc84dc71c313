/*
 * Binds the all-parkings list layout for the ServicesBinding base. mapBindings gathers ten views
 * by id and binding tag, and the private constructor passes seven of them on, clears the tags on
 * the root and the base's layout view, and schedules a rebind. The only variable, id 3, is checked
 * to be an AllParkingViewModel and otherwise ignored. No binding expressions run, so dirtyFlags
 * just tracks whether a rebind is pending.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SearchView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.AllParkingViewModel;

public final class ParkingListBinding extends ServicesBinding {
    public static final SparseIntArray idIndexMap;
    /**
     * -1 sets every bit, so a rebind counts as pending until executeBindings clears it to 0.
     */
    public long dirtyFlags = -1;

    @Override
    public final void refreshViews() {
    }

    public ParkingListBinding(DataBindingComponent bindingComponent, View view) {
        // The array size is 10: idIndexMap fills slots 2 to 9 by id, which leaves slot 0 for the
        // RelativeLayout root and slot 1 for the ConstraintLayout, both found by their binding
        // tags.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 10, null, idIndexMap));
    }

    private ParkingListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slots 8 and 9, no_bookings_view and limited_booking, are mapped but not passed on here;
        // a view of the wrong class in any passed slot throws ClassCastException.
        super(bindingComponent, view, (View) bindings[2], (ConstraintLayout) bindings[1], (RecyclerView) bindings[7], (ViewFlipper) bindings[3], (LinearLayout) bindings[5], (SearchView) bindings[6], (ViewFlipper) bindings[4]);
        layout.setTag(null);
        ((RelativeLayout) bindings[0]).setTag(null);
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        idIndexMap = sparseIntArray;
        sparseIntArray.put(R.id.layoutInclude_shimmer_parkings, 2);
        idIndexMap.put(R.id.parking_recy_view_switcher, 3);
        idIndexMap.put(R.id.sub_fliper, 4);
        idIndexMap.put(R.id.recycler_search_view_container, 5);
        idIndexMap.put(R.id.search_view_all_parkings, 6);
        idIndexMap.put(R.id.paring_recy_view, 7);
        idIndexMap.put(R.id.no_bookings_view, 8);
        idIndexMap.put(R.id.limited_booking, 9);
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2, not 1: the lower bit is left for the view-model variable, which setVariable never
            // stores.
            this.dirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(int i, Object baseViewModel) {
        if (3 == i) {
            // the view model is only type-checked; nothing in this layout binds to it
            AllParkingViewModel viewModel = (AllParkingViewModel) baseViewModel;
            return true;
        }
        // Any other id returns false, which the data binding framework reads as a variable this
        // layout does not have.
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0;
        }
    }
}
