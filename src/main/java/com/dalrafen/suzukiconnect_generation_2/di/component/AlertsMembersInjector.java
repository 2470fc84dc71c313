/*
 * Injects an alerts fragment with the token manager from the application component and a newly
 * made alerts view model that takes no arguments.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.alerts.ui.AlertsFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alerts.ui.AlertsViewModel;

public final class AlertsMembersInjector implements dagger.android.AndroidInjector {

    public final AppComponent appComponent;

    public AlertsMembersInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    public @Override void inject(Object injectedObj) {
        // Any object other than an alerts fragment makes this cast throw before a field is set.
        AlertsFragment alertsFragment = (AlertsFragment) injectedObj;
        alertsFragment.firebaseTokenManager = appComponent.firebaseTokenManagerProvider.get();
        AlertsViewModel alertsViewModel = new AlertsViewModel();
        alertsFragment.alertsViewModel = alertsViewModel;
    }
}
