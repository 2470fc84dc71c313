package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

/**
 * The LocationAddressBinding class binds the layout elements representing
 * the start and end locations and their respective addresses.
 */
public final class LocationAddressBinding extends TextCardBinding {

    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.start_location, 1);
        sViewsWithIds.put(R.id.startAddressHorizontalView, 2);
        sViewsWithIds.put(R.id.start_location_address, 3);
        sViewsWithIds.put(R.id.separator, 4);
        sViewsWithIds.put(R.id.end_location, 5);
        sViewsWithIds.put(R.id.end_location_address, 6);
    }

    public long mDirtyFlags = -1L;

    /**
     * Constructs a new LocationAddressBinding instance with the provided binding component and root view.
     *
     * @param bindingComponent The binding component responsible for data binding.
     * @param root              The root view of the layout.
     */
    public LocationAddressBinding(@NonNull DataBindingComponent bindingComponent,
                                  @NonNull View root) {
        // 7 is the array size: index 0 for the root plus the six ids in sViewsWithIds.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7,
                null, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed as in sViewsWithIds.
    private LocationAddressBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Index 6 is end_location_address, 0 the root layout, 4 separator and 3
        // start_location_address; indexes 1, 2 and 5 are found but not passed on.
        super(bindingComponent, root, (AppCompatTextView) bindings[6], (ConstraintLayout) bindings[0],
                (View) bindings[4], (AppCompatTextView) bindings[3]);
        // locationLayout is the root passed as bindings[0], so its tag is cleared after the
        // superclass has stored it.
        disconnectedVehicleView.setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty so the first rebind is scheduled straight after construction.
        invalidateAll();
    }

    /**
     * Marks the binding as dirty and requests a rebind.
     */
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 0x1 is the only dirty bit this binding uses.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    /**
     * Checks if there are any pending bindings that require rebinding.
     *
     * @return true if there are pending bindings, false otherwise.
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * Accepts any variable id.
     */
    @Override
    public final boolean setVariable(int variableId, Object viewModel) {
        return true;
    }

    /**
     * Clears the pending dirty flags.
     */
    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view values are written; pending work is just discarded.
            mDirtyFlags = 0;
        }
    }

}
