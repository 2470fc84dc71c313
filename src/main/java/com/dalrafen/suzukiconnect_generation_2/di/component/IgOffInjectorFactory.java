/*
 * Returns a new IgOffInjector for a non-null DashboardIGOFF, passing on the same application
 * component and dashboard subcomponent. Any other type fails at the cast with ClassCastException.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff.DashboardIGOFF;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class IgOffInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent component;
    public final DashBoardSubcomponent module;

    public IgOffInjectorFactory(AppComponent component, DashBoardSubcomponent module) {
        this.component = component;
        this.module = module;
    }

    @Override
    public final AndroidInjector create(Object fragment) {
        Objects.requireNonNull((DashboardIGOFF) fragment);
        return new IgOffInjector(component, module);
    }
}
