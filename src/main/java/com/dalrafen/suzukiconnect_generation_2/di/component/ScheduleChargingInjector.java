/*
 * Wires a CreateOrUpdateScheduleFragment for charging schedules. It sets the base preference and
 * Firebase fields, a new ScheduleChargingViewModel holding a ChargingRepository over the API
 * service from createApiService, the dashboard activity from the subcomponent, and the data
 * manager. Every inject call builds its own view model and repository.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager;
import com.dalrafen.suzukiconnect_generation_2.repository.remotecharging.gen3.ChargingRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments.CreateOrUpdateScheduleFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3.ScheduleChargingViewModel;
import dagger.android.AndroidInjector;

public final class ScheduleChargingInjector implements AndroidInjector {
    public final AppComponent component;
    public final DashBoardSubcomponent module;

    public ScheduleChargingInjector(AppComponent component, DashBoardSubcomponent module) {
        this.component = component;
        this.module = module;
    }

    @Override
    public final void inject(Object fragmentObj) {
        CreateOrUpdateScheduleFragment fragment = (CreateOrUpdateScheduleFragment) fragmentObj;
        fragment.preferenceManager = component.dataManagerProvider.get();
        fragment.firebaseHelper = component.firebaseTokenManagerProvider.get();;
        SharedPrefsManager preferenceManager = component.dataManagerProvider.get();
        ScheduleChargingViewModel scheduleChargingViewModel = new ScheduleChargingViewModel(preferenceManager);
        ChargingRepository chargingRepository = new ChargingRepository(component.createApiService());
        // The repository is set before the view model is handed to the fragment. The view model's
        // constructor receives only the SharedPrefsManager, so this field assignment is its only
        // source of a repository.
        scheduleChargingViewModel.repository = chargingRepository;

        fragment.viewModel = scheduleChargingViewModel;
        fragment.dashboardActivity = module.activity;
        fragment.dataManager = component.dataManagerProvider.get();;
    }
}
