/*
 * Each get call returns a new ImmediateFragmentSubcomponentFactoryImpl built from the held
 * ActivityModule's appComponent and dashboardComponent fields, read at call time.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

public final class ImmediateFragmentSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
    public final ActivityModule activityModule;

    public ImmediateFragmentSubcomponentFactoryProvider(ActivityModule activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public final Object get() {
        return  new ImmediateFragmentSubcomponentFactoryImpl(activityModule.appComponent, activityModule.dashboardComponent);
    }

}
