/*
 * Fills a TutorialFragment's fields from the AppComponent. Preferences, the Firebase helper and a
 * view model factory come from providers, and a TutorialViewModel is also built directly.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.settings.SettingsRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.tutorial.TutorialFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.tutorial.TutorialViewModel;

import dagger.android.AndroidInjector;

public final class TutorialFragmentSubcomponent implements AndroidInjector {
    public final AppComponent parentComponent;

    public TutorialFragmentSubcomponent(final AppComponent appComponent) {
        this.parentComponent = appComponent;
    }

    @Override
    public void inject(final Object instance) {
        TutorialFragment fragment = (TutorialFragment) instance;
        fragment.preferenceManager = this.parentComponent.dataManagerProvider.get();
        fragment.firebaseHelper = this.parentComponent.firebaseHelperProvider.get();
        fragment.viewModelFactory = this.parentComponent.viewModelFactoryProvider.get();
        // The view model takes a new SettingsRepository over the API service and the data manager
        // from a second read of the provider.
        fragment.viewModel = new TutorialViewModel(new SettingsRepository(this.parentComponent.createApiService()), this.parentComponent.dataManagerProvider.get());
    }
}
