/*
 * Binds a layout whose root holds a filter area and an included search_view layout, and registers
 * this binding as the container of that include. The public constructor has
 * ViewDataBinding.mapBindings fill a seven-slot array from the layout's tags, the include table
 * and viewIds. The private constructor then casts the slots, clears binding tags and calls
 * invalidateAll. Dirty state lives in mDirtyFlags, guarded by synchronized(this), and
 * executeBindings, hasPendingBindings and invalidateAll each also forward to the included
 * searchView binding.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class FilterListBinding extends SearchIncludeBinding {

    /**
     * This initializer runs after the super constructor returns, and the constructor's closing
     * invalidateAll then replaces the value with 0x2.
     */
    public long mDirtyFlags = -1L;

    /**
     * Both static tables are filled in the static block at the end of the class, which runs before
     * any constructor can hand them to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts;

    public static final SparseIntArray viewIds;

    public FilterListBinding(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIds));
    }

    private FilterListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 must hold the binding of the included search_view, hence the cast to
        // SearchListBinding; slot 1 is the ConstraintLayout that contains that include.
        super(bindingComponent, root, (SearchListBinding) bindings[2], (ConstraintLayout) bindings[1]);
        ImageView filter = (ImageView) bindings[5];
        ImageView filterApplied = (ImageView) bindings[4];
        ImageView ivDownloadTrip = (ImageView) bindings[6];
        ConstraintLayout layoutFilter = (ConstraintLayout) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);

        // Register this binding as the containing binding of the included search view.
        ViewDataBinding includedBinding = searchView;
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        constraintLayout.setTag(null);

        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        searchView.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (searchView.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        // The included binding is reset before requestRebind runs on this binding.
        searchView.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    static {
        String[] _bindingIncludesData  = new String[] {"search_view"};
        includedLayouts = new ViewDataBinding.IncludedLayouts(7);
        includedLayouts.setIncludes(1,
                new int[] {2},
                new int[] {R.layout.search_view},
                _bindingIncludesData) ;
        viewIds = new SparseIntArray();
        viewIds.put(R.id.layoutFilter, 3);
        viewIds.put(R.id.filter_applied, 4);
        viewIds.put(R.id.filter, 5);
        viewIds.put(R.id.ivDownloadTrip, 6);
    }
}
