/*
 * Declares the views of an emergency contact form for subclasses to use. These are name, email,
 * mobile and relation text inputs with their layouts, a relation spinner, save and update buttons,
 * and a title. It also holds two data variables, a contact model and a view model, whose abstract
 * setters a subclass must implement. The constructor only copies view references into final
 * fields. The two variables stay null until something assigns them.
 */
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

public abstract class EmergencyContactBinding extends ViewDataBinding {

    public final TextInputEditText relationEt;

    public final TextInputLayout addressLayout;

    public final Button updateBtn;

    public final TextInputEditText nameEt;

    public final TextInputLayout nameLayout;

    public final TextInputEditText emailEt;

    public final TextInputLayout emailLayout;

    public final TextInputEditText mobileEt;

    public final TextInputLayout mobileLayout;

    public final Spinner relationSpinner;

    public final Button saveBtn;

    public final TextView title;

    /**
     * Public and non-final. Nothing in this class assigns it, so it stays null until a subclass or
     * caller sets it.
     */
    public EmergencyContactModel contact;

    /**
     * Like contact, this starts null, and nothing in this class writes it.
     */
    public EmergencyContactViewModel viewModel;

    public EmergencyContactBinding(final Object bindingComponent, View root, TextView title, TextInputEditText emailEt,
                                   TextInputLayout emailLayout, TextInputEditText mobileEt, TextInputLayout mobileLayout,
                                   TextInputEditText nameEt, TextInputLayout nameLayout, TextInputEditText relationEt,
                                   TextInputLayout addressLayout, Spinner relationSpinner, Button saveBtn,
                                   Button updateBtn) {
        // After this call, each view argument goes into the field of the same name. relationEt is
        // paired with addressLayout, exactly as the parameter list passes them.
        super(0, root, bindingComponent);
        this.relationEt = relationEt;
        this.addressLayout = addressLayout;
        this.updateBtn = updateBtn;
        this.nameEt = nameEt;
        this.nameLayout = nameLayout;
        this.emailEt = emailEt;
        this.emailLayout = emailLayout;
        this.mobileEt = mobileEt;
        this.mobileLayout = mobileLayout;
        this.relationSpinner = relationSpinner;
        this.saveBtn = saveBtn;
        this.title = title;
    }

    /**
     * A subclass decides whether the model is stored in the contact field and what a change
     * rebinds.
     */
    public abstract void setContact(EmergencyContactModel contact);

    public abstract void setViewModel(EmergencyContactViewModel viewModel);
}
