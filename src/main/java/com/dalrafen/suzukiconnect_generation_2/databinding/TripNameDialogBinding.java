/*
 * Binds a trip naming dialog whose root is a RelativeLayout. Seven tagged views get slots 1 to 7,
 * mapBindings fills an eight-slot array, and only slot 1, the main edit view, is passed as a
 * ConstraintLayout to the RootBinding superclass. The title, name field, radio buttons and action
 * buttons are mapped but kept in no field of this class. As in the other concrete bindings,
 * construction calls invalidateAll, and executeBindings only clears mDirtyFlags.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class TripNameDialogBinding extends RootBinding {

    /**
     * Indices start at 1 because slot 0 of the bindings array is the root, which gives the array
     * size of 8 used below.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.main_edit_name_view, 1);
        sViewsWithIds.put(R.id.title_tv, 2);
        sViewsWithIds.put(R.id.trip_name_et, 3);
        sViewsWithIds.put(R.id.personal_rb, 4);
        sViewsWithIds.put(R.id.business_rb, 5);
        sViewsWithIds.put(R.id.cancel_btn, 6);
        sViewsWithIds.put(R.id.okay_btn, 7);
    }

    public long mDirtyFlags = -1L;

    public TripNameDialogBinding(@NonNull DataBindingComponent bindingComponent,
                                 @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8,
                null, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed as in sViewsWithIds.
    private TripNameDialogBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 holds main_edit_name_view, which must be a ConstraintLayout in the layout or this
        // cast throws.
        super(bindingComponent, root, (ConstraintLayout) bindings[1]);
        ((RelativeLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object viewModel) {
        // Accepts every variable id, including ids this layout does not declare, and keeps none of
        // the values.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
