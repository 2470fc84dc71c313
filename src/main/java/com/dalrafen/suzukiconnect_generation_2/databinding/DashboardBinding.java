/*
 * Binds the dashboard layout, which includes a car-status layout as a child binding. The static
 * tables tell mapBindings that the view in slot 0 includes that layout at slot 2 and which ids
 * land in slots 3–10. The constructor wires the resulting views and the child binding into the
 * superclass. invalidateAll, hasPendingBindings and executeBindings each act on this binding's
 * flag first and then on the child, so the two are invalidated, checked and rebound together.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

public final class DashboardBinding extends MainContentBinding {

    /**
     * Sized to 11 to match the 11-slot array given to mapBindings; only slot 0 declares an
     * include.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes = new ViewDataBinding.IncludedLayouts(11);
    public static final SparseIntArray sViewsWithIds;
    public long dirtyFlags = -1L;

    static {
        String[] includedLayouts = {"fragment_dashboard_car_status_view"};
        // Slot 0 includes fragment_dashboard_car_status_view, and its binding is stored in slot 2.
        // The three arrays are parallel, with one entry per include, so adding an include means
        // extending all three.
        sIncludes.setIncludes(0, new int[]{2}, new int[]{com.dalrafen.suzukiconnect_generation_2.R.layout.fragment_dashboard_car_status_view}, includedLayouts);
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.click_here_animation, 3);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.dashboard_fragment_container, 4);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.details_view_guideline, 5);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.fragment_top_guideline, 6);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.layoutDashboardDummyBG, 7);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.layoutProgress, 8);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.progressDashboard, 9);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.textLoader, 10);
    }

    public DashboardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }

    /**
     * Slots 3, 5, 6 and 9 are mapped by id but passed to no field. Slot 1 is not in the id table,
     * yet it is cast and handed on as a ConstraintLayout.
     */
    private DashboardBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (FragmentContainerView) bindings[4]
                , (ConstraintLayout) bindings[0]
                , (CarStatusBindingBase) bindings[2]
                , (ConstraintLayout) bindings[7]
                , (ConstraintLayout) bindings[1]
                , (ConstraintLayout) bindings[8]
                , (TextView) bindings[10]
        );
        this.contentLayout.setTag(null);
        ViewDataBinding includedBinding = includedContent;
        // Registers a non-null child as contained by this binding, which routes the child's rebind
        // requests through this one.
        if (includedBinding != null) {
            setContainedBinding(includedBinding);
        }
        this.emptyLayout.setTag(null);
        root.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void setViewModel() {}

    @Override
    public final void executeBindings() {
        // This layout binds nothing itself, so the pass only clears its own flags and then has the
        // child apply whatever it has pending.
        synchronized (this) {
            dirtyFlags = 0L;
        }
        includedContent.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // The child is asked only when this binding's own flags are clear; either source makes the
        // answer true.
        if (includedContent.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Sets only bit 2 (value 0x4), so hasPendingBindings stays true until the next
            // executeBindings clears it.
            dirtyFlags = 0x4L;
        }
        // The child must be invalidated before requestRebind schedules the bind, so that one pass covers
        // both.
        includedContent.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only id 3 is accepted. The value is cast to DashBoardViewModel, which throws
        // ClassCastException for any other type while null passes the cast. The value is then
        // dropped without being stored. Any other id returns false.
        if (3 == variableId) {
            com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardViewModel viewModel = (com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardViewModel) variable;
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
