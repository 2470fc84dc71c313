/*
 * Binds a date-and-time filter layout: four TextInputEditText fields for from date, to date, start
 * time and end time, two divider Views, a close ImageView, a reset TextView, a duration TextView
 * and an apply Button, inside a root ConstraintLayout. viewIdMap numbers twenty view ids,
 * mapBindings gathers them into a 21-slot array, and the private constructor casts twelve slots
 * into base-class fields and the rest into locals. Pending work is one dirtyFlags long under the
 * object's lock, set by invalidateAll, cleared by executeBindings and read by hasPendingBindings.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class FilterDateTimeBinding extends FormInputBinding  {


    public static final SparseIntArray viewIdMap;

    static {
        // Keys are layout view ids, values are slot indexes 1 to 20 in the array mapBindings
        // returns; each must stay below the 21 passed there.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.guideline_start, 1);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.guideline_end, 2);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.layout_header_bg, 3);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.divider1, 4);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.date_Range_text, 5);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.img_cross, 6);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.layout_date_range, 7);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.date_from, 8);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.space_date_layout, 9);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.date_to, 10);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.time_range_txt, 11);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.layout_time_range, 12);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.start_time, 13);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.space_time_layout, 14);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.end_time, 15);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.divider_horizontal, 16);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.date_time_txt, 17);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.tvDurationRange, 18);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.reset_filter, 19);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.apply_btn, 20);
    }

    /**
     * Starts at -1 so every bit is set, and hasPendingBindings reports pending work until executeBindings clears it.
     */
    public long dirtyFlags = -1;

    public FilterDateTimeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 21 covers slots 1 to 20 plus slot 0, which the constructor reads as the root
        // ConstraintLayout.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 21, null, viewIdMap));
    }
    private FilterDateTimeBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the base constructor's parameter order: date_from maps to 8, so
        // bindings[8] is the first TextInputEditText passed, and end_time at slot 15 comes before
        // start_time at slot 13.
        super(bindingComponent, root
            , (android.widget.Button) bindings[20]
            , (com.google.android.material.textfield.TextInputEditText) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (com.google.android.material.textfield.TextInputEditText) bindings[10]
            , (android.view.View) bindings[4]
            , (android.view.View) bindings[16]
            , (com.google.android.material.textfield.TextInputEditText) bindings[15]
            , (android.widget.ImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[19]
            , (com.google.android.material.textfield.TextInputEditText) bindings[13]
            , (android.widget.TextView) bindings[18]
            );
        // A view of a different type at any of these slots makes its cast throw ClassCastException
        // here; a slot the layout lacks is null and casts without error.
        android.widget.TextView date_Range_text = (android.widget.TextView) bindings[5];
        androidx.constraintlayout.widget.Guideline guidelineEnd = (androidx.constraintlayout.widget.Guideline) bindings[2];
        androidx.constraintlayout.widget.Guideline guidelineStart = (androidx.constraintlayout.widget.Guideline) bindings[1];
        androidx.constraintlayout.widget.ConstraintLayout layoutDateRange = (androidx.constraintlayout.widget.ConstraintLayout) bindings[7];
        android.widget.LinearLayout layoutHeaderBg = (android.widget.LinearLayout) bindings[3];
        androidx.constraintlayout.widget.ConstraintLayout layoutTimeRange = (androidx.constraintlayout.widget.ConstraintLayout) bindings[12];
        android.widget.Space spaceDateLayout = (android.widget.Space) bindings[9];
        android.widget.Space spaceTimeLayout = (android.widget.Space) bindings[14];
        android.widget.TextView timeRangeTxt = (android.widget.TextView) bindings[11];
        // this.root is a base-class field, distinct from the root parameter used on the next line;
        // only its plain tag is cleared.
        this.root.setTag(null);

        root.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        // Called last, so the rebind is requested only after every field is assigned.
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Assigns 1 outright rather than OR-ing, so the initial -1 or any other bits are
                // replaced.
                dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object baseViewModel) {
        // Accepts every id without reading the value.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Cleared under the same lock as invalidateAll, so the long is never seen half-written
            // by another thread.
            this.dirtyFlags = 0;
        }
    }

}
