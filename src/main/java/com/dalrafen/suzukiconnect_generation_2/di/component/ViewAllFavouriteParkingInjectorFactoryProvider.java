/*
 * Returns a new ViewAllFavouriteParkingInjectorFactory on each get call, wiring it to the
 * dashboard subcomponent's app component and self reference; nothing is cached, so callers never
 * share one.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

public final class ViewAllFavouriteParkingInjectorFactoryProvider implements Provider<Object> {
  public final DashBoardSubcomponent _moduleComponent;

  public ViewAllFavouriteParkingInjectorFactoryProvider(DashBoardSubcomponent dashBoardSubcomponent) {
    _moduleComponent = dashBoardSubcomponent;
  }

  @Override
  public Object get() {
    return new ViewAllFavouriteParkingInjectorFactory(
            _moduleComponent.appComponent,
            _moduleComponent.self
        );
  }
}
