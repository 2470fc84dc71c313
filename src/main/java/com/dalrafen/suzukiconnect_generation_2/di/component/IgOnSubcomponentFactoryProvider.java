package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Each get call returns a new factory from the DashBoardSubcomponent's appComponent and
 * self fields.
 */
public final class IgOnSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
    public final DashBoardSubcomponent activityModule;

    public IgOnSubcomponentFactoryProvider(DashBoardSubcomponent activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public final Object get() {
        return new IgOnSubcomponentFactory(activityModule.appComponent, activityModule.self);
    }
}
