/*
 * Creates a new InviteGuestDetailSubcomponentFactory on each get call from the dashboard
 * subcomponent's app component and its self reference, so the factory can reach both the
 * application and dashboard scopes.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

public final class InviteGuestDetailInjectorFactoryProvider implements Provider<Object> {
  public final DashBoardSubcomponent activityComponent;

  public InviteGuestDetailInjectorFactoryProvider(DashBoardSubcomponent activityComponent) {

    this.activityComponent = activityComponent;
  }

  @Override
  public final Object get(){
    Object result;
    result = new InviteGuestDetailSubcomponentFactory(activityComponent.appComponent,
            activityComponent.self);
    return result;
  }
}
