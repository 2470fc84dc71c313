/*
 * Makes member injectors for ValetAlertFragment. create lets the cast reject other types and
 * requireNonNull reject null, then returns a ValetAlertMembersInjector that carries the app
 * component and the dashboard subcomponent it was built with.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.valetalert.ui.ValetAlertFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;

public final class ValetAlertInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final DashBoardSubcomponent activityComponent;

  public ValetAlertInjectorFactory(
      AppComponent appComponent, DashBoardSubcomponent activityComponent) {

    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {

    // Null gets through the cast, so the requireNonNull call is the only null check here.
    ValetAlertFragment fragment = (ValetAlertFragment) instance;
    Objects.requireNonNull(fragment);


    return new ValetAlertMembersInjector(appComponent, activityComponent);

  }
}
