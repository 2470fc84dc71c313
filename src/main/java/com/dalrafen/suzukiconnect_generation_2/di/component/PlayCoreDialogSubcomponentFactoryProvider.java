/*
 * Returns a new PlayCoreDialogSubcomponentFactory on each get call, built from the component field
 * of the app component rather than from a dashboard subcomponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

public final class PlayCoreDialogSubcomponentFactoryProvider implements Provider<Object> {
  public final AppComponent _appComponent;

  public PlayCoreDialogSubcomponentFactoryProvider(AppComponent appComponent) {
    _appComponent = appComponent;
  }

  @Override
  public Object get() {
    return new PlayCoreDialogSubcomponentFactory(_appComponent.component);
  }
}
