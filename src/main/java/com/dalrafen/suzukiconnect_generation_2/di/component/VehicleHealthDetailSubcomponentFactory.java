/*
 * Checks that create() receives a non-null VehicleHealthDetailFragment, then returns a new
 * VehicleHealthDetailMembersInjector that shares this factory's app component and dashboard
 * subcomponent. Nothing is cached, so every request gives a distinct injector over the same two
 * components.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui.VehicleHealthDetailFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

/**
 * Builds the injector for VehicleHealthDetailFragment, keeping both the app component and the
 * activity module.
 */
public final class VehicleHealthDetailSubcomponentFactory implements AndroidInjector.Factory {
    public final DashBoardSubcomponent activityModule;
    public final AppComponent appComponent;

    public VehicleHealthDetailSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        // The cast comes first, so a wrong type fails with ClassCastException, while null passes
        // the cast and reaches the null check.
        VehicleHealthDetailFragment vehicleHealthDetailFragment = (VehicleHealthDetailFragment) obj;
        // Rejects a null fragment before an injector is made.
        Objects.requireNonNull(vehicleHealthDetailFragment);
        // The activity module is passed on because the injector reads its activity field.
        return new VehicleHealthDetailMembersInjector(this.appComponent, this.activityModule);
    }

}
