/*
 * Makes the member injector for a charging schedule fragment and keeps the dashboard component, so
 * the injector can give the fragment its hosting activity.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments.ScheduleChargingFragment;

public final class ScheduleChargingSubcomponentFactory implements dagger.android.AndroidInjector.Factory {

    public final AppComponent appComponent;
    public final DashBoardSubcomponent activityComponent;

    public ScheduleChargingSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    public @Override dagger.android.AndroidInjector create(Object activityObj) {
        ((ScheduleChargingFragment) activityObj).getClass();
        return new ScheduleChargingMembersInjector(appComponent, activityComponent);
    }
}
