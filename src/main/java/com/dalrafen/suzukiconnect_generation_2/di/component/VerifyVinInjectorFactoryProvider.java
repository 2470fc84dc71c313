/*
 * Creates a VerifyVinInjectorFactory on demand from the held dashboard subcomponent. Its
 * appComponent and self fields are read at each get() instead of at construction.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Each get returns a new VerifyVinInjectorFactory built from the dashboard
 * subcomponent's app and dashboard components.
 */
public final class VerifyVinInjectorFactoryProvider implements javax.inject.Provider<Object> {
  public final DashBoardSubcomponent parentComponent;

  public VerifyVinInjectorFactoryProvider(DashBoardSubcomponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public Object get() {
    return  new VerifyVinInjectorFactory(parentComponent.appComponent,parentComponent.self);
  }
}
