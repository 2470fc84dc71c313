/*
 * Fills a charging fragment's fields when inject is called with it. The private method takes the
 * Firebase helper from the application component, creates a GenericChargingViewModel with no
 * arguments, and copies the activity reference from the dashboard subcomponent, so both components
 * must be supplied at construction.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charging.fragments.ChargingFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3.GenericChargingViewModel;

import dagger.android.AndroidInjector;

public final class ChargingFragmentMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final DashBoardSubcomponent parentComponent;

  public ChargingFragmentMembersInjector(AppComponent appComponent,
      DashBoardSubcomponent parentComponent) {
      this.appComponent = appComponent;
      this.parentComponent = parentComponent;
    }

  @Override
  public void inject(Object arg0) {
    injectChargingFragment((ChargingFragment) arg0);
  }

  private ChargingFragment injectChargingFragment(
      ChargingFragment chargingFragment) {
    chargingFragment.firebaseTokenManager =  appComponent.provideFirebaseHelperProvider.get();
    chargingFragment.mViewModel = new GenericChargingViewModel();
    // The activity is read from the subcomponent at injection time, so if that field is still null
    // then, the fragment receives null.
    chargingFragment.dashboardActivity = parentComponent.activity;
    // The data manager is resolved but not assigned to the fragment.
    SharedPrefsManager sharedPrefsManager = appComponent.provideDataManagerProvider.get();
    return chargingFragment;
  }
}
