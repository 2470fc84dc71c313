/*
 * Binds a map screen layout that contains one included layout. The static includedLayouts record
 * tells mapBindings that the root slot holds an include of driver_insight_filter_view at slot 1,
 * so bindings[1] arrives as that include's binding object, and slots 2 to 6 come from viewIdMap.
 * Each dirty-flag operation is mirrored onto the included binding, includedToolbar: invalidateAll
 * invalidates it, hasPendingBindings consults it, and executeBindings runs its pending bindings,
 * so both refresh in the same pass.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.viewmodels.driverinsight.DriverInsightViewModel;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class MapScreenBinding extends MapLayoutBinding  {

    /**
     * Sized 7 to match the slot count later passed to mapBindings.
     */
    public static final ViewDataBinding.IncludedLayouts includedLayouts = new ViewDataBinding.IncludedLayouts(7);


    public static final SparseIntArray viewIdMap;

    static {
        // Index 0 is the root slot; the three arrays give the include's slot (1), its layout
        // resource and its tag name in matching positions.
        includedLayouts.setIncludes(0,
            new int[] {1},
            new int[]{
                com.dalrafen.suzukiconnect_generation_2.R.layout.driver_insight_filter_view
                },
            new String[] {"driver_insight_filter_view"}
            );
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.map_view, 2);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.evtetroLogo, 3);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.map_collapse_layout, 4);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.map_collapse, 5);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.filter_blur_layout, 6);
    }

    /**
     * -1 leaves every bit set until executeBindings.
     */
    public long dirtyFlags = -1;

    public MapScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 7 slots: 0 for the root, 1 for the include, 2 to 6 from viewIdMap.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, includedLayouts, viewIdMap));
    }
    private MapScreenBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.RelativeLayout) bindings[6]
            , (com.dalrafen.suzukiconnect_generation_2.databinding.GeofenceListBinding) bindings[1]
            , (android.widget.ImageView) bindings[5]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.evtetro.sdk.maps.MapView) bindings[2]
            );
        android.widget.ImageView evtetroLogo = (android.widget.ImageView) bindings[3];
        // Link the included layout's binding to this one
        ViewDataBinding binding = this.includedToolbar;
        if (binding != null) {
            // Skipped when the include is null.
            setContainedBinding(binding);
        }
        ((androidx.constraintlayout.widget.ConstraintLayout) bindings[0]).setTag(null);

        root.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindingActions() {}

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the include counts as pending here even when this binding's own flags
        // are 0.
        if (includedToolbar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // 4L is binary 100, so only bit 2 is set.
                dirtyFlags = 4L;
        }
        // Invalidated before requestRebind, so the include is already dirty when the rebind runs.
        includedToolbar.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object baseViewModel) {
        switch (localFieldId) {
        // Only id 3 is accepted; a non-null value that is not a DriverInsightViewModel throws
        // ClassCastException, and any other id returns false.
        case 3 :
            DriverInsightViewModel viewModel = (DriverInsightViewModel) baseViewModel;
            return true;
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.dirtyFlags = 0;
        }
        // Clears this binding's flags, then calls executePendingBindings on the include.
        includedToolbar.executePendingBindings();
    }

}
