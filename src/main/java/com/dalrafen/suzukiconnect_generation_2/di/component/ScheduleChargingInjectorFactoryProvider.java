/*
 * Returns a fresh ScheduleChargingInjectorFactory from each get call, constructed from the held
 * dashboard subcomponent's application component and self field as read at that call.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

public final class ScheduleChargingInjectorFactoryProvider implements javax.inject.Provider<Object> {
  public final DashBoardSubcomponent parentComponent;

  public ScheduleChargingInjectorFactoryProvider(DashBoardSubcomponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public Object get() {
    return new ScheduleChargingInjectorFactory(parentComponent.appComponent,parentComponent.self);
  }
}
