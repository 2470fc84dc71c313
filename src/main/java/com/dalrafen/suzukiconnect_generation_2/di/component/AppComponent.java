/*
 * Builds the app's dependency graph by hand with Dagger's provider helpers. The constructor
 * creates Provider objects in dependency order. Shared services such as keys, preferences, the
 * data manager, the Firebase token manager and WorkManager setup are cached with DoubleCheck, and
 * Retrofit and the API with SingleCheck. It then gathers 39 view model providers into one map
 * behind a single ViewModelFactory. inject hands the application a dispatching injector keyed by
 * eleven Android classes, whose factory providers hold this component. The create methods build
 * fresh repositories around a new TokenRefresher on each call.
 */
package com.dalrafen.suzukiconnect_generation_2.di.component;

import android.app.Application;
import android.content.SharedPreferences;

import com.dalrafen.suzukiconnect_generation_2.api.TokenInterceptor;
import com.dalrafen.suzukiconnect_generation_2.di.NetworkModule;
import com.dalrafen.suzukiconnect_generation_2.api.ApiServiceHolder;
import com.dalrafen.suzukiconnect_generation_2.api.DaggerProviderFactory;
import com.dalrafen.suzukiconnect_generation_2.api.HttpClientOrLoginViewModelFactory;
import com.dalrafen.suzukiconnect_generation_2.api.Keys;
import com.dalrafen.suzukiconnect_generation_2.api.ProviderFactory;
import com.dalrafen.suzukiconnect_generation_2.api.SuzukiConnectApi;
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher;
import com.dalrafen.suzukiconnect_generation_2.datamanager.DataManagerModule;
import com.dalrafen.suzukiconnect_generation_2.datamanager.SharedPrefsManager;
import com.dalrafen.suzukiconnect_generation_2.di.ProvidersFactory;
import com.dalrafen.suzukiconnect_generation_2.di.ViewModelFactory;
import com.dalrafen.suzukiconnect_generation_2.firebase.DelegatingWorkerFactory;
import com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseSwitchingProvider;
import com.dalrafen.suzukiconnect_generation_2.firebase.FirebaseTokenManager;
import com.dalrafen.suzukiconnect_generation_2.firebase.TokenServiceFactory;
import com.dalrafen.suzukiconnect_generation_2.repository.dashboard.DashBoardRepository;
import com.dalrafen.suzukiconnect_generation_2.repository.firebase.RepositorySwitchingProvider;
import com.dalrafen.suzukiconnect_generation_2.repository.servermaintenance.ServerMaintenanceSwitchingProvider;
import com.dalrafen.suzukiconnect_generation_2.repository.signin.LoginRepository;
import com.dalrafen.suzukiconnect_generation_2.repository.signup.SignUpRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.SearchVehicleLocationFragmentViewModel;
import com.dalrafen.suzukiconnect_generation_2.util.ActivityForegroundTracker;
import com.dalrafen.suzukiconnect_generation_2.util.InAppUpdate;
import com.dalrafen.suzukiconnect_generation_2.util.downloadManager.SuzukiConnectDownloadManager;
import com.dalrafen.suzukiconnect_generation_2.util.internet_connectivity.NetworkStatusSource;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.ServerMaintenanceViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.alertnotification.alert.AlertNotificationViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.alertnotification.alertdetails.AlertDetailsViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.alertnotification.alertdetails.PlaceholderViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardFragmentViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.igOff.RemoteOperationPresenter;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.igOn.DynamicImageViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.verifympin.VerifyMPinViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.driverinsight.DriverInsightViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.drivingevaluation.DrivingAnalysisViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.geofence.creategeofence.GeofenceCreateViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.geofence.viewgeofence.ViewGeofenceViewModel;
import com.dalrafen.suzukiconnect_generation_2.repository.locationtracking.svt_tracking.SVTRepository;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.locationtracking.tracking.VehicleTrackingViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.FavParkingViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.bookingwindow.BookingWindowViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.parking.mapscreen.ParkingMapPlottingViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.profile.ProfileViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.profile_details.ProfileDetailsViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.remotecharging.gen3.ScheduleChargingViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.contactus.ContactUsViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.feedback.FeedbackViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.remoteimmobilizer.RemoteImmobilizerViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.LoginViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.SignInViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signin.VerifyVinViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signup.SetPasswordViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signup.ValidateOtpViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.signup.WelcomeViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.splash.SplashViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.triphistory.TripsHistoryViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripoverview.TripOverviewViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripplanning.RoutePlanningViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripplanning.StationMarkerViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripplanning.TripPlanningViewModelGen3;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripplanning.addstop.AddStopViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.tripsmain.TripsMainViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.vehiclehealth.VehicleHealthViewModel;

import com.dalrafen.suzukiconnect_generation_2.fcm.SConnectFirebaseService;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.SConnectApplication;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.crop.CropImageActivity;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.image_download.ImageDownloadService;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.servermaintenance.ServerMaintenanceDialogFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.SignInActivity;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.SignUpActivity;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.splash.ui.SplashActivity;
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.ui.ImagePickerActivity;
import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.yalantis.ucrop.UCropActivity;
import dagger.internal.DoubleCheck;
import dagger.internal.Factory;
import dagger.internal.InstanceFactory;
import dagger.internal.SingleCheck;
import javax.inject.Provider;
import retrofit2.Retrofit;

/**
 * Every provider is a public field so that subcomponents and injectors can read them straight from
 * the component. This class assigns them only in its constructor, so they are all set once that
 * constructor returns.
 */
public final class AppComponent {
  public final AppComponent component = this;

  public final Application application;

  /**
   * Each of the eleven factory providers below is built with this component and put into the
   * injector map in inject, keyed by the Android class it serves.
   */
  public DashBoardSubcomponentFactoryProvider dashBoardSubcomponentFactoryProvider;

  public SignUpActivitySubcomponentFactoryProvider signUpActivitySubcomponentFactoryProvider;

  public SignInActivityInjectorFactoryProvider signInActivityInjectorFactoryProvider;

  public SplashActivityInjectorFactoryProvider splashActivityInjectorFactoryProvider;

  public CropImageInjectorFactoryProvider cropImageInjectorFactoryProvider;

  public ImagePickerInjectorFactoryProvider imagePickerInjectorFactoryProvider;

  public PlayCoreDialogSubcomponentFactoryProvider playCoreDialogSubcomponentFactoryProvider;

  public UCropActivitySubcomponentFactoryProvider uCropActivitySubcomponentFactoryProvider;

  public FirebaseServiceInjectorFactoryProvider firebaseServiceInjectorFactoryProvider;

  public DashboardImageDownloadFactoryProvider dashboardImageDownloadFactoryProvider;

  public ServerMaintenanceInjectorFactoryProvider serverMaintenanceInjectorFactoryProvider;

  // The eleven providers above under the names the activity subcomponents read them by
  public Provider<Object> dashBoardActivityInjectorProvider, dashBoardActivityFactoryProvider;
  public Provider<Object> signUpActivityInjectorProvider, signUpActivityFactoryProvider;
  public Provider<Object> signInActivityInjectorProvider, signInActivityFactoryProvider;
  public Provider<Object> splashActivityInjectorProvider, splashActivityFactoryProvider;
  public Provider<Object> cropImageActivityInjectorProvider, cropImageActivityFactoryProvider;
  public Provider<Object> imagePickerActivityInjectorProvider, imagePickerActivityFactoryProvider;
  public Provider<Object> playCoreDialogInjectorProvider, playCoreDialogWrapperActivityFactoryProvider;
  public Provider<Object> uCropActivityInjectorProvider, uCropActivityFactoryProvider;
  public Provider<Object> firebaseServiceInjectorProvider, firebaseServiceFactoryProvider;
  public Provider<Object> imageDownloadInjectorProvider, imageDownloadServiceFactoryProvider;
  public Provider<Object> serverMaintenanceInjectorProvider, serverMaintenanceDialogFragmentFactoryProvider;

  /**
   * Lets the Application be passed wherever a Provider is expected; InstanceFactory returns the
   * same object on every get.
   */
  public Factory<Application> applicationFactory;

  public Provider<Keys> keysProvider;

  // Providers above under the other names the injectors read them by
  public Provider<Keys> provideKeysProvider;
  public Provider<SharedPrefsManager> provideDataManagerProvider;
  public Provider<FirebaseTokenManager> firebaseHelperProvider, provideFirebaseHelperProvider;

  /**
   * The constructor wraps these service providers in DoubleCheck, so each get on one component
   * returns the same instance, created on first use under a lock.
   */
  public Provider<SharedPreferences> sharedPreferencesProvider;

  public Provider<SharedPrefsManager> dataManagerProvider;

  public Provider<TokenInterceptor> tokenInterceptorProvider;

  public Provider<ApiServiceHolder> apiServiceHolderProvider;

  /**
   * SingleCheck caches the first result without locking, so two threads racing on the first get
   * may each build a Retrofit before one value is kept.
   */
  public Provider<Retrofit> retrofitProvider;

  public Provider<SuzukiConnectApi> suzukiConnectApiProvider;

  /**
   * This is not wrapped in a cache here, and it is passed to the repository providers below.
   */
  public ApiServiceProvider apiServiceProvider;

  public RepositorySwitchingProvider firebaseTokenRepositoryProvider;

  public Provider<NetworkStatusSource> connectivityProvider;

  public Provider<FirebaseTokenManager> firebaseTokenManagerProvider;

  public Provider<DelegatingWorkerFactory> workerFactoryProvider;

  public Provider<androidx.work.Configuration> workerConfigurationProvider;

  public Provider<ActivityForegroundTracker> activityForegroundTrackerProvider;

  public Provider<InAppUpdate> inAppUpdateProvider;

  public Provider<SuzukiConnectDownloadManager> downloadManagerProvider;

  /**
   * The view model providers from here down go into the map built at the end of the constructor.
   * Of these, only vehicleHealthViewModelProvider is wrapped in DoubleCheck.
   */
  public ApiServiceProvider dashBoardViewModelProvider;

  public ServerMaintenanceSwitchingProvider welcomeViewModelProvider;

  public HttpClientOrLoginViewModelFactory loginViewModelProvider;

  public ServerMaintenanceSwitchingProvider signInViewModelProvider;

  public ServerMaintenanceSwitchingProvider verifyVinViewModelProvider;

  public Provider<ValidateOtpViewModel> validateOtpViewModelProvider;

  public Provider<SetPasswordViewModel> setPasswordViewModelProvider;

  public ServerMaintenanceSwitchingProvider profileViewModelProvider;

  public ApiServiceProvider profileDetailsViewModelProvider;

  public ProviderFactory dashBoardFragmentViewModelProvider;

  public TokenServiceFactory remoteOperationPresenterProvider;

  public DaggerProviderFactory verifyMPinViewModelProvider;

  public ProvidersFactory dynamicImageViewModelProvider;

  public ApiServiceProvider alertNotificationViewModelProvider;

  public ServerMaintenanceSwitchingProvider alertDetailsViewModelProvider;

  public Provider<VehicleTrackingViewModel> vehicleTrackingViewModelProvider;

  public RepositorySwitchingProvider searchVehicleLocationViewModelProvider;

  public ApiServiceProvider viewGeofenceViewModelProvider;

  public ServerMaintenanceSwitchingProvider geofenceCreateViewModelProvider;

  public DaggerProviderFactory tripsMainViewModelProvider;

  public FirebaseSwitchingProvider tripsHistoryViewModelProvider;

  public FirebaseSwitchingProvider drivingAnalysisViewModelProvider;

  public DaggerProviderFactory tripOverviewViewModelProvider;

  public RepositorySwitchingProvider driverInsightViewModelProvider;

  public FirebaseSwitchingProvider feedbackViewModelProvider;

  public RepositorySwitchingProvider contactUsViewModelProvider;

  public ProvidersFactory serverMaintenanceViewModelProvider;

  public Provider<VehicleHealthViewModel> vehicleHealthViewModelProvider;

  public RepositorySwitchingProvider remoteImmobilizerViewModelProvider;

  public RepositorySwitchingProvider parkingMapPlottingViewModelProvider;

  public RepositorySwitchingProvider bookingWindowViewModelProvider;

  public ServerMaintenanceSwitchingProvider favParkingViewModelProvider;

  public ServerMaintenanceSwitchingProvider scheduleChargingViewModelProvider;

  public FirebaseSwitchingProvider tripPlanningViewModelGen3Provider;

  /**
   * This one factory serves every view model class in the map. Being DoubleCheck-wrapped, each get
   * on this component returns the same factory.
   */
  public Provider<ViewModelFactory> viewModelFactoryProvider;

  /**
   * The raw Provider casts are what the suppressed warnings refer to. Each provider is built from
   * ones already assigned, and a field stays null until its line runs. Moving a line above a
   * provider it takes would pass null into that factory.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public AppComponent(NetworkModule networkModule, DataManagerModule dataManagerModule,
      Keys keys, Application application) {
    this.application = application;
    // These providers receive this component while its later fields are still null, so their
    // constructors must not read them. Calls to get made after the constructor returns see every
    // field set.
    this.dashBoardSubcomponentFactoryProvider = new DashBoardSubcomponentFactoryProvider(this);
    this.signUpActivitySubcomponentFactoryProvider = new SignUpActivitySubcomponentFactoryProvider(this);
    this.signInActivityInjectorFactoryProvider = new SignInActivityInjectorFactoryProvider(this);
    this.splashActivityInjectorFactoryProvider = new SplashActivityInjectorFactoryProvider(this);
    this.cropImageInjectorFactoryProvider = new CropImageInjectorFactoryProvider(this);
    this.imagePickerInjectorFactoryProvider = new ImagePickerInjectorFactoryProvider(this);
    this.playCoreDialogSubcomponentFactoryProvider = new PlayCoreDialogSubcomponentFactoryProvider(this);
    this.uCropActivitySubcomponentFactoryProvider = new UCropActivitySubcomponentFactoryProvider(this);
    this.firebaseServiceInjectorFactoryProvider = new FirebaseServiceInjectorFactoryProvider(this);
    this.dashboardImageDownloadFactoryProvider = new DashboardImageDownloadFactoryProvider(this);
    this.serverMaintenanceInjectorFactoryProvider = new ServerMaintenanceInjectorFactoryProvider(this);
    // The right-hand assignment runs first, so both names refer to the same provider object; the
    // same holds for each line down to 267.
    dashBoardActivityInjectorProvider = dashBoardActivityFactoryProvider = dashBoardSubcomponentFactoryProvider;
    signUpActivityInjectorProvider = signUpActivityFactoryProvider = signUpActivitySubcomponentFactoryProvider;
    signInActivityInjectorProvider = signInActivityFactoryProvider = signInActivityInjectorFactoryProvider;
    splashActivityInjectorProvider = splashActivityFactoryProvider = splashActivityInjectorFactoryProvider;
    cropImageActivityInjectorProvider = cropImageActivityFactoryProvider = cropImageInjectorFactoryProvider;
    imagePickerActivityInjectorProvider = imagePickerActivityFactoryProvider = imagePickerInjectorFactoryProvider;
    playCoreDialogInjectorProvider = playCoreDialogWrapperActivityFactoryProvider = playCoreDialogSubcomponentFactoryProvider;
    uCropActivityInjectorProvider = uCropActivityFactoryProvider = uCropActivitySubcomponentFactoryProvider;
    firebaseServiceInjectorProvider = firebaseServiceFactoryProvider = firebaseServiceInjectorFactoryProvider;
    imageDownloadInjectorProvider = imageDownloadServiceFactoryProvider = dashboardImageDownloadFactoryProvider;
    serverMaintenanceInjectorProvider = serverMaintenanceDialogFragmentFactoryProvider = serverMaintenanceInjectorFactoryProvider;
    this.applicationFactory = InstanceFactory.create(application);
    // Wraps the passed Keys so each get on this component returns one shared object.
    this.keysProvider = DoubleCheck.provider((Provider) new ProvidersFactory(keys, 9));
    // Shared preferences come from the data manager module together with the application and keys.
    // DoubleCheck keeps the first result, and the data manager on the next line is built on top of
    // it.
    this.sharedPreferencesProvider = DoubleCheck.provider((Provider) new ProviderFactory(dataManagerModule, applicationFactory, keysProvider, 1));
    this.dataManagerProvider = DoubleCheck.provider((Provider) new DaggerProviderFactory(sharedPreferencesProvider, 1));

    // The token interceptor depends only on the cached data manager, so it reads the same
    // preferences the rest of the app uses.
    this.tokenInterceptorProvider = DoubleCheck.provider((Provider) new DaggerProviderFactory(dataManagerProvider, 0));

    this.apiServiceHolderProvider = DoubleCheck.provider((Provider) new DaggerProviderFactory(networkModule, 16));

    // Kept in a local, so it is reachable only through the Retrofit factory below. It takes the
    // same cached interceptor, holder, data manager and keys as every other user of those
    // providers.
    HttpClientOrLoginViewModelFactory httpClientFactory = new HttpClientOrLoginViewModelFactory(networkModule, tokenInterceptorProvider, apiServiceHolderProvider,
        dataManagerProvider, keysProvider);

    this.retrofitProvider = SingleCheck
        .provider((Provider) new ProviderFactory(networkModule, httpClientFactory, keysProvider, 0));

    // The holder passed here is DoubleCheck-cached, so it is the same object the HTTP client
    // factory above received.
    this.suzukiConnectApiProvider = SingleCheck
        .provider((Provider) new TokenServiceFactory(networkModule, retrofitProvider, apiServiceHolderProvider));

    this.apiServiceProvider = new ApiServiceProvider(suzukiConnectApiProvider, keysProvider, 0);

    // This provider takes the uncached API service provider above together with the data manager.
    // Its only use is the Firebase token manager on the next statement.
    this.firebaseTokenRepositoryProvider = new RepositorySwitchingProvider(apiServiceProvider, dataManagerProvider, 0);

    this.connectivityProvider = DoubleCheck.provider((Provider) new DaggerProviderFactory(applicationFactory, 12));

    // Token manager and connectivity are cached, so the worker factory, login view model,
    // injectors and ContactUsSubcomponent all share one token manager.
    this.firebaseTokenManagerProvider = DoubleCheck
        .provider((Provider) new TokenServiceFactory(firebaseTokenRepositoryProvider, applicationFactory, connectivityProvider, 0));

    this.workerFactoryProvider = DoubleCheck.provider(new FirebaseSwitchingProvider(firebaseTokenManagerProvider, 0));
    provideKeysProvider = keysProvider;
    provideDataManagerProvider = dataManagerProvider;
    firebaseHelperProvider = provideFirebaseHelperProvider = firebaseTokenManagerProvider;

    // Read once in inject and stored on the application. DoubleCheck makes later gets return the
    // same configuration.
    this.workerConfigurationProvider = DoubleCheck.provider((Provider) new DaggerProviderFactory(workerFactoryProvider, 2));

    this.activityForegroundTrackerProvider = DoubleCheck.provider((Provider) new DaggerProviderFactory(applicationFactory, 11));

    this.inAppUpdateProvider = DoubleCheck
        .provider(new ServerMaintenanceSwitchingProvider(dataManagerProvider, activityForegroundTrackerProvider, 1));

    // The cached download manager is shared by the dashboard fragment view model, the remote
    // operation presenter and the dynamic image view model.
    this.downloadManagerProvider = DoubleCheck
        .provider(new ServerMaintenanceSwitchingProvider(applicationFactory, dataManagerProvider, 2));

    // This local repository provider feeds exactly four bindings: the dashboard view model,
    // dashboard fragment view model, remote operation presenter and MPIN view model.
    ApiServiceProvider dashboardRepositoryProvider = new ApiServiceProvider(apiServiceProvider, suzukiConnectApiProvider, 1);

    this.dashBoardViewModelProvider = new ApiServiceProvider(dashboardRepositoryProvider, dataManagerProvider, 4);

    // Used by the welcome, OTP and set-password view model providers; the login repository below
    // is also used by the login and OTP providers.
    ApiServiceProvider signUpRepositoryProvider = new ApiServiceProvider(apiServiceProvider, keysProvider, 2);

    this.welcomeViewModelProvider = new ServerMaintenanceSwitchingProvider(signUpRepositoryProvider, dataManagerProvider, 10);

    RepositorySwitchingProvider loginRepositoryProvider = new RepositorySwitchingProvider(apiServiceProvider, keysProvider, 1);

    // Same class as httpClientFactory above, here built from the login repository, data manager,
    // token manager, keys and application.
    this.loginViewModelProvider = new HttpClientOrLoginViewModelFactory(loginRepositoryProvider, dataManagerProvider,
        firebaseTokenManagerProvider, keysProvider, applicationFactory);

    // The repository provider is created inline, so it is used only by this binding.
    this.signInViewModelProvider = new ServerMaintenanceSwitchingProvider(new FirebaseSwitchingProvider(apiServiceProvider, 6),
        dataManagerProvider, 8);

    this.verifyVinViewModelProvider = new ServerMaintenanceSwitchingProvider(new DaggerProviderFactory(apiServiceProvider, 9),
        dataManagerProvider, 9);

    // Each get builds a new view model. It calls get on both repository providers and on the
    // cached data manager and keys. The casts throw ClassCastException if a repository provider
    // returns another type.
    this.validateOtpViewModelProvider = () -> new ValidateOtpViewModel((SignUpRepository) signUpRepositoryProvider.get(),
        (LoginRepository) loginRepositoryProvider.get(), dataManagerProvider.get(), keysProvider.get());

    // It uses the same sign-up repository provider as the welcome and OTP bindings, plus the
    // cached data manager and keys.
    this.setPasswordViewModelProvider = () -> new SetPasswordViewModel((SignUpRepository) signUpRepositoryProvider.get(), dataManagerProvider.get(), keysProvider.get());

    // One repository provider is shared by the profile and profile-details view model bindings.
    FirebaseSwitchingProvider profileRepositoryProvider = new FirebaseSwitchingProvider(apiServiceProvider, 5);

    this.profileViewModelProvider = new ServerMaintenanceSwitchingProvider(profileRepositoryProvider, dataManagerProvider, 6);

    // ApiServiceProvider takes the repository first here and at 312, but the data manager first at
    // 374. Each call keeps its own argument order.
    this.profileDetailsViewModelProvider = new ApiServiceProvider(profileRepositoryProvider, dataManagerProvider, 6);

    // This is built from the cached download manager, the shared dashboard repository provider and
    // the data manager.
    this.dashBoardFragmentViewModelProvider = new ProviderFactory(downloadManagerProvider, dashboardRepositoryProvider, dataManagerProvider);

    this.remoteOperationPresenterProvider = new TokenServiceFactory(downloadManagerProvider, dataManagerProvider,
        dashboardRepositoryProvider, 1);

    this.verifyMPinViewModelProvider = new DaggerProviderFactory(dashboardRepositoryProvider, 13);

    // Needs only the cached download manager.
    this.dynamicImageViewModelProvider = new ProvidersFactory(downloadManagerProvider, 8);

    // The repository provider nested here is used by no other binding.
    this.alertNotificationViewModelProvider = new ApiServiceProvider(new FirebaseSwitchingProvider(apiServiceProvider, 1),
        dataManagerProvider, 3);

    // The same repository provider is passed for both arguments
    ProvidersFactory alertDetailsRepositoryProvider = new ProvidersFactory(apiServiceProvider, 1);

    this.alertDetailsViewModelProvider = new ServerMaintenanceSwitchingProvider(alertDetailsRepositoryProvider,
            alertDetailsRepositoryProvider,
            3);

    // Used only by the lambda below.
    ProvidersFactory svtRepositoryProvider = new ProvidersFactory(apiServiceProvider, 2);
    // The repository is assigned to a field after the constructor returns, so the
    // VehicleTrackingViewModel constructor runs before svtTrackingRepository is set. Each get
    // builds a new view model.
    this.vehicleTrackingViewModelProvider = () -> {
      VehicleTrackingViewModel viewModel = new VehicleTrackingViewModel(dataManagerProvider.get());
      viewModel.svtTrackingRepository = (SVTRepository) svtRepositoryProvider.get();
      return viewModel;
    };

    // The repository provider is built inline and used only here, beside the cached data manager.
    this.searchVehicleLocationViewModelProvider = new RepositorySwitchingProvider(new DaggerProviderFactory(apiServiceProvider, 5),
        dataManagerProvider,
            2);

    // Shared by the view-geofence and create-geofence view model bindings.
    FirebaseSwitchingProvider geofenceRepositoryProvider = new FirebaseSwitchingProvider(apiServiceProvider, 3);

    this.viewGeofenceViewModelProvider = new ApiServiceProvider(dataManagerProvider, geofenceRepositoryProvider, 5);

    this.geofenceCreateViewModelProvider = new ServerMaintenanceSwitchingProvider(geofenceRepositoryProvider,
        dataManagerProvider, 4);

    // Takes only the cached data manager.
    this.tripsMainViewModelProvider = new DaggerProviderFactory(dataManagerProvider, 15);

    this.tripsHistoryViewModelProvider = new FirebaseSwitchingProvider(new ProvidersFactory(apiServiceProvider, 6), 10);

    this.drivingAnalysisViewModelProvider = new FirebaseSwitchingProvider(new FirebaseSwitchingProvider(apiServiceProvider, 2), 8);

    // The inner provider builds the repository from the API service provider, and the outer one
    // wraps it for the trip overview view model.
    this.tripOverviewViewModelProvider = new DaggerProviderFactory(new DaggerProviderFactory(apiServiceProvider, 10), 14);

    this.driverInsightViewModelProvider = new RepositorySwitchingProvider(dataManagerProvider, new DaggerProviderFactory(apiServiceProvider, 4), 3);

    this.feedbackViewModelProvider = new FirebaseSwitchingProvider(new ProvidersFactory(apiServiceProvider, 5), 9);

    this.contactUsViewModelProvider = new RepositorySwitchingProvider(new DaggerProviderFactory(apiServiceProvider, 3), dataManagerProvider, 6);

    // The inner provider takes the API service provider together with the SingleCheck-cached API
    // itself.
    this.serverMaintenanceViewModelProvider = new ProvidersFactory(
        new ServerMaintenanceSwitchingProvider(apiServiceProvider, suzukiConnectApiProvider, 0), 7);

    // Because of DoubleCheck, every lookup through the view model factory on this component
    // returns the same VehicleHealthViewModel instance.
    this.vehicleHealthViewModelProvider = DoubleCheck.provider(new FirebaseSwitchingProvider(new FirebaseSwitchingProvider(apiServiceProvider, 7), 12));

    this.remoteImmobilizerViewModelProvider = new RepositorySwitchingProvider(new DaggerProviderFactory(apiServiceProvider, 8), dataManagerProvider, 7);

    // Here the data manager comes before the repository provider, while at 398 the same class
    // takes the repository first.
    this.parkingMapPlottingViewModelProvider = new RepositorySwitchingProvider(dataManagerProvider, new ProvidersFactory(apiServiceProvider, 3), 5);

    this.bookingWindowViewModelProvider = new RepositorySwitchingProvider(dataManagerProvider,
        new FirebaseSwitchingProvider(apiServiceProvider, 4), 4);

    this.favParkingViewModelProvider = new ServerMaintenanceSwitchingProvider(dataManagerProvider,
        new DaggerProviderFactory(apiServiceProvider, 7), 5);

    this.scheduleChargingViewModelProvider = new ServerMaintenanceSwitchingProvider(dataManagerProvider, new ProvidersFactory(apiServiceProvider, 4), 7);

    this.tripPlanningViewModelGen3Provider = new FirebaseSwitchingProvider(new DaggerProviderFactory(apiServiceProvider, 6), 11);

    // The 39 passed here matches the 39 put calls below, one per view model class. Adding or
    // removing a view model means adding or removing its put line.
    dagger.internal.MapProviderFactory.Builder mapBuilder = dagger.internal.MapProviderFactory.builder(39);
    // The view models that take no dependencies are built directly by their constructors.
    mapBuilder.put(SplashViewModel.class, (Provider<SplashViewModel>) SplashViewModel::new);
    mapBuilder.put(DashBoardViewModel.class, dashBoardViewModelProvider);
    mapBuilder.put(WelcomeViewModel.class, welcomeViewModelProvider);
    mapBuilder.put(LoginViewModel.class, loginViewModelProvider);
    mapBuilder.put(SignInViewModel.class, signInViewModelProvider);
    mapBuilder.put(VerifyVinViewModel.class, verifyVinViewModelProvider);
    mapBuilder.put(ValidateOtpViewModel.class, validateOtpViewModelProvider);
    mapBuilder.put(SetPasswordViewModel.class, setPasswordViewModelProvider);
    mapBuilder.put(ProfileViewModel.class, profileViewModelProvider);
    mapBuilder.put(ProfileDetailsViewModel.class, profileDetailsViewModelProvider);
    mapBuilder.put(DashBoardFragmentViewModel.class, dashBoardFragmentViewModelProvider);
    mapBuilder.put(RemoteOperationPresenter.class, remoteOperationPresenterProvider);
    mapBuilder.put(VerifyMPinViewModel.class, verifyMPinViewModelProvider);
    mapBuilder.put(DynamicImageViewModel.class, dynamicImageViewModelProvider);
    mapBuilder.put(AlertNotificationViewModel.class, alertNotificationViewModelProvider);
    mapBuilder.put(AlertDetailsViewModel.class, alertDetailsViewModelProvider);
    mapBuilder.put(VehicleTrackingViewModel.class, vehicleTrackingViewModelProvider);
    mapBuilder.put(SearchVehicleLocationFragmentViewModel.class, searchVehicleLocationViewModelProvider);
    mapBuilder.put(ViewGeofenceViewModel.class, viewGeofenceViewModelProvider);
    mapBuilder.put(GeofenceCreateViewModel.class, geofenceCreateViewModelProvider);
    mapBuilder.put(TripsMainViewModel.class, tripsMainViewModelProvider);
    mapBuilder.put(TripsHistoryViewModel.class, tripsHistoryViewModelProvider);
    mapBuilder.put(DrivingAnalysisViewModel.class, drivingAnalysisViewModelProvider);
    mapBuilder.put(TripOverviewViewModel.class, tripOverviewViewModelProvider);
    mapBuilder.put(DriverInsightViewModel.class, driverInsightViewModelProvider);
    mapBuilder.put(RoutePlanningViewModel.class, (Provider<RoutePlanningViewModel>) RoutePlanningViewModel::new);
    mapBuilder.put(AddStopViewModel.class, (Provider<AddStopViewModel>) AddStopViewModel::new);
    mapBuilder.put(StationMarkerViewModel.class, (Provider<StationMarkerViewModel>) StationMarkerViewModel::new);
    mapBuilder.put(FeedbackViewModel.class, feedbackViewModelProvider);
    mapBuilder.put(ContactUsViewModel.class, contactUsViewModelProvider);
    mapBuilder.put(ServerMaintenanceViewModel.class, serverMaintenanceViewModelProvider);
    mapBuilder.put(VehicleHealthViewModel.class, vehicleHealthViewModelProvider);
    mapBuilder.put(RemoteImmobilizerViewModel.class, remoteImmobilizerViewModelProvider);
    mapBuilder.put(ParkingMapPlottingViewModel.class, parkingMapPlottingViewModelProvider);
    mapBuilder.put(BookingWindowViewModel.class, bookingWindowViewModelProvider);
    mapBuilder.put(FavParkingViewModel.class, favParkingViewModelProvider);
    mapBuilder.put(ScheduleChargingViewModel.class, scheduleChargingViewModelProvider);
    mapBuilder.put(PlaceholderViewModel.class, (Provider<PlaceholderViewModel>) PlaceholderViewModel::new);
    mapBuilder.put(TripPlanningViewModelGen3.class, tripPlanningViewModelGen3Provider);
    // The built map holds providers, not view models, so a view model is created only when the
    // factory calls its provider's get.
    dagger.internal.MapProviderFactory viewModelMap = mapBuilder.build();
    // The single ViewModelFactory receives the whole map. DoubleCheck keeps one factory for this
    // component.
    this.viewModelFactoryProvider = DoubleCheck.provider((Provider) new ProvidersFactory(viewModelMap, 0));
  }

  /**
   * Fills the Application: the injector of its activities, services and dialogs, WorkManager's
   * configuration and the keys.
   */
  @SuppressWarnings({"unchecked", "rawtypes"})
  public void inject(SConnectApplication application) {
    // Eleven entries, one per Android type. dagger.android looks injectors up by the instance's
    // exact class, so a subclass of a listed class finds no entry.
    dagger.internal.MapBuilder builder = dagger.internal.MapBuilder.newMapBuilder(11);
    builder.put(DashBoardActivity.class, dashBoardActivityInjectorProvider);
    builder.put(SignUpActivity.class, signUpActivityInjectorProvider);
    builder.put(SignInActivity.class, signInActivityInjectorProvider);
    builder.put(SplashActivity.class, splashActivityInjectorProvider);
    builder.put(CropImageActivity.class, cropImageActivityInjectorProvider);
    builder.put(ImagePickerActivity.class, imagePickerActivityInjectorProvider);
    builder.put(PlayCoreDialogWrapperActivity.class, playCoreDialogInjectorProvider);
    builder.put(UCropActivity.class, uCropActivityInjectorProvider);
    builder.put(SConnectFirebaseService.class, firebaseServiceInjectorProvider);
    builder.put(ImageDownloadService.class, imageDownloadInjectorProvider);
    builder.put(ServerMaintenanceDialogFragment.class, serverMaintenanceInjectorProvider);
    // The second map, for string-keyed factories, is empty. Injecting an instance whose class is
    // absent from the first map makes the dispatching injector throw IllegalArgumentException.
    application.dispatchingAndroidInjector = dagger.android.DispatchingAndroidInjector_Factory.newInstance(builder.build(), java.util.Collections.emptyMap());
    // The first get builds the WorkManager configuration from the cached worker factory. The
    // application then keeps it in a field.
    application.workerConfiguration = workerConfigurationProvider.get();
    application.keys = keysProvider.get();
  }

  /**
   * Builds a ValidateOtpViewModel with fresh sign-up and login repositories on each call, but
   * with the shared data manager and Keys.
   */
  public static ValidateOtpViewModel newValidateOtpViewModel(AppComponent appComponent) {
    return new ValidateOtpViewModel(appComponent.createSignupRepository(), appComponent.createLoginRepository(), appComponent.dataManagerProvider.get(), appComponent.keysProvider.get());
  }

  /**
   * Each call returns a new repository over a new TokenRefresher. Only the SuzukiConnectApi and
   * Keys inside it are shared.
   */
  public final SignUpRepository createSignupRepository() {
    return new SignUpRepository(createApiService(), keysProvider.get());
  }

  /**
   * A new TokenRefresher on every call, wrapping the SingleCheck-cached API and the cached Keys.
   */
  public final TokenRefresher createApiService() {
    return new TokenRefresher(suzukiConnectApiProvider.get(), keysProvider.get());
  }

  /**
   * Only the capital U differs from createSignupRepository; both return a fresh repository on each
   * call.
   */
  public final SignUpRepository createSignUpRepository() {
    return createSignupRepository();
  }

  /**
   * Despite the get prefix, this returns a new TokenRefresher on each call, as does getEndPoints
   * below.
   */
  public final TokenRefresher getApiService() {
    return createApiService();
  }

  public final TokenRefresher getEndPoints() {
    return createApiService();
  }

  /**
   * A new LoginRepository on each call, over a fresh TokenRefresher and the shared Keys.
   */
  public final LoginRepository createLoginRepository() {
    return new LoginRepository(createApiService(), keysProvider.get());
  }

  /**
   * The constructor gets a fresh TokenRefresher. The raw cached API is assigned to apiService only
   * afterwards, so the constructor body runs before that assignment.
   */
  public final DashBoardRepository createDashboardRepository() {
    DashBoardRepository instance = new DashBoardRepository(createApiService());
    instance.apiService = suzukiConnectApiProvider.get();
    return instance;
  }
}
