/*
 * Creates a ChargingHistoryMembersInjector for a charging history fragment on each create call,
 * passing on both components received in its constructor.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charginghistory.fragments.ChargingHistoryFragment;

import dagger.android.AndroidInjector;

public final class ChargingHistorySubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final DashBoardSubcomponent parentComponent;

  public ChargingHistorySubcomponentFactory(AppComponent appComponent,
      DashBoardSubcomponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
  }

  @Override
  public AndroidInjector create(
      Object arg0) {
    // The argument is only checked, never stored: a wrong type throws ClassCastException and null
    // throws NullPointerException, so no injector is built in either case.
    checkNotNull((ChargingHistoryFragment) arg0);
    return new ChargingHistoryMembersInjector(appComponent,parentComponent);
  }
}
