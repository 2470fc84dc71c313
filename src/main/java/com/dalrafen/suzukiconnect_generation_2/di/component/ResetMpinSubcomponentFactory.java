/*
 * Checks that the given instance is a non-null ResetMpinFragment and returns a new
 * ResetMpinMembersInjector holding only the app component.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment.ResetMpinFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

/**
 * Builds the injector for ResetMpinFragment; the activity module argument is not kept.
 */
public final class ResetMpinSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public ResetMpinSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
    }

    @Override
    public final AndroidInjector create(Object obj) {
        // A fragment of another type throws ClassCastException here, before the null check.
        ResetMpinFragment resetMpinFragment = (ResetMpinFragment) obj;
        // Rejects a null fragment with NullPointerException.
        Objects.requireNonNull(resetMpinFragment);
        // A new injector is returned on each call; the fragment reaches it later through inject.
        return new ResetMpinMembersInjector(this.appComponent);
    }

}
