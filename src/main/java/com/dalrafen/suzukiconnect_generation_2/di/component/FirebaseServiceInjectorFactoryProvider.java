/*
 * Supplies factories for the Firebase service injection path from the app component alone.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Provider that returns a Firebase service injector factory built from the app graph's component
 * field.
 */
public final class FirebaseServiceInjectorFactoryProvider implements Provider<Object> {
   public final AppComponent appComponent;

   public FirebaseServiceInjectorFactoryProvider(AppComponent appComponent) {
      // The component field is read at each get(), not here.
      this.appComponent = appComponent;
   }

   @Override
   public final Object get() {
      // Every get() call returns a new factory instance; nothing is cached between calls.
      return new FirebaseServiceInjectorFactory(this.appComponent.component);
   }
}
