/*
 * Builds the dependency graph for a single DashBoardActivity on top of an AppComponent. The
 * constructor gives every dashboard screen its own injector factory provider that holds this
 * subcomponent. Some are objects of dedicated provider classes, made once. Others are lambdas that
 * make a fresh factory each time they are asked. inject() fills the activity's fields from
 * AppComponent providers, gathers those providers and eleven of AppComponent's own under their
 * target classes, and hands the result to the activity as a DispatchingAndroidInjector. The
 * constructor has to finish before inject(), because inject() reads every provider field it sets.
 */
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
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.immediate.fragment.GasolineImmediateClimateFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments.ClimateControlScheduleFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.schedule.fragments.GasolineScheduleFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.immediate.fragment.ImmediateAcFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.common.fragment.ClimateControlFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments.CreateUpdateClimateControlFragment;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen3.schedule.fragments.ClimateControlScheduleListFragment;
import com.dalrafen.suzukiconnect_generation_2.util.gligerlib.ui.ImagePickerActivity;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.dashboard.DashBoardViewModel;
import com.yalantis.ucrop.UCropActivity;

import dagger.android.AndroidInjector;
import dagger.android.DispatchingAndroidInjector;

import java.util.Collections;
import java.util.Map;

import javax.inject.Provider;

/**
 * Injects DashBoardActivity and holds the injector factory providers of its fragments.
 */
public final class DashBoardSubcomponent implements AndroidInjector {
    public final DashBoardSubcomponent self = this;
    /**
     * Parent graph shared by the whole dashboard. inject() reads the activity's connectivity, data
     * manager, in-app update and API objects from its providers, and reuses eleven of its
     * non-fragment factory providers as map entries. Each lambda provider below also passes it on
     * to the factory it creates.
     */
    public final AppComponent appComponent;
    /**
     * Activity this subcomponent serves, fixed at construction. Member injectors that are handed
     * this subcomponent, such as FavouriteListMembersInjector and LocationTrackingMembersInjector,
     * copy it into their fragment's dashboardActivity field. The fragments they inject therefore
     * point at this activity and not at whichever activity inject() was last given.
     */
    public final DashBoardActivity activity;
    /**
     * Each field from here down backs exactly one key in inject()'s map, 89 in all, and the puts
     * follow the same order as the fields. A field typed with a dedicated provider class holds one
     * object made in the constructor with this subcomponent; what its get() returns is defined in
     * that class. This one serves DashboardFragment.
     */
    public DashboardInjectorFactoryProvider dashboardFragmentFactoryProvider;
    /**
     * Serves ProfileFragment. ProfileFragmentMembersInjector, which fills that fragment, takes
     * only appComponent, yet this provider is still built with the whole subcomponent.
     */
    public ProfileFragmentInjectorFactoryProvider profileFragmentFactoryProvider;
    public ProfileDetailsInjectorFactoryProvider profileDetailsFragmentFactoryProvider;
    public InviteGuestSubcomponentFactoryProvider inviteGuestUserFragmentFactoryProvider;
    /**
     * Fields typed Provider<Object> hold lambdas, and every get() constructs a new factory from
     * appComponent and this subcomponent, so two lookups never share a factory object. This one
     * serves GuestUserFeaturesFragment.
     */
    public Provider<Object> guestUserFeaturesFragmentFactoryProvider;
    public Provider<Object> editProfileFragmentFactoryProvider;
    public VerifyVinInjectorFactoryProvider verifyVinFragmentFactoryProvider;
    /**
     * Serves EditGuestUserFragment even though its class is named for guest details. Match
     * providers to fragments by the key they are put under in inject(), not by class name.
     */
    public InviteGuestDetailInjectorFactoryProvider editGuestUserFragmentFactoryProvider;
    public GuestCodeSubcomponentFactoryProvider guestCodeFragmentFactoryProvider;
    /**
     * Put under DashboardIGOFF, the only fragment key in the map whose class name has no Fragment
     * suffix. Search for that name when tracing which screen uses this provider.
     */
    public IgOffInjectorFactoryProvider dashboardIgOffFactoryProvider;
    public VerifyPinInjectorFactoryProvider verifyMPinFragmentFactoryProvider;
    public EmergencyContactSubcomponentFactoryProvider emergencyContactFragmentFactoryProvider;
    public IgOnSubcomponentFactoryProvider dashboardIgOnFragmentFactoryProvider;
    public AlertFragmentSubcomponentFactoryProvider alertNotificationFragmentFactoryProvider;
    public AlertDetailsInjectorFactoryProvider alertDetailsFragmentFactoryProvider;
    public SettingsInjectorFactoryProvider settingsFragmentFactoryProvider;
    public AccountSettingsSubcomponentFactoryProvider accountSettingsFragmentFactoryProvider;
    public ResetMpinSubcomponentFactoryProvider resetMpinFragmentFactoryProvider;
    public Provider<Object> setMPinFragmentFactoryProvider;
    public SettingsAlertSubcomponentFactoryProvider alertSettingsFragmentFactoryProvider;
    public TrackingSubcomponentFactoryProvider vehicleTrackingFragmentFactoryProvider;
    public AlertsSubcomponentFactoryProvider alertsFragmentFactoryProvider;
    public Provider<Object> tripsFragmentFactoryProvider;
    /**
     * Serves SearchVehicleLocationMapFragment through a LocationTrackingInjectorFactory.
     * LocationTrackingMembersInjector, which fills that fragment, takes the same appComponent and
     * subcomponent pair that the lambda passes.
     */
    public Provider<Object> searchVehicleLocationMapFragmentFactoryProvider;
    public Provider<Object> viewGeofenceFragmentFactoryProvider;
    public CreateGeofenceFactoryProvider createGeofenceFragmentFactoryProvider;
    public SearchAddressSubcomponentFactoryProvider searchAddressFragmentFactoryProvider;
    public ShareLocationSubcomponentFactoryProvider locationSharingFragmentFactoryProvider;
    public Provider<Object> tripHistoryFragmentFactoryProvider;
    public DrivingEvaluationSubcomponentFactoryProvider drivingAnalysisFragmentFactoryProvider;
    public Provider<Object> editGeofenceFragmentFactoryProvider;
    public DrivingBehaviorInjectorFactoryProvider drivingInsightFragmentFactoryProvider;
    public TripOverviewInjectorFactoryProvider tripOverviewFragmentFactoryProvider;
    public EventsSubcomponentFactoryProvider eventsFragmentFactoryProvider;
    public ImpactFactorsSubcomponentFactoryProvider impactFactorsFragmentFactoryProvider;
    public MergeTripFragmentInjectorFactoryProvider mergeTripFragmentFactoryProvider;
    public ShareTripInjectorFactoryProvider shareTripFragmentFactoryProvider;
    public AddStopInjectorFactoryProvider addStopOverFragmentFactoryProvider;
    public TripPlanningInjectorFactoryProvider tripPlanningFragmentFactoryProvider;
    /**
     * Put under TripPlanningGenThreeFragment. The next field, whose class is
     * TripPlanInjectorFactoryProvider, goes under TripPlanningNearbyFragment, so in this block the
     * provider class names do not follow the fragment names.
     */
    public TripPlanSectionInjectorFactoryProvider tripPlanningGenThreeFragmentFactoryProvider;
    public TripPlanInjectorFactoryProvider tripPlanningNearbyFragmentFactoryProvider;
    public ValetAlertInjectorFactoryProvider valetAlertFragmentFactoryProvider;
    /**
     * Serves the gen2 gasoline GasolineImmediateClimateFragment. The gen3 ImmediateAcFragment uses
     * the separate lambda field immediateAcFragmentFactoryProvider.
     */
    public ImmediateFragmentSubcomponentFactoryProvider gasolineImmediateClimateFragmentFactoryProvider;
    public TripShareLocationSubcomponentFactoryProvider tripShareLocationFragmentFactoryProvider;
    public DemoUserInjectorFactoryProvider demoUserFragmentFactoryProvider;
    public Provider<Object> mobileLinkCheckFragmentFactoryProvider;
    public Provider<Object> feedbackFragmentFactoryProvider;
    public TermsAndConditionSubcomponentFactoryProvider termsAndConditionFragmentFactoryProvider;
    public Provider<Object> nearbyParentMapFragmentFactoryProvider;
    public Provider<Object> nearbyFlowFragmentFactoryProvider;
    public AboutUsInjectorFactoryProvider aboutUsFragmentFactoryProvider;
    public ContactUsInjectorFactoryProvider contactUsFragmentFactoryProvider;
    public VehicleHealthDetailSubcomponentFactoryProvider vehicleHealthDetailFragmentFactoryProvider;
    /**
     * Serves VehicleHealthFragment. The VehicleHealthSubcomponentFactory class takes appComponent
     * plus this subcomponent, the same pair the lambda fields pass to their factories.
     */
    public VehicleHealthSubcomponentFactoryProvider vehicleHealthFragmentFactoryProvider;
    public FaqInjectorFactoryProvider faqFragmentFactoryProvider;
    public RemoteImmobilizerSubcomponentFactoryProvider activateImmobilizationFragmentFactoryProvider;
    public AccountDeleteSubcomponentFactoryProvider accountDeleteFragmentFactoryProvider;
    public SettingsTutorialSubcomponentFactoryProvider tutorialFragmentFactoryProvider;
    /**
     * Put under the gen2 gasoline ClimateControlFragment. That class shares its simple name with
     * the imported gen3 one, so inject() writes it out in full;
     * climateControlFragmentFactoryProvider further down belongs to the gen3 class.
     */
    public GasolineCommonInjectorFactoryProvider gasolineCommonClimateFragmentFactoryProvider;
    /**
     * Put under ClimateControlScheduleFragment from the gen2 gasoline package. The gen3 list
     * screen, ClimateControlScheduleListFragment, uses
     * climateControlScheduleListFragmentFactoryProvider instead.
     */
    public ClimateControlScheduleInjectorFactoryProvider climateControlScheduleFragmentFactoryProvider;
    public GasolineScheduleInjectorFactoryProvider gasolineScheduleFragmentFactoryProvider;
    /**
     * Parking and services block: this field and the next thirteen back the services, booking
     * history, view-all, parking map, rating, booking window, detail, favourites, payment, payment
     * status, receipt and parking help screens, one provider each.
     */
    public ServicesSubcomponentFactoryProvider parkingServicesFragmentFactoryProvider;
    public BookingHistorySubcomponentFactoryProvider allServicesHistoryFragmentFactoryProvider;
    public ViewAllScreenSubcomponentFactoryProvider viewAllScreenFragmentFactoryProvider;
    public ViewAllBookingHistoryInjectorFactoryProvider viewAllBookingHistoryFragmentFactoryProvider;
    public ParkingMapInjectorFactoryProvider parkingMapFragmentFactoryProvider;
    public ViewAllFavouriteParkingInjectorFactoryProvider viewAllFavouriteParkingFragmentFactoryProvider;
    public ParkingRatingInjectorFactoryProvider parkingRatingFragmentFactoryProvider;
    public BookingWindowInjectorFactoryProvider bookingWindowFragmentFactoryProvider;
    public Provider<Object> parkingDetailFragmentFactoryProvider;
    /**
     * Serves FavouriteListFragment through a FavouriteListScreenInjectorFactory.
     * FavouriteListMembersInjector, which fills that fragment, takes the same appComponent and
     * subcomponent pair the lambda passes.
     */
    public Provider<Object> favouriteListFragmentFactoryProvider;
    public Provider<Object> parkingPaymentFragmentFactoryProvider;
    /**
     * PaymentStatusFragment gets a ParkingPaymentDialogSubcomponentFactory, a different class from
     * the ParkingPaymentSubcomponentFactory that the field above builds for
     * ParkingPaymentFragment.
     */
    public Provider<Object> paymentStatusFragmentFactoryProvider;
    public Provider<Object> bookingReceiptFragmentFactoryProvider;
    public ParkingHelpSubcomponentFactoryProvider parkingHelpFragmentFactoryProvider;
    /**
     * Remote charging block: this field and the next four back ChargingHistoryFragment,
     * ChargingFragment, ChargeNowFragment, CreateOrUpdateScheduleFragment and
     * ScheduleChargingFragment, all from the gen3 charging packages.
     */
    public ChargingHistorySubcomponentFactoryProvider chargingHistoryFragmentFactoryProvider;
    public ChargingFragmentFactoryProvider chargingFragmentFactoryProvider;
    public ChargeNowInjectorFactoryProvider chargeNowFragmentFactoryProvider;
    /**
     * Put under CreateOrUpdateScheduleFragment. ScheduleChargingFragment uses the next field,
     * whose class name differs from this one only by Subcomponent in place of Injector, so read
     * the map key before changing either.
     */
    public ScheduleChargingInjectorFactoryProvider createOrUpdateScheduleFragmentFactoryProvider;
    public ScheduleChargingSubcomponentFactoryProvider scheduleChargingFragmentFactoryProvider;
    public WallpaperInjectorFactoryProvider wallpaperFragmentFactoryProvider;
    public InfotainmentInjectorFactoryProvider infotainmentSettingsFragmentFactoryProvider;
    /**
     * Serves SmartWatchSettingsFragment. SmartWatchMembersInjector, which fills that fragment,
     * needs only appComponent, though this provider is built with the subcomponent.
     */
    public SmartWatchInjectorFactoryProvider smartWatchSettingsFragmentFactoryProvider;
    /**
     * Serves the gen3 ImmediateAcFragment, with a fresh ImmediateAcSubcomponentFactory on each
     * get().
     */
    public Provider<Object> immediateAcFragmentFactoryProvider;
    public CommonFragmentSubcomponentFactoryProvider climateControlFragmentFactoryProvider;
    public RemoteAcScheduleSubcomponentFactoryProvider createUpdateClimateControlFragmentFactoryProvider;
    public ScheduleInjectorFactoryProvider climateControlScheduleListFragmentFactoryProvider;
    public WebPageSubcomponentFactoryProvider webPageFragmentFactoryProvider;
    /**
     * Last provider field. A new dashboard screen needs a field like this, an assignment in the
     * constructor and a put in inject(), or the activity's dispatcher will have no factory for it.
     */
    public PlannedTripsInjectorFactoryProvider plannedTripFragmentFactoryProvider;

    /**
     * appComponent and activity are stored before any provider receives this, so a provider that
     * reads them through the subcomponent finds them already set. Every provider field is assigned
     * here and nothing in this class reassigns them, so each inject() call puts the same provider
     * objects into its map.
     */
    public DashBoardSubcomponent(AppComponent appComponent, DashBoardActivity activity) {
        this.appComponent = appComponent;
        this.activity = activity;
        // Named providers receive only this subcomponent. They can still reach the parent graph
        // through its public appComponent field.
        dashboardFragmentFactoryProvider = new DashboardInjectorFactoryProvider(this);
        profileFragmentFactoryProvider = new ProfileFragmentInjectorFactoryProvider(this);
        profileDetailsFragmentFactoryProvider = new ProfileDetailsInjectorFactoryProvider(this);
        inviteGuestUserFragmentFactoryProvider = new InviteGuestSubcomponentFactoryProvider(this);
        // The lambda runs nothing now. Each get() constructs a new factory, passing the
        // constructor's appComponent parameter (the same object stored in the field) and this
        // subcomponent.
        guestUserFeaturesFragmentFactoryProvider = () -> new GuestUserFeaturesSubcomponentFactory(appComponent, this);
        editProfileFragmentFactoryProvider = () -> new EditProfileSubcomponentFactory(appComponent, this);
        verifyVinFragmentFactoryProvider = new VerifyVinInjectorFactoryProvider(this);
        editGuestUserFragmentFactoryProvider = new InviteGuestDetailInjectorFactoryProvider(this);
        guestCodeFragmentFactoryProvider = new GuestCodeSubcomponentFactoryProvider(this);
        dashboardIgOffFactoryProvider = new IgOffInjectorFactoryProvider(this);
        verifyMPinFragmentFactoryProvider = new VerifyPinInjectorFactoryProvider(this);
        emergencyContactFragmentFactoryProvider = new EmergencyContactSubcomponentFactoryProvider(this);
        dashboardIgOnFragmentFactoryProvider = new IgOnSubcomponentFactoryProvider(this);
        alertNotificationFragmentFactoryProvider = new AlertFragmentSubcomponentFactoryProvider(this);
        alertDetailsFragmentFactoryProvider = new AlertDetailsInjectorFactoryProvider(this);
        settingsFragmentFactoryProvider = new SettingsInjectorFactoryProvider(this);
        accountSettingsFragmentFactoryProvider = new AccountSettingsSubcomponentFactoryProvider(this);
        resetMpinFragmentFactoryProvider = new ResetMpinSubcomponentFactoryProvider(this);
        // SetMPinFragment comes from the sign-in package, as do VerifyVinFragment and
        // GuestCodeFragment. All three are keyed in this map too, so the dashboard's dispatcher
        // can inject them as well.
        setMPinFragmentFactoryProvider = () -> new SetMPinInjectorFactory(appComponent, this);
        alertSettingsFragmentFactoryProvider = new SettingsAlertSubcomponentFactoryProvider(this);
        vehicleTrackingFragmentFactoryProvider = new TrackingSubcomponentFactoryProvider(this);
        alertsFragmentFactoryProvider = new AlertsSubcomponentFactoryProvider(this);
        tripsFragmentFactoryProvider = () -> new TripsMainSubcomponentFactory(appComponent, this);
        searchVehicleLocationMapFragmentFactoryProvider = () -> new LocationTrackingInjectorFactory(appComponent, this);
        viewGeofenceFragmentFactoryProvider = () -> new ViewGeofenceSubcomponentFactory(appComponent, this);
        createGeofenceFragmentFactoryProvider = new CreateGeofenceFactoryProvider(this);
        searchAddressFragmentFactoryProvider = new SearchAddressSubcomponentFactoryProvider(this);
        locationSharingFragmentFactoryProvider = new ShareLocationSubcomponentFactoryProvider(this);
        tripHistoryFragmentFactoryProvider = () -> new TripsHistorySubcomponentFactory(appComponent, this);
        drivingAnalysisFragmentFactoryProvider = new DrivingEvaluationSubcomponentFactoryProvider(this);
        editGeofenceFragmentFactoryProvider = () -> new EditGeofenceSubcomponentFactory(appComponent, this);
        drivingInsightFragmentFactoryProvider = new DrivingBehaviorInjectorFactoryProvider(this);
        tripOverviewFragmentFactoryProvider = new TripOverviewInjectorFactoryProvider(this);
        eventsFragmentFactoryProvider = new EventsSubcomponentFactoryProvider(this);
        impactFactorsFragmentFactoryProvider = new ImpactFactorsSubcomponentFactoryProvider(this);
        mergeTripFragmentFactoryProvider = new MergeTripFragmentInjectorFactoryProvider(this);
        shareTripFragmentFactoryProvider = new ShareTripInjectorFactoryProvider(this);
        addStopOverFragmentFactoryProvider = new AddStopInjectorFactoryProvider(this);
        tripPlanningFragmentFactoryProvider = new TripPlanningInjectorFactoryProvider(this);
        tripPlanningGenThreeFragmentFactoryProvider = new TripPlanSectionInjectorFactoryProvider(this);
        tripPlanningNearbyFragmentFactoryProvider = new TripPlanInjectorFactoryProvider(this);
        valetAlertFragmentFactoryProvider = new ValetAlertInjectorFactoryProvider(this);
        gasolineImmediateClimateFragmentFactoryProvider = new ImmediateFragmentSubcomponentFactoryProvider(this);
        tripShareLocationFragmentFactoryProvider = new TripShareLocationSubcomponentFactoryProvider(this);
        demoUserFragmentFactoryProvider = new DemoUserInjectorFactoryProvider(this);
        mobileLinkCheckFragmentFactoryProvider = () -> new MobileLinkCheckSubcomponentFactory(appComponent, this);
        feedbackFragmentFactoryProvider = () -> new FeedbackInjectorFactory(appComponent, this);
        termsAndConditionFragmentFactoryProvider = new TermsAndConditionSubcomponentFactoryProvider(this);
        nearbyParentMapFragmentFactoryProvider = () -> new NearbyParentMapInjectorFactory(appComponent, this);
        nearbyFlowFragmentFactoryProvider = () -> new NearbyFlowSubcomponentFactory(appComponent, this);
        aboutUsFragmentFactoryProvider = new AboutUsInjectorFactoryProvider(this);
        contactUsFragmentFactoryProvider = new ContactUsInjectorFactoryProvider(this);
        vehicleHealthDetailFragmentFactoryProvider = new VehicleHealthDetailSubcomponentFactoryProvider(this);
        vehicleHealthFragmentFactoryProvider = new VehicleHealthSubcomponentFactoryProvider(this);
        faqFragmentFactoryProvider = new FaqInjectorFactoryProvider(this);
        activateImmobilizationFragmentFactoryProvider = new RemoteImmobilizerSubcomponentFactoryProvider(this);
        accountDeleteFragmentFactoryProvider = new AccountDeleteSubcomponentFactoryProvider(this);
        tutorialFragmentFactoryProvider = new SettingsTutorialSubcomponentFactoryProvider(this);
        gasolineCommonClimateFragmentFactoryProvider = new GasolineCommonInjectorFactoryProvider(this);
        climateControlScheduleFragmentFactoryProvider = new ClimateControlScheduleInjectorFactoryProvider(this);
        gasolineScheduleFragmentFactoryProvider = new GasolineScheduleInjectorFactoryProvider(this);
        parkingServicesFragmentFactoryProvider = new ServicesSubcomponentFactoryProvider(this);
        allServicesHistoryFragmentFactoryProvider = new BookingHistorySubcomponentFactoryProvider(this);
        viewAllScreenFragmentFactoryProvider = new ViewAllScreenSubcomponentFactoryProvider(this);
        viewAllBookingHistoryFragmentFactoryProvider = new ViewAllBookingHistoryInjectorFactoryProvider(this);
        parkingMapFragmentFactoryProvider = new ParkingMapInjectorFactoryProvider(this);
        viewAllFavouriteParkingFragmentFactoryProvider = new ViewAllFavouriteParkingInjectorFactoryProvider(this);
        parkingRatingFragmentFactoryProvider = new ParkingRatingInjectorFactoryProvider(this);
        bookingWindowFragmentFactoryProvider = new BookingWindowInjectorFactoryProvider(this);
        parkingDetailFragmentFactoryProvider = () -> new ParkingDetailSubcomponentFactory(appComponent, this);
        favouriteListFragmentFactoryProvider = () -> new FavouriteListScreenInjectorFactory(appComponent, this);
        parkingPaymentFragmentFactoryProvider = () -> new ParkingPaymentSubcomponentFactory(appComponent, this);
        paymentStatusFragmentFactoryProvider = () -> new ParkingPaymentDialogSubcomponentFactory(appComponent, this);
        bookingReceiptFragmentFactoryProvider = () -> new BookingReceiptSubcomponentFactory(appComponent, this);
        parkingHelpFragmentFactoryProvider = new ParkingHelpSubcomponentFactoryProvider(this);
        chargingHistoryFragmentFactoryProvider = new ChargingHistorySubcomponentFactoryProvider(this);
        chargingFragmentFactoryProvider = new ChargingFragmentFactoryProvider(this);
        chargeNowFragmentFactoryProvider = new ChargeNowInjectorFactoryProvider(this);
        createOrUpdateScheduleFragmentFactoryProvider = new ScheduleChargingInjectorFactoryProvider(this);
        scheduleChargingFragmentFactoryProvider = new ScheduleChargingSubcomponentFactoryProvider(this);
        wallpaperFragmentFactoryProvider = new WallpaperInjectorFactoryProvider(this);
        infotainmentSettingsFragmentFactoryProvider = new InfotainmentInjectorFactoryProvider(this);
        smartWatchSettingsFragmentFactoryProvider = new SmartWatchInjectorFactoryProvider(this);
        immediateAcFragmentFactoryProvider = () -> new ImmediateAcSubcomponentFactory(appComponent, this);
        climateControlFragmentFactoryProvider = new CommonFragmentSubcomponentFactoryProvider(this);
        createUpdateClimateControlFragmentFactoryProvider = new RemoteAcScheduleSubcomponentFactoryProvider(this);
        // ScheduleInjectorFactoryProvider backs the gen3 ClimateControlScheduleListFragment key,
        // not a charging schedule. The charging schedule screens use the two ScheduleCharging
        // providers above.
        climateControlScheduleListFragmentFactoryProvider = new ScheduleInjectorFactoryProvider(this);
        webPageFragmentFactoryProvider = new WebPageSubcomponentFactoryProvider(this);
        plannedTripFragmentFactoryProvider = new PlannedTripsInjectorFactoryProvider(this);
    }

    /**
     * Builds a new repository on every call. The TokenRefresher from createApiService() goes to
     * the constructor, then apiService is replaced with suzukiConnectApiProvider's object.
     * inject() calls this twice, so the activity and its view model hold separate repository
     * instances.
     */
    public final DashBoardRepository createDashBoardRepository() {
        AppComponent appComponent = this.appComponent;
        TokenRefresher apiService = appComponent.createApiService();
        DashBoardRepository repository = new DashBoardRepository(apiService);
        // Replaces whatever the constructor stored in apiService. The TokenRefresher argument is
        // still what the constructor itself received, but after this step the field holds the
        // provider's object.
        repository.apiService = appComponent.suzukiConnectApiProvider.get();
        return repository;
    }

    /**
     * Fills the activity passed in, not this.activity. Injecting some other DashBoardActivity
     * fills that one, while injectors that hand out this.activity still give their fragments the
     * activity this subcomponent was built for. Each call builds new repositories, a new map,
     * dispatcher and view model, so a second call replaces all of them.
     */
    @Override
    public final void inject(Object instance) {
        // Any other type throws ClassCastException here. A null passes the cast and throws
        // NullPointerException at the first field write.
        DashBoardActivity activity = (DashBoardActivity) instance;
        // First of two createDashBoardRepository() calls. The second, made for the view model,
        // returns a separate instance.
        activity.dashboardRepository = createDashBoardRepository();
        AppComponent appComponent = this.appComponent;
        // These three come straight from AppComponent providers. Whether each get() hands back a
        // shared object or a new one depends on how those providers are scoped.
        activity.internetConnectivity = appComponent.connectivityProvider.get();
        activity.preferenceManager = appComponent.dataManagerProvider.get();
        activity.inAppUpdate = appComponent.inAppUpdateProvider.get();
        // class-keyed map of injector factory providers
        dagger.internal.MapBuilder mapBuilder = dagger.internal.MapBuilder.newMapBuilder(100);
        // The first eleven entries reuse AppComponent's own providers for activities, services and
        // the maintenance dialog. The dispatcher given to this activity therefore also holds
        // factories for classes outside the dashboard, this activity's own class included.
        mapBuilder.put(DashBoardActivity.class, appComponent.dashBoardActivityFactoryProvider);
        mapBuilder.put(SignUpActivity.class, appComponent.signUpActivityFactoryProvider);
        mapBuilder.put(SignInActivity.class, appComponent.signInActivityFactoryProvider);
        mapBuilder.put(SplashActivity.class, appComponent.splashActivityFactoryProvider);
        mapBuilder.put(CropImageActivity.class, appComponent.cropImageActivityFactoryProvider);
        mapBuilder.put(ImagePickerActivity.class, appComponent.imagePickerActivityFactoryProvider);
        mapBuilder.put(PlayCoreDialogWrapperActivity.class, appComponent.playCoreDialogWrapperActivityFactoryProvider);
        mapBuilder.put(UCropActivity.class, appComponent.uCropActivityFactoryProvider);
        mapBuilder.put(SConnectFirebaseService.class, appComponent.firebaseServiceFactoryProvider);
        mapBuilder.put(ImageDownloadService.class, appComponent.imageDownloadServiceFactoryProvider);
        mapBuilder.put(ServerMaintenanceDialogFragment.class, appComponent.serverMaintenanceDialogFragmentFactoryProvider);
        // From here on each key is a dashboard fragment and each value is a provider field set in
        // the constructor. There is one put per field, in field order.
        mapBuilder.put(DashboardFragment.class, dashboardFragmentFactoryProvider);
        mapBuilder.put(ProfileFragment.class, profileFragmentFactoryProvider);
        mapBuilder.put(ProfileDetailsFragment.class, profileDetailsFragmentFactoryProvider);
        mapBuilder.put(InviteGuestUserFragment.class, this.inviteGuestUserFragmentFactoryProvider);
        mapBuilder.put(GuestUserFeaturesFragment.class, guestUserFeaturesFragmentFactoryProvider);
        mapBuilder.put(EditProfileFragment.class, editProfileFragmentFactoryProvider);
        mapBuilder.put(VerifyVinFragment.class, verifyVinFragmentFactoryProvider);
        mapBuilder.put(EditGuestUserFragment.class, editGuestUserFragmentFactoryProvider);
        mapBuilder.put(GuestCodeFragment.class, guestCodeFragmentFactoryProvider);
        mapBuilder.put(DashboardIGOFF.class, dashboardIgOffFactoryProvider);
        mapBuilder.put(VerifyMPinFragment.class, verifyMPinFragmentFactoryProvider);
        mapBuilder.put(EmergencyContactFragment.class, emergencyContactFragmentFactoryProvider);
        mapBuilder.put(DashboardIgOnFragment.class, dashboardIgOnFragmentFactoryProvider);
        mapBuilder.put(AlertNotificationFragment.class, alertNotificationFragmentFactoryProvider);
        mapBuilder.put(AlertDetailsFragment.class, alertDetailsFragmentFactoryProvider);
        mapBuilder.put(SettingsFragment.class, settingsFragmentFactoryProvider);
        mapBuilder.put(AccountSettingsFragment.class, accountSettingsFragmentFactoryProvider);
        mapBuilder.put(ResetMpinFragment.class, resetMpinFragmentFactoryProvider);
        mapBuilder.put(SetMPinFragment.class, setMPinFragmentFactoryProvider);
        mapBuilder.put(AlertSettingsFragment.class, alertSettingsFragmentFactoryProvider);
        mapBuilder.put(VehicleTrackingFragment.class, vehicleTrackingFragmentFactoryProvider);
        mapBuilder.put(AlertsFragment.class, alertsFragmentFactoryProvider);
        mapBuilder.put(TripsFragment.class, tripsFragmentFactoryProvider);
        mapBuilder.put(SearchVehicleLocationMapFragment.class, searchVehicleLocationMapFragmentFactoryProvider);
        mapBuilder.put(ViewGeofenceFragment.class, viewGeofenceFragmentFactoryProvider);
        mapBuilder.put(CreateGeofenceFragment.class, createGeofenceFragmentFactoryProvider);
        mapBuilder.put(SearchAddressFragment.class, searchAddressFragmentFactoryProvider);
        mapBuilder.put(LocationSharingFragment.class, locationSharingFragmentFactoryProvider);
        mapBuilder.put(TripHistoryFragment.class, tripHistoryFragmentFactoryProvider);
        mapBuilder.put(DrivingAnalysisFragment.class, drivingAnalysisFragmentFactoryProvider);
        mapBuilder.put(EditGeofenceFragment.class, editGeofenceFragmentFactoryProvider);
        mapBuilder.put(DrivingInsightFragment.class, drivingInsightFragmentFactoryProvider);
        mapBuilder.put(TripOverviewFragment.class, tripOverviewFragmentFactoryProvider);
        mapBuilder.put(EventsFragment.class, eventsFragmentFactoryProvider);
        mapBuilder.put(ImpactFactorsFragment.class, impactFactorsFragmentFactoryProvider);
        mapBuilder.put(MergeTripFragment.class, mergeTripFragmentFactoryProvider);
        mapBuilder.put(ShareTripFragment.class, shareTripFragmentFactoryProvider);
        mapBuilder.put(AddStopOverFragment.class, addStopOverFragmentFactoryProvider);
        mapBuilder.put(TripPlanningFragment.class, tripPlanningFragmentFactoryProvider);
        mapBuilder.put(TripPlanningGenThreeFragment.class,
                tripPlanningGenThreeFragmentFactoryProvider);
        mapBuilder.put(TripPlanningNearbyFragment.class, tripPlanningNearbyFragmentFactoryProvider);
        mapBuilder.put(ValetAlertFragment.class, valetAlertFragmentFactoryProvider);
        mapBuilder.put(GasolineImmediateClimateFragment.class,
                gasolineImmediateClimateFragmentFactoryProvider);
        mapBuilder.put(TripShareLocationFragment.class, tripShareLocationFragmentFactoryProvider);
        mapBuilder.put(DemoUserFragment.class, demoUserFragmentFactoryProvider);
        mapBuilder.put(MobileLinkCheckFragment.class, mobileLinkCheckFragmentFactoryProvider);
        mapBuilder.put(FeedbackFragment.class, feedbackFragmentFactoryProvider);
        mapBuilder.put(TermsAndConditionFragment.class, termsAndConditionFragmentFactoryProvider);
        mapBuilder.put(NearbyParentMapFragment.class, nearbyParentMapFragmentFactoryProvider);
        mapBuilder.put(NearbyFlowFragment.class, nearbyFlowFragmentFactoryProvider);
        mapBuilder.put(AboutUsFragment.class, aboutUsFragmentFactoryProvider);
        mapBuilder.put(ContactUsFragment.class, contactUsFragmentFactoryProvider);
        mapBuilder.put(VehicleHealthDetailFragment.class, vehicleHealthDetailFragmentFactoryProvider);
        mapBuilder.put(VehicleHealthFragment.class, vehicleHealthFragmentFactoryProvider);
        mapBuilder.put(FaqFragment.class, faqFragmentFactoryProvider);
        mapBuilder.put(ActivateImmobilizationFragment.class, activateImmobilizationFragmentFactoryProvider);
        mapBuilder.put(AccountDeleteFragment.class, accountDeleteFragmentFactoryProvider);
        mapBuilder.put(TutorialFragment.class, tutorialFragmentFactoryProvider);
        // Written fully qualified because ClimateControlFragment is already imported from the gen3
        // common package. The gen2 gasoline class and the gen3 class are distinct Class objects,
        // so each keeps its own entry; the gen3 key is put near the end.
        mapBuilder.put(com.dalrafen.suzukiconnect_generation_2.ui_modules.remoteac.gen2andGen2Pt3.gasoline.ui.common.ui.ClimateControlFragment.class, gasolineCommonClimateFragmentFactoryProvider);
        mapBuilder.put(ClimateControlScheduleFragment.class,
                climateControlScheduleFragmentFactoryProvider);
        mapBuilder.put(GasolineScheduleFragment.class,
                gasolineScheduleFragmentFactoryProvider);
        mapBuilder.put(ParkingServicesFragment.class, parkingServicesFragmentFactoryProvider);
        mapBuilder.put(AllServicesHistoryFragment.class, allServicesHistoryFragmentFactoryProvider);
        mapBuilder.put(ViewAllScreenFragment.class, viewAllScreenFragmentFactoryProvider);
        mapBuilder.put(ViewAllBookingHistoryFragment.class, viewAllBookingHistoryFragmentFactoryProvider);
        mapBuilder.put(ParkingMapFragment.class, parkingMapFragmentFactoryProvider);
        mapBuilder.put(ViewAllFavouriteParkingFragment.class, viewAllFavouriteParkingFragmentFactoryProvider);
        mapBuilder.put(ParkingRatingFragment.class, parkingRatingFragmentFactoryProvider);
        mapBuilder.put(BookingWindowFragment.class, bookingWindowFragmentFactoryProvider);
        mapBuilder.put(ParkingDetailFragment.class, parkingDetailFragmentFactoryProvider);
        mapBuilder.put(FavouriteListFragment.class, favouriteListFragmentFactoryProvider);
        mapBuilder.put(ParkingPaymentFragment.class, parkingPaymentFragmentFactoryProvider);
        mapBuilder.put(PaymentStatusFragment.class, paymentStatusFragmentFactoryProvider);
        mapBuilder.put(BookingReceiptFragment.class, bookingReceiptFragmentFactoryProvider);
        mapBuilder.put(ParkingHelpFragment.class, parkingHelpFragmentFactoryProvider);
        mapBuilder.put(ChargingHistoryFragment.class, chargingHistoryFragmentFactoryProvider);
        mapBuilder.put(ChargingFragment.class, chargingFragmentFactoryProvider);
        mapBuilder.put(ChargeNowFragment.class, chargeNowFragmentFactoryProvider);
        mapBuilder.put(CreateOrUpdateScheduleFragment.class, createOrUpdateScheduleFragmentFactoryProvider);
        mapBuilder.put(ScheduleChargingFragment.class, scheduleChargingFragmentFactoryProvider);
        mapBuilder.put(WallpaperFragment.class, wallpaperFragmentFactoryProvider);
        mapBuilder.put(InfotainmentSettingsFragment.class, infotainmentSettingsFragmentFactoryProvider);
        mapBuilder.put(SmartWatchSettingsFragment.class, smartWatchSettingsFragmentFactoryProvider);
        mapBuilder.put(ImmediateAcFragment.class, immediateAcFragmentFactoryProvider);
        // This ClimateControlFragment is the imported gen3 common class. It is keyed separately
        // from the fully qualified gen2 class put earlier.
        mapBuilder.put(ClimateControlFragment.class, climateControlFragmentFactoryProvider);
        mapBuilder.put(CreateUpdateClimateControlFragment.class, createUpdateClimateControlFragmentFactoryProvider);
        mapBuilder.put(ClimateControlScheduleListFragment.class, climateControlScheduleListFragmentFactoryProvider);
        mapBuilder.put(WebPageFragment.class, webPageFragmentFactoryProvider);
        mapBuilder.put(PlannedTripFragment.class,
                plannedTripFragmentFactoryProvider);
        // The finished map is how the dispatcher finds a fragment's factory. A class missing from
        // it cannot be injected through the activity's dispatchingAndroidInjector.
        Map classKeyedFactories = mapBuilder.build();
        // No string keys are supplied, so every lookup relies on the Class keys above.
        Map stringKeyedFactories = Collections.emptyMap();
        // newInstance builds the dispatcher directly from the two maps. dagger.android looks a
        // factory up by the instance's exact class, so a subclass of a mapped fragment needs a key
        // of its own.
        activity.dispatchingAndroidInjector = dagger.android.DispatchingAndroidInjector_Factory.newInstance(classKeyedFactories, stringKeyedFactories);
        // The view model is created with new, not through a provider. It gets its own repository
        // from a second createDashBoardRepository() call, so it shares no repository object with
        // the activity.
        DashBoardViewModel viewModel = new DashBoardViewModel();
        viewModel.dashboardRepository = createDashBoardRepository();
        // This preferenceManager, the activity's preferenceManager above and dataManager below are
        // all read from dataManagerProvider. Whether they are one object depends on that
        // provider's scope.
        viewModel.preferenceManager = appComponent.dataManagerProvider.get();
        activity.dashBoardViewModel = viewModel;
        // inject() reads none of the activity's fields back, so the order of these writes changes
        // no value handed out.
        activity.dataManager = appComponent.dataManagerProvider.get();
    }
}
