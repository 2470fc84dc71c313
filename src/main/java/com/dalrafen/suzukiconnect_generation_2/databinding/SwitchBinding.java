/*
 * Gives typed access to a row layout with a SwitchCompat toggle, images, two linear layouts and
 * three texts, and inflates that row through DataBindingUtil.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;

public abstract class SwitchBinding extends ViewDataBinding {

    public final ImageView imageOne;
    public final SwitchCompat switchToggle;
    public final ImageView imageTwo;
    public final ImageView imageThree;
    public final ImageView imageFour;
    public final LinearLayout layoutOne;
    public final LinearLayout layoutTwo;
    public final TextView textOne;
    public final TextView textTwo;
    public final TextView textThree;
    /**
     * A compile-time constant, so other classes inline the 0 and must be recompiled if it changes.
     */
    public static final int baseFlags = 0;


    public SwitchBinding(Object bindingComponent, View root, ImageView imageOne, SwitchCompat switchToggle, ImageView imageTwo, ImageView imageThree, ImageView imageFour, LinearLayout layoutOne, LinearLayout layoutTwo, TextView textOne, TextView textTwo, TextView textThree) {
        super(0, root, bindingComponent);
        this.imageOne = imageOne;
        this.switchToggle = switchToggle;
        this.imageTwo = imageTwo;
        this.imageThree = imageThree;
        this.imageFour = imageFour;
        this.layoutOne = layoutOne;
        this.layoutTwo = layoutTwo;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.textThree = textThree;
    }

    /**
     * DataBindingUtil.inflate returns the binding for R.layout.item_geofence, inferred here as
     * SwitchBinding; if that layout's binding class is not a SwitchBinding, the cast fails with
     * ClassCastException. The parent supplies layout parameters, and with attachToParent true the
     * row is also added to it.
     */
    public static SwitchBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        return DataBindingUtil.inflate(inflater, R.layout.item_geofence, parent, attachToParent);
    }
}
