/*
 * Returns a SignInActivitySubcomponent for a SignInActivity, built from the AppComponent alone.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.SignInActivity;
import dagger.android.AndroidInjector;

public final class SignInActivityInjectorFactory
  implements AndroidInjector.Factory
{
  public final AppComponent appComponent;

  public SignInActivityInjectorFactory(AppComponent paramAppComponent)
  {
    this.appComponent = paramAppComponent;
  }
  
  @Override
  public final AndroidInjector create(Object paramObject)
  {
    ((SignInActivity) paramObject).getClass();
    // The check above throws for null or for an object that is not a SignInActivity.
    return new SignInActivitySubcomponent(appComponent);
  }
}
