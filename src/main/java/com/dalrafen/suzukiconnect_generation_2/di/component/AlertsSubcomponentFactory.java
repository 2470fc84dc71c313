/*
 * Makes the member injector for an alerts fragment and hands it the stored application component.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.alerts.ui.AlertsFragment;

public final class AlertsSubcomponentFactory implements dagger.android.AndroidInjector.Factory {

    public final AppComponent appComponent;

    public AlertsSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent dashBoardSubcomponent) {
        this.appComponent = appComponent;
    }

    public @Override dagger.android.AndroidInjector create(Object alertsFragmentObj) {
        ((AlertsFragment) alertsFragmentObj).getClass();
        return new AlertsMembersInjector(appComponent);
    }
}
