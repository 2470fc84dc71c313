/*
 * Lets the sign-in activity component hand out SignInValidateOtpInjectorFactory instances lazily.
 * Both fields are read from the held subcomponent at each get(), so they must be set before the
 * first call.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Returns a new SignInValidateOtpInjectorFactory per call from the sign-in activity component's
 * parent component and itself.
 */
public final class SignInValidateOtpInjectorFactoryProvider implements javax.inject.Provider<Object> {
    public final SignInActivitySubcomponent moduleHolder;

    public SignInValidateOtpInjectorFactoryProvider(SignInActivitySubcomponent moduleHolder) {
        this.moduleHolder = moduleHolder;
    }

    @Override
    public final Object get() {
        return new SignInValidateOtpInjectorFactory(moduleHolder.parentComponent, moduleHolder.self);
    }
}
