/*
 * Each get call returns a new ServerMaintenanceInjectorFactory built from the held AppComponent's
 * component field, which is read at call time.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

public final class ServerMaintenanceInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final AppComponent appComponent;

    public ServerMaintenanceInjectorFactoryProvider(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final Object get() {
        return new ServerMaintenanceInjectorFactory(appComponent.component);
    }
}
