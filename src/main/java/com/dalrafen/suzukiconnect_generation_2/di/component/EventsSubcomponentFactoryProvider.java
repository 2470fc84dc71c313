/*
 * Provider for the EventsFragment injection path over one dashboard subcomponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Each get() returns a new factory bound to this dashboard scope.
 */
public final class EventsSubcomponentFactoryProvider implements javax.inject.Provider<Object> {

    public final DashBoardSubcomponent activityComponent;

    public EventsSubcomponentFactoryProvider(DashBoardSubcomponent activityComponent) {
        // A null subcomponent is stored as it is and fails only at get().
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        // Both arguments come from the same dashboard component.
        return new EventsSubcomponentFactory(activityComponent.appComponent, activityComponent.self);
    }
}
