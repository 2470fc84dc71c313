/*
 * Injects a ValidateOtpFragment using only the AppComponent: the Firebase helper and keys come
 * from providers, and the view model comes from a static AppComponent method.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment.ValidateOtpFragment;

import dagger.android.AndroidInjector;

public final class ValidateOtpFragmentSubcomponent implements AndroidInjector {
    public final AppComponent parentComponent;

    public ValidateOtpFragmentSubcomponent(final AppComponent appComponent) {
        this.parentComponent = appComponent;
    }

    @Override
    public void inject(final Object instance) {
        ValidateOtpFragment fragment = (ValidateOtpFragment) instance;
        fragment.firebaseHelper = this.parentComponent.firebaseHelperProvider.get();
        // Unlike the other fields, the view model is made by a static method that takes this
        // subcomponent's parent component.
        fragment.validateOtpViewModel = AppComponent.newValidateOtpViewModel(this.parentComponent);
        fragment.keys = this.parentComponent.keysProvider.get();
    }
}
