/*
 * Holds the vehicle-card layout's ConstraintLayout and RecyclerView and passes both to
 * RecyclerLayoutBinding2. It binds no data. invalidateAll() marks the binding dirty and asks for a
 * rebind, executeBindings() only clears that mark, and hasPendingBindings() reports it.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;

/**
 * Binding for the vehicle card layout, a list of the user's vehicles; it keeps dirty-flag state
 * only.
 */
public final class LayoutVehicleCardBinding extends RecyclerLayoutBinding2 {

    public static final SparseIntArray VIEW_IDS = new SparseIntArray();

    /**
     * Starts at -1, so bindings count as pending until the constructor's invalidateAll() sets it
     * to 1.
     */
    public long dirtyFlags = -1;

    static {
        VIEW_IDS.put(R.id.car_details_recycler, 1);
    }

    public LayoutVehicleCardBinding(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills an array of 2. VIEW_IDS puts car_details_recycler in slot 1, and slot
        // 0 becomes the ConstraintLayout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, VIEW_IDS));
    }

    private LayoutVehicleCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(root, (ConstraintLayout) bindings[0], (RecyclerView) bindings[1], bindingComponent);
        this.constraintLayout.setTag(null);
        // Tagging root with this binding lets DataBindingUtil.getBinding(root) find it later.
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
        // Accepts any variable id and keeps nothing.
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
