/*
 * Creates a ParkingDetailMembersInjector for a parking detail fragment on each create call,
 * passing it the application component only.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.detailscreen.ParkingDetailFragment;

import dagger.android.AndroidInjector;

public final class ParkingDetailSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public ParkingDetailSubcomponentFactory(AppComponent appComponent,
      DashBoardSubcomponent parentComponent) {
    this.appComponent = appComponent;

  }

  @Override
  public AndroidInjector create(
      Object arg0) {
    // The cast rejects other types with ClassCastException, and checkNotNull rejects null with
    // NullPointerException, before the injector is built.
    checkNotNull((ParkingDetailFragment) arg0);
    return new ParkingDetailMembersInjector(appComponent);
  }
}
