/*
 * Creates a MergeTripFragmentInjector for a MergeTripFragment. It forwards both the AppComponent
 * and the dashboard subcomponent captured at construction.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.mergetrip.ui.MergeTripFragment;
import dagger.android.AndroidInjector;

public final class MergeTripFragmentInjectorFactory
  implements AndroidInjector.Factory
{
  public final AppComponent appComponent;
  public final DashBoardSubcomponent activityComponent;

  public MergeTripFragmentInjectorFactory(AppComponent paramAppComponent, DashBoardSubcomponent paramDashBoardSubcomponent)
  {
    this.appComponent = paramAppComponent;
    this.activityComponent = paramDashBoardSubcomponent;
  }
  
  @Override
  public final AndroidInjector create(Object paramObject)
  {
    ((MergeTripFragment) paramObject).getClass();
    // The cast plus getClass above throws for a null argument or a wrong type before the injector
    // is built.
    return new MergeTripFragmentInjector(appComponent, activityComponent);
  }
}
