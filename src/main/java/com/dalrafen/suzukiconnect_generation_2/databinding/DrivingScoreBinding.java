/*
 * Binds a layout of a ProgressBar and two TextViews inside a root ConstraintLayout, all four
 * passed to the base constructor. Pending work is one dirtyFlags long under this object's lock:
 * construction calls invalidateAll, which sets it to 1 and requests a rebind, and executeBindings
 * resets it to 0.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class DrivingScoreBinding extends ProgressContentBinding  {


    public static final SparseIntArray viewIdMap;

    static {
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.driving_score, 1);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.progress_text, 2);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.score_calculating_text, 3);
    }

    public long dirtyFlags = -1;

    public DrivingScoreBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // The 4 is three mapped ids in slots 1 to 3 plus slot 0 for the root ConstraintLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, viewIdMap));
    }
    private DrivingScoreBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.ProgressBar) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[3]
            );
        this.container.setTag(null);

        // Stores this binding on the root under the R.id.dataBinding key so it can be found from
        // the view later.
        root.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction, since the field starts at -1 and invalidateAll then sets 1,
            // until executeBindings runs.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        // Sets flag bit 1, then calls requestRebind outside the lock.
        synchronized(this) {
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object baseViewModel) {
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
    }

}
