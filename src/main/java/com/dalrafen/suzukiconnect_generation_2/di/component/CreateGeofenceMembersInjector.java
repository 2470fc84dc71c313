/*
 * Supplies a CreateGeofenceFragment with its preference and Firebase helpers, a freshly built
 * geofence view model and the dashboard activity. The view model has a no-argument constructor, so
 * its repository and preference manager are set as fields after construction. Only then is the
 * view model assigned to the fragment.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.locationtracking.geofence.GeofenceRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.creategeofence.ui.CreateGeofenceFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.geofence.creategeofence.GeofenceCreateViewModel;
import dagger.android.AndroidInjector;

public final class CreateGeofenceMembersInjector implements AndroidInjector {
    public final DashBoardSubcomponent activityModule;
    public final AppComponent appComponent;

    public CreateGeofenceMembersInjector(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public final void inject(Object obj) {
        CreateGeofenceFragment createGeofenceFragment = (CreateGeofenceFragment) obj;
        createGeofenceFragment.preferenceManager = this.appComponent.dataManagerProvider.get();
        createGeofenceFragment.firebaseHelper = this.appComponent.firebaseHelperProvider.get();
        GeofenceCreateViewModel geofenceCreateViewModel = new GeofenceCreateViewModel();
        // Each inject builds a new GeofenceRepository around the API service from
        // createApiService(), so two injected fragments never get the same repository object.
        geofenceCreateViewModel.geofenceRepository = new GeofenceRepository(this.appComponent.createApiService());
        geofenceCreateViewModel.preferenceManager = this.appComponent.dataManagerProvider.get();
        createGeofenceFragment.createGeofenceViewModel = geofenceCreateViewModel;
        // On this fragment the field is spelled dashBoardActivity, unlike dashboardActivity in the
        // history and services injectors.
        createGeofenceFragment.dashBoardActivity = this.activityModule.activity;
    }

}
