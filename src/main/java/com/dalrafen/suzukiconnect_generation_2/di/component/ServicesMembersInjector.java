/*
 * Fills a ParkingServicesFragment much as the booking history injector fills its fragment. Its
 * helpers come from AppComponent providers, and its view model is built with the preference
 * manager and given a new ServicesRepository. The dashboard activity comes from the
 * DashBoardSubcomponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.services.ServicesRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.ParkingServicesFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.ServicesViewModel;
import dagger.android.AndroidInjector;

public final class ServicesMembersInjector implements AndroidInjector {
    public final DashBoardSubcomponent activityModule;
    public final AppComponent appComponent;

    public ServicesMembersInjector(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public final void inject(Object obj) {
        ParkingServicesFragment parkingServicesFragment = (ParkingServicesFragment) obj;
        parkingServicesFragment.preferenceManager = this.appComponent.dataManagerProvider.get();
        parkingServicesFragment.firebaseTokenManager = this.appComponent.firebaseHelperProvider.get();
        ServicesViewModel servicesViewModel = new ServicesViewModel(this.appComponent.dataManagerProvider.get());
        // Each inject builds its own ServicesRepository, so this view model and
        // AllServicesHistoryViewModel never receive the same repository object.
        servicesViewModel.servicesRepository = new ServicesRepository(this.appComponent.createApiService());
        parkingServicesFragment.servicesViewModel = servicesViewModel;
        // The activity comes from the DashBoardSubcomponent passed in by
        // ServicesSubcomponentFactory, which is why this injector keeps that subcomponent.
        parkingServicesFragment.dashboardActivity = this.activityModule.activity;
    }

}
