/*
 * Supplies a new VehicleHealthSubcomponentFactory on every get call, constructed from the
 * dashboard subcomponent's application component and self field as read at that call.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

public final class VehicleHealthSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
  public final DashBoardSubcomponent parentComponent;

  public VehicleHealthSubcomponentFactoryProvider(DashBoardSubcomponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public Object get() {
    return new VehicleHealthSubcomponentFactory(parentComponent.appComponent,parentComponent.self);
  }
}
