/*
 * Binds the dashboard screen's view tree by scanning one inflated root into twenty slots. Slot 2
 * holds the binding of an included vehicle image layout, and the other slots hold views found by
 * tag or by id. The public constructor maps the views, and the private one passes the included
 * binding to SingleIncludeBinding, clears tags and registers itself on the root. One dirty bit in
 * dirtyFlags, together with the included binding's own pending state, drives invalidateAll,
 * hasPendingBindings and executeBindings; no variable changes any view.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class DashboardFragmentBinding extends SingleIncludeBinding {
    public static final ViewDataBinding.IncludedLayouts includes;
    public static final SparseIntArray viewIdMap;
    public long dirtyFlags;

    static {
        // Twenty slots. The only include sits inside the view in slot 1, and its binding is stored
        // at slot 2, which the private constructor casts to HomeBaseBinding.
        ViewDataBinding.IncludedLayouts layouts = new ViewDataBinding.IncludedLayouts(20);
        includes = layouts;
        layouts.setIncludes(1, new int[]{2}, new int[]{R.layout.dashboard_vehicle_image_view}, new String[]{"dashboard_vehicle_image_view"});
        SparseIntArray sparseIntArray = new SparseIntArray();
        // Maps view ids to slots 3 to 19 so mapBindings can place views that have ids. Slots 0 and
        // 1 are not in this map, and the constructor clears the tags on the views found there.
        viewIdMap = sparseIntArray;
        sparseIntArray.put(R.id.bottom_slider, 3);
        sparseIntArray.put(R.id.notch_view, 4);
        sparseIntArray.put(R.id.notch_image, 5);
        sparseIntArray.put(R.id.notch_scrollview, 6);
        sparseIntArray.put(R.id.constraintLayout, 7);
        sparseIntArray.put(R.id.hazard_light, 8);
        sparseIntArray.put(R.id.hazard_opr_timer, 9);
        sparseIntArray.put(R.id.lock_car, 10);
        sparseIntArray.put(R.id.lock_car1, 11);
        sparseIntArray.put(R.id.charging_rl, 12);
        sparseIntArray.put(R.id.charging_tv, 13);
        sparseIntArray.put(R.id.charging_circle_iv, 14);
        sparseIntArray.put(R.id.ac_car_rl, 15);
        sparseIntArray.put(R.id.ac_car, 16);
        sparseIntArray.put(R.id.imageCircleAc, 17);
        sparseIntArray.put(R.id.lead_battery, 18);
        sparseIntArray.put(R.id.remote_operation_rv, 19);
    }

    @Override
    public final boolean setVariable(int i, Object baseViewModel) {
        // Accepts every variable id and value without storing anything, so callers always get
        // true.
        return true;
    }


    public DashboardFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 20, includes, viewIdMap));
    }

    private DashboardFragmentBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] boundViews) {
        // A binding at slot 2 that is not a HomeBaseBinding throws ClassCastException here.
        super(bindingComponent, view, (HomeBaseBinding) boundViews[2]);
        // The -1 is overwritten with 2 by invalidateAll at the end of the constructor.
        this.dirtyFlags = -1L;
        // These casts only check each slot's widget type; a layout that puts another widget type
        // at one of these slots fails here with ClassCastException.
        TextView textView = (TextView) boundViews[16];
        RelativeLayout relativeLayout = (RelativeLayout) boundViews[15];
        NestedScrollView nestedScrollView = (NestedScrollView) boundViews[3];
        ImageView imageView = (ImageView) boundViews[14];
        RelativeLayout relativeLayout2 = (RelativeLayout) boundViews[12];
        TextView textView2 = (TextView) boundViews[13];
        ConstraintLayout constraintLayout = (ConstraintLayout) boundViews[7];
        TextView textView3 = (TextView) boundViews[8];
        TextView textView4 = (TextView) boundViews[9];
        ImageView imageView2 = (ImageView) boundViews[17];
        TextView textView5 = (TextView) boundViews[18];
        TextView textView6 = (TextView) boundViews[10];
        TextView textView7 = (TextView) boundViews[11];
        ImageView imageView3 = (ImageView) boundViews[5];
        HorizontalScrollView horizontalScrollView = (HorizontalScrollView) boundViews[6];
        ConstraintLayout constraintLayout2 = (ConstraintLayout) boundViews[4];
        RecyclerView recyclerView = (RecyclerView) boundViews[19];
        ((ConstraintLayout) boundViews[0]).setTag(null);
        ((CoordinatorLayout) boundViews[1]).setTag(null);
        ViewDataBinding viewDataBinding = this.includedLayout;
        if (viewDataBinding != null) {
            // Parents the included binding to this one so its rebinds are driven through this
            // binding.
            setContainedBinding(viewDataBinding);
        }
        // Registering under R.id.dataBinding lets the library find this binding from its root
        // view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Flags are cleared under the lock before the included binding runs, so an
            // invalidateAll that arrives meanwhile sets them again and is not lost.
            this.dirtyFlags = 0;
        }
        this.includedLayout.executePendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.dirtyFlags = 2;
        }
        // The included binding is invalidated before requestRebind schedules the pass.
        // includedLayout must be non-null here and in the other two overrides.
        this.includedLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // Example: after invalidateAll, dirtyFlags is 2 and this returns true. After
            // executeBindings it is 0, and the answer depends only on the included binding.
            if (this.dirtyFlags != 0) {
                return true;
            }
        }
        if (this.includedLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }
}
