/*
 * Concrete binding for a map layout that embeds an included search_view under a ConstraintLayout
 * root. The public constructor runs mapBindings over twelve slots. It uses includes to place the
 * search_view binding in slot 1 and viewsWithIds to fill slots 2 to 11, then passes the root and
 * the included binding to ConstraintLayoutIncludeBinding. Each lifecycle method handles this
 * binding's own flag and then forwards to the included binding, so the outer and inner bindings
 * are invalidated, checked and executed together.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.evtetro.sdk.maps.MapView;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class GeoFenceMapBinding extends ConstraintLayoutIncludeBinding {

    /**
     * Sized to the layout's twelve binding slots, the same count passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(12);

    public static final SparseIntArray viewsWithIds;

    // Non-zero while bindings are waiting to be executed
    public long dirtyFlags = -1L;

    static {
        String[] layouts = {"search_view"};
        // Declares that the root at index 0 includes search_view into slot 1. The index, layout id
        // and name arrays are parallel and must stay the same length.
        includes.setIncludes(0, new int[]{1}, new int[]{R.layout.search_view}, layouts);
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.map_view, 2);
        viewsWithIds.put(R.id.evtetroLogo, 3);
        viewsWithIds.put(R.id.geofence_main, 4);
        viewsWithIds.put(R.id.geofence_entry, 5);
        viewsWithIds.put(R.id.main_view_start_guideline, 6);
        viewsWithIds.put(R.id.main_view_end_guideline, 7);
        viewsWithIds.put(R.id.map_bottom_guideline, 8);
        viewsWithIds.put(R.id.search_view_top_guideline, 9);
        viewsWithIds.put(R.id.search_view_bottom_guideline, 10);
        viewsWithIds.put(R.id.geofence_button_top_guideline, 11);
    }

    public GeoFenceMapBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 12, includes, viewsWithIds));
    }

    private GeoFenceMapBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        super(bindingComponent, view, (ConstraintLayout) bindings[0], (SearchListBinding) bindings[1]);
        Guideline geofenceButtonTopGuideline = (Guideline) bindings[11];
        ImageView geofenceEntry = (ImageView) bindings[5];
        ConstraintLayout geofenceMain = (ConstraintLayout) bindings[4];
        Guideline mainViewEndGuideline = (Guideline) bindings[7];
        Guideline mainViewStartGuideline = (Guideline) bindings[6];
        Guideline mapBottomGuideline = (Guideline) bindings[8];
        MapView mapView = (MapView) bindings[2];
        ImageView evtetroLogo = (ImageView) bindings[3];
        Guideline searchViewBottomGuideline = (Guideline) bindings[10];
        Guideline searchViewTopGuideline = (Guideline) bindings[9];
        // Clears the root's tag now that mapBindings has finished reading the layout.
        rootLayout.setTag(null);
        ViewDataBinding binding = includedBinding;
        if (binding != null) {
            // Attaches the included binding as a child of this one. This is skipped if mapping
            // found no include.
            setContainedBinding(binding);
        }
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
        // Flushes the include's pending work in the same pass that cleared this binding's flag.
        includedBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (this.dirtyFlags != 0L) {
                return true;
            }
        }
        // A change that is pending only inside search_view still makes this method return true.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Uses 2 where the single-layout bindings use 1. Any non-zero value counts as pending.
            this.dirtyFlags = 2L;
        }
        // Invalidates the include before requesting the rebind, so both are dirty when the pass
        // runs.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
}
