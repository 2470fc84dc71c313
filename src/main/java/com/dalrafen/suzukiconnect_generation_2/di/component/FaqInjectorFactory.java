/*
 * Turns a FaqFragment into a FaqMembersInjector. create checks the instance and returns an
 * injector bound only to the app component; that injector later fills the fragment's fields.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.faq.FaqFragment;

import java.util.Objects;

import dagger.android.AndroidInjector;

public final class FaqInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public FaqInjectorFactory(
      AppComponent appComponent, DashBoardSubcomponent activityComponent) {

    this.appComponent = appComponent;
  }

  @Override
  public final AndroidInjector create(Object instance) {

    // A null instance passes the cast, so requireNonNull is what rejects it; any other type fails
    // earlier with ClassCastException.
    FaqFragment fragment = (FaqFragment) instance;
    Objects.requireNonNull(fragment);


    return new FaqMembersInjector(appComponent);

  }
}
