/*
 * Creates the injector for a BookingWindowFragment. The injector receives the application
 * component and dashboard subcomponent that were captured when this factory was constructed.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.BookingWindowFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class BookingWindowInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent component;
    public final DashBoardSubcomponent module;

    public BookingWindowInjectorFactory(AppComponent component, DashBoardSubcomponent module) {
        this.component = component;
        this.module = module;
    }

    @Override
    public final AndroidInjector create(Object fragment) {
        // The cast throws ClassCastException for any other type, and requireNonNull rejects null.
        // After this check the fragment is dropped and is not passed to the injector.
        Objects.requireNonNull((BookingWindowFragment) fragment);
        return new BookingWindowFragmentInjector(component, module);
    }
}
