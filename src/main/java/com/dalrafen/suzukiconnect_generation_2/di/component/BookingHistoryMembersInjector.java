/*
 * Fills the injected fields of an AllServicesHistoryFragment from the app-wide AppComponent and
 * the DashBoardSubcomponent it was built with. inject casts its argument and copies the preference
 * and Firebase helpers from component providers. It then builds a new view model, gives it a
 * services repository, and hands that view model and the dashboard activity to the fragment.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.services.ServicesRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.bookinghistorylistscreen.AllServicesHistoryFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.AllServicesHistoryViewModel;
import dagger.android.AndroidInjector;

public final class BookingHistoryMembersInjector implements AndroidInjector {
    public final DashBoardSubcomponent activityModule;
    public final AppComponent appComponent;

    public BookingHistoryMembersInjector(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public final void inject(Object obj) {
        // The cast throws ClassCastException for any other object;
        // BookingHistorySubcomponentFactory only builds this injector after the same cast.
        AllServicesHistoryFragment allServicesHistoryFragment = (AllServicesHistoryFragment) obj;
        allServicesHistoryFragment.preferenceManager = this.appComponent.dataManagerProvider.get();
        allServicesHistoryFragment.firebaseTokenManager = this.appComponent.firebaseHelperProvider.get();
        // The view model takes the preference manager in its constructor, but its repository is
        // set as a field on the next line, before the fragment receives it.
        AllServicesHistoryViewModel historyViewModel = new AllServicesHistoryViewModel(this.appComponent.dataManagerProvider.get());
        historyViewModel.servicesRepository = new ServicesRepository(this.appComponent.createApiService());
        allServicesHistoryFragment.allServicesHistoryViewModel = historyViewModel;
        allServicesHistoryFragment.dashboardActivity = this.activityModule.activity;
    }

}
