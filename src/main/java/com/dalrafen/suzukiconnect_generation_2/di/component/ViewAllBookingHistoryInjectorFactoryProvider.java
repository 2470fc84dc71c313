/*
 * Creates a new ViewAllBookingHistorySubcomponentFactory whenever get is called, built from the
 * dashboard subcomponent's app component and self reference, so no factory instance is shared
 * between calls.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

public final class ViewAllBookingHistoryInjectorFactoryProvider implements Provider<Object> {
  public final DashBoardSubcomponent activityComponent;

  public ViewAllBookingHistoryInjectorFactoryProvider(DashBoardSubcomponent activityComponent) {

    this.activityComponent = activityComponent;
  }

  @Override
  public final Object get(){
    Object result;
    result = new ViewAllBookingHistorySubcomponentFactory(activityComponent.appComponent,
            activityComponent.self);
    return result;
  }
}
