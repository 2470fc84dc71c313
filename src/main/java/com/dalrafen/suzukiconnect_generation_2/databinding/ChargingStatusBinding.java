/*
 * Builds the binding for a layout of charger, battery, range and charge-time views by mapping them
 * into a 47-slot array and passing them, cast to their types, to ChargingStatusBindingBase. The
 * 64-bit dirtyFlags field, guarded by this object's lock, tracks pending work: invalidateAll sets
 * it to 2 and requests a rebind, executeBindings resets it to 0, and hasPendingBindings reports
 * whether it is non-zero. The public constructor maps the views before the private one runs, and
 * invalidateAll comes only after every field is set.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3.ChargeNowViewModel;

public final class ChargingStatusBinding extends ChargingStatusBindingBase {

    /**
     * Static and shared by every instance, it maps each view id to its slot in the array that
     * mapBindings returns, and it is filled once in the static block below.
     */
    public static final SparseIntArray viewIdIndexMap = new SparseIntArray();
    /**
     * Starts with every bit set, so the binding counts as having pending changes until executeBindings clears
     * it.
     */
    public long dirtyFlags = -1L;

    static {
        // Slots 0 to 3 get no id here, so mapBindings fills those four from the views' binding
        // tags instead.
        viewIdIndexMap.put(R.id.includeChargingOnGoingAnimation, 4);
        viewIdIndexMap.put(R.id.charging_details_parent, 5);
        viewIdIndexMap.put(R.id.layoutInclude_shimmer_chargeNow, 6);
        viewIdIndexMap.put(R.id.charge_now_layout_with_data, 7);
        viewIdIndexMap.put(R.id.charger_status, 8);
        viewIdIndexMap.put(R.id.charger_not_connected_txt, 9);
        viewIdIndexMap.put(R.id.charger_type_parent, 10);
        viewIdIndexMap.put(R.id.charger_type_heading, 11);
        viewIdIndexMap.put(R.id.charger_type_value, 12);
        viewIdIndexMap.put(R.id.charging_status_parent_main, 13);
        viewIdIndexMap.put(R.id.battery_ranges_parent, 14);
        viewIdIndexMap.put(R.id.battery_heading, 15);
        viewIdIndexMap.put(R.id.battery_container, 16);
        viewIdIndexMap.put(R.id.battery_value, 17);
        viewIdIndexMap.put(R.id.battery_value_unit, 18);
        viewIdIndexMap.put(R.id.range_heading, 19);
        viewIdIndexMap.put(R.id.range_container, 20);
        viewIdIndexMap.put(R.id.range_value, 21);
        viewIdIndexMap.put(R.id.range_value_unit, 22);
        viewIdIndexMap.put(R.id.ac_status_heading, 23);
        viewIdIndexMap.put(R.id.ac_status_value, 24);
        viewIdIndexMap.put(R.id.battery_pb, 25);
        viewIdIndexMap.put(R.id.car_background, 26);
        viewIdIndexMap.put(R.id.charging_cell, 27);
        viewIdIndexMap.put(R.id.time_to_charge_and_power_parent, 28);
        viewIdIndexMap.put(R.id.time_to_charge_parent, 29);
        viewIdIndexMap.put(R.id.time_full_value, 30);
        viewIdIndexMap.put(R.id.time_to_charge_detailed_time, 31);
        viewIdIndexMap.put(R.id.time_to_charge_in_hr, 32);
        viewIdIndexMap.put(R.id.time_to_charge_unit_hr, 33);
        viewIdIndexMap.put(R.id.time_to_charge_in_min, 34);
        viewIdIndexMap.put(R.id.time_to_charge_unit_min, 35);
        viewIdIndexMap.put(R.id.time_to_full_charge_txt, 36);
        viewIdIndexMap.put(R.id.dividerOne, 37);
        viewIdIndexMap.put(R.id.power_consumption_parent, 38);
        viewIdIndexMap.put(R.id.power_consumption_value_full, 39);
        viewIdIndexMap.put(R.id.power_consumption_detailed_value_parent, 40);
        viewIdIndexMap.put(R.id.power_consumption_value, 41);
        viewIdIndexMap.put(R.id.power_consumption_value_in_kWH_unit, 42);
        viewIdIndexMap.put(R.id.power_consumption_txt, 43);
        viewIdIndexMap.put(R.id.layout_start_charging, 44);
        viewIdIndexMap.put(R.id.charger_lock_status_tv, 45);
        viewIdIndexMap.put(R.id.start_charging_btn, 46);
    }

    public ChargingStatusBinding(androidx.databinding.DataBindingComponent component, View root) {
        // Requests 47 slots, indices 0 to 46. Since 46 is the largest value in the id map, adding
        // a larger index without raising this count would index past the array.
        this(component, root, ViewDataBinding.mapBindings(component, root, 47, null, viewIdIndexMap));
    }

    // Receives the views mapped from the layout and hands them to the base binding
    private ChargingStatusBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Each slot is cast to the type of the matching base parameter, so a layout view of
        // another class at, say, slot 25 (cast to ImageView) makes construction fail with
        // ClassCastException. Slots 0 to 3, the ones without an id entry, are all passed as
        // ConstraintLayouts.
        super(component, root, (TextView) bindings[23], (TextView) bindings[24], (TextView) bindings[15],
                (ImageView) bindings[25], (TextView) bindings[17], (TextView) bindings[18],
                (ConstraintLayout) bindings[2], (ImageView) bindings[26], (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[0], (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[7],
                (TextView) bindings[45], (TextView) bindings[9], (TextView) bindings[8], (TextView) bindings[11],
                (TextView) bindings[12], (ImageView) bindings[27], (View) bindings[5], (View) bindings[37],
                (View) bindings[4], (View) bindings[6], (ConstraintLayout) bindings[44], (TextView) bindings[43],
                (TextView) bindings[41], (TextView) bindings[39], (TextView) bindings[42], (TextView) bindings[19],
                (TextView) bindings[21], (TextView) bindings[22], (Button) bindings[46], (TextView) bindings[30],
                (ConstraintLayout) bindings[28], (LinearLayout) bindings[31], (TextView) bindings[32],
                (TextView) bindings[34], (TextView) bindings[33], (TextView) bindings[35], (TextView) bindings[36]);
        // Sets the plain tag of four base-binding containers to null once they are held in fields.
        // Keyed tags, such as the one set on root below, are kept apart from it.
        layoutShimmer.setTag(null);
        layoutChargingDetails.setTag(null);
        rootLayout.setTag(null);
        innerContentLayout.setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, the key that
        // DataBindingUtil.getBinding reads to find it.
        root.setTag(R.id.dataBinding, this);
        // Comes last so every field is assigned before the rebind it schedules can run.
        invalidateAll();
    }

    @Override
    public final void setViewModel() {
    }

    @Override
    public final void executeBindings() {
        // Takes the same lock as hasPendingBindings and invalidateAll, and writes nothing to any
        // view.
        synchronized (this) {
            // Clearing to zero makes hasPendingBindings report no pending bindings.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        // Reading under the lock makes a change written by invalidateAll on another thread visible
        // here.
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Only bit 2 is set, so hasPendingBindings returns true until executeBindings runs.
            dirtyFlags = 2L;
        }
        // Runs after the lock is released, once the flags already show pending work.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true only for id 3, so any other id yields false.
        boolean variableSet;
        // 3 is the id of the view model variable
        if (3 == variableId) {
            // A non-null value of another class makes this cast throw ClassCastException, while
            // null passes the cast and still returns true.
            ChargeNowViewModel viewModel = (ChargeNowViewModel) variable;
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
