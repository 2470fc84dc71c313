/*
 * Injects a charging schedule fragment with the data manager and token manager from the
 * application component, a schedule list view model and the dashboard activity. The view model is
 * built on the data manager and gets a new API-backed schedule list repository before the fragment
 * receives it. The fragment therefore never holds it without a repository.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.remotecharging.gen3.ChargeScheduleListRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments.ScheduleChargingFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3.ChargingScheduleListViewModel;

public final class ScheduleChargingMembersInjector implements dagger.android.AndroidInjector {

    public final AppComponent appComponent;
    public final DashBoardSubcomponent activityComponent;

    public ScheduleChargingMembersInjector(AppComponent appComponent, DashBoardSubcomponent activityComponent) {
        this.appComponent = appComponent;
        this.activityComponent = activityComponent;
    }

    public @Override void inject(Object injectedObj) {
        ScheduleChargingFragment scheduleChargingFragment = (ScheduleChargingFragment) injectedObj;
        scheduleChargingFragment.preferenceManager = appComponent.dataManagerProvider.get();
        scheduleChargingFragment.firebaseTokenManager = appComponent.firebaseTokenManagerProvider.get();
        ChargingScheduleListViewModel viewModel = new ChargingScheduleListViewModel(appComponent.dataManagerProvider.get());
        viewModel.chargeScheduleListRepository = new ChargeScheduleListRepository(appComponent.createApiService());
        scheduleChargingFragment.mViewModel = viewModel;
        // The activity is the one the dashboard component was created for, shared by every
        // fragment injected through that component.
        scheduleChargingFragment.dashboardActivity = activityComponent.activity;
    }
}
