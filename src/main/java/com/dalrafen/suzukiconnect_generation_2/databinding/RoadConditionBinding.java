/*
 * Binds a scrollable layout with three constraint sections, guidelines, and header and footer
 * texts to ConstraintViewsBinding, which keeps only the root and the three section views. Eleven
 * slots are mapped; slot 1, absent from the id table, is a tagged layout that is cast locally and
 * has its marker tag cleared. Construction ends by invalidating, executeBindings only clears the
 * dirty flag, and setVariable accepts any id without effect.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class RoadConditionBinding extends ConstraintViewsBinding {

    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        SparseIntArray viewsWithIds = new SparseIntArray();
        sViewsWithIds = viewsWithIds;
        viewsWithIds.put(R.id.road_type_cl, 2);
        viewsWithIds.put(R.id.traffic_condition_cl, 3);
        viewsWithIds.put(R.id.time_of_day_cl, 4);
        viewsWithIds.put(R.id.nestedScrollView, 5);
        viewsWithIds.put(R.id.topGuideline, 6);
        viewsWithIds.put(R.id.leftGuideline, 7);
        viewsWithIds.put(R.id.rightGuideline, 8);
        viewsWithIds.put(R.id.tv_header, 9);
        viewsWithIds.put(R.id.tv_Bottom, 10);
    }

    public RoadConditionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Eleven slots cover indexes 0 to 10, the highest being the bottom text at slot 10.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11,
                (ViewDataBinding.IncludedLayouts) null, (SparseIntArray) sViewsWithIds));
    }

    private RoadConditionBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots go in as 0, 2, 4, 3, so the superclass receives the time-of-day section before the
        // traffic-condition section.
        super(bindingComponent, root,
                (ConstraintLayout) bindings[0],
                (View) bindings[2],
                (View) bindings[4],
                (View) bindings[3]
        );
        // The guidelines, scroll view and texts are only type-checked by these casts; no field
        // keeps them.
        Guideline guideline = (Guideline) bindings[7];
        NestedScrollView nestedScrollView = (NestedScrollView) bindings[5];
        Guideline guideline2 = (Guideline) bindings[8];
        Guideline guideline3 = (Guideline) bindings[6];
        TextView textView = (TextView) bindings[10];
        TextView textView2 = (TextView) bindings[9];
        this.mDirtyFlags = -1L;
        // The root layout and the slot-1 layout both carry mapping tags, so both are cleared.
        this.layoutRoot.setTag((Object) null);
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[1];
        constraintLayout.setTag((Object) null);
        // Lets DataBindingUtil.getBinding return this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        // Replaces the all-ones flags with a single bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // No view depends on a variable, so the pass consists only of marking the binding
            // clean.
            this.mDirtyFlags = 0L;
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
            // Overwrites any earlier bits, leaving exactly one pending bit.
            this.mDirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object baseViewModel) {
        // Returns true for every id and keeps nothing.
        return true;
    }
}
