package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalrafen.suzukiconnect_generation_2.data.emergencycontact.response.EmergencyContactModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.emergencycontact.EmergencyContactViewModel;

/**
 * Base type for the emergency contact form; subclasses put a contact and a view model into the
 * views.
 */
public abstract class EmergencyContactBinding extends ViewDataBinding {

    public final TextInputEditText addressEdit;

    public final TextInputLayout addressLayout;

    public final Button cancelButton;

    public final TextInputEditText emailEdit;

    public final TextInputLayout emailLayout;

    public final TextInputEditText nameEdit;

    public final TextInputLayout nameLayout;

    public final TextInputEditText phoneEdit;

    public final TextInputLayout phoneLayout;

    public final Spinner relationSpinner;

    public final Button saveButton;

    public final TextView title;

    /**
     * These are set through the abstract setters below and may be null until then.
     */
    public EmergencyContactModel contact;

    public EmergencyContactViewModel viewModel;

    /**
     * The parameter order differs from the field order; callers must pass arguments in the order
     * of the parameters.
     */
    public EmergencyContactBinding(final Object bindingComponent, View root, TextView title, TextInputEditText nameEdit,
                                   TextInputLayout nameLayout, TextInputEditText phoneEdit, TextInputLayout phoneLayout,
                                   TextInputEditText emailEdit, TextInputLayout emailLayout, TextInputEditText addressEdit,
                                   TextInputLayout addressLayout, Spinner relationSpinner, Button saveButton,
                                   Button cancelButton) {
        // Zero means no observable fields are watched.
        super(0, root, bindingComponent);
        this.addressEdit = addressEdit;
        this.addressLayout = addressLayout;
        this.cancelButton = cancelButton;
        this.emailEdit = emailEdit;
        this.emailLayout = emailLayout;
        this.nameEdit = nameEdit;
        this.nameLayout = nameLayout;
        this.phoneEdit = phoneEdit;
        this.phoneLayout = phoneLayout;
        this.relationSpinner = relationSpinner;
        this.saveButton = saveButton;
        this.title = title;
    }

    /**
     * Receives the contact whose values fill the form.
     */
    public abstract void setContact(EmergencyContactModel contact);

    public abstract void setViewModel(EmergencyContactViewModel viewModel);
}
