/*
 * Builds the dashboard component for one dashboard activity and joins it to the application
 * component, so later fragment factories can reach both.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity;

public final class DashBoardSubcomponentFactory implements dagger.android.AndroidInjector.Factory {

    public final AppComponent appComponent;

    public DashBoardSubcomponentFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public @Override dagger.android.AndroidInjector create(Object activityObj) {
        ((DashBoardActivity) activityObj).getClass();
        return new DashBoardSubcomponent(appComponent, (DashBoardActivity) activityObj);
    }
}
