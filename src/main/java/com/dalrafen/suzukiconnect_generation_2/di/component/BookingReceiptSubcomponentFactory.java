/*
 * Creates a ReceiptInjector for a BookingReceiptFragment from the AppComponent and
 * DashBoardSubcomponent it holds; BookingDataStoreProvider builds a new one of these on each
 * get().
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.receipt.BookingReceiptFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class BookingReceiptSubcomponentFactory implements AndroidInjector.Factory {
    public final DashBoardSubcomponent activityModule;
    public final AppComponent appComponent;

    public BookingReceiptSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
        this.activityModule = activityModule;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        BookingReceiptFragment bookingReceiptFragment = (BookingReceiptFragment) obj;
        // Rejects a null fragment with NullPointerException, which the cast alone would let
        // through; the injector keeps no reference to the fragment.
        Objects.requireNonNull(bookingReceiptFragment);
        return new ReceiptInjector(this.appComponent, this.activityModule);
    }

}
