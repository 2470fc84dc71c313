/*
 * Declares a form's views for subclasses to fill in: a code field, password and confirm-password
 * inputs with a password layout, a submit button and the form container. It also holds a nested
 * EmptyBinding for an input section. The constructor only copies references, and onBindingReady is
 * left for subclasses to implement.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class SignupFormBinding extends ViewDataBinding {

    public final ConstraintLayout formLayout;

    public final EditText codeEdit;

    public final Button submitButton;

    /**
     * Holds a nested binding rather than a view. Nothing in this class attaches it as a child with
     * setContainedBinding.
     */
    public final EmptyBinding inputSection;

    public final TextInputEditText confirmEdit;

    public final TextInputEditText passwordEdit;

    public final TextInputLayout passwordLayout;


    public SignupFormBinding(final Object bindingComponent, View root, Button submitButton, EditText codeEdit,
                             TextInputEditText passwordEdit, TextInputLayout passwordLayout,
                             ConstraintLayout formLayout, EmptyBinding inputSection,
                             TextInputEditText confirmEdit) {
        // Each argument goes into the field of the same name, with no null checks.
        super(1, root, bindingComponent);
        this.submitButton = submitButton;
        this.codeEdit = codeEdit;
        this.passwordEdit = passwordEdit;
        this.passwordLayout = passwordLayout;
        this.formLayout = formLayout;
        this.inputSection = inputSection;
        this.confirmEdit = confirmEdit;
    }


    /**
     * Subclasses supply the body; nothing in this class calls it.
     */
    public abstract void onBindingReady();
}
