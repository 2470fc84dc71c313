/*
 * Binds a tabbed pager screen. mapBindings fills a 7-slot array, and the private constructor
 * passes the root, the view in slot 2, the inner layout in slot 1, the pager and the tab layout to
 * the superclass. invalidateAll then requests the first rebind. The dirty flags are guarded by
 * this object's lock, set by invalidateAll and cleared by executeBindings.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.GenericViewModel;

public final class ParkingTabsBinding extends TabPagerBinding4 {
    public static final SparseIntArray VIEW_IDS;

    static {
        // Only slots 2 to 6 come from ids; slots 0 and 1 have no entry here, so mapBindings fills
        // them from the layout's binding tags.
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.layoutInclude_shimmer_parkings, 2);
        VIEW_IDS.put(R.id.tab_layout, 3);
        VIEW_IDS.put(R.id.pager, 4);
        VIEW_IDS.put(R.id.tab_start_guideline, 5);
        VIEW_IDS.put(R.id.tab_end_guideline, 6);
    }
    /**
     * All bits are set until invalidateAll assigns 2, so hasPendingBindings returns true from
     * creation onward.
     */
    public long dirtyFlags = -1L;

    public ParkingTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 7, null, VIEW_IDS));
    }

    private ParkingTabsBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, (ConstraintLayout) views[0], (View) views[2],
                (ConstraintLayout) views[1], (ViewPager2) views[4], (TabLayout) views[3]);
        Guideline tabEndGuideline = (Guideline) views[6];
        Guideline tabStartGuideline = (Guideline) views[5];

        ConstraintLayout joinerView = (ConstraintLayout) views[1];
        // Slot 1 and the root were located by tag, so both have their tags cleared once mapping is
        // done.
        joinerView.setTag(null);

        ConstraintLayout rootLayout = (ConstraintLayout) views[0];
        rootLayout.setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Accepts only id 3: setVariable(3, x) returns true, and every other id returns false.
        if (3 == variableId) {
            GenericViewModel viewModel = (GenericViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public void refreshViews() {
    }
}
