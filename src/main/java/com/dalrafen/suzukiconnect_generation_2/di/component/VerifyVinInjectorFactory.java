/*
 * Produces a VerifyVinFragmentInjector on each create() call after checking the fragment, and
 * keeps only the app component from the constructor.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.VerifyVinFragment;

import dagger.android.AndroidInjector;

/**
 * Builds the VerifyVin injector and ignores the dashboard parent it is given.
 */
public final class VerifyVinInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public VerifyVinInjectorFactory(AppComponent appComponent,
      DashBoardSubcomponent parentComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public AndroidInjector create(
      Object arg0) {
    // Anything other than a non-null VerifyVinFragment is rejected here.
    checkNotNull((VerifyVinFragment) arg0);
    // A new injector is made per call. The checked fragment is not passed to it, because
    // AndroidInjector.inject receives the fragment later.
    return new VerifyVinFragmentInjector(appComponent);
  }
}
