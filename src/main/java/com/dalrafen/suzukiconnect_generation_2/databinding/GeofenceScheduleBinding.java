/*
 * Binding for a geofence scheduling form that finds its 25 view slots, passes fifteen of them to
 * its superclass and links one nested include for the day buttons. It marks itself dirty on
 * invalidation. It also forwards invalidation, pending checks and execution to that nested
 * binding, so the two rebind together. Variables are accepted for any id and ignored.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;

public final class GeofenceScheduleBinding extends com.dalrafen.suzukiconnect_generation_2.databinding.AbstractSettingsFormBinding {

    public static final androidx.databinding.ViewDataBinding.IncludedLayouts includes = new androidx.databinding.ViewDataBinding.IncludedLayouts(25);
    public static final android.util.SparseIntArray viewIds;
    static {
        // The view in slot 1 holds one include, days_button_layout, whose binding is placed in
        // slot 2.
        includes.setIncludes(1, new int[]{2}, new int[]{R.layout.days_button_layout}, new String[]{"days_button_layout"});
        viewIds = new android.util.SparseIntArray();
        viewIds.put(R.id.schedule_end_time, 18);
        viewIds.put(R.id.schedule_start_time, 14);
        viewIds.put(R.id.main_radio_grp, 4);
        viewIds.put(R.id.geofence_repeat, 6);
        viewIds.put(R.id.geofence_today, 5);
        viewIds.put(R.id.alert_btw_view, 11);
        viewIds.put(R.id.notify_me_lbl, 8);
        viewIds.put(R.id.entry, 9);
        viewIds.put(R.id.exit, 10);
        viewIds.put(R.id.notify_frequency_view, 3);
        viewIds.put(R.id.start_date, 15);
        viewIds.put(R.id.end_date, 16);
        viewIds.put(R.id.start_time_lbl, 13);
        viewIds.put(R.id.alert_btw_lbl, 12);
        viewIds.put(R.id.select_repeat_lbl, 19);
        viewIds.put(R.id.notify_at_view, 7);
        viewIds.put(R.id.end_time_lbl, 17);
        viewIds.put(R.id.edt_geofence_name, 20);
        viewIds.put(R.id.geofence_name, 21);
        viewIds.put(R.id.bottom_btn_lyt, 22);
        viewIds.put(R.id.txt_prev, 23);
        viewIds.put(R.id.btn_schedule_create_geofence, 24);
    }

    public GeofenceScheduleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // 25 slots: the highest id slot is 24 (btn_schedule_create_geofence); slots 0 to 2 come
        // from tagged views and the include.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 25, includes, viewIds));
    }
    private GeofenceScheduleBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root
            , (android.widget.TextView) bindings[24]
            , (android.widget.TextView) bindings[16]
            , (android.widget.CheckBox) bindings[9]
            , (android.widget.CheckBox) bindings[10]
            , (com.google.android.material.textfield.TextInputEditText) bindings[21]
            , (android.widget.RadioButton) bindings[6]
            , (android.widget.RadioButton) bindings[5]
            , (ButtonPanelBinding2) bindings[2]
            , (android.widget.RadioGroup) bindings[4]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[1]
            , (android.widget.EditText) bindings[18]
            , (android.widget.EditText) bindings[14]
            , (android.widget.TextView) bindings[15]
            , (android.widget.TextView) bindings[23]
            );
        // Removes the marker tags from the two layout fields after mapping has used them.
        this.firstLayout.setTag(null);
        this.secondLayout.setTag(null);
        // Registers this as the nested binding's parent, so its rebind requests go through this
        // binding.
        if (this.includedBinding != null) {
            setContainedBinding(this.includedBinding);
        }
        root.setTag(R.id.dataBinding, this);
        // Runs last, because invalidateAll reaches into includedBinding.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // The local flag is cleared first, then the nested day-button binding runs its own
            // pending bindings.
            mDirtyFlags = 0;
        }
        includedBinding.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Reports pending if the nested binding still has work, even when this binding's own flag
        // is zero.
        if (includedBinding.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets bit 0x2 as the only dirty bit; any nonzero value keeps hasPendingBindings
                // true until executeBindings clears it.
                mDirtyFlags = 0x2L;
        }
        // Invalidated before requestRebind, so the scheduled pass also refreshes the nested
        // layout.
        includedBinding.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        return true;
    }
    // dirty flag
    public long mDirtyFlags = 0xffffffffffffffffL;
}
