/*
 * Wires a speed slider layout: an IndicatorSeekBar plus eleven city markers from 10 to 60 in steps
 * of 5, found through a 13-slot array that ViewDataBinding.mapBindings fills. The markers
 * alternate by type, so the private constructor splits them into ImageViews and TextViews for the
 * superclass. No variables are bound, and mDirtyFlags is set by invalidateAll and cleared by
 * executeBindings.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.util.seekbar.IndicatorSeekBar;

public final class SpeedLimitBinding extends  SeekBarControlBinding{

    /**
     * Starts at -1, and the constructor's invalidateAll replaces it with 1.
     */
    public long mDirtyFlags = -1L;
    @org.jetbrains.annotations.NotNull()
    public final static SparseIntArray SPEED_IDS;


    static{
        final SparseIntArray sparseIntArray = new SparseIntArray();
        sparseIntArray.put(R.id.speed_slider_sb, 1);
        // city_10 maps to slot 2, and each following step of 5 takes the next slot, up to city_60
        // at slot 12.
        sparseIntArray.put(R.id.city_10, 2);
        sparseIntArray.put(R.id.city_15, 3);
        sparseIntArray.put(R.id.city_20, 4);
        sparseIntArray.put(R.id.city_25, 5);
        sparseIntArray.put(R.id.city_30, 6);
        sparseIntArray.put(R.id.city_35, 7);
        sparseIntArray.put(R.id.city_40, 8);
        sparseIntArray.put(R.id.city_45, 9);
        sparseIntArray.put(R.id.city_50, 10);
        sparseIntArray.put(R.id.city_55, 11);
        sparseIntArray.put(R.id.city_60, 12);
        SPEED_IDS = sparseIntArray;
    }

    public SpeedLimitBinding(@org.jetbrains.annotations.Nullable()
                                    DataBindingComponent bindingComponent, @org.jetbrains.annotations.NotNull()
                            View root_) {
        // 13 covers slots 0 through 12, with slot 0 left for the root LinearLayout.
        this(bindingComponent, root_, ViewDataBinding.mapBindings(bindingComponent, root_, 13, null, SPEED_IDS));
    }

    private SpeedLimitBinding(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Odd slots 3 to 11 (city_15, 25, 35, 45, 55) go in as ImageViews, even slots 2 to 12
        // (city_10 to city_60 by 10) as TextViews, and slot 1 as the seek bar. For example, slot 7
        // is city_35 and is cast to ImageView. If a marker's view type changes in the layout, its
        // cast here throws.
        super(root_, (ImageView) bindings[3], (ImageView) bindings[5], (ImageView) bindings[7],
            (ImageView) bindings[9], (ImageView) bindings[11], (TextView) bindings[2], (TextView) bindings[4],
            (TextView) bindings[6], (TextView) bindings[8], (TextView) bindings[10], (TextView) bindings[12],
            (IndicatorSeekBar) bindings[1], bindingComponent);
        ((LinearLayout) bindings[0]).setTag(null);
        root_.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    // Invalidate All
    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 1L;
        }
        // Scheduled only after the lock is released.
        this.requestRebind();
    }
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Ignores every variable yet reports it as handled.
        return true;
    }
    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is all executing does, which makes hasPendingBindings return
            // false.
            this.mDirtyFlags = 0L;
        }
    }
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return  (this.mDirtyFlags != 0);
        }
    }
}
