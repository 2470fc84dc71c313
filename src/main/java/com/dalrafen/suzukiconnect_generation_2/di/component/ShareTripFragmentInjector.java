/*
 * Fills the fields of a ShareTripFragment. The Firebase helper comes from the AppComponent, the
 * host activity comes from the dashboard subcomponent, and a new ShareTripViewModel is built on
 * each call. The data manager is passed only to the view model's constructor, and the repository
 * over the API service is set on the view model's field afterwards.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager;
import com.dalrafen.suzukiconnect_generation_2.repository.sharetrip.ShareTripRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharetrip.ui.ShareTripFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.sharetrip.ShareTripViewModel;
import dagger.android.AndroidInjector;

public final class ShareTripFragmentInjector
  implements AndroidInjector
{
  public final AppComponent appComponent;
  public final DashBoardSubcomponent activityComponent;

  public ShareTripFragmentInjector(AppComponent paramAppComponent, DashBoardSubcomponent paramDashBoardSubcomponent)
  {
    this.appComponent = paramAppComponent;
    this.activityComponent = paramDashBoardSubcomponent;
  }
  
  @Override
  public final void inject(Object paramObject)
  {
    // The cast throws ClassCastException if this injector receives another fragment type.
    ShareTripFragment paramShareTripFragment = (ShareTripFragment) paramObject;
    paramShareTripFragment.firebaseTokenManager = appComponent.firebaseHelperProvider.get();
    // A new view model is created on every inject call, so reinjecting a fragment replaces its
    // previous instance.
    ShareTripViewModel shareTripViewModel = new ShareTripViewModel(appComponent.dataManagerProvider.get());
    shareTripViewModel.shareTripRepository = new ShareTripRepository(appComponent.getApiService());
    paramShareTripFragment.shareTripViewModel = shareTripViewModel;
    // The activity reference comes from the dashboard subcomponent, tying this injector to that
    // graph.
    paramShareTripFragment.dashboardActivity = activityComponent.activity;
    SharedPrefsManager sharedPrefsManager = appComponent.dataManagerProvider.get();
  }
}
