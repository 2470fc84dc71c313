/*
 * Provider for the alerts injection path that wraps one dashboard subcomponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * On each get(), makes a new factory bound to this dashboard subcomponent's parent components.
 */
public final class AlertsSubcomponentFactoryProvider implements Provider<Object> {
  public final DashBoardSubcomponent component;

  public AlertsSubcomponentFactoryProvider(
      final DashBoardSubcomponent component) {
    this.component = component;
  }

  @Override
  public final Object get() {
    // Passes the app component first and the subcomponent's self field second, in the order the
    // factory constructor takes them.
    return new AlertsSubcomponentFactory(component.appComponent, component.self);
  }
}
