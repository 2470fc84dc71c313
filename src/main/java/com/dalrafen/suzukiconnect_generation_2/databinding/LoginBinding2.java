/*
 * Abstract binding for a login form. It fixes the form's views as final fields at construction and
 * leaves its two data variables, a LoginViewModel and a LoginRequestModel, to setters implemented
 * by subclasses. Each text input is split across a TextInputEditText, which holds the typed text,
 * and a TextInputLayout, which wraps it. The toolbar area comes from an included LoaderBinding
 * rather than from direct view fields.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalrafen.suzukiconnect_generation_2.data.signin.request.LoginRequestModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.LoginViewModel;

public abstract class LoginBinding2 extends ViewDataBinding {

    @NonNull public final TextView titleText;
    @NonNull public final Button loginButton;
    @NonNull public final TextView helpText;
    @NonNull public final ImageView logoImage;
    @NonNull public final Button registerButton;
    @NonNull public final ConstraintLayout formLayout;
    /**
     * Read input text from the TextInputEditText. Hint and error display belong to the matching
     * TextInputLayout on the next field.
     */
    @NonNull public final TextInputEditText usernameInput;
    @NonNull public final TextInputLayout usernameLayout;
    @NonNull public final TextInputEditText passwordInput;
    @NonNull public final TextInputLayout passwordLayout;
    @NonNull public final CheckBox rememberCheckBox;
    @NonNull public final TextView forgotText;

    public final LoaderBinding toolbarInclude;

    /**
     * Public and non-final, so both start as null and can be written directly as well as through
     * the abstract setters.
     */
    public LoginRequestModel loginRequest;
    public LoginViewModel loginViewModel;


    public LoginBinding2(@Nullable Object obj, @NonNull View root, @NonNull TextView titleText, @NonNull Button loginButton, @NonNull TextView helpText, @NonNull ImageView logoImage, @NonNull Button registerButton, @NonNull ConstraintLayout formLayout, @NonNull TextInputEditText usernameInput, @NonNull TextInputLayout usernameLayout, @NonNull TextInputEditText passwordInput, @NonNull TextInputLayout passwordLayout, @NonNull CheckBox rememberCheckBox, @NonNull TextView forgotText, @NonNull LoaderBinding toolbarInclude) {
        // Passes 1 to the base, matching its single included binding.
        super(1, root, obj);
        this.titleText = titleText;
        this.loginButton = loginButton;
        this.helpText = helpText;
        this.logoImage = logoImage;
        this.registerButton = registerButton;
        this.formLayout = formLayout;
        this.usernameInput = usernameInput;
        this.usernameLayout = usernameLayout;
        this.passwordInput = passwordInput;
        this.passwordLayout = passwordLayout;
        this.rememberCheckBox = rememberCheckBox;
        this.forgotText = forgotText;
        this.toolbarInclude = toolbarInclude;
    }

    public abstract void setLoginViewModel(@Nullable LoginViewModel loginViewModel);
    public abstract void setLoginRequest(@Nullable LoginRequestModel loginRequest);
}
