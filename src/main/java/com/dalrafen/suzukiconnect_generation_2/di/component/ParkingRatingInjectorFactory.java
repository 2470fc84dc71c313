/*
 * Builds a ParkingRatingFragment's member injector from the app component; the
 * DashBoardSubcomponent parameter is accepted but not kept.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.rating.ParkingRatingFragment;
import dagger.android.AndroidInjector;

public final class ParkingRatingInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public ParkingRatingInjectorFactory(AppComponent appComponent, DashBoardSubcomponent dataComponent) {
    this.appComponent = appComponent;
  }

  /**
   * Each call makes a fresh ParkingRatingMembersInjector; a wrong-typed or null o fails at the
   * cast first.
   */
  @Override
  public final AndroidInjector create(Object o) {
    ((ParkingRatingFragment)o).getClass();
    return new ParkingRatingMembersInjector(appComponent);
  }
}
