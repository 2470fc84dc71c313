/*
 * Checks that create receives a non-null ImageDownloadService, then returns a new members injector
 * bound to the same AppComponent; the service is not passed on, so its fields are set only by a
 * later inject call.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.image_download.ImageDownloadService;

import java.util.Objects;

public final class DashboardImageDownloadSubcomponentFactory implements dagger.android.AndroidInjector.Factory {
    public final AppComponent appComponent;

    public DashboardImageDownloadSubcomponentFactory(AppComponent appComponent) {
        this.appComponent = appComponent;
    }

    @Override
    public final dagger.android.AndroidInjector create(Object instance) {
        ImageDownloadService imageDownloadService = (ImageDownloadService) instance;
        // Casting null succeeds, so this check is what turns a null service into a
        // NullPointerException.
        Objects.requireNonNull(
                imageDownloadService);
        return new DashboardImageDownloadMembersInjector(appComponent);
    }
}
