/*
 * Produces the injector for a DemoUserFragment from the application component and dashboard
 * subcomponent this factory was built with.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui.DemoUserFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class DemoUserInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent component;
    public final DashBoardSubcomponent module;

    public DemoUserInjectorFactory(AppComponent component, DashBoardSubcomponent module) {
        this.component = component;
        this.module = module;
    }

    @Override
    public final AndroidInjector create(Object fragment) {
        // This is only a type and null check: a wrong type fails at the cast and null fails in
        // requireNonNull, both before any injector exists.
        Objects.requireNonNull((DemoUserFragment) fragment);

        return new DemoUserFragmentInjector(component, module);
    }
}
