/*
 * Fills the fields of a MergeTripFragment. The data manager and Firebase helper come from the
 * AppComponent, the host activity comes from the dashboard subcomponent, and a new
 * MergeTripViewModel is built on each call. The view model takes the data manager in its
 * constructor and gets a repository over the API service on its field.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.mergetrips.MergeTripRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.mergetrip.ui.MergeTripFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.mergetrip.MergeTripViewModel;
import dagger.android.AndroidInjector;

public final class MergeTripFragmentInjector
  implements AndroidInjector
{
  public final AppComponent appComponent;
  public final DashBoardSubcomponent activityComponent;

  public MergeTripFragmentInjector(AppComponent paramAppComponent, DashBoardSubcomponent paramDashBoardSubcomponent)
  {
    this.appComponent = paramAppComponent;
    this.activityComponent = paramDashBoardSubcomponent;
  }
  
  @Override
  public final void inject(Object paramObject)
  {
    // Only MergeTripFragment is accepted; any other type throws ClassCastException.
    MergeTripFragment paramMergeTripFragment = (MergeTripFragment) paramObject;
    paramMergeTripFragment.preferenceManager = appComponent.dataManagerProvider.get();
    paramMergeTripFragment.firebaseTokenManager = appComponent.firebaseHelperProvider.get();
    // The provider is called again here, separately from the fragment's preferenceManager above.
    MergeTripViewModel mergeTripViewModel = new MergeTripViewModel(appComponent.dataManagerProvider.get());
    mergeTripViewModel.mergeTripRepository = new MergeTripRepository(appComponent.getApiService());
    paramMergeTripFragment.mergeTripViewModel = mergeTripViewModel;
    // The host activity is read from the dashboard subcomponent, so this injector only applies
    // within that graph.
    paramMergeTripFragment.dashboardActivity = activityComponent.activity;
  }
}
