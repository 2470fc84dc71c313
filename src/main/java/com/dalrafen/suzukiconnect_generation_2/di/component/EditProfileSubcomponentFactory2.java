package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit.SearchAddressFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Creates the SearchAddressFragment injector; only the AppComponent is kept.
 */
public final class EditProfileSubcomponentFactory2 implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public EditProfileSubcomponentFactory2(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
        Objects.requireNonNull((SearchAddressFragment) instance);
        return new EditProfileSubcomponent(this.appComponent);
    }
}
