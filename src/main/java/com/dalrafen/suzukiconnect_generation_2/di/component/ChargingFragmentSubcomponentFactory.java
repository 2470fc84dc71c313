/*
 * Creates the charging fragment injector, passing on both the application component and the
 * dashboard subcomponent it was given, since that injector reads the dashboard activity.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charging.fragments.ChargingFragment;

import dagger.android.AndroidInjector;

public final class ChargingFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final DashBoardSubcomponent parentComponent;

  public ChargingFragmentSubcomponentFactory(AppComponent appComponent,
      DashBoardSubcomponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
  }

  @Override
  public AndroidInjector create(
      Object arg0) {
    // Null fails in checkNotNull with NullPointerException, and an argument that is not a
    // ChargingFragment fails earlier, at the cast.
    checkNotNull((ChargingFragment) arg0);
    return new ChargingFragmentMembersInjector(appComponent,parentComponent);
  }
}
