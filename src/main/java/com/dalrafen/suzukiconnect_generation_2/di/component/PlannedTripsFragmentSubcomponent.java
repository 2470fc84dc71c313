/*
 * Fills a PlannedTripFragment's fields on injection. The AppComponent supplies preferences, the
 * Firebase helper and the API service, and the DashBoardSubcomponent from
 * PlannedTripsFragmentSubcomponentFactory supplies the hosting dashboard activity. The view model
 * is assembled here from a new repository instead of coming from a provider.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager;
import com.dalrafen.suzukiconnect_generation_2.repository.locationtracking.plannedtrip.PlannedTripRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.plannedtrips.ui.PlannedTripFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.plannedtrips.viewmodel.PlannedTripViewModel;

import dagger.android.AndroidInjector;

public final class PlannedTripsFragmentSubcomponent implements AndroidInjector {
    public final AppComponent parentComponent;
    public final DashBoardSubcomponent activityModule;

    /**
     * Both parents must be set before inject runs; a null activityModule would make inject throw
     * when it reads the activity.
     */
    public PlannedTripsFragmentSubcomponent(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.parentComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public void inject(Object instance) {
        // Any other object type fails this cast with ClassCastException.
        PlannedTripFragment fragment = (PlannedTripFragment) instance;

        fragment.preferenceManager = this.parentComponent.dataManagerProvider.get();
        fragment.firebaseHelper = this.parentComponent.firebaseHelperProvider.get();
        fragment.dashboardActivity = this.activityModule.activity;
        // fetched but not passed on
        SharedPrefsManager sharedPrefsManager = this.parentComponent.dataManagerProvider.get();
        // A new PlannedTripRepository and PlannedTripViewModel are made on each call, around the
        // service that createApiService returns.
        fragment.plannedTripViewModel = new PlannedTripViewModel(new PlannedTripRepository(this.parentComponent.createApiService()));

    }
}
