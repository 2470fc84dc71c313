/*
 * Binds a panel of seven weekday buttons in a ConstraintLayout. The table gives Monday to Sunday
 * slots 1 to 7, mapBindings fills an 8-slot array, and the private constructor hands the buttons
 * and slot 0 to ButtonPanelBinding2. No variables are bound, and dirtyFlags only tracks whether a
 * rebind is pending.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class WeekDaysBinding extends ButtonPanelBinding2 {

    @org.jetbrains.annotations.NotNull()
    public final static SparseIntArray WEEKDAY_IDS;

    /**
     * The flag is -1 before construction finishes, 1 after invalidateAll and 0 after
     * executeBindings.
     */
    public long dirtyFlags = -1L;
    static {
        SparseIntArray viewIds = new SparseIntArray();
        viewIds.put(R.id.btnMonday, 1);
        viewIds.put(R.id.btnTuesday, 2);
        viewIds.put(R.id.btnWednesday, 3);
        viewIds.put(R.id.btnThursday, 4);
        viewIds.put(R.id.btnFriday, 5);
        viewIds.put(R.id.btnSaturday, 6);
        viewIds.put(R.id.btnSunday, 7);
        WEEKDAY_IDS = viewIds;
    }

    public WeekDaysBinding(@org.jetbrains.annotations.Nullable()
                                  DataBindingComponent bindingComponent, @org.jetbrains.annotations.NotNull()
                          View root) {
        // 8 is one above the highest slot, 7 for btnSunday.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, null, WEEKDAY_IDS));
    }

    private WeekDaysBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The buttons go in alphabetical order of day, not table order: Friday (slot 5) first and
        // Wednesday (slot 3) last. Since all are Buttons, a misplaced slot still compiles and
        // attaches the wrong day.
        super(bindingComponent, root, (Button) bindings[5], (Button) bindings[1], (Button) bindings[6],
            (Button) bindings[7], (Button) bindings[4], (Button) bindings[2], (Button) bindings[3],
            (ConstraintLayout) bindings[0]);
        // constraintLayout is the inherited field built from slot 0.
        this.constraintLayout.setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @org.jetbrains.annotations.Nullable()
    Object variable) {
        // Accepts any id and keeps nothing.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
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

        // Called once the lock is released, so scheduling happens without holding this monitor.
        requestRebind();
    }
}
