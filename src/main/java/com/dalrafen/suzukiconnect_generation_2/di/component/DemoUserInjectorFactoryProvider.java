package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new DemoUserInjectorFactory bound to the DashBoardSubcomponent's current
 * components.
 */
public final class DemoUserInjectorFactoryProvider implements Provider<Object> {
  public final DashBoardSubcomponent dataComponent;

  public DemoUserInjectorFactoryProvider(DashBoardSubcomponent dataComponent) {
    this.dataComponent = dataComponent;
  }

  @Override
  public final Object get() {
    DashBoardSubcomponent c = dataComponent;
    // Fields are read on every call rather than captured in the constructor.
    return new DemoUserInjectorFactory(c.appComponent, c.self);
  }
}
