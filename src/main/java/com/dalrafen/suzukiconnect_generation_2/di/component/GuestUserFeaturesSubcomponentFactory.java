/*
 * Dashboard-scoped factory step: create() checks the fragment and returns a new
 * GuestUserFeaturesMembersInjector on each call.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment.GuestUserFeaturesFragment;

/**
 * Builds the injector for GuestUserFeaturesFragment. Only the app-wide component is kept.
 */
public final class GuestUserFeaturesSubcomponentFactory implements dagger.android.AndroidInjector.Factory {

    public final AppComponent appComponent;

    public GuestUserFeaturesSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityComponent) {
        this.appComponent = appComponent;
    }

    /**
     * The cast rejects other types with ClassCastException, and getClass() rejects null with
     * NullPointerException, before the injector is built.
     */
    public @Override dagger.android.AndroidInjector create(Object activityObj) {
        ((GuestUserFeaturesFragment) activityObj).getClass();
        return new GuestUserFeaturesMembersInjector(appComponent);
    }
}
