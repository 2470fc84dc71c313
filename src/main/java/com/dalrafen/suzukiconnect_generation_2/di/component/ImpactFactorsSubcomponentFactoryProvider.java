/*
 * Supplies ImpactFactorsSubcomponentFactory instances for one dashboard component, reading its app
 * component and self reference on each get call.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Each get() returns a new factory bound to this dashboard scope.
 */
public final class ImpactFactorsSubcomponentFactoryProvider implements javax.inject.Provider<Object> {

    /**
     * Only read in get, so each factory receives whatever appComponent and self hold at that
     * moment.
     */
    public final DashBoardSubcomponent activityComponent;

    public ImpactFactorsSubcomponentFactoryProvider(DashBoardSubcomponent activityComponent) {
        this.activityComponent = activityComponent;
    }

    @Override
    public Object get() {
        // Both arguments come from the same dashboard component.
        return new ImpactFactorsSubcomponentFactory(activityComponent.appComponent, activityComponent.self);
    }
}
