/*
 * Fills an alert settings fragment from the application component. Three shared objects come from
 * its providers, and each call builds a new view model over a new settings repository and the data
 * manager. The fragment receives that view model through its setter.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.settings.SettingsRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.AlertSettingsFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.alert.AlertSettingsViewModel;

public final class AlertSettingsMembersInjector implements dagger.android.AndroidInjector {

    public final AppComponent appComponent;

    public AlertSettingsMembersInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public @Override void inject(Object injectedObj) {
        // The cast throws ClassCastException for any other type, so only alert settings fragments
        // may be passed in.
        AlertSettingsFragment alertSettingsFragment = (AlertSettingsFragment) injectedObj;
        alertSettingsFragment.preferenceManager = appComponent.dataManagerProvider.get();
        alertSettingsFragment.firebaseHelper = appComponent.firebaseTokenManagerProvider.get();
        alertSettingsFragment.viewModelFactory = appComponent.viewModelFactoryProvider.get();
        AlertSettingsViewModel viewModel = new AlertSettingsViewModel(new SettingsRepository(appComponent.createApiService()), appComponent.dataManagerProvider.get());
        alertSettingsFragment.setAlertViewModel(viewModel);
    }
}
