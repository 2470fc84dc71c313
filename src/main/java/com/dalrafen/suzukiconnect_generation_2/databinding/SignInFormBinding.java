/*
 * Gives final access to the views of a sign-in form: email and password fields, a remember check
 * box, a sign-in button, a forgot text, a logo, a divider and the form layout. The class declares
 * no variables and no bindViews; a concrete subclass only supplies the views through the
 * constructor.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.textfield.TextInputEditText;

public abstract class SignInFormBinding extends ViewDataBinding {
    public final Button buttonSignIn;

    public final ImageView imageLogo;

    public final TextInputEditText inputEmail;

    public final TextInputEditText inputPassword;

    public final CheckBox checkRemember;

    public final ConstraintLayout layoutForm;

    public final TextView textForgot;

    public final View divider;

    /**
     * Both input fields share the type TextInputEditText, so inputEmail and inputPassword are told
     * apart only by their position in this list.
     */
    public SignInFormBinding(
            Object _bindingComponent,
            View _root,
            Button buttonSignIn,
            ImageView imageLogo,
            TextInputEditText inputEmail,
            TextInputEditText inputPassword,
            CheckBox checkRemember,
            ConstraintLayout layoutForm,
            TextView textForgot,
            View divider) {

        super(0, _root, _bindingComponent); // 0 = no local fields

        this.buttonSignIn = buttonSignIn;
        this.imageLogo = imageLogo;
        this.inputEmail = inputEmail;
        this.inputPassword = inputPassword;
        this.checkRemember = checkRemember;
        this.layoutForm = layoutForm;
        this.textForgot = textForgot;
        this.divider = divider;
    }
}
