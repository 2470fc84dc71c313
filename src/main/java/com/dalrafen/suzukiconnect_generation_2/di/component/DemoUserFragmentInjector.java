/*
 * Fills the fields of a DemoUserFragment. It sets the data manager, the Firebase helper, a new
 * DemoUserViewModel, the dashboard activity and the Keys object. The view model is built around a
 * login repository from the AppComponent and then given its own data manager.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui.DemoUserFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui.DemoUserViewModel;
import dagger.android.AndroidInjector;

public final class DemoUserFragmentInjector
  implements AndroidInjector
{
  public final AppComponent appComponent;
  public final DashBoardSubcomponent activityComponent;

  public DemoUserFragmentInjector(AppComponent paramAppComponent, DashBoardSubcomponent paramDashBoardSubcomponent)
  {
    this.appComponent = paramAppComponent;
    this.activityComponent = paramDashBoardSubcomponent;
  }
  
  @Override
  public final void inject(Object paramObject)
  {
    DemoUserFragment paramDemoUserFragment = (DemoUserFragment) paramObject;
    paramDemoUserFragment.preferenceManager = appComponent.dataManagerProvider.get();
    paramDemoUserFragment.firebaseHelper = appComponent.firebaseHelperProvider.get();
    // createLoginRepository is called on every injection, so each fragment's view model gets the
    // repository the AppComponent builds for that call.
    DemoUserViewModel demoUserViewModel = new DemoUserViewModel(appComponent.createLoginRepository());
    demoUserViewModel.preferenceManager = appComponent.dataManagerProvider.get();
    paramDemoUserFragment.demoUserViewModel = demoUserViewModel;
    paramDemoUserFragment.dashboardActivity = activityComponent.activity;
    // This second assignment of preferenceManager is the value that remains on the fragment.
    paramDemoUserFragment.preferenceManager = appComponent.dataManagerProvider.get();
    // The Keys object is handed over through a setter rather than a direct field write, unlike the
    // other members.
    paramDemoUserFragment.setKeys(appComponent.keysProvider.get());
  }
}
