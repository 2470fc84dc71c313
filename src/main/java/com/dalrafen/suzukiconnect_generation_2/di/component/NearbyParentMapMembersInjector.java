/*
 * Fills a NearbyParentMapFragment with three fields: a token manager from the app component's
 * provider, a new NearbyParentViewModel, and the activity held by the dashboard component. Both
 * components are fixed at construction and shared by every fragment this injector handles.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.NearbyParentMapFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.NearbyParentViewModel;

import dagger.android.AndroidInjector;

/**
 * Fills the nearby map fragment; its parent view model needs no dependencies.
 */
public final class NearbyParentMapMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final DashBoardSubcomponent activityComponent;

  public NearbyParentMapMembersInjector(
      AppComponent appComponent, DashBoardSubcomponent activityComponent) {

    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final void inject(Object instance) {

    // Any other type throws ClassCastException here, before any field is set.
    NearbyParentMapFragment fragment = (NearbyParentMapFragment) instance;


    // Whether this token manager is shared across fragments depends on the provider's scoping.
    fragment.firebaseTokenManager = appComponent.firebaseHelperProvider.get();

    // A new view model is created on every inject call, so nothing is shared between fragment
    // instances.
    fragment.parentFragmentViewModel = new NearbyParentViewModel();

    // The activity comes from the dashboard component, so this fragment depends on that activity's
    // lifetime.
    fragment.dashboardActivity = activityComponent.activity;
  }
}
