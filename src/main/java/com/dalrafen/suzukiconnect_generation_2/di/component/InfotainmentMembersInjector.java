/*
 * Fills an InfotainmentSettingsFragment's fields from the app component and the dashboard
 * subcomponent. Shared objects come from app-level providers, while the two view models and their
 * repositories are constructed fresh on each inject call, each repository wrapping an API service
 * from createApiService. The hosting activity is copied from the dashboard subcomponent.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.repository.infotainment.InfotainmentRepository;
import com.dalrafen.suzukiconnect_generation_2.repository.wallpaper.UploadWallpaperRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.infotainment.ui.InfotainmentSettingsFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.infotainment.InfotainmentSettingViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.wallpaper.UploadWallpaperViewModel;
import dagger.android.AndroidInjector;

public final class InfotainmentMembersInjector implements AndroidInjector {
  public final AppComponent daggerComponent;

  public final DashBoardSubcomponent moduleComponent;

  public InfotainmentMembersInjector(AppComponent appComponent,
      DashBoardSubcomponent dashBoardSubcomponent) {
    daggerComponent = appComponent;
    moduleComponent = dashBoardSubcomponent;
  }

  @Override
  public void inject(Object instance) {
    // Any object other than an InfotainmentSettingsFragment fails this cast before a field is
    // assigned.
    InfotainmentSettingsFragment infotainmentSettingsFragment = (InfotainmentSettingsFragment) instance;
    AppComponent appComponent = daggerComponent;
    infotainmentSettingsFragment.preferenceManager = appComponent.dataManagerProvider.get();
    infotainmentSettingsFragment.firebaseTokenManager = appComponent.firebaseHelperProvider.get();
    infotainmentSettingsFragment.infotainmentSettingViewModel =
        new InfotainmentSettingViewModel(new InfotainmentRepository(daggerComponent
            .createApiService()));
    // the data manager is requested here without using the result
    daggerComponent.dataManagerProvider.get();
    // Unlike the settings view model, the wallpaper view model takes the data manager in its
    // constructor and receives its repository through a field assigned on the next line, before
    // the view model reaches the fragment.
    UploadWallpaperViewModel uploadWallpaperViewModel = new UploadWallpaperViewModel(daggerComponent.dataManagerProvider.get());
    uploadWallpaperViewModel.uploadWallpaperRepository = new UploadWallpaperRepository(daggerComponent.createApiService());
    infotainmentSettingsFragment.uploadWallpaperViewModel = uploadWallpaperViewModel;
    infotainmentSettingsFragment.dashboardActivity = moduleComponent.activity;
  }
}
