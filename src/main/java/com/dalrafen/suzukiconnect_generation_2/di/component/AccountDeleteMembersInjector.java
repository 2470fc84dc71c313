/*
 * Injects an AccountDeleteFragment. Each inject call sets the preference manager, Firebase token
 * manager and view model factory from app-level providers, then builds a SettingsViewModel
 * directly instead of through the factory.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.settings.SettingsRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment.AccountDeleteFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.parentsettings.SettingsViewModel;
import dagger.android.AndroidInjector;

/**
 * Fills an AccountDeleteFragment's fields from the app component; other types fail at the cast.
 */
public final class AccountDeleteMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public AccountDeleteMembersInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public final void inject(Object o) {
    AccountDeleteFragment instance = (AccountDeleteFragment)o;
    AppComponent c = appComponent;
    // dataManagerProvider is asked twice, here and for the view model; whether both get the same
    // instance depends on that provider's scope.
    instance.preferenceManager = c.dataManagerProvider.get();
    instance.firebaseHelper = c.firebaseTokenManagerProvider.get();
    // The view model factory goes through a setter, while the other fields are assigned directly.
    instance.setViewModelFactory(c.viewModelFactoryProvider.get());
    // A new repository and API service are created on each inject, so view models are never
    // shared.
    instance.settingsViewModel = new SettingsViewModel(new SettingsRepository(c.createApiService()), c.dataManagerProvider.get());
  }
}
