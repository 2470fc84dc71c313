/*
 * Ties a charge-schedule form to SettingsToggleBinding while binding no data of its own.
 * mapBindings fills 26 slots: the ID table covers slots 2 to 25, and the views in slots 0 and 1,
 * both ConstraintLayouts, lie outside it. The private constructor passes ten slots, by type, to
 * the superclass and keeps the SwitchCompat from slot 25 in its own endTimeSwitch field. The dirty
 * flags follow the same cycle as the schedule list binding: -1 while constructing, 2 after
 * invalidateAll and 0 after executeBindings, with hasPendingBindings reading them under the same
 * lock.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3.ScheduleChargingViewModel;

public final class SetChargeScheduleBindingImpl extends SettingsToggleBinding {
    /**
     * Insertion order does not matter: includeLayoutScheduleDays is added sixth yet gets slot 2.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;
    /**
     * Set only by the constructor, from slot 25, not through the superclass.
     */
    public androidx.appcompat.widget.SwitchCompat endTimeSwitch;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.battery_charge_percentage, 3);
        sViewsWithIds.put(R.id.tv_ev_battery, 4);
        sViewsWithIds.put(R.id.tv_amount, 5);
        sViewsWithIds.put(R.id.tv_percentage, 6);
        sViewsWithIds.put(R.id.chargeTillPercentageStatus, 7);
        sViewsWithIds.put(R.id.includeLayoutScheduleDays, 2);
        sViewsWithIds.put(R.id.chargeTill, 8);
        sViewsWithIds.put(R.id.chargeTillPercentage, 9);
        sViewsWithIds.put(R.id.switchCreateSchedule, 10);
        sViewsWithIds.put(R.id.setDuration, 11);
        sViewsWithIds.put(R.id.setStartPicker, 12);
        sViewsWithIds.put(R.id.startTime, 13);
        sViewsWithIds.put(R.id.startTimePicker, 14);
        sViewsWithIds.put(R.id.start_time_value, 15);
        sViewsWithIds.put(R.id.viewStartTime, 16);
        sViewsWithIds.put(R.id.setEndPicker, 17);
        sViewsWithIds.put(R.id.endTime, 18);
        sViewsWithIds.put(R.id.end_time_value, 19);
        sViewsWithIds.put(R.id.viewEndTime, 20);
        sViewsWithIds.put(R.id.updateTXT, 21);
        sViewsWithIds.put(R.id.cl_schedule, 22);
        sViewsWithIds.put(R.id.layoutCreateSchedule, 23);
        sViewsWithIds.put(R.id.btn_done, 24);
        sViewsWithIds.put(R.id.endTimeSwitch, 25);
    }

    public SetChargeScheduleBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // 26 slots cover indices 0 to 25, the highest being endTimeSwitch.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 26, null, sViewsWithIds));
    }

    private SetChargeScheduleBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Slots are handed over in the superclass parameter order: btn_done (24) as a Button,
        // end_time_value (19) as a TextView and includeLayoutScheduleDays (2) as a plain View.
        // Changing a view's type in the layout breaks the matching cast.
        super(dataBindingComponent, root, (Button) bindings[24], (TextView) bindings[19], (View) bindings[2], (ConstraintLayout) bindings[17], (TextView) bindings[15], (SwitchCompat) bindings[10], (TextView) bindings[5], (TextView) bindings[21], (View) bindings[20], (View) bindings[16]);
        // A view with id endTimeSwitch that is not a SwitchCompat fails this cast.
        this.endTimeSwitch = (androidx.appcompat.widget.SwitchCompat) bindings[25];
        // Every bit set until invalidateAll below replaces the value with 2.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        // Slots 0 and 1 had their tags cleared just above; the root then carries this binding
        // under R.id.dataBinding for lookup by DataBindingUtil.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void refreshViews() {}

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // Clearing is all there is to execute, since no expressions are evaluated.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 2 is the single flag bit this binding uses.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Only variable id 3 is accepted; other ids get false.
        if (3 != variableId) {
            return false;
        }
        // The cast rejects a non-null value that is not a ScheduleChargingViewModel with
        // ClassCastException; null passes.
        ScheduleChargingViewModel viewModel = (ScheduleChargingViewModel) variable;
        return true;
    }
}
