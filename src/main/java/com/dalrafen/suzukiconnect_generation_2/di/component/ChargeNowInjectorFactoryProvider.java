/*
 * Supplies a new ChargeNowInjectorFactory on every get call, built from the dashboard
 * subcomponent's application component and its self field as read at the time of each call.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

public final class ChargeNowInjectorFactoryProvider implements javax.inject.Provider<Object> {
  public final DashBoardSubcomponent parentComponent;

  public ChargeNowInjectorFactoryProvider(DashBoardSubcomponent parentComponent) {
    this.parentComponent = parentComponent;
  }

  @Override
  public Object get() {
    return new ChargeNowInjectorFactory(parentComponent.appComponent,parentComponent.self );
  }
}
