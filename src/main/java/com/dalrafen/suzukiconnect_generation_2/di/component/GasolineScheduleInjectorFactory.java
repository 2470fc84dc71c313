/*
 * Checks that the object is a non-null GasolineScheduleFragment and returns a
 * GasolineScheduleInjector over the stored components. The fragment reference is not kept; the
 * injector's inject casts its argument back to GasolineScheduleFragment.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments.GasolineScheduleFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class GasolineScheduleInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent component;
    public final DashBoardSubcomponent module;

    public GasolineScheduleInjectorFactory(AppComponent component, DashBoardSubcomponent module) {
        this.component = component;
        this.module = module;
    }

    @Override
    public final AndroidInjector create(Object fragment) {
        Objects.requireNonNull((GasolineScheduleFragment) fragment);
        return new GasolineScheduleInjector(component, module);
    }
}
