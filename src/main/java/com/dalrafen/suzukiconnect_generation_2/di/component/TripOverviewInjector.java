/*
 * Injects a TripOverviewFragment with the preference manager, Firebase helper, a
 * TripOverviewViewModel, the dashboard activity from the subcomponent and the data manager.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.tripoverview.TripOverviewRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.TripOverviewFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripoverview.TripOverviewViewModel;
import dagger.android.AndroidInjector;

public final class TripOverviewInjector implements AndroidInjector {
    public final AppComponent component;
    public final DashBoardSubcomponent module;

    public TripOverviewInjector(AppComponent component, DashBoardSubcomponent module) {
        this.component = component;
        this.module = module;
    }

    @Override
    public final void inject(Object fragmentObj) {
        TripOverviewFragment fragment = (TripOverviewFragment) fragmentObj;
        fragment.preferenceManager = component.dataManagerProvider.get();
        fragment.firebaseHelper = component.firebaseTokenManagerProvider.get();;
        // The repository is passed through the view model's constructor rather than set as a
        // field, so the view model holds it from the moment it exists. A new view model and
        // repository are built on every inject call.
        TripOverviewViewModel tripOverviewViewModel = new TripOverviewViewModel(new TripOverviewRepository(component.createApiService()));
        fragment.tripOverviewViewModel = tripOverviewViewModel;
        fragment.dashboardActivity = module.activity;
        fragment.dataManager = component.dataManagerProvider.get();;
    }
}
