/*
 * Injects a charging history fragment from two sources. The application component supplies shared
 * objects and a new API-backed charging repository, and the dashboard component supplies the
 * hosting activity. The view model is built with no arguments and its repository field is set
 * directly, so it is only complete once this method has run.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.remotecharging.gen3.ChargingRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charginghistory.fragments.ChargingHistoryFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3.ChargingHistoryViewModel;

public final class ChargingHistoryMembersInjector implements dagger.android.AndroidInjector {

    public final AppComponent appComponent;
    public final DashBoardSubcomponent activityComponent;

    public ChargingHistoryMembersInjector(AppComponent appComponent, DashBoardSubcomponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    public @Override void inject(Object injectedObj) {
        ChargingHistoryFragment chargingHistoryFragment = (ChargingHistoryFragment) injectedObj;
        chargingHistoryFragment.preferenceManager = appComponent.dataManagerProvider.get();
        chargingHistoryFragment.firebaseHelper = appComponent.firebaseTokenManagerProvider.get();
        ChargingHistoryViewModel viewModel = new ChargingHistoryViewModel();
        // The repository is set after the constructor returns, so the view model's constructor
        // sees this field unset.
        viewModel.repository = new ChargingRepository(appComponent.createApiService());
        chargingHistoryFragment.viewModel = viewModel;
        chargingHistoryFragment.dashboardActivity = activityComponent.activity;
        // The data manager provider is asked again for this second fragment field; whether both
        // fields hold the same object depends on how that provider is scoped.
        chargingHistoryFragment.preferenceManager25 = appComponent.dataManagerProvider.get();
    }
}
