package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.common.fragment.ClimateControlFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.common.Gen3CommonViewModel;

import dagger.android.AndroidInjector;

/**
 * Injects ClimateControlFragment; the view model takes no constructor arguments, so it gets no
 * preferences or repository here.
 */
public final class CommonFragmentSubcomponent implements AndroidInjector {
    public final AppComponent parentComponent;
    public final ActivityModule activityModule;

    public CommonFragmentSubcomponent(final AppComponent appComponent, ActivityModule activityModule) {
        this.parentComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public void inject(final Object instance) {
        ClimateControlFragment fragment = (ClimateControlFragment) instance;
        fragment.preferenceManager = this.parentComponent.dataManagerProvider.get();
        fragment.firebaseHelper = this.parentComponent.firebaseHelperProvider.get();
        fragment.viewModel = new Gen3CommonViewModel();
        // The dashboard activity comes from the ActivityModule that the factory passed in.
        fragment.dashboardActivity = this.activityModule.activity;
        // fetched but not passed on
        SharedPrefsManager sharedPrefsManager = this.parentComponent.dataManagerProvider.get();
    }
}
