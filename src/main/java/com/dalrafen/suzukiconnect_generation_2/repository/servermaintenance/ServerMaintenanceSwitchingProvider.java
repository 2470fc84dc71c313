/*
 * Builds one object per get() call, picked by switchId, from two dependency providers. Cases 0 to
 * 2 build a repository and app utilities, and the rest build view models. Some objects take both
 * dependencies through their constructor. Others receive one or both afterwards through a setter
 * or a public field, so they are only complete once get() returns. In every case primary.get() is
 * evaluated before secondary.get(), and each is called exactly once.
 */
package com.dalrafen.suzukiconnect_generation_2.repository.servermaintenance;

import android.app.Application;

import com.dalrafen.suzukiconnect_generation_2.api.SuzukiConnectApi;
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher;
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager;
import com.dalrafen.suzukiconnect_generation_2.repository.alertnotification.alertdetails.AlertDetailsRepository;
import com.dalrafen.suzukiconnect_generation_2.repository.locationtracking.geofence.GeofenceRepository;
import com.dalrafen.suzukiconnect_generation_2.repository.parking.viewallscreen.FavParkingRepository;
import com.dalrafen.suzukiconnect_generation_2.repository.profile.ProfileRepository;
import com.dalrafen.suzukiconnect_generation_2.repository.remotecharging.gen3.ChargingRepository;
import com.dalrafen.suzukiconnect_generation_2.repository.signin.SignInRepository;
import com.dalrafen.suzukiconnect_generation_2.repository.signin.VerifyVinRepository;
import com.dalrafen.suzukiconnect_generation_2.repository.signup.SignUpRepository;
import com.dalrafen.suzukiconnect_generation_2.util.ActivityForegroundTracker;
import com.dalrafen.suzukiconnect_generation_2.util.InAppUpdate;
import com.dalrafen.suzukiconnect_generation_2.util.downloadManager.DownloadManager;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.alertnotification.alertdetails.AlertDetailsViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.geofence.creategeofence.GeofenceCreateViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.FavParkingViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.profile.ProfileViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3.ScheduleChargingViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.SignInViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.VerifyVinViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signup.WelcomeViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

// Dagger factory that builds the binding selected by switchId from two dependency providers.
public final class ServerMaintenanceSwitchingProvider implements Factory {
    /**
     * Supplies the first dependency, whose type depends on switchId: TokenRefresher,
     * SharedPrefsManager, Application or a repository. A wrong type raises ClassCastException
     * inside get().
     */
    public final Provider primaryProvider;
    /**
     * Values 0 to 9 pick a named case; any other value falls to the default branch.
     */
    public final int switchId;
    /**
     * Supplies the second dependency, often a SharedPrefsManager, used either as a constructor
     * argument or assigned to the built object after construction.
     */
    public final Provider secondaryProvider;

    public ServerMaintenanceSwitchingProvider(Provider primaryProvider, Provider secondaryProvider, int switchId) {
        super();
        this.switchId = switchId;
        this.primaryProvider = primaryProvider;
        this.secondaryProvider = secondaryProvider;
    }

    @Override
    public final Object get() {
        Provider secondary = this.secondaryProvider;
        Provider primary = this.primaryProvider;
        switch(this.switchId) {
            case 0: {
                // The API handle is attached through setHandler only after construction, so the
                // repository gets both dependencies before it leaves this method.
                ServerMaintenanceRepository repository = new ServerMaintenanceRepository(((TokenRefresher)primary.get()));
                repository.setHandler((SuzukiConnectApi)secondary.get());
                return repository;
            }
            case 1: {
                return new InAppUpdate(((SharedPrefsManager)primary.get()), ((ActivityForegroundTracker)secondary.get()));
            }
            case 2: {
                return new DownloadManager(((Application)primary.get()), ((SharedPrefsManager)secondary.get()));
            }
            case 3: {
                // Both providers must return an AlertDetailsRepository. After get(), the public
                // field holds the secondary provider's instance, whatever the constructor did with
                // the primary one.
                AlertDetailsViewModel alertDetailsViewModel = new AlertDetailsViewModel(((AlertDetailsRepository)primary.get()));
                alertDetailsViewModel.alertDetailsRepository = ((AlertDetailsRepository)secondary.get());
                return alertDetailsViewModel;
            }
            case 4: {
                // Built with no arguments, so both geofenceRepository and preferenceManager are
                // unset until the two assignments below run.
                GeofenceCreateViewModel geofenceCreateViewModel = new GeofenceCreateViewModel();
                geofenceCreateViewModel.geofenceRepository = ((GeofenceRepository)primary.get());
                geofenceCreateViewModel.preferenceManager = ((SharedPrefsManager)secondary.get());
                return geofenceCreateViewModel;
            }
            case 5: {
                // SharedPrefsManager comes from primary through the constructor, and the
                // repository from secondary through a field. The order is reversed relative to
                // cases like 6 and 8.
                FavParkingViewModel favParkingViewModel = new FavParkingViewModel(((SharedPrefsManager)primary.get()));
                favParkingViewModel.favParkingRepository = ((FavParkingRepository)secondary.get());
                return favParkingViewModel;
            }
            case 6: {
                return new ProfileViewModel(((ProfileRepository)primary.get()), ((SharedPrefsManager)secondary.get()));
            }
            case 7: {
                // Same pattern as case 5: preferences via the constructor from primary, and the
                // ChargingRepository assigned to the public field from secondary.
                ScheduleChargingViewModel chargingViewModel = new ScheduleChargingViewModel(((SharedPrefsManager)primary.get()));
                chargingViewModel.repository = ((ChargingRepository)secondary.get());
                return chargingViewModel;
            }
            case 8: {
                return new SignInViewModel(((SignInRepository)primary.get()), ((SharedPrefsManager)secondary.get()));
            }
            case 9: {
                return new VerifyVinViewModel(((VerifyVinRepository)primary.get()), ((SharedPrefsManager)secondary.get()));
            }
            // Handles every id not listed, e.g. 10 or -1 both produce a WelcomeViewModel from a
            // SignUpRepository and a SharedPrefsManager.
            default: {
                return new WelcomeViewModel(((SignUpRepository)primary.get()), ((SharedPrefsManager)secondary.get()));
            }
        }
    }
}
