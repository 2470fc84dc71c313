/*
 * Casts the instance to SearchAddressFragment, sets its preference and token managers from the app
 * component's providers, and gives it a new EditLocationViewModel on every inject.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit.SearchAddressFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.editprofile.EditLocationViewModel;

import dagger.android.AndroidInjector;

/**
 * Injects SearchAddressFragment with an EditLocationViewModel built only from the preferences
 * manager.
 */
public final class SearchAddressSubcomponent implements AndroidInjector {
    public final AppComponent parentComponent;

    public SearchAddressSubcomponent(final AppComponent appComponent) {
        this.parentComponent = appComponent;
    }

    @Override
    public void inject(final Object instance) {
        // Other types throw ClassCastException here, before any field is set.
        SearchAddressFragment fragment = (SearchAddressFragment) instance;
        fragment.preferenceManager = this.parentComponent.dataManagerProvider.get();
        fragment.firebaseHelper = this.parentComponent.firebaseHelperProvider.get();
        // The view model's data manager comes from its own get call, separate from the one for
        // preferenceManager.
        fragment.mViewModel = new EditLocationViewModel(this.parentComponent.dataManagerProvider.get());
    }
}
