/*
 * Supplies LoginInjectorFactory instances tied to one sign-in activity subcomponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Each get call returns a new LoginInjectorFactory built from the sign-in subcomponent's
 * parent and self.
 */
public final class LoginInjectorFactoryProvider implements javax.inject.Provider<Object> {
  public final SignInActivitySubcomponent moduleComponent;

  public LoginInjectorFactoryProvider(SignInActivitySubcomponent moduleComponent) {
    this.moduleComponent = moduleComponent;
  }

  @Override
  public Object get() {
    // parentComponent is passed as the app component, and self as the module argument, which the
    // factory does not keep.
    return new LoginInjectorFactory(moduleComponent.parentComponent,moduleComponent.self);
  }
}
