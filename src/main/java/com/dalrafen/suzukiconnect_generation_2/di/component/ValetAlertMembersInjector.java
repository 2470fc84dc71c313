/*
 * Fills a ValetAlertFragment's fields: the data manager and firebase token manager from app-level
 * providers, a view model built fresh per call, and the hosting activity from the dashboard
 * subcomponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.valetalert.ValetAlertRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.valetalert.ui.ValetAlertFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.valetalert.ValetAlertViewModel;
import dagger.android.AndroidInjector;

public final class ValetAlertMembersInjector implements AndroidInjector {
  public final AppComponent daggerComponent;

  public final DashBoardSubcomponent moduleComponent;

  public ValetAlertMembersInjector(AppComponent appComponent,
      DashBoardSubcomponent dashBoardSubcomponent) {
    daggerComponent = appComponent;
    moduleComponent = dashBoardSubcomponent;
  }

  @Override
  public void inject(Object instance) {
    // Any other object type fails this cast before a field is set.
    ValetAlertFragment valetAlertFragment = (ValetAlertFragment) instance;
    AppComponent appComponent = daggerComponent;
    valetAlertFragment.preferenceManager = appComponent.dataManagerProvider.get();
    valetAlertFragment.firebaseTokenManager = appComponent.firebaseHelperProvider.get();
    // The view model takes the data manager through its constructor and gets its repository,
    // wrapping a new API service, through a field before being handed to the fragment.
    ValetAlertViewModel valetAlertViewModel = new ValetAlertViewModel(daggerComponent.dataManagerProvider.get());
    valetAlertViewModel.valetAlertRepository = new ValetAlertRepository(appComponent.createApiService());
    valetAlertFragment.valetAlertViewModel = valetAlertViewModel;
    valetAlertFragment.dashboardActivity = moduleComponent.activity;
  }
}
