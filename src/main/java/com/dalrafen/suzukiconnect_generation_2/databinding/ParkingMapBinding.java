/*
 * Binds the parking map screen, which embeds five included layouts beside a map view, a list and
 * time-range views, and passes each binding step on to the child bindings of those includes.
 * mapBindings uses sIncludes and sViewsWithIds to fill a 20-slot array. The constructor hands the
 * slots to the superclass and registers the included bindings as children. invalidateAll,
 * hasPendingBindings and executeBindings each run over the same five children. This binding's own
 * dirtyFlags only record that a pass is due; no view of this layout receives a model value here.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetro.sdk.maps.MapView;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapPlottingViewModel;

public final class ParkingMapBinding extends ParkingMapScreenBinding {

    /**
     * Describes which slots are filled by inflating other layouts rather than by plain views.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;

    static {
        // Twenty matches the slot count passed to mapBindings; includes at slots 1 to 5 sit
        // inside the root at slot 0.
        sIncludes = new ViewDataBinding.IncludedLayouts(20);
        // Slots 1 and 4 both inflate layout_vehicle_card, which is why the constructor casts both
        // to RecyclerLayoutBinding2.
        sIncludes.setIncludes(
                0,
                new int[]{1, 2, 3, 4, 5},
                new int[]{R.layout.layout_vehicle_card, R.layout.layout_parking_vertical_list, R.layout.parking_search_view, R.layout.layout_vehicle_card, R.layout.sort_parking_fragment},
                new String[]{"layout_vehicle_card", "layout_parking_vertical_list", "parking_search_view", "layout_vehicle_card", "sort_parking_fragment"});

        // Slots 6 to 19 are found by ID; slot 0 is the root, found by its binding tag.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.map_view, 6);
        sViewsWithIds.put(R.id.evtetroLogo, 7);
        sViewsWithIds.put(R.id.rvParkingList, 8);
        sViewsWithIds.put(R.id.main_view_start_guideline, 9);
        sViewsWithIds.put(R.id.main_view_end_guideline, 10);
        sViewsWithIds.put(R.id.search_view_top_guideline, 11);
        sViewsWithIds.put(R.id.search_view_bottom_guideline, 12);
        sViewsWithIds.put(R.id.ivListIcon, 13);
        sViewsWithIds.put(R.id.layoutTimeRange, 14);
        sViewsWithIds.put(R.id.tvTimeRange, 15);
        sViewsWithIds.put(R.id.tvDurationRange, 16);
        sViewsWithIds.put(R.id.layoutVerticalBackground, 17);
        sViewsWithIds.put(R.id.textLocationFetching, 18);
        sViewsWithIds.put(R.id.focus_target, 19);
    }

    /**
     * Starts with every bit set, so the first check reports pending work; invalidateAll then uses
     * 0x40.
     */
    public long dirtyFlags = -1L;

    public ParkingMapBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 20, sIncludes, sViewsWithIds));
    }

    private ParkingMapBinding(
            androidx.databinding.DataBindingComponent bindingComponent,
            View root,
            Object[] bindings) {
        // Slot types must match the includes table: slot 2 is layout_parking_vertical_list as
        // ContentListBinding, slot 3 is parking_search_view as SearchBinding and slot 5 is
        // sort_parking_fragment as FilterSortLayoutBinding.
        super(bindingComponent, root,
                (RecyclerLayoutBinding2) bindings[1],
                (ImageView) bindings[13],
                (FilterSortLayoutBinding) bindings[5],
                (ConstraintLayout) bindings[14],
                (ConstraintLayout) bindings[17],
                (ContentListBinding) bindings[2],
                (MapView) bindings[6],
                (SearchBinding) bindings[3],
                (ConstraintLayout) bindings[0],
                (RecyclerView) bindings[8],
                (TextView) bindings[18],
                (TextView) bindings[16],
                (RecyclerLayoutBinding2) bindings[4]
        );
        // setContainedBinding makes each included binding a child of this one, and the null checks
        // skip any include the superclass field does not hold.
        if (toolbarBinding != null) {
            setContainedBinding(toolbarBinding);
        }
        if (layoutFilterSortList != null) {
            setContainedBinding(layoutFilterSortList);
        }
        if (parkingListBinding != null) {
            setContainedBinding(parkingListBinding);
        }
        if (mapBottomSheetBinding != null) {
            setContainedBinding(mapBottomSheetBinding);
        }
        emptyStateLayout.setTag(null);
        // focus_target sits at slot 19 and is assigned here rather than passed to the superclass
        // constructor.
        focusTarget = (View) bindings[19];
        if (footerBinding != null) {
            setContainedBinding(footerBinding);
        }
        setRootTag(root);

        invalidateAll();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // The children are invalidated too, so one call marks the whole screen for rebinding
            // before a single rebind is requested.
            dirtyFlags = 0x40L;
        }
        toolbarBinding.invalidateAll();
        parkingListBinding.invalidateAll();
        mapBottomSheetBinding.invalidateAll();
        footerBinding.invalidateAll();
        layoutFilterSortList.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        // This binding's own flags are checked first, then each child in turn, and the check stops
        // at the first one with pending work.
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        if (parkingListBinding.hasPendingBindings()) {
            return true;
        }
        if (mapBottomSheetBinding.hasPendingBindings()) {
            return true;
        }
        if (footerBinding.hasPendingBindings()) {
            return true;
        }
        if (layoutFilterSortList.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        // Id 3 is accepted and cast to ParkingMapPlottingViewModel, so a wrong type throws
        // ClassCastException; other ids return false.
        if (3 == variableId) {
            ParkingMapPlottingViewModel viewModel = (ParkingMapPlottingViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void bindViews() {}

    @Override
    public final void executeBindings() {
        // The flags are cleared under the lock before the children run, so an invalidation that
        // arrives during their passes sets fresh bits for another pass.
        synchronized (this) {
            this.dirtyFlags = 0;
        }

        // The children run their pending work in this fixed order, after this binding's own flags
        // are cleared.
        toolbarBinding.executePendingBindings();
        parkingListBinding.executePendingBindings();
        mapBottomSheetBinding.executePendingBindings();
        footerBinding.executePendingBindings();
        layoutFilterSortList.executePendingBindings();
    }

}
