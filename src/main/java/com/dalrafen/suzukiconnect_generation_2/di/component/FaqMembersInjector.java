/*
 * Fills a FaqFragment's fields from the app component's providers. inject casts the instance, then
 * takes the Firebase helper, the keys and the view model factory from their providers in turn. It
 * also builds a settings view model over a new settings repository and the data manager.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.settings.SettingsRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.faq.FaqFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.parentsettings.SettingsViewModel;

import dagger.android.AndroidInjector;

public final class FaqMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public FaqMembersInjector(
      AppComponent appComponent) {

    this.appComponent = appComponent;
  }

  @Override
  public final void inject(Object instance) {

    // Anything that is not a FaqFragment fails here with ClassCastException, and a null instance
    // fails with NullPointerException at the first field write.
    FaqFragment fragment = (FaqFragment) instance;

    fragment.firebaseHelper = appComponent.firebaseHelperProvider.get();

    fragment.keys = appComponent.keysProvider.get();

    fragment.viewModelFactory = appComponent.viewModelFactoryProvider.get();

    // The settings view model is built but not kept on the fragment.
    new SettingsViewModel(new SettingsRepository(appComponent.createApiService()),
        appComponent.dataManagerProvider.get());
  }
}
