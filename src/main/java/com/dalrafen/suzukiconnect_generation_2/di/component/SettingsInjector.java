/*
 * Injects a SettingsFragment from the application component alone. It sets the preference manager,
 * Firebase helper and shared view model factory, plus a new SettingsViewModel built from a
 * SharedPrefsManager and a SettingsRepository over the API service from createApiService.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.settings.SettingsRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.SettingsFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.parentsettings.SettingsViewModel;
import dagger.android.AndroidInjector;

public final class SettingsInjector implements AndroidInjector {
    public final AppComponent component;

    public SettingsInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object fragmentObj) {
        SettingsFragment fragment = (SettingsFragment) fragmentObj;
        fragment.preferenceManager = component.dataManagerProvider.get();
        fragment.firebaseHelper = component.firebaseTokenManagerProvider.get();;
        // The fragment receives both a view model factory and a directly built SettingsViewModel,
        // and both are assigned on every inject call.
        fragment.setViewModelFactory(component.viewModelFactoryProvider.get());
        SettingsRepository settingsRepository = new SettingsRepository(component.createApiService());
        SettingsViewModel settingsViewModel = new SettingsViewModel(settingsRepository, component.dataManagerProvider.get());
        fragment.settingsViewModel = settingsViewModel;
    }
}
