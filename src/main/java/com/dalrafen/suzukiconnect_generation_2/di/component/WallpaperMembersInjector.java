/*
 * Fills a WallpaperFragment. inject takes the preference manager and Firebase helper from app
 * component providers and builds an UploadWallpaperViewModel around the data manager. It attaches
 * an upload repository to that view model, then stores the view model and the dashboard activity
 * on the fragment.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager;
import com.dalrafen.suzukiconnect_generation_2.repository.wallpaper.UploadWallpaperRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.wallpaper.WallpaperFragment;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.wallpaper.UploadWallpaperViewModel;

import dagger.android.AndroidInjector;

public final class WallpaperMembersInjector implements AndroidInjector {
  public final AppComponent appComponent;

  public final DashBoardSubcomponent activityComponent;

  public WallpaperMembersInjector(
      AppComponent appComponent, DashBoardSubcomponent activityComponent) {

    this.appComponent = appComponent;
    this.activityComponent = activityComponent;
  }

  @Override
  public final void inject(Object instance) {

    // A wrong type throws ClassCastException here, and a null instance throws NullPointerException
    // at the first field write.
    WallpaperFragment fragment = (WallpaperFragment) instance;

    fragment.preferenceManager = appComponent.dataManagerProvider.get();

    fragment.firebaseTokenManager = appComponent.firebaseHelperProvider.get();

    SharedPrefsManager sharedPrefsManager = appComponent.dataManagerProvider.get();
    UploadWallpaperViewModel wallpaperViewModel = new UploadWallpaperViewModel(sharedPrefsManager);
    // The repository is assigned after construction, so it is null inside the view model's
    // constructor; this repository is built over getApiService.
    wallpaperViewModel.uploadWallpaperRepository = new UploadWallpaperRepository(appComponent.getApiService());
    fragment.uploadWallpaperViewModel = wallpaperViewModel;

    // The activity is read from the dashboard subcomponent each time inject runs.
    fragment.dashboardActivity = activityComponent.activity;
  }
}
