/*
 * Collects eight distance marker views from an inflated layout and hands them to TripStatsBinding.
 * The static ID table steers ViewDataBinding.mapBindings, and the private constructor passes the
 * views it finds to the superclass. One long of dirty flags, read and written under the object's
 * lock, records whether a rebind is pending; no method here writes values into the views.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class DistanceMarkersBinding extends TripStatsBinding {

    /**
     * Gives each marker view ID its slot in the array that mapBindings fills; slots run 1 to 8,
     * and slot 0 holds the layout's root view.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.dis_250, 1);
        sViewsWithIds.put(R.id.dis_375, 2);
        sViewsWithIds.put(R.id.dis_500, 3);
        sViewsWithIds.put(R.id.dis_625, 4);
        sViewsWithIds.put(R.id.dis_750, 5);
        sViewsWithIds.put(R.id.dis_875, 6);
        sViewsWithIds.put(R.id.dis_1km, 7);
        sViewsWithIds.put(R.id.dis_2km, 8);
    }

    public DistanceMarkersBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The size 9 is one past the highest slot in sViewsWithIds, which is 8; adding an ID at
        // slot 9 would need a size of 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 9, null, sViewsWithIds));
    }

    private DistanceMarkersBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast must match the view's type in the layout, or construction throws
        // ClassCastException; the argument order follows the superclass constructor's parameters,
        // not slot order.
        super(bindingComponent, root, (TextView) bindings[7], (TextView) bindings[1],
            (TextView) bindings[8], (ImageView) bindings[2], (TextView) bindings[3], (ImageView) bindings[4],
            (TextView) bindings[5], (ImageView) bindings[6]);
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        // Overwrites the all-ones starting value of the flags with 1, so a new binding reports
        // pending work until its first executeBindings.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Reports any variable id as set without keeping the value.
        return true;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
