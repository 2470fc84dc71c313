/*
 * Builds the injector for a ClimateControlFragment by returning a GasolineFragmentInjector that
 * shares the application component and dashboard subcomponent passed to this factory.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.common.ui.ClimateControlFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class GasolineCommonInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent component;
    public final DashBoardSubcomponent module;

    public GasolineCommonInjectorFactory(AppComponent component, DashBoardSubcomponent module) {
        this.component = component;
        this.module = module;
    }

    @Override
    public final AndroidInjector create(Object fragment) {
        // A null argument throws NullPointerException, and anything other than a
        // ClimateControlFragment throws ClassCastException, so no injector is created for either.
        Objects.requireNonNull((ClimateControlFragment) fragment);

        return new GasolineFragmentInjector(component, module);
    }
}
