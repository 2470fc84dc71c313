/*
 * Factory step of the climate control schedule injection path. The provider builds it from a
 * dashboard subcomponent, and create() checks the fragment type and returns a
 * ScheduleFragmentMembersInjector.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments.ClimateControlScheduleFragment;
import dagger.android.AndroidInjector;

/**
 * Builds injectors for ClimateControlScheduleFragment, handing on both components.
 */
public final class ClimateControlScheduleInjectorFactory
  implements AndroidInjector.Factory
{
  public final AppComponent appComponent;
  /**
   * Kept because the schedule members injector takes the dashboard subcomponent as well as the app
   * component; dropping it would leave that injector without its second argument.
   */
  public final DashBoardSubcomponent activityComponent;

  public ClimateControlScheduleInjectorFactory(AppComponent paramAppComponent, DashBoardSubcomponent paramDashBoardSubcomponent)
  {
    this.appComponent = paramAppComponent;
    this.activityComponent = paramDashBoardSubcomponent;
  }
  
  @Override
  public final AndroidInjector create(Object paramObject)
  {
    ((ClimateControlScheduleFragment) paramObject).getClass();
    // The cast above rejects other types with ClassCastException, and null with
    // NullPointerException, before the members injector is built.
    return new ScheduleFragmentMembersInjector(appComponent, activityComponent);
  }
}
