/*
 * Creates a TripPlanMembersInjector for a trip planning nearby fragment on every create call,
 * forwarding both components because that injector reads the dashboard activity.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPlanningNearbyFragment;

import dagger.android.AndroidInjector;

public final class TripPlanSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final DashBoardSubcomponent parentComponent;

  public TripPlanSubcomponentFactory(AppComponent appComponent,
      DashBoardSubcomponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
  }

  @Override
  public AndroidInjector create(
      Object arg0) {
    // Null throws NullPointerException in checkNotNull, and other types throw ClassCastException
    // at the cast.
    checkNotNull((TripPlanningNearbyFragment) arg0);
    return new TripPlanMembersInjector(appComponent,parentComponent);
  }
}
