/*
 * Wires a GasolineScheduleFragment. It sets the base preference and token managers, builds a new
 * schedule view model backed by a new repository over the API service from createApiService, and
 * links the dashboard activity from the subcomponent. Each inject call creates its own view model
 * and repository, so two fragment instances never share them.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager;
import com.dalrafen.suzukiconnect_generation_2.repository.remoteac.gen2andGen2Pt3.gasoline.schedule.GasolineClimateControlScheduleCreateUpdateRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments.GasolineScheduleFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen2andGen2Pt3.gasoline.schedule.GasolineClimateControlScheduleCreateUpdateViewModel;
import dagger.android.AndroidInjector;

public final class GasolineScheduleInjector implements AndroidInjector {
    public final AppComponent component;
    public final DashBoardSubcomponent module;

    public GasolineScheduleInjector(AppComponent component, DashBoardSubcomponent module) {
        this.component = component;
        this.module = module;
    }

    @Override
    public final void inject(Object fragmentObj) {
        GasolineScheduleFragment fragment = (GasolineScheduleFragment) fragmentObj;
        fragment.preferenceManager = component.dataManagerProvider.get();
        fragment.firebaseTokenManager = component.firebaseTokenManagerProvider.get();;
        // Each dataManagerProvider.get() is a separate call. Whether it returns the same
        // SharedPrefsManager as the fragment fields receive depends on how that provider is
        // scoped.
        SharedPrefsManager preferenceManager = component.dataManagerProvider.get();
        GasolineClimateControlScheduleCreateUpdateViewModel klsViewModel = new GasolineClimateControlScheduleCreateUpdateViewModel(preferenceManager);
        GasolineClimateControlScheduleCreateUpdateRepository klsJumpstartRepository = new GasolineClimateControlScheduleCreateUpdateRepository(component.createApiService());
        // The repository is attached before the view model reaches the fragment, so the fragment
        // receives a view model that is already complete.
        klsViewModel.scheduleRepository = klsJumpstartRepository;

        fragment.viewModel = klsViewModel;
        fragment.dashboardActivity = module.activity;
        fragment.dataManager = component.dataManagerProvider.get();;
    }
}
