/*
 * Fills a ContactUsFragment from the shared AppComponent. It copies in the cached data manager,
 * Firebase token manager and view model factory, and builds a new repository and
 * ContactUsViewModel on each inject call.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.contactus.ContactUsRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.contactus.ContactUsFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.contactus.ContactUsViewModel;

import dagger.android.AndroidInjector;

public final class ContactUsSubcomponent implements AndroidInjector {
  public final AppComponent component;

  public ContactUsSubcomponent(final AppComponent component) {
    this.component = component;
  }

  @Override
  public final void inject(Object instance) {
    // Any instance that is not a ContactUsFragment makes this cast throw ClassCastException.
    ContactUsFragment fragment = (ContactUsFragment) instance;
    AppComponent appComponent = component;
    fragment.preferenceManager = appComponent.dataManagerProvider.get();
    fragment.firebaseHelper = appComponent.firebaseTokenManagerProvider.get();
    ContactUsRepository repository = new ContactUsRepository(appComponent.createApiService());
    // A new view model on each inject, built here rather than taken from viewModelFactory.
    ContactUsViewModel contactUsViewModel = new ContactUsViewModel(repository);
    contactUsViewModel.preferenceManager = appComponent.dataManagerProvider.get();
    fragment.contactUsViewModel = contactUsViewModel;
    fragment.viewModelFactory = appComponent.viewModelFactoryProvider.get();
  }
}
