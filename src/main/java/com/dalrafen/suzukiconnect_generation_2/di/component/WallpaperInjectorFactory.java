/*
 * Produces the member injector for WallpaperFragment. create casts and null-checks the instance,
 * then returns a WallpaperMembersInjector holding both the app component and the dashboard
 * subcomponent; the injector needs the subcomponent to set the fragment's activity field.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.wallpaper.WallpaperFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;

public final class WallpaperInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public final DashBoardSubcomponent activityComponent;

  public WallpaperInjectorFactory(
      AppComponent appComponent, DashBoardSubcomponent activityComponent) {

    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {

    WallpaperFragment fragment = (WallpaperFragment) instance;
    Objects.requireNonNull(fragment);

    return new WallpaperMembersInjector(appComponent, activityComponent);

  }
}
