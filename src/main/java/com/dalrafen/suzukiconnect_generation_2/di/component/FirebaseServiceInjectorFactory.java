/*
 * Checks that the given object is a non-null SConnectFirebaseService, then returns a new
 * FirebaseServiceInjector over the stored application component; the service instance itself is
 * not kept.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.fcm.SConnectFirebaseService;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class FirebaseServiceInjectorFactory implements AndroidInjector.Factory {
    public final AppComponent component;

    public FirebaseServiceInjectorFactory(AppComponent component) {
        this.component = component;
    }

    @Override
    public final AndroidInjector create(Object fragment) {
        Objects.requireNonNull((SConnectFirebaseService) fragment);
        return new FirebaseServiceInjector(component);
    }
}
