/*
 * Members injector for GuestCodeFragment. It sets the preferences and Firebase helper from
 * app-level providers and builds a GuestCodeViewModel over a GuestCodeRepository.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.signin.GuestCodeRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.GuestCodeFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.GuestCodeViewModel;
import dagger.android.AndroidInjector;

/**
 * Fills the injected fields of a GuestCodeFragment using only the app component.
 */
public final class GuestCodeFragmentInjector
  implements AndroidInjector
{
  public final AppComponent appComponent;

  public GuestCodeFragmentInjector(AppComponent paramAppComponent)
  {
    this.appComponent = paramAppComponent;
  }
  
  @Override
  public final void inject(Object paramObject)
  {
    // Throws ClassCastException for any other type.
    GuestCodeFragment paramGuestCodeFragment = (GuestCodeFragment) paramObject;
    // preferenceManager is assigned here and again after the view model is built; the later value
    // is the one the fragment keeps.
    paramGuestCodeFragment.preferenceManager = appComponent.dataManagerProvider.get();
    // Taken from firebaseHelperProvider, not from the firebaseTokenManagerProvider that some
    // sibling injectors use.
    paramGuestCodeFragment.firebaseHelper = appComponent.firebaseHelperProvider.get();
    // Each inject builds a new view model with its own new repository around the API service.
    paramGuestCodeFragment.guestCodeViewModel = new GuestCodeViewModel(new GuestCodeRepository(appComponent.getApiService()), appComponent.dataManagerProvider.get());
    paramGuestCodeFragment.preferenceManager = appComponent.dataManagerProvider.get();
  }
}
