/*
 * Fills the fields of a TripPlanningFragment. The data manager and Firebase helper come from the
 * AppComponent, the host activity comes from the dashboard subcomponent, and a new
 * RoutePlanningViewModel is built on each call.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.api.Keys;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPlanningFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripplanning.RoutePlanningViewModel;
import dagger.android.AndroidInjector;

public final class TripPlanningFragmentInjector
  implements AndroidInjector
{
  public final AppComponent appComponent;
  public final DashBoardSubcomponent activityComponent;

  public TripPlanningFragmentInjector(AppComponent paramAppComponent, DashBoardSubcomponent paramDashBoardSubcomponent)
  {
    this.appComponent = paramAppComponent;
    this.activityComponent = paramDashBoardSubcomponent;
  }
  
  @Override
  public final void inject(Object paramObject)
  {
    // Any other object here throws ClassCastException.
    TripPlanningFragment paramTripPlanningFragment = (TripPlanningFragment) paramObject;
    paramTripPlanningFragment.preferenceManager = appComponent.dataManagerProvider.get();
    paramTripPlanningFragment.firebaseHelper = appComponent.firebaseHelperProvider.get();
    // RoutePlanningViewModel is built with no arguments, so no repository or data manager is
    // handed to it by this injector.
    paramTripPlanningFragment.tripPlanningViewModel = new RoutePlanningViewModel();
    paramTripPlanningFragment.dashboardActivity = activityComponent.activity;
    Keys key = appComponent.keysProvider.get();
  }
}
