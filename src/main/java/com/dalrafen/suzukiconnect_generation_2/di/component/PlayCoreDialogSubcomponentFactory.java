/*
 * Supplies an injector for the dialog wrapper activity that sets nothing; the AppComponent
 * argument is not kept.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class PlayCoreDialogSubcomponentFactory implements AndroidInjector.Factory {
    public PlayCoreDialogSubcomponentFactory(AppComponent appComponent) {

    }

    @Override
    public AndroidInjector create(Object instance) {
        Objects.requireNonNull((PlayCoreDialogWrapperActivity) instance);
        // The returned lambda's inject body is empty, so injection leaves the activity unchanged.
        return injected -> { };
    }
}
