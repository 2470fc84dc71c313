/*
 * Defers building a TripShareLocationSubcomponentFactory until a caller asks for one. appComponent
 * and self are read from the held dashboard subcomponent on each get(), so neither a factory nor
 * the component pair is cached here.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new TripShareLocationSubcomponentFactory bound to this dashboard
 * subcomponent's app and dashboard components.
 */
public final class TripShareLocationSubcomponentFactoryProvider implements Provider<Object> {
  public final DashBoardSubcomponent _moduleComponent;

  public TripShareLocationSubcomponentFactoryProvider(DashBoardSubcomponent dashBoardSubcomponent) {
    _moduleComponent = dashBoardSubcomponent;
  }

  @Override
  public Object get() {
    return new TripShareLocationSubcomponentFactory(_moduleComponent.appComponent, _moduleComponent.self);
  }
}
