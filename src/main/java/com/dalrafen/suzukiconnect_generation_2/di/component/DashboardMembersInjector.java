/*
 * Wires a DashboardFragment. Its helper fields come from AppComponent providers. Its view model is
 * built from the download manager provider and gets a dashboard repository from the
 * DashBoardSubcomponent rather than the AppComponent. The preference manager is set on the view
 * model field and, at the end, on the fragment through setDataManager.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardFragmentViewModel;
import dagger.android.AndroidInjector;

public final class DashboardMembersInjector implements AndroidInjector {
    public final DashBoardSubcomponent activityModule;
    public final AppComponent appComponent;

    public DashboardMembersInjector(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public final void inject(Object obj) {
        DashboardFragment dashboardFragment = (DashboardFragment) obj;
        dashboardFragment.preferenceManager = this.appComponent.dataManagerProvider.get();
        dashboardFragment.firebaseHelper = this.appComponent.firebaseHelperProvider.get();
        DashBoardFragmentViewModel dashBoardViewModel = new DashBoardFragmentViewModel(this.appComponent.downloadManagerProvider.get());
        // The repository comes from the activity-level subcomponent on each inject;
        // SplashActivityMembersInjector uses AppComponent.createDashboardRepository() instead.
        dashBoardViewModel.dashboardRepository = this.activityModule.createDashBoardRepository();
        dashBoardViewModel.preferenceManager = this.appComponent.dataManagerProvider.get();
        dashboardFragment.dashBoardFragmentViewModel = dashBoardViewModel;
        dashboardFragment.setDataManager(this.appComponent.dataManagerProvider.get());
    }

}
