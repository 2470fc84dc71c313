/*
 * Creates an AlertDetailsInjector for an AlertDetailsFragment. The dashboard subcomponent argument
 * is accepted but not stored.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.AlertDetailsFragment;
import dagger.android.AndroidInjector;

public final class AlertDetailsInjectorFactory
  implements AndroidInjector.Factory
{
  public final AppComponent appComponent;

  public AlertDetailsInjectorFactory(AppComponent paramAppComponent, DashBoardSubcomponent paramDashBoardSubcomponent)
  {
    this.appComponent = paramAppComponent;
  }
  
  @Override
  public final AndroidInjector create(Object paramObject)
  {
    ((AlertDetailsFragment) paramObject).getClass();
    // The cast and getClass call throw first if the argument is null or of another type.
    return new AlertDetailsInjector(appComponent);
  }
}
