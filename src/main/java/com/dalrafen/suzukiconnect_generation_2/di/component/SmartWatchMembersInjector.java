/*
 * Fills a SmartWatchSettingsFragment's fields from AppComponent alone. The data manager, Firebase
 * helper and shared view-model factory come from providers, and a SmartWatchSettingsViewModel is
 * built new on each inject().
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.settings.smartwatch.SmartWatchSettingRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.smartwatch.SmartWatchSettingsFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.smartwatch.SmartWatchSettingsViewModel;

import dagger.android.AndroidInjector;

/**
 * Smart watch members injector.
 */
public final class SmartWatchMembersInjector implements AndroidInjector {
   public final AppComponent appComponent;

   public SmartWatchMembersInjector(AppComponent appComponent) {
      this.appComponent = appComponent;
   }

   /**
    * Unlike the profile injector's view model, this one receives only its repository, built over a
    * fresh createApiService() result, and no data manager.
    */
   private SmartWatchSettingsViewModel createViewModel() {
      return new SmartWatchSettingsViewModel(
         new SmartWatchSettingRepository(this.appComponent.createApiService()));
   }

   @Override
   public final void inject(Object instance) {
      // Any other type fails this cast with ClassCastException.
      SmartWatchSettingsFragment fragment = (SmartWatchSettingsFragment) instance;
      fragment.preferenceManager = this.appComponent.dataManagerProvider.get();
      fragment.firebaseHelper = this.appComponent.firebaseHelperProvider.get();
      fragment.viewModel = this.createViewModel();
      fragment.viewModelFactory = this.appComponent.viewModelFactoryProvider.get();
   }
}
