/*
 * Binds a root LinearLayout and an IndicatorSeekBar, mapped into two slots, and passes the seek
 * bar in slot 1 to SeekBarBinding. A single dirty flag under synchronized(this) tracks pending
 * work. invalidateAll sets it and requests a rebind, executeBindings clears it without updating
 * any view, and hasPendingBindings reports whether it is nonzero.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.util.seekbar.IndicatorSeekBar;

public final class DistanceSliderBinding extends SeekBarBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.distance_slider_sb, 1);
    }

    public DistanceSliderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // There are no included layouts, so null is passed. The slot count 2 covers the root at 0
        // and the seek bar at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private DistanceSliderBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (IndicatorSeekBar) bindings[1]);
        this.mDirtyFlags = -1;
        ((LinearLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags == 0) {
                return false;
            }
            return true;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object baseViewModel) {
        // Every variable id reports as accepted and nothing is stored, so setting a variable
        // leaves the views unchanged.
        return true;
    }
}
