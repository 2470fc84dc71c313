/*
 * Builds a new ValidateOtpSubcomponentFactory on each get from the sign-up subcomponent's app
 * component and self reference; SignUpSubcomponent maps it to ValidateOtpFragment.class for its
 * dispatching injector.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import javax.inject.Provider;

public final class ValidateOtpInjectorFactoryProvider implements Provider<Object> {
  public final SignUpSubcomponent component;

  public ValidateOtpInjectorFactoryProvider(SignUpSubcomponent component) {

    this.component = component;
  }


  @Override
  public final Object get(){
    Object result;
    result = new ValidateOtpSubcomponentFactory(component.appComponent, component.selfComponent);
    return result;
  }
}
