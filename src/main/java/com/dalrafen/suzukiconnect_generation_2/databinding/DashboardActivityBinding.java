/*
 * Maps an inflated dashboard root into four slots and passes them to MainActivityBinding: the root
 * ConstraintLayout, an included action-bar binding, a fragment container and a bottom navigation
 * view. A dirty-flag word, read and written under synchronized(this), works together with the
 * included binding. invalidateAll marks both and requests a rebind, executeBindings clears the
 * word and flushes the include, and hasPendingBindings checks both.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardViewModel;

public final class DashboardActivityBinding extends MainActivityBinding {
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // The size 4 must equal the slot count given to mapBindings.
        ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(4);
        sIncludes = includedLayouts;
        // Slot 0, the root, includes layout_action_bar, and its binding lands in slot 1 of the
        // array that mapBindings returns.
        includedLayouts.setIncludes(0, new int[]{1}, new int[]{R.layout.layout_action_bar}, new String[]{"layout_action_bar"});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // These ids take slots 2 and 3; with the root at 0 and the include at 1, all four slots
        // are filled.
        sparseIntArray.put(R.id.fragment_container, 2);
        sViewsWithIds.put(R.id.navigation, 3);
    }

    public DashboardActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }

    private DashboardActivityBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ToolbarBindingBase) bindings[1], (FragmentContainerView) bindings[2], (ConstraintLayout) bindings[0], (BottomNavigationView) bindings[3]);
        // The value -1 sets every bit, marking everything dirty until the invalidateAll call below
        // replaces it with a single bit.
        this.mDirtyFlags = -1;
        ToolbarBindingBase toolbarBindingBase2 = this.includedBinding;
        if (toolbarBindingBase2 != null) {
            setContainedBinding(toolbarBindingBase2);
        }
        this.rootLayout.setTag((Object) null);
        // Tagging the root with this binding lets DataBindingUtil.getBinding find it from the view
        // later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0;
        }
        this.includedBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        // This check runs outside the lock, so a dirty include makes this method report pending
        // even when this binding's own flags are 0.
        if (this.includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4;
        }
        this.includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object baseViewModel) {
        boolean variableSet;
        // Accepts only variable id 3 as a DashBoardViewModel. The value is cast but not kept.
        if (3 == i) {
            DashBoardViewModel viewModel = (DashBoardViewModel) baseViewModel;
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
