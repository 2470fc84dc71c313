/*
 * Factory step of the AccountDeleteFragment injection path. create() checks the instance and
 * returns a members injector bound to the app component.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment.AccountDeleteFragment;

import dagger.android.AndroidInjector;

/**
 * Creates the members injector for AccountDeleteFragment; the resulting injector needs only the
 * app graph.
 */
public final class AccountDeleteSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    /**
     * The dashboard subcomponent parameter is not stored, so the injector cannot reach
     * dashboard-scoped objects.
     */
    public AccountDeleteSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent dashBoardSubcomponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(Object instance) {
        // rejects a null fragment
        ((AccountDeleteFragment) instance).getClass();
        // Each create call returns a new injector.
        return new AccountDeleteMembersInjector(appComponent);
    }
}
