/*
 * Fills the injectable fields of an AddStopOverFragment. Values such as the data manager and
 * Firebase helper come from the AppComponent's providers, and the host activity comes from the
 * dashboard subcomponent. Each call builds a new AddStopViewModel. Both components are captured at
 * construction and read on every inject call.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.AddStopOverFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripplanning.addstop.AddStopViewModel;
import dagger.android.AndroidInjector;

public final class AddStopFragmentInjector
  implements AndroidInjector
{
  public final AppComponent appComponent;
  public final DashBoardSubcomponent activityComponent;

  public AddStopFragmentInjector(AppComponent paramAppComponent, DashBoardSubcomponent paramDashBoardSubcomponent)
  {
    this.appComponent = paramAppComponent;
    this.activityComponent = paramDashBoardSubcomponent;
  }
  
  @Override
  public final void inject(Object paramObject)
  {
    // The cast throws ClassCastException for any other type, so this injector must be registered
    // only for AddStopOverFragment; a null argument passes the cast and then fails on the first
    // field write.
    AddStopOverFragment paramAddStopOverFragment = (AddStopOverFragment) paramObject;
    paramAddStopOverFragment.preferenceManager = appComponent.dataManagerProvider.get();
    paramAddStopOverFragment.firebaseHelper = appComponent.firebaseHelperProvider.get();
    // The view model takes no constructor arguments, so nothing from either component reaches it
    // here.
    paramAddStopOverFragment.addStopOverViewModel = new AddStopViewModel();
    paramAddStopOverFragment.dashboardActivity = activityComponent.activity;
    paramAddStopOverFragment.preferenceManager11 = appComponent.dataManagerProvider.get();
    paramAddStopOverFragment.dashBoardActivity = activityComponent.activity;
  }
}
