/*
 * Each get call returns a new DashboardImageDownloadSubcomponentFactory built from the held
 * AppComponent's component field, which is read at call time.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

public final class DashboardImageDownloadFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public DashboardImageDownloadFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new DashboardImageDownloadSubcomponentFactory(appComponent.component);
    }
}
