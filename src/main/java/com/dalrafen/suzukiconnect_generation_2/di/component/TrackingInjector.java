/*
 * Wires a VehicleTrackingFragment. It sets the preference manager and Firebase helper, then a new
 * VehicleTrackingViewModel given an SVTRepository over the API service from createApiService, then
 * the dashboard activity from the subcomponent and the data manager. Each inject call builds a
 * separate view model and repository.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager;
import com.dalrafen.suzukiconnect_generation_2.repository.locationtracking.svt_tracking.SVTRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.VehicleTrackingFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.tracking.VehicleTrackingViewModel;
import dagger.android.AndroidInjector;

public final class TrackingInjector implements AndroidInjector {
    public final AppComponent component;
    public final DashBoardSubcomponent module;

    public TrackingInjector(AppComponent component, DashBoardSubcomponent module) {
        this.component = component;
        this.module = module;
    }

    @Override
    public final void inject(Object fragmentObj) {
        VehicleTrackingFragment fragment = (VehicleTrackingFragment) fragmentObj;
        fragment.preferenceManager = component.dataManagerProvider.get();
        fragment.firebaseHelper = component.firebaseTokenManagerProvider.get();;
        // The view model's constructor takes a SharedPrefsManager obtained through its own
        // provider call.
        SharedPrefsManager preferenceManager = component.dataManagerProvider.get();
        VehicleTrackingViewModel vehicleTrackingViewModel = new VehicleTrackingViewModel(preferenceManager);
        // The result is not used here
        component.createDashboardRepository();
        // The repository is attached to the view model before the fragment receives it, so the
        // fragment's view model is complete once inject returns.
        SVTRepository svtTrackingRepository = new SVTRepository(component.createApiService());
        vehicleTrackingViewModel.svtTrackingRepository = svtTrackingRepository;

        fragment.viewModel = vehicleTrackingViewModel;
        fragment.dashboardActivity = module.activity;
        fragment.dataManager = component.dataManagerProvider.get();;
    }
}
