package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.parking.help.HelpAndSupportRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.help.ParkingHelpFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.HelpAndSupportViewModel;

/**
 * Fills the injectable fields of a ParkingHelpFragment from the app-wide providers and the
 * activity held by the given DashBoardSubcomponent.
 */
public final class ParkingHelpMembersInjector implements dagger.android.AndroidInjector {
    public final AppComponent appComponent;

    public final DashBoardSubcomponent activityModule;

    public ParkingHelpMembersInjector(AppComponent appComponent,
                                      DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public final void inject(Object instance) {
        // The cast throws ClassCastException if the instance is any other type, so this injector
        // must only be bound to ParkingHelpFragment.
        ParkingHelpFragment target = (ParkingHelpFragment) instance;
        target.preferenceManager = appComponent.dataManagerProvider.get();
        target.firebaseTokenManager = appComponent.firebaseTokenManagerProvider.get();
        // The view model gets its own repository built on a freshly created api service on every
        // inject call.
        HelpAndSupportViewModel helpAndSupportViewModel = new HelpAndSupportViewModel(appComponent.dataManagerProvider.get(),
                new HelpAndSupportRepository(appComponent.createApiService()));
        // the second api service instance is not used
        appComponent.createApiService();
        target.helpAndSupportViewModel = helpAndSupportViewModel;
        // Ties the fragment to whichever activity this DashBoardSubcomponent was built with.
        target.dashboardActivity = activityModule.activity;

    }
}
