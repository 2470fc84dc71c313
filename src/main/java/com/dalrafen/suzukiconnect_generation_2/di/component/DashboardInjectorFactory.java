/*
 * Creates the member injector for a DashboardFragment from the app component and
 * DashBoardSubcomponent given at construction.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment;
import dagger.android.AndroidInjector;

/**
 * Unlike the single-argument factories, this one keeps the DashBoardSubcomponent and passes it to the
 * subcomponent.
 */
public final class DashboardInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final DashBoardSubcomponent dataComponent;

  public DashboardInjectorFactory(AppComponent appComponent, DashBoardSubcomponent dataComponent) {
    this.appComponent = appComponent;
    this.dataComponent = dataComponent;
  }

  /**
   * Each call returns a new DashboardMembersInjector; o is only checked by a cast that throws
   * ClassCastException or NullPointerException, and is never passed on.
   */
  @Override
  public final AndroidInjector create(Object o) {
    ((DashboardFragment)o).getClass();
    return new DashboardMembersInjector(appComponent, dataComponent);
  }
}
