/*
 * Returns a new ParkingMapSubcomponentFactory on each get, passing the app component and the
 * dashboard subcomponent's self reference, both read from the held component at call time.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

public final class ParkingMapInjectorFactoryProvider implements Provider<Object> {
  public final DashBoardSubcomponent activityComponent;


  public ParkingMapInjectorFactoryProvider(DashBoardSubcomponent activityComponent) {

    this.activityComponent = activityComponent;
  }

  @Override
  public final Object get(){
    Object result;
    result = new ParkingMapSubcomponentFactory(activityComponent.appComponent,
            activityComponent.self);
    return result;
  }
}
