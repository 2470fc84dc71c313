/*
 * Abstract holder for a phone number entry form: a TextInputEditText with its TextInputLayout, a
 * submit button, three icons, title, subtitle and error texts, three ConstraintLayout containers,
 * and the binding of an included header layout. The constructor stores each in a final field, and
 * a subclass supplies bindViewModel.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;

public abstract class PhoneNumberEntryBinding extends ViewDataBinding {

    // --- Included layout binding ---
    public final ChargerHeaderBinding headerSection;

    // --- Views ---
    public final TextInputEditText phoneInput;

    public final Button submitButton;

    public final TextInputLayout phoneInputLayout;

    public final ConstraintLayout formContainer;

    public final ConstraintLayout inputContainer;

    public final ImageView clearIcon;

    public final ImageView infoIcon;

    public final ImageView helpIcon;

    public final ConstraintLayout footerContainer;

    public final TextView titleText;

    public final TextView subtitleText;

    public final TextView errorText;

    /**
     * Parameters are positional and types repeat (three ImageViews, three ConstraintLayouts and
     * three TextViews), so a swapped pair still compiles yet lands in the wrong fields.
     */
    public PhoneNumberEntryBinding(Object component,
                                   View root,
                                   Button submitButton,
                                   ConstraintLayout formContainer,
                                   ConstraintLayout inputContainer,
                                   ImageView clearIcon,
                                   ImageView infoIcon,
                                   ImageView helpIcon,
                                   ConstraintLayout footerContainer,
                                   TextView titleText,
                                   TextView subtitleText,
                                   TextView errorText,
                                   TextInputEditText phoneInput,
                                   TextInputLayout phoneInputLayout,
                                   ChargerHeaderBinding headerSection) {
        // Passes the root view and component up first, as the language requires, before any field
        // is set.
        super(0x1, root, component);
        this.submitButton = submitButton;
        this.formContainer = formContainer;
        this.inputContainer = inputContainer;
        this.clearIcon = clearIcon;
        this.infoIcon = infoIcon;
        this.helpIcon = helpIcon;
        this.footerContainer = footerContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.errorText = errorText;
        this.phoneInput = phoneInput;
        this.phoneInputLayout = phoneInputLayout;
        // The header is a nested binding for an included layout, so its views are reached through
        // that object rather than through fields here.
        this.headerSection = headerSection;
    }

    /**
     * Declared without parameters, so each subclass chooses how it supplies its view model.
     */
    public abstract void bindViewModel();
}
