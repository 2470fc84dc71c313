/*
 * Supplies ProfileFragmentInjectorFactory instances for one dashboard subcomponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get call returns a new factory made from this dashboard subcomponent's app and dashboard
 * components.
 */
public final class ProfileFragmentInjectorFactoryProvider
  implements Provider<Object>
{
  /**
   * The only state, fixed at construction.
   */
  public final DashBoardSubcomponent activityComponent;

  public ProfileFragmentInjectorFactoryProvider(DashBoardSubcomponent paramDashBoardSubcomponent)
  {
    this.activityComponent = paramDashBoardSubcomponent;
  }
  
  @Override
  public final Object get()
  {
    // Reads appComponent and self from the dashboard component on every call, so nothing is cached
    // between calls.
    return new ProfileFragmentInjectorFactory(activityComponent.appComponent, activityComponent.self);
  }
}
