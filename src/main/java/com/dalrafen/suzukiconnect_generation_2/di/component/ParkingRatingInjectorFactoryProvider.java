/*
 * Hands out a new ParkingRatingInjectorFactory on every get call, built from the dashboard
 * subcomponent's app component and self reference, so no factory is shared between callers.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

public final class ParkingRatingInjectorFactoryProvider implements Provider<Object> {
  public final DashBoardSubcomponent _moduleComponent;

  public ParkingRatingInjectorFactoryProvider(DashBoardSubcomponent dashBoardSubcomponent) {
    _moduleComponent = dashBoardSubcomponent;
  }

  @Override
  public Object get() {
    return new ParkingRatingInjectorFactory(_moduleComponent.appComponent, _moduleComponent.self);
  }
}
