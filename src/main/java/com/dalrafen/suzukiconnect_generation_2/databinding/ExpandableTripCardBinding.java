/*
 * Binds the expandable trip card layout. A static map gives each tagged view id an index, the
 * public constructor has mapBindings fill a 14-slot array from the root view, and the private
 * constructor hands those views to the ButtonListBinding superclass. Construction ends with
 * invalidateAll, so mDirtyFlags starts nonzero and hasPendingBindings reports true until
 * executeBindings clears it. No variable is ever bound, so setVariable and executeBindings only
 * manage that flag.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class ExpandableTripCardBinding extends ButtonListBinding {

    /**
     * Maps each layout view id to its slot in the bindings array. Slot 0 is kept for the root, so
     * the indices run 1 to 13 and the array size passed to mapBindings is 14.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.tv_trip_name, 1);
        sViewsWithIds.put(R.id.btn_category, 2);
        sViewsWithIds.put(R.id.iv_arrow, 3);
        sViewsWithIds.put(R.id.rl_collapse, 4);
        sViewsWithIds.put(R.id.iv_up_arrow, 5);
        sViewsWithIds.put(R.id.rl_expand, 6);
        sViewsWithIds.put(R.id.iv_down_arrow, 7);
        sViewsWithIds.put(R.id.stop_recycler_view, 8);
        sViewsWithIds.put(R.id.fp_separatorview, 9);
        sViewsWithIds.put(R.id.editDelete_cl, 10);
        sViewsWithIds.put(R.id.tv_created_on, 11);
        sViewsWithIds.put(R.id.iv_edit, 12);
        sViewsWithIds.put(R.id.iv_delete, 13);
    }

    /**
     * Starts at -1 (all bits set) and is reset to 1 by invalidateAll during construction; any
     * nonzero value means a rebind is pending.
     */
    public long mDirtyFlags = -1L;

    public ExpandableTripCardBinding(@NonNull DataBindingComponent bindingComponent,
                                     @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 14,
                null, sViewsWithIds));
    }

    // Receives the views found by mapBindings, indexed as in sViewsWithIds.
    private ExpandableTripCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Ten of the fourteen slots are passed on; slots 4 to 7, the collapse and expand
        // containers and their arrows, are mapped but kept in no field.
        super(bindingComponent, root, (Button) bindings[2], (ConstraintLayout) bindings[10], (View) bindings[9],
                (ConstraintLayout) bindings[3], (ImageView) bindings[13], (ImageView) bindings[12],
                (RecyclerView) bindings[8], (TextView) bindings[11], (TextView) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Storing the binding on the root under R.id.dataBinding lets data binding find this
        // instance from the view later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        // The flag is read and written under the instance lock, so invalidateAll,
        // hasPendingBindings and executeBindings see one consistent value whichever thread calls
        // them.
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
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0;
        }
    }

}
