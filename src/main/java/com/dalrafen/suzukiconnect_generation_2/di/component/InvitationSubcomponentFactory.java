/*
 * Receives a fragment instance, checks that it is a non-null InvitationFragment, and returns a
 * fresh InvitationMembersInjector over the app component.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.InvitationFragment;

import dagger.android.AndroidInjector;

/**
 * Creates the members injector for InvitationFragment under the sign-in flow.
 */
public final class InvitationSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    /**
     * The sign-in subcomponent argument is accepted but not stored, so the injector cannot reach
     * the sign-in activity.
     */
    public InvitationSubcomponentFactory(AppComponent appComponent, SignInActivitySubcomponent signInSubcomponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // rejects a null fragment
        ((InvitationFragment) instance).getClass();
        // Each create call returns a new injector, which holds only the app graph.
        return new InvitationMembersInjector(appComponent);
    }
}
