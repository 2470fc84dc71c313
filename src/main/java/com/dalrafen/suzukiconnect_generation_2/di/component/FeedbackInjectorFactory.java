/*
 * Turns a FeedbackFragment into a new FeedbackMembersInjector backed by the app component alone.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.feedback.ui.FeedbackFragment;
import dagger.android.AndroidInjector;

/**
 * Builds the injector for a FeedbackFragment; the DashBoardSubcomponent argument is accepted but ignored.
 */
public final class FeedbackInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent appComponent;

  public FeedbackInjectorFactory(AppComponent appComponent, DashBoardSubcomponent dataComponent) {
    this.appComponent = appComponent;
  }

  /**
   * Only the type of o matters: a non-FeedbackFragment throws ClassCastException, null throws
   * NullPointerException, and the fragment is not given to the injector.
   */
  @Override
  public final AndroidInjector create(Object o) {
    ((FeedbackFragment)o).getClass();
    return new FeedbackMembersInjector(appComponent);
  }
}
