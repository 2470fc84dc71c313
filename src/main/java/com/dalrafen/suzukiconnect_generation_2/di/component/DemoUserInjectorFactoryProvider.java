package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new DemoUserInjectorFactory bound to the ActivityModule's current
 * components.
 */
public final class DemoUserInjectorFactoryProvider implements Provider<Object> {
  public final ActivityModule dataComponent;

  public DemoUserInjectorFactoryProvider(ActivityModule dataComponent) {
    this.dataComponent = dataComponent;
  }

  @Override
  public final Object get() {
    ActivityModule c = dataComponent;
    // Fields are read on every call rather than captured in the constructor.
    return new DemoUserInjectorFactory(c.appComponent, c.dashboardComponent);
  }
}
