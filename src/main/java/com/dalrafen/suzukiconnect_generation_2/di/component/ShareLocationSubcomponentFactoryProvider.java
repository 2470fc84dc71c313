/*
 * Supplies ShareLocationSubcomponentFactory instances for one dashboard subcomponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get call returns a new factory built from this dashboard subcomponent's app and dashboard
 * components.
 */
public final class ShareLocationSubcomponentFactoryProvider
  implements Provider<Object>
{
  /**
   * Set once at construction and only read afterwards.
   */
  public final DashBoardSubcomponent activityComponent;

  public ShareLocationSubcomponentFactoryProvider(DashBoardSubcomponent paramDashBoardSubcomponent)
  {
    this.activityComponent = paramDashBoardSubcomponent;
  }
  
  @Override
  public final Object get()
  {
    // The dashboard component's app component and self reference are read at each call and passed
    // through unchanged.
    return new ShareLocationSubcomponentFactory(activityComponent.appComponent, activityComponent.self);
  }
}
