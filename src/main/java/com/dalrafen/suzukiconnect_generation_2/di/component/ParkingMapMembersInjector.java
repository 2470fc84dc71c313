/*
 * Injects a parking map fragment. The application component supplies the data manager, the token
 * manager and a new plotting repository, and the dashboard component supplies the hosting
 * activity. The plotting view model is built on the data manager, gets its repository afterwards,
 * and only then is assigned to the fragment.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.parking.mapscreen.ParkingMapPlottingRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen.ParkingMapFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapPlottingViewModel;

public final class ParkingMapMembersInjector implements dagger.android.AndroidInjector {

    public final AppComponent appComponent;
    public final DashBoardSubcomponent activityComponent;

    public ParkingMapMembersInjector(AppComponent appComponent, DashBoardSubcomponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    public @Override void inject(Object injectedObj) {
        ParkingMapFragment parkingMapFragment = (ParkingMapFragment) injectedObj;
        parkingMapFragment.preferenceManager = appComponent.dataManagerProvider.get();
        parkingMapFragment.firebaseTokenManager = appComponent.firebaseTokenManagerProvider.get();
        ParkingMapPlottingViewModel viewModel = new ParkingMapPlottingViewModel(appComponent.dataManagerProvider.get());
        viewModel.parkingMapPlottingRepository = new ParkingMapPlottingRepository(appComponent.createApiService());
        parkingMapFragment.viewModel = viewModel;
        parkingMapFragment.dashBoardActivity = activityComponent.activity;
        // The data manager provider is read a third time for this field; whether the result
        // matches preferenceManager depends on how that provider is scoped.
        parkingMapFragment.dataManager = appComponent.dataManagerProvider.get();
    }
}
