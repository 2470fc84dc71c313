/*
 * Gives a new TripPlanSubcomponentFactory on each get, built from the dashboard subcomponent's app
 * component and its self reference, so trip-plan injection can use both scopes.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

public final class TripPlanInjectorFactoryProvider implements Provider<Object> {
  public final DashBoardSubcomponent activityComponent;

  public TripPlanInjectorFactoryProvider(DashBoardSubcomponent activityComponent) {

    this.activityComponent = activityComponent;
  }

  @Override
  public final Object get(){
    Object result;
    result = new TripPlanSubcomponentFactory(activityComponent.appComponent,
            activityComponent.self);
    return result;
  }
}
