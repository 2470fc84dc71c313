/*
 * Creates member injectors for ClimateControlScheduleListFragment. create rejects a wrong type
 * through the cast and null through requireNonNull, then returns a ScheduleMembersInjector holding
 * both the app component and the dashboard component, because the injected fragment also needs the
 * dashboard activity.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments.ClimateControlScheduleListFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;

public final class ScheduleInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final DashBoardSubcomponent activityComponent;

  public ScheduleInjectorFactory(
      AppComponent appComponent, DashBoardSubcomponent activityComponent) {

    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {

    ClimateControlScheduleListFragment fragment = (ClimateControlScheduleListFragment) instance;
    Objects.requireNonNull(fragment);


    return new ScheduleMembersInjector(appComponent, activityComponent);

  }
}
