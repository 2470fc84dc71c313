/*
 * Binds a filter layout whose root ConstraintLayout holds two TextInputEditText date fields, a
 * RadioGroup of three RadioButtons, a close ImageView, a reset TextView and an apply Button. The
 * static viewIdMap gives each view id a slot, the public constructor hands it to mapBindings to
 * fill a 17-slot array, and the private constructor casts slots into base-class fields. One long,
 * dirtyFlags, guarded by this object's monitor, records pending work: invalidateAll sets it to 1
 * and schedules a rebind, executeBindings clears it, and hasPendingBindings reports whether it is
 * nonzero.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class ChargerFilterBinding extends ProfileFormBinding  {


    public static final SparseIntArray viewIdMap;

    static {
        // Keys are layout view ids and values are array slots 1 to 16; slot 0 is read by the
        // constructor as the root ConstraintLayout.
        viewIdMap = new SparseIntArray();
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.layoutFilterCross, 1);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.filter_text, 2);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.imageCross, 3);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.view, 4);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.date_Range_text, 5);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.layout_date_range, 6);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.date_text_from, 7);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.space, 8);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.date_text_to, 9);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.select_charger_type, 10);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.charger_type_rg, 11);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.both_rb, 12);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.fast_rb, 13);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.slow_rb, 14);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.reset_filter, 15);
        viewIdMap.put(com.dalrafen.suzukiconnect_generation_2.R.id.apply_btn, 16);
    }

    /**
     * -1 keeps every bit set until executeBindings.
     */
    public long dirtyFlags = -1;

    public ChargerFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 17 is the highest slot, 16, plus one for slot 0; an id the layout lacks leaves its slot
        // null.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, viewIdMap));
    }
    private ChargerFilterBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slots are passed in the base constructor's parameter order, not slot order: apply_btn
        // maps to 16, so bindings[16] is cast to Button and passed first.
        super(bindingComponent, root
            , (android.widget.Button) bindings[16]
            , (android.widget.RadioButton) bindings[12]
            , (android.widget.RadioGroup) bindings[11]
            , (com.google.android.material.textfield.TextInputEditText) bindings[7]
            , (com.google.android.material.textfield.TextInputEditText) bindings[9]
            , (android.widget.ImageView) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (android.widget.TextView) bindings[15]
            , (android.view.View) bindings[4]
            );
        // Each cast throws ClassCastException during construction if the view at that slot has
        // another type, while a null slot casts without error.
        android.widget.RadioButton fastRb = (android.widget.RadioButton) bindings[13];
        android.widget.TextView date_Range_text = (android.widget.TextView) bindings[5];
        android.widget.TextView filterText = (android.widget.TextView) bindings[2];
        androidx.constraintlayout.widget.ConstraintLayout layoutDateRange = (androidx.constraintlayout.widget.ConstraintLayout) bindings[6];
        android.widget.RelativeLayout layoutFilterCross = (android.widget.RelativeLayout) bindings[1];
        android.widget.TextView selectChargerType = (android.widget.TextView) bindings[10];
        android.widget.RadioButton slowRb = (android.widget.RadioButton) bindings[14];
        android.widget.Space space = (android.widget.Space) bindings[8];
        // Clears only the plain tag of the base-class container; the keyed tag set next under
        // R.id.dataBinding is separate.
        this.container.setTag(null);

        root.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        // Runs last, so the flag is set and a rebind requested only after every field is assigned.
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
                dirtyFlags = 1L;
        }
        // Called after the synchronized block ends, so the lock is not held while the rebind is
        // scheduled.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object baseViewModel) {
        // Reports every id as handled; the value argument is not read.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // After this, hasPendingBindings returns false until invalidateAll runs again.
            this.dirtyFlags = 0;
        }
    }

}
