/*
 * Fills a trip planning nearby fragment's fields when inject is called: the data manager and
 * Firebase helper from the application component, a new StationMarkerViewModel built without
 * arguments, and the activity from the dashboard subcomponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPlanningNearbyFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripplanning.StationMarkerViewModel;

import dagger.android.AndroidInjector;

public final class TripPlanMembersInjector implements AndroidInjector {
    public final AppComponent appComponent;

    public final DashBoardSubcomponent parentComponent;

    public TripPlanMembersInjector(AppComponent appComponent,
                                        DashBoardSubcomponent parentComponent) {
        this.appComponent = appComponent;
        this.parentComponent = parentComponent;
    }

    @Override
    public void inject(Object arg0) {
      // A wrong argument type fails here with ClassCastException, and the fragment returned by the
      // private method is discarded.
      injectTripPlanningNearbyFragment((TripPlanningNearbyFragment) arg0);
    }

    private TripPlanningNearbyFragment injectTripPlanningNearbyFragment(
        TripPlanningNearbyFragment tripPlanningNearbyFragment) {
      tripPlanningNearbyFragment.preferenceManager = appComponent.provideDataManagerProvider.get();
      tripPlanningNearbyFragment.firebaseHelper =  appComponent.provideFirebaseHelperProvider.get();
      tripPlanningNearbyFragment.nearbyViewModel = new StationMarkerViewModel();
      // The activity is whatever the subcomponent holds at this moment, null included.
      tripPlanningNearbyFragment.dashboardActivity = parentComponent.activity;

      return tripPlanningNearbyFragment;
    }
}
