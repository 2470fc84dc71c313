/*
 * Sets the Firebase helper on a DashboardIgOnFragment and gives it a DynamicImageViewModel built
 * from the download manager provider.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOn.DashboardIgOnFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.igOn.DynamicImageViewModel;
import dagger.android.AndroidInjector;

public final class IgOnMembersInjector implements AndroidInjector {
    public final AppComponent appComponent;

    public IgOnMembersInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object obj) {
        DashboardIgOnFragment dashboardIgOnFragment = (DashboardIgOnFragment) obj;
        dashboardIgOnFragment.firebaseTokenManager = this.appComponent.firebaseHelperProvider.get();
        // Nothing from the dashboard activity or the preference manager is injected, which is why
        // this injector holds only the AppComponent.
        dashboardIgOnFragment.dashboardIGONViewModel = new DynamicImageViewModel(this.appComponent.downloadManagerProvider.get());
    }

}
