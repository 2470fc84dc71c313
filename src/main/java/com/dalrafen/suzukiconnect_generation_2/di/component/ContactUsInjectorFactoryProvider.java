/*
 * Provider for the contact-us injection path that wraps one dashboard subcomponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get call returns a new factory made from the dashboard subcomponent's two components.
 */
public final class ContactUsInjectorFactoryProvider
  implements Provider<Object>
{
  public final DashBoardSubcomponent activityComponent;

  public ContactUsInjectorFactoryProvider(DashBoardSubcomponent paramDashBoardSubcomponent)
  {
    // Stored as it is; a null subcomponent fails only when get() reads its fields.
    this.activityComponent = paramDashBoardSubcomponent;
  }
  
  @Override
  public final Object get()
  {
    return new ContactUsInjectorFactory(activityComponent.appComponent, activityComponent.self);
  }
}
