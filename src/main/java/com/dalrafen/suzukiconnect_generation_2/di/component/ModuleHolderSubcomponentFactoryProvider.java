package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Supplies a new subcomponent factory on each get call, built from the component and module held
 * by the ModuleHolder.
 */
public final class ModuleHolderSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
    public final ModuleHolder moduleHolder;

    public ModuleHolderSubcomponentFactoryProvider(ModuleHolder moduleHolder) {
        this.moduleHolder = moduleHolder;
    }

    @Override
    public final Object get() {
        return new ModuleHolderSubcomponentFactory(
                moduleHolder.appComponent, moduleHolder.activityModule);
    }
}
