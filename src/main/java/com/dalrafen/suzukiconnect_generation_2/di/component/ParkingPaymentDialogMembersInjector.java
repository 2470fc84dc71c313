/*
 * Injects a PaymentStatusFragment with the shared preference and token managers, a new
 * ParkingPaymentViewModel and the activity held by the DashBoardSubcomponent. The view model gets
 * its repository through a field after construction and is stored on the fragment only after that,
 * so the target receives a fully wired model.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.parking.bookingwindow.payment.ParkingPaymentRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.payment.PaymentStatusFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.bookingwindow.payment.ParkingPaymentViewModel;

public final class ParkingPaymentDialogMembersInjector implements dagger.android.AndroidInjector {
    public final AppComponent appComponent;

    public final DashBoardSubcomponent activityModule;

    public ParkingPaymentDialogMembersInjector(AppComponent appComponent,
                                               DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public final void inject(Object instance) {
        // Any other type fails here with ClassCastException, before any field is assigned.
        PaymentStatusFragment target = (PaymentStatusFragment) instance;
        target.preferenceManager = appComponent.dataManagerProvider.get();
        target.firebaseTokenManager = appComponent.firebaseTokenManagerProvider.get();
        // The data manager provider is read a second time here; whether this is the same object as
        // preferenceManager depends on how that provider is scoped.
        ParkingPaymentViewModel parkingPaymentViewModel = new ParkingPaymentViewModel(appComponent.dataManagerProvider.get());
        // Assigned before the view model reaches the fragment, so the fragment never holds a model
        // whose repository is still unset.
        parkingPaymentViewModel.parkingPaymentRepository = new ParkingPaymentRepository(appComponent.createApiService());
        target.parkingPaymentViewModel = parkingPaymentViewModel;
        // The activity comes from the DashBoardSubcomponent held by this injector.
        target.dashboardActivity = activityModule.activity;
        appComponent.keysProvider.get();
    }
}
