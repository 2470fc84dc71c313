/*
 * Injects a geofence viewing fragment. The application component supplies the data manager, the
 * token manager and a new API-backed geofence repository, and the dashboard component supplies the
 * hosting activity. Unlike the edit screen, the view model takes its data manager and repository
 * through its constructor, so it is complete when made.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.locationtracking.geofence.GeofenceRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.viewgeofence.ViewGeofenceFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.geofence.viewgeofence.ViewGeofenceViewModel;

public final class ViewGeofenceMembersInjector implements dagger.android.AndroidInjector {

    public final AppComponent appComponent;
    public final DashBoardSubcomponent activityComponent;

    public ViewGeofenceMembersInjector(AppComponent appComponent, DashBoardSubcomponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    public @Override void inject(Object injectedObj) {
        ViewGeofenceFragment viewGeofenceFragment = (ViewGeofenceFragment) injectedObj;
        viewGeofenceFragment.preferenceManager = appComponent.dataManagerProvider.get();
        viewGeofenceFragment.firebaseHelper = appComponent.firebaseTokenManagerProvider.get();
        ViewGeofenceViewModel viewModel = new ViewGeofenceViewModel(appComponent.dataManagerProvider.get(), new GeofenceRepository(appComponent.createApiService()));
        viewGeofenceFragment.viewModel = viewModel;
        // A separate read of the data manager provider fills preferenceManager9; whether it
        // matches preferenceManager depends on that provider.
        viewGeofenceFragment.preferenceManager9 = appComponent.dataManagerProvider.get();
        viewGeofenceFragment.dashboardActivity = activityComponent.activity;
    }
}
