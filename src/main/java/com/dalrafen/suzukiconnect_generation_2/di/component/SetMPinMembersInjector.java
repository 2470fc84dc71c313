/*
 * Passes the argument of inject to a private helper that fills the SetMPinFragment. The preference
 * and token managers come from the app component's providers, and the view model wraps a
 * SetMpinRepository built from getEndPoints plus a separate data manager.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.signin.SetMpinRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.SetMPinFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.SetMpinViewModel;

import dagger.android.AndroidInjector;

/**
 * Injects a SetMPinFragment using only app-level bindings, with no activity reference.
 */
public final class SetMPinMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public SetMPinMembersInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public void inject(Object arg0) {
    // The cast throws ClassCastException for another type, before any field is set.
    injectSetMPinFragment((SetMPinFragment) arg0);
  }

  private SetMPinFragment injectSetMPinFragment(
      SetMPinFragment setMPinFragment) {
    // preferenceManager and the view model's data manager come from separate get calls; whether
    // they are one object depends on the provider's scoping.
    setMPinFragment.preferenceManager = appComponent.provideDataManagerProvider.get();
    setMPinFragment.firebaseTokenManager =  appComponent.provideFirebaseHelperProvider.get();
    // A new repository and view model are built on every inject call, so nothing is shared between
    // fragment instances.
    setMPinFragment.setMpinViewModel = new SetMpinViewModel(new SetMpinRepository(appComponent.getEndPoints()),
        appComponent.provideDataManagerProvider.get());

    return setMPinFragment;
  }
}
