/*
 * Holds final references to a screen with a MapView, map and list containers, an empty-state
 * layout, a RecyclerView and two texts. Nested bindings cover the toolbar, footer, filter and
 * sort, list and bottom-sheet layouts. parkingListBinding is typed as ContentListBinding, the base
 * of ParkingTimeRangeBinding. The concrete subclass supplies the views, may set focusTarget, and
 * implements bindViews.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.evtetro.sdk.maps.MapView;

public abstract class ParkingMapScreenBinding extends ViewDataBinding {
    public final RecyclerLayoutBinding2 toolbarBinding;

    public final ImageView imageView;

    public final FilterSortLayoutBinding layoutFilterSortList;

    public final ConstraintLayout mapContainer;

    public final ConstraintLayout listContainer;

    public final ContentListBinding parkingListBinding;

    /**
     * Held as the SDK's MapView type, so callers reach its map methods without a cast.
     */
    public final MapView mapView;

    public final SearchBinding mapBottomSheetBinding;

    public final ConstraintLayout emptyStateLayout;

    public final RecyclerView parkingRecyclerView;

    public final TextView titleText;

    public final TextView subtitleText;

    public final RecyclerLayoutBinding2 footerBinding;

    /** Focusable view that takes the focus off the search field; set by the subclass that maps it. */
    public View focusTarget;

    /**
     * toolbarBinding and footerBinding share the type RecyclerLayoutBinding2, so only their
     * position in this argument list tells them apart.
     */
    public ParkingMapScreenBinding(
            Object _bindingComponent,
            View _root,
            RecyclerLayoutBinding2 toolbarBinding,
            ImageView imageView,
            FilterSortLayoutBinding layoutFilterSortList,
            ConstraintLayout mapContainer,
            ConstraintLayout listContainer,
            ContentListBinding parkingListBinding,
            MapView mapView,
            SearchBinding mapBottomSheetBinding,
            ConstraintLayout emptyStateLayout,
            RecyclerView parkingRecyclerView,
            TextView titleText,
            TextView subtitleText,
            RecyclerLayoutBinding2 footerBinding) {

        super(5, _root, _bindingComponent);

        this.toolbarBinding = toolbarBinding;
        this.imageView = imageView;
        this.layoutFilterSortList = layoutFilterSortList;
        this.mapContainer = mapContainer;
        this.listContainer = listContainer;
        this.parkingListBinding = parkingListBinding;
        this.mapView = mapView;
        this.mapBottomSheetBinding = mapBottomSheetBinding;
        this.emptyStateLayout = emptyStateLayout;
        this.parkingRecyclerView = parkingRecyclerView;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.footerBinding = footerBinding;
    }

    /**
     * This class gives no default; the concrete subclass provides it.
     */
    public abstract void bindViews();
}
