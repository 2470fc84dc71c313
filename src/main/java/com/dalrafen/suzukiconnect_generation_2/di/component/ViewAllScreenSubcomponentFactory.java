/*
 * Creates the view-all screen injector on each create call, forwarding both the application
 * component and the dashboard subcomponent, which the injector uses for the activity.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import static dagger.internal.Preconditions.checkNotNull;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.ViewAllScreenFragment;

import dagger.android.AndroidInjector;

public final class ViewAllScreenSubcomponentFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final DashBoardSubcomponent parentComponent;

  public ViewAllScreenSubcomponentFactory(AppComponent appComponent,
      DashBoardSubcomponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
  }

  @Override
  public AndroidInjector create(
      Object arg0) {
    // The argument is checked but not kept: other types throw ClassCastException and null throws
    // NullPointerException.
    checkNotNull((ViewAllScreenFragment) arg0);
    return new ViewAllScreenMembersInjector(appComponent,parentComponent);
  }
}
