/*
 * Wires a CreateUpdateClimateControlFragment. Preferences, the Firebase helper and a
 * SharedPrefsManager come from AppComponent providers, the view model is built by hand, and the
 * dashboard activity comes from the DashBoardSubcomponent. The view model takes two steps, a
 * constructor that receives the preferences and then a field assignment for its repository, and
 * only after both is it set on the fragment.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager;
import com.dalrafen.suzukiconnect_generation_2.repository.remoteac.gen3.schedule.ClimateControlGenThreeScheduleCreateUpdateRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments.CreateUpdateClimateControlFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.schedule.ClimateControlScheduleCreateUpdateViewModel;

import dagger.android.AndroidInjector;

/**
 * Injects CreateUpdateClimateControlFragment; it needs the DashBoardSubcomponent to reach the hosting
 * dashboard activity.
 */
public final class ScheduleFragmentSubcomponent implements AndroidInjector {
    public final AppComponent parentComponent;
    public final DashBoardSubcomponent activityModule;

    public ScheduleFragmentSubcomponent(final AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.parentComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public void inject(final Object instance) {
        CreateUpdateClimateControlFragment fragment = (CreateUpdateClimateControlFragment) instance;
        fragment.preferenceManager = this.parentComponent.dataManagerProvider.get();
        fragment.firebaseTokenManager = this.parentComponent.firebaseHelperProvider.get();
        // This manager is the one passed into the view model constructor on the next line.
        SharedPrefsManager sharedPrefsManager = this.parentComponent.dataManagerProvider.get();
        ClimateControlScheduleCreateUpdateViewModel viewModel = new ClimateControlScheduleCreateUpdateViewModel(sharedPrefsManager);
        // The repository is set as a field after construction, so between these two lines the view
        // model exists without one.
        viewModel.climateControlGenThreeScheduleCreateUpdateRepository = new ClimateControlGenThreeScheduleCreateUpdateRepository(this.parentComponent.createApiService());
        // Assigned only after the repository is set, so the fragment never receives a view model
        // that lacks it.
        fragment.viewModel = viewModel;
        // This links the fragment to the activity that the DashBoardSubcomponent holds, not to the
        // AppComponent.
        fragment.dashboardActivity = this.activityModule.activity;
        // The provider is asked again here; whether this is the same object as preferenceManager
        // depends on how the provider is scoped.
        fragment.sharedPrefsManager = this.parentComponent.dataManagerProvider.get();
    }
}
