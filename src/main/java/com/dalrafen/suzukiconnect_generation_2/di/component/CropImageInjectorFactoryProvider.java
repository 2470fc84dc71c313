/*
 * Supplies a new CropImageInjectorFactory on each get call, built from the component field of the
 * held app component, so no factory instance is cached or shared between calls.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

public final class CropImageInjectorFactoryProvider implements Provider<Object> {
  public final AppComponent appComponent;

  public CropImageInjectorFactoryProvider(AppComponent appComponent) {

    this.appComponent = appComponent;
  }

  @Override
  public final Object get () {
    Object result;
    result = new CropImageInjectorFactory(appComponent.component);
    return result;
  }
}
