/*
 * Sets a ValidateOtpFragment's token manager, view model and keys from app-level bindings in one
 * inject() pass. Only the app component is held, so nothing activity-scoped reaches the fragment.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment.ValidateOtpFragment;

/**
 * Fills a ValidateOtpFragment, including its view model and keys, from the app-wide component.
 */
public final class ValidateOtpMembersInjector implements dagger.android.AndroidInjector {

    public final AppComponent appComponent;

    public ValidateOtpMembersInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public @Override void inject(Object injectedObj) {
        // Casting first means a wrong argument type fails with ClassCastException before any field
        // is written.
        ValidateOtpFragment validateOtpFragment = (ValidateOtpFragment) injectedObj;
        validateOtpFragment.firebaseHelper = appComponent.firebaseTokenManagerProvider.get();
        // The view model is built through a static helper that takes the component explicitly.
        validateOtpFragment.validateOtpViewModel = AppComponent.newValidateOtpViewModel(appComponent);
        validateOtpFragment.keys = appComponent.keysProvider.get();
    }
}
