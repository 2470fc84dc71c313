/*
 * Binds a location-sharing screen of buttons, radio options, an hours field and lists to the
 * parent class's fields. mapBindings fills 27 slots from the id table and one include, and the
 * constructor passes 21 of them up. It then clears tags on two section layouts and registers
 * toolbarBinding as a nested binding. invalidateAll, hasPendingBindings and executeBindings share
 * mDirtyFlags under the instance lock, and each forwards to toolbarBinding.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class ShareLocationBinding extends TripEditFormBinding  {

    @Nullable
    public static final androidx.databinding.ViewDataBinding.IncludedLayouts
            sIncludes0;
    @Nullable
    public static final android.util.SparseIntArray sViewsWithIds;

    static {
        // Size 27 equals the slot count. setIncludes(1, {2}, ...) places the
        // geofence_shimmer_layout include inside the view in slot 1 and its binding in slot 2, so
        // slot 2 holds a binding, not a view.
        sIncludes0 =
                new androidx.databinding.ViewDataBinding.IncludedLayouts(27);
        sIncludes0.setIncludes(1, new int[]{2}, new int[]{com.dalrafen.suzukiconnect_generation_2.R.layout.geofence_shimmer_layout}, new String[]{"geofence_shimmer_layout"});
        // Ids map to slots 3 to 26, which is 24 entries, and slots 0 to 2 go to the root, the
        // include host and the include. The highest index is therefore 26, which is why
        // mapBindings gets 27. Adding an id means using slot 27 and raising both counts.
        sViewsWithIds =
                new android.util.SparseIntArray();
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.slide_view_main, 3);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.share_view_main, 4);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.notch_view, 5);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.share_car_location_tv, 6);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.close_location_sharing_view, 7);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.btn_cl, 8);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.location_btn, 9);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.time_btn, 10);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.trip_btn, 11);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.details_cl, 12);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.location_cl, 13);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.time_cl, 14);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.share_location_by_time_tv, 15);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.hours_et, 16);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.current_trip_cl, 17);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.both_trip_cl, 18);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.point_rg, 19);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.sp_rb, 20);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.cp_rb, 21);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.share_btn, 22);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.listView, 23);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.currently_sharing_tv, 24);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.shared_location_rv, 25);
        sViewsWithIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.imageCrossNoData, 26);
    }

    public ShareLocationBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 27, sIncludes0, sViewsWithIds));
    }
    /**
     * Slots are cast in the parent constructor's parameter order, not slot order: the list begins
     * 18, 7, 21 and passes the root in slot 0 sixteenth. A slot whose object is not of the cast
     * type fails here with ClassCastException.
     */
    private ShareLocationBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[18]
                , (android.widget.ImageView) bindings[7]
                , (android.widget.RadioButton) bindings[21]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[17]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
                , (com.dalrafen.suzukiconnect_generation_2.databinding.ShimmerImageBinding) bindings[2]
                , (android.widget.EditText) bindings[16]
                , (android.widget.ImageView) bindings[26]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[23]
                , (android.widget.Button) bindings[9]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[13]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.RadioGroup) bindings[19]
                , (android.widget.Button) bindings[22]
                , (androidx.recyclerview.widget.RecyclerView) bindings[25]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[3]
                , (android.widget.RadioButton) bindings[20]
                , (android.widget.Button) bindings[10]
                , (androidx.constraintlayout.widget.ConstraintLayout) bindings[14]
                , (android.widget.Button) bindings[11]
        );
        // toolbarBinding is registered as contained so its rebind requests go through this
        // binding. The tag clears around it only touch views.
        this.secondSectionLayout.setTag(null);
        setContainedBinding(this.toolbarBinding);
        this.fifthSectionLayout.setTag(null);
        // Storing this binding on the root under the dataBinding tag key lets
        // DataBindingUtil.getBinding(root) return it. invalidateAll then requests the first bind.
        root.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        invalidateAll();
    }


    /**
     * Uses bit 0x2 and invalidates toolbarBinding before requesting the rebind, so one scheduled
     * pass covers both.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x2L;
        }
        toolbarBinding.invalidateAll();
        requestRebind();
    }

    /**
     * Own flags are read under the lock, and toolbarBinding is asked after the lock is released,
     * so pending work in either one reports true.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        if (toolbarBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Flags are cleared first, then executeBindingsOn runs toolbarBinding's pending bindings. An
     * invalidation during that run sets a new bit rather than being wiped.
     */
    @Override
    public void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
        executeBindingsOn(toolbarBinding);
    }

    /**
     * Returns true for every variable id without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, Object variable) {
        return true;
    }

    /**
     * Starts with all bits set until the constructor's invalidateAll replaces them with 0x2. A
     * value of 0 means nothing is pending for this binding itself.
     */
    public long mDirtyFlags = 0xffffffffffffffffL;
}
