/*
 * Binds a valet screen that includes a search layout and holds controls for valet activation, an
 * alert image, a timer, a geofence entry and several guidelines. The public constructor maps the
 * views and the included search binding into a seventeen-slot array. The private constructor
 * passes ten of them to EventsBinding, links the include as a contained binding, tags the root and
 * calls invalidateAll. This binding's dirty flag and the included binding move together:
 * invalidateAll marks both, executeBindings clears this one and then flushes the include, and
 * hasPendingBindings returns true if either is pending.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class ValetBinding extends EventsBinding {

    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags = -1L;

    static {
        // Seventeen slots, matching the count given to mapBindings.
        sIncludes = new ViewDataBinding.IncludedLayouts(17);

        final String[] includeLayoutNames = {"search_view"};
        final int[] includeIds = {2};
        final int[] includeLayouts = {R.layout.search_view};
        // The search_view include sits in the root layout (index 0) and fills slot 2, which is why
        // sViewsWithIds skips 2.
        sIncludes.setIncludes(0, includeIds, includeLayouts, includeLayoutNames);

        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.guidance, 1);
        sViewsWithIds.put(R.id.layout_valet_main, 3);
        sViewsWithIds.put(R.id.valet_active_button, 4);
        sViewsWithIds.put(R.id.valet_indicator, 5);
        sViewsWithIds.put(R.id.imageValetAlert, 6);
        sViewsWithIds.put(R.id.layout_timer, 7);
        sViewsWithIds.put(R.id.textValetTimer, 8);
        sViewsWithIds.put(R.id.geofence_main, 9);
        sViewsWithIds.put(R.id.geofence_entry, 10);
        sViewsWithIds.put(R.id.main_view_start_guideline, 11);
        sViewsWithIds.put(R.id.main_view_end_guideline, 12);
        sViewsWithIds.put(R.id.map_bottom_guideline, 13);
        sViewsWithIds.put(R.id.search_view_top_guideline, 14);
        sViewsWithIds.put(R.id.search_view_bottom_guideline, 15);
        sViewsWithIds.put(R.id.geofence_button_top_guideline, 16);
    }

    public ValetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }

    private ValetBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot 2 is the included search layout, read as SearchListBinding. Slot 0, the root, is
        // also passed on as a ConstraintLayout.
        super(bindingComponent, root,
                (Guideline) bindings[16],
                (ImageView) bindings[10],
                (ConstraintLayout) bindings[9],
                (View) bindings[1],
                (RelativeLayout) bindings[7],
                (ConstraintLayout) bindings[3],
                (ConstraintLayout) bindings[0],
                (SearchListBinding) bindings[2],
                (TextView) bindings[8],
                (ConstraintLayout) bindings[4]);
        // Views without a field in the base binding are only type-checked.
        ImageView imageValetAlert = (ImageView) bindings[6];
        Guideline mainViewEndGuideline = (Guideline) bindings[12];
        Guideline mainViewStartGuideline = (Guideline) bindings[11];
        Guideline mapBottomGuideline = (Guideline) bindings[13];
        Guideline searchViewBottomGuideline = (Guideline) bindings[15];
        Guideline searchViewTopGuideline = (Guideline) bindings[14];
        ImageView valetIndicator = (ImageView) bindings[5];
        // Clears the view tag of the base class's rootLayout.
        this.rootLayout.setTag(null);
        // Link the included search binding to this one.
        ViewDataBinding binding = this.includedHd;
        if (binding != null) {
            setContainedBinding(binding);
        }
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Runs after this binding's flag is reset and outside the lock, so the include's pending
        // work is flushed in the same pass.
        includedHd.executePendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Value 2 sets bit 1. hasPendingBindings only checks that the value is nonzero.
            mDirtyFlags = 2L;
        }
        includedHd.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Checked outside the lock, and only after this binding's own flag.
        if (includedHd.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }

}
