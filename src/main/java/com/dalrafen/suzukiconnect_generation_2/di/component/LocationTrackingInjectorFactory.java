/*
 * Creates the members injector for a SearchVehicleLocationMapFragment, giving it both the
 * app-level component and the dashboard subcomponent captured at construction.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.SearchVehicleLocationMapFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class LocationTrackingInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent daggerComponent;

  public final DashBoardSubcomponent moduleComponent;

  public LocationTrackingInjectorFactory(AppComponent appComponent,
      DashBoardSubcomponent dashBoardSubcomponent) {
    daggerComponent = appComponent;
    moduleComponent = dashBoardSubcomponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // A null or non-SearchVehicleLocationMapFragment instance fails here, so no injector is
    // created for the wrong fragment type.
    Objects.requireNonNull((SearchVehicleLocationMapFragment) instance);
    return new LocationTrackingMembersInjector(daggerComponent, moduleComponent);
  }
}
