/*
 * Fills a climate control schedule fragment's fields when inject is called. The private method
 * sets the data manager and Firebase helper, then builds a GasolineClimateControlScheduleViewModel
 * from a further data manager. It gives that view model a repository over the application
 * component's end points and finally copies the activity from the dashboard subcomponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager;
import com.dalrafen.suzukiconnect_generation_2.repository.remoteac.gen2andGen2Pt3.gasoline.schedule.GasolineClimateControlScheduleRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments.ClimateControlScheduleFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.schedule.GasolineClimateControlScheduleViewModel;

import dagger.android.AndroidInjector;

public final class ScheduleFragmentMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final DashBoardSubcomponent parentComponent;

  public ScheduleFragmentMembersInjector(AppComponent appComponent,
      DashBoardSubcomponent parentComponent) {
      this.appComponent = appComponent;
      this.parentComponent = parentComponent;
    }

  @Override
  public void inject(Object arg0) {
    injectScheduleFragment((ClimateControlScheduleFragment) arg0);
  }

  private ClimateControlScheduleFragment injectScheduleFragment(
      ClimateControlScheduleFragment climateControlScheduleFragment) {
    // Each data manager value here comes from a separate provider call, so whether they are one
    // instance depends on the provider.
    climateControlScheduleFragment.preferenceManager =  appComponent.provideDataManagerProvider.get();
    climateControlScheduleFragment.firebaseTokenManager =  appComponent.provideFirebaseHelperProvider.get();
    SharedPrefsManager sharedPrefsManager = appComponent.provideDataManagerProvider.get();
    GasolineClimateControlScheduleViewModel viewModel = new GasolineClimateControlScheduleViewModel(sharedPrefsManager);
    // The repository is assigned after the constructor returns, so the constructor cannot use it,
    // and the view model reaches the fragment only after this step.
    viewModel.gasolineClimateControlScheduleRepository = new GasolineClimateControlScheduleRepository(appComponent.getEndPoints());
    climateControlScheduleFragment.viewModel = viewModel;
    climateControlScheduleFragment.dashboardActivity = parentComponent.activity;
    return climateControlScheduleFragment;
  }
}
