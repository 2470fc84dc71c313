/*
 * Injects a ViewAllBookingHistoryFragment with managers from AppComponent providers and a new
 * AllParkingViewModel. The view model receives the data manager in its constructor and an
 * AllParkingRepository, built over the createApiService result, through its allPArkingRepository
 * field.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.parking.viewallscreen.AllParkingRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.viewallbookinghistory.ViewAllBookingHistoryFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.AllParkingViewModel;

public final class ViewAllBookingHistoryMembersInjector implements dagger.android.AndroidInjector {
    public final AppComponent appComponent;

    public final DashBoardSubcomponent activityModule;

    public ViewAllBookingHistoryMembersInjector(AppComponent appComponent,
                                                DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public final void inject(Object instance) {
        // A wrong type throws ClassCastException before any field is set.
        ViewAllBookingHistoryFragment target = (ViewAllBookingHistoryFragment) instance;
        target.preferenceManager = appComponent.dataManagerProvider.get();
        target.firebaseTokenManager = appComponent.firebaseTokenManagerProvider.get();
        AllParkingViewModel allParkingViewModel = new AllParkingViewModel(appComponent.dataManagerProvider.get());
        // Set before the model is stored on the fragment, so the fragment never sees it without a
        // repository.
        allParkingViewModel.allPArkingRepository = new AllParkingRepository(appComponent.createApiService());
        target.allParkingViewModel = allParkingViewModel;
    }
}
