/*
 * Declares the fields of a form layout, an action Button, a container ConstraintLayout, start and
 * end TextInputEditText inputs and a nested LoaderBinding, each assigned once in the constructor.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class InputFormBinding extends ViewDataBinding {

    public final Button actionButton;
    public final ConstraintLayout containerLayout;
    public final TextInputEditText startInput;
    public final TextInputEditText endInput;
    /**
     * A binding object for another layout, held beside the views rather than a view itself.
     */
    public final LoaderBinding formBinding;

    /**
     * Abstract, so each concrete subclass supplies what it runs.
     */
    public abstract void executeBindingActions();
    public InputFormBinding(Object _bindingComponent, View _root, Button actionButton, ConstraintLayout containerLayout, TextInputEditText startInput, TextInputEditText endInput, LoaderBinding formBinding) {
        super(1, _root, _bindingComponent);
        this.actionButton = actionButton;
        this.containerLayout = containerLayout;
        this.startInput = startInput;
        this.endInput = endInput;
        this.formBinding = formBinding;
    }

}
