/*
 * Binds the charge-schedule list layout: mapBindings fills a slot array, using LIST_ID_VIEWS to
 * turn view ids into slots, and the private constructor passes those slots to ListScreenBinding as
 * typed views. Binding state is one dirtyFlags word guarded by the instance lock. invalidateAll
 * sets it and requests a rebind, executeBindings clears it, and hasPendingBindings reports whether
 * it is non-zero. A pass writes no view property and only resets the flags.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3.ChargingScheduleListViewModel;

public final class ChargeScheduleListBinding extends ListScreenBinding {

    /**
     * Starts at -1, with all bits set, so a pass is pending until the constructor's invalidateAll
     * sets the word to 2.
     */
    public long dirtyFlags = -1;
    /**
     * Keys are view ids and values are slot indices. Slots 0 and 1 have no entry, so mapBindings
     * has to find those views through their tags.
     */
    public static final SparseIntArray LIST_ID_VIEWS = new SparseIntArray();

    static {
        LIST_ID_VIEWS.put(R.id.layoutChargeScheduleList, 2);
        LIST_ID_VIEWS.put(R.id.actionInProgress, 3);
        LIST_ID_VIEWS.put(R.id.chargeScheduleList, 4);
        LIST_ID_VIEWS.put(R.id.textNonEditable, 5);
        LIST_ID_VIEWS.put(R.id.scheduleListRv, 6);
        LIST_ID_VIEWS.put(R.id.noData, 7);
        LIST_ID_VIEWS.put(R.id.scheduleCharge, 8);
        LIST_ID_VIEWS.put(R.id.chargingSchedule, 9);
        LIST_ID_VIEWS.put(R.id.addSchedule, 10);
        LIST_ID_VIEWS.put(R.id.layoutCreateSchedule, 11);
        LIST_ID_VIEWS.put(R.id.imageAddSchedule, 12);
        LIST_ID_VIEWS.put(R.id.addScheduleRequest, 13);
    }

    public ChargeScheduleListBinding(DataBindingComponent bindingComponent, View view) {
        // The size 14 is the highest index, 13, plus one. A smaller array would leave no room for
        // slot 13, which the private constructor reads.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 14, null, LIST_ID_VIEWS));
    }

    private ChargeScheduleListBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // The argument order follows the ListScreenBinding constructor, not the map order: slot 10
        // comes first and slot 1 seventh.
        super(bindingComponent, view, (ConstraintLayout) bindings[10], (TextView) bindings[13], (ConstraintLayout) bindings[4], (ImageView) bindings[12], (View) bindings[2], (RelativeLayout) bindings[11], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[7], (RecyclerView) bindings[6], (TextView) bindings[5]);
        ConstraintLayout actionInProgress = (ConstraintLayout) bindings[3];
        TextView chargingSchedule = (TextView) bindings[9];
        ImageView scheduleCharge = (ImageView) bindings[8];
        // Tags on slot 1 (bottomLayout) and slot 0 (the root) were needed only to locate those
        // views, so they are reset once mapped.
        this.bottomLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // With the binding stored under R.id.dataBinding, DataBindingUtil.getBinding on this root
        // returns this instance.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The value 2 is this layout's full dirty mask. Any non-zero value keeps
            // hasPendingBindings true until executeBindings runs.
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object viewModel) {
        // the known variable is only type-checked, nothing is bound
        switch (localFieldId) {
            // Id 3 is the only id this layout knows. A value of another type throws
            // ClassCastException at the cast, while null passes it.
            case 3:
                ChargingScheduleListViewModel chargingScheduleListViewModel = (ChargingScheduleListViewModel) viewModel;
                return true;
            default:
                return false;
        }
    }

    @Override
    public final void executeRefresh() {
    }

}
