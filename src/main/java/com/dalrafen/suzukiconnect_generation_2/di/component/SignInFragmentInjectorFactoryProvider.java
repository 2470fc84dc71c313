/*
 * Each get call returns a new SignInFragmentInjectorFactory, built from the sign-in subcomponent's
 * parentComponent and self fields as they stand at that call.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

public final class SignInFragmentInjectorFactoryProvider implements javax.inject.Provider<Object> {
  public final SignInActivitySubcomponent moduleComponent;

  public SignInFragmentInjectorFactoryProvider(SignInActivitySubcomponent moduleComponent) {
    this.moduleComponent = moduleComponent;
  }

  @Override
  public Object get() {
    return new SignInFragmentInjectorFactory(moduleComponent.parentComponent,moduleComponent.self);

  }
}
