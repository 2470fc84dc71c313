/*
 * Binds a geofence-creation screen made of a ViewSwitcher, three containers holding included
 * layouts, and id-mapped views. The static tables tell mapBindings which of the 16 slots get the
 * five included layout bindings and which get plain views. The constructor passes those slots to
 * the superclass and registers each included binding as a child. executeBindings,
 * hasPendingBindings and invalidateAll act on this binding's own dirty flag and then forward to
 * all five included bindings, so the tree is refreshed, queried or invalidated together.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.geofence.creategeofence.GeofenceCreateViewModel;

public final class GeofenceCreateBinding2 extends SwitcherContentBinding {
    /**
     * 16 slots, matching the count passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts INCLUDES = new ViewDataBinding.IncludedLayouts(16);

    /**
     * Maps view ids to slots 9 to 15. It is filled in the static block, after INCLUDES is created,
     * so both tables are complete before any constructor reads them.
     */
    public static final SparseIntArray VIEW_IDS;

    public long mDirtyFlags;

    public GeofenceCreateBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 16, INCLUDES, VIEW_IDS));
    }

    private GeofenceCreateBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[9], (ImageView) bindings[12], (AbstractSettingsFormBinding) bindings[8], (ConstraintLayout) bindings[10], (ConstraintLayout) bindings[3], (SettingsFormBinding) bindings[7], (TripParametersBinding) bindings[6], (ConstraintLayout) bindings[0], (AppBarBinding) bindings[5], (GeoFenceBinding) bindings[4], (ViewSwitcher) bindings[2]);
        // Starts fully dirty until executeBindings clears the flags.
        this.mDirtyFlags = -1L;

        // These casts only check the view types at slots 11 and 13 to 15; the references are not
        // kept.
        TextView addGeofenceTitle = (TextView) bindings[11];
        Guideline mainViewEndGuideline = (Guideline) bindings[14];
        Guideline mainViewStartGuideline = (Guideline) bindings[13];
        Guideline mainViewTopGuideline = (Guideline) bindings[15];
        // Link each included layout's binding to this parent binding
        ViewDataBinding binding = this.headerSection;
        // Slots 4 to 8 hold the included bindings, and each non-null one is made a child of this
        // binding so its rebind requests go through this parent.
        if (binding != null) {
            setContainedBinding(binding);
        }

        ((ConstraintLayout) bindings[3]).setTag(null);
        binding = this.toolbarSection;
        if (binding != null) {
            setContainedBinding(binding);
        }

        ((ConstraintLayout) bindings[1]).setTag((Object) null);
        binding = this.statusSection;
        if (binding != null) {
            setContainedBinding(binding);
        }

        ((ConstraintLayout) bindings[0]).setTag(null);
        binding = this.contentLayout;
        if (binding != null) {
            setContainedBinding(binding);
        }

        binding = this.bottomSection;
        if (binding != null) {
            setContainedBinding(binding);
        }

        ((ViewSwitcher) bindings[2]).setTag((Object) null);
        // Tagging the root with this binding lets a later lookup on the root view return this
        // instance instead of binding again.
        root.setTag(R.id.dataBinding, this);

        this.invalidateAll();
    }

    @Override
    public final void refreshBindings() {
    }

    @Override
    public final void executeBindings() {
        // Own flags are cleared first, then each included binding flushes its pending work in this
        // fixed order. All five included bindings must be present.
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        this.toolbarSection.executePendingBindings();
        this.statusSection.executePendingBindings();
        this.headerSection.executePendingBindings();
        this.bottomSection.executePendingBindings();
        this.contentLayout.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        // Checking short-circuits: non-zero own flags return true without asking the children;
        // otherwise the first included binding with pending work ends the check. Right after
        // construction the flags are 64, so this is true until executeBindings runs.
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }
        if (this.toolbarSection.hasPendingBindings()) {
            return true;
        } else if (this.statusSection.hasPendingBindings()) {
            return true;
        } else if (this.headerSection.hasPendingBindings()) {
            return true;
        } else if (this.bottomSection.hasPendingBindings()) {
            return true;
        } else {
            return this.contentLayout.hasPendingBindings();
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Bit 6 (value 64) marks this binding dirty and replaces the constructor's -1 before
            // the constructor returns.
            this.mDirtyFlags = 64L;
        }
        // Each included binding is invalidated before requestRebind, so the next bind pass finds
        // all five dirty.
        this.toolbarSection.invalidateAll();
        this.statusSection.invalidateAll();
        this.headerSection.invalidateAll();
        this.bottomSection.invalidateAll();
        this.contentLayout.invalidateAll();
        this.requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean handled = false;
        // Only id 3 is handled. A non-null value that is not a GeofenceCreateViewModel throws
        // ClassCastException, and other ids return false.
        if (3 == variableId) {
            GeofenceCreateViewModel viewModel = (GeofenceCreateViewModel) variable;
            handled = true;
        }

        return handled;
    }

    static {
        String[] firstLayouts = {"geofence_map_search_view", "recenter_gps_btn_lyt"};
        // Included layouts under the view in slot 1 take slots 4 and 5, those under slot 2 take
        // slot 6, and those under slot 3 take slots 7 and 8. The layout ids and names line up by
        // position with those slots.
        INCLUDES.setIncludes(1, new int[]{4, 5},
                new int[]{R.layout.geofence_map_search_view, R.layout.recenter_gps_btn_lyt}, firstLayouts);
        String[] secondLayouts = {"pager_add_geofence"};
        INCLUDES.setIncludes(2, new int[]{6}, new int[]{R.layout.pager_add_geofence}, secondLayouts);
        String[] thirdLayouts = {"pager_submit_geofence", "fragment_geofence_scheduling"};
        INCLUDES.setIncludes(3, new int[]{7, 8},
                new int[]{R.layout.pager_submit_geofence, R.layout.fragment_geofence_scheduling}, thirdLayouts);
        SparseIntArray sparseIntArray = VIEW_IDS = new SparseIntArray();
        sparseIntArray.put(R.id.bottom_view, 9);
        sparseIntArray.put(R.id.geofence_create_main, 10);
        sparseIntArray.put(R.id.add_geofence_title, 11);
        sparseIntArray.put(R.id.cancel_add_geofence, 12);
        sparseIntArray.put(R.id.main_view_start_guideline, 13);
        sparseIntArray.put(R.id.main_view_end_guideline, 14);
        sparseIntArray.put(R.id.main_view_top_guideline, 15);
    }
}
