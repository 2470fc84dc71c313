/*
 * Returns a new ValetAlertInjectorFactory on each get, passing the dashboard subcomponent's app
 * component and self reference; that factory's create in turn builds a ValetAlertMembersInjector
 * for the fragment.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

public final class ValetAlertInjectorFactoryProvider implements Provider<Object> {
  public final DashBoardSubcomponent activityComponent;

  public ValetAlertInjectorFactoryProvider(DashBoardSubcomponent activityComponent) {

    this.activityComponent = activityComponent;
  }

  @Override
  public final Object get(){
    Object result;
    result = new ValetAlertInjectorFactory(activityComponent.appComponent,
            activityComponent.self);
    return result;
  }
}
