/*
 * Injects a SetMPinFragment from the app component. inject casts the argument and hands it to a
 * private helper. The helper sets the preference and token managers from providers and builds a
 * SetMpinViewModel over a SetMpinRepository, using the component's endpoints and a data manager.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.signin.SetMpinRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.SetMPinFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.SetMpinViewModel;

import dagger.android.AndroidInjector;

/**
 * Does the same SetMPinFragment injection as SetMPinMembersInjector, so keep the two in
 * step when either changes.
 */
public final class SetMPinFragmentInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public SetMPinFragmentInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public void inject(Object arg0) {
    // A non-SetMPinFragment argument throws ClassCastException here, so the helper never runs.
    injectSetMPinFragment((SetMPinFragment) arg0);
  }

  private SetMPinFragment injectSetMPinFragment(
      SetMPinFragment setMPinFragment) {
    setMPinFragment.preferenceManager = appComponent.provideDataManagerProvider.get();
    setMPinFragment.firebaseTokenManager =  appComponent.provideFirebaseHelperProvider.get();
    // The repository and view model are created fresh on each injection, not taken from a
    // provider.
    setMPinFragment.setMpinViewModel = new SetMpinViewModel(new SetMpinRepository(appComponent.getEndPoints()),
        appComponent.provideDataManagerProvider.get());

    // inject ignores the returned fragment.
    return setMPinFragment;
  }
}
