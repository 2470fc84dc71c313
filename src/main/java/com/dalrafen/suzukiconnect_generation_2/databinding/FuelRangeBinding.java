/*
 * Binds the fuel-range layout without any data. A static table maps each view id to a slot, the
 * public constructor has ViewDataBinding.mapBindings fill a 17-slot array from the root, and the
 * private constructor hands slots 0 and 11 to the superclass. The only state is dirtyFlags:
 * invalidateAll sets it at the end of construction, executeBindings clears it, and
 * hasPendingBindings reports it.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class FuelRangeBinding extends SimpleLayoutBaseBinding {

    @org.jetbrains.annotations.NotNull()
    public final static SparseIntArray FUEL_IDS;

    /**
     * Starts at -1 so the binding already reads as pending before the constructor's invalidateAll
     * sets it to 1. Only executeBindings sets it to zero.
     */
    public long dirtyFlags = -1L;
    static {
        SparseIntArray viewIds = new SparseIntArray();
        // Slots start at 1 because slot 0 is not in the table and holds the layout root passed to
        // the superclass. For example, fuel_range_view lands in bindings[1].
        viewIds.put(R.id.fuel_range_view, 1);
        viewIds.put(R.id.battery_fuel_cl, 2);
        viewIds.put(R.id.battery_label, 3);
        viewIds.put(R.id.battery_value, 4);
        viewIds.put(R.id.percentage_label, 5);
        viewIds.put(R.id.fuel_label, 6);
        viewIds.put(R.id.fuel_level, 7);
        viewIds.put(R.id.range_label, 8);
        viewIds.put(R.id.range_value, 9);
        viewIds.put(R.id.km_label, 10);
        viewIds.put(R.id.separator_view, 11);
        viewIds.put(R.id.odometer_view, 12);
        viewIds.put(R.id.odometer_label, 13);
        viewIds.put(R.id.odometer_value, 14);
        viewIds.put(R.id.odometer_km_label, 15);
        viewIds.put(R.id.car_indicator_recycler_view, 16);
        FUEL_IDS = viewIds;
    }

    public FuelRangeBinding(@org.jetbrains.annotations.Nullable()
                                   DataBindingComponent bindingComponent, @org.jetbrains.annotations.NotNull()
                           View root_) {
        // 17 is the array size, one above the highest table slot of 16. A new table entry at 17
        // would need this raised as well.
        this(bindingComponent, root_, ViewDataBinding.mapBindings(bindingComponent, root_, 17, null, FUEL_IDS));
    }

    private FuelRangeBinding(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Slot 11, separator_view, goes to the superclass as a plain View. Every cast here throws
        // ClassCastException if the layout's view at that slot changes type.
        super(bindingComponent, root_, (ConstraintLayout) bindings[0], (View) bindings[11], 0);
        final ConstraintLayout batteryFuelCl = (ConstraintLayout)bindings[2];
        TextView batteryLabel = (TextView)bindings[3];
        TextView batteryValue = (TextView)bindings[4];
        final RecyclerView carIndicatorRecyclerView = (RecyclerView)bindings[16];
        final ConstraintLayout fuelRangeView = (ConstraintLayout)bindings[1];
        AppCompatTextView fuelLabel = (AppCompatTextView)bindings[6];
        LinearLayout fuelLevel = (LinearLayout)bindings[7];
        TextView kmLabel = (TextView)bindings[10];
        TextView odometerKmLabel = (TextView)bindings[15];
        TextView odometerLabel = (TextView)bindings[13];
        TextView odometerValue = (TextView)bindings[14];
        ConstraintLayout odometerView = (ConstraintLayout)bindings[12];
        TextView percentageLabel = (TextView)bindings[5];
        TextView rangeLabel = (TextView)bindings[8];
        TextView rangeValue = (TextView)bindings[9];
        // startLayout is a superclass field, and its plain tag is cleared here. The binding itself
        // is stored under R.id.dataBinding on the next line.
        this.startLayout.setTag(null);
        // Storing the binding under R.id.dataBinding lets DataBindingUtil.getBinding on the root
        // return this object later.
        root_.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @org.jetbrains.annotations.Nullable()
    Object variable) {
        // Returns true for every variable id and keeps nothing.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so running only marks the binding clean and
            // hasPendingBindings turns false.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }

        // Called after the synchronized block, so the lock is not held while the rebind is
        // scheduled.
        requestRebind();
    }
}
