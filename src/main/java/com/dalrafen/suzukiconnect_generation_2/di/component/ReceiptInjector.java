/*
 * Injects a BookingReceiptFragment with the preference and token managers, a new
 * ParkingPaymentViewModel, and the dashboard activity from the subcomponent. The view model is
 * built on a SharedPrefsManager and then given a ParkingPaymentRepository over the API service
 * from createApiService. Each inject call therefore yields a separate view model and repository.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.api.Keys;
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager;
import com.dalrafen.suzukiconnect_generation_2.repository.parking.bookingwindow.payment.ParkingPaymentRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.receipt.BookingReceiptFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.bookingwindow.payment.ParkingPaymentViewModel;
import dagger.android.AndroidInjector;

public final class ReceiptInjector implements AndroidInjector {
    public final AppComponent component;
    public final DashBoardSubcomponent module;

    public ReceiptInjector(AppComponent component, DashBoardSubcomponent module) {
        this.component = component;
        this.module = module;
    }

    @Override
    public final void inject(Object fragmentObj) {
        BookingReceiptFragment fragment = (BookingReceiptFragment) fragmentObj;
        fragment.preferenceManager = component.dataManagerProvider.get();
        fragment.firebaseTokenManager = component.firebaseTokenManagerProvider.get();;
        SharedPrefsManager preferenceManager = component.dataManagerProvider.get();
        ParkingPaymentViewModel parkingPaymentViewModel = new ParkingPaymentViewModel(preferenceManager);
        ParkingPaymentRepository parkingPaymentRepository = new ParkingPaymentRepository(component.createApiService());
        // The repository is attached before the fragment sees the view model, so code in the
        // fragment can use it as soon as injection finishes.
        parkingPaymentViewModel.parkingPaymentRepository = parkingPaymentRepository;

        fragment.parkingPaymentViewModel = parkingPaymentViewModel;
        fragment.dashboardActivity = module.activity;
        Keys keys = component.keysProvider.get();
    }
}
