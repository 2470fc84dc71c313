/*
 * Injects a TripShareLocationFragment from two scopes: the app component supplies the token
 * manager, data manager and API service, and the dashboard subcomponent supplies the activity
 * reference. inject() writes straight into the fragment's fields. The fragment lives in another
 * package, so those fields must stay public for this to compile.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.tripsharelocation.TripShareLocationRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharelocation.ui.TripShareLocationFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripsharelocation.TripShareLocationViewModel;

/**
 * Fills a TripShareLocationFragment and links it to the dashboard activity.
 */
public final class TripShareLocationMembersInjector implements dagger.android.AndroidInjector {

    public final AppComponent appComponent;
    /**
     * Held for its activity field, which is read at each inject() rather than copied at
     * construction.
     */
    public final DashBoardSubcomponent activityComponent;

    public TripShareLocationMembersInjector(AppComponent appComponent, DashBoardSubcomponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    /**
     * Each call builds a new view model and repository.
     */
    public @Override void inject(Object injectedObj) {
        // A non-TripShareLocationFragment argument throws ClassCastException here, before any
        // field is set.
        TripShareLocationFragment tripShareLocationFragment = (TripShareLocationFragment) injectedObj;
        tripShareLocationFragment.firebaseTokenManager = appComponent.firebaseTokenManagerProvider.get();
        // Both dependencies go in through the constructor, so they are set before any use.
        TripShareLocationViewModel viewModel = new TripShareLocationViewModel(appComponent.dataManagerProvider.get(), new TripShareLocationRepository(appComponent.createApiService()));
        tripShareLocationFragment.mTripShareLocationViewModel = viewModel;
        // The reference comes from the dashboard scope, so the fragment must be injected under
        // that activity.
        tripShareLocationFragment.dashBoardActivity = activityComponent.activity;
    }
}
