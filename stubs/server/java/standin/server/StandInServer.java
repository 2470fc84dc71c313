// Stand-in for the app's back-end server: a small HTTP server on this machine that answers the app's API from what it is sent and what it holds in memory.
package standin.server;

import com.google.gson.Gson;
import com.sun.net.httpserver.HttpExchange;
import com.sun.net.httpserver.HttpServer;
import java.io.IOException;
import java.math.BigInteger;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * Tests and the start run it on localhost and point the app's Keys at it with {@link #useForKeys()}.
 * Its state starts empty; the methods below stand for the back office (accounts, vehicles,
 * subscriptions, the SMS inbox, the clock of the tokens) and are called by tests, never by the app.
 */
public final class StandInServer implements AutoCloseable {
    private static final Gson GSON = new Gson();
    private static final String REMOTE_PATH = "/remote/api/remoteapi/";

    private interface Route {
        Object answer(Request request) throws ApiError;
    }

    private final Store store;
    private final AccountApi accounts;
    private final VehicleApi vehicles;
    private final AuthApi auth;
    private final LocationApi locations;
    private final ParkingApi parking;
    private final BackgroundApi background;
    private final Map<String, Route> routes = new HashMap<>();
    private final HttpServer http;
    private final ExecutorService threads;

    private StandInServer(int port) throws IOException {
        store = new Store(System.getProperty("keys.clientID", "standin-clientID"),
                System.getProperty("keys.clientSecret", "standin-clientSecret"));
        accounts = new AccountApi(store);
        vehicles = new VehicleApi(store, accounts, this::baseUrl);
        auth = new AuthApi(store, accounts);
        routes.put("POST /api/oauth/login/signin", accounts::signIn);
        routes.put("POST /api/login/signup", accounts::signUp);
        routes.put("POST /api/validatemobile", accounts::validateMobile);
        routes.put("POST /api/login/validateotp", accounts::validateOtp);
        routes.put("POST /api/login/forgotpassword", accounts::forgotPassword);
        routes.put("POST /api/login/setpassword/", request -> accounts.setPassword(request, AccountApi.SIGN_UP));
        routes.put("POST /api/login/resetpassword", request -> accounts.setPassword(request, AccountApi.FORGOT_PASSWORD));
        routes.put("POST /api/profile/validateprimary", accounts::validatePrimary);
        routes.put("POST /api/profile/setremotePIN", accounts::setMPin);
        routes.put("POST /api/profile/setsecremotePIN", accounts::setMPin);
        routes.put("POST /api/profile/validatempin", accounts::verifyMPin);
        routes.put("POST /api/profile/resetmPin", accounts::resetMPin);
        routes.put("POST /api/dashboard", vehicles::dashboard);
        routes.put("POST /api/vehicle/getImages", vehicles::vehicleImages);
        // [auth]
        routes.put("POST /api/oauth/login/signin", auth::signIn);
        routes.put("POST /api/guestuser/validatesecondary", auth::validateGuestCode);
        routes.put("POST /api/guestuser/generatesecotp", auth::generateGuestAuthCode);
        routes.put("GET /api/logout", auth::logout);
        // [dashboard]
        DashboardApi dashboardApi = new DashboardApi(store, accounts);
        routes.put("GET /api/dashboard/vehicleHealthStatus/{contractId}", dashboardApi::vehicleHealth);
        routes.put("GET /api/valet/viewvalet", dashboardApi::valetDetails);
        routes.put("POST /api/valet/create_delete_valet", dashboardApi::createDeleteValet);
        // [remote-ac]
        RemoteAcApi remoteAc = new RemoteAcApi(store, accounts);
        routes.put("GET /api/climate_control/getACDetailsV1", request -> remoteAc.details(request, false));
        routes.put("GET /api/v2/climate_control/getACDetails", request -> remoteAc.details(request, true));
        routes.put("GET /api/climate_control/updateCustAgreement", remoteAc::updateAgreement);
        routes.put("POST /remote/api/remoteapi/ac_control/gen2/performRemoteOps", request -> remoteAc.perform(request, false));
        routes.put("POST /remote/api/v2/remoteapi/climate_control/ac_ops", request -> remoteAc.perform(request, true));
        routes.put("GET /api/climate_control_schedule/getAll", request -> remoteAc.listSchedules(request, false));
        routes.put("POST /api/climate_control_schedule/create", request -> remoteAc.createSchedule(request, false));
        routes.put("POST /api/climate_control_schedule/edit", request -> remoteAc.updateSchedule(request, false));
        routes.put("POST /api/climate_control_schedule/delete", request -> remoteAc.deleteSchedule(request, false));
        routes.put("GET /api/v2/climate_control_schedule/getAll", request -> remoteAc.listSchedules(request, true));
        routes.put("POST /api/v2/climate_control_schedule/create", request -> remoteAc.createSchedule(request, true));
        routes.put("POST /api/v2/climate_control_schedule/edit", request -> remoteAc.updateSchedule(request, true));
        routes.put("POST /api/v2/climate_control_schedule/delete", request -> remoteAc.deleteSchedule(request, true));
        // [ev-charge]
        EvChargeApi evCharge = new EvChargeApi(store, accounts);
        routes.put("GET /api/v2/remoteCharge/chargeDetails", evCharge::details);
        routes.put("GET /remote/api/v2/remoteapi/charge_control/charge_on", evCharge::chargeOn);
        routes.put("GET /api/remote-charge/getAllSchedules", evCharge::listSchedules);
        routes.put("POST /remote/api/remoteapi/remote_charge/createSchdule", evCharge::createSchedule);
        routes.put("POST /remote/api/remoteapi/remote_charge/updateSchedule", evCharge::updateSchedule);
        routes.put("POST /api/v2/ev/charging_history", evCharge::history);
        // [location]
        locations = new LocationApi(store, accounts, this::baseUrl);
        routes.put("POST /api/dashboard/getSVTDetailsNew", locations::svtDetails);
        routes.put("GET /remote/api/remoteapi/tracking_start", locations::startTracking);
        routes.put("POST /api/dashboard/disableTracking", locations::disableTracking);
        routes.put("POST /api/dashboard/disableTrackEvent", locations::disableTrackEvent);
        routes.put("GET /api/geofence/viewgeofence", locations::geofences);
        routes.put("POST /api/geofence/creategeofence", locations::createGeofence);
        routes.put("POST /api/geofence/updategeofence", locations::updateGeofence);
        routes.put("POST /api/locshare/slreq", locations::requestShare);
        routes.put("GET /api/locshare/urls", locations::shareList);
        routes.put("POST /api/locshare/delslurl", locations::deleteShare);
        routes.put("GET /api/contact_us", locations::contactUs);
        // [trip-plan]
        TripPlanApi tripPlans = new TripPlanApi(store, accounts);
        routes.put("POST /api/v2/tripPlanning/saveTrip", tripPlans::save);
        routes.put("GET /api/v2/tripPlanning/getTrip", tripPlans::list);
        routes.put("POST /api/v2/tripPlanning/deleteTrip", tripPlans::delete);
        // [trips]
        TripsApi trips = new TripsApi(store, accounts, this::baseUrl);
        routes.put("POST /api/trip/tripHistory", trips::tripHistory);
        routes.put("POST /api/trip/tripHistoryDownload", trips::downloadTripHistory);
        routes.put("POST /api/trip/tripdetails", trips::tripDetails);
        routes.put("POST /api/trip/labelTrip", trips::updateTripLabel);
        routes.put("POST /api/profile/uploadTripImg", trips::uploadTripImage);
        routes.put("POST /api/profile/deleteTripImage", trips::deleteTripImage);
        routes.put("GET /" + TripsApi.FILES_PATH + "{tid}/{file}", trips::tripFile);
        routes.put("POST /api/trip/drivingBehaviour", trips::analyzeDrivingBehaviour);
        routes.put("POST /api/trip/driverInsights", trips::getDriverInsights);
        routes.put("POST /api/trip/mergeTrips", trips::mergeTrips);
        routes.put("GET /api/locshare/drivingHistUrls/{contractId}", trips::drivingHistoryShareUrls);
        // api/locshare/slreq is [location]'s route; the app's trip links (with a tid, and "min" 0,
        // which [location] turns down) are answered by trips. api/locshare/delslurl stays
        // [location]'s: its deleteShare removes trip links from Store.shareLinks too.
        Route locationShare = routes.get("POST /api/locshare/slreq");
        routes.put("POST /api/locshare/slreq", request -> locationShare == null || TripsApi.sharesTrip(request)
                ? trips.shareTripLink(request) : locationShare.answer(request));
        // [parking]
        parking = new ParkingApi(store, accounts, this::baseUrl);
        routes.put("POST /api/parking/getParkLoc", parking::locations);
        routes.put("POST /api/parking/getParkingDetailsV2", parking::details);
        routes.put("POST /api/parking/favorites", parking::saveRemoveFavourite);
        routes.put("GET /api/parking/getFavorites", parking::favouriteList);
        routes.put("POST /api/parking/prepay_request", parking::prePay);
        routes.put("POST /api/parking/initiatePayment", parking::initiatePayment);
        routes.put("POST " + ParkingApi.PAYMENT_PAGE, parking::paymentPage);
        routes.put("GET /api/parking/getBookingReceipt", parking::receipt);
        routes.put("GET /api/parking/getInvoiceDetails", parking::invoice);
        routes.put("GET /files/parking-invoices/{name}", parking::invoiceFile);
        routes.put("GET /api/parking/getBookings", parking::bookings);
        routes.put("POST /api/parking/submitFeedback", parking::feedback);
        routes.put("POST /api/parking/supportEmail", parking::reportIssue);
        routes.put("POST /api/parking/updateParkedview", parking::updateParkedView);
        // [alerts]
        AlertsApi alerts = new AlertsApi(store, accounts);
        routes.put("GET /api/v2/profile/getAlertCategoryDetails/{contract_id}", alerts::categoryDetails);
        routes.put("POST /api/profile/alertHistory", alerts::alertHistory);
        routes.put("GET /api/profile/fuelLocInfo/{contractId}", alerts::nearbyFuelLocations);
        routes.put("GET /api/v2/profile/getAlertSettings/{contract_id}", alerts::alertSettings);
        routes.put("POST /api/v2/profile/updateAlertSettings", alerts::updateAlertSettings);
        // [profile]
        ProfileApi profile = new ProfileApi(store, accounts, this::baseUrl);
        routes.put("GET /api/profile/getProfileDetails", profile::profileDetails);
        routes.put("POST /api/validateUserSession", profile::validateUserSession);
        routes.put("GET /api/v2/profile/getVehicleDetails/{contractId}", profile::vehicleDetails);
        routes.put("POST /api/subscription/resubscribe_file", profile::downloadInvoice);
        routes.put("POST /api/profile/editProfileDetails", profile::editProfile);
        routes.put("GET /api/profile/resendemail", profile::resendVerificationLink);
        routes.put("POST /api/profile/uploadimage", profile::uploadPhoto);
        routes.put("POST /api/profile/deleteimage", profile::deletePhoto);
        routes.put("GET /" + ProfileApi.PHOTOS_PATH + "{name}", profile::photoFile);
        routes.put("POST /api/profile/inviteEmergencyUser", profile::addEmergencyContact);
        routes.put("POST /api/profile/updateEmergencyUser/", profile::updateEmergencyContact);
        routes.put("GET /api/profile/deleteEmergencyUser", profile::deleteEmergencyContact);
        routes.put("POST /api/v2/profile/validate_invited_contact", profile::validateInvitedContact);
        routes.put("POST /api/profile/invite_secondary_user", profile::inviteGuest);
        routes.put("POST /api/v2/profile/update_secondary_user", profile::editGuest);
        routes.put("POST /api/profile/remove_secondary_user", profile::removeGuest);
        // [settings]
        SettingsApi settings = new SettingsApi(store, accounts, this::baseUrl);
        routes.put("GET /api/accountDelete/acc_status", settings::accountStatus);
        routes.put("POST /api/accountDelete/acc_delete", settings::deleteAccount);
        routes.put("GET /api/profile/vehicleList", settings::vehicleList);
        routes.put("POST /api/immobilizer/initiateRequest", settings::immobiliser);
        routes.put("POST /api/smartwatch/authorize", settings::authorizeWatch);
        routes.put("GET /api/smartwatch/mobile/logout", settings::logoutWatch);
        routes.put("GET /api/feedback/categories", settings::feedbackCategories);
        routes.put("POST /api/feedback/addFeedback", settings::addFeedback);
        routes.put("GET /api/profile/videoTutorials", settings::videoTutorials);
        routes.put("GET /api/profile/getInfotainment/{contract_id}", settings::infotainment);
        routes.put("POST /api/v2/wallpaper/uploadWallpaper", settings::uploadWallpaper);
        routes.put("GET /api/v2/wallpaper/downloadWallpaperImages", settings::wallpaperImages);
        routes.put("GET /" + SettingsApi.WALLPAPER_PATH + "{name}", settings::wallpaperFile);
        // [background]
        background = new BackgroundApi(store, accounts);
        routes.put("POST /api/updateDeviceToken", background::updateDeviceToken);
        routes.put("GET /api/profile/checkCVIStatus", background::cviStatus);
        Route signIn = routes.get("POST /api/oauth/login/signin");
        routes.put("POST /api/oauth/login/signin", request -> {
            background.checkAppVersion(request);
            Object answer = signIn.answer(request);
            background.keepDeviceToken(request);
            return answer;
        });

        http = HttpServer.create(new InetSocketAddress("localhost", port), 0);
        threads = Executors.newCachedThreadPool(task -> {
            Thread thread = new Thread(task, "stand-in server");
            thread.setDaemon(true);
            return thread;
        });
        http.setExecutor(threads);
        http.createContext("/", this::handle);
        http.start();
    }

    /** Starts a server on a free port of localhost. */
    public static StandInServer start() throws IOException {
        return start(0);
    }

    public static StandInServer start(int port) throws IOException {
        return new StandInServer(port);
    }

    public int port() {
        return http.getAddress().getPort();
    }

    /** The base URL the app's Retrofit client takes from Keys.apiKey, e.g. "http://localhost:41234/". */
    public String baseUrl() {
        return "http://localhost:" + port() + "/";
    }

    /** Points the native Keys stand-in at this server: its base URL and the client id and secret it accepts. */
    public void useForKeys() {
        System.setProperty("keys.apiKey", baseUrl());
        System.setProperty("keys.clientID", store.clientId);
        System.setProperty("keys.clientSecret", store.clientSecret);
    }

    @Override
    public void close() {
        http.stop(0);
        threads.shutdownNow();
    }

    // ---- back office, for tests ----

    /** A registered account that can sign in with this password. */
    public void addUser(long mobile, String name, String email, String password) {
        synchronized (store) {
            Store.User user = store.users.computeIfAbsent(mobile, Store.User::new);
            user.name = name;
            user.email = email;
            user.password = password;
        }
    }

    /** A vehicle owned by the account of this mobile, with no active subscription; returns its contract id. */
    public BigInteger addVehicle(long ownerMobile, String vin) {
        synchronized (store) {
            return store.newVehicle(vin, ownerMobile).contractId;
        }
    }

    /** Sets a vehicle's subscription ("ACTIVE", "PENDING_ACTIVE", "EXPIRED") and the features (role ids) it covers. */
    public void setSubscription(BigInteger contractId, String status, Integer... roleIds) {
        synchronized (store) {
            Store.Vehicle vehicle = store.vehicles.get(contractId);
            vehicle.subscription = status;
            vehicle.roles.clear();
            vehicle.roles.addAll(List.of(roleIds));
        }
    }

    /** A copy of the vehicle's dashboard state (user_data fields under their JSON names). */
    public Map<String, Object> vehicleState(BigInteger contractId) {
        synchronized (store) {
            return new LinkedHashMap<>(store.vehicles.get(contractId).state);
        }
    }

    /** Publishes an image set (a zip) for the vehicle and gives the vehicle its image tag; returns the tag. */
    public int addVehicleImages(BigInteger contractId, String name, String description, byte[] zip) {
        synchronized (store) {
            int tag = store.images.size() + 1;
            store.images.put(tag, new Store.Images(name, description, zip));
            store.vehicles.get(contractId).imageTag = tag;
            return tag;
        }
    }

    /** The last OTP "texted" to this mobile, or null. */
    public String lastOtpSentTo(long mobile) {
        synchronized (store) {
            List<String> sent = store.sentOtps.get(mobile);
            return sent == null || sent.isEmpty() ? null : sent.get(sent.size() - 1);
        }
    }

    /** Lets the access tokens of this account run out now; their refresh tokens stay valid. */
    public void expireAccessTokens(long mobile) {
        synchronized (store) {
            accounts.expireAccessTokens(mobile);
        }
    }

    /** Lifetimes of the tokens issued from now on. */
    public void setTokenLifetimes(Duration accessToken, Duration refreshToken) {
        synchronized (store) {
            store.accessTokenLifetime = accessToken;
            store.refreshTokenLifetime = refreshToken;
        }
    }

    // ---- back office [auth] ----

    /** The registration number the maker's records give the vehicle (shown when it is connected). */
    public void setRegistration(BigInteger contractId, String vrn) {
        synchronized (store) {
            store.vehicles.get(contractId).vrn = vrn;
        }
    }

    /** Makes the account of this mobile a demo account: it signs in to the demo instead of a vehicle. */
    public void makeDemoUser(long mobile) {
        synchronized (store) {
            store.demoUsers.add(mobile);
        }
    }

    /**
     * An invitation from the owner of the vehicle to the account of guestMobile, to use the
     * features (role ids) the owner chose; returns its invite id. The profile's invite screen
     * stores the same record.
     */
    public BigInteger inviteGuest(BigInteger contractId, long guestMobile, String name, String relation, Integer... roleIds) {
        synchronized (store) {
            return store.newInvitation(contractId, guestMobile, name, relation, List.of(roleIds)).inviteId;
        }
    }

    /**
     * What the owner's request for a guest code (generateGuestAuthCode) does, for tests that do
     * not drive the owner's profile screen: a new code for the open invitation, texted to the
     * owner; returns it.
     */
    public String issueGuestCode(BigInteger inviteId) {
        synchronized (store) {
            return store.newGuestCode(store.invitations.get(inviteId));
        }
    }

    /** "PENDING" or "ACCEPTED"; null once declined (or never made). */
    public String invitationStatus(BigInteger inviteId) {
        synchronized (store) {
            Store.Invitation invitation = store.invitations.get(inviteId);
            return invitation == null ? null : invitation.accepted ? "ACCEPTED" : "PENDING";
        }
    }

    /** The features the account may use on the vehicle now (an owner: the subscription's; a guest: those also chosen by the owner). */
    public List<Integer> rolesOf(BigInteger contractId, long mobile) {
        synchronized (store) {
            return new ArrayList<>(store.rolesOf(store.vehicles.get(contractId), mobile));
        }
    }

    /** Whether the account has set an MPIN for the vehicle. */
    public boolean hasMPin(long mobile, BigInteger contractId) {
        synchronized (store) {
            Store.User user = store.users.get(mobile);
            return user != null && user.pins.containsKey(contractId);
        }
    }

    /** Whether the account has a session that has not been logged out. */
    public boolean signedIn(long mobile) {
        synchronized (store) {
            return store.refreshTokens.values().stream().anyMatch(session -> session.mobile == mobile);
        }
    }

    // ---- back office [dashboard] ----

    /** The car reports one dashboard field (a user_data JSON name, e.g. "fuel", "mileage", "doorlock_st"); its update time becomes now. */
    public void setVehicleState(BigInteger contractId, String key, Object value) {
        synchronized (store) {
            Store.Vehicle vehicle = store.vehicles.get(contractId);
            vehicle.state.put(key, value);
            vehicle.updated = java.time.Instant.now();
        }
    }

    /** The car reports a health code (its category, code, name, healthy or not, and what to do), replacing its earlier report of that code; returns how many codes the vehicle holds. */
    public int addHealthCode(BigInteger contractId, String category, String itemCode, String name, boolean healthy, String resolution) {
        synchronized (store) {
            List<Store.HealthCode> codes = store.healthCodes.computeIfAbsent(contractId, c -> new java.util.ArrayList<>());
            codes.removeIf(code -> code.itemCode.equals(itemCode));
            codes.add(new Store.HealthCode(category, itemCode, name, healthy, resolution));
            return codes.size();
        }
    }

    /** The vehicle's valet alert (radius km, speed, hours) or null when none is set. */
    public Map<String, Object> valetAlert(BigInteger contractId) {
        synchronized (store) {
            Store.Valet valet = store.valets.get(contractId);
            return valet == null ? null : obj("rdus", valet.radiusKm, "vl_spd", valet.speed, "mntr_time", valet.hours);
        }
    }

    // ---- back office [remote-ac] ----

    /** Makes the vehicle a kind the tests need: generation ("G2", "G2.3", "G3") and fuel type ("PETROL", "EV"). */
    public void setVehicleKind(BigInteger contractId, String generation, String fuelType) {
        synchronized (store) {
            Store.Vehicle vehicle = store.vehicles.get(contractId);
            vehicle.generation = generation;
            vehicle.fuelType = fuelType;
        }
    }

    /** A copy of the vehicle's climate control: agreement, what is on, the temperature and duration last sent. */
    public Map<String, Object> climateState(BigInteger contractId) {
        synchronized (store) {
            return new RemoteAcApi(store, accounts).climateState(contractId);
        }
    }

    /** Copies of the vehicle's AC schedules under their JSON names. */
    public List<Map<String, Object>> acSchedules(BigInteger contractId) {
        synchronized (store) {
            return new RemoteAcApi(store, accounts).scheduleList(contractId);
        }
    }

    // ---- back office [ev-charge] ----

    /**
     * A charging session the car reports: when it started and how many minutes it took, the
     * battery (percent) before and after, the charge type ("Normal" or "Fast"), where, and the
     * energy it took (kWh).
     */
    public void addChargingSession(BigInteger contractId, java.time.LocalDateTime start, int minutes, int startLevel,
                                   int stopLevel, String chargeType, String location, double latitude, double longitude, double kWh) {
        synchronized (store) {
            EvChargeApi.Session session = new EvChargeApi.Session(start, startLevel, chargeType);
            session.minutes = minutes;
            session.stopLevel = stopLevel;
            session.location = location;
            session.latitude = latitude;
            session.longitude = longitude;
            session.kWh = kWh;
            List<EvChargeApi.Session> sessions = EvChargeApi.sessions(store, store.vehicles.get(contractId));
            sessions.add(session);
            sessions.sort(java.util.Comparator.comparing(s -> s.start));
        }
    }

    /** The vehicle's charging sessions as the history lists them, oldest first. */
    public List<Map<String, Object>> chargingSessions(BigInteger contractId) {
        synchronized (store) {
            List<Map<String, Object>> list = new ArrayList<>();
            for (EvChargeApi.Session session : EvChargeApi.sessions(store, store.vehicles.get(contractId))) list.add(session.json());
            return list;
        }
    }

    /** The vehicle's charging schedules as the schedule list shows them, in the order made. */
    public List<Map<String, Object>> chargeSchedules(BigInteger contractId) {
        synchronized (store) {
            List<Map<String, Object>> list = new ArrayList<>();
            java.time.LocalDateTime now = java.time.LocalDateTime.now();
            for (EvChargeApi.Schedule schedule : EvChargeApi.schedules(store, store.vehicles.get(contractId))) list.add(schedule.json(now));
            return list;
        }
    }

    // ---- back office [location] ----

    /** The vehicle reports a position; it becomes its last known one (and the dashboard's latestGPS). */
    public void addPosition(BigInteger contractId, double lat, double lon) {
        synchronized (store) {
            locations.tracking(contractId).positions.add(new LocationApi.Position(lat, lon));
            store.vehicles.get(contractId).state.put("latestGPS", List.of(obj("latitude", lat, "longitude", lon)));
        }
    }

    /** The vehicle raises a stolen-vehicle tracking event ("SVT", "SVT_IG", ...). */
    public void raiseTrackingEvent(BigInteger contractId, String type) {
        synchronized (store) {
            LocationApi.Tracking tracking = locations.tracking(contractId);
            tracking.event = type;
            tracking.eventAt = java.time.Instant.now();
        }
    }

    /** The maker's call-centre help line for a kind of vehicle: sent with every sign-in and by contact us. */
    public void addHelpLine(String vehicleType, String mail, Long... numbers) {
        synchronized (store) {
            store.contacts.add(new LocationApi.Contact(vehicleType, mail, List.of(numbers)));
        }
    }

    /** A circle geofence the owner made earlier around (lat, lon), on for every day; returns its id. */
    public BigInteger addGeofence(BigInteger contractId, String label, String location, double lat, double lon, int radiusKm) {
        synchronized (store) {
            return locations.addGeofence(contractId, label, location, lat, lon, radiusKm);
        }
    }

    /** A vehicle's tracking (on, event, reason, positions), geofences and share links. */
    public Map<String, Object> locationState(BigInteger contractId) {
        synchronized (store) {
            return locations.state(contractId);
        }
    }

    // ---- back office [trip-plan] ----

    /** The trips planned with the vehicle as "name label start > stop > ... > destination" (titles), oldest first. */
    public List<String> plannedTrips(BigInteger contractId) {
        synchronized (store) {
            return TripPlanApi.describe(store, contractId);
        }
    }

    // ---- back office [trips] ----

    /**
     * A trip the car reported: its start and end times, distance and route as latitude, longitude
     * pairs; returns its TID.
     */
    public BigInteger addTrip(BigInteger contractId, java.time.LocalDateTime start, java.time.LocalDateTime end, double km, double... latLon) {
        synchronized (store) {
            Store.Trip trip = new Store.Trip(store.nextTid, contractId, start, end, km);
            store.nextTid = store.nextTid.add(BigInteger.ONE);
            for (int i = 0; i + 1 < latLon.length; i += 2) trip.points.add(new double[]{latLon[i], latLon[i + 1]});
            store.trips.put(trip.tid, trip);
            return trip.tid;
        }
    }

    /** A driving event the car recorded on a trip: HA, HB, AT, BT, HT, OS, PD or FA, where it happened. */
    public void addTripEvent(BigInteger tid, String code, double lat, double lon) {
        if (!TripsApi.EVENTS.containsKey(code)) throw new IllegalArgumentException("Unknown driving event " + code);
        synchronized (store) {
            store.trips.get(tid).events.add(new Store.TripEvent(code, lat, lon));
        }
    }

    /**
     * A trip as the server now holds it: "label", "labelType", "type" ("SINGLE TRIP" or
     * "MERGED TRIP"), "parts", "mergedInto", "pictureBytes" (0 without a picture), "score".
     */
    public Map<String, Object> tripState(BigInteger tid) {
        synchronized (store) {
            Store.Trip trip = store.trips.get(tid);
            return obj("label", trip.label, "labelType", trip.labelType, "type", trip.type, "parts", List.copyOf(trip.parts),
                    "mergedInto", trip.mergedInto, "pictureBytes", trip.picture == null ? 0 : trip.picture.length,
                    "score", TripsApi.score(trip));
        }
    }

    /** The TIDs of a vehicle's listed trips (merged parts left out), oldest first. */
    public List<BigInteger> listedTrips(BigInteger contractId) {
        synchronized (store) {
            List<BigInteger> listed = new java.util.ArrayList<>();
            for (Store.Trip trip : store.trips.values()) {
                if (trip.contractId.equals(contractId) && trip.mergedInto == null) listed.add(trip.tid);
            }
            return listed;
        }
    }

    /** The trips (TIDs) that the account of this mobile has shared links to, oldest link first. */
    public List<BigInteger> sharedTripLinks(long mobile) {
        synchronized (store) {
            List<BigInteger> shared = new java.util.ArrayList<>();
            for (LocationApi.ShareLink link : store.shareLinks) {
                if (link.mobile == mobile && link.tripId != null) shared.add(link.tripId);
            }
            return shared;
        }
    }

    // ---- back office [parking] ----

    /** A parking lot open all day, bookable, charging ratePerHour for every started hour plus a fee; returns its id. */
    public String addParkingLot(String name, String address, String city, double latitude, double longitude,
            int ratePerHour, int convenienceFee, int slots) {
        synchronized (store) {
            String id = "PRK" + (store.parkingLots.size() + 1001);
            store.parkingLots.put(id, new ParkingApi.Lot(id, name, address, city, latitude, longitude, ratePerHour, convenienceFee, slots));
            return id;
        }
    }

    /** The lot's operator lists no vehicle types for it: its answers carry an empty vehicle list. */
    public void dropVehicleTariff(String lotId) {
        synchronized (store) {
            store.parkingLots.get(lotId).vehicleTariff = false;
        }
    }

    /** Where the vehicle now stands, as its telematics reports it. */
    public void reportVehiclePosition(BigInteger contractId, double latitude, double longitude) {
        synchronized (store) {
            store.parkingVehiclePositions.put(contractId, new double[] {latitude, longitude});
        }
    }

    /** The gateway will take the money of this order when its payment page is opened. */
    public void markOrderPaid(String orderId) {
        synchronized (store) {
            store.parkingOrders.get(Integer.valueOf(orderId)).paidAtGateway = true;
        }
    }

    /** The lot reports the booked vehicle in and out again: the booking is completed. */
    public void checkInAndOut(String orderId) {
        synchronized (store) {
            ParkingApi.Order order = store.parkingOrders.get(Integer.valueOf(orderId));
            order.checkIn = order.start;
            order.checkOut = java.time.LocalDateTime.now();
        }
    }

    /** The account's orders as "id bookingNumber lotId status total rating", oldest first. */
    public List<String> parkingOrders(long mobile) {
        synchronized (store) {
            List<String> list = new java.util.ArrayList<>();
            for (ParkingApi.Order o : store.parkingOrders.values()) {
                if (o.mobile == mobile) list.add(o.id + " " + o.bookingNumber + " " + o.lot.id + " " + o.status + " " + o.total + " " + o.rating);
            }
            return list;
        }
    }

    /** The ids of the account's favourite lots. */
    public List<String> parkingFavourites(long mobile) {
        synchronized (store) {
            return new java.util.ArrayList<>(store.parkingFavourites.getOrDefault(mobile, new java.util.LinkedHashSet<>()));
        }
    }

    /** The support mails of the account as "orderId email description". */
    public List<String> parkingIssues(long mobile) {
        synchronized (store) {
            List<String> list = new java.util.ArrayList<>();
            for (ParkingApi.Issue issue : store.parkingIssues) {
                if (issue.mobile() == mobile) list.add(issue.orderId() + " " + issue.email() + " " + issue.description());
            }
            return list;
        }
    }

    /** The points the account asked the lots round, as "latitude longitude", oldest first. */
    public List<String> parkingSearches(long mobile) {
        synchronized (store) {
            return new java.util.ArrayList<>(store.parkingSearches.getOrDefault(mobile, List.of()));
        }
    }

    /** Whether the account has seen the parking tab. */
    public boolean parkingViewed(long mobile) {
        synchronized (store) {
            return store.parkingViewed.contains(mobile);
        }
    }

    // ---- back office [alerts] ----

    /** An alert type of the back end's catalogue, e.g. (2, "Safety", 3, "BREAKDOWN", "Breakdown"); the alert list shows its category. */
    public void defineAlertType(int categoryId, String category, int typeId, String code, String description) {
        synchronized (store) {
            store.alertTypes.put(typeId, new AlertsApi.AlertType(categoryId, category, typeId, code, description));
        }
    }

    /** The car reports an alert of a defined type at [time]. */
    public void addAlert(BigInteger contractId, int typeId, java.time.Instant time, String title, String message) {
        addAlert(contractId, typeId, time, title, message, null, null);
    }

    /** The car reports an alert of a defined type at [time], where it happened and the page that tells more (either may be null). */
    public void addAlert(BigInteger contractId, int typeId, java.time.Instant time, String title, String message,
            String address, String redirectUrl) {
        synchronized (store) {
            AlertsApi.AlertType type = store.alertTypes.get(typeId);
            if (type == null) throw new IllegalArgumentException("alert type " + typeId + " is not defined");
            store.alerts.add(new AlertsApi.Alert(contractId, type, time, title, message, address, redirectUrl));
        }
    }

    /** Sets one of the vehicle's alert switches (an ALERT_SETTINGS code, e.g. "LOWFUEL": 1 on, 0 off) as the car supports it. */
    public void setAlertSetting(BigInteger contractId, String code, int value) {
        synchronized (store) {
            AlertsApi.switchesOf(store, contractId).put(code, value);
        }
    }

    /** Sets one of the vehicle's alert limits (a CONFIG_SETTINGS name, e.g. "LOWFUEL" 10 or "OSPEED_NORMAL" "60"). */
    public void setAlertLimit(BigInteger contractId, String name, Object value) {
        synchronized (store) {
            AlertsApi.limitsOf(store, contractId).put(name, value);
        }
    }

    /** Copies of the vehicle's alert switches and limits as the server holds them. */
    public Map<String, Object> alertSettings(BigInteger contractId) {
        synchronized (store) {
            Map<String, Object> both = new LinkedHashMap<>(AlertsApi.switchesOf(store, contractId));
            AlertsApi.limitsOf(store, contractId).forEach((name, value) -> both.put("CONFIG." + name, value));
            return both;
        }
    }

    // ---- back office [profile] ----

    /** A feature (role id) the owner may give a guest, with its name; a fixed one is always given. */
    public void defineGuestFeature(int roleId, String name, boolean optional) {
        synchronized (store) {
            store.guestFeatures.put(roleId, new Store.GuestFeature(roleId, name, optional));
        }
    }

    /** An alert a guest may receive ("EV", "BOTH" or a fuel type), optional or fixed, with its setting for a new guest. */
    public void defineGuestAlert(String code, String description, boolean optional, String vehicleType, int guestDefault) {
        synchronized (store) {
            store.guestAlerts.put(code, new Store.GuestAlert(code, description, optional, vehicleType, guestDefault));
        }
    }

    /** The vehicle's registration number, model and model description, as the dealer records them. */
    public void setVehicleDetails(BigInteger contractId, String vrn, String model, String modelDescription) {
        synchronized (store) {
            store.vehicles.get(contractId).vrn = vrn;
            Store.VehicleRecord record = store.vehicleRecords.computeIfAbsent(contractId, c -> new Store.VehicleRecord());
            record.model = model;
            record.modelDescription = modelDescription;
        }
    }

    /** A renewal of the vehicle's subscription: its term and invoice (a PDF), which becomes the current term. */
    public void addInvoice(BigInteger contractId, String number, String packageName, String amount,
                           String start, String end, String renewal, byte[] pdf) {
        synchronized (store) {
            Store.VehicleRecord record = store.vehicleRecords.computeIfAbsent(contractId, c -> new Store.VehicleRecord());
            record.invoices.add(new Store.Invoice(number, packageName, amount, start, end, renewal, pdf));
            record.subscriptionStart = start;
            record.subscriptionEnd = end;
        }
    }

    /** The guest accepts the invite (as the guest's sign-in with the code does). */
    public void guestAccepts(BigInteger inviteId) {
        synchronized (store) {
            store.invitations.get(inviteId).accepted = true;
        }
    }

    /** The vehicle the account's latest session has selected, or null. */
    public BigInteger selectedVehicleOf(long mobile) {
        synchronized (store) {
            BigInteger selected = null;
            for (Store.Session session : store.refreshTokens.values()) {
                if (session.mobile == mobile && session.contractId != null) selected = session.contractId;
            }
            return selected;
        }
    }

    /** The owner connected the vehicle earlier (verified its VIN in the app). */
    public void vehicleConnected(BigInteger contractId) {
        synchronized (store) {
            store.vehicles.get(contractId).validated = true;
        }
    }

    /** The account's profile as stored: name, email, dob, gender, home, work, photo (URL), emailVerified. */
    public Map<String, Object> profileOf(long mobile) {
        synchronized (store) {
            Store.User user = store.users.get(mobile);
            Store.Profile profile = store.profiles.getOrDefault(mobile, new Store.Profile());
            return obj("name", user.name, "email", user.email, "dob", profile.dob, "gender", profile.gender,
                    "home", profile.homeAddress, "work", profile.workAddress, "photo", profile.photo,
                    "emailVerified", profile.emailVerified);
        }
    }

    /** The bytes of the account's profile photo, or null. */
    public byte[] profilePhoto(long mobile) {
        synchronized (store) {
            Store.Profile profile = store.profiles.get(mobile);
            return profile == null || profile.photoFile == null ? null : store.profilePhotos.get(profile.photoFile);
        }
    }

    /** The addresses the e-mail verification links of this account went to, oldest first. */
    public List<String> verificationLinksSentTo(long mobile) {
        synchronized (store) {
            return List.copyOf(store.sentVerificationLinks.getOrDefault(mobile, List.of()));
        }
    }

    /** The user opens the verification link: the account's e-mail address is verified. */
    public void verifyEmail(long mobile) {
        synchronized (store) {
            store.profiles.computeIfAbsent(mobile, m -> new Store.Profile()).emailVerified = true;
        }
    }

    /** The account's emergency contacts: id, name, mobile, email, relation. */
    public List<Map<String, Object>> emergencyContacts(long mobile) {
        synchronized (store) {
            List<Map<String, Object>> contacts = new java.util.ArrayList<>();
            for (Store.Contact contact : store.emergencyContacts.getOrDefault(mobile, List.of())) {
                contacts.add(obj("id", contact.id, "name", contact.name, "mobile", contact.mobile,
                        "email", contact.email, "relation", contact.relation));
            }
            return contacts;
        }
    }

    /** The guests invited to the vehicle: inviteId, mobile, name, relation, roles, alerts, verified, code (the last guest code). */
    public List<Map<String, Object>> guestsOf(BigInteger contractId) {
        synchronized (store) {
            List<Map<String, Object>> guests = new java.util.ArrayList<>();
            for (Store.Invitation guest : store.invitationsOf(contractId)) {
                guests.add(obj("inviteId", guest.inviteId, "mobile", guest.guestMobile, "name", guest.name,
                        "relation", guest.relation, "roles", List.copyOf(guest.roles),
                        "alerts", new LinkedHashMap<>(guest.alerts), "verified", guest.accepted, "code", guest.authCode));
            }
            return guests;
        }
    }

    // ---- back office [settings] ----

    /** The day the account's deletion takes effect, or null when it was not asked for. */
    public java.time.LocalDate accountDeletion(long mobile) {
        synchronized (store) {
            return store.accountDeletions.get(mobile);
        }
    }

    /** The vehicle's remote immobiliser request: status, name, email, mobile and "KYC"/"FIR" as "fileName type size"; empty when none. */
    public Map<String, Object> immobiliserRequest(BigInteger contractId) {
        synchronized (store) {
            SettingsApi.Immobiliser r = store.immobilisers.get(contractId);
            if (r == null) return Map.of();
            Map<String, Object> copy = obj("status", r.status, "screenFlag", r.screenFlag, "name", r.name, "email", r.email, "mobile", r.mobile);
            copy.putAll(r.documents);
            return copy;
        }
    }

    /** A smart watch shows a new code to log it in from the app; returns the code. */
    public String showWatchCode(String deviceModel, String deviceOs) {
        synchronized (store) {
            String code = store.newToken().substring(0, 6).toUpperCase();
            store.watchCodes.put(code, new SettingsApi.Watch(deviceModel, deviceOs, null));
            return code;
        }
    }

    /** The model of the smart watch logged in to the account, or null. */
    public String smartWatchOf(long mobile) {
        synchronized (store) {
            SettingsApi.Watch watch = store.watches.get(mobile);
            return watch == null ? null : watch.deviceModel();
        }
    }

    /** A category the feedback form offers. */
    public void addFeedbackCategory(int id, String description) {
        synchronized (store) {
            store.feedbackCategories.put(id, description);
        }
    }

    /** The account's feedback as "categoryId rating comment", oldest first. */
    public List<String> feedbackOf(long mobile) {
        synchronized (store) {
            List<String> list = new ArrayList<>();
            for (SettingsApi.Feedback f : store.feedbacks) if (f.mobile() == mobile) list.add(f.categoryId() + " " + f.rating() + " " + f.comment());
            return list;
        }
    }

    /** An app the vehicles' infotainment screens offer. */
    public void addInfotainmentApp(String name, String description, String androidPackage) {
        synchronized (store) {
            store.infotainmentApps.add(new SettingsApi.InfotainmentApp(name, description, androidPackage));
        }
    }

    /** The wallpaper uploaded for the vehicle as "width x height", or null. */
    public String wallpaperOf(BigInteger contractId) {
        synchronized (store) {
            SettingsApi.Wallpaper w = store.wallpapers.get(contractId);
            return w == null ? null : w.width() + "x" + w.height();
        }
    }

    /** The maker's help lines as "vehicleType mail number...", in the order contact us sends them. */
    public List<String> helpLines() {
        synchronized (store) {
            List<String> list = new ArrayList<>();
            for (LocationApi.Contact c : store.contacts) {
                StringBuilder line = new StringBuilder(c.vehicleType + " " + c.mail);
                for (Long n : c.numbers) line.append(' ').append(n);
                list.add(line.toString());
            }
            return list;
        }
    }

    /** A video tutorial the app lists. */
    public void addVideoTutorial(String title, String videoUrl) {
        synchronized (store) {
            store.videoTutorials.add(new SettingsApi.Tutorial(title, videoUrl));
        }
    }

    // ---- back office [background] ----

    /** The push tokens the account's devices sent (updateDeviceToken), by device id. */
    public Map<String, String> deviceTokens(long mobile) {
        synchronized (store) {
            return new LinkedHashMap<>(store.deviceTokens.getOrDefault(mobile, Map.of()));
        }
    }

    /** Puts the server under maintenance (every request is answered 503 with this message); null ends it. */
    public void setMaintenance(String message) {
        synchronized (store) {
            store.maintenance = message;
        }
    }

    /**
     * Publishes an image set for the vehicle as the back end packs it: a zip whose files lie in a
     * folder named by the set's image tag; returns the tag.
     */
    public int publishVehicleImages(BigInteger contractId, String name, String description, Map<String, byte[]> files) throws java.io.IOException {
        synchronized (store) {
            int tag = store.images.size() + 1;
            java.io.ByteArrayOutputStream bytes = new java.io.ByteArrayOutputStream();
            try (java.util.zip.ZipOutputStream zip = new java.util.zip.ZipOutputStream(bytes)) {
                for (Map.Entry<String, byte[]> file : files.entrySet()) {
                    zip.putNextEntry(new java.util.zip.ZipEntry(tag + "/" + file.getKey()));
                    zip.write(file.getValue());
                    zip.closeEntry();
                }
            }
            return addVehicleImages(contractId, name, description, bytes.toByteArray());
        }
    }

    /** The oldest app version the back end serves from now on (sign-in and token renewal of older ones get 426); null: any. */
    public void requireAppVersion(String version) {
        synchronized (store) {
            store.minimumAppVersion = version;
        }
    }

    // ---- HTTP ----

    /** An answer that sends the browser on to another address (a payment page's redirect). */
    record Redirect(String location) {}

    static Map<String, Object> obj(Object... namesAndValues) {
        Map<String, Object> object = new LinkedHashMap<>();
        for (int i = 0; i < namesAndValues.length; i += 2) {
            object.put((String) namesAndValues[i], namesAndValues[i + 1]);
        }
        return object;
    }

    /** The envelope of every successful answer: {"result":{"title","message","data"}}. */
    static Map<String, Object> result(String title, String message, Object data) {
        return obj("result", obj("title", title, "message", message, "data", data));
    }

    private Object dispatch(Request request) throws ApiError {
        background.checkMaintenance();
        Route route = routes.get(request.method + " " + request.path);
        if (route != null) return route.answer(request);
        for (Map.Entry<String, Route> template : routes.entrySet()) {
            if (template.getKey().contains("{") && request.matches(template.getKey())) return template.getValue().answer(request);
        }
        String rest = request.path.startsWith(REMOTE_PATH) ? request.path.substring(REMOTE_PATH.length()) : null;
        if (request.method.equals("GET") && rest != null && !rest.isEmpty() && !rest.contains("/")) {
            return vehicles.remoteOperation(request, rest);
        }
        if (request.method.equals("GET") && request.path.startsWith("/" + VehicleApi.IMAGES_PATH)) {
            byte[] file = vehicles.imageFile(request.path.substring(VehicleApi.IMAGES_PATH.length() + 1));
            if (file != null) return file;
        }
        throw new ApiError(404, "Not found", "No endpoint answers " + request.method + " " + request.path + ".");
    }

    private void handle(HttpExchange exchange) throws IOException {
        try {
            int status = 200;
            Object body;
            try {
                Request request = new Request(exchange);
                synchronized (store) {
                    body = dispatch(request);
                }
            } catch (ApiError error) {
                status = error.status;
                body = error.body();
            } catch (RuntimeException e) {
                status = 500;
                body = new ApiError(500, "Server error", String.valueOf(e)).body();
            }
            byte[] bytes;
            if (body instanceof Redirect redirect) {
                exchange.getResponseHeaders().set("Location", redirect.location());
                status = 302;
                body = obj("location", redirect.location());
            }
            if (body instanceof byte[] file) {
                bytes = file;
                exchange.getResponseHeaders().set("Content-Type", "application/zip");
            } else {
                bytes = GSON.toJson(body).getBytes(StandardCharsets.UTF_8);
                exchange.getResponseHeaders().set("Content-Type", "application/json; charset=utf-8");
            }
            exchange.sendResponseHeaders(status, bytes.length);
            exchange.getResponseBody().write(bytes);
        } finally {
            exchange.close();
        }
    }

    /** Runs the server for the start: {@code StandInServer [port]} (port 8080 by default), until killed. */
    public static void main(String[] args) throws Exception {
        StandInServer server = start(args.length > 0 ? Integer.parseInt(args[0]) : 8080);
        System.out.println("Stand-in server listening at " + server.baseUrl());
        Thread.currentThread().join();
    }
}
