/*
 * Fills the fields of a VerifyMPinFragment. The data manager and Firebase helper come from the
 * AppComponent, the host activity comes from the dashboard subcomponent, and a new
 * VerifyMPinViewModel is built on each call. The view model's dashboard repository is produced by
 * the AppComponent's createDashboardRepository method.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.verifympin.VerifyMPinViewModel;
import dagger.android.AndroidInjector;

public final class VerifyPinFragmentInjector
  implements AndroidInjector
{
  public final AppComponent appComponent;
  public final DashBoardSubcomponent activityComponent;

  public VerifyPinFragmentInjector(AppComponent paramAppComponent, DashBoardSubcomponent paramDashBoardSubcomponent)
  {
    this.appComponent = paramAppComponent;
    this.activityComponent = paramDashBoardSubcomponent;
  }
  
  @Override
  public final void inject(Object paramObject)
  {
    // The cast fails with ClassCastException for another fragment type.
    VerifyMPinFragment paramVerifyMPinFragment = (VerifyMPinFragment) paramObject;
    paramVerifyMPinFragment.preferenceManager = appComponent.dataManagerProvider.get();
    paramVerifyMPinFragment.firebaseTokenManager = appComponent.firebaseHelperProvider.get();
    VerifyMPinViewModel verifyMPinViewModel = new VerifyMPinViewModel();
    // The repository is assigned after the no-argument constructor, so code running inside that
    // constructor cannot see it.
    verifyMPinViewModel.dashBoardRepository = appComponent.createDashboardRepository();
    paramVerifyMPinFragment.verifyMPinViewModel = verifyMPinViewModel;
    // The activity is read from the dashboard subcomponent, so this injector only works within
    // that graph.
    paramVerifyMPinFragment.dashboardActivity = activityComponent.activity;
  }
}
