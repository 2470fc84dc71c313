/*
 * Creates the members injector for a ConnectVehicleFragment under the sign-in activity
 * subcomponent; the injector is bound only to the app-level component.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.ConnectVehicleFragment;
import dagger.android.AndroidInjector;
import java.util.Objects;

public final class SignInFragmentInjectorFactory implements AndroidInjector.Factory {
  public final AppComponent daggerComponent;

  public SignInFragmentInjectorFactory(AppComponent appComponent, SignInActivitySubcomponent signInActivitySubcomponent) {
    daggerComponent = appComponent;
  }

  @Override
  public AndroidInjector create(Object instance) {
    // The instance must be a non-null ConnectVehicleFragment, otherwise the cast or requireNonNull
    // throws.
    Objects.requireNonNull((ConnectVehicleFragment) instance);
    return new ConnectVehicleMembersInjector(daggerComponent);
  }
}
