/*
 * Creates an IgOnMembersInjector for a DashboardIgOnFragment; only the AppComponent is kept,
 * because that injector takes nothing else.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOn.DashboardIgOnFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class IgOnSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public IgOnSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        DashboardIgOnFragment dashboardIgOnFragment = (DashboardIgOnFragment) obj;
        // Throws NullPointerException for a null fragment, which the cast does not reject.
        Objects.requireNonNull(dashboardIgOnFragment);
        return new IgOnMembersInjector(this.appComponent);
    }

}
