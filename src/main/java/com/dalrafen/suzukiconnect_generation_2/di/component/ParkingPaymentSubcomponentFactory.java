/*
 * Returns a new ParkingPaymentMembersInjector, carrying only the AppComponent, for each non-null
 * ParkingPaymentFragment passed to create.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.payment.ParkingPaymentFragment;

import java.util.Objects;

/**
 * Creates the injector for a ParkingPaymentFragment; the DashBoardSubcomponent argument is accepted but
 * not kept.
 */
public final class ParkingPaymentSubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    public final AppComponent appComponent;

    /**
     * activityModule is never read, so null is accepted.
     */
    public ParkingPaymentSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
    }

    @Override
    public final dagger.android.AndroidInjector create(Object instance) {
        ParkingPaymentFragment fragment = (ParkingPaymentFragment) instance;
        // Casting null succeeds, so this check is what rejects a null fragment with
        // NullPointerException.
        Objects.requireNonNull(
                fragment);
        return new ParkingPaymentMembersInjector(appComponent);
    }
}
