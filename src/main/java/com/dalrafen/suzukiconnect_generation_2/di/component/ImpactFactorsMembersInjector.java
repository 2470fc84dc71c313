/*
 * Fills an ImpactFactorsFragment with two fields: a token manager from the app component's
 * provider and the activity held by the dashboard component. Both components are fixed at
 * construction, so every fragment this injector handles reads the activity from the same dashboard
 * component.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.ImpactFactorsFragment;

import dagger.android.AndroidInjector;

/**
 * Fills the impact factors fragment from the app component and the dashboard activity component.
 */
public final class ImpactFactorsMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final DashBoardSubcomponent activityComponent;

  public ImpactFactorsMembersInjector(
      AppComponent appComponent, DashBoardSubcomponent activityComponent) {

    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final void inject(Object instance) {

    // Any other type throws ClassCastException here, and the fragment is left untouched.
    ImpactFactorsFragment fragment = (ImpactFactorsFragment) instance;

    // Each get call goes through the provider, so whether the fragment shares an instance depends
    // on that provider's scoping.

    fragment.firebaseTokenManager = appComponent.firebaseHelperProvider.get();

    // The fragment receives the activity held by the dashboard component, so it is tied to that
    // activity's lifetime.
    fragment.dashBoardActivity = activityComponent.activity;
  }
}
