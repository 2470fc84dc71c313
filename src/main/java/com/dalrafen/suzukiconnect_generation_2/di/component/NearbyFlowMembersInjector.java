/*
 * Fills a nearby flow fragment's fields when inject is called: the Firebase helper from the
 * application component, a new NearbyFlowViewModel built without arguments, and the activity taken
 * from the dashboard subcomponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.NearbyFlowFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.alertnotification.nearbyflow.NearbyFlowViewModel;

import dagger.android.AndroidInjector;

public final class NearbyFlowMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final DashBoardSubcomponent parentComponent;

  public NearbyFlowMembersInjector(AppComponent appComponent,
      DashBoardSubcomponent parentComponent) {
    this.appComponent = appComponent;
    this.parentComponent = parentComponent;
  }

  @Override
  public void inject(Object arg0) {
    injectNearbyFlowFragment((NearbyFlowFragment) arg0);
  }

  private NearbyFlowFragment injectNearbyFlowFragment(
      NearbyFlowFragment nearbyFlowFragment) {
    nearbyFlowFragment.firebaseTokenManager = appComponent.provideFirebaseHelperProvider.get();
    nearbyFlowFragment.nearbyFlowViewModel = new NearbyFlowViewModel();
    // The activity is read from the subcomponent at this moment, so the fragment gets whatever
    // that field holds, null included.
    nearbyFlowFragment.dashboardActivity = parentComponent.activity;

    return nearbyFlowFragment;
  }
}
