/*
 * Fills the fields of a ChargeNowFragment. The data manager and Firebase helper come from the
 * AppComponent, the host activity comes from the dashboard subcomponent, and a new
 * ChargeNowViewModel is built on each call. The view model gets the data manager through its
 * constructor and a repository over the API service by field assignment.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.charge.ChargeNowRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.chargenow.fragments.ChargeNowFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3.ChargeNowViewModel;
import dagger.android.AndroidInjector;

public final class ChargeNowInjector
  implements AndroidInjector
{
  public final AppComponent appComponent;
  public final DashBoardSubcomponent activityComponent;

  public ChargeNowInjector(AppComponent paramAppComponent, DashBoardSubcomponent paramDashBoardSubcomponent)
  {
    this.appComponent = paramAppComponent;
    this.activityComponent = paramDashBoardSubcomponent;
  }
  
  @Override
  public final void inject(Object paramObject)
  {
    // Any object other than a ChargeNowFragment causes ClassCastException here.
    ChargeNowFragment paramChargeNowFragment = (ChargeNowFragment) paramObject;
    paramChargeNowFragment.preferenceManager = appComponent.dataManagerProvider.get();
    paramChargeNowFragment.firebaseTokenManager = appComponent.firebaseHelperProvider.get();
    ChargeNowViewModel viewModel = new ChargeNowViewModel(appComponent.dataManagerProvider.get());
    viewModel.chargeNowRepository = new ChargeNowRepository(appComponent.getApiService());
    paramChargeNowFragment.mViewModel = viewModel;
    // The activity field is read from the dashboard subcomponent, so this injector only works
    // inside that graph.
    paramChargeNowFragment.dashboardActivity = activityComponent.activity;
  }
}
