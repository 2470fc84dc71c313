/*
 * Builds the member injector for InfotainmentSettingsFragment. create checks the instance's type
 * and rejects null, then returns an InfotainmentMembersInjector that carries both the app
 * component and the dashboard activity component, so the fragment's fields can come from either
 * scope.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.infotainment.ui.InfotainmentSettingsFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;

public final class InfotainmentInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final DashBoardSubcomponent activityComponent;

  public InfotainmentInjectorFactory(
      AppComponent appComponent, DashBoardSubcomponent activityComponent) {

    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {

    // A null instance passes the cast, so requireNonNull throws for it; a wrong type fails with
    // ClassCastException.
    InfotainmentSettingsFragment fragment = (InfotainmentSettingsFragment) instance;
    Objects.requireNonNull(fragment);


    return new InfotainmentMembersInjector(appComponent, activityComponent);

  }
}
