package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Returns a new SignUpFragmentSubcomponentFactory per call from the ModuleHolder's component and
 * activity module.
 */
public final class SignUpFragmentSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
    public final ModuleHolder moduleHolder;

    public SignUpFragmentSubcomponentFactoryProvider(ModuleHolder moduleHolder) {
        this.moduleHolder = moduleHolder;
    }

    @Override
    public final Object get() {
        return new SignUpFragmentSubcomponentFactory(
                moduleHolder.appComponent, moduleHolder.activityModule);
    }
}
