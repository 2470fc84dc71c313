/*
 * Provider for the dashboard-side GuestCodeFragment injection path.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new GuestCodeSubcomponentFactory built from this dashboard subcomponent's
 * app and dashboard components.
 */
public final class GuestCodeSubcomponentFactoryProvider implements Provider<Object> {
  public final DashBoardSubcomponent _moduleComponent;

  public GuestCodeSubcomponentFactoryProvider(DashBoardSubcomponent dashBoardSubcomponent) {
    // The subcomponent is only stored; its fields are read at each get().
    _moduleComponent = dashBoardSubcomponent;
  }

  @Override
  public Object get() {
    return new GuestCodeSubcomponentFactory(_moduleComponent.appComponent, _moduleComponent.self);
  }
}
