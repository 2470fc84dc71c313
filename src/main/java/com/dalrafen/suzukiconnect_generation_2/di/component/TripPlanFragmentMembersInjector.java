/*
 * Fills a trip planning fragment's fields when inject is called. The private method sets the data
 * manager and Firebase helper and creates a TripPlanningViewModelGen3 with no arguments. It gives
 * that view model a repository over the application component's end points, stores it on the
 * fragment and copies the activity from the dashboard subcomponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.api.Keys;
import com.dalrafen.suzukiconnect_generation_2.repository.locationtracking.trip_planning.TripPlanningRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui.TripPlanningGenThreeFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripplanning.TripPlanningViewModelGen3;

import dagger.android.AndroidInjector;

public final class TripPlanFragmentMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final DashBoardSubcomponent parentComponent;

  public TripPlanFragmentMembersInjector(AppComponent appComponent,
      DashBoardSubcomponent parentComponent) {
      this.appComponent = appComponent;
      this.parentComponent = parentComponent;
    }

  @Override
  public void inject(Object arg0) {
    injectTripPlanningNearbyFragment((TripPlanningGenThreeFragment) arg0);
  }

  private TripPlanningGenThreeFragment injectTripPlanningNearbyFragment(
      TripPlanningGenThreeFragment tripPlanningGenThreeFragment) {
    tripPlanningGenThreeFragment.preferenceManager = appComponent.provideDataManagerProvider.get();
    tripPlanningGenThreeFragment.firebaseHelper =  appComponent.provideFirebaseHelperProvider.get();
    TripPlanningViewModelGen3 tripPlanningViewModel = new TripPlanningViewModelGen3();
    // The repository goes in after construction, so the view model's constructor runs without it,
    // and the fragment receives the view model only once it is set.
    tripPlanningViewModel.tripPlanningRepository = new TripPlanningRepository(appComponent.getEndPoints());
    tripPlanningGenThreeFragment.tripPlanningViewModel = tripPlanningViewModel;
    // The activity is read from the subcomponent at injection time, so a null field there gives
    // the fragment null.
    tripPlanningGenThreeFragment.dashboardActivity = parentComponent.activity;
    // The keys are resolved but not assigned to the fragment.
    Keys keys = appComponent.provideKeysProvider.get();
    return tripPlanningGenThreeFragment;
  }
}
