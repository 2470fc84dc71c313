/*
 * Fills the fields of a ViewAllFavouriteParkingFragment. The data manager and Firebase helper come
 * from the AppComponent, the host activity comes from the dashboard subcomponent, and a new
 * FavParkingViewModel is built on each call. The view model gets the data manager through its
 * constructor and a FavParkingRepository over the API service on its field.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.parking.viewallscreen.FavParkingRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.viewallfavouriteparking.ViewAllFavouriteParkingFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.FavParkingViewModel;
import dagger.android.AndroidInjector;

public final class ViewAllFavouriteParkingInjector
  implements AndroidInjector
{
  public final AppComponent appComponent;
  public final DashBoardSubcomponent activityComponent;

  public ViewAllFavouriteParkingInjector(AppComponent paramAppComponent, DashBoardSubcomponent paramDashBoardSubcomponent)
  {
    this.appComponent = paramAppComponent;
    this.activityComponent = paramDashBoardSubcomponent;
  }
  
  @Override
  public final void inject(Object paramObject)
  {
    // The cast throws ClassCastException for any type other than ViewAllFavouriteParkingFragment.
    ViewAllFavouriteParkingFragment paramViewAllFavouriteParkingFragment = (ViewAllFavouriteParkingFragment) paramObject;
    paramViewAllFavouriteParkingFragment.preferenceManager = appComponent.dataManagerProvider.get();
    paramViewAllFavouriteParkingFragment.firebaseTokenManager = appComponent.firebaseHelperProvider.get();
    // The data manager is requested from the provider a second time here, separately from the
    // fragment's own preferenceManager field.
    FavParkingViewModel favParkingViewModel = new FavParkingViewModel(appComponent.dataManagerProvider.get());
    favParkingViewModel.favParkingRepository = new FavParkingRepository(appComponent.getApiService());
    paramViewAllFavouriteParkingFragment.favParkingViewModel = favParkingViewModel;
    // The activity reference comes from the dashboard subcomponent, limiting this injector to that
    // graph.
    paramViewAllFavouriteParkingFragment.dashboardActivity = activityComponent.activity;
  }
}
