/*
 * Returns a new ImmediateFragmentSubcomponentFactory on each get call, wiring it to the dashboard
 * subcomponent's app component and its self reference; nothing is cached between calls.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

public final class ImmediateFragmentSubcomponentFactoryProvider implements Provider<Object> {
  public final DashBoardSubcomponent _moduleComponent;

  public ImmediateFragmentSubcomponentFactoryProvider(DashBoardSubcomponent dashBoardSubcomponent) {
    _moduleComponent = dashBoardSubcomponent;
  }

  @Override
  public Object get() {
    return new ImmediateFragmentSubcomponentFactory(
            _moduleComponent.appComponent,
            _moduleComponent.self
        );
  }
}
