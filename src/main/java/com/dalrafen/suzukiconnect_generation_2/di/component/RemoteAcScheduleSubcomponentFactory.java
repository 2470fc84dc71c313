/*
 * For a non-null CreateUpdateClimateControlFragment, create returns a new
 * ScheduleFragmentSubcomponent built from the AppComponent and the DashBoardSubcomponent, which
 * the factory holds for its whole lifetime.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments.CreateUpdateClimateControlFragment;

import java.util.Objects;

public final class RemoteAcScheduleSubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    public final AppComponent appComponent;

    public final DashBoardSubcomponent activityModule;

    public RemoteAcScheduleSubcomponentFactory(AppComponent appComponent,
                                               DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public final dagger.android.AndroidInjector create(Object instance) {
        // Any other type fails the cast with ClassCastException; null passes the cast and is
        // caught on the next line.
        CreateUpdateClimateControlFragment fragment = (CreateUpdateClimateControlFragment) instance;
        Objects.requireNonNull(
                fragment);
        // The fragment is only validated, not handed to the new subcomponent.
        return new ScheduleFragmentSubcomponent(appComponent, activityModule);
    }
}
