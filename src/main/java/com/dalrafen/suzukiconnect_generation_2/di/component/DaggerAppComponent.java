/*
 * Never instantiated; builder() returns a fresh Builder on each call, and only build() creates
 * anything.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import android.app.Application;

import com.dalrafen.suzukiconnect_generation_2.api.Keys;
import com.dalrafen.suzukiconnect_generation_2.datamanager.DataManagerModule;
import com.dalrafen.suzukiconnect_generation_2.di.NetworkModule;

/**
 * Starts the app's object graph: builder().application(app).build() makes the AppComponent for
 * that Application, with the app's network, data-manager and keys modules.
 */
public final class DaggerAppComponent {

  private DaggerAppComponent() {
  }

  public static Builder builder() {
    return new Builder();
  }

  public static final class Builder {
    private Application application;

    private Builder() {
    }

    public Builder application(Application application) {
      this.application = application;
      return this;
    }

    public AppComponent build() {
      // Calling build() before application() throws IllegalStateException instead of building a
      // graph with a null Application.
      if (application == null) {
        throw new IllegalStateException(Application.class.getCanonicalName() + " must be set");
      }
      // The modules and Keys are made anew on every build(), so two components share none of them.
      return new AppComponent(new NetworkModule(), new DataManagerModule(), new Keys(), application);
    }
  }
}
