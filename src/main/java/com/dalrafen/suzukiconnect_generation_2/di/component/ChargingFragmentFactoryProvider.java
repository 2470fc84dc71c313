/*
 * Serves Dagger with a new ChargingFragmentSubcomponentFactory on every get call.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

public final class ChargingFragmentFactoryProvider
  implements Provider<Object>
{
  public final DashBoardSubcomponent activityComponent;

  public ChargingFragmentFactoryProvider(DashBoardSubcomponent paramDashBoardSubcomponent)
  {
    this.activityComponent = paramDashBoardSubcomponent;
  }
  
  @Override
  public final Object get()
  {
    // The factory is built from the dashboard subcomponent's appComponent and self fields, so it
    // belongs to that dashboard graph.
    return new ChargingFragmentSubcomponentFactory(activityComponent.appComponent, activityComponent.self);
  }
}
