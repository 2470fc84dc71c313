/*
 * Injects a LocationSharingFragment with the preference manager, Firebase helper, a new
 * LocationSharingViewModel and the data manager. The view model's dashboard repository comes from
 * the dashboard subcomponent's createDashBoardRepository, not from the application component's
 * createDashboardRepository that other injectors here use.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.sharelocation.ui.LocationSharingFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.sharelocation.LocationSharingViewModel;
import dagger.android.AndroidInjector;

public final class ShareLocationInjector implements AndroidInjector {
    public final AppComponent component;
    public final DashBoardSubcomponent module;

    public ShareLocationInjector(AppComponent component, DashBoardSubcomponent module) {
        this.component = component;
        this.module = module;
    }

    @Override
    public final void inject(Object fragmentObj) {
        LocationSharingFragment fragment = (LocationSharingFragment) fragmentObj;
        fragment.preferenceManager = component.dataManagerProvider.get();
        fragment.firebaseHelper = component.firebaseTokenManagerProvider.get();
        SharedPrefsManager preferenceManager = component.dataManagerProvider.get();
        LocationSharingViewModel locationSharingViewModel = new LocationSharingViewModel(preferenceManager);

        // The repository is set before the view model is assigned to the fragment, so the fragment
        // never holds a view model without one.
        locationSharingViewModel.dashBoardRepository = module.createDashBoardRepository();

        fragment.viewModel = locationSharingViewModel;
        // The local is reassigned from a second provider call, so the data manager field gets
        // whatever that get() returns, not necessarily the object passed to the view model.
        preferenceManager = component.dataManagerProvider.get();
        fragment.dataManager = preferenceManager;
    }
}
