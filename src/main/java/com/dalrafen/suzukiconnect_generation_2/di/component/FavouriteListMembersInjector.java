/*
 * Fills a FavouriteListFragment's fields from the app graph and from the dashboard it belongs to.
 * The preference and Firebase token managers come from AppComponent providers, the view model is
 * built new on each inject(), and dashboardActivity is the activity held by the given
 * DashBoardSubcomponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.parking.viewallscreen.FavParkingRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.favouritelistscreen.FavouriteListFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.FavParkingViewModel;

import dagger.android.AndroidInjector;

/**
 * Favourite list members injector.
 */
public final class FavouriteListMembersInjector implements AndroidInjector {
   public final AppComponent appComponent;
   public final DashBoardSubcomponent dashBoardSubcomponent;

   public FavouriteListMembersInjector(AppComponent appComponent,
       DashBoardSubcomponent dashBoardSubcomponent) {
      this.appComponent = appComponent;
      this.dashBoardSubcomponent = dashBoardSubcomponent;
   }

   /**
    * Builds new objects on every call. The data manager goes through the view model's constructor,
    * while the repository, built over a fresh createApiService() result, is set as a field
    * afterwards.
    */
   private FavParkingViewModel createViewModel() {
      FavParkingViewModel viewModel = new FavParkingViewModel(
         this.appComponent.dataManagerProvider.get());
      viewModel.favParkingRepository = new FavParkingRepository(this.appComponent.createApiService());
      return viewModel;
   }

   @Override
   public final void inject(Object instance) {
      FavouriteListFragment fragment = (FavouriteListFragment) instance;
      fragment.preferenceManager = this.appComponent.dataManagerProvider.get();
      fragment.firebaseTokenManager = this.appComponent.firebaseHelperProvider.get();
      fragment.mViewModel = this.createViewModel();
      fragment.dashboardActivity = this.dashBoardSubcomponent.activity;
   }
}
