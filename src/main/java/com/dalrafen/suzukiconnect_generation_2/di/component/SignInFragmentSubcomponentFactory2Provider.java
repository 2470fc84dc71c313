package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Each get returns a new SignInFragmentSubcomponentFactory2 built from the dashboard
 * subcomponent's app and dashboard components.
 */
public final class SignInFragmentSubcomponentFactory2Provider implements javax.inject.Provider<Object> {
  public final DashBoardSubcomponent parentComponent;

  public SignInFragmentSubcomponentFactory2Provider(DashBoardSubcomponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public Object get() {
    return  new SignInFragmentSubcomponentFactory2(parentComponent.appComponent,parentComponent.self);
  }
}
