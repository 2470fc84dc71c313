/*
 * Fills a ProfileDetailsFragment's fields. The preference manager, Firebase helper and view model
 * factory come from app component providers. A ProfileDetailsViewModel is built directly around a
 * new ProfileRepository and the data manager.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.profile.ProfileRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile_details.ProfileDetailsFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.profile_details.ProfileDetailsViewModel;

import dagger.android.AndroidInjector;

public final class ProfileDetailsMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public ProfileDetailsMembersInjector(
      AppComponent appComponent) {

    this.appComponent = appComponent;
  }

  @Override
  public final void inject(Object instance) {

    ProfileDetailsFragment fragment = (ProfileDetailsFragment) instance;

    // The data manager provider is called twice, once here and once for the view model; whether
    // both calls return the same object depends on that provider.
    fragment.preferenceManager = appComponent.dataManagerProvider.get();

    fragment.firebaseHelper = appComponent.firebaseHelperProvider.get();

    fragment.viewModelFactory = appComponent.viewModelFactoryProvider.get();

    // The view model is built here and not through the factory, so each inject call makes a new
    // view model and a new repository over whatever createApiService returns.
    fragment.profileDetailsViewModel = new ProfileDetailsViewModel(new ProfileRepository(appComponent.createApiService()),
        appComponent.dataManagerProvider.get());
  }
}
