/*
 * Supplies a PlannedTripsFragmentSubcomponentFactory for the dashboard scope. Each get builds a
 * new one from the held subcomponent's app component and self reference, with no caching across
 * calls.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

public final class PlannedTripsInjectorFactoryProvider implements Provider<Object> {
  public final DashBoardSubcomponent activityComponent;

  public PlannedTripsInjectorFactoryProvider(DashBoardSubcomponent activityComponent) {

    this.activityComponent = activityComponent;
  }

  @Override
  public final Object get(){
    Object result;
    result = new PlannedTripsFragmentSubcomponentFactory(activityComponent.appComponent,
            activityComponent.self);
    return result;
  }
}
