/*
 * One factory class serves seven bindings. switchId, fixed at construction, picks what get()
 * builds, and first and second are cast to the types that case needs. Each get() call builds a new
 * object and calls each provider exactly once. A provider of the wrong type for its case fails
 * only at get(), with a ClassCastException.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.dalrafen.suzukiconnect_generation_2.api.Keys;
import com.dalrafen.suzukiconnect_generation_2.api.SuzukiConnectApi;
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher;
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager;
import com.dalrafen.suzukiconnect_generation_2.repository.alertnotification.alert.AlertNotificationRepository;
import com.dalrafen.suzukiconnect_generation_2.repository.dashboard.DashBoardRepository;
import com.dalrafen.suzukiconnect_generation_2.repository.locationtracking.geofence.GeofenceRepository;
import com.dalrafen.suzukiconnect_generation_2.repository.profile.ProfileRepository;
import com.dalrafen.suzukiconnect_generation_2.repository.signup.SignUpRepository;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.alertnotification.alert.AlertNotificationViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.geofence.viewgeofence.ViewGeofenceViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.profile_details.ProfileDetailsViewModel;

import dagger.internal.Factory;
import javax.inject.Provider;

/**
 * Builds, on each get(), the API wrapper (case 0), the dashboard and sign-up repositories (1, 2)
 * and the view models of the alerts, dashboard, geofence list and profile details (3 to 6) from
 * its two providers, whose types depend on the case.
 */
public final class ApiServiceProvider implements Factory<Object> {
    public final Provider<?> first;
    public final Provider<?> second;
    /**
     * Not range-checked here. An id outside 0 to 6 fails only at get(), with an AssertionError
     * carrying the id.
     */
    public final int switchId;

    public ApiServiceProvider(Provider<?> first, Provider<?> second, int switchId) {
        this.first = first;
        this.second = second;
        this.switchId = switchId;
    }

    @Override
    public Object get() {
        switch (switchId) {
            case 0:
                return new TokenRefresher((SuzukiConnectApi) first.get(), (Keys) second.get());
            case 1: {
                // The repository gets apiService after construction but before it is returned, so
                // callers never see the field unset.
                DashBoardRepository repository = new DashBoardRepository((TokenRefresher) first.get());
                repository.apiService = (SuzukiConnectApi) second.get();
                return repository;
            }
            case 2:
                return new SignUpRepository((TokenRefresher) first.get(), (Keys) second.get());
            case 3: {
                // preferenceManager is filled in before the view model leaves get().
                AlertNotificationViewModel viewModel = new AlertNotificationViewModel((AlertNotificationRepository) first.get());
                viewModel.preferenceManager = (SharedPrefsManager) second.get();
                return viewModel;
            }
            case 4: {
                // Built with no arguments; both dependencies are assigned as fields before it is
                // returned.
                DashBoardViewModel viewModel = new DashBoardViewModel();
                viewModel.dashboardRepository = (DashBoardRepository) first.get();
                viewModel.preferenceManager = (SharedPrefsManager) second.get();
                return viewModel;
            }
            case 5:
                // Here first supplies the preferences and second the repository, while case 6
                // takes them the other way round, so providers must be wired in the matching
                // order.
                return new ViewGeofenceViewModel((SharedPrefsManager) first.get(), (GeofenceRepository) second.get());
            case 6:
                return new ProfileDetailsViewModel((ProfileRepository) first.get(), (SharedPrefsManager) second.get());
            default:
                throw new AssertionError(switchId);
        }
    }
}
