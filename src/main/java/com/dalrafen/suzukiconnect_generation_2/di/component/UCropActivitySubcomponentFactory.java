/*
 * Gives the crop activity an injector that does nothing; the AppComponent argument is not kept.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.yalantis.ucrop.UCropActivity;

import dagger.android.AndroidInjector;

import java.util.Objects;

public final class UCropActivitySubcomponentFactory implements AndroidInjector.Factory {
    public UCropActivitySubcomponentFactory(AppComponent appComponent) {
    }

    @Override
    public AndroidInjector create(Object instance) {
        // A wrong type or null still fails here, before the no-op injector is returned.
        Objects.requireNonNull((UCropActivity) instance);
        return injected -> { };
    }
}
