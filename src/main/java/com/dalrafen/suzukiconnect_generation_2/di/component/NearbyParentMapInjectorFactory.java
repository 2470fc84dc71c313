/*
 * Produces the injector for a NearbyParentMapFragment: create validates the instance, then returns
 * a new NearbyParentMapMembersInjector carrying the app and dashboard components stored at
 * construction.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.NearbyParentMapFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;

/**
 * Creates the nearby map members injector, bound to both the app component and the dashboard
 * activity component.
 */
public final class NearbyParentMapInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  /**
   * Passed on to each injector, which reads the dashboard activity from it during inject.
   */
  public final DashBoardSubcomponent activityComponent;

  public NearbyParentMapInjectorFactory(
      AppComponent appComponent, DashBoardSubcomponent activityComponent) {

    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {

    // The cast fixes this factory to the nearby parent map fragment; any other type throws.
    NearbyParentMapFragment fragment = (NearbyParentMapFragment) instance;
    // Null passes the cast, so it is rejected here.
    Objects.requireNonNull(fragment);


    // A new injector is returned on every call; the fragment is not passed here, since the
    // injector receives it later through inject.
    return new NearbyParentMapMembersInjector(appComponent, activityComponent);

  }
}
