/*
 * Holds an optional guest alert row's ConstraintLayout and its optional_alert_tv text view, mapped
 * once in the constructor, and binds no data to them. dirtyFlags is the only state:
 * invalidateAll() raises it and requests a rebind, executeBindings() lowers it to 0, and
 * hasPendingBindings() reports whether it is nonzero. inflate() creates an instance from the
 * optional_alert_item_guest layout.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;

/**
 * Binding for an optional alert row offered to a guest user: the alert text with its icon on a card; it keeps dirty-flag state only.
 */
public final class OptionalAlertItemGuestBinding extends ViewDataBinding {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    public final ConstraintLayout constraintLayout;
    public final TextView optionalAlertTv;

    /**
     * -1 makes bindings pending from the start; the constructor's invalidateAll() then sets 1.
     */
    public long dirtyFlags = -1;

    static {
        // Maps the text view's id to slot 1 of the array that mapBindings returns.
        VIEW_IDS.put(R.id.optional_alert_tv, 1);
    }

    public OptionalAlertItemGuestBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings returns two entries, which the private constructor casts to the
        // ConstraintLayout and the TextView.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private OptionalAlertItemGuestBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(0, root, bindingComponent);
        this.constraintLayout = (ConstraintLayout) bindings[0];
        this.optionalAlertTv = (TextView) bindings[1];
        this.constraintLayout.setTag(null);
        // After this tag is set, DataBindingUtil.getBinding(root) finds this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    public static OptionalAlertItemGuestBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // With attachToParent false, the row is returned unattached and parent only shapes its
        // layout params.
        return DataBindingUtil.inflate(inflater, R.layout.optional_alert_item_guest, parent, attachToParent);
    }

    @Override
    public void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all a rebind does here; no view is touched.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        // Every id is reported as handled, and the value is dropped.
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            // Locked like executeBindings() and hasPendingBindings(), so the flag stays consistent
            // across threads.
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
