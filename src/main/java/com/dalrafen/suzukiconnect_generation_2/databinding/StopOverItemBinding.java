/*
 * Collects the views of a stop-over row, including one included layout with its own binding, and
 * passes three of them to IncludedSectionBinding. sIncludes tells mapBindings to bind the included
 * trip_planning_out_of_range_item at slot 1, and the constructor links that binding as a child.
 * Invalidate, check and execute here each also act on the included binding, so the pair behaves as
 * one.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class StopOverItemBinding extends IncludedSectionBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    static {
        // Twelve slots cover the whole layout; the include entry puts the included layout's
        // binding in slot 1 under the root at slot 0, and sViewsWithIds uses slots 2 to 11.
        sIncludes = new ViewDataBinding.IncludedLayouts(12);
        sIncludes.setIncludes(0, new int[]{1}, new int[]{R.layout.trip_planning_out_of_range_item}, new String[]{"trip_planning_out_of_range_item"});
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.distance, 2);
        sViewsWithIds.put(R.id.stop_over_view_main, 3);
        sViewsWithIds.put(R.id.stop_over_image_with_lines, 4);
        sViewsWithIds.put(R.id.top_line, 5);
        sViewsWithIds.put(R.id.bottom_line, 6);
        sViewsWithIds.put(R.id.stop_over_image, 7);
        sViewsWithIds.put(R.id.stop_over_view, 8);
        sViewsWithIds.put(R.id.stop_over_name, 9);
        sViewsWithIds.put(R.id.stop_over_delete, 10);
        sViewsWithIds.put(R.id.slider_content_start_guideline, 11);
    }

    public StopOverItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Passing sIncludes makes mapBindings place a binding, not a View, in slot 1.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }

    private StopOverItemBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 1 is cast to PlaceholderBinding, so the included layout must yield that binding
        // type.
        super(bindingComponent, root, (View) bindings[6], (PlaceholderBinding) bindings[1],
                (View) bindings[5]);
        TextView distanceText = (TextView) bindings[2];
        Guideline startGuideline = (Guideline) bindings[11];
        ImageView deleteIcon = (ImageView) bindings[10];
        ImageView stopOverImage = (ImageView) bindings[7];
        ConstraintLayout imageWithLinesLayout = (ConstraintLayout) bindings[4];
        TextView stopOverName = (TextView) bindings[9];
        ConstraintLayout stopOverView = (ConstraintLayout) bindings[8];
        ConstraintLayout stopOverViewMain = (ConstraintLayout) bindings[3];
        ((ConstraintLayout) bindings[0]).setTag(null);
        // the included layout's binding points back to this one
        ViewDataBinding binding = includedBinding;
        if (binding != null) {
            setContainedBinding(binding);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Runs the included binding's pending work after this binding's flags are cleared, so one
        // executePendingBindings call here also updates the included views.
        includedBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // Queried after the lock is released, so this object's lock is not held while calling into
        // the included binding.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        // The child is invalidated before this rebind is scheduled, so the scheduled pass finds
        // both marked dirty.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
