/*
 * Sets the four injected fields of an AccountSettingsFragment in one inject call. The preferences,
 * Firebase helper and view model factory come from app-level providers, and a SettingsViewModel is
 * built over a new SettingsRepository.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.settings.SettingsRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment.AccountSettingsFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.parentsettings.SettingsViewModel;
import dagger.android.AndroidInjector;

/**
 * Fills an AccountSettingsFragment, giving it both a view model factory and a directly built
 * settings view model.
 */
public final class AccountSettingsMembersInjector implements AndroidInjector {
    /**
     * The only source of dependencies; no dashboard-scoped values are used.
     */
    public final AppComponent appComponent;

    public AccountSettingsMembersInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object obj) {
        // The cast throws ClassCastException for any other type.
        AccountSettingsFragment accountSettingsFragment = (AccountSettingsFragment) obj;
        accountSettingsFragment.preferenceManager = this.appComponent.dataManagerProvider.get();
        accountSettingsFragment.firebaseHelper = this.appComponent.firebaseHelperProvider.get();
        // The factory is stored for the fragment's own use; the settingsViewModel below is not
        // made through it.
        accountSettingsFragment.viewModelFactory = this.appComponent.viewModelFactoryProvider.get();
        // The view model takes its own data manager from a separate get() call, not the fragment's
        // field.
        accountSettingsFragment.settingsViewModel = new SettingsViewModel(new SettingsRepository(this.appComponent.createApiService()),
                this.appComponent.dataManagerProvider.get());
    }

}
