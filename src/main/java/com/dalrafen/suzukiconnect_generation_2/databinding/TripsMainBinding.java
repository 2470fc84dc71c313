/*
 * Binds a thirteen-slot trips layout: under root slot 0 sit four included layouts whose bindings
 * fill slots 1 to 4, then a tab layout, a ViewPager2, a RelativeLayout, two guidelines and three
 * plain views. The private constructor passes the nested bindings and widgets to the superclass,
 * links each included binding as contained and registers itself on the root. invalidateAll,
 * executeBindings and hasPendingBindings act on mDirtyFlags under a lock on this and then on all
 * four included bindings. The view model arrives through setTripsViewModel or setVariable with id
 * 3 and is only stored.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripsmain.TripsMainViewModel;

public final class TripsMainBinding extends TripsMainBinding2  {

    public static final ViewDataBinding.IncludedLayouts includes;

    public static final SparseIntArray viewsWithIds;
    static {
        // Include table sized 13 to match the bindings array. Slots 1 to 4 under root slot 0 hold
        // the included layouts, given in the same order as their layout ids and tag names.
        includes = new ViewDataBinding.IncludedLayouts(13);
        includes.setIncludes(0, new int[] {1, 2, 3, 4}, new int[] {R.layout.layout_vehicle_card, R.layout.trips_filter_view, R.layout.driving_analysis_filter_layout, R.layout.trips_download_view}, new String[] {"layout_vehicle_card", "trips_filter_view", "driving_analysis_filter_layout", "trips_download_view"});
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(R.id.tab_layout, 5);
        viewsWithIds.put(R.id.pager, 6);
        viewsWithIds.put(R.id.filter_blur_layout, 7);
        viewsWithIds.put(R.id.tab_start_guideline, 8);
        viewsWithIds.put(R.id.tab_end_guideline, 9);
        viewsWithIds.put(R.id.mergeTripLayout, 10);
        viewsWithIds.put(R.id.tripDetailLayout, 11);
        viewsWithIds.put(R.id.tripSummaryLayout, 12);
    }

    // dirty flag
    public long mDirtyFlags = -1L;

    public TripsMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 13 is one past the highest slot, 12, and matches the include table size.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 13, includes, viewsWithIds));
    }

    private TripsMainBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots 1 to 4 hold nested binding objects built from the include table, not views, hence
        // the binding-class casts.
        super(bindingComponent, root, (DetailsFormBaseBinding) bindings[4], (SignInFormBinding) bindings[3],
                (RelativeLayout) bindings[7], (BaseFilterBinding) bindings[2], (ViewPager2) bindings[6],
                (TabLayout) bindings[5], (RecyclerLayoutBinding2) bindings[1]);
        // Views of the layout that no field keeps are still type-checked
        Guideline tabEndGuideline = (Guideline) bindings[9];
        Guideline tabStartGuideline = (Guideline) bindings[8];
        // These three are kept in superclass fields as plain View, assigned after super returns
        // rather than passed to it.
        mergeTripLayout = (View) bindings[10];
        tripDetailLayout = (View) bindings[11];
        tripSummaryLayout = (View) bindings[12];
        // Each include is linked as contained only if it was mapped; a missing one leaves its
        // field null at this point.
        if (toolbarInclude != null) {
            setContainedBinding(toolbarInclude);
        }
        if (drawerInclude != null) {
            setContainedBinding(drawerInclude);
        }
        if (bottomInclude != null) {
            setContainedBinding(bottomInclude);
        }
        ((ConstraintLayout) bindings[0]).setTag(null);
        if (navInclude != null) {
            setContainedBinding(navInclude);
        }
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setTripsViewModel(TripsMainViewModel viewModel) {
        // Only assigns the field: no dirty bit is set and no rebind is requested.
        tripsViewModel = viewModel;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
        // Flushes the four included bindings in a fixed order after clearing this binding's own
        // flags.
        navInclude.executePendingBindings();
        bottomInclude.executePendingBindings();
        drawerInclude.executePendingBindings();
        toolbarInclude.executePendingBindings();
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
        // Stops at the first included binding that reports pending work.
        if (navInclude.hasPendingBindings()) {
            return true;
        }
        if (bottomInclude.hasPendingBindings()) {
            return true;
        }
        if (drawerInclude.hasPendingBindings()) {
            return true;
        }
        if (toolbarInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // 32 is only compared with zero in this class, so it simply marks work pending.
            mDirtyFlags = 32L;
        }
        navInclude.invalidateAll();
        bottomInclude.invalidateAll();
        drawerInclude.invalidateAll();
        toolbarInclude.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object viewModel) {
        boolean rebindRequired;
        // Id 3 casts the value to TripsMainViewModel and stores it just as setTripsViewModel does,
        // returning true; a wrong type throws ClassCastException and any other id returns false.
        if (3 == variableId) {
            tripsViewModel = (TripsMainViewModel) viewModel;
            rebindRequired = true;
        } else {
            rebindRequired = false;
        }
        return rebindRequired;
    }
}
