/*
 * Fills a TripHistoryFragment: two managers from the AppComponent providers, a new
 * TripsHistoryViewModel whose repository is set through a field, a data manager, and the dashboard
 * activity held by the DashBoardSubcomponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.triphistory.TripHistoryRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.TripHistoryFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.triphistory.TripsHistoryViewModel;

public final class TripsHistoryMembersInjector implements dagger.android.AndroidInjector {
    public final AppComponent appComponent;

    public final DashBoardSubcomponent activityModule;

    public TripsHistoryMembersInjector(AppComponent appComponent,
                                       DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public final void inject(Object instance) {
        // A wrong type throws ClassCastException before any field is set.
        TripHistoryFragment target = (TripHistoryFragment) instance;
        target.preferenceManager = appComponent.dataManagerProvider.get();
        target.firebaseTokenManager = appComponent.firebaseTokenManagerProvider.get();
        // Built with no arguments; the repository assigned next is the only dependency set on it
        // here, and it is set before the fragment receives the model.
        TripsHistoryViewModel mTripsHistoryViewModel = new TripsHistoryViewModel();
        mTripsHistoryViewModel.tripHistoryRepository = new TripHistoryRepository(appComponent.createApiService());
        target.viewModel = mTripsHistoryViewModel;
        // dataManager and preferenceManager are each read from dataManagerProvider in separate
        // calls.
        target.dataManager = appComponent.dataManagerProvider.get();
        // The activity comes from the DashBoardSubcomponent given at construction.
        target.dashBoardActivity = activityModule.activity;
    }
}
