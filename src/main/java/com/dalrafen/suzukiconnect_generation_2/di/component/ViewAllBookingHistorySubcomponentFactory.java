/*
 * For each non-null ViewAllBookingHistoryFragment, create returns a new
 * ViewAllBookingHistoryMembersInjector that holds the AppComponent and DashBoardSubcomponent given
 * to this factory.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.viewallbookinghistory.ViewAllBookingHistoryFragment;

import java.util.Objects;

public final class ViewAllBookingHistorySubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    public final AppComponent appComponent;

    public final DashBoardSubcomponent activityModule;

    public ViewAllBookingHistorySubcomponentFactory(AppComponent appComponent,
                                                    DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public final dagger.android.AndroidInjector create(Object instance) {
        ViewAllBookingHistoryFragment fragment = (ViewAllBookingHistoryFragment) instance;
        // Rejects null with NullPointerException, because a cast of null does not fail.
        Objects.requireNonNull(
                fragment);
        // The fragment is only checked here; the injector receives it later through inject.
        return new ViewAllBookingHistoryMembersInjector(appComponent, activityModule);
    }
}
