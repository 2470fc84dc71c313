/*
 * Creates the sign-up fragment injector on each create call, keeping only the application
 * component from its constructor.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.fragment.SignUpFragment;

import dagger.android.AndroidInjector;

public final class SignUpFragmentSubcomponentFactory implements AndroidInjector.Factory {

  public final AppComponent appComponent;

  public SignUpFragmentSubcomponentFactory( AppComponent appComponent,
      SignInActivitySubcomponent signInActivity) {
    this.appComponent = appComponent;

  }

  @Override
  public AndroidInjector create(
      Object arg0) {
    // The cast throws ClassCastException for other types, and checkNotNull throws
    // NullPointerException for null.
    checkNotNull((SignUpFragment) arg0);
    return new SignUpFragmentMembersInjector(appComponent);
  }
}
