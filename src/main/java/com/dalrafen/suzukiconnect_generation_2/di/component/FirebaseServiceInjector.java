/*
 * Fills the Firebase messaging service's token manager and preference manager fields from the
 * application component's providers, with fresh provider calls on each inject.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.fcm.SConnectFirebaseService;
import dagger.android.AndroidInjector;

public final class FirebaseServiceInjector implements AndroidInjector {
    public final AppComponent component;

    public FirebaseServiceInjector(AppComponent component) {
        this.component = component;
    }

    @Override
    public final void inject(Object holder) {
        // Any object that is not an SConnectFirebaseService fails here with ClassCastException,
        // before either field is set.
        SConnectFirebaseService instance = (SConnectFirebaseService) holder;
        instance.firebaseTokenManager = component.firebaseTokenManagerProvider.get();
        instance.preferenceManager = component.dataManagerProvider.get();
    }
}
