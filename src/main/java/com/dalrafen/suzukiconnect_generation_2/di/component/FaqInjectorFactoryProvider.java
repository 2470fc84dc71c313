/*
 * Each get call returns a new FaqInjectorFactory, built from the dashboard subcomponent's
 * application component and self field as read at that moment.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

public final class FaqInjectorFactoryProvider implements javax.inject.Provider<Object> {
  public final DashBoardSubcomponent parentComponent;

  public FaqInjectorFactoryProvider(DashBoardSubcomponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public Object get() {
    return new FaqInjectorFactory(parentComponent.appComponent,parentComponent.self  );
  }
}
