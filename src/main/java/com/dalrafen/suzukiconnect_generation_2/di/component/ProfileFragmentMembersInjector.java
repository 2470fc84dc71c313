/*
 * Fills a ProfileFragment's fields from AppComponent alone, with no dashboard subcomponent. The
 * fragment receives both the shared view-model factory and a ProfileViewModel built here, new on
 * each inject().
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.profile.ProfileRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile.ProfileFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.profile.ProfileViewModel;

import dagger.android.AndroidInjector;

/**
 * Profile fragment members injector.
 */
public final class ProfileFragmentMembersInjector implements AndroidInjector {
   public final AppComponent appComponent;

   public ProfileFragmentMembersInjector(AppComponent appComponent) {
      this.appComponent = appComponent;
   }

   /**
    * The repository, built over a fresh createApiService() result, and the data manager both go
    * through the view model's constructor.
    */
   private ProfileViewModel createViewModel() {
      return new ProfileViewModel(
         new ProfileRepository(this.appComponent.createApiService()),
         this.appComponent.dataManagerProvider.get());
   }

   @Override
   public final void inject(Object instance) {
      // Any other type fails this cast with ClassCastException.
      ProfileFragment fragment = (ProfileFragment) instance;
      fragment.preferenceManager = this.appComponent.dataManagerProvider.get();
      fragment.firebaseHelper = this.appComponent.firebaseHelperProvider.get();
      fragment.viewModelFactory = this.appComponent.viewModelFactoryProvider.get();
      fragment.profileViewModel = this.createViewModel();
   }
}
