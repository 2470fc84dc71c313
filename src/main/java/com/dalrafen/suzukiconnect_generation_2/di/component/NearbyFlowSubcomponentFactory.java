/*
 * Creates the nearby flow injector on every create call, forwarding both components, since the
 * injector needs the dashboard subcomponent for the activity.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.NearbyFlowFragment;

import dagger.android.AndroidInjector;

public final class NearbyFlowSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final DashBoardSubcomponent parentComponent;

  public NearbyFlowSubcomponentFactory(AppComponent appComponent,
      DashBoardSubcomponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
  }

  @Override
  public AndroidInjector create(
      Object arg0) {
    // The fragment is validated but not kept: a wrong type throws ClassCastException and null
    // throws NullPointerException.
    checkNotNull((NearbyFlowFragment) arg0);
    return new NearbyFlowMembersInjector(appComponent,parentComponent);
  }
}
