/*
 * Maps a ValidateOtpFragment to a ValidateOtpMembersInjector built on the app component alone, and
 * the sign-in parent argument is dropped.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment.ValidateOtpFragment;

/**
 * Builds the injector for ValidateOtpFragment under the sign-in activity component.
 */
public final class SignInValidateOtpInjectorFactory implements dagger.android.AndroidInjector.Factory {

    public final AppComponent appComponent;

    public SignInValidateOtpInjectorFactory(AppComponent appComponent, SignInActivitySubcomponent parentComponent) {
        this.appComponent = appComponent;
    }

    public @Override dagger.android.AndroidInjector create(Object otpFragmentObj) {
        ((ValidateOtpFragment) otpFragmentObj).getClass();
        // The getClass() call before this throws ClassCastException for another type or
        // NullPointerException for null, so no injector is made for bad input.
        return new ValidateOtpMembersInjector(appComponent);
    }
}
