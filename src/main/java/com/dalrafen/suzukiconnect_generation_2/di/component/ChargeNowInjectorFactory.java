/*
 * Produces a ChargeNowInjector for a ChargeNowFragment. It passes along both the AppComponent and
 * the dashboard subcomponent, which the injector needs to reach the host activity.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.chargenow.fragments.ChargeNowFragment;
import dagger.android.AndroidInjector;

public final class ChargeNowInjectorFactory
  implements AndroidInjector.Factory
{
  public final AppComponent appComponent;
  public final DashBoardSubcomponent activityComponent;

  public ChargeNowInjectorFactory(AppComponent paramAppComponent, DashBoardSubcomponent paramDashBoardSubcomponent)
  {
    this.appComponent = paramAppComponent;
    this.activityComponent = paramDashBoardSubcomponent;
  }
  
  @Override
  public final AndroidInjector create(Object paramObject)
  {
    ((ChargeNowFragment) paramObject).getClass();
    // The check above throws NullPointerException for null and ClassCastException for another
    // type, before any injector is built.
    return new ChargeNowInjector(appComponent, activityComponent);
  }
}
