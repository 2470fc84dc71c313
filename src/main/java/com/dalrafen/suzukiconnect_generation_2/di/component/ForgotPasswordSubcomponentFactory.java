package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.forgotpassword.ui.ForgotPasswordFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

/**
 * Builds the injector for ForgotPasswordFragment; its second argument is a SignInActivitySubcomponent, not a
 * DashBoardSubcomponent, and is not kept.
 */
public final class ForgotPasswordSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public ForgotPasswordSubcomponentFactory(AppComponent appComponent, SignInActivitySubcomponent moduleHolder) {
        this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        ForgotPasswordFragment forgotPasswordFragment = (ForgotPasswordFragment) obj;
        // Rejects a null fragment before an injector is made.
        Objects.requireNonNull(forgotPasswordFragment);
        return new ForgotPasswordMembersInjector(this.appComponent);
    }

}
