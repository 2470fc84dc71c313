/*
 * Returns a fresh DrivingBehaviorInjectorFactory from every get call, built from the held
 * dashboard subcomponent's application component and its self field.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

public final class DrivingBehaviorInjectorFactoryProvider implements javax.inject.Provider<Object> {
  public final DashBoardSubcomponent parentComponent;

  public DrivingBehaviorInjectorFactoryProvider(DashBoardSubcomponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public Object get() {
    return  new DrivingBehaviorInjectorFactory(parentComponent.appComponent,parentComponent.self);
  }
}
