package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signup.WelcomeViewModel;

/**
 * Base for the sign-up form with name, mobile and email inputs and a privacy checkbox.
 */
public abstract class SignUpBinding extends ViewDataBinding {

    /**
     * Not final; subclasses set it through setViewModel.
     */
    public WelcomeViewModel viewModel;

    public final CheckBox checkboxPrivacy;

    public final TextInputEditText editTextName;

    public final TextInputLayout textInputLayoutName;

    public final Button buttonProceed;

    public final TextView textView;

    public final TextInputEditText editTextMobileNumber;

    public final TextInputLayout textInputLayoutMobileNumber;

    public final TextInputEditText editTextEmail;

    public final TextInputLayout textInputLayoutEmail;

    public final TextView textEnterDetails;

    public final ConstraintLayout constraitLayoutRoot;

    public final LoaderBinding includeLoaderMobile;

    public SignUpBinding(Object component,
                            View root,
                            CheckBox checkboxPrivacyPolicy,
                            TextInputEditText editTextUserName,
                            TextInputLayout textInputLayoutName,
                            Button buttonProceed,
                            TextView textView,
                            TextInputEditText editTextMobileNumber,
                            TextInputLayout textInputLayoutMobileNumber,
                            TextInputEditText editTextEmailAddr,
                            TextInputLayout textInputLayoutEmail,
                            TextView textAlreadyHaveAnAccount,
                            ConstraintLayout constraitLayoutRoot,
                            LoaderBinding includeLoaderMobile) {

        // One observable slot is reserved, and nothing else in this base uses it.
        super(1, root, component);

        this.checkboxPrivacy = checkboxPrivacyPolicy;
        // Fields take different names from their parameters: editTextName is editTextUserName, and
        // editTextEmail is editTextEmailAddr.
        this.editTextName = editTextUserName;
        this.textInputLayoutName = textInputLayoutName;
        this.buttonProceed = buttonProceed;
        this.textView = textView;
        this.editTextMobileNumber = editTextMobileNumber;
        this.textInputLayoutMobileNumber = textInputLayoutMobileNumber;
        this.editTextEmail = editTextEmailAddr;
        this.textInputLayoutEmail = textInputLayoutEmail;
        // textEnterDetails holds the view passed in as textAlreadyHaveAnAccount.
        this.textEnterDetails = textAlreadyHaveAnAccount;
        this.constraitLayoutRoot = constraitLayoutRoot;
        // The loader layout is a nested binding, not a plain view.
        this.includeLoaderMobile = includeLoaderMobile;
    }

    public abstract void refreshViews();

    public abstract void setViewModel(WelcomeViewModel viewModel);
}
