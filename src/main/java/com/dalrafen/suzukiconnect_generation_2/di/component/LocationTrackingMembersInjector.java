/*
 * Fills a SearchVehicleLocationMapFragment's fields. The data manager and Firebase helper come
 * from AppComponent providers, the view model is built new on each inject(), and dashboardActivity
 * is the activity of the given DashBoardSubcomponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.locationtracking.SearchVehicleLocationMapRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.SearchVehicleLocationMapFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.SearchVehicleLocationFragmentViewModel;

import dagger.android.AndroidInjector;

/**
 * Location tracking members injector.
 */
public final class LocationTrackingMembersInjector implements AndroidInjector {
   public final AppComponent appComponent;
   public final DashBoardSubcomponent dashBoardSubcomponent;

   public LocationTrackingMembersInjector(AppComponent appComponent,
                                   DashBoardSubcomponent dashBoardSubcomponent) {
      this.appComponent = appComponent;
      this.dashBoardSubcomponent = dashBoardSubcomponent;
   }

   /**
    * Builds the repository over a fresh createApiService() result and hands it to the view model's
    * constructor, then sets preferenceManager. Each call yields new objects.
    */
   private SearchVehicleLocationFragmentViewModel createViewModel() {
      SearchVehicleLocationMapRepository repository = new SearchVehicleLocationMapRepository(this.appComponent.createApiService());
      SearchVehicleLocationFragmentViewModel viewModel = new SearchVehicleLocationFragmentViewModel(repository);
      viewModel.preferenceManager = this.appComponent.dataManagerProvider.get();
      return viewModel;
   }

   @Override
   public final void inject(Object instance) {
      // Any other type throws ClassCastException here.
      SearchVehicleLocationMapFragment fragment = (SearchVehicleLocationMapFragment) instance;
      // preferenceManager here and dataManager below both come from dataManagerProvider. Whether
      // they are one object depends on that provider's scope.
      fragment.preferenceManager = this.appComponent.dataManagerProvider.get();
      fragment.firebaseHelper = this.appComponent.firebaseHelperProvider.get();
      fragment.viewModel = this.createViewModel();
      fragment.dashboardActivity = this.dashBoardSubcomponent.activity;
      fragment.dataManager = this.appComponent.dataManagerProvider.get();
   }
}
