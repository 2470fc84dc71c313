/*
 * Injects an EmergencyContactFragment using only the AppComponent. The preference manager and
 * Firebase helper come from its providers, and the view model is wired by hand around a repository
 * over the API service.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.emergencycontact.EmergencyContactRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.emergencycontact.ui.EmergencyContactFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.emergencycontact.EmergencyContactViewModel;

import dagger.android.AndroidInjector;

public final class EmergencyContactSubcomponent implements AndroidInjector {
    public final AppComponent parentComponent;

    public EmergencyContactSubcomponent(final AppComponent appComponent) {
        this.parentComponent = appComponent;
    }

    @Override
    public void inject(final Object instance) {
        EmergencyContactFragment fragment = (EmergencyContactFragment) instance;
        fragment.preferenceManager = this.parentComponent.dataManagerProvider.get();
        fragment.firebaseHelper = this.parentComponent.firebaseHelperProvider.get();
        // The chain is built from the inside out: createApiService feeds a new
        // EmergencyContactRepository, which feeds a new EmergencyContactViewModel. A new
        // repository and view model are made on each inject call.
        fragment.mViewModel = new EmergencyContactViewModel(new EmergencyContactRepository(this.parentComponent.createApiService()));
    }
}
