package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new BookingWindowInjectorFactory from the DashBoardSubcomponent's app and
 * dashboard components.
 */
public final class BookingWindowInjectorFactoryProvider implements Provider<Object> {
  public final DashBoardSubcomponent dataComponent;

  public BookingWindowInjectorFactoryProvider(DashBoardSubcomponent dataComponent) {
    this.dataComponent = dataComponent;
  }

  @Override
  public final Object get() {
    DashBoardSubcomponent c = dataComponent;
    // Both components are read from the module at call time, not cached here.
    return new BookingWindowInjectorFactory(c.appComponent, c.self);
  }
}
