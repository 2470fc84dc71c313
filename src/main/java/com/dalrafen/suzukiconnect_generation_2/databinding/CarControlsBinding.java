/*
 * Binds a layout of vehicle control views, such as hazard, horn, lock, AC, alarm and valet, to
 * fixed view references and has no data expressions. The public constructor has mapBindings walk
 * the root and fill a 24-slot array using VIEW_ID_MAP. The private constructor casts those slots
 * into the VehicleStatusBinding constructor. A single dirty flag records whether a rebind is
 * pending: invalidateAll sets it and schedules a rebind, and executeBindings only clears it.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class CarControlsBinding extends VehicleStatusBinding {
    /**
     * Filled once in the static block before any instance exists, and shared by every instance as
     * the id-to-slot lookup handed to mapBindings.
     */
    public static final SparseIntArray VIEW_ID_MAP;
    /**
     * Starts at -1, but the constructor's invalidateAll replaces it with 1; any nonzero value
     * means a rebind is pending.
     */
    public long mDirtyFlags = -1L;

    public CarControlsBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root) {
        // 24 is the array length: slot 0 for the tagged root view plus slots 1 to 23 named in
        // VIEW_ID_MAP, so giving an id slot 24 would also require raising this count.
        this(_bindingComponent, _root, ViewDataBinding.mapBindings(_bindingComponent, _root, 24, null, VIEW_ID_MAP));
    }

    private CarControlsBinding(androidx.databinding.DataBindingComponent _bindingComponent, View _root, Object[] objects) {
        // Arguments follow the VehicleStatusBinding parameter order, not slot order; for example
        // slot 13 is passed first and the root in slot 0 is passed eighth.
        super(_bindingComponent, _root, (TextView) objects[13], (RelativeLayout) objects[12],
            (TextView) objects[15], (TextView) objects[7], (TextView) objects[8], (TextView) objects[2],
            (ImageView) objects[3], (ConstraintLayout) objects[0], (TextView) objects[4], (TextView) objects[5],
            (TextView) objects[6], (TextView) objects[23], (TextView) objects[22], (ImageView) objects[14],
            (ImageView) objects[19], (TextView) objects[16], (TextView) objects[10], (TextView) objects[11],
            (TextView) objects[21], (TextView) objects[18], (RelativeLayout) objects[17], (TextView) objects[20]);
        RelativeLayout carhealthRow = (RelativeLayout) objects[1];
        RelativeLayout rlCarLocl = (RelativeLayout) objects[9];
        // Clears the tag on the root layout view now that mapBindings has located it.
        this.rootLayout.setTag(null);
        // Stores this binding on the root under R.id.dataBinding, which is where
        // DataBindingUtil.getBinding looks it up.
        _root.setTag(R.id.dataBinding, this);
        // Runs last, after every view field is assigned, because it schedules a rebind.
        invalidateAll();
    }

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        VIEW_ID_MAP = sparseIntArray;
        // Maps each view id to its slot in the array returned by mapBindings. Changing an index here
        // requires changing the cast that reads that slot.
        sparseIntArray.put(R.id.carhealthView, 1);
        VIEW_ID_MAP.put(R.id.car_health, 2);
        VIEW_ID_MAP.put(R.id.car_health_indicator, 3);
        VIEW_ID_MAP.put(R.id.hazard_light, 4);
        VIEW_ID_MAP.put(R.id.hazard_opr_timer, 5);
        VIEW_ID_MAP.put(R.id.head_light, 6);
        VIEW_ID_MAP.put(R.id.alarm, 7);
        VIEW_ID_MAP.put(R.id.alarm_opr_timer, 8);
        VIEW_ID_MAP.put(R.id.rl_car_locl, 9);
        VIEW_ID_MAP.put(R.id.lock_car, 10);
        VIEW_ID_MAP.put(R.id.lock_car_without_bottomsheet, 11);
        VIEW_ID_MAP.put(R.id.ac_car_rl, 12);
        VIEW_ID_MAP.put(R.id.ac_car, 13);
        VIEW_ID_MAP.put(R.id.imageCircleAc, 14);
        VIEW_ID_MAP.put(R.id.ac_opr_timer, 15);
        VIEW_ID_MAP.put(R.id.lead_battery, 16);
        VIEW_ID_MAP.put(R.id.valet_alert_rl, 17);
        VIEW_ID_MAP.put(R.id.valet_alert, 18);
        VIEW_ID_MAP.put(R.id.imageValetAlert, 19);
        VIEW_ID_MAP.put(R.id.valet_opr_timer, 20);
        VIEW_ID_MAP.put(R.id.power_window, 21);
        VIEW_ID_MAP.put(R.id.horn_sounding, 22);
        VIEW_ID_MAP.put(R.id.horn_opr_timer, 23);
    }

    @Override
    public void executeBindings() {
        // Only clears the flag, since there are no expressions to write to views; the same lock
        // guards the flag in hasPendingBindings and invalidateAll, so it is never read mid-update.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        // Called after the lock is released, so the binding's monitor is not held while the rebind
        // is scheduled.
        requestRebind();
    }

    /**
     * Returns true for every id without storing the value.
     */
    @Override
    public  boolean setVariable(int localFieldId, Object variable) {
        return true;
    }
}
