/*
 * Turns a fragment instance into an injector for it: create checks that the instance is a non-null
 * ImmediateAcFragment and returns a new ImmediateAcSubcomponent holding only the app component.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.fragment.ImmediateAcFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Creates the ImmediateAcFragment injector; the DashBoardSubcomponent argument is ignored because that
 * injector does not need the host activity.
 */
public final class ImmediateAcSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public ImmediateAcSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // The cast throws ClassCastException for another type, and requireNonNull throws
        // NullPointerException for null, so neither gets an injector.
        Objects.requireNonNull((ImmediateAcFragment) instance);
        return new ImmediateAcSubcomponent(this.appComponent);
    }
}
