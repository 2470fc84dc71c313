/*
 * Binds the trip planning screen, which nests three included layouts, and keeps their pending work
 * in step with its own. mapBindings fills an 11-slot array: slot 0 is the root, slots 1 and 2 hold
 * the flipper and coordinator layout, slots 3 to 5 receive the included bindings, and VIEW_IDS
 * places slots 6 to 10. invalidateAll, executeBindings and hasPendingBindings each act on this
 * binding and then on bottomSheetLayout, poiListLayout and poiDetailsLayout, always in that order.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;
import android.widget.ViewFlipper;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripplanning.TripPlanningViewModelGen3;

public final class TripPlanningBinding extends FlipperScreenBinding {

    public static final ViewDataBinding.IncludedLayouts INCLUDES;

    static {
        INCLUDES = new ViewDataBinding.IncludedLayouts(11);
        // The flipper in slot 1 holds two includes whose bindings go in slots 4 and 5; the
        // coordinator layout in slot 2 holds one include, placed in slot 3.
        INCLUDES.setIncludes(1,
                new int[]{4, 5},
                new int[]{R.layout.fragment_poi_selection_view, R.layout.selected_poi_detailed_view},
                new String[]{"fragment_poi_selection_view", "selected_poi_detailed_view"});
        INCLUDES.setIncludes(2,
                new int[]{3},
                new int[]{R.layout.trip_planning_bottom_slider_gen_three},
                new String[]{"trip_planning_bottom_slider_gen_three"});
    }

    public static final SparseIntArray VIEW_IDS;

    static {
        VIEW_IDS = new SparseIntArray();
        VIEW_IDS.put(R.id.trip_planning_view, 6);
        VIEW_IDS.put(R.id.bottom_view, 7);
        VIEW_IDS.put(R.id.separator, 8);
        VIEW_IDS.put(R.id.btn_save_trip, 9);
        VIEW_IDS.put(R.id.start_navigation, 10);
    }

    public long dirtyFlags = -1L;

    public TripPlanningBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 11, INCLUDES, VIEW_IDS));
    }

    private TripPlanningBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] views) {
        // The include bindings in slots 4, 5 and 3 reach the superclass cast to
        // CoordinatorRecyclerBinding, DualCardBinding and HeaderListBinding.
        super(bindingComponent, view, (ConstraintLayout) views[7], (Button) views[9],
                (CoordinatorRecyclerBinding) views[4], (DualCardBinding) views[5],
                (View) views[8], (TextView) views[10], (HeaderListBinding) views[3],
                (ConstraintLayout) views[0], (ViewFlipper) views[1]);

        ConstraintLayout tripPlanningView = (ConstraintLayout) views[6];
        CoordinatorLayout coordinatorLayout = ((CoordinatorLayout) views[2]);
        coordinatorLayout.setTag(null);


        // Each included binding keeps a reference to this containing binding
        ViewDataBinding poiSelectionBinding = poiListLayout;
        if (poiSelectionBinding != null) {
            setContainedBinding(poiSelectionBinding);
        }
        ViewDataBinding poiDetailBinding = poiDetailsLayout;
        if (poiDetailBinding != null) {
            setContainedBinding(poiDetailBinding);
        }
        ViewDataBinding bottomSliderBinding = bottomSheetLayout;
        if (bottomSliderBinding != null) {
            setContainedBinding(bottomSliderBinding);
        }
        contentLayout.setTag(null);
        viewAnimator.setTag(null);
        // Registers this binding on the root so DataBindingUtil.getBinding(view) returns it.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
        // Own flags are cleared before the includes run, so each include flushes its own pending
        // changes in this same pass.
        bottomSheetLayout.executePendingBindings();
        poiListLayout.executePendingBindings();
        poiDetailsLayout.executePendingBindings();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Returns true at the first include with pending work, so the includes after it are not
        // asked.
        if (bottomSheetLayout.hasPendingBindings())
            return true;
        if (poiListLayout.hasPendingBindings())
            return true;
        if (poiDetailsLayout.hasPendingBindings())
            return true;
        return false;
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (3 == variableId) {
            // Only id 3 returns true; other ids return false.
            TripPlanningViewModelGen3 viewModel = (TripPlanningViewModelGen3) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 16L;
        }
        // Each include is invalidated before requestRebind so the scheduled pass rebinds all of
        // them along with this one.
        bottomSheetLayout.invalidateAll();
        poiListLayout.invalidateAll();
        poiDetailsLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public void refreshViews() {
    }
}
