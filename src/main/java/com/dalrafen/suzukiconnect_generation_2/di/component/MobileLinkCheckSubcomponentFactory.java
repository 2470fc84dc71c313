/*
 * Turns a fragment instance into an injector: create checks that it is a non-null
 * MobileLinkCheckFragment and returns a new MobileLinkCheckMembersInjector sharing this factory's
 * two components.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui.MobileLinkCheckFragment;

import java.util.Objects;

/**
 * Produces the injector for MobileLinkCheckFragment; both constructor arguments are stored and
 * handed to the injector.
 */
public final class MobileLinkCheckSubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    public final AppComponent appComponent;

    /**
     * Kept so that every injector from this factory reads the activity from the same dashboard
     * component.
     */
    public final DashBoardSubcomponent activityModule;

    /**
     * Neither argument is checked for null here; a null component only fails later, when the
     * injector reads from it during inject.
     */
    public MobileLinkCheckSubcomponentFactory(AppComponent appComponent,
                                       DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public final dagger.android.AndroidInjector create(Object instance) {
        // The cast guards the type binding, and the requireNonNull below rejects null with
        // NullPointerException.
        MobileLinkCheckFragment fragment = (MobileLinkCheckFragment) instance;
        Objects.requireNonNull(
                fragment);
        // The injector needs the activity module so it can set the fragment's dashboard activity.
        return new MobileLinkCheckMembersInjector(appComponent, activityModule);
    }
}
