/*
 * Injects a VerifyVinFragment using provideDataManagerProvider, provideFirebaseHelperProvider and
 * getEndPoints on the app component. inject() casts, then delegates to a private helper that
 * writes the fields in order.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.signin.VerifyVinRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.VerifyVinFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.VerifyVinViewModel;

import dagger.android.AndroidInjector;

/**
 * Injects a VerifyVinFragment from app-level bindings; the view model gets a repository built on
 * the end points and a data manager.
 */
public final class VerifyVinFragmentInjector implements AndroidInjector {

  public final AppComponent appComponent;

  public VerifyVinFragmentInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public void inject(Object arg0) {
    // The cast throws ClassCastException for a wrong type before the helper runs, and the helper's
    // return value is discarded.
    injectVerifyVinFragment((VerifyVinFragment) arg0);
  }

  private VerifyVinFragment injectVerifyVinFragment(
      VerifyVinFragment verifyVinFragment) {
    // The data manager provider is asked twice, here and for the view model, so the two references
    // match only if it returns a shared instance.
    verifyVinFragment.preferenceManager = appComponent.provideDataManagerProvider.get();
    verifyVinFragment.firebaseHelper = appComponent.provideFirebaseHelperProvider.get();
    // The repository and view model are built fresh on each call, not taken from a provider.
    verifyVinFragment.verifyVinViewModel = new VerifyVinViewModel(new VerifyVinRepository(appComponent.getEndPoints()),
        appComponent.provideDataManagerProvider.get());

    return verifyVinFragment;
  }
}
