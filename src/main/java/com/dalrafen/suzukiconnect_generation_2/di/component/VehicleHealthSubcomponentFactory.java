/*
 * Creates the members injector for a VehicleHealthFragment from the app component and dashboard
 * subcomponent that this factory stores.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui.VehicleHealthFragment;

import dagger.android.AndroidInjector;

public final class VehicleHealthSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final DashBoardSubcomponent dashBoardSubcomponent;

    public VehicleHealthSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent dashBoardSubcomponent) {
        this.appComponent = appComponent;
        this.dashBoardSubcomponent = dashBoardSubcomponent;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // rejects a null fragment
        ((VehicleHealthFragment) instance).getClass();
        // A non-VehicleHealthFragment throws ClassCastException at the cast above. The fragment is
        // only checked, not passed on, and each call returns a new injector built from the two
        // stored components.
        return new VehicleHealthFragmentMembersInjector(appComponent, dashBoardSubcomponent);
    }
}
