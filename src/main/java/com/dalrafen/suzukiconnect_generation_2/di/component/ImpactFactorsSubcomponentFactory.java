/*
 * Checks that the given instance is a non-null ImpactFactorsFragment and returns a new
 * ImpactFactorsMembersInjector built from the two components stored at construction.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.ImpactFactorsFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Creates the ImpactFactorsFragment injector and passes on the DashBoardSubcomponent so the injector can
 * reach the host activity.
 */
public final class ImpactFactorsSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final DashBoardSubcomponent activityModule;

    public ImpactFactorsSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // The cast rejects other types with ClassCastException and requireNonNull rejects null, so
        // a bad argument fails before an injector exists.
        Objects.requireNonNull((ImpactFactorsFragment) instance);
        return new ImpactFactorsMembersInjector(this.appComponent, this.activityModule);
    }
}
