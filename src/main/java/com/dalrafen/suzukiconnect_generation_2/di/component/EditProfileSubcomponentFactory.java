/*
 * Turns an EditProfileFragment into its members injector: create rejects a null instance and
 * returns a new EditProfileMembersInjector that holds only the AppComponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit.EditProfileFragment;

import java.util.Objects;

/**
 * Creates the EditProfileFragment injector; only the AppComponent is needed, so the DashBoardSubcomponent
 * argument is not stored.
 */
public final class EditProfileSubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    public final AppComponent appComponent;

    /**
     * The constructor never reads activityModule, so any value, including null, is accepted.
     */
    public EditProfileSubcomponentFactory(AppComponent appComponent,
                                          DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
    }

    @Override
    public final dagger.android.AndroidInjector create(Object instance) {
        EditProfileFragment fragment = (EditProfileFragment) instance;
        // A null instance passes the cast above and would otherwise get an injector.
        Objects.requireNonNull(
                fragment);
        return new EditProfileMembersInjector(appComponent);
    }
}
