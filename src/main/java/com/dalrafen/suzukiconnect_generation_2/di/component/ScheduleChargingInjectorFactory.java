/*
 * Creates a ScheduleChargingInjector for a non-null CreateOrUpdateScheduleFragment, sharing the
 * application component and dashboard subcomponent given at construction. A null argument throws
 * NullPointerException and any other type throws ClassCastException, both before anything is
 * built.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments.CreateOrUpdateScheduleFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class ScheduleChargingInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent component;
    public final DashBoardSubcomponent module;

    public ScheduleChargingInjectorFactory(AppComponent component, DashBoardSubcomponent module) {
        this.component = component;
        this.module = module;
    }

    @Override
    public final AndroidInjector create(Object fragment) {
        Objects.requireNonNull((CreateOrUpdateScheduleFragment) fragment);
        return new ScheduleChargingInjector(component, module);
    }
}
