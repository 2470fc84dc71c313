/*
 * Second step in the account settings injection path. The provider builds this factory, and
 * create() checks the fragment and returns a members injector tied to the app component.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment.AccountSettingsFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

/**
 * Builds the injector for AccountSettingsFragment; the activity module argument is not kept.
 */
public final class AccountSettingsSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public AccountSettingsSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        // Any type other than AccountSettingsFragment throws ClassCastException here; null passes
        // the cast and is caught on the next line.
        AccountSettingsFragment accountSettingsFragment = (AccountSettingsFragment) obj;
        // Rejects a null fragment with NullPointerException.
        Objects.requireNonNull(accountSettingsFragment);
        return new AccountSettingsMembersInjector(this.appComponent);
    }

}
