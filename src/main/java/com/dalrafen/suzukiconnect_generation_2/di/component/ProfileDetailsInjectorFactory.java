/*
 * Produces the member injector for ProfileDetailsFragment. create checks that the instance is a
 * non-null ProfileDetailsFragment and returns a ProfileDetailsMembersInjector tied only to the app
 * component, so every injected field comes from application scope.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile_details.ProfileDetailsFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;

public final class ProfileDetailsInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public ProfileDetailsInjectorFactory(
      AppComponent appComponent, DashBoardSubcomponent activityComponent) {

    this.appComponent = appComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {

    // Null gets through the cast and is stopped by requireNonNull.
    ProfileDetailsFragment fragment = (ProfileDetailsFragment) instance;
    Objects.requireNonNull(fragment);


    return new ProfileDetailsMembersInjector(appComponent);

  }
}
