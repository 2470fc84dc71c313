/*
 * Creates a SetMPinMembersInjector for a SetMPinFragment under the sign-in activity's graph. The
 * SignInActivitySubcomponent argument is accepted but not stored.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.SetMPinFragment;
import dagger.android.AndroidInjector;

public final class SignInSetMPinInjectorFactory
  implements AndroidInjector.Factory
{
  public final AppComponent appComponent;

  public SignInSetMPinInjectorFactory(AppComponent paramAppComponent, SignInActivitySubcomponent paramSignInActivitySubcomponent)
  {
    this.appComponent = paramAppComponent;
  }
  
  @Override
  public final AndroidInjector create(Object paramObject)
  {
    ((SetMPinFragment) paramObject).getClass();
    // The cast and getClass above throw for null or for another type before the injector is built.
    return new SetMPinMembersInjector(appComponent);
  }
}
