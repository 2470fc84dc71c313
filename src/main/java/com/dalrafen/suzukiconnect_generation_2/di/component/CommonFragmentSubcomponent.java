/*
 * Fills the fields of a ClimateControlFragment when it is injected. The Firebase helper comes from
 * the shared AppComponent providers, and the dashboard activity comes from the
 * DashBoardSubcomponent that CommonFragmentSubcomponentFactory passes in. Both parents are held in
 * final fields, so every inject call on one instance reads the same two components.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.common.fragment.ClimateControlFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.common.Gen3CommonViewModel;

import dagger.android.AndroidInjector;

public final class CommonFragmentSubcomponent implements AndroidInjector {
    public final AppComponent parentComponent;
    public final DashBoardSubcomponent activityModule;

    public CommonFragmentSubcomponent(final AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.parentComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public void inject(final Object instance) {
        // The cast fails with ClassCastException for any other type, so this injector serves only
        // ClimateControlFragment.
        ClimateControlFragment fragment = (ClimateControlFragment) instance;
        fragment.firebaseTokenManager = this.parentComponent.firebaseHelperProvider.get();
        // A new view model is built on each inject call instead of being taken from a provider.
        fragment.mViewModel = new Gen3CommonViewModel();
        // The dashboard activity comes from the DashBoardSubcomponent that the factory passed in.
        fragment.dashboardActivity = this.activityModule.activity;
        // fetched but not passed on
        SharedPrefsManager sharedPrefsManager = this.parentComponent.dataManagerProvider.get();
    }
}
