/*
 * Provider for the GuestCodeFragment injection path under the sign-in activity scope.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Each get() returns a new factory bound to this sign-in activity scope.
 */
public final class GuestCodeInjectorFactoryProvider implements javax.inject.Provider<Object> {

    public final SignInActivitySubcomponent parentComponent;

    public GuestCodeInjectorFactoryProvider(SignInActivitySubcomponent parentComponent) {
        // Stored as it is; a null argument fails only when get() reads its fields.
        this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
        // parentComponent.parentComponent is the app-wide level; self is this activity scope.
        return new GuestCodeInjectorFactory(parentComponent.parentComponent, parentComponent.self);
    }
}
