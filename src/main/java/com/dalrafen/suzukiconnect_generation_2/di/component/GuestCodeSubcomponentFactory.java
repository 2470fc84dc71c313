/*
 * Dashboard-scoped factory for the GuestCodeFragment injection path. It returns
 * GuestCodeMembersInjector, while the sign-in scope goes through GuestCodeInjectorFactory.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.GuestCodeFragment;
import dagger.android.AndroidInjector;

/**
 * Builds injectors for GuestCodeFragment.
 */
public final class GuestCodeSubcomponentFactory
  implements AndroidInjector.Factory
{
  public final AppComponent appComponent;

  /**
   * Only the app component is kept; the dashboard subcomponent argument is not stored.
   */
  public GuestCodeSubcomponentFactory(AppComponent paramAppComponent, DashBoardSubcomponent paramDashBoardSubcomponent)
  {
    // The injector gets only this component, so it reads app-wide providers only.
    this.appComponent = paramAppComponent;
  }
  
  @Override
  public final AndroidInjector create(Object paramObject)
  {
    ((GuestCodeFragment) paramObject).getClass();
    // The cast above rejects other types with ClassCastException, and null with
    // NullPointerException, before an injector is built.
    return new GuestCodeMembersInjector(appComponent);
  }
}
