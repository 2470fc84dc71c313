/*
 * Creates the injector for an alert notification fragment, keeping only the application component,
 * and each create call returns a fresh AlertFragmentMembersInjector.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertNotificationFragment;

import dagger.android.AndroidInjector;

public final class AlertFragmentSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public AlertFragmentSubcomponentFactory(AppComponent appComponent,
      DashBoardSubcomponent parentComponent) {
    this.appComponent = appComponent;

  }

  @Override
  public AndroidInjector create(
      Object arg0) {
    // The cast rejects other types with ClassCastException, and checkNotNull throws
    // NullPointerException for null, both before any injector exists.
    checkNotNull((AlertNotificationFragment) arg0);
    return new AlertFragmentMembersInjector(appComponent);
  }
}
