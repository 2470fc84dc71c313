/*
 * Checks that the given instance is a non-null SearchAddressFragment and returns a new
 * SearchAddressSubcomponent over the stored app component.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit.SearchAddressFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Creates the SearchAddressFragment injector; only the AppComponent is kept.
 */
public final class SearchAddressSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public SearchAddressSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // The cast throws ClassCastException for another type, and requireNonNull throws
        // NullPointerException for null.
        Objects.requireNonNull((SearchAddressFragment) instance);
        return new SearchAddressSubcomponent(this.appComponent);
    }
}
