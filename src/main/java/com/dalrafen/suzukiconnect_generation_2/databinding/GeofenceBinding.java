/*
 * Binds a geofence layout: mapBindings collects twelve slots, including one included search
 * layout, and the private constructor hands chosen slots to the superclass and registers the
 * binding on the root view. Pending work is tracked in mDirtyFlags under a lock on this.
 * invalidateAll sets it and requests a rebind, executeBindings clears it and flushes the included
 * binding, and hasPendingBindings reads it before asking the included binding. setVariable stores
 * nothing.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.evtetro.sdk.geofence.ui.views.GeoFenceView;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class GeofenceBinding extends GeoFenceBinding  {

    public static final ViewDataBinding.IncludedLayouts includes;

    public static final SparseIntArray viewsWithIds;
    static {
        includes = new ViewDataBinding.IncludedLayouts(12);
        // The included search_view layout sits inside the view at slot 1 and its binding goes to
        // slot 2, which is why the constructor casts bindings[1] to ConstraintLayout and
        // bindings[2] to SearchListBinding.
        includes.setIncludes(1, new int[] {2}, new int[] {R.layout.search_view}, new String[] {"search_view"});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.geofence_view, 3);
        viewsWithIds.put(R.id.geofence_main, 4);
        viewsWithIds.put(R.id.geofence_entry, 5);
        viewsWithIds.put(R.id.main_view_start_guideline, 6);
        viewsWithIds.put(R.id.main_view_end_guideline, 7);
        viewsWithIds.put(R.id.map_bottom_guideline, 8);
        viewsWithIds.put(R.id.search_view_top_guideline, 9);
        viewsWithIds.put(R.id.search_view_bottom_guideline, 10);
        viewsWithIds.put(R.id.geofence_button_top_guideline, 11);
    }

    // dirty flag
    public long mDirtyFlags = -1L;

    public GeofenceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 12 is one more than the highest slot used, 11, so the array covers slots 0 to 11; the
        // include table is built with the same size.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 12, includes, viewsWithIds));
    }

    private GeofenceBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (Guideline) bindings[11], (ImageView) bindings[5],
                (ConstraintLayout) bindings[4], (GeoFenceView) bindings[3], (ConstraintLayout) bindings[0],
                (SearchListBinding) bindings[2]);
        // Views of the layout that no field keeps are still type-checked
        Guideline mainViewEndGuideline = (Guideline) bindings[7];
        Guideline mainViewStartGuideline = (Guideline) bindings[6];
        Guideline mapBottomGuideline = (Guideline) bindings[8];
        Guideline searchViewBottomGuideline = (Guideline) bindings[10];
        Guideline searchViewTopGuideline = (Guideline) bindings[9];
        this.buttonContainer.setTag(null);
        ((ConstraintLayout) bindings[1]).setTag(null);
        if (contentInclude != null) {
            setContainedBinding(contentInclude);
        }
        root.setTag(R.id.dataBinding, this);
        // Marks everything dirty and requests a rebind, so executeBindings runs on a later frame
        // rather than inside the constructor.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clears the flags under the same lock that hasPendingBindings and invalidateAll take,
        // then lets the included search layout run its own pending bindings.
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        contentInclude.executePendingBindings();
    }

    /**
     * @return true if at least one binding has any pending rebindings
     */
    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0L) {
                return true;
            }
        }
        // The included binding is asked outside the lock, and only when this binding's own flags
        // are already zero.
        if (contentInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 2L;
        }
        contentInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object viewModel) {
        // Returns true for every id and keeps nothing, so a caller is told that any variable was
        // taken.
        return true;
    }
}
