/*
 * Makes the member injector for a parking help fragment and gives it both the application and
 * dashboard components this factory was built with.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.help.ParkingHelpFragment;

public final class ParkingHelpSubcomponentFactory implements dagger.android.AndroidInjector.Factory {

    public final AppComponent appComponent;
    public final DashBoardSubcomponent activityComponent;

    public ParkingHelpSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    public @Override dagger.android.AndroidInjector create(Object activityObj) {
        ((ParkingHelpFragment) activityObj).getClass();
        return new ParkingHelpMembersInjector(appComponent, activityComponent);
    }
}
