/*
 * Creates the injector for an AllServicesHistoryFragment. It passes on the AppComponent and
 * DashBoardSubcomponent it was given, so the injector can reach both the app-wide providers and
 * the dashboard activity.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.bookinghistorylistscreen.AllServicesHistoryFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class BookingHistorySubcomponentFactory implements AndroidInjector.Factory {
    public final DashBoardSubcomponent activityModule;
    public final AppComponent appComponent;

    public BookingHistorySubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        AllServicesHistoryFragment allServicesHistoryFragment = (AllServicesHistoryFragment) obj;
        // A null fragment would pass the cast, so this check is what rejects it with a
        // NullPointerException; the fragment is not stored and is handed again to inject.
        Objects.requireNonNull(allServicesHistoryFragment);
        return new BookingHistoryMembersInjector(this.appComponent, this.activityModule);
    }

}
