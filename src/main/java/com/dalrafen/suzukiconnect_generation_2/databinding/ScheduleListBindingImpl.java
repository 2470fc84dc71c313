/*
 * Connects a schedule-list layout to ContentBinding without binding any data. The static ID table
 * assigns view IDs to slots 2 to 14, and mapBindings walks the view tree once to fill a 15-slot
 * array. Slots 0 and 1 are absent from the table. The private constructor casts each slot to the
 * type the ContentBinding constructor expects. A dirty-flag word, guarded by synchronizing on the
 * binding, starts at -1, becomes 2 through invalidateAll and returns to 0 in executeBindings, and
 * hasPendingBindings reports whether it is non-zero.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.schedule.GasolineClimateControlScheduleViewModel;

public final class ScheduleListBindingImpl extends ContentBinding {
    /**
     * Maps view IDs to slot indices in the bindings array; R.id.scheduleListRv, for example, lands
     * in slot 7 and is later cast to RecyclerView.
     */
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.layoutChargeScheduleList, 2);
        sViewsWithIds.put(R.id.actionInProgress, 3);
        sViewsWithIds.put(R.id.climateControlScheduleList, 4);
        sViewsWithIds.put(R.id.textNonEditable, 5);
        sViewsWithIds.put(R.id.textNextSchedule, 6);
        sViewsWithIds.put(R.id.scheduleListRv, 7);
        sViewsWithIds.put(R.id.noData, 8);
        sViewsWithIds.put(R.id.scheduleCharge, 9);
        sViewsWithIds.put(R.id.chargingSchedule, 10);
        sViewsWithIds.put(R.id.addSchedule, 11);
        sViewsWithIds.put(R.id.layoutClimateControlCreateSchedule, 12);
        sViewsWithIds.put(R.id.imageAddSchedule, 13);
        sViewsWithIds.put(R.id.addScheduleRequest, 14);
    }

    public ScheduleListBindingImpl(DataBindingComponent dataBindingComponent, View root) {
        // Fifteen slots because the highest index used is 14 (addScheduleRequest); null means the
        // layout has no included bindings.
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 15, null, sViewsWithIds));
    }

    private ScheduleListBindingImpl(DataBindingComponent dataBindingComponent, View root, Object[] bindings) {
        // Arguments follow the ContentBinding constructor's parameter order, so this order must
        // match it: actionInProgress from slot 3 comes first, addSchedule from slot 11 second. A
        // view of another type under one of these IDs fails its cast.
        super(dataBindingComponent, root, (ConstraintLayout) bindings[3], (ConstraintLayout) bindings[11], (TextView) bindings[14], (ImageView) bindings[13], (View) bindings[2], (RelativeLayout) bindings[12], (ConstraintLayout) bindings[1], (ConstraintLayout) bindings[8], (RecyclerView) bindings[7], (TextView) bindings[6], (TextView) bindings[5]);
        // All bits set, so the binding counts as pending while it is being built, until
        // invalidateAll below replaces the value.
        this.mDirtyFlags = -1;
        this.textContainer.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root under R.id.dataBinding, where DataBindingUtil.getBinding
        // looks for it; the tags of slots 0 and 1 were cleared just above.
        root.setTag(R.id.dataBinding, this);
        // Replaces -1 with 2 and schedules a rebind.
        invalidateAll();
    }

    @Override
    public final void refreshViews() {}

    @Override // androidx.databinding.ViewDataBinding
    public final void executeBindings() {
        // With no bound expressions, executing only clears the flags, which makes
        // hasPendingBindings return false.
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 is the only flag this binding sets.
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
        // Any id other than 3 returns false, telling the caller this layout has no such variable.
        if (3 != variableId) {
            return false;
        }
        // A non-null value that is not a GasolineClimateControlScheduleViewModel throws
        // ClassCastException here; null passes the cast.
        GasolineClimateControlScheduleViewModel viewModel = (GasolineClimateControlScheduleViewModel) variable;
        return true;
    }
}
