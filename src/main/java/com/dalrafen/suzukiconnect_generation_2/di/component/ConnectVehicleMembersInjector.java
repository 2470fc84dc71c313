/*
 * Injects a ConnectVehicleFragment with a Firebase helper and a SignInViewModel, drawing
 * everything from the app component.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.signin.SignInRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.ConnectVehicleFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.SignInViewModel;
import dagger.android.AndroidInjector;

/**
 * Fills a ConnectVehicleFragment's fields using only the app component.
 */
public final class ConnectVehicleMembersInjector implements AndroidInjector {
    /**
     * The only source of dependencies; this injector has no activity-scoped component.
     */
    public final AppComponent daggerComponent;

    public ConnectVehicleMembersInjector(AppComponent appComponent) {
        daggerComponent = appComponent;
    }

    @Override
    public void inject(Object instance) {
        ConnectVehicleFragment connectVehicleFragment = (ConnectVehicleFragment) instance;
        // appComponent and daggerComponent refer to the same object, so mixing them below makes no
        // difference.
        AppComponent appComponent = daggerComponent;
        connectVehicleFragment.firebaseHelper = appComponent.firebaseHelperProvider.get();
        // The view model gets a new repository around a newly created API service, plus the data
        // manager, on every injection.
        connectVehicleFragment.connectViewModel = new SignInViewModel(new SignInRepository(appComponent.createApiService()), daggerComponent.dataManagerProvider.get());
    }
}
