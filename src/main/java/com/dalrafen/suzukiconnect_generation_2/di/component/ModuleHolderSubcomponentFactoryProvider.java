package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Supplies a new ForgotPasswordFragment injector factory on each get call, built from the app
 * component and the sign-in activity subcomponent held here.
 */
public final class ModuleHolderSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
    public final SignInActivitySubcomponent moduleHolder;

    public ModuleHolderSubcomponentFactoryProvider(SignInActivitySubcomponent moduleHolder) {
        this.moduleHolder = moduleHolder;
    }

    @Override
    public final Object get() {
        return new ForgotPasswordSubcomponentFactory(
                moduleHolder.parentComponent, moduleHolder.self);
    }
}
