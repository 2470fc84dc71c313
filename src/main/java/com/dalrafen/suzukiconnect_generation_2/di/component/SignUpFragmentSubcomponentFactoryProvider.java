package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Returns a new SignUpFragmentSubcomponentFactory per call from the sign-in activity component's
 * parent component and itself.
 */
public final class SignUpFragmentSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
    public final SignInActivitySubcomponent moduleHolder;

    public SignUpFragmentSubcomponentFactoryProvider(SignInActivitySubcomponent moduleHolder) {
        this.moduleHolder = moduleHolder;
    }

    @Override
    public final Object get() {
        return new SignUpFragmentSubcomponentFactory(
                moduleHolder.parentComponent, moduleHolder.self);
    }
}
