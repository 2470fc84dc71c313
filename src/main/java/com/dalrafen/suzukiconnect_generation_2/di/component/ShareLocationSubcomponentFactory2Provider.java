package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new ShareLocationSubcomponentFactory2 bound to this dashboard
 * subcomponent's app and dashboard components.
 */
public final class ShareLocationSubcomponentFactory2Provider implements Provider<Object> {
  public final DashBoardSubcomponent _moduleComponent;

  public ShareLocationSubcomponentFactory2Provider(DashBoardSubcomponent dashBoardSubcomponent) {
    _moduleComponent = dashBoardSubcomponent;
  }

  @Override
  public Object get() {
    return new ShareLocationSubcomponentFactory2(_moduleComponent.appComponent, _moduleComponent.self);
  }
}
