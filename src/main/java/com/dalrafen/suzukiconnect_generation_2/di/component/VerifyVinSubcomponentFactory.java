/*
 * Answers create() with a new VerifyVinMembersInjector bound to the app component, after
 * confirming the argument is a non-null VerifyVinFragment. The sign-in parent is not stored.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.VerifyVinFragment;

/**
 * Builds the injector for VerifyVinFragment under the sign-in activity component.
 */
public final class VerifyVinSubcomponentFactory implements dagger.android.AndroidInjector.Factory {

    public final AppComponent appComponent;

    public VerifyVinSubcomponentFactory(AppComponent appComponent, SignInActivitySubcomponent parentComponent) {
        this.appComponent = appComponent;
    }

    public @Override dagger.android.AndroidInjector create(Object verifyVinFragmentObj) {
        ((VerifyVinFragment) verifyVinFragmentObj).getClass();
        // The getClass() call is there for its check: null throws NullPointerException and other
        // types throw ClassCastException.
        return new VerifyVinMembersInjector(appComponent);
    }
}
