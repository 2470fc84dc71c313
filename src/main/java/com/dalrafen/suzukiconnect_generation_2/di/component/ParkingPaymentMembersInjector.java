/*
 * Injects a ParkingPaymentFragment from the AppComponent alone: preference and token managers,
 * keys and a new ParkingPaymentViewModel. Unlike the dialog variant it sets no activity, since it
 * holds no DashBoardSubcomponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.parking.bookingwindow.payment.ParkingPaymentRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.payment.ParkingPaymentFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.bookingwindow.payment.ParkingPaymentViewModel;

public final class ParkingPaymentMembersInjector implements dagger.android.AndroidInjector {
    public final AppComponent appComponent;

    public ParkingPaymentMembersInjector(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final void inject(Object instance) {
        // A wrong type throws ClassCastException before any field is set.
        ParkingPaymentFragment target = (ParkingPaymentFragment) instance;
        target.preferenceManager = appComponent.dataManagerProvider.get();
        target.firebaseTokenManager = appComponent.firebaseTokenManagerProvider.get();
        // The view model takes the data manager in its constructor but receives its repository
        // through a field, so the next step must run before the model is handed to the fragment.
        ParkingPaymentViewModel parkingPaymentViewModel = new ParkingPaymentViewModel(appComponent.dataManagerProvider.get());
        parkingPaymentViewModel.parkingPaymentRepository = new ParkingPaymentRepository(appComponent.createApiService());
        target.parkingPaymentViewModel = parkingPaymentViewModel;
        target.keys = appComponent.keysProvider.get();
    }
}
