/*
 * Supplies InvitationSubcomponentFactory instances for one sign-in activity subcomponent, reading
 * its parent and self references on each get call.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Each get() returns a new factory bound to this sign-in activity scope.
 */
public final class InvitationSubcomponentFactoryProvider implements javax.inject.Provider<Object> {

    /**
     * Set once at construction; both arguments of each new factory are read from it.
     */
    public final SignInActivitySubcomponent parentComponent;

    public InvitationSubcomponentFactoryProvider(SignInActivitySubcomponent parentComponent) {
        this.parentComponent = parentComponent;
    }

    @Override
    public Object get() {
        // parentComponent.parentComponent is the app-wide level; self ties the factory to this
        // activity.
        return new InvitationSubcomponentFactory(parentComponent.parentComponent, parentComponent.self);
    }
}
