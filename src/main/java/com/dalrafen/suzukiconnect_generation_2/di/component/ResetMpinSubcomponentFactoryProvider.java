/*
 * Holds one dashboard subcomponent and turns each get call into a new
 * ResetMpinSubcomponentFactory.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Supplies a new reset-MPIN injector factory per get call, built from the dashboard component.
 */
public final class ResetMpinSubcomponentFactoryProvider implements Provider<Object> {
  /**
   * Read on every get call; the resulting factory keeps only its app component.
   */
  public final DashBoardSubcomponent activityComponent;

  public ResetMpinSubcomponentFactoryProvider(DashBoardSubcomponent activityComponent) {

    this.activityComponent = activityComponent;
  }

  @Override
  public final Object get(){
    Object result;
    // The dashboard component's own app component and its dashboard component are passed through
    // unchanged.
    result = new ResetMpinSubcomponentFactory(activityComponent.appComponent,
            activityComponent.self);
    // Never null, since the result is always a newly constructed factory.
    return result;
  }
}
