// Stand-in for the app's back-end server: everything it holds, in memory (users, OTPs, tokens, MPINs, vehicles and their state).
package standin.server;

import java.math.BigInteger;
import java.security.SecureRandom;
import java.time.Duration;
import java.time.Instant;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/** Held by one server; its handlers run one at a time on it. */
final class Store {
    final Map<Long, User> users = new HashMap<>();
    final Map<BigInteger, Vehicle> vehicles = new LinkedHashMap<>();
    final Map<String, Token> accessTokens = new HashMap<>();
    final Map<String, Session> refreshTokens = new HashMap<>();
    final Map<Integer, Otp> otps = new HashMap<>();
    /** One-time keys handed out by one step for a later one: set a password, set an MPIN, run a remote command. */
    final Map<String, Grant> grants = new HashMap<>();
    final Map<Integer, Images> images = new HashMap<>();
    /** The OTPs sent to each mobile, newest last: the stand-in for its SMS inbox. */
    final Map<Long, List<String>> sentOtps = new HashMap<>();
    /** Mobile-link checks left per VIN. */
    final Map<String, Integer> linkChecksLeft = new HashMap<>();

    // [auth]
    /** Invitations of guests to owners' vehicles, by invite id; a guest uses the vehicle once it accepts with the owner's guest code. */
    final Map<BigInteger, Invitation> invitations = new LinkedHashMap<>();
    /** Accounts that sign in to the demo instead of a vehicle. */
    final java.util.Set<Long> demoUsers = new java.util.HashSet<>();
    private BigInteger nextInvite = BigInteger.valueOf(700000001);

    static final class Invitation {
        final BigInteger inviteId;
        final BigInteger contractId;
        final long guestMobile;
        String name;
        String relation;
        /** The features the owner lets the guest use. */
        final List<Integer> roles;
        /** The alerts the guest receives, by alert code (1 on, 999 off), as the owner set them. */
        final Map<String, Integer> alerts = new LinkedHashMap<>();
        /** The last guest code the owner generated, null until then. */
        String authCode;
        boolean accepted;

        Invitation(BigInteger inviteId, BigInteger contractId, long guestMobile, String name, String relation, List<Integer> roles) {
            this.inviteId = inviteId;
            this.contractId = contractId;
            this.guestMobile = guestMobile;
            this.name = name;
            this.relation = relation;
            this.roles = roles;
        }
    }

    Invitation newInvitation(BigInteger contractId, long guestMobile, String name, String relation, List<Integer> roles) {
        Invitation invitation = new Invitation(nextInvite, contractId, guestMobile, name, relation, new ArrayList<>(roles));
        nextInvite = nextInvite.add(BigInteger.ONE);
        invitations.put(invitation.inviteId, invitation);
        return invitation;
    }

    /** A new four-digit guest code for the invitation, texted to the vehicle's owner to pass on; returns it. */
    String newGuestCode(Invitation invitation) {
        invitation.authCode = String.format("%04d", random.nextInt(10000));
        sentOtps.computeIfAbsent(vehicles.get(invitation.contractId).ownerMobile, m -> new ArrayList<>()).add(invitation.authCode);
        return invitation.authCode;
    }

    /** The accepted invitation that lets this account use the vehicle as a guest, or null. */
    Invitation guestPass(Vehicle vehicle, long mobile) {
        for (Invitation invitation : invitations.values()) {
            if (invitation.accepted && invitation.guestMobile == mobile && invitation.contractId.equals(vehicle.contractId)) return invitation;
        }
        return null;
    }

    /** Whether the account may use the vehicle: its owner, or a guest who accepted an invitation. */
    boolean mayUse(Vehicle vehicle, long mobile) {
        return vehicle.ownerMobile == mobile || guestPass(vehicle, mobile) != null;
    }

    /** The features the account may use on the vehicle: the active subscription's, for a guest only those the owner chose. */
    List<Integer> rolesOf(Vehicle vehicle, long mobile) {
        if (vehicle.ownerMobile == mobile) return vehicle.activeRoles();
        Invitation pass = guestPass(vehicle, mobile);
        List<Integer> roles = new ArrayList<>();
        if (pass != null) for (Integer role : vehicle.activeRoles()) if (pass.roles.contains(role)) roles.add(role);
        return roles;
    }

    // [dashboard]
    /** The health codes each vehicle last reported (back office addHealthCode), by contract. */
    final Map<BigInteger, List<HealthCode>> healthCodes = new HashMap<>();
    /** The valet alert set on each vehicle, by contract. */
    final Map<BigInteger, Valet> valets = new HashMap<>();
    /** When each vehicle's horn started sounding on a remote command; it sounds for HORN_SECONDS. */
    final Map<BigInteger, Instant> hornStarted = new HashMap<>();
    static final int HORN_SECONDS = 10;
    private BigInteger nextValetId = BigInteger.valueOf(7001);

    static final class HealthCode {
        final String category;
        final String itemCode;
        final String name;
        final boolean healthy;
        final String resolution;
        final Instant reported = Instant.now();

        HealthCode(String category, String itemCode, String name, boolean healthy, String resolution) {
            this.category = category;
            this.itemCode = itemCode;
            this.name = name;
            this.healthy = healthy;
            this.resolution = resolution;
        }
    }

    /** A valet alert: the car warns when it leaves the radius (km) or passes the speed within the hours set. */
    static final class Valet {
        final BigInteger id;
        final int radiusKm;
        final int speed;
        final int hours;
        final Instant set = Instant.now();

        Valet(BigInteger id, int radiusKm, int speed, int hours) {
            this.id = id;
            this.radiusKm = radiusKm;
            this.speed = speed;
            this.hours = hours;
        }
    }

    BigInteger newValetId() {
        BigInteger id = nextValetId;
        nextValetId = nextValetId.add(BigInteger.ONE);
        return id;
    }

    // [remote-ac]
    /** Each vehicle's climate control, by contract id. */
    final Map<BigInteger, RemoteAcApi.Climate> climates = new HashMap<>();
    /** Each vehicle's AC schedules (gasoline or gen3, as the vehicle is), in the order made. */
    final Map<BigInteger, List<RemoteAcApi.Schedule>> acSchedules = new HashMap<>();
    int nextAcReservation = 7001;

    // [ev-charge]
    /** Each vehicle's charging schedules, by contract id, in the order made. */
    final Map<BigInteger, List<EvChargeApi.Schedule>> chargeSchedules = new HashMap<>();
    /** Each vehicle's charging sessions, by contract id, oldest first. */
    final Map<BigInteger, List<EvChargeApi.Session>> chargingSessions = new HashMap<>();
    int nextChargeSchedule = 1;

    // [location]
    final Map<BigInteger, LocationApi.Tracking> tracking = new HashMap<>();
    final Map<BigInteger, List<LocationApi.Geofence>> geofences = new HashMap<>();
    /** Links sharing a vehicle's location or a trip (with its trip id), newest last. */
    final List<LocationApi.ShareLink> shareLinks = new ArrayList<>();
    final List<LocationApi.Contact> contacts = new ArrayList<>();
    int trackingTrips;
    long geofenceIds;

    // [trip-plan]
    /** The trips accounts planned with their vehicles, oldest first. */
    final List<TripPlanApi.Trip> plannedTrips = new ArrayList<>();
    int plannedTripIds;

    // [trips]
    /** The trips the cars reported, by TID, in the order they came; a merged trip hides its parts. */
    final Map<BigInteger, Trip> trips = new LinkedHashMap<>();
    // Shared trip links are kept in [location]'s shareLinks above (tripId set).
    BigInteger nextTid = BigInteger.valueOf(7000001);

    /** One trip: times, distance, route points (lat, lon) and the driving events recorded on it. */
    static final class Trip {
        final BigInteger tid;
        final BigInteger contractId;
        final java.time.LocalDateTime start;
        final java.time.LocalDateTime end;
        final double km;
        final List<double[]> points = new ArrayList<>();
        final List<TripEvent> events = new ArrayList<>();
        /** "SINGLE TRIP", or "MERGED TRIP" for one made of the trips in parts. */
        String type = "SINGLE TRIP";
        final List<BigInteger> parts = new ArrayList<>();
        /** The merged trip this one became part of; such a trip is no longer listed. */
        BigInteger mergedInto;
        String label;
        String labelType;
        byte[] picture;
        int pictureVersion;

        Trip(BigInteger tid, BigInteger contractId, java.time.LocalDateTime start, java.time.LocalDateTime end, double km) {
            this.tid = tid;
            this.contractId = contractId;
            this.start = start;
            this.end = end;
            this.km = km;
        }
    }

    /** A driving event (HA, HB, AT, BT, HT, OS, PD or FA) where it happened. */
    static final class TripEvent {
        final String code;
        final double lat;
        final double lon;

        TripEvent(String code, double lat, double lon) {
            this.code = code;
            this.lat = lat;
            this.lon = lon;
        }
    }

    // [parking]
    final Map<String, ParkingApi.Lot> parkingLots = new LinkedHashMap<>();
    /** Where each vehicle stands, as its telematics last reported it (latitude, longitude). */
    final Map<BigInteger, double[]> parkingVehiclePositions = new HashMap<>();
    final Map<Long, java.util.LinkedHashSet<String>> parkingFavourites = new HashMap<>();
    final Map<Integer, ParkingApi.Order> parkingOrders = new LinkedHashMap<>();
    int nextParkingOrder = 70001;
    final List<ParkingApi.Issue> parkingIssues = new ArrayList<>();
    /** Accounts that have seen the parking tab. */
    final java.util.Set<Long> parkingViewed = new java.util.HashSet<>();
    /** The points each account asked the lots round ("latitude longitude"), in order. */
    final Map<Long, List<String>> parkingSearches = new HashMap<>();

    // [alerts]
    /** The alert types the back end knows, by type id, in the order they were defined. */
    final Map<Integer, AlertsApi.AlertType> alertTypes = new LinkedHashMap<>();
    /** The alerts vehicles reported, in the order they came in. */
    final List<AlertsApi.Alert> alerts = new ArrayList<>();
    /** Per vehicle: its alert switches (ALERT_SETTINGS: code to 1 on, 0 off) and limits (CONFIG_SETTINGS). */
    final Map<BigInteger, Map<String, Object>> alertSwitches = new HashMap<>();
    final Map<BigInteger, Map<String, Object>> alertLimits = new HashMap<>();

    // [profile]
    /** What each account adds to its profile (photo, birth date, gender, addresses, e-mail verification), by mobile. */
    final Map<Long, Profile> profiles = new HashMap<>();
    /** Each account's emergency contacts, in the order added, by the account's mobile. */
    final Map<Long, List<Contact>> emergencyContacts = new HashMap<>();
    /** The features a guest may be given (role id -> name, optional or fixed), set by the back office. */
    final Map<Integer, GuestFeature> guestFeatures = new LinkedHashMap<>();
    /** The alerts a guest may receive, by alert code, set by the back office. */
    final Map<String, GuestAlert> guestAlerts = new LinkedHashMap<>();
    /** Model, registration, subscription term and renewal invoices of each vehicle, by contract id. */
    final Map<BigInteger, VehicleRecord> vehicleRecords = new HashMap<>();
    /** Uploaded profile photos by file name. */
    final Map<String, byte[]> profilePhotos = new HashMap<>();
    /** The e-mail verification links sent to each account (the address each went to), newest last. */
    final Map<Long, List<String>> sentVerificationLinks = new HashMap<>();
    private BigInteger nextContactId = BigInteger.valueOf(800000001);

    static final class Profile {
        String photo;
        String photoFile;
        String dob;
        String gender;
        String homeAddress;
        String workAddress;
        boolean emailVerified;
    }

    static final class Contact {
        final BigInteger id;
        String name;
        long mobile;
        String email;
        String relation;

        Contact(BigInteger id) {
            this.id = id;
        }
    }

    static final class GuestFeature {
        final int roleId;
        final String name;
        final boolean optional;

        GuestFeature(int roleId, String name, boolean optional) {
            this.roleId = roleId;
            this.name = name;
            this.optional = optional;
        }
    }

    static final class GuestAlert {
        final String code;
        final String description;
        final boolean optional;
        /** "EV", "BOTH" or a fuel type the alert is for. */
        final String vehicleType;
        final int guestDefault;

        GuestAlert(String code, String description, boolean optional, String vehicleType, int guestDefault) {
            this.code = code;
            this.description = description;
            this.optional = optional;
            this.vehicleType = vehicleType;
            this.guestDefault = guestDefault;
        }
    }

    static final class VehicleRecord {
        String model;
        String modelDescription;
        String subscriptionStart;
        String subscriptionEnd;
        final List<Invoice> invoices = new ArrayList<>();
    }

    static final class Invoice {
        final String number;
        final String packageName;
        final String amount;
        final String start;
        final String end;
        final String renewal;
        final byte[] pdf;

        Invoice(String number, String packageName, String amount, String start, String end, String renewal, byte[] pdf) {
            this.number = number;
            this.packageName = packageName;
            this.amount = amount;
            this.start = start;
            this.end = end;
            this.renewal = renewal;
            this.pdf = pdf;
        }
    }

    BigInteger newContactId() {
        BigInteger id = nextContactId;
        nextContactId = nextContactId.add(BigInteger.ONE);
        return id;
    }

    /** The guests invited to a vehicle, in the order invited. */
    List<Invitation> invitationsOf(BigInteger contractId) {
        List<Invitation> invited = new ArrayList<>();
        for (Invitation invitation : invitations.values()) {
            if (invitation.contractId.equals(contractId)) invited.add(invitation);
        }
        return invited;
    }

    // [settings]
    /** Accounts whose deletion was asked for, with the day it takes effect. */
    final Map<Long, java.time.LocalDate> accountDeletions = new HashMap<>();
    /** The last remote immobiliser request of each vehicle. */
    final Map<BigInteger, SettingsApi.Immobiliser> immobilisers = new HashMap<>();
    /** Codes that smart watches show, waiting to be typed in the app (upper case). */
    final Map<String, SettingsApi.Watch> watchCodes = new HashMap<>();
    /** The smart watch logged in to each account. */
    final Map<Long, SettingsApi.Watch> watches = new HashMap<>();
    final Map<Integer, String> feedbackCategories = new LinkedHashMap<>();
    final List<SettingsApi.Feedback> feedbacks = new ArrayList<>();
    final List<SettingsApi.Tutorial> videoTutorials = new ArrayList<>();
    final List<SettingsApi.InfotainmentApp> infotainmentApps = new ArrayList<>();
    final Map<BigInteger, SettingsApi.Wallpaper> wallpapers = new HashMap<>();

    // [background]
    /** The push token of each account's devices: mobile to device id to token. */
    final Map<Long, Map<String, String>> deviceTokens = new HashMap<>();
    /** Non-null while the server is under maintenance: what it tells. */
    String maintenance;
    /** The oldest app version served; null: any. */
    String minimumAppVersion;

    final String clientId;
    final String clientSecret;
    Duration accessTokenLifetime = Duration.ofMinutes(30);
    Duration refreshTokenLifetime = Duration.ofDays(30);
    Duration otpLifetime = Duration.ofMinutes(5);
    Duration grantLifetime = Duration.ofMinutes(10);
    static final int OTP_TRIES = 3;
    static final int MPIN_TRIES = 3;
    static final int LINK_CHECKS = 3;

    private final SecureRandom random = new SecureRandom();
    private int nextOai = 1000;
    private BigInteger nextContract = BigInteger.valueOf(500000001);
    private long nextImei = 860000000000001L;

    Store(String clientId, String clientSecret) {
        this.clientId = clientId;
        this.clientSecret = clientSecret;
    }

    static final class User {
        final long mobile;
        String name;
        String email;
        /** Null until set after the sign-up OTP. */
        String password;
        boolean signedInBefore;
        final Map<BigInteger, Pin> pins = new HashMap<>();

        User(long mobile) {
            this.mobile = mobile;
        }

        boolean registered() {
            return password != null;
        }
    }

    static final class Pin {
        String value;
        int failures;
    }

    static final class Vehicle {
        final BigInteger contractId;
        final String vin;
        final long ownerMobile;
        final long imei;
        String vrn = "";
        String brandCode = "M";
        String generation = "G2";
        String fuelType = "PETROL";
        /** "ACTIVE", "PENDING_ACTIVE" or "EXPIRED"; a new vehicle has no active subscription. */
        String subscription = "EXPIRED";
        /** The features the subscription covers; sent only while it is active. */
        final List<Integer> roles = new ArrayList<>();
        boolean validated;
        int imageTag;
        Instant updated = Instant.now();
        /** The dashboard's user_data fields under their JSON names. */
        final Map<String, Object> state = new LinkedHashMap<>();

        Vehicle(BigInteger contractId, String vin, long ownerMobile, long imei) {
            this.contractId = contractId;
            this.vin = vin;
            this.ownerMobile = ownerMobile;
            this.imei = imei;
            // Parked: ignition off, doors locked ("0"), lights, hazard lights, alarm, horn and climate (A/C, defroster, defogger) off; its data not blurred.
            state.put("doorlock_st", "0");
            state.put("hzrd_st", "0");
            state.put("headlight_st", "0");
            state.put("alarmOn_st", "0");
            state.put("acOn_st", "0");
            state.put("defrosterOn_st", "0");
            state.put("defoggerOn_st", "0");
            state.put("lcsBlur", "0");
            state.put("prbrk_st", "1");
            state.put("hornInfo", "0");
            state.put("viewFlag", "OFF");
            state.put("fuel", 50);
            state.put("mileage", "0");
            state.put("drv_km", 0.0);
            for (String pending : List.of("doorLockPending", "doorUnLockPending", "lightONPending",
                    "lightOFFPending", "finderONPending", "hazardOffPending", "alarmONPending", "alarmOFFPending", "hornONPending")) {
                state.put(pending, "N");
            }
        }

        List<Integer> activeRoles() {
            return "ACTIVE".equals(subscription) ? roles : List.of();
        }
    }

    static final class Session {
        final long mobile;
        final String deviceId;
        final String refreshToken;
        final Instant refreshExpires;
        BigInteger contractId;
        String accessToken;

        Session(long mobile, String deviceId, String refreshToken, Instant refreshExpires) {
            this.mobile = mobile;
            this.deviceId = deviceId;
            this.refreshToken = refreshToken;
            this.refreshExpires = refreshExpires;
        }
    }

    static final class Token {
        final Session session;
        Instant expires;

        Token(Session session, Instant expires) {
            this.session = session;
            this.expires = expires;
        }
    }

    static final class Otp {
        final long mobile;
        final String code;
        final String purpose;
        final Instant expires;
        int failures;

        Otp(long mobile, String code, String purpose, Instant expires) {
            this.mobile = mobile;
            this.code = code;
            this.purpose = purpose;
            this.expires = expires;
        }
    }

    static final class Grant {
        final String purpose;
        final long mobile;
        final BigInteger contractId;
        final Instant expires;

        Grant(String purpose, long mobile, BigInteger contractId, Instant expires) {
            this.purpose = purpose;
            this.mobile = mobile;
            this.contractId = contractId;
            this.expires = expires;
        }
    }

    static final class Images {
        final String name;
        final String description;
        final byte[] zip;
        final Instant updated = Instant.now();

        Images(String name, String description, byte[] zip) {
            this.name = name;
            this.description = description;
            this.zip = zip;
        }
    }

    String newToken() {
        byte[] bytes = new byte[24];
        random.nextBytes(bytes);
        return java.util.HexFormat.of().formatHex(bytes);
    }

    String newOtp() {
        return String.format("%06d", random.nextInt(1000000));
    }

    int newOai() {
        return nextOai++;
    }

    Vehicle newVehicle(String vin, long ownerMobile) {
        Vehicle vehicle = new Vehicle(nextContract, vin, ownerMobile, nextImei++);
        nextContract = nextContract.add(BigInteger.ONE);
        vehicles.put(vehicle.contractId, vehicle);
        return vehicle;
    }

    List<Vehicle> vehiclesOf(long mobile) {
        List<Vehicle> owned = new ArrayList<>();
        for (Vehicle vehicle : vehicles.values()) {
            if (vehicle.ownerMobile == mobile) owned.add(vehicle);
        }
        return owned;
    }

    /** Hands out a one-time key for a later step. */
    String grant(String purpose, long mobile, BigInteger contractId) {
        String key = newToken();
        grants.put(key, new Grant(purpose, mobile, contractId, Instant.now().plus(grantLifetime)));
        return key;
    }

    /** The live grant under key for purpose and mobile, or null. */
    Grant grantFor(String key, String purpose, long mobile) {
        Grant grant = key == null ? null : grants.get(key);
        if (grant == null || !grant.purpose.equals(purpose) || grant.mobile != mobile
                || Instant.now().isAfter(grant.expires)) {
            return null;
        }
        return grant;
    }
}
