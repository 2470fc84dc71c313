/*
 * Fills an AboutUsFragment's fields: the data manager and firebaseHelper from app-component
 * providers, a new view model, and the view model factory.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.aboutus.AboutUsFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.aboutus.AboutUsViewModel;
import dagger.android.AndroidInjector;

public final class AboutUsMembersInjector implements AndroidInjector {
  public final AppComponent daggerComponent;

  public AboutUsMembersInjector(AppComponent appComponent) {
    daggerComponent = appComponent;
  }

  @Override
  public void inject(Object instance) {
    AboutUsFragment aboutUsFragment = (AboutUsFragment) instance;
    AppComponent appComponent = daggerComponent;
    aboutUsFragment.preferenceManager = appComponent.dataManagerProvider.get();
    aboutUsFragment.firebaseHelper = appComponent.firebaseHelperProvider.get();
    // A fresh AboutUsViewModel is built on each inject call rather than taken from a provider.
    aboutUsFragment.aboutUsViewModel = new AboutUsViewModel();
    aboutUsFragment.viewModelFactory = daggerComponent.viewModelFactoryProvider.get();
  }
}
