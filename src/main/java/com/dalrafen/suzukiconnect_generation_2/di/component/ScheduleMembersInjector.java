/*
 * Wires up a ClimateControlScheduleListFragment. inject sets the preference manager and Firebase
 * helper from app providers and builds a ClimateControlScheduleViewModel. It gives that view model
 * a schedule repository over the API service, then stores the view model, the dashboard activity
 * and the shared preferences manager on the fragment.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager;
import com.dalrafen.suzukiconnect_generation_2.repository.remoteac.gen3.schedule.ClimateControlGenThreeScheduleRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments.ClimateControlScheduleListFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.schedule.ClimateControlScheduleViewModel;

import dagger.android.AndroidInjector;

public final class ScheduleMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final DashBoardSubcomponent activityComponent;

  public ScheduleMembersInjector(
      AppComponent appComponent, DashBoardSubcomponent activityComponent) {

    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final void inject(Object instance) {

    // A wrong type throws ClassCastException here; a null instance throws NullPointerException at
    // the next line.
    ClimateControlScheduleListFragment fragment = (ClimateControlScheduleListFragment) instance;

    // dataManagerProvider is called three times in this method: here, for the view model, and for
    // sharedPrefsManager.
    fragment.preferenceManager = appComponent.dataManagerProvider.get();

    fragment.firebaseTokenManager = appComponent.firebaseHelperProvider.get();

    SharedPrefsManager sharedPrefsManager = appComponent.dataManagerProvider.get();
    // The repository is assigned as a field after construction, so the view model's constructor
    // must not depend on it.
    ClimateControlScheduleViewModel viewModel = new ClimateControlScheduleViewModel(sharedPrefsManager);
    viewModel.climateControlGenThreeScheduleRepository = new ClimateControlGenThreeScheduleRepository(appComponent.createApiService());
    fragment.viewModel = viewModel;

    // The activity comes from the dashboard subcomponent, which is why this injector keeps that
    // component and not just the app component.
    fragment.dashboardActivity = activityComponent.activity;

    fragment.sharedPrefsManager = appComponent.dataManagerProvider.get();
  }
}
