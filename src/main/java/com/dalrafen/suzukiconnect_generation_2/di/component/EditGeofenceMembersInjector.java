/*
 * Injects a geofence editing fragment. Shared objects and a new geofence repository come from the
 * application component, and the hosting activity comes from the dashboard component. The view
 * model is built empty, gets its repository and data manager afterwards, and is then handed to the
 * fragment.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.locationtracking.geofence.GeofenceRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.editgeofence.ui.EditGeofenceFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.geofence.editgeofence.EditGeoFenceViewModel;

public final class EditGeofenceMembersInjector implements dagger.android.AndroidInjector {

    public final AppComponent appComponent;
    public final DashBoardSubcomponent activityComponent;

    public EditGeofenceMembersInjector(AppComponent appComponent, DashBoardSubcomponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    public @Override void inject(Object injectedObj) {
        EditGeofenceFragment editGeofenceFragment = (EditGeofenceFragment) injectedObj;
        editGeofenceFragment.preferenceManager = appComponent.dataManagerProvider.get();
        editGeofenceFragment.firebaseHelper = appComponent.firebaseTokenManagerProvider.get();
        // Both view model fields are assigned before it reaches the fragment, so through this path
        // the fragment never holds it half filled.
        EditGeoFenceViewModel viewModel = new EditGeoFenceViewModel();
        viewModel.geofenceRepository = new GeofenceRepository(appComponent.createApiService());
        viewModel.preferenceManager = appComponent.dataManagerProvider.get();
        editGeofenceFragment.viewModel = viewModel;
        editGeofenceFragment.dashBoardActivity = activityComponent.activity;
    }
}
