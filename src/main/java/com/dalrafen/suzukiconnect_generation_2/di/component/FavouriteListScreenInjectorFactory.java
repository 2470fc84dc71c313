/*
 * Creates the members injector for a FavouriteListFragment, passing along both the app-level
 * component and the dashboard subcomponent so the injector can reach objects from either scope.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.favouritelistscreen.FavouriteListFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class FavouriteListScreenInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent daggerComponent;

  public final DashBoardSubcomponent moduleComponent;

  public FavouriteListScreenInjectorFactory(AppComponent appComponent, DashBoardSubcomponent dashBoardSubcomponent) {
    daggerComponent = appComponent;
    moduleComponent = dashBoardSubcomponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // The cast and requireNonNull reject a null or wrongly typed instance before the injector is
    // built.
    Objects.requireNonNull((FavouriteListFragment) instance);
    return new FavouriteListMembersInjector(daggerComponent, moduleComponent);
  }
}
