/*
 * Wires an ImmediateAcFragment from the app-wide component. inject casts the argument and fills
 * the fragment's preference, token and shared-prefs fields from providers. It then builds a
 * climate-control view model and gives it a repository over a newly created API service. The only
 * state held is the parent component, so one instance can inject any number of fragments.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager;
import com.dalrafen.suzukiconnect_generation_2.repository.remoteac.gen3.ImmediateClimateControlAcRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.fragment.ImmediateAcFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remoteac.gen3.immediate.ImmediateClimateControlViewModel;

import dagger.android.AndroidInjector;

/**
 * Injects ImmediateAcFragment; the view model's repository is set after construction, around a new
 * API service.
 */
public final class ImmediateAcSubcomponent implements AndroidInjector {
    public final AppComponent parentComponent;

    public ImmediateAcSubcomponent(final AppComponent appComponent) {
        this.parentComponent = appComponent;
    }

    @Override
    public void inject(final Object instance) {
        // A non-ImmediateAcFragment argument throws ClassCastException here, before any field is
        // set.
        ImmediateAcFragment fragment = (ImmediateAcFragment) instance;
        fragment.preferenceManager = this.parentComponent.dataManagerProvider.get();
        fragment.firebaseTokenManager = this.parentComponent.firebaseHelperProvider.get();
        fragment.sharedPrefsManager = this.parentComponent.dataManagerProvider.get();
        // A separate get call supplies the view model's prefs manager; whether it is the same
        // object as the fragment's depends on the provider's scoping.
        SharedPrefsManager sharedPrefsManager = this.parentComponent.dataManagerProvider.get();
        ImmediateClimateControlViewModel viewModel = new ImmediateClimateControlViewModel(sharedPrefsManager);
        // The repository is set after the constructor runs, so the constructor sees it as unset.
        viewModel.immediateClimateControlAcRepository = new ImmediateClimateControlAcRepository(this.parentComponent.createApiService());
        fragment.viewModel = viewModel;
    }
}
