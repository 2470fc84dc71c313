/*
 * Injects a SplashActivity with a dashboard repository from AppComponent, its connectivity,
 * preference and in-app update helpers, and a new SplashViewModel.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.splash.ui.SplashActivity;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.splash.SplashViewModel;
import dagger.android.AndroidInjector;

public final class SplashActivityMembersInjector implements AndroidInjector {
    public final AppComponent appComponent;

    public SplashActivityMembersInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object obj) {
        SplashActivity splashActivity = (SplashActivity) obj;
        splashActivity.dashboardRepository = this.appComponent.createDashboardRepository();
        splashActivity.internetConnectivity = this.appComponent.connectivityProvider.get();
        splashActivity.preferenceManager = this.appComponent.dataManagerProvider.get();
        splashActivity.inAppUpdate = this.appComponent.inAppUpdateProvider.get();
        // SplashViewModel is built with no dependencies; the repository and helpers go onto the
        // activity, not the view model.
        splashActivity.splashViewModel = new SplashViewModel();
    }

}
