/*
 * Creates the members injector for a ProfileFragment; the injector receives only the app-level
 * component stored by the constructor.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile.ProfileFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class ProfileFragmentInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent daggerComponent;

  public ProfileFragmentInjectorFactory(AppComponent appComponent, DashBoardSubcomponent dashBoardSubcomponent) {
    daggerComponent = appComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // The cast rejects other types and requireNonNull rejects null, both before an injector is
    // built.
    Objects.requireNonNull((ProfileFragment) instance);
    return new ProfileFragmentMembersInjector(daggerComponent);
  }
}
