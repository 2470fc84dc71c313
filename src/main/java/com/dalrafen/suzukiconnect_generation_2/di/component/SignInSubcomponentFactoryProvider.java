package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Each get returns a new SignInSubcomponentFactory built from the sign-in subcomponent's parent
 * and self.
 */
public final class SignInSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
  public final SignInActivitySubcomponent moduleComponent;

  public SignInSubcomponentFactoryProvider(SignInActivitySubcomponent moduleComponent) {
    this.moduleComponent = moduleComponent;
  }

  @Override
  public Object get() {
    return new SignInSubcomponentFactory(moduleComponent.parentComponent,moduleComponent.self);
  }

}
