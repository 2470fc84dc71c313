/*
 * Gives out a new UCropActivitySubcomponentFactory per get(). The app component's component field
 * is read at call time, so it must be assigned before the first request.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

/**
 * Each get() returns a new UCropActivitySubcomponentFactory built from the app component's
 * component field.
 */
public final class UCropActivitySubcomponentFactoryProvider implements Provider<Object> {
  public final AppComponent _appComponent;

  public UCropActivitySubcomponentFactoryProvider(AppComponent appComponent) {
    _appComponent = appComponent;
  }

  @Override
  public Object get() {
    return new UCropActivitySubcomponentFactory(_appComponent.component);
  }
}
