/*
 * Concrete binding for a highway speed slider layout whose seek bar is labelled by alternating
 * text and image views for 60 to 160. The public constructor maps the views under root into a
 * 13-slot array using sViewsWithIds, and the private constructor casts those slots and hands them
 * to IndicatorSeekBarBinding2. No variables are bound: the dirty flag only tracks whether a rebind
 * was requested, and executeBindings just clears it.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.util.seekbar.IndicatorSeekBar;

public final class HighwaySpeedBinding extends com.dalrafen.suzukiconnect_generation_2.databinding.IndicatorSeekBarBinding2  {

    /**
     * Maps each view id to its slot in the bindings array; slot 0 is left for the root
     * LinearLayout.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.highway_slider_sb, 1);
        sViewsWithIds.put(R.id.highway_60, 2);
        sViewsWithIds.put(R.id.highway_70, 3);
        sViewsWithIds.put(R.id.highway_80, 4);
        sViewsWithIds.put(R.id.highway_90, 5);
        sViewsWithIds.put(R.id.highway_100, 6);
        sViewsWithIds.put(R.id.highway_110, 7);
        sViewsWithIds.put(R.id.highway_120, 8);
        sViewsWithIds.put(R.id.highway_130, 9);
        sViewsWithIds.put(R.id.highway_140, 10);
        sViewsWithIds.put(R.id.highway_150, 11);
        sViewsWithIds.put(R.id.highway_160, 12);
    }
    
    public HighwaySpeedBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, null, sViewsWithIds));
    }

    private HighwaySpeedBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots reach the parent in its own order, not slot order: odd slots 3 to 11 are
        // ImageViews, even slots 2 to 12 are TextViews, and slot 1 is the seek bar.
        super(root,
                (ImageView) bindings[7],
                (ImageView) bindings[9],
                (ImageView) bindings[11],
                (ImageView) bindings[3],
                (ImageView) bindings[5],
                (TextView) bindings[6],
                (TextView) bindings[8],
                (TextView) bindings[10],
                (TextView) bindings[12],
                (TextView) bindings[2],
                (TextView) bindings[4],
                (IndicatorSeekBar) bindings[1],
                bindingComponent);
        ((LinearLayout) bindings[0]).setTag(null);
        // Stores this binding on the root so it can be looked up again from the view.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final boolean setVariable(int localFieldId, @Nullable Object object) {
        // Every variable id is accepted and ignored, since nothing here reads a variable.
        return true;
    }

    public long mDirtyFlags = -1L;
}
