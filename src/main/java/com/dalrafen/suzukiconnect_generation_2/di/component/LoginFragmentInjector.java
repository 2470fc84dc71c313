/*
 * Fills a LoginFragment. Three fragment fields come from the data manager and token manager
 * providers. A LoginViewModel is then assembled from a login repository, a data manager, a token
 * manager and keys, given the application, and stored on the fragment. The view model is assigned
 * to the fragment last, so it is complete before the fragment can see it.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.api.Keys;
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager;
import com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager;
import com.dalrafen.suzukiconnect_generation_2.repository.signin.LoginRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.LoginFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.LoginViewModel;
import dagger.android.AndroidInjector;

/**
 * Fills a LoginFragment and builds its LoginViewModel from app-wide dependencies only.
 */
public final class LoginFragmentInjector implements AndroidInjector {
    public final AppComponent component;

    public LoginFragmentInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object holder) {
        // Throws ClassCastException if the holder is not a LoginFragment.
        LoginFragment instance = (LoginFragment) holder;
        // preferenceManager and preferences each take a separate get call on the same provider;
        // whether they are one object depends on that provider's scoping.
        instance.preferenceManager = component.dataManagerProvider.get();
        instance.firebaseHelper = component.firebaseTokenManagerProvider.get();;
        instance.preferences = component.dataManagerProvider.get();
        // The repository comes from the app component's own factory method rather than from a
        // provider.
        LoginRepository loginRepository = component.createLoginRepository();
        SharedPrefsManager sharedPreferences = component.dataManagerProvider.get();
        FirebaseTokenManager firebase = component.firebaseTokenManagerProvider.get();
        Keys keys = component.keysProvider.get();
        // All four dependencies must be fetched before this call, since the constructor takes them
        // all.
        LoginViewModel loginViewModel = new LoginViewModel(loginRepository,sharedPreferences, firebase, keys);
        // The application is set by field after construction, so the constructor must not rely on
        // it.
        loginViewModel.application = component.application;
        instance.loginViewModel = loginViewModel;
    }
}
