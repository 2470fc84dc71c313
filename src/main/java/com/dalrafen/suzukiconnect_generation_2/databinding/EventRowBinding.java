/*
 * Maps the views of an event row layout into an 11-slot array and passes four of them, cast, to
 * VehicleIconBinding: a card container, a status icon, a description text and a header text.
 * Pending state lives in dirtyFlags under this object's lock: invalidateAll sets it and
 * executeBindings clears it.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class EventRowBinding extends VehicleIconBinding {

    public static final SparseIntArray viewIdIndexMap = new SparseIntArray();
    /**
     * Starts at -1, so every bit reads as pending until the constructor's invalidateAll replaces
     * it with 1.
     */
    public long dirtyFlags = -1L;

    static {
        // Guidelines
        viewIdIndexMap.put(R.id.leftGuideline, 1);
        viewIdIndexMap.put(R.id.rightGuideline, 2);

        // Constraint layout
        viewIdIndexMap.put(R.id.constraintLayout, 3);
        viewIdIndexMap.put(R.id.startGuideline, 4);

        // Header
        viewIdIndexMap.put(R.id.tv_event_row_header, 5);

        // Icon
        viewIdIndexMap.put(R.id.iv_event_status, 6);

        // Inner card
        viewIdIndexMap.put(R.id.cv_bottom, 7);
        viewIdIndexMap.put(R.id.innerStartGuideline, 8);

        // Bottom section
        viewIdIndexMap.put(R.id.iv_idea, 9);
        viewIdIndexMap.put(R.id.tv_description, 10);
    }

    public EventRowBinding(androidx.databinding.DataBindingComponent component, View root) {
        // Requests 11 slots, indices 0 to 10, which matches the largest value in the id map, 10.
        this(component, root, ViewDataBinding.mapBindings(component, root, 11, null, viewIdIndexMap));
    }

    // Receives the views mapped from the layout and hands them to the base binding
    private EventRowBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // Argument order must follow the base constructor: slot 7 as the card, 6 as the icon, 10
        // as the description, then 5 as the header.
        super(component, root, (ConstraintLayout) bindings[7], (ImageView) bindings[6],
                (TextView) bindings[10], (TextView) bindings[5]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Called after the root tag is set, so the binding is fully wired before a rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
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
            // Bit 1 marks the binding as needing a rebind until executeBindings clears it.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int index, Object model) {
        // Returns true for every id and value and keeps neither, so no variable set here changes
        // what executeBindings does.
        return true;
    }
}
