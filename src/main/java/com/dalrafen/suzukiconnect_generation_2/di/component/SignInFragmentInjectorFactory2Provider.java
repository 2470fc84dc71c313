package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Each get call returns a new SignInFragmentInjectorFactory2 built from the sign-in subcomponent's
 * parent and self.
 */
public final class SignInFragmentInjectorFactory2Provider implements javax.inject.Provider<Object> {
  public final SignInActivitySubcomponent moduleComponent;

  public SignInFragmentInjectorFactory2Provider(SignInActivitySubcomponent moduleComponent) {
    this.moduleComponent = moduleComponent;
  }

  @Override
  public Object get() {
    return new SignInFragmentInjectorFactory2(moduleComponent.parentComponent,moduleComponent.self);
  }
}
