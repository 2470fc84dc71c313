/*
 * Connects the health-scanner layout to the superclass fields but writes no model values into
 * views. The two-argument constructor resolves four slots through mapBindings, passes the progress
 * text view and the scanner layout to the superclass, tags the root and schedules a first pass.
 * The dirtyFlags bits only tell the framework whether a pass is due. Each binding pass clears them
 * and updates nothing.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.vehiclehealth.VehicleHealthViewModel;

public final class HealthScannerBinding extends AbstractTitleBinding {

    /**
     * Slots 1 to 3 are found by ID. Slot 0, the root ConstraintLayout, is found by its binding
     * tag, which the constructor then clears.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scannerLayout, 1);
        sViewsWithIds.put(R.id.healthInProgressTextView, 2);
        sViewsWithIds.put(R.id.guideline5, 3);
    }

    /**
     * Starts with every bit set, so a pass is reported as pending until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    public HealthScannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null,
                sViewsWithIds));
    }

    private HealthScannerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[2], (View) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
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
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 3 is accepted and cast to VehicleHealthViewModel, so a value of another type throws
        // ClassCastException; other ids return false.
        if (3 == variableId) {
            VehicleHealthViewModel viewModel = (VehicleHealthViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void runBindings() {}

    @Override
    public final void executeBindings() {
        // Clearing the flags makes hasPendingBindings report false until the next invalidateAll.
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }
}
