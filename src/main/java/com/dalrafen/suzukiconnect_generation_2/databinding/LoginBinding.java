/*
 * Declares the abstract binding base for a login layout: the constructor stores two buttons, a
 * logo, a banner RecyclerView, a title, two layouts and an included LoaderBinding, and subclasses
 * supply clearLoginState and the setter for the loginRequest variable.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.data.signin.request.LoginRequestModel;

public abstract class LoginBinding extends ViewDataBinding {
    // A variable of the layout that its screen sets; the binding binds nothing from it.
    public LoginRequestModel loginRequest;

    public final RecyclerView bannerRecycler;
    public final LoaderBinding contentModel;
    public final ConstraintLayout footerLayout;
    public final ConstraintLayout formLayout;
    public final Button loginButton;
    public final ImageView logoImage;
    public final Button registerButton;
    public final TextView titleText;

    /**
     * The two Buttons and the two ConstraintLayouts are matched by position only: first
     * loginButton then registerButton, and first formLayout then footerLayout, so a reordered call
     * still compiles.
     */
    public LoginBinding(Object obj, View view, Button button, Button button2, ImageView imageView, RecyclerView recyclerView, TextView textView, ConstraintLayout constraintLayout, ConstraintLayout constraintLayout2, LoaderBinding loaderBinding) {
        // The base constructor receives 1 here, not 0 as in the other abstract bindings shown.
        super(1, view, obj);
        this.loginButton = button;
        this.registerButton = button2;
        this.logoImage = imageView;
        this.bannerRecycler = recyclerView;
        this.titleText = textView;
        this.formLayout = constraintLayout;
        this.footerLayout = constraintLayout2;
        this.contentModel = loaderBinding;
    }

    public abstract void clearLoginState();

    public abstract void setLoginRequest(LoginRequestModel loginRequestModel);
}
