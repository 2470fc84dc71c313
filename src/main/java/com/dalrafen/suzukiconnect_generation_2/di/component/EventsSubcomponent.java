/*
 * Members injector for EventsFragment. It reads the Firebase helper and preferences from the app
 * component, builds a DriverInsightViewModel over a new DrivingBehaviorRepository, and sets the
 * fragment's dashboard activity from the dashboard subcomponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager;
import com.dalrafen.suzukiconnect_generation_2.repository.driverinsight.DrivingBehaviorRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.EventsFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.driverinsight.DriverInsightViewModel;

import dagger.android.AndroidInjector;

/**
 * Injects EventsFragment with a driver insight view model whose repository is set after
 * construction.
 */
public final class EventsSubcomponent implements AndroidInjector {
    public final AppComponent parentComponent;
    /**
     * Needed only for its activity field, which is read at each inject.
     */
    public final DashBoardSubcomponent activityModule;

    public EventsSubcomponent(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.parentComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public void inject(Object instance) {
        EventsFragment fragment = (EventsFragment) instance;
        fragment.firebaseTokenManager = this.parentComponent.firebaseHelperProvider.get();
        // This SharedPrefsManager is fetched once and goes only to the view model; the fragment
        // gets no preferences field here.
        SharedPrefsManager sharedPrefsManager = this.parentComponent.dataManagerProvider.get();
        DriverInsightViewModel insightViewModel = new DriverInsightViewModel(sharedPrefsManager);
        // The repository must be set before the fragment uses the view model, because the
        // constructor receives only the preferences.
        insightViewModel.drivingBehaviorRepository = new DrivingBehaviorRepository(this.parentComponent.createApiService());
        fragment.driverInsightViewModel = insightViewModel;
        // Because the activity comes from the dashboard subcomponent, the fragment is tied to the
        // dashboard that created this injector.
        fragment.dashBoardActivity = this.activityModule.activity;
    }
}
