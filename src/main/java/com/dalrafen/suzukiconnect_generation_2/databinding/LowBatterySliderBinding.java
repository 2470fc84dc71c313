/*
 * Maps a slider layout into a five-slot array, where slot 1 holds an IndicatorSeekBar and slots 2
 * to 4 hold three text views. These go to IndicatorSeekBarBinding with the seek bar last.
 * invalidateAll sets dirtyFlags to 1 and requests a rebind, and executeBindings resets it to 0,
 * both under this object's lock.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.util.seekbar.IndicatorSeekBar;

public final class LowBatterySliderBinding extends IndicatorSeekBarBinding {

    public static final SparseIntArray viewIdIndexMap = new SparseIntArray();
    /**
     * Starts at -1, so hasPendingBindings is true from construction until executeBindings runs.
     */
    public long dirtyFlags = -1L;

    static {
        viewIdIndexMap.put(R.id.low_battery_slider_sb, 1);
        viewIdIndexMap.put(R.id.low_battery_20, 2);
        viewIdIndexMap.put(R.id.low_battery_30, 3);
        viewIdIndexMap.put(R.id.low_battery_40, 4);
    }

    public LowBatterySliderBinding(androidx.databinding.DataBindingComponent component, View root) {
        // Five slots, indices 0 to 4. Slot 0 is not in the id map and holds the ConstraintLayout
        // whose tag the constructor clears.
        this(component, root, ViewDataBinding.mapBindings(component, root, 5, null, viewIdIndexMap));
    }

    // Receives the views mapped from the layout and hands them to the base binding
    private LowBatterySliderBinding(androidx.databinding.DataBindingComponent component, View root, Object[] bindings) {
        // The seek bar from slot 1 is passed after the three text views from slots 2, 3 and 4.
        super(component, root, (TextView) bindings[2], (TextView) bindings[3], (TextView) bindings[4],
                (IndicatorSeekBar) bindings[1]);
        ((ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 1 marks a pending rebind, which hasPendingBindings reports until executeBindings resets it.
            dirtyFlags = 0x1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int id, Object model) {
        // Reports every variable as accepted without storing it.
        return true;
    }
}
