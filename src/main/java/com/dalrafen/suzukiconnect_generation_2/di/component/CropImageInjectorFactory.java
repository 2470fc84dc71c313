/*
 * Checks that the object is a non-null CropImageActivity, then returns an injector whose inject
 * does nothing, so no fields are set on the activity here.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.crop.CropImageActivity;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class CropImageInjectorFactory implements AndroidInjector.Factory {

    public CropImageInjectorFactory(AppComponent component) {
    }

    @Override
    public final AndroidInjector create(Object fragment) {
        Objects.requireNonNull((CropImageActivity) fragment);
        return injected -> { };
    }
}
