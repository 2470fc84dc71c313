/*
 * Holds the views for two speedometer styles, a ray gauge and a tube gauge, each with its own
 * container layout and value text, for subclasses to use. The constructor only stores the
 * references it is given.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.speedometer.RaySpeedometer;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.speedometer.TubeSpeedometer;

public abstract class SpeedometerBinding extends ViewDataBinding {

    public final ConstraintLayout rayLayout;

    public final RaySpeedometer raySpeedometer;

    public final TextView rayValue;

    public final TubeSpeedometer tubeSpeedometer;

    public final ConstraintLayout tubeLayout;

    public final TextView tubeValue;

    /**
     * Ray views come before tube views. The ray group is ordered container, gauge, value, while
     * the tube container comes after its gauge, so callers must follow this exact order.
     */
    public SpeedometerBinding(final Object bindingComponent,
                              final View root, final ConstraintLayout rayLayout,
                              final RaySpeedometer raySpeedometer, final TextView rayValue,
                              final TubeSpeedometer tubeSpeedometer, final ConstraintLayout tubeLayout,
                              final TextView tubeValue) {
        super(0, root, bindingComponent);
        this.rayLayout = rayLayout;
        this.raySpeedometer = raySpeedometer;
        this.rayValue = rayValue;
        this.tubeSpeedometer = tubeSpeedometer;
        this.tubeLayout = tubeLayout;
        this.tubeValue = tubeValue;
    }

}
