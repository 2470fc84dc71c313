/*
 * Injects a SignUpFragment entirely from AppComponent providers: the preference, token and
 * shared-prefs managers, keys, a view model map and a new SetPasswordViewModel.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment.SignUpFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signup.SetPasswordViewModel;

public final class SignUpFragmentMembersInjector2 implements dagger.android.AndroidInjector {
    public final AppComponent appComponent;

    public SignUpFragmentMembersInjector2(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object instance) {
        SignUpFragment target = (SignUpFragment) instance;
        target.preferenceManager = appComponent.dataManagerProvider.get();
        target.firebaseHelper = appComponent.firebaseTokenManagerProvider.get();
        // A new view model is built on each inject call from the repository that
        // createSignupRepository returns, the data manager and keys.
        SetPasswordViewModel sph = new SetPasswordViewModel(
                appComponent.createSignupRepository(),
                appComponent.dataManagerProvider.get(),
                appComponent.keysProvider.get());
        target.setPasswordViewModel = sph;
        // The view model map is passed in through a setter rather than a field.
        target.setViewModelMap(appComponent.viewModelFactoryProvider.get());
        // preferenceManager and sharedPrefsManager both come from dataManagerProvider; they share
        // one instance only if that provider returns the same object each time.
        target.sharedPrefsManager = appComponent.dataManagerProvider.get();
        target.keys = appComponent.keysProvider.get();
    }
}
