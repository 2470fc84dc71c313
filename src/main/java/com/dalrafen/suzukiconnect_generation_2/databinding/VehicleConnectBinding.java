/*
 * Binds a layout with model and vin rows, an image and a connect button, on top of
 * TripSummaryBinding3. The public constructor maps the view tree into nine slots. It passes the
 * root, the button, the image and two model texts to the base class, then tags the root with this
 * binding. dirtyFlags, under the lock, records pending work from invalidateAll until
 * executeBindings clears it. setVariable accepts only variable 2.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.SignInViewModel;

public final class VehicleConnectBinding extends TripSummaryBinding3 {

    /**
     * Maps ids to slots 1 to 8, with slot 0 for the root. The array size of 9 passed to mapBindings must
     * stay one above the highest slot.
     */
    public static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.model_cl, 1);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.model_tv, 2);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.model_info_tv, 3);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.vin_cl, 4);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.vin_tv, 5);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.vin_num_tv, 6);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.imageViewConnectVehicle, 7);
        viewIds.put(com.dalrafen.suzukiconnect_generation_2.R.id.connect_btn, 8);
    }

    /**
     * Starts with all bits set, so hasPendingBindings is true until executeBindings runs.
     */
    public long dirtyFlags = -1L;

    /**
     * mapBindings is called with no included layouts (the null) and an array size of 9.
     */
    public VehicleConnectBinding(androidx.databinding.DataBindingComponent bindingComponent, View view) {
        this(bindingComponent, view, ViewDataBinding.mapBindings(bindingComponent, view, 9, null, viewIds));
    }

    private VehicleConnectBinding(androidx.databinding.DataBindingComponent bindingComponent, View view, Object[] elements) {
        // Order for the base: elements[0] is the root, elements[8] the button, elements[7] the
        // image, elements[3] the model info text and elements[2] the model text. Each cast throws
        // ClassCastException if the layout holds another type in that slot.
        super(bindingComponent, view, (ConstraintLayout) elements[0], (Button) elements[8],
            (ImageView) elements[7], (TextView) elements[3], (TextView) elements[2]);
        ConstraintLayout modelLayout = (ConstraintLayout) elements[1];
        ConstraintLayout vinLayout = (ConstraintLayout) elements[4];
        TextView vinNumberText = (TextView) elements[6];
        TextView vinText = (TextView) elements[5];
        // Clears the tag on the base class's layout view after mapping.
        this.layout.setTag(null);
        view.setTag(com.dalrafen.suzukiconnect_generation_2.R.id.dataBinding, this);
        // The last step, after the fields are set: dirtyFlags goes from -1 to 2 and a rebind is
        // requested.
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // Example: 2 right after construction gives true, and 0 after executeBindings gives
            // false.
            return dirtyFlags != 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object viewModel) {
        boolean variableSet = true;
        // A null value passes the cast and returns true, while a value of another type throws
        // ClassCastException. Any id other than 2 returns false without touching the value.
        if (2 == variableId) {
            // Only checks the variable's type; this layout binds nothing from it.
            SignInViewModel signInViewModel = (SignInViewModel) viewModel;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
