/*
 * Supplies SearchAddressSubcomponentFactory instances for one dashboard subcomponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new SearchAddress subcomponent factory tied to this dashboard module's
 * components.
 */
public final class SearchAddressSubcomponentFactoryProvider implements Provider<Object> {
    public final DashBoardSubcomponent module;

    public SearchAddressSubcomponentFactoryProvider(DashBoardSubcomponent module) {
        this.module = module;
    }

    @Override
    public final Object get() {
        // The factory keeps only appComponent, so passing self has no effect on the injector it
        // builds.
        return new SearchAddressSubcomponentFactory(module.appComponent, module.self);
    }
}
