/*
 * Makes a TutorialFragmentSubcomponent for each TutorialFragment and passes on only the
 * AppComponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.tutorial.TutorialFragment;

import dagger.android.AndroidInjector;

import java.util.Objects;

/**
 * Creates the injector for a TutorialFragment; the DashBoardSubcomponent argument is accepted but not
 * kept.
 */
public final class SettingsTutorialSubcomponentFactory implements AndroidInjector.Factory {
    public final AppComponent appComponent;

    public SettingsTutorialSubcomponentFactory(AppComponent appComponent, DashBoardSubcomponent activityModule) {
        this.appComponent = appComponent;
    }

    @Override
    public AndroidInjector create(Object instance) {
        // An object that is not a TutorialFragment throws ClassCastException, and null throws
        // NullPointerException, before any subcomponent is built.
        Objects.requireNonNull((TutorialFragment) instance);
        // Only the AppComponent is needed, since TutorialFragmentSubcomponent takes no activity.
        return new TutorialFragmentSubcomponent(this.appComponent);
    }
}
