/*
 * Holds a ConstraintLayout row with an icon, title text and subtitle text, and offers two static
 * inflate helpers that build the layout through DataBindingUtil.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;

public abstract class VehicleIconBinding extends ViewDataBinding {

    public static final int DEFAULT_TAG = 0;


    public final ConstraintLayout layout;
    public final ImageView icon;
    public final TextView titleText;
    public final TextView subtitleText;

    public VehicleIconBinding(Object localFieldId, View root, ConstraintLayout layout, ImageView icon, TextView titleText, TextView subtitleText) {
        super(0, root, localFieldId);
        this.layout = layout;
        this.icon = icon;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public static VehicleIconBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // DataBindingUtil.inflate returns a generic binding type inferred here as
        // VehicleIconBinding; if the layout yields another binding class, a ClassCastException is
        // thrown.
        return DataBindingUtil.inflate(inflater, R.layout.layout_event_row, parent, attachToParent);
    }

    public static VehicleIconBinding inflate(LayoutInflater inflater) {
        // With a null parent the inflated root is not attached and gets no parent layout params.
        return inflate(inflater, null, false);
    }
}
