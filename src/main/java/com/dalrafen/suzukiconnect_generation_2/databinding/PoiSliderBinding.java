/*
 * Binds a sliding panel layout inside a CoordinatorLayout, with a header text, an exit control, a
 * notch and a RecyclerView list. mapBindings fills a 10-slot array by id. The private constructor
 * passes seven slots to the parent in its parameter order, clears the root's tag and registers
 * itself, then calls invalidateAll to mark itself pending. No expressions are evaluated, so the
 * dirty flag is only set, read and cleared.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class PoiSliderBinding extends com.dalrafen.suzukiconnect_generation_2.databinding.CoordinatorRecyclerBinding {

    /**
     * Slot 0 has no entry; it is the CoordinatorLayout root that the parent receives sixth.
     */
    public static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Starts at -1 so the binding reads as pending until invalidateAll sets it to 1.
     */
    public long mDirtyFlags = -1L;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.slideView, 1);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.notch_view, 2);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.slider_header_view, 3);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.charging_point_txt, 4);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.exit_poi_selection_layout, 5);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.exit_poi_selection, 6);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.poi_list, 7);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.slider_content_start_guideline_header, 8);
                sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.slider_content_end_guideline_header, 9);
    }
    
    public PoiSliderBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root) {
        // Size 10 is the highest slot, 9, plus one.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private PoiSliderBinding(androidx.databinding.DataBindingComponent bindingComponent, android.view.View root, Object[] bindings) {
        // Each cast must match the view class in the layout or construction throws
        // ClassCastException; for example, slot 7 must be a RecyclerView.
        super(bindingComponent, root
            , (android.widget.TextView) bindings[4]
            , (android.widget.ImageView) bindings[6]
            , (android.widget.RelativeLayout) bindings[5]
            , (android.widget.LinearLayout) bindings[2]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (androidx.coordinatorlayout.widget.CoordinatorLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            );
        this.coordinatorLayout.setTag(null);
        // register this binding on its root view
        root.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0L;
        }
    }
    
    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // With the flag at 1 after invalidateAll, this returns true until executeBindings
            // zeroes it.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    
    @Override
    public final void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 1L;
        }
        super.requestRebind();
    }
    
    @Override
    public final boolean setVariable(int variableId, Object variable)  {
        // Returns true for any variable id without storing the value.
        boolean variableSet = true;
            return variableSet;
    }
}
