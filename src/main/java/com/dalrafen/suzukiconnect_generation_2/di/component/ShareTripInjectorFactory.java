/*
 * Hands back a ShareTripFragmentInjector for a ShareTripFragment, built from the application
 * component and dashboard subcomponent stored in this factory.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharetrip.ui.ShareTripFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class ShareTripInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent component;
    public final DashBoardSubcomponent module;

    public ShareTripInjectorFactory(AppComponent component, DashBoardSubcomponent module) {
        this.component = component;
        this.module = module;
    }

    @Override
    public final AndroidInjector create(Object fragment) {
        // Null throws NullPointerException and anything other than a ShareTripFragment throws
        // ClassCastException. The checked fragment is not passed to the injector.
        Objects.requireNonNull((ShareTripFragment) fragment);

        return new ShareTripFragmentInjector(component, module);
    }
}
