/*
 * Supplies a new DashboardInjectorFactory on every get call, built from the dashboard
 * subcomponent's app component and its self reference, so each caller receives its own factory
 * instance.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

public final class DashboardInjectorFactoryProvider implements Provider<Object> {
  public final DashBoardSubcomponent _moduleComponent;

  public DashboardInjectorFactoryProvider(DashBoardSubcomponent dashBoardSubcomponent) {
    _moduleComponent = dashBoardSubcomponent;
  }

  @Override
  public Object get() {
    return new DashboardInjectorFactory(_moduleComponent.appComponent, _moduleComponent.self);
  }
}
