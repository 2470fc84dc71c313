/*
 * Supplies VehicleHealthDetailSubcomponentFactory instances lazily. appComponent and self are
 * taken from the held dashboard subcomponent on every get(), so fields assigned after construction
 * are still seen.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get call returns a new factory made from the dashboard subcomponent's two components.
 */
public final class VehicleHealthDetailSubcomponentFactoryProvider
  implements Provider<Object>
{
  public final DashBoardSubcomponent activityComponent;

  public VehicleHealthDetailSubcomponentFactoryProvider(DashBoardSubcomponent paramDashBoardSubcomponent)
  {
    this.activityComponent = paramDashBoardSubcomponent;
  }
  
  @Override
  public final Object get()
  {
    return new VehicleHealthDetailSubcomponentFactory(activityComponent.appComponent, activityComponent.self);
  }
}
