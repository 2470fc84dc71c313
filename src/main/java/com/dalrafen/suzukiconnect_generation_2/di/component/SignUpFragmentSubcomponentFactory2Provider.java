package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Returns a new SignUpFragmentSubcomponentFactory2 per call from the ModuleHolder's component and
 * activity module.
 */
public final class SignUpFragmentSubcomponentFactory2Provider implements javax.inject.Provider<Object> {
    public final ModuleHolder moduleHolder;

    public SignUpFragmentSubcomponentFactory2Provider(ModuleHolder moduleHolder) {
        this.moduleHolder = moduleHolder;
    }

    @Override
    public final Object get() {
        return new SignUpFragmentSubcomponentFactory2(moduleHolder.appComponent, moduleHolder.activityModule);
    }
}
