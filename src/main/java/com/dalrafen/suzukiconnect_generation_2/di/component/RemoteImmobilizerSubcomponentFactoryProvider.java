/*
 * Supplies a new RemoteImmobilizerSubcomponentFactory on every get call, built from the dashboard
 * subcomponent's application component and its self field at that call.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

public final class RemoteImmobilizerSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
  public final DashBoardSubcomponent parentComponent;

  public RemoteImmobilizerSubcomponentFactoryProvider(DashBoardSubcomponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public Object get() {
    return   new RemoteImmobilizerSubcomponentFactory(parentComponent.appComponent,parentComponent.self);
  }
}
