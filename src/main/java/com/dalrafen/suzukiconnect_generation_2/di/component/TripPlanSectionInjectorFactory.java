/*
 * Creates a TripPlanFragmentMembersInjector for a TripPlanningGenThreeFragment. It forwards the
 * AppComponent and the dashboard subcomponent, so the injector can draw on both app-level and
 * dashboard-level values.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui.TripPlanningGenThreeFragment;
import dagger.android.AndroidInjector;

public final class TripPlanSectionInjectorFactory
  implements AndroidInjector.Factory
{
  public final AppComponent appComponent;
  public final DashBoardSubcomponent activityComponent;

  public TripPlanSectionInjectorFactory(AppComponent paramAppComponent, DashBoardSubcomponent paramDashBoardSubcomponent)
  {
    this.appComponent = paramAppComponent;
    this.activityComponent = paramDashBoardSubcomponent;
  }
  
  @Override
  public final AndroidInjector create(Object paramObject)
  {
    ((TripPlanningGenThreeFragment) paramObject).getClass();
    // The check above throws for a null argument or for any type other than
    // TripPlanningGenThreeFragment.
    return new TripPlanFragmentMembersInjector(appComponent, activityComponent);
  }
}
