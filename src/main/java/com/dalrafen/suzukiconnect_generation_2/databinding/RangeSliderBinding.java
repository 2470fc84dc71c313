/*
 * Concrete binding for a range slider layout. mapBindings fills a 5-slot array: the root at 0, an
 * IndicatorSeekBar at 1 and three TextViews at 2 to 4. The private constructor passes them to
 * IndicatorSeekBarBaseBinding in that class's own parameter order. It then clears the root's tag,
 * attaches itself to the root and marks itself dirty; the flag methods only track whether a rebind
 * is pending, since executeBindings changes no view.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.util.seekbar.IndicatorSeekBar;

public final class RangeSliderBinding extends IndicatorSeekBarBaseBinding  {

    /**
     * Slot 1 is low_range_slider_sb; slots 2, 3 and 4 are the low_range_50, low_range_100 and
     * low_range_150 labels.
     */
    public static final SparseIntArray sViewsWithIds;

    /**
     * Starts at -1, becomes 1 through invalidateAll in the constructor, and becomes 0 after
     * executeBindings.
     */
    public long mDirtyFlags = -1L;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.low_range_slider_sb, 1);
        sViewsWithIds.put(R.id.low_range_50, 2);
        sViewsWithIds.put(R.id.low_range_100, 3);
        sViewsWithIds.put(R.id.low_range_150, 4);
    }

    public RangeSliderBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private RangeSliderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass order differs from slot order: slot 3, slot 4, slot 2, then the seek bar
        // at slot 1. Reordering these would still compile but put labels in the wrong fields.
        super(bindingComponent, root, (TextView)bindings[3], (TextView)bindings[4], (TextView)bindings[2], (IndicatorSeekBar)bindings[1]);

        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        // Registers this binding on the root for DataBindingUtil.getBinding.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();

    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0L;
        }

    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Returns true only while the flag is non-zero.
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }

        super.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {

        // Accepts every variable id without keeping the value.
        return true;
    }
}
