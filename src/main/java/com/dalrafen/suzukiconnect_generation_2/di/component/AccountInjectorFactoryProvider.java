package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Supplies a new account injector factory per get call, built from the dashboard component.
 */
public final class AccountInjectorFactoryProvider implements Provider<Object> {
  public final DashBoardSubcomponent activityComponent;

  public AccountInjectorFactoryProvider(DashBoardSubcomponent activityComponent) {

    this.activityComponent = activityComponent;
  }

  @Override
  public final Object get(){
    Object result;
    // The dashboard component's own app component and its dashboard component are passed through
    // unchanged.
    result = new AccountSubcomponentFactory(activityComponent.appComponent,
            activityComponent.self);
    return result;
  }
}
