/*
 * Binds a trip-planning stopover row that includes two child layouts, an out-of-range item and an
 * add-stopover item, alongside views for the lines, image, name, reorder and delete controls. The
 * public constructor maps the views and both included bindings into a sixteen-slot array. The
 * private constructor hands the two includes and the top and bottom lines to DualViewBinding,
 * links each include as a contained binding, tags the root and calls invalidateAll. invalidateAll,
 * executeBindings and hasPendingBindings each act first on this binding's own flag and then on
 * plainLayout and baseLayout, so a rebind here also drives both children.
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

public final class StopOverBinding extends DualViewBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // Sized 16 to match the slot count that mapBindings receives below.
        sIncludes = new ViewDataBinding.IncludedLayouts(16);

        final String[] includeLayoutNames = {"trip_planning_out_of_range_item_gen_three", "trip_planning_add_stopover_item"};
        final int[] includeIds = {1, 2};
        final int[] includeLayouts = {R.layout.trip_planning_out_of_range_item_gen_three, R.layout.trip_planning_add_stopover_item};
        // Index 0 places these includes in the root layout. The first name and layout fill slot 1
        // and the second fill slot 2, so the out-of-range item lands in bindings[1] and the
        // add-stopover item in bindings[2].
        sIncludes.setIncludes(0, includeIds, includeLayouts, includeLayoutNames);

        // The plain views take slots 3 to 15, after the two include slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.stop_over_view_main, 3);
        sViewsWithIds.put(R.id.distance, 4);
        sViewsWithIds.put(R.id.stop_over_image_with_lines, 5);
        sViewsWithIds.put(R.id.top_line, 6);
        sViewsWithIds.put(R.id.stop_over_image, 7);
        sViewsWithIds.put(R.id.bottom_line, 8);
        sViewsWithIds.put(R.id.stop_over_view, 9);
        sViewsWithIds.put(R.id.stop_over_reorder, 10);
        sViewsWithIds.put(R.id.stop_over_name, 11);
        sViewsWithIds.put(R.id.stop_over_delete, 12);
        sViewsWithIds.put(R.id.ivAddStop, 13);
        sViewsWithIds.put(R.id.tv_out_of_range, 14);
        sViewsWithIds.put(R.id.slider_content_start_guideline, 15);
    }

    public StopOverBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, sIncludes, sViewsWithIds));
    }

    private StopOverBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is read as LayoutBaseBinding and slot 1 as PlainBinding, matching the include
        // order above. Slot 8 is the bottom line and slot 6 the top line.
        super(bindingComponent, root,
                (LayoutBaseBinding) bindings[2],
                (View) bindings[8],
                (PlainBinding) bindings[1],
                (View) bindings[6]);
        // Views without a field in the base binding are only type-checked.
        TextView distanceText = (TextView) bindings[4];
        ImageView addStopIcon = (ImageView) bindings[13];
        Guideline sliderContentStartGuideline = (Guideline) bindings[15];
        ImageView stopOverDelete = (ImageView) bindings[12];
        ImageView stopOverImage = (ImageView) bindings[7];
        ConstraintLayout stopOverImageWithLines = (ConstraintLayout) bindings[5];
        TextView stopOverName = (TextView) bindings[11];
        ImageView stopOverReorder = (ImageView) bindings[10];
        ConstraintLayout stopOverView = (ConstraintLayout) bindings[9];
        ConstraintLayout stopOverViewMain = (ConstraintLayout) bindings[3];
        TextView outOfRangeText = (TextView) bindings[14];
        // Link the included bindings to this one.
        ViewDataBinding binding = this.baseLayout;
        if (binding != null) {
            // Registers the include as a child of this binding, the same way the data binding
            // library links included layouts.
            setContainedBinding(binding);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        ViewDataBinding binding1 = this.plainLayout;
        if (binding1 != null) {
            setContainedBinding(binding1);
        }
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // This binding's own flag is cleared first. Then each child runs its own pending bindings,
        // plainLayout before baseLayout.
        plainLayout.executePendingBindings();
        baseLayout.executePendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 2 (value 4) is this binding's own flag. invalidateAll then cascades to both includes.
            mDirtyFlags = 4L;
        }
        // Both children are invalidated before requestRebind, so they are already dirty when the
        // rebind is scheduled.
        plainLayout.invalidateAll();
        baseLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports dirty if it or either child has pending work, checking the children in the same
        // order as invalidateAll.
        if (plainLayout.hasPendingBindings()) {
            return true;
        }
        if (baseLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

}
