/*
 * Fills a WelcomeFragment from the AppComponent. The Firebase helper and keys come from providers,
 * a view model factory is set through a setter, and a WelcomeViewModel is built from a signup
 * repository and the data manager.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment.WelcomeFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signup.WelcomeViewModel;

import dagger.android.AndroidInjector;

public final class WelcomeFragmentSubcomponent implements AndroidInjector {
    public final AppComponent parentComponent;

    public WelcomeFragmentSubcomponent(final AppComponent appComponent) {
        this.parentComponent = appComponent;
    }

    @Override
    public void inject(final Object instance) {
        WelcomeFragment fragment = (WelcomeFragment) instance;
        fragment.firebaseHelper = this.parentComponent.firebaseHelperProvider.get();
        // createSignupRepository and dataManagerProvider.get run in argument order before the view
        // model is constructed.
        fragment.welcomeViewModel = new WelcomeViewModel(this.parentComponent.createSignupRepository(), this.parentComponent.dataManagerProvider.get());
        // Set through a setter method, unlike the other three fields, which are written directly.
        fragment.setViewModelFactory(this.parentComponent.viewModelFactoryProvider.get());
        fragment.keys = this.parentComponent.keysProvider.get();
    }
}
