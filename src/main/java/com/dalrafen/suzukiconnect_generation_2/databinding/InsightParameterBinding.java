/*
 * Concrete binding for a layout with a ConstraintLayout main view and a parameter text view under
 * a ConstraintLayout root. It keeps only a dirty-flag word and binds no data, so executeBindings
 * just clears the flag.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class InsightParameterBinding extends SingleViewBinding {
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.main_view, 1);
        sparseIntArray.put(com.dalrafen.suzukiconnect_generation_2.R.id.insight_parameter, 2);
    }

    public InsightParameterBinding(DataBindingComponent bindingComponent, View view) {
        // Array size 3 holds the root at index 0, main_view at 1 and insight_parameter at 2,
        // matching sViewsWithIds.
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 3, null, sViewsWithIds));
    }

    private InsightParameterBinding(DataBindingComponent bindingComponent, View view, Object[] views) {
        super(bindingComponent, view, (ConstraintLayout) views[1]);
        // The parameter text is not kept by the base binding but is still cast to check the layout.
        TextView insightParameter = (TextView) views[2];
        // Replaced by 1 when invalidateAll runs at the end of the constructor.
        this.mDirtyFlags = -1;
        ((ConstraintLayout) views[0]).setTag((Object) null);
        view.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        invalidateAll();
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
            return this.mDirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Any non-zero value makes hasPendingBindings true; requestRebind is called after the
            // lock is released.
            this.mDirtyFlags = 1;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, Object baseViewModel) {
        // Reports every variable id as handled and ignores the value, whatever its type.
        return true;
    }
}
