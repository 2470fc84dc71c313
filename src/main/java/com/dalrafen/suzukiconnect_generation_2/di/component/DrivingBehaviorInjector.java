/*
 * Fills the fields of a DrivingInsightFragment. The Firebase helper comes from the AppComponent,
 * the host activity comes from the dashboard subcomponent, and a new DriverInsightViewModel is
 * built on each call. The data manager reaches only the view model, through its constructor, and
 * the fragment's own field is not set here.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager;
import com.dalrafen.suzukiconnect_generation_2.repository.driverinsight.DrivingBehaviorRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingBehavior.ui.DrivingInsightFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.driverinsight.DriverInsightViewModel;
import dagger.android.AndroidInjector;

public final class DrivingBehaviorInjector
  implements AndroidInjector
{
  public final AppComponent appComponent;
  public final DashBoardSubcomponent activityComponent;

  public DrivingBehaviorInjector(AppComponent paramAppComponent, DashBoardSubcomponent paramDashBoardSubcomponent)
  {
    this.appComponent = paramAppComponent;
    this.activityComponent = paramDashBoardSubcomponent;
  }
  
  @Override
  public final void inject(Object paramObject)
  {
    // The cast fails with ClassCastException for any other fragment type.
    DrivingInsightFragment paramDrivingInsightFragment = (DrivingInsightFragment) paramObject;
    paramDrivingInsightFragment.firebaseTokenManager = appComponent.firebaseHelperProvider.get();
    DriverInsightViewModel driverInsightViewModel = new DriverInsightViewModel(appComponent.dataManagerProvider.get());
    // The repository is set on the field after construction, so it is only present once this line
    // has run.
    driverInsightViewModel.drivingBehaviorRepository = new DrivingBehaviorRepository(appComponent.getApiService());
    paramDrivingInsightFragment.driverInsightViewModel = driverInsightViewModel;
    // The activity comes from the dashboard subcomponent, which limits this injector to that
    // graph.
    paramDrivingInsightFragment.dashBoardActivity = activityComponent.activity;
    SharedPrefsManager sharedPrefsManager = appComponent.dataManagerProvider.get();
  }
}
