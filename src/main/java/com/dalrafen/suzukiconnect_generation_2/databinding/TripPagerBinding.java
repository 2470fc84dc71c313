/*
 * Binds a root ConstraintLayout, a tab bar and a ViewPager2 into three slots and passes the pager
 * and tabs to TabPagerBinding3. A dirty flag under synchronized(this) is set by invalidateAll,
 * cleared by executeBindings without touching the views, and read by hasPendingBindings.
 * executeBindingActions does nothing.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3.GenericChargingViewModel;

public final class TripPagerBinding extends TabPagerBinding3 {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.tab_layout, 1);
        sViewsWithIds.put(R.id.pager, 2);
    }

    public TripPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }

    private TripPagerBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The pager in slot 2 is passed before the tabs in slot 1, the reverse of their slot
        // order.
        super(bindingComponent, root, (ViewPager2) bindings[2], (TabLayout) bindings[1]);
        this.mDirtyFlags = -1;
        ((ConstraintLayout) bindings[0]).setTag((Object) null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindingActions() {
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
            // Any nonzero value means pending, and the constructor's -1 is replaced by this bit as
            // soon as invalidateAll runs.
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object baseViewModel) {
        boolean variableSet;
        // Id 3 is cast to GenericChargingViewModel, so a value of another type throws
        // ClassCastException. The value is not stored, and every other id returns false.
        if (3 == i) {
            GenericChargingViewModel viewModel = (GenericChargingViewModel) baseViewModel;
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
