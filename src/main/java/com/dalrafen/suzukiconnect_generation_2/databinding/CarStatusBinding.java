/*
 * Collects the views of the car-status layout and hands them to the superclass; no values are
 * bound into them here. A static table gives 29 view IDs the slots 1 to 29. The public constructor
 * has mapBindings fill a 30-slot array, with slot 0 holding the root ConstraintLayout, and the
 * private constructor casts selected slots in the superclass's positional order. invalidateAll
 * sets dirtyFlags and requests a rebind, executeBindings clears it without touching any view, and
 * hasPendingBindings reports whether it is non-zero.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class CarStatusBinding extends CarStatusBindingBase {

    /**
     * Each value is the slot that mapBindings fills for that ID. A new view needs an entry here, a
     * larger count in the mapBindings call, and a place in the superclass call.
     */
    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public long dirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.car_status_view, 1);
        VIEW_IDS.put(R.id.layoutIndicatorValues, 2);
        VIEW_IDS.put(R.id.fuel_range_view, 3);
        VIEW_IDS.put(R.id.battery_fuel_cl, 4);
        VIEW_IDS.put(R.id.layoutBatteryLabel, 5);
        VIEW_IDS.put(R.id.battery_label, 6);
        VIEW_IDS.put(R.id.battery_value, 7);
        VIEW_IDS.put(R.id.percentage_label_km, 8);
        VIEW_IDS.put(R.id.percentage_label, 9);
        VIEW_IDS.put(R.id.layoutFuelLevelBoth, 10);
        VIEW_IDS.put(R.id.fuel_label, 11);
        VIEW_IDS.put(R.id.fuel_level, 12);
        VIEW_IDS.put(R.id.fuel_label_gasoline, 13);
        VIEW_IDS.put(R.id.fuel_level_ev_type, 14);
        VIEW_IDS.put(R.id.cng_label, 15);
        VIEW_IDS.put(R.id.cng_level, 16);
        VIEW_IDS.put(R.id.range_label, 17);
        VIEW_IDS.put(R.id.range_value, 18);
        VIEW_IDS.put(R.id.km_label, 19);
        VIEW_IDS.put(R.id.separator_view, 20);
        VIEW_IDS.put(R.id.odometer_view, 21);
        VIEW_IDS.put(R.id.odometer_label, 22);
        VIEW_IDS.put(R.id.odometer_value, 23);
        VIEW_IDS.put(R.id.odometer_km_label, 24);
        VIEW_IDS.put(R.id.layoutGen1Indicator, 25);
        VIEW_IDS.put(R.id.indicator_ac_gen1, 26);
        VIEW_IDS.put(R.id.indicator_battery_gen1, 27);
        VIEW_IDS.put(R.id.indicator_seatbelt_gen1, 28);
        VIEW_IDS.put(R.id.car_indicator_recycler_view, 29);
    }

    public CarStatusBinding(DataBindingComponent bindingComponent, View root) {
        // 30 is the root's slot 0 plus the 29 registered IDs, so it must stay above the largest
        // slot, 29.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 30, null, VIEW_IDS));
    }

    private CarStatusBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments are positional: slots 6 and 7 (battery_label, battery_value) go in as
        // TextViews, slot 29 (car_indicator_recycler_view) as the RecyclerView, and slots 15 and
        // 16 (cng_label, cng_level) as an AppCompatTextView and a LinearLayout. A layout type that
        // differs from its cast throws ClassCastException here.
        super(bindingComponent, root, (TextView) bindings[6], (TextView) bindings[7], (RecyclerView) bindings[29], (AppCompatTextView) bindings[15], (LinearLayout) bindings[16], (AppCompatTextView) bindings[11], (AppCompatTextView) bindings[13], (LinearLayout) bindings[12], (LinearLayout) bindings[14], (TextView) bindings[19], (LinearLayout) bindings[25], (TextView) bindings[23], (TextView) bindings[9], (TextView) bindings[17], (TextView) bindings[18], (View) bindings[20]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Under R.id.dataBinding, DataBindingUtil.getBinding can recover this binding from the
        // root view.
        root.setTag(R.id.dataBinding, this);
        // The -1 becomes 1 and a first bind is scheduled, so hasPendingBindings stays true until
        // executeBindings runs.
        invalidateAll();
    }

    @Override
            public void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
            public boolean hasPendingBindings() {
        synchronized(this) {
            // The initial -1 and the 1 from invalidateAll both count as pending.
            if(dirtyFlags != 0){
                return true;
            }
            return false;
        }
    }

    @Override
            public boolean setVariable(int variableId, Object variableValue) {
        boolean evaluatedVariableId;
        evaluatedVariableId = true;
        // Every variable ID returns true and the value is discarded.
        return evaluatedVariableId;
    }

    @Override
            public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }

}
