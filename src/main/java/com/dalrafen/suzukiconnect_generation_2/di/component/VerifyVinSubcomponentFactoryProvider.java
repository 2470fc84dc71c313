/*
 * Lets the sign-in subcomponent create VerifyVinSubcomponentFactory objects lazily.
 * parentComponent and self are read at each get(), so both must be assigned before the first call.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

/**
 * Each get returns a new VerifyVinSubcomponentFactory built from the sign-in subcomponent's parent
 * and self.
 */
public final class VerifyVinSubcomponentFactoryProvider implements javax.inject.Provider<Object> {
  public final SignInActivitySubcomponent moduleComponent;

  public VerifyVinSubcomponentFactoryProvider(SignInActivitySubcomponent moduleComponent) {
    this.moduleComponent = moduleComponent;
  }

  @Override
  public Object get() {
    return new VerifyVinSubcomponentFactory(moduleComponent.parentComponent,moduleComponent.self);
  }

}
