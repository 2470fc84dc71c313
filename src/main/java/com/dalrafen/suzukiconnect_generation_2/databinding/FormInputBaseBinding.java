/*
 * Abstract holder for a form input layout's views. It holds a title, a hint, three text-entry
 * fields, two checkboxes, a container and a divider, each stored once by the constructor in a
 * final field.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class FormInputBaseBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleText;
    @NonNull
    public final android.widget.EditText inputField;
    @NonNull
    public final android.widget.CheckBox checkBoxFirst;
    @NonNull
    public final android.widget.CheckBox checkBoxSecond;
    /**
     * TextInputEditText is a subclass of EditText. Keeping it in its own field lets callers reach
     * the text-field subtype without a cast.
     */
    @NonNull
    public final com.google.android.material.textfield.TextInputEditText inputEditText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.view.View divider;
    @NonNull
    public final android.widget.EditText secondaryInputField;
    @NonNull
    public final android.widget.TextView hintText;

    /**
     * inputField and secondaryInputField share the EditText type, and the two checkboxes share
     * CheckBox. Swapping either pair at the call site still compiles, so the argument order must
     * match the assignments below.
     */
    public FormInputBaseBinding(Object _bindingComponent, View _root, android.widget.TextView titleText
        , android.widget.EditText inputField
        , android.widget.CheckBox checkBoxFirst
        , android.widget.CheckBox checkBoxSecond
        , com.google.android.material.textfield.TextInputEditText inputEditText
        , androidx.constraintlayout.widget.ConstraintLayout container
        , android.view.View divider
        , android.widget.EditText secondaryInputField
        , android.widget.TextView hintText
    ) {
        // The assignments below do no null checks, and @NonNull is a lint annotation only. A null
        // argument is stored as is and fails on first use.
        super(0, _root, _bindingComponent);
        this.titleText = titleText;
        this.inputField = inputField;
        this.checkBoxFirst = checkBoxFirst;
        this.checkBoxSecond = checkBoxSecond;
        this.inputEditText = inputEditText;
        this.container = container;
        this.divider = divider;
        this.secondaryInputField = secondaryInputField;
        this.hintText = hintText;
    }
}
