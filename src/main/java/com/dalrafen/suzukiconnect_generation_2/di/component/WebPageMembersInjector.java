/*
 * Injects a WebPageFragment from the app component alone. Other injectors here hand the fragment a
 * ready view model, but this one sets viewModelFactory instead of a view model field.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.WebPageFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.alertnotification.alertdetails.PlaceholderViewModel;

/**
 * Fills the base fields of a WebPageFragment from the app-wide component.
 */
public final class WebPageMembersInjector implements dagger.android.AndroidInjector {

    public final AppComponent appComponent;

    public WebPageMembersInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    /**
     * Only the Firebase token manager and view model factory are set on the fragment.
     */
    public @Override void inject(Object injectedObj) {
        // A wrong argument type throws ClassCastException here, before either field is set.
        WebPageFragment webPageFragment = (WebPageFragment) injectedObj;
        webPageFragment.firebaseTokenManager = appComponent.firebaseTokenManagerProvider.get();
        // Each provider is asked once per inject() call.
        webPageFragment.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        // The view model built here is not assigned to any fragment field.
        PlaceholderViewModel viewModel = new PlaceholderViewModel();
    }
}
