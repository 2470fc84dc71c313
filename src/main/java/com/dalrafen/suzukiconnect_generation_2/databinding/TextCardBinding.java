/*
 * Holds final references to a card layout's two AppCompat text views, their container and a
 * divider. Each is set once by the constructor, which passes the root view and binding component
 * to ViewDataBinding.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class TextCardBinding extends ViewDataBinding {

    public final AppCompatTextView disconnectedVehicleTv;

    public final ConstraintLayout disconnectedVehicleView;

    public final View divider;

    public final AppCompatTextView disconnectedVehicleTv2;

    public TextCardBinding(Object bindingComponent, View root, AppCompatTextView disconnectedVehicleTv, ConstraintLayout disconnectedVehicleView, View divider, AppCompatTextView disconnectedVehicleTv2) {
        super(0, root, bindingComponent);
        this.disconnectedVehicleTv = disconnectedVehicleTv;
        this.disconnectedVehicleView = disconnectedVehicleView;
        this.divider = divider;
        this.disconnectedVehicleTv2 = disconnectedVehicleTv2;
    }
}
