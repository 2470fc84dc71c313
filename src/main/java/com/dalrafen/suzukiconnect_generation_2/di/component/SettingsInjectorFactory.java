/*
 * Returns a SettingsInjector for a non-null SettingsFragment. The dashboard subcomponent passed to
 * the constructor is not stored, so the injector sees only the application component.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.SettingsFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class SettingsInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public SettingsInjectorFactory(AppComponent component, DashBoardSubcomponent module) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object fragment) {
        Objects.requireNonNull((SettingsFragment) fragment);
        return new SettingsInjector(component);
    }
}
