/*
 * Creates a ShareLocationInjector for a LocationSharingFragment from the AppComponent and
 * DashBoardSubcomponent it has held since construction.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.sharelocation.ui.LocationSharingFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class ShareLocationSubcomponentFactory implements AndroidInjector.Factory {
    public final DashBoardSubcomponent activityModule;
    public final AppComponent appComponent;

    public ShareLocationSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        LocationSharingFragment locationSharingFragment = (LocationSharingFragment) obj;
        // Throws NullPointerException if the fragment is null, because casting null never fails; a
        // fragment of the wrong type fails earlier, on the cast, with ClassCastException.
        Objects.requireNonNull(locationSharingFragment);
        return new ShareLocationInjector(this.appComponent, this.activityModule);
    }

}
