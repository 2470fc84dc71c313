/*
 * Binds a schedule screen with a schedule list, a no-data view and add-schedule controls. A
 * 15-slot array is filled from view ids and tags. Eleven slots go to the ContentLayoutBinding
 * superclass, three are only type-checked, and slot 0 is the root. The only variable recognised is
 * a ClimateControlScheduleViewModel under id 3. It changes no view, so executeBindings just resets
 * dirtyFlags and setViewModel has an empty body.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.schedule.ClimateControlScheduleViewModel;

public final class ScheduleBinding extends ContentLayoutBinding {

    /**
     * Slots 2 to 14 are found by view id. Slots 0 and 1 are located through their layout tags.
     */
    public static final SparseIntArray viewIdMap;

    /**
     * Any nonzero value means a bind is pending. Outside the constructor it is touched only under
     * synchronized (this).
     */
    public long dirtyFlags;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(R.id.layoutChargeScheduleList, 2);
        viewIdMap.put(R.id.actionInProgress, 3);
        viewIdMap.put(R.id.climateControlScheduleList, 4);
        viewIdMap.put(R.id.textNonEditable, 5);
        viewIdMap.put(R.id.textNextSchedule, 6);
        viewIdMap.put(R.id.scheduleListRv, 7);
        viewIdMap.put(R.id.noData, 8);
        viewIdMap.put(R.id.scheduleCharge, 9);
        viewIdMap.put(R.id.chargingSchedule, 10);
        viewIdMap.put(R.id.addSchedule, 11);
        viewIdMap.put(R.id.layoutClimateControlCreateSchedule, 12);
        viewIdMap.put(R.id.imageAddSchedule, 13);
        viewIdMap.put(R.id.addScheduleRequest, 14);
    }

    public ScheduleBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root) {
        // Fifteen slots cover indexes 0 to 14, the highest one being addScheduleRequest.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 15,
                null, viewIdMap));
    }

    private ScheduleBinding(final androidx.databinding.DataBindingComponent bindingComponent, final View root, final Object[] bindings) {
        // The slot order must match the superclass parameter order, or the matching cast throws a
        // ClassCastException.
        super(bindingComponent, root, (ConstraintLayout) bindings[3],
                (ConstraintLayout) bindings[11], (TextView) bindings[14],
                (ImageView) bindings[13], (View) bindings[2],
                (RelativeLayout) bindings[12], (ConstraintLayout) bindings[1],
                (ConstraintLayout) bindings[8], (RecyclerView) bindings[7],
                (TextView) bindings[6], (TextView) bindings[5]);
        // invalidateAll below replaces this value with 0x2.
        this.dirtyFlags = -1L;
        // Views not held by the superclass; cast only to check their types
        TextView chargingSchedule = (TextView) bindings[10];
        ConstraintLayout climateControlScheduleList = (ConstraintLayout) bindings[4];
        ImageView scheduleCharge = (ImageView) bindings[9];
        // Removes the layout tag that located this view.
        this.contentLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root so the data binding library can find it again.
        root.setTag(R.id.dataBinding, this);

        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // There are no view updates, so clearing the flags completes the bind.
            dirtyFlags = 0x0L;
            return;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0x0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final boolean setVariable(final int localFieldId, final Object viewModel) {
        boolean localVar;
        // For example, setVariable(3, scheduleViewModel) returns true and setVariable(1, x)
        // returns false. A non-ClimateControlScheduleViewModel value under id 3 throws a
        // ClassCastException.
        if (3 == localFieldId) {
            // The view model is not bound to any view; only its type is checked
            ClimateControlScheduleViewModel scheduleViewModel = (ClimateControlScheduleViewModel) viewModel;
            localVar = true;
        } else {
            localVar = false;
        }
        return localVar;
    }

    @Override
    public final void setViewModel() {
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 keeps hasPendingBindings true until executeBindings resets it.
            this.dirtyFlags = 0x2L;
        }
        this.requestRebind();
    }
}
