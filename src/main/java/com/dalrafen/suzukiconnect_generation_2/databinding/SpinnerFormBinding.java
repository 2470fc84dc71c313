/*
 * Declares the abstract binding base for a filter form with a date range, an alert type Spinner,
 * an apply button and five icons; the constructor only stores the views a subclass passes, and
 * refreshViews is left to that subclass.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.Spinner;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class SpinnerFormBinding extends ViewDataBinding {
    public final TextInputEditText dateFromInput;
    public final TextInputEditText dateToInput;
    public final Spinner alertTypeSpinner;
    public final Button applyButton;
    public final ImageView calendarIcon;
    public final ImageView closeIcon;
    public final ImageView crossIcon;
    public final ImageView infoIcon;
    public final ImageView searchIcon;

    /**
     * Same-typed arguments are matched by position: the first TextInputEditText is dateFromInput,
     * and the ImageViews go in the order crossIcon, calendarIcon, closeIcon, searchIcon, infoIcon.
     */
    public SpinnerFormBinding(Object obj, View view, Button button, TextInputEditText textInputEditText, TextInputEditText textInputEditText2, Spinner spinner, ImageView imageView, ImageView imageView2, ImageView imageView3, ImageView imageView4, ImageView imageView5) {
        super(0, view, obj);
        this.applyButton = button;
        this.dateFromInput = textInputEditText;
        this.dateToInput = textInputEditText2;
        this.alertTypeSpinner = spinner;
        this.crossIcon = imageView;
        this.calendarIcon = imageView2;
        this.closeIcon = imageView3;
        this.searchIcon = imageView4;
        this.infoIcon = imageView5;
    }

    public abstract void refreshViews();
}
