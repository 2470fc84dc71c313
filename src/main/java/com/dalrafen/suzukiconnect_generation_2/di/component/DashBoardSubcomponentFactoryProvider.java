/*
 * Supplies a new DashBoardSubcomponentFactory on each get call, built from the component field of
 * the held AppComponent rather than the AppComponent itself.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

public final class DashBoardSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public DashBoardSubcomponentFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new DashBoardSubcomponentFactory(appComponent.component);
    }
}
