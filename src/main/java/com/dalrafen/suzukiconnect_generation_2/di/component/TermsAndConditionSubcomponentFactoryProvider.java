/*
 * Supplies a new TermsAndConditionSubcomponentFactory on every get(), built from the
 * DashBoardSubcomponent's appComponent and self fields. The result is typed as Object, so callers
 * must cast it.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

public final class TermsAndConditionSubcomponentFactoryProvider implements Provider<Object> {
    public final DashBoardSubcomponent activityModule;

    public TermsAndConditionSubcomponentFactoryProvider(DashBoardSubcomponent activityModule) {
        this.activityModule = activityModule;
    }

    @Override
    public final Object get() {
        return new TermsAndConditionSubcomponentFactory(this.activityModule.appComponent, this.activityModule.self);
    }

}
