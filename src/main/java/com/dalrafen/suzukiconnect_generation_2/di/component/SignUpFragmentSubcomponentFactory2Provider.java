package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Returns a new SignUpFragmentSubcomponentFactory2 per call from the sign-in activity component's
 * parent component and itself.
 */
public final class SignUpFragmentSubcomponentFactory2Provider implements javax.inject.Provider<Object> {
    public final SignInActivitySubcomponent moduleHolder;

    public SignUpFragmentSubcomponentFactory2Provider(SignInActivitySubcomponent moduleHolder) {
        this.moduleHolder = moduleHolder;
    }

    @Override
    public final Object get() {
        return new SignUpFragmentSubcomponentFactory2(moduleHolder.parentComponent, moduleHolder.self);
    }
}
