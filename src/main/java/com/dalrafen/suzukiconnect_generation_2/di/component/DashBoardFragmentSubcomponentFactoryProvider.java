/*
 * Supplies a new DashboardInjectorFactory on each get call, constructed from the dashboard
 * subcomponent's application component and self field as they stand at that call.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

public final class DashBoardFragmentSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
  public final DashBoardSubcomponent parentComponent;

  public DashBoardFragmentSubcomponentFactoryProvider(DashBoardSubcomponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public Object get() {
    return new DashboardInjectorFactory(parentComponent.appComponent,parentComponent.self );
  }
}
