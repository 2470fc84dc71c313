package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new SignInFragmentInjectorFactory3 built from this dashboard subcomponent's
 * app and dashboard components.
 */
public final class SignInFragmentInjectorFactory3Provider implements Provider<Object> {
  public final DashBoardSubcomponent _moduleComponent;

  public SignInFragmentInjectorFactory3Provider(DashBoardSubcomponent dashBoardSubcomponent) {
    _moduleComponent = dashBoardSubcomponent;
  }

  @Override
  public Object get() {
    return new SignInFragmentInjectorFactory3(_moduleComponent.appComponent, _moduleComponent.self);
  }
}
