package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Each get call returns a new factory from the DashBoardSubcomponent's appComponent and
 * self fields.
 */
public final class CommonFragmentSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
    public final DashBoardSubcomponent activityModule;

    public CommonFragmentSubcomponentFactoryProvider(DashBoardSubcomponent activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public final Object get() {
        return new CommonFragmentSubcomponentFactory(activityModule.appComponent, activityModule.self);
    }
}
