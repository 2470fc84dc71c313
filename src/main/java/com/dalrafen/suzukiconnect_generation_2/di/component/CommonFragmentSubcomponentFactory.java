/*
 * Builds a CommonFragmentSubcomponent for each ClimateControlFragment and hands on the
 * AppComponent and DashBoardSubcomponent it was given at construction.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.common.fragment.ClimateControlFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Creates the ClimateControlFragment injector and passes on the DashBoardSubcomponent for the host
 * activity.
 */
public final class CommonFragmentSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;
    public final DashBoardSubcomponent activityModule;

    public CommonFragmentSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // The cast rejects other types with ClassCastException, and requireNonNull rejects null
        // with NullPointerException, both before any subcomponent is made.
        Objects.requireNonNull((ClimateControlFragment) instance);
        // Each create call returns a new subcomponent, but all of them share the same two parent
        // components.
        return new CommonFragmentSubcomponent(this.appComponent, this.activityModule);
    }
}
