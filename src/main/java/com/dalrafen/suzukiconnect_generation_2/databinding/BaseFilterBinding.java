/*
 * Holds final references to the views of a filter layout for subclasses to supply through one
 * constructor: two text inputs, a range seek bar, labels, a button, a clear icon, a divider and a
 * container. It declares no variables or binding logic of its own.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.rangeseekbar.FilterRangeSeekbar;

public abstract class BaseFilterBinding extends ViewDataBinding {

    public final TextInputEditText maxPriceInput;
    public final ImageView clearIcon;
    public final TextView titleText;
    public final Button filterButton;
    public final TextInputEditText minPriceInput;

    public final FilterRangeSeekbar rangeSeekBar;
    public final ConstraintLayout filterContainer;
    public final TextView minLabel;
    public final TextView maxLabel;

    public final View divider;


    /**
     * Arguments are matched by position, and this order differs from the field declaration order,
     * so callers must follow the parameter list exactly.
     */
    public BaseFilterBinding(Object bindingComponent, View root, Button filterButton, TextInputEditText minPriceInput, TextInputEditText maxPriceInput, ImageView clearIcon, TextView titleText, FilterRangeSeekbar rangeSeekBar, ConstraintLayout filterContainer, TextView minLabel, TextView maxLabel, View divider) {
        // A local field count of 0 means this binding observes no observable fields.
        super(0, root, bindingComponent);
        this.filterButton = filterButton;
        this.minPriceInput = minPriceInput;
        this.maxPriceInput = maxPriceInput;
        this.clearIcon = clearIcon;
        this.titleText = titleText;
        this.rangeSeekBar = rangeSeekBar;
        this.filterContainer = filterContainer;
        this.minLabel = minLabel;
        this.maxLabel = maxLabel;
        this.divider = divider;

    }
}
