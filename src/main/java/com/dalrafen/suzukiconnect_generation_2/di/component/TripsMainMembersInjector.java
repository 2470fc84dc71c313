/*
 * Sets a TripsFragment's managers from the AppComponent providers, gives it a new
 * TripsMainViewModel built without arguments, and stores the DashBoardSubcomponent's activity;
 * each inject call creates a separate view model.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripsmain.TripsFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripsmain.TripsMainViewModel;

/**
 * Injects a TripsFragment, including the activity from the DashBoardSubcomponent.
 */
public final class TripsMainMembersInjector implements dagger.android.AndroidInjector {
    public final AppComponent appComponent;

    public final DashBoardSubcomponent activityModule;

    public TripsMainMembersInjector(AppComponent appComponent,
                                    DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public final void inject(Object instance) {
        // A wrong type throws ClassCastException before any field is set.
        TripsFragment target = (TripsFragment) instance;
        target.preferenceManager = appComponent.dataManagerProvider.get();
        target.firebaseTokenManager = appComponent.firebaseTokenManagerProvider.get();
        // No repository or manager is passed to this view model here, unlike most other view
        // models built in this package.
        TripsMainViewModel tripsMainViewModel = new TripsMainViewModel();
        appComponent.dataManagerProvider.get();
        target.tripsViewModel = tripsMainViewModel;
        // The fragment keeps a reference to the activity captured in the DashBoardSubcomponent.
        target.dashboardActivity = activityModule.activity;
    }
}
