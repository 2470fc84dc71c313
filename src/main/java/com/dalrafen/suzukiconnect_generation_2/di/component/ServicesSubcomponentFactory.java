/*
 * Creates a ServicesMembersInjector for a ParkingServicesFragment. It hands on both the
 * AppComponent and the DashBoardSubcomponent so the injector can set the dashboard activity.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.ParkingServicesFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class ServicesSubcomponentFactory implements AndroidInjector.Factory {
    public final DashBoardSubcomponent activityModule;
    public final AppComponent appComponent;

    public ServicesSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        ParkingServicesFragment parkingServicesFragment = (ParkingServicesFragment) obj;
        // A null fragment survives the cast but is rejected here with NullPointerException; the
        // fragment is not stored.
        Objects.requireNonNull(parkingServicesFragment);
        return new ServicesMembersInjector(this.appComponent, this.activityModule);
    }

}
