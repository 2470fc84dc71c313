/*
 * Fills a VehicleHealthDetailFragment with four app-level bindings plus the dashboard activity.
 * Each value is fetched from its provider during inject(), so whether two calls share an instance
 * depends on how those providers are scoped.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui.VehicleHealthDetailFragment;
import dagger.android.AndroidInjector;

/**
 * Fills a VehicleHealthDetailFragment, including the activity taken from the activity module.
 */
public final class VehicleHealthDetailMembersInjector implements AndroidInjector {
    public final DashBoardSubcomponent activityModule;
    public final AppComponent appComponent;

    public VehicleHealthDetailMembersInjector(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public final void inject(Object obj) {
        // The cast throws ClassCastException for any other type.
        VehicleHealthDetailFragment vehicleHealthDetailFragment = (VehicleHealthDetailFragment) obj;
        // preferenceManager and dataManager both come from dataManagerProvider, and they hold the
        // same object only if that provider returns one shared instance.
        vehicleHealthDetailFragment.preferenceManager = this.appComponent.dataManagerProvider.get();
        // This uses firebaseHelperProvider, a separate binding from the
        // firebaseTokenManagerProvider that the other injectors here use.
        vehicleHealthDetailFragment.firebaseHelper = this.appComponent.firebaseHelperProvider.get();
        vehicleHealthDetailFragment.vehicleHealth = this.appComponent.vehicleHealthViewModelProvider.get();
        vehicleHealthDetailFragment.dataManager = this.appComponent.dataManagerProvider.get();
        // The activity is read from the module at inject time, so it must be set by then.
        vehicleHealthDetailFragment.activity = this.activityModule.activity;
    }

}
