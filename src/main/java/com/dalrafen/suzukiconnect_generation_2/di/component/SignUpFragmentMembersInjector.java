/*
 * Fills a sign-up fragment's fields from the application component when inject is called. The view
 * model is built from the component's sign-up repository, data manager and keys. The fragment also
 * receives the view model factory map and its own data manager and keys.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment.SignUpFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signup.SetPasswordViewModel;

import dagger.android.AndroidInjector;

public final class SignUpFragmentMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public SignUpFragmentMembersInjector(AppComponent appComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public void inject(Object arg0) {
    injectSignUpFragment((SignUpFragment) arg0);
  }

  private SignUpFragment injectSignUpFragment(
      SignUpFragment signUpFragment) {
    signUpFragment.preferenceManager = appComponent.provideDataManagerProvider.get();
    signUpFragment.firebaseHelper =  appComponent.provideFirebaseHelperProvider.get();
    // The view model is assigned before setViewModelMap runs, and each data manager and keys value
    // comes from a separate provider call.
    signUpFragment.viewModel = new SetPasswordViewModel(appComponent.createSignupRepository(), appComponent.provideDataManagerProvider.get(), appComponent.provideKeysProvider.get());
    signUpFragment.setViewModelMap(appComponent.viewModelFactoryProvider.get());
    signUpFragment.dataManager = appComponent.provideDataManagerProvider.get();
    signUpFragment.keys = appComponent.provideKeysProvider.get();

    return signUpFragment;
  }
}
