/*
 * Creates a RemoteImmobilizerInjector for an ActivateImmobilizationFragment, keeping only the
 * AppComponent of its two constructor arguments.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.remoteimmobilizer.ActivateImmobilizationFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class RemoteImmobilizerSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public RemoteImmobilizerSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        ActivateImmobilizationFragment activateImmobilizationFragment = (ActivateImmobilizationFragment) obj;
        // The cast lets null through; this call turns a null fragment into a NullPointerException
        // before the injector is made.
        Objects.requireNonNull(activateImmobilizationFragment);
        return new RemoteImmobilizerInjector(this.appComponent);
    }

}
