/*
 * Builds a ParkingPaymentDialogMembersInjector for a PaymentStatusFragment, passing on both the
 * AppComponent and the DashBoardSubcomponent so that the injector can reach the dashboard
 * activity.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.payment.PaymentStatusFragment;

import java.util.Objects;

public final class ParkingPaymentDialogSubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    public final AppComponent appComponent;

    public final DashBoardSubcomponent activityModule;

    public ParkingPaymentDialogSubcomponentFactory(AppComponent appComponent,
                                                   DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public final dagger.android.AndroidInjector create(Object instance) {
        PaymentStatusFragment fragment = (PaymentStatusFragment) instance;
        // Rejects a null fragment at once; the cast alone lets null through.
        Objects.requireNonNull(
                fragment);
        // Each create call makes a new injector, but the held components are reused.
        return new ParkingPaymentDialogMembersInjector(appComponent, activityModule);
    }
}
