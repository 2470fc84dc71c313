package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Each get call returns a new factory built from the DashBoardSubcomponent's appComponent and
 * self fields.
 */
public final class InviteGuestSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
    public final DashBoardSubcomponent activityModule;

    public InviteGuestSubcomponentFactoryProvider(DashBoardSubcomponent activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public final Object get() {
        return new InviteGuestSubcomponentFactory(activityModule.appComponent, activityModule.self);
    }
}
