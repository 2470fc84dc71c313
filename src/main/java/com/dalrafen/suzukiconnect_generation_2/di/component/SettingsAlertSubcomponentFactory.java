/*
 * Creates an AlertSettingsMembersInjector for an alert settings fragment on each create call,
 * forwarding only the application component.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.AlertSettingsFragment;

import dagger.android.AndroidInjector;

public final class SettingsAlertSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public SettingsAlertSubcomponentFactory(AppComponent appComponent,
      DashBoardSubcomponent parentComponent) {
    this.appComponent = appComponent;
  }

  @Override
  public AndroidInjector create(
      Object arg0) {
    // A wrong type throws ClassCastException and null throws NullPointerException, so no injector
    // is built for either.
    checkNotNull((AlertSettingsFragment) arg0);
    return new AlertSettingsMembersInjector(appComponent);
  }
}
