/*
 * Builds a two-slot binding: because mapBindings gets neither an include table nor an id table, a
 * view without a binding tag is never found. After mapping, the constructor clears the tags,
 * registers the binding on the root and schedules a first pass. A pass only resets dirtyFlags, and
 * any non-zero value means a pass is still due.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dalrafen.suzukiconnect_generation_2.R;

/**
 * Binding for one charger row of the POI detail card: its text is found by its binding tag; it
 * keeps dirty-flag state only.
 */
public final class ChargerViewBinding extends BaseViewBinding {

    public long dirtyFlags = -1;

    public ChargerViewBinding(DataBindingComponent bindingComponent, View root) {
        // Slot 0 is cast to ConstraintLayout, and slot 1 is the text view handed to
        // BaseViewBinding.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, null));
    }

    private ChargerViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        this.contentView.setTag(null);
        // Registering under R.id.dataBinding is what lets DataBindingUtil.getBinding(root) return
        // this object later.
        root.setTag(R.id.dataBinding, this);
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
            return dirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variableValue) {
        return true;
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }
        requestRebind();
    }
}
