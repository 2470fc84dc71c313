/*
 * Accepts a non-null ImagePickerActivity and returns an injector whose inject does nothing, so the
 * activity gets none of its fields set.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.ui.ImagePickerActivity;

import java.util.Objects;

public final class ImagePickerSubcomponentFactory implements dagger.android.AndroidInjector.Factory {

    public ImagePickerSubcomponentFactory(AppComponent appComponent) {}

    @Override
    public final dagger.android.AndroidInjector create(Object instance) {
        ImagePickerActivity activity = (ImagePickerActivity) instance;
        Objects.requireNonNull(activity);
        // The lambda ignores its argument, so inject leaves any object it is given unchanged, even
        // null.
        return injected -> { };
    }
}
