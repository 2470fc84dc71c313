/*
 * Hands out a new ImagePickerSubcomponentFactory on every get call, built from the app component's
 * component field, so callers never share a factory instance.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

public final class ImagePickerInjectorFactoryProvider implements Provider<Object> {
  public final AppComponent appComponent;

  public ImagePickerInjectorFactoryProvider(AppComponent appComponent) {

    this.appComponent = appComponent;
  }

  @Override
  public final Object get(){
    Object result;
    result = new ImagePickerSubcomponentFactory(appComponent.component);
    return result;
  }
}
