package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new TrackingSubcomponentFactory, so no instance is shared between calls.
 */
public final class TrackingSubcomponentFactoryProvider implements Provider<Object> {
  public final DashBoardSubcomponent dataComponent;

  public TrackingSubcomponentFactoryProvider(DashBoardSubcomponent dataComponent) {
    this.dataComponent = dataComponent;
  }

  @Override
  public final Object get() {
    DashBoardSubcomponent c = dataComponent;
    // Reads both components at call time, so it sees whatever the DashBoardSubcomponent holds then.
    return new TrackingSubcomponentFactory(c.appComponent, c.self);
  }
}
