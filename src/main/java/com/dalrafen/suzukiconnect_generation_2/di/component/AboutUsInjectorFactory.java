/*
 * Creates the members injector for an AboutUsFragment, bound to the app-level component kept from
 * construction.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.aboutus.AboutUsFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class AboutUsInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent daggerComponent;

  public AboutUsInjectorFactory(AppComponent appComponent, DashBoardSubcomponent dashBoardSubcomponent) {
    daggerComponent = appComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // A non-AboutUsFragment fails the cast and a null fails requireNonNull, so either stops the
    // call before an injector is built.
    Objects.requireNonNull((AboutUsFragment) instance);
    return new AboutUsMembersInjector(daggerComponent);
  }
}
