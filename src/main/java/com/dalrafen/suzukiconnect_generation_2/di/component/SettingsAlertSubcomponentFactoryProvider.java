/*
 * Supplies a new SettingsAlertSubcomponentFactory on each get call, wired to the dashboard
 * subcomponent's app component and its self reference; no instance is reused across calls.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

public final class SettingsAlertSubcomponentFactoryProvider implements Provider<Object> {
  public final DashBoardSubcomponent _moduleComponent;

  public SettingsAlertSubcomponentFactoryProvider(DashBoardSubcomponent dashBoardSubcomponent) {
    _moduleComponent = dashBoardSubcomponent;
  }

  @Override
  public Object get() {
    return new SettingsAlertSubcomponentFactory(_moduleComponent.appComponent, _moduleComponent.self);
  }
}
