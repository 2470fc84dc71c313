/*
 * Yields a new SignUpFragmentSubcomponentFactory3 on each get, built from the sign-up
 * subcomponent's app component and self reference; SignUpSubcomponent registers it under
 * SignUpFragment.class in its injector map.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

public final class SignUpFragmentInjectorFactoryProvider implements Provider<Object> {
  public final SignUpSubcomponent component;

  public SignUpFragmentInjectorFactoryProvider(SignUpSubcomponent component) {

    this.component = component;
  }


  @Override
  public final Object get(){
    Object result;
    result = new SignUpFragmentSubcomponentFactory3(component.appComponent, component.selfComponent);
    return result;
  }
}
