/*
 * Builds one object per get() call, picked by the switchId fixed at construction, and feeds it the
 * single dependency taken from provider. Cases 0 to 7 build a worker factory or a repository from
 * a token manager or refresher. Case 8 onward builds view models from a repository. The object the
 * provider returns must match the cast in the chosen case, or get() throws ClassCastException.
 */
package com.dalrafen.suzukiconnect_generation_2.firebase;

import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher;
import com.dalrafen.suzukiconnect_generation_2.repository.alertnotification.alert.AlertNotificationRepository;
import com.dalrafen.suzukiconnect_generation_2.repository.drivingevaluation.DrivingAnalysisRepository;
import com.dalrafen.suzukiconnect_generation_2.repository.locationtracking.geofence.GeofenceRepository;
import com.dalrafen.suzukiconnect_generation_2.repository.parking.bookingwindow.BookingWindowRepository;
import com.dalrafen.suzukiconnect_generation_2.repository.profile.ProfileRepository;
import com.dalrafen.suzukiconnect_generation_2.repository.settings.feedback.FeedbackRepository;
import com.dalrafen.suzukiconnect_generation_2.repository.signin.SignInRepository;
import com.dalrafen.suzukiconnect_generation_2.repository.triphistory.TripHistoryRepository;
import com.dalrafen.suzukiconnect_generation_2.repository.locationtracking.trip_planning.TripPlanningRepository;
import com.dalrafen.suzukiconnect_generation_2.repository.vehiclehealth.VehicleHealthRepository;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.drivingevaluation.DrivingAnalysisViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.feedback.FeedbackViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.triphistory.TripsHistoryViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripplanning.TripPlanningViewModelGen3;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.vehiclehealth.VehicleHealthViewModel;

import dagger.internal.Factory;

import javax.inject.Provider;

// Dagger factory that builds the binding selected by switchId from a single dependency provider.
public final class FirebaseSwitchingProvider implements Factory {
    /**
     * Queried once per get() call; its result is cast to whatever type the selected case needs, so
     * a mismatch only surfaces when get() runs, not when this factory is built.
     */
    public final Provider provider;
    /**
     * Values 0 to 11 pick a named case; every other value, negatives included, falls through to
     * the default branch.
     */
    public final int switchId;

    public FirebaseSwitchingProvider(Provider provider, int switchId) {
        super();
        this.switchId = switchId;
        this.provider = provider;
    }

    /**
     * Every call constructs a new object in this method itself; no instance is cached between
     * calls.
     */
    @Override
    public final Object get() {
        int switchId = this.switchId;
        Provider provider = this.provider;
        switch(switchId) {
            case 0: {
                return new DelegatingWorkerFactory(((FirebaseTokenManager)provider.get()));
            }
            case 1: {
                return new AlertNotificationRepository(((TokenRefresher)provider.get()));
            }
            case 2: {
                return new DrivingAnalysisRepository(((TokenRefresher)provider.get()));
            }
            case 3: {
                return new GeofenceRepository(((TokenRefresher)provider.get()));
            }
            case 4: {
                return new BookingWindowRepository(((TokenRefresher)provider.get()));
            }
            case 5: {
                return new ProfileRepository(((TokenRefresher)provider.get()));
            }
            case 6: {
                return new SignInRepository(((TokenRefresher)provider.get()));
            }
            case 7: {
                return new VehicleHealthRepository(((TokenRefresher)provider.get()));
            }
            case 8: {
                return new DrivingAnalysisViewModel(((DrivingAnalysisRepository)provider.get()));
            }
            case 9: {
                return new FeedbackViewModel(((FeedbackRepository)provider.get()));
            }
            case 10: {
                // Cases 10 and 11 use a no-argument constructor and set the repository field
                // afterwards, so that field is still unset while the constructor runs.
                TripsHistoryViewModel historyViewModel = new TripsHistoryViewModel();
                historyViewModel.tripHistoryRepository = ((TripHistoryRepository)provider.get());
                return historyViewModel;
            }
            case 11: {
                TripPlanningViewModelGen3 planningViewModel = new TripPlanningViewModelGen3();
                planningViewModel.tripPlanningRepository = ((TripPlanningRepository)provider.get());
                return planningViewModel;
            }
            // Catches every id not handled above, e.g. 12 or -1 both yield a
            // VehicleHealthViewModel, which expects a VehicleHealthRepository from the provider.
            default: {
                return new VehicleHealthViewModel(((VehicleHealthRepository)provider.get()));
            }
        }
    }
}
