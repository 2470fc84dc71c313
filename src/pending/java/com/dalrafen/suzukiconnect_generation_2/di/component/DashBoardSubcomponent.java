package com.dalrafen.suzukiconnect_generation_2.di.component;

import com.google.android.play.core.common.PlayCoreDialogWrapperActivity;
import com.dalrafen.suzukiconnect_generation_2.api.TokenRefresher;
import com.dalrafen.suzukiconnect_generation_2.fcm.SConnectFirebaseService;
import com.dalrafen.suzukiconnect_generation_2.repository.dashboard.DashBoardRepository;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.customview.crop.CropImageActivity;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashboardFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOff.DashboardIGOFF;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.igOn.DashboardIgOnFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.verifymPin.VerifyMPinFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.image_download.ImageDownloadService;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.servermaintenance.ServerMaintenanceDialogFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile.ProfileFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.profile_details.ProfileDetailsFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit.EditProfileFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.profile.ui.editprofile.ui.edit.SearchAddressFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment.InviteGuestUserFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment.GuestUserFeaturesFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.inviteguestuser.ui.fragment.EditGuestUserFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.SignInActivity;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.VerifyVinFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.GuestCodeFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signin.ui.fragment.SetMPinFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.signup.ui.SignUpActivity;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.splash.ui.SplashActivity;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.emergencycontact.ui.EmergencyContactFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alert.AlertNotificationFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.AlertDetailsFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.alertdetails.WebPageFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.NearbyParentMapFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alertnotification.ui.nearbyflow.NearbyFlowFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.SettingsFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment.AccountSettingsFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment.ResetMpinFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.account.fragment.AccountDeleteFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.alert.AlertSettingsFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.feedback.ui.FeedbackFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.termsandcondition.TermsAndConditionFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.aboutus.AboutUsFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.contactus.ContactUsFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.remoteimmobilizer.ActivateImmobilizationFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.smartwatch.SmartWatchSettingsFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.settings.ui.tutorial.TutorialFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tracking.VehicleTrackingFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.viewgeofence.ViewGeofenceFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.creategeofence.ui.CreateGeofenceFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.geofence.editgeofence.ui.EditGeofenceFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.sharelocation.ui.LocationSharingFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.SearchVehicleLocationMapFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.AddStopOverFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPlanningFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.ui.TripPlanningNearbyFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.tripplan.ui.TripPlanningGenThreeFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.locationtracking.tripplanning.gen3.sections.plannedtrips.ui.PlannedTripFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.alerts.ui.AlertsFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripsmain.TripsFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripshistory.TripHistoryFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingevalutation.ui.fragment.DrivingAnalysisFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.drivingBehavior.ui.DrivingInsightFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.TripOverviewFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.EventsFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.tripoverview.ImpactFactorsFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.mergetrip.ui.MergeTripFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharetrip.ui.ShareTripFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.trips.sharelocation.ui.TripShareLocationFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.valetalert.ui.ValetAlertFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui.DemoUserFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.demouser.ui.MobileLinkCheckFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.faq.FaqFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui.VehicleHealthDetailFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.vehiclehealth.ui.VehicleHealthFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.infotainment.ui.InfotainmentSettingsFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.wallpaper.WallpaperFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen.ParkingMapFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.rating.ParkingRatingFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.BookingWindowFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.payment.ParkingPaymentFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.payment.PaymentStatusFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.receipt.BookingReceiptFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.detailscreen.ParkingDetailFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.help.ParkingHelpFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.ParkingServicesFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.bookinghistorylistscreen.AllServicesHistoryFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.favouritelistscreen.FavouriteListFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.ViewAllScreenFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.viewallbookinghistory.ViewAllBookingHistoryFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.viewallscreen.viewallfavouriteparking.ViewAllFavouriteParkingFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charginghistory.fragments.ChargingHistoryFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.charging.fragments.ChargingFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.chargenow.fragments.ChargeNowFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments.CreateOrUpdateScheduleFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remotecharging.gen3.schedulecharging.fragments.ScheduleChargingFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.common.ui.GasolineCommonClimateFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment.GasolineImmediateClimateFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments.ClimateControlScheduleFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments.GasolineScheduleFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.fragment.ImmediateAcFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.common.fragment.ClimateControlFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments.CreateUpdateClimateControlFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments.ClimateControlScheduleListFragment;
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.ui.ImagePickerActivity;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardViewModel2;
import com.yalantis.ucrop.UCropActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import java.util.Collections;
import java.util.Map;

/**
 * Injects DashBoardActivity and holds the injector factory providers of its fragments.
 */
public final class DashBoardSubcomponent implements AndroidInjector {
    /**
     * Back-reference to this subcomponent, set at construction and never reassigned.
     */
    public final DashBoardSubcomponent self = this;
    /**
     * Shared application-level graph. App-wide providers and the API service are read from here,
     * never created locally.
     */
    public final AppComponent appComponent;
    /**
     * The activity this subcomponent was created for. Fragment injectors such as
     * FavouriteListMembersInjector and LocationTrackingMembersInjector hand this exact instance to
     * their fragments as dashboardActivity.
     */
    public final DashBoardActivity activity;
    /**
     * One factory provider per fragment type, each built once per subcomponent. Every fragment
     * hosted by this activity therefore resolves through the same provider objects.
     */
    public DashboardFragmentFactoryProvider dashboardFragmentFactoryProvider;
    public ProfileFragmentFactoryProvider profileFragmentFactoryProvider;
    public ProfileDetailsFragmentFactoryProvider profileDetailsFragmentFactoryProvider;
    public InviteGuestUserFragmentFactoryProvider inviteGuestUserFragmentFactoryProvider;
    public GuestUserFeaturesFragmentFactoryProvider guestUserFeaturesFragmentFactoryProvider;
    public EditProfileFragmentFactoryProvider editProfileFragmentFactoryProvider;
    public VerifyVinFragmentFactoryProvider verifyVinFragmentFactoryProvider;
    public EditGuestUserFragmentFactoryProvider editGuestUserFragmentFactoryProvider;
    public GuestCodeFragmentFactoryProvider guestCodeFragmentFactoryProvider;
    public DashboardIgOffFactoryProvider dashboardIgOffFactoryProvider;
    public VerifyMPinFragmentFactoryProvider verifyMPinFragmentFactoryProvider;
    public EmergencyContactFragmentFactoryProvider emergencyContactFragmentFactoryProvider;
    public DashboardIgOnFragmentFactoryProvider dashboardIgOnFragmentFactoryProvider;
    public AlertNotificationFragmentFactoryProvider alertNotificationFragmentFactoryProvider;
    public AlertDetailsFragmentFactoryProvider alertDetailsFragmentFactoryProvider;
    public SettingsFragmentFactoryProvider settingsFragmentFactoryProvider;
    public AccountSettingsFragmentFactoryProvider accountSettingsFragmentFactoryProvider;
    public ResetMpinFragmentFactoryProvider resetMpinFragmentFactoryProvider;
    public SetMPinFragmentFactoryProvider setMPinFragmentFactoryProvider;
    public AlertSettingsFragmentFactoryProvider alertSettingsFragmentFactoryProvider;
    public VehicleTrackingFragmentFactoryProvider vehicleTrackingFragmentFactoryProvider;
    public AlertsFragmentFactoryProvider alertsFragmentFactoryProvider;
    public TripsFragmentFactoryProvider tripsFragmentFactoryProvider;
    public SearchVehicleLocationMapFragmentFactoryProvider searchVehicleLocationMapFragmentFactoryProvider;
    public ViewGeofenceFragmentFactoryProvider viewGeofenceFragmentFactoryProvider;
    public CreateGeofenceFragmentFactoryProvider createGeofenceFragmentFactoryProvider;
    public SearchAddressFragmentFactoryProvider searchAddressFragmentFactoryProvider;
    public LocationSharingFragmentFactoryProvider locationSharingFragmentFactoryProvider;
    public TripHistoryFragmentFactoryProvider tripHistoryFragmentFactoryProvider;
    public DrivingAnalysisFragmentFactoryProvider drivingAnalysisFragmentFactoryProvider;
    public EditGeofenceFragmentFactoryProvider editGeofenceFragmentFactoryProvider;
    public DrivingInsightFragmentFactoryProvider drivingInsightFragmentFactoryProvider;
    public TripOverviewFragmentFactoryProvider tripOverviewFragmentFactoryProvider;
    public EventsFragmentFactoryProvider eventsFragmentFactoryProvider;
    public ImpactFactorsFragmentFactoryProvider impactFactorsFragmentFactoryProvider;
    public MergeTripFragmentFactoryProvider mergeTripFragmentFactoryProvider;
    public ShareTripFragmentFactoryProvider shareTripFragmentFactoryProvider;
    public AddStopOverFragmentFactoryProvider addStopOverFragmentFactoryProvider;
    public TripPlanningFragmentFactoryProvider tripPlanningFragmentFactoryProvider;
    public TripPlanningGenThreeFragmentFactoryProvider tripPlanningGenThreeFragmentFactoryProvider;
    public TripPlanningNearbyFragmentFactoryProvider tripPlanningNearbyFragmentFactoryProvider;
    public ValetAlertFragmentFactoryProvider valetAlertFragmentFactoryProvider;
    public GasolineImmediateClimateFragmentFactoryProvider gasolineImmediateClimateFragmentFactoryProvider;
    public TripShareLocationFragmentFactoryProvider tripShareLocationFragmentFactoryProvider;
    public DemoUserFragmentFactoryProvider demoUserFragmentFactoryProvider;
    public MobileLinkCheckFragmentFactoryProvider mobileLinkCheckFragmentFactoryProvider;
    public FeedbackFragmentFactoryProvider feedbackFragmentFactoryProvider;
    public TermsAndConditionFragmentFactoryProvider termsAndConditionFragmentFactoryProvider;
    public NearbyParentMapFragmentFactoryProvider nearbyParentMapFragmentFactoryProvider;
    public NearbyFlowFragmentFactoryProvider nearbyFlowFragmentFactoryProvider;
    public AboutUsFragmentFactoryProvider aboutUsFragmentFactoryProvider;
    public ContactUsFragmentFactoryProvider contactUsFragmentFactoryProvider;
    public VehicleHealthDetailFragmentFactoryProvider vehicleHealthDetailFragmentFactoryProvider;
    public VehicleHealthFragmentFactoryProvider vehicleHealthFragmentFactoryProvider;
    public FaqFragmentFactoryProvider faqFragmentFactoryProvider;
    public ActivateImmobilizationFragmentFactoryProvider activateImmobilizationFragmentFactoryProvider;
    public AccountDeleteFragmentFactoryProvider accountDeleteFragmentFactoryProvider;
    public TutorialFragmentFactoryProvider tutorialFragmentFactoryProvider;
    public GasolineCommonClimateFragmentFactoryProvider gasolineCommonClimateFragmentFactoryProvider;
    public ClimateControlScheduleFragmentFactoryProvider climateControlScheduleFragmentFactoryProvider;
    public GasolineScheduleFragmentFactoryProvider gasolineScheduleFragmentFactoryProvider;
    public ParkingServicesFragmentFactoryProvider parkingServicesFragmentFactoryProvider;
    public AllServicesHistoryFragmentFactoryProvider allServicesHistoryFragmentFactoryProvider;
    public ViewAllScreenFragmentFactoryProvider viewAllScreenFragmentFactoryProvider;
    public ViewAllBookingHistoryFragmentFactoryProvider viewAllBookingHistoryFragmentFactoryProvider;
    public ParkingMapFragmentFactoryProvider parkingMapFragmentFactoryProvider;
    public ViewAllFavouriteParkingFragmentFactoryProvider viewAllFavouriteParkingFragmentFactoryProvider;
    public ParkingRatingFragmentFactoryProvider parkingRatingFragmentFactoryProvider;
    public BookingWindowFragmentFactoryProvider bookingWindowFragmentFactoryProvider;
    public ParkingDetailFragmentFactoryProvider parkingDetailFragmentFactoryProvider;
    public FavouriteListFragmentFactoryProvider favouriteListFragmentFactoryProvider;
    public ParkingPaymentFragmentFactoryProvider parkingPaymentFragmentFactoryProvider;
    public PaymentStatusFragmentFactoryProvider paymentStatusFragmentFactoryProvider;
    public BookingReceiptFragmentFactoryProvider bookingReceiptFragmentFactoryProvider;
    public ParkingHelpFragmentFactoryProvider parkingHelpFragmentFactoryProvider;
    public ChargingHistoryFragmentFactoryProvider chargingHistoryFragmentFactoryProvider;
    public ChargingFragmentFactoryProvider chargingFragmentFactoryProvider;
    public ChargeNowFragmentFactoryProvider chargeNowFragmentFactoryProvider;
    public CreateOrUpdateScheduleFragmentFactoryProvider createOrUpdateScheduleFragmentFactoryProvider;
    public ScheduleChargingFragmentFactoryProvider scheduleChargingFragmentFactoryProvider;
    public WallpaperFragmentFactoryProvider wallpaperFragmentFactoryProvider;
    public InfotainmentSettingsFragmentFactoryProvider infotainmentSettingsFragmentFactoryProvider;
    public SmartWatchSettingsFragmentFactoryProvider smartWatchSettingsFragmentFactoryProvider;
    public ImmediateAcFragmentFactoryProvider immediateAcFragmentFactoryProvider;
    public ClimateControlFragmentFactoryProvider climateControlFragmentFactoryProvider;
    public CreateUpdateClimateControlFragmentFactoryProvider createUpdateClimateControlFragmentFactoryProvider;
    public ClimateControlScheduleListFragmentFactoryProvider climateControlScheduleListFragmentFactoryProvider;
    public WebPageFragmentFactoryProvider webPageFragmentFactoryProvider;
    public PlannedTripFragmentFactoryProvider plannedTripFragmentFactoryProvider;

    /**
     * Builds every fragment factory provider up front. inject() reads all of these fields when it
     * fills the class-keyed map, so a provider left unassigned here would be bound as null.
     */
    public DashBoardSubcomponent(AppComponent appComponent, DashBoardActivity activity) {
        this.appComponent = appComponent;
        this.activity = activity;
        // Each provider receives this subcomponent so the injectors it creates can reach both
        // appComponent and activity.
        dashboardFragmentFactoryProvider = new DashboardFragmentFactoryProvider(this);
        profileFragmentFactoryProvider = new ProfileFragmentFactoryProvider(this);
        profileDetailsFragmentFactoryProvider = new ProfileDetailsFragmentFactoryProvider(this);
        inviteGuestUserFragmentFactoryProvider = new InviteGuestUserFragmentFactoryProvider(this);
        guestUserFeaturesFragmentFactoryProvider = new GuestUserFeaturesFragmentFactoryProvider(this);
        editProfileFragmentFactoryProvider = new EditProfileFragmentFactoryProvider(this);
        verifyVinFragmentFactoryProvider = new VerifyVinFragmentFactoryProvider(this);
        editGuestUserFragmentFactoryProvider = new EditGuestUserFragmentFactoryProvider(this);
        guestCodeFragmentFactoryProvider = new GuestCodeFragmentFactoryProvider(this);
        dashboardIgOffFactoryProvider = new DashboardIgOffFactoryProvider(this);
        verifyMPinFragmentFactoryProvider = new VerifyMPinFragmentFactoryProvider(this);
        emergencyContactFragmentFactoryProvider = new EmergencyContactFragmentFactoryProvider(this);
        dashboardIgOnFragmentFactoryProvider = new DashboardIgOnFragmentFactoryProvider(this);
        alertNotificationFragmentFactoryProvider = new AlertNotificationFragmentFactoryProvider(this);
        alertDetailsFragmentFactoryProvider = new AlertDetailsFragmentFactoryProvider(this);
        settingsFragmentFactoryProvider = new SettingsFragmentFactoryProvider(this);
        accountSettingsFragmentFactoryProvider = new AccountSettingsFragmentFactoryProvider(this);
        resetMpinFragmentFactoryProvider = new ResetMpinFragmentFactoryProvider(this);
        setMPinFragmentFactoryProvider = new SetMPinFragmentFactoryProvider(this);
        alertSettingsFragmentFactoryProvider = new AlertSettingsFragmentFactoryProvider(this);
        vehicleTrackingFragmentFactoryProvider = new VehicleTrackingFragmentFactoryProvider(this);
        alertsFragmentFactoryProvider = new AlertsFragmentFactoryProvider(this);
        tripsFragmentFactoryProvider = new TripsFragmentFactoryProvider(this);
        searchVehicleLocationMapFragmentFactoryProvider = new SearchVehicleLocationMapFragmentFactoryProvider(this);
        viewGeofenceFragmentFactoryProvider = new ViewGeofenceFragmentFactoryProvider(this);
        createGeofenceFragmentFactoryProvider = new CreateGeofenceFragmentFactoryProvider(this);
        searchAddressFragmentFactoryProvider = new SearchAddressFragmentFactoryProvider(this);
        locationSharingFragmentFactoryProvider = new LocationSharingFragmentFactoryProvider(this);
        tripHistoryFragmentFactoryProvider = new TripHistoryFragmentFactoryProvider(this);
        drivingAnalysisFragmentFactoryProvider = new DrivingAnalysisFragmentFactoryProvider(this);
        editGeofenceFragmentFactoryProvider = new EditGeofenceFragmentFactoryProvider(this);
        drivingInsightFragmentFactoryProvider = new DrivingInsightFragmentFactoryProvider(this);
        tripOverviewFragmentFactoryProvider = new TripOverviewFragmentFactoryProvider(this);
        eventsFragmentFactoryProvider = new EventsFragmentFactoryProvider(this);
        impactFactorsFragmentFactoryProvider = new ImpactFactorsFragmentFactoryProvider(this);
        mergeTripFragmentFactoryProvider = new MergeTripFragmentFactoryProvider(this);
        shareTripFragmentFactoryProvider = new ShareTripFragmentFactoryProvider(this);
        addStopOverFragmentFactoryProvider = new AddStopOverFragmentFactoryProvider(this);
        tripPlanningFragmentFactoryProvider = new TripPlanningFragmentFactoryProvider(this);
        tripPlanningGenThreeFragmentFactoryProvider = new TripPlanningGenThreeFragmentFactoryProvider(this);
        tripPlanningNearbyFragmentFactoryProvider = new TripPlanningNearbyFragmentFactoryProvider(this);
        valetAlertFragmentFactoryProvider = new ValetAlertFragmentFactoryProvider(this);
        gasolineImmediateClimateFragmentFactoryProvider = new GasolineImmediateClimateFragmentFactoryProvider(this);
        tripShareLocationFragmentFactoryProvider = new TripShareLocationFragmentFactoryProvider(this);
        demoUserFragmentFactoryProvider = new DemoUserFragmentFactoryProvider(this);
        mobileLinkCheckFragmentFactoryProvider = new MobileLinkCheckFragmentFactoryProvider(this);
        feedbackFragmentFactoryProvider = new FeedbackFragmentFactoryProvider(this);
        termsAndConditionFragmentFactoryProvider = new TermsAndConditionFragmentFactoryProvider(this);
        nearbyParentMapFragmentFactoryProvider = new NearbyParentMapFragmentFactoryProvider(this);
        nearbyFlowFragmentFactoryProvider = new NearbyFlowFragmentFactoryProvider(this);
        aboutUsFragmentFactoryProvider = new AboutUsFragmentFactoryProvider(this);
        contactUsFragmentFactoryProvider = new ContactUsFragmentFactoryProvider(this);
        vehicleHealthDetailFragmentFactoryProvider = new VehicleHealthDetailFragmentFactoryProvider(this);
        vehicleHealthFragmentFactoryProvider = new VehicleHealthFragmentFactoryProvider(this);
        faqFragmentFactoryProvider = new FaqFragmentFactoryProvider(this);
        activateImmobilizationFragmentFactoryProvider = new ActivateImmobilizationFragmentFactoryProvider(this);
        accountDeleteFragmentFactoryProvider = new AccountDeleteFragmentFactoryProvider(this);
        tutorialFragmentFactoryProvider = new TutorialFragmentFactoryProvider(this);
        gasolineCommonClimateFragmentFactoryProvider = new GasolineCommonClimateFragmentFactoryProvider(this);
        climateControlScheduleFragmentFactoryProvider = new ClimateControlScheduleFragmentFactoryProvider(this);
        gasolineScheduleFragmentFactoryProvider = new GasolineScheduleFragmentFactoryProvider(this);
        parkingServicesFragmentFactoryProvider = new ParkingServicesFragmentFactoryProvider(this);
        allServicesHistoryFragmentFactoryProvider = new AllServicesHistoryFragmentFactoryProvider(this);
        viewAllScreenFragmentFactoryProvider = new ViewAllScreenFragmentFactoryProvider(this);
        viewAllBookingHistoryFragmentFactoryProvider = new ViewAllBookingHistoryFragmentFactoryProvider(this);
        parkingMapFragmentFactoryProvider = new ParkingMapFragmentFactoryProvider(this);
        viewAllFavouriteParkingFragmentFactoryProvider = new ViewAllFavouriteParkingFragmentFactoryProvider(this);
        parkingRatingFragmentFactoryProvider = new ParkingRatingFragmentFactoryProvider(this);
        bookingWindowFragmentFactoryProvider = new BookingWindowFragmentFactoryProvider(this);
        parkingDetailFragmentFactoryProvider = new ParkingDetailFragmentFactoryProvider(this);
        favouriteListFragmentFactoryProvider = new FavouriteListFragmentFactoryProvider(this);
        parkingPaymentFragmentFactoryProvider = new ParkingPaymentFragmentFactoryProvider(this);
        paymentStatusFragmentFactoryProvider = new PaymentStatusFragmentFactoryProvider(this);
        bookingReceiptFragmentFactoryProvider = new BookingReceiptFragmentFactoryProvider(this);
        parkingHelpFragmentFactoryProvider = new ParkingHelpFragmentFactoryProvider(this);
        chargingHistoryFragmentFactoryProvider = new ChargingHistoryFragmentFactoryProvider(this);
        chargingFragmentFactoryProvider = new ChargingFragmentFactoryProvider(this);
        chargeNowFragmentFactoryProvider = new ChargeNowFragmentFactoryProvider(this);
        createOrUpdateScheduleFragmentFactoryProvider = new CreateOrUpdateScheduleFragmentFactoryProvider(this);
        scheduleChargingFragmentFactoryProvider = new ScheduleChargingFragmentFactoryProvider(this);
        wallpaperFragmentFactoryProvider = new WallpaperFragmentFactoryProvider(this);
        infotainmentSettingsFragmentFactoryProvider = new InfotainmentSettingsFragmentFactoryProvider(this);
        smartWatchSettingsFragmentFactoryProvider = new SmartWatchSettingsFragmentFactoryProvider(this);
        immediateAcFragmentFactoryProvider = new ImmediateAcFragmentFactoryProvider(this);
        climateControlFragmentFactoryProvider = new ClimateControlFragmentFactoryProvider(this);
        createUpdateClimateControlFragmentFactoryProvider = new CreateUpdateClimateControlFragmentFactoryProvider(this);
        climateControlScheduleListFragmentFactoryProvider = new ClimateControlScheduleListFragmentFactoryProvider(this);
        webPageFragmentFactoryProvider = new WebPageFragmentFactoryProvider(this);
        plannedTripFragmentFactoryProvider = new PlannedTripFragmentFactoryProvider(this);
    }

    /**
     * Builds a new repository on each call, so the activity and its view model each end up with a
     * separate instance. Only the helper is taken from a shared provider.
     */
    public final DashBoardRepository createDashBoardRepository() {
        AppComponent appComponent = this.appComponent;
        TokenRefresher apiService = appComponent.createApiService();
        DashBoardRepository repository = new DashBoardRepository(apiService);
        // The helper is assigned after construction, so it is not available inside the repository
        // constructor.
        repository.dashBoardHelper = appComponent.dashBoardHelperProvider.get();
        return repository;
    }

    @Override
    public final void inject(Object instance) {
        // A call with an object that is not a DashBoardActivity fails here with
        // ClassCastException, before any field is written.
        DashBoardActivity activity = (DashBoardActivity) instance;
        // The repository is assigned before the map is built; it does not depend on the fragment
        // bindings.
        activity.dashBoardRepository = createDashBoardRepository();
        AppComponent appComponent = this.appComponent;
        activity.activityHelper = appComponent.activityHelperProvider.get();
        activity.dataManager = appComponent.dataManagerProvider.get();
        activity.activityTools = appComponent.activityToolsProvider.get();
        // class-keyed map of injector factory providers
        androidx.transition.p mapBuilder = new androidx.transition.p(100);
        // App-wide activity, service and dialog bindings are repeated here so this activity's
        // injector can resolve those types too.
        mapBuilder.b(DashBoardActivity.class, appComponent.dashBoardActivityFactoryProvider);
        mapBuilder.b(SignUpActivity.class, appComponent.signUpActivityFactoryProvider);
        mapBuilder.b(SignInActivity.class, appComponent.signInActivityFactoryProvider);
        mapBuilder.b(SplashActivity.class, appComponent.splashActivityFactoryProvider);
        mapBuilder.b(CropImageActivity.class, appComponent.cropImageActivityFactoryProvider);
        mapBuilder.b(ImagePickerActivity.class, appComponent.imagePickerActivityFactoryProvider);
        mapBuilder.b(PlayCoreDialogWrapperActivity.class, appComponent.playCoreDialogWrapperActivityFactoryProvider);
        mapBuilder.b(UCropActivity.class, appComponent.uCropActivityFactoryProvider);
        mapBuilder.b(SConnectFirebaseService.class, appComponent.firebaseServiceFactoryProvider);
        mapBuilder.b(ImageDownloadService.class, appComponent.imageDownloadServiceFactoryProvider);
        mapBuilder.b(ServerMaintenanceDialogFragment.class, appComponent.serverMaintenanceDialogFragmentFactoryProvider);
        // From here on, fragments bind to this subcomponent's own providers, which lets their
        // injectors hand out this activity.
        mapBuilder.b(DashboardFragment.class, dashboardFragmentFactoryProvider);
        mapBuilder.b(ProfileFragment.class, profileFragmentFactoryProvider);
        mapBuilder.b(ProfileDetailsFragment.class, profileDetailsFragmentFactoryProvider);
        mapBuilder.b(InviteGuestUserFragment.class, this.inviteGuestUserFragmentFactoryProvider);
        mapBuilder.b(GuestUserFeaturesFragment.class, guestUserFeaturesFragmentFactoryProvider);
        mapBuilder.b(EditProfileFragment.class, editProfileFragmentFactoryProvider);
        mapBuilder.b(VerifyVinFragment.class, verifyVinFragmentFactoryProvider);
        mapBuilder.b(EditGuestUserFragment.class, editGuestUserFragmentFactoryProvider);
        mapBuilder.b(GuestCodeFragment.class, guestCodeFragmentFactoryProvider);
        mapBuilder.b(DashboardIGOFF.class, dashboardIgOffFactoryProvider);
        mapBuilder.b(VerifyMPinFragment.class, verifyMPinFragmentFactoryProvider);
        mapBuilder.b(EmergencyContactFragment.class, emergencyContactFragmentFactoryProvider);
        mapBuilder.b(DashboardIgOnFragment.class, dashboardIgOnFragmentFactoryProvider);
        mapBuilder.b(AlertNotificationFragment.class, alertNotificationFragmentFactoryProvider);
        mapBuilder.b(AlertDetailsFragment.class, alertDetailsFragmentFactoryProvider);
        mapBuilder.b(SettingsFragment.class, settingsFragmentFactoryProvider);
        mapBuilder.b(AccountSettingsFragment.class, accountSettingsFragmentFactoryProvider);
        mapBuilder.b(ResetMpinFragment.class, resetMpinFragmentFactoryProvider);
        mapBuilder.b(SetMPinFragment.class, setMPinFragmentFactoryProvider);
        mapBuilder.b(AlertSettingsFragment.class, alertSettingsFragmentFactoryProvider);
        mapBuilder.b(VehicleTrackingFragment.class, vehicleTrackingFragmentFactoryProvider);
        mapBuilder.b(AlertsFragment.class, alertsFragmentFactoryProvider);
        mapBuilder.b(TripsFragment.class, tripsFragmentFactoryProvider);
        mapBuilder.b(SearchVehicleLocationMapFragment.class, searchVehicleLocationMapFragmentFactoryProvider);
        mapBuilder.b(ViewGeofenceFragment.class, viewGeofenceFragmentFactoryProvider);
        mapBuilder.b(CreateGeofenceFragment.class, createGeofenceFragmentFactoryProvider);
        mapBuilder.b(SearchAddressFragment.class, searchAddressFragmentFactoryProvider);
        mapBuilder.b(LocationSharingFragment.class, locationSharingFragmentFactoryProvider);
        mapBuilder.b(TripHistoryFragment.class, tripHistoryFragmentFactoryProvider);
        mapBuilder.b(DrivingAnalysisFragment.class, drivingAnalysisFragmentFactoryProvider);
        mapBuilder.b(EditGeofenceFragment.class, editGeofenceFragmentFactoryProvider);
        mapBuilder.b(DrivingInsightFragment.class, drivingInsightFragmentFactoryProvider);
        mapBuilder.b(TripOverviewFragment.class, tripOverviewFragmentFactoryProvider);
        mapBuilder.b(EventsFragment.class, eventsFragmentFactoryProvider);
        mapBuilder.b(ImpactFactorsFragment.class, impactFactorsFragmentFactoryProvider);
        mapBuilder.b(MergeTripFragment.class, mergeTripFragmentFactoryProvider);
        mapBuilder.b(ShareTripFragment.class, shareTripFragmentFactoryProvider);
        mapBuilder.b(AddStopOverFragment.class, addStopOverFragmentFactoryProvider);
        mapBuilder.b(TripPlanningFragment.class, tripPlanningFragmentFactoryProvider);
        mapBuilder.b(TripPlanningGenThreeFragment.class,
                tripPlanningGenThreeFragmentFactoryProvider);
        mapBuilder.b(TripPlanningNearbyFragment.class, tripPlanningNearbyFragmentFactoryProvider);
        mapBuilder.b(ValetAlertFragment.class, valetAlertFragmentFactoryProvider);
        mapBuilder.b(GasolineImmediateClimateFragment.class,
                gasolineImmediateClimateFragmentFactoryProvider);
        mapBuilder.b(TripShareLocationFragment.class, tripShareLocationFragmentFactoryProvider);
        mapBuilder.b(DemoUserFragment.class, demoUserFragmentFactoryProvider);
        mapBuilder.b(MobileLinkCheckFragment.class, mobileLinkCheckFragmentFactoryProvider);
        mapBuilder.b(FeedbackFragment.class, feedbackFragmentFactoryProvider);
        mapBuilder.b(TermsAndConditionFragment.class, termsAndConditionFragmentFactoryProvider);
        mapBuilder.b(NearbyParentMapFragment.class, nearbyParentMapFragmentFactoryProvider);
        mapBuilder.b(NearbyFlowFragment.class, nearbyFlowFragmentFactoryProvider);
        mapBuilder.b(AboutUsFragment.class, aboutUsFragmentFactoryProvider);
        mapBuilder.b(ContactUsFragment.class, contactUsFragmentFactoryProvider);
        mapBuilder.b(VehicleHealthDetailFragment.class, vehicleHealthDetailFragmentFactoryProvider);
        mapBuilder.b(VehicleHealthFragment.class, vehicleHealthFragmentFactoryProvider);
        mapBuilder.b(FaqFragment.class, faqFragmentFactoryProvider);
        mapBuilder.b(ActivateImmobilizationFragment.class, activateImmobilizationFragmentFactoryProvider);
        mapBuilder.b(AccountDeleteFragment.class, accountDeleteFragmentFactoryProvider);
        mapBuilder.b(TutorialFragment.class, tutorialFragmentFactoryProvider);
        mapBuilder.b(GasolineCommonClimateFragment.class, gasolineCommonClimateFragmentFactoryProvider);
        mapBuilder.b(ClimateControlScheduleFragment.class,
                climateControlScheduleFragmentFactoryProvider);
        mapBuilder.b(GasolineScheduleFragment.class,
                gasolineScheduleFragmentFactoryProvider);
        mapBuilder.b(ParkingServicesFragment.class, parkingServicesFragmentFactoryProvider);
        mapBuilder.b(AllServicesHistoryFragment.class, allServicesHistoryFragmentFactoryProvider);
        mapBuilder.b(ViewAllScreenFragment.class, viewAllScreenFragmentFactoryProvider);
        mapBuilder.b(ViewAllBookingHistoryFragment.class, viewAllBookingHistoryFragmentFactoryProvider);
        mapBuilder.b(ParkingMapFragment.class, parkingMapFragmentFactoryProvider);
        mapBuilder.b(ViewAllFavouriteParkingFragment.class, viewAllFavouriteParkingFragmentFactoryProvider);
        mapBuilder.b(ParkingRatingFragment.class, parkingRatingFragmentFactoryProvider);
        mapBuilder.b(BookingWindowFragment.class, bookingWindowFragmentFactoryProvider);
        mapBuilder.b(ParkingDetailFragment.class, parkingDetailFragmentFactoryProvider);
        mapBuilder.b(FavouriteListFragment.class, favouriteListFragmentFactoryProvider);
        mapBuilder.b(ParkingPaymentFragment.class, parkingPaymentFragmentFactoryProvider);
        mapBuilder.b(PaymentStatusFragment.class, paymentStatusFragmentFactoryProvider);
        mapBuilder.b(BookingReceiptFragment.class, bookingReceiptFragmentFactoryProvider);
        mapBuilder.b(ParkingHelpFragment.class, parkingHelpFragmentFactoryProvider);
        mapBuilder.b(ChargingHistoryFragment.class, chargingHistoryFragmentFactoryProvider);
        mapBuilder.b(ChargingFragment.class, chargingFragmentFactoryProvider);
        mapBuilder.b(ChargeNowFragment.class, chargeNowFragmentFactoryProvider);
        mapBuilder.b(CreateOrUpdateScheduleFragment.class, createOrUpdateScheduleFragmentFactoryProvider);
        mapBuilder.b(ScheduleChargingFragment.class, scheduleChargingFragmentFactoryProvider);
        mapBuilder.b(WallpaperFragment.class, wallpaperFragmentFactoryProvider);
        mapBuilder.b(InfotainmentSettingsFragment.class, infotainmentSettingsFragmentFactoryProvider);
        mapBuilder.b(SmartWatchSettingsFragment.class, smartWatchSettingsFragmentFactoryProvider);
        mapBuilder.b(ImmediateAcFragment.class, immediateAcFragmentFactoryProvider);
        mapBuilder.b(ClimateControlFragment.class, climateControlFragmentFactoryProvider);
        mapBuilder.b(CreateUpdateClimateControlFragment.class, createUpdateClimateControlFragmentFactoryProvider);
        mapBuilder.b(ClimateControlScheduleListFragment.class, climateControlScheduleListFragmentFactoryProvider);
        mapBuilder.b(WebPageFragment.class, webPageFragmentFactoryProvider);
        mapBuilder.b(PlannedTripFragment.class,
                plannedTripFragmentFactoryProvider);
        // Keys are the concrete classes passed to b. A fragment is matched by its exact class, so
        // a subclass needs its own entry.
        Map classKeyedFactories = mapBuilder.a();
        // No string-keyed bindings are used; every lookup goes through the class-keyed map.
        Map stringKeyedFactories = Collections.emptyMap();
        // Fragments injected through the host activity are resolved with this injector. A fragment
        // class missing from the map fails to inject instead of silently skipping injection.
        activity.androidInjector = new DispatchingAndroidInjector<>(classKeyedFactories, stringKeyedFactories);
        // The view model is built directly rather than through a factory, and it gets its own
        // repository distinct from activity.dashBoardRepository.
        DashBoardViewModel2 viewModel = new DashBoardViewModel2();
        viewModel.repository = createDashBoardRepository();
        viewModel.dataManager = appComponent.dataManagerProvider.get();
        activity.viewModel = viewModel;
        // Both sharedPrefsManager and dataManager come from dataManagerProvider. Whether they are
        // the same object depends on how that provider is scoped.
        activity.sharedPrefsManager = appComponent.dataManagerProvider.get();
    }
}
