/*
 * Binds the geofence creation form to its views without any variables or view updates. The public
 * constructor walks the hierarchy into a 17-slot array using the id map. The private one casts
 * selected slots for the FormInputBaseBinding constructor, tags the root with this binding and
 * marks it dirty. executeBindings then just clears the dirty flag, so requestRebind has nothing to
 * apply.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class GeofenceCreateBinding extends FormInputBaseBinding {

    /**
     * Assigns ids to slots 1 to 16; slot 0 is kept for the root, so the array passed to
     * mapBindings needs 17 entries.
     */
    public static final SparseIntArray geofenceViewIds;

    static {
        geofenceViewIds = new SparseIntArray();
        geofenceViewIds.put(R.id.layout_top, 1);
        geofenceViewIds.put(R.id.notify_at_view, 2);
        geofenceViewIds.put(R.id.notify_me_lbl, 3);
        geofenceViewIds.put(R.id.entry, 4);
        geofenceViewIds.put(R.id.exit, 5);
        geofenceViewIds.put(R.id.separator, 6);
        geofenceViewIds.put(R.id.alert_btw_view, 7);
        geofenceViewIds.put(R.id.alert_btw_lbl, 8);
        geofenceViewIds.put(R.id.start_time, 9);
        geofenceViewIds.put(R.id.to_lbl, 10);
        geofenceViewIds.put(R.id.end_time, 11);
        geofenceViewIds.put(R.id.edt_geofence_name, 12);
        geofenceViewIds.put(R.id.geofence_name, 13);
        geofenceViewIds.put(R.id.bottom_btn_lyt, 14);
        geofenceViewIds.put(R.id.txt_prev, 15);
        geofenceViewIds.put(R.id.btn_create_geofence, 16);
    }

    /**
     * All bits are set at start, so hasPendingBindings is true until executeBindings zeroes it.
     */
    public long mDirtyFlags = -1L;

    public GeofenceCreateBinding(DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 17, null, geofenceViewIds));
    }

    // Receives the views mapped once by the public constructor
    private GeofenceCreateBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each cast must match the view type in the layout or construction throws
        // ClassCastException. For example, slot 13 is geofence_name as a TextInputEditText, while
        // edt_geofence_name at slot 12 is not passed on.
        super(bindingComponent, view, (TextView) bindings[16], (EditText) bindings[11], (CheckBox) bindings[4], (CheckBox) bindings[5], (TextInputEditText) bindings[13], (ConstraintLayout) bindings[0], (View) bindings[6], (EditText) bindings[9], (TextView) bindings[15]);

        container.setTag(null);

        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }


    // Invalidate all bindings
    @Override
    public final void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }

        return false;
    }


    @Override
    public final void executeBindings() {
        synchronized (this) {
            mDirtyFlags = 0L;
        }
    }


    @Override
    public final boolean setVariable(int localFieldId, Object object) {
        return true;
    }

}
