/*
 * Binds a layout holding a TabLayout and a ViewPager2. The constructor maps three slots and passes
 * the pager (slot 2) and the tab layout (slot 1) to TabPagerBinding5. It then tags the root and
 * marks itself dirty. setVariable accepts field id 3, whose value must be a
 * CommonGasolineAcBaseModel or null, and executeBindings only clears dirtyFlags.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.common.CommonGasolineAcBaseModel;

public final class TabPagerBinding6 extends TabPagerBinding5 {

    public long dirtyFlags = -1;

    public static final SparseIntArray VIEW_ID_MAP = new SparseIntArray();

    static {
        VIEW_ID_MAP.put(R.id.tab_layout, 1);
        VIEW_ID_MAP.put(R.id.pager, 2);
    }


    public TabPagerBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Three slots: the root ConstraintLayout at 0, tab_layout at 1 and pager at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, VIEW_ID_MAP));
    }

    // Maps the layout's views once and hands them to the base binding.
    private TabPagerBinding6(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The pager comes before the tabs here, the reverse of slot order, to match
        // TabPagerBinding5's parameters; swapping the two arguments would fail the casts at run
        // time.
        super(bindingComponent, root,
                (androidx.viewpager2.widget.ViewPager2) bindings[2],
                (com.google.android.material.tabs.TabLayout) bindings[1]);

        // ui components
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 0x2 marks the binding dirty so that the requestRebind call requests a rebind.
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0x0L;
        }
    }

    @Override
    public final boolean setVariable(int fieldId, Object viewModel) {
        boolean retValue = false;
        // Other ids return false. A non-null value of another type throws ClassCastException at
        // the cast.
        if (3 == fieldId) {
            retValue = true;
            CommonGasolineAcBaseModel acViewModel = (CommonGasolineAcBaseModel) viewModel;
        }
        return retValue;
    }

}
