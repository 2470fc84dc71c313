/*
 * Abstract holder of the sign-up form's views: a terms checkbox, name, email and phone inputs with
 * their layouts, a generate-OTP button and a nested loader binding. The constructor stores twelve
 * references in final fields. viewModel and welcomeModel stay public and mutable for the screen to
 * fill later. Subclasses must implement refreshViews and setViewModel.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalrafen.suzukiconnect_generation_2.data.signup.WelcomeModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signup.WelcomeViewModel;

public abstract class SignUpBinding extends ViewDataBinding {

    /**
     * This field is not final and is not assigned by this class; setViewModel is its abstract
     * setter.
     */
    public WelcomeViewModel viewModel;

    /**
     * This field is not final, and nothing in this class sets it.
     */
    public WelcomeModel welcomeModel;

    public final CheckBox termsCheckBox;

    public final TextInputEditText emailEditText;

    public final TextInputLayout emailLayout;

    public final Button generateOtpButton;

    public final TextView textView;

    public final TextInputEditText nameEditText;

    public final TextInputLayout nameLayout;

    public final TextInputEditText phoneEditText;

    public final TextInputLayout phoneLayout;

    public final TextView termsView;

    public final ConstraintLayout rootLayout;

    /**
     * Unlike the other fields, this holds a nested binding object rather than a view.
     */
    public final LoaderBinding loaderBinding;

    public SignUpBinding(Object component,
                            View root,
                            CheckBox checkboxPrivacyPolicy,
                            TextInputEditText editTextUserName,
                            TextInputLayout emailLayout,
                            Button generateOtpButton,
                            TextView textView,
                            TextInputEditText nameEditText,
                            TextInputLayout nameLayout,
                            TextInputEditText editTextEmailAddr,
                            TextInputLayout phoneLayout,
                            TextView textAlreadyHaveAnAccount,
                            ConstraintLayout rootLayout,
                            LoaderBinding loaderBinding) {

        // The first argument is 1 here, where ContentBinding, ListBinding and
        // SettingsToggleBinding pass 0.
        super(1, root, component);

        this.termsCheckBox = checkboxPrivacyPolicy;
        // Fields take different names from their parameters: emailEditText is editTextUserName, and
        // phoneEditText is editTextEmailAddr.
        this.emailEditText = editTextUserName;
        this.emailLayout = emailLayout;
        this.generateOtpButton = generateOtpButton;
        this.textView = textView;
        this.nameEditText = nameEditText;
        this.nameLayout = nameLayout;
        this.phoneEditText = editTextEmailAddr;
        this.phoneLayout = phoneLayout;
        // termsView holds the view passed in as textAlreadyHaveAnAccount.
        this.termsView = textAlreadyHaveAnAccount;
        this.rootLayout = rootLayout;
        this.loaderBinding = loaderBinding;
    }

    public abstract void refreshViews();

    /**
     * Abstract here, so this class never fills the viewModel field itself; what an implementation
     * does with the argument is up to the subclass.
     */
    public abstract void setViewModel(WelcomeViewModel viewModel);
}
