/*
 * Creates a DrivingBehaviorInjector for a DrivingInsightFragment. It keeps the AppComponent and
 * the dashboard subcomponent so the injector can reach both app-level providers and the host
 * activity.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingBehavior.ui.DrivingInsightFragment;
import dagger.android.AndroidInjector;

public final class DrivingBehaviorInjectorFactory
  implements AndroidInjector.Factory
{
  public final AppComponent appComponent;
  public final DashBoardSubcomponent activityComponent;

  public DrivingBehaviorInjectorFactory(AppComponent paramAppComponent, DashBoardSubcomponent paramDashBoardSubcomponent)
  {
    this.appComponent = paramAppComponent;
    this.activityComponent = paramDashBoardSubcomponent;
  }
  
  @Override
  public final AndroidInjector create(Object paramObject)
  {
    ((DrivingInsightFragment) paramObject).getClass();
    // The check above throws for null or for a fragment of another type, so no injector is
    // returned in those cases.
    return new DrivingBehaviorInjector(appComponent, activityComponent);
  }
}
