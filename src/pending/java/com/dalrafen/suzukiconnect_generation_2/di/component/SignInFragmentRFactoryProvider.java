package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Each get call makes a new SignInFragmentRFactory from the sign-in activity component's own
 * parent component and self reference, and nothing is cached between calls.
 */
public final class SignInFragmentRFactoryProvider implements javax.inject.Provider<Object> {

    public final SignInActivitySubcomponent parentComponent;

    public SignInFragmentRFactoryProvider(SignInActivitySubcomponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
        return new SignInFragmentRFactory(parentComponent.parentComponent, parentComponent.self);
    }
}
