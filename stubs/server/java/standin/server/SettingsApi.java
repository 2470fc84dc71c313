// Stand-in for the app's back-end server: the settings area (account status and deletion, the vehicle list, remote immobiliser, smart watch, feedback, video tutorials), answered from the Store.
package standin.server;

import static standin.server.StandInServer.obj;
import static standin.server.StandInServer.result;

import java.math.BigInteger;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class SettingsApi {
    static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    /** Days between a request to delete an account and its deletion. */
    static final int DELETION_DAYS = 30;

    /** A request to the call centre to immobilise (or release) a vehicle, with the documents sent. */
    static final class Immobiliser {
        String status;
        int screenFlag;
        String initiatedDate;
        String name;
        String email;
        String mobile;
        String latitude;
        String longitude;
        /** "KYC" and "FIR": file name, content type and size of each document. */
        final Map<String, String> documents = new java.util.LinkedHashMap<>();
    }

    /** A smart watch: its model and OS, and when it was logged in to an account. */
    record Watch(String deviceModel, String deviceOs, Instant loggedIn) {}

    record Feedback(long mobile, int categoryId, int rating, String comment) {}

    record Tutorial(String title, String videoUrl) {}

    /** An app that the vehicles' infotainment screens offer. */
    record InfotainmentApp(String name, String description, String androidPackage) {}

    /** A wallpaper uploaded for a vehicle's screen. */
    record Wallpaper(byte[] image, int width, int height, Instant uploaded) {}

    /** The shape of the infotainment screen the app crops wallpapers to. */
    static final int SCREEN_WIDTH = 1264;
    static final int SCREEN_HEIGHT = 625;
    static final String WALLPAPER_PATH = "files/wallpapers/";

    private final Store store;
    private final AccountApi accounts;
    private final java.util.function.Supplier<String> baseUrl;

    SettingsApi(Store store, AccountApi accounts, java.util.function.Supplier<String> baseUrl) {
        this.store = store;
        this.accounts = accounts;
        this.baseUrl = baseUrl;
    }

    private Map<String, Object> accountStatus(long mobile) {
        LocalDate end = store.accountDeletions.get(mobile);
        return obj("STATUS", end == null ? 0 : 1, "END_DATE", end == null ? null : end.toString());
    }

    /** GET /api/accountDelete/acc_status: 1 once the account's deletion was asked for. */
    Object accountStatus(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        return result("Account", "", accountStatus(session.mobile));
    }

    /** POST /api/accountDelete/acc_delete: the account's own mobile number and password ask to delete it. */
    Object deleteAccount(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.User user = store.users.get(session.mobile);
        if (request.mobile("mobile") != session.mobile) {
            throw new ApiError(400, "Account deletion", "The mobile number is not the one of this account.");
        }
        if (!user.password.equals(request.required("password"))) {
            throw new ApiError(400, "Account deletion", "The password is wrong.");
        }
        LocalDate end = store.accountDeletions.computeIfAbsent(session.mobile, m -> LocalDate.now().plusDays(DELETION_DAYS));
        return result("Account deletion", "Your account will be deleted on " + end + ". Sign in before then to keep it.",
                accountStatus(session.mobile));
    }

    private Map<String, Object> immobiliserEntry(BigInteger contractId) {
        Immobiliser request = store.immobilisers.get(contractId);
        if (request == null) return obj("status", "", "screenFlag", 1, "initiatedDate", null);
        return obj("status", request.status, "screenFlag", request.screenFlag, "initiatedDate", request.initiatedDate);
    }

    /** GET /api/profile/vehicleList: the account's own vehicles (with their immobiliser state), the vehicles it is a guest of, and its smart watch. */
    Object vehicleList(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        List<Object> primary = new ArrayList<>();
        for (Store.Vehicle v : store.vehiclesOf(session.mobile)) {
            String shown = v.vin.substring(0, Math.max(0, v.vin.length() - 4));
            primary.add(obj("CONTRACT_ID", v.contractId, "VIN", v.vin, "VRN", v.vrn, "BrandCode", v.brandCode,
                    "VIN_GEN", v.generation, "DEVICE_TYPE", v.generation, "FUEL_TYPE", v.fuelType,
                    "VEHICLE_STATUS", v.subscription, "VEHICLE_VALIDATED", v.validated ? 1 : 0,
                    "maskedVin", "*".repeat(shown.length()), "displayVin", shown,
                    "isRejectModeON", 0, "isSconnectStopped", 0, "REMOTE_IMMOB", immobiliserEntry(v.contractId)));
        }
        List<Object> secondary = new ArrayList<>();
        for (Store.Invitation invitation : store.invitations.values()) {
            if (invitation.guestMobile != session.mobile || !invitation.accepted) continue;
            Store.Vehicle v = store.vehicles.get(invitation.contractId);
            secondary.add(obj("CONTRACT_ID", v.contractId, "VRN", v.vrn, "BrandCode", v.brandCode, "VIN_GEN", v.generation,
                    "DEVICE_TYPE", v.generation, "P_CUSTOMER_NAME", store.users.get(v.ownerMobile).name,
                    "IS_VERIFIED", 1, "INVITED_UNIQUE_ID", invitation.inviteId));
        }
        Watch watch = store.watches.get(session.mobile);
        Map<String, Object> vehicles = obj("PRIMARY_VEHICLE_LIST", primary, "SECONDARY_VEHICLE_LIST", secondary,
                "smartWatchDeviceModel", watch == null ? null : watch.deviceModel(),
                "smartWatchLogin", watch == null ? null : TIME.format(watch.loggedIn()));
        return result("Vehicles", "", obj("VEHICLE_DATA", vehicles));
    }

    /**
     * POST /api/immobilizer/initiateRequest (multipart for INITIATE with the KYC and FIR documents,
     * JSON for CANCEL), behind the r_key: the owner asks the call centre to immobilise the vehicle
     * of the VIN, or to release it.
     */
    Object immobiliser(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        String vin = request.required("vin");
        Store.Vehicle vehicle = null;
        for (Store.Vehicle v : store.vehiclesOf(session.mobile)) if (v.vin.equalsIgnoreCase(vin)) vehicle = v;
        if (vehicle == null) throw new ApiError(404, "Remote immobiliser", "No vehicle of yours has this VIN.");
        accounts.checkRemoteKey(session, vehicle, request.header("r_key"));
        String type = request.required("request_type");
        Immobiliser held = store.immobilisers.get(vehicle.contractId);
        if (type.equals("INITIATE")) {
            if (held != null) throw new ApiError(409, "Remote immobiliser", "This vehicle already has a request: " + held.status + ".");
            Immobiliser created = new Immobiliser();
            created.name = request.required("name");
            created.email = request.required("email_id");
            created.mobile = request.required("mobile");
            for (String document : List.of("KYC", "FIR")) {
                Request.Part part = request.files.get(document);
                if (part == null || part.bytes().length == 0) {
                    throw new ApiError(400, "Remote immobiliser", "Please attach the " + document + " document.");
                }
                created.documents.put(document, part.fileName() + " " + part.contentType() + " " + part.bytes().length);
            }
            created.latitude = request.field("latitude");
            created.longitude = request.field("longitude");
            created.status = "Activation Requested";
            created.screenFlag = 2;
            created.initiatedDate = TIME.format(Instant.now());
            store.immobilisers.put(vehicle.contractId, created);
            return result("Request submitted", "Your request to immobilise " + vehicle.vin
                    + " has been sent. Our call centre will contact you.", null);
        }
        if (!type.equals("CANCEL") || held == null || held.screenFlag != 3) {
            throw new ApiError(400, "Remote immobiliser", "The immobiliser of this vehicle is not active.");
        }
        held.status = "Deactivation Requested";
        held.screenFlag = 2;
        return result("Request submitted", "Your request to release " + vehicle.vin + " has been sent.", null);
    }

    /** POST /api/smartwatch/authorize: the code a watch shows logs it in to the account. */
    Object authorizeWatch(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        String code = request.required("authCode");
        Watch waiting = store.watchCodes.remove(code.toUpperCase());
        if (waiting == null) throw new ApiError(400, "Smart watch", "The code is wrong or has expired. Please try a new code from your watch.");
        Watch watch = new Watch(waiting.deviceModel(), waiting.deviceOs(), Instant.now());
        store.watches.put(session.mobile, watch);
        return result("Smart watch", "Your smart watch is logged in.", obj("deviceModel", watch.deviceModel(), "deviceOs", watch.deviceOs()));
    }

    /** GET /api/smartwatch/mobile/logout: logs the account's watch out. */
    Object logoutWatch(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        if (store.watches.remove(session.mobile) == null) throw new ApiError(404, "Smart watch", "No smart watch is logged in.");
        return result("Smart watch", "Your smart watch has been logged out.", null);
    }

    /** GET api/feedback/categories */
    Object feedbackCategories(Request request) throws ApiError {
        accounts.authenticate(request);
        if (store.feedbackCategories.isEmpty()) throw new ApiError(404, "Feedback", "Feedback cannot be given now.");
        List<Object> data = new ArrayList<>();
        store.feedbackCategories.forEach((id, desc) -> data.add(obj("categoryId", id, "categoryDesc", desc)));
        return result("Feedback", "", data);
    }

    /** POST api/feedback/addFeedback: a rating of 1 to 5, a known category and a message. */
    Object addFeedback(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        String category = request.field("categoryId");
        if (category == null || !store.feedbackCategories.containsKey((int) Double.parseDouble(category))) {
            throw new ApiError(400, "Feedback", "Please choose what your feedback is about.");
        }
        String rating = request.required("userRating");
        int stars = (int) Double.parseDouble(rating);
        if (stars < 1 || stars > 5) throw new ApiError(400, "Feedback", "Please rate the app with 1 to 5 stars.");
        String comment = request.field("userComment");
        if (comment == null || comment.isBlank()) throw new ApiError(400, "Feedback", "Please write your feedback.");
        store.feedbacks.add(new Feedback(session.mobile, (int) Double.parseDouble(category), stars, comment.trim()));
        return result("Feedback", "Thank you for your feedback.", null);
    }

    /** GET /api/profile/videoTutorials */
    Object videoTutorials(Request request) throws ApiError {
        accounts.authenticate(request);
        if (store.videoTutorials.isEmpty()) throw new ApiError(404, "Tutorials", "No video tutorials are available now.");
        List<Object> data = new ArrayList<>();
        for (Tutorial t : store.videoTutorials) data.add(obj("title", t.title(), "video_url", t.videoUrl()));
        return result("Tutorials", "", data);
    }

    private Store.Vehicle usable(Store.Session session, String contractId) throws ApiError {
        Store.Vehicle vehicle = store.vehicles.get(AccountApi.contractId(contractId));
        if (vehicle == null || !store.mayUse(vehicle, session.mobile)) {
            throw new ApiError(403, "Vehicle", "This vehicle is not linked to your account.");
        }
        return vehicle;
    }

    private Map<String, Object> infotainmentEntry(Store.Vehicle v) {
        return obj("CONTRACT_ID", v.contractId, "BrandCode", v.brandCode, "VRN", v.vrn, "DEVICE_TYPE", v.generation,
                "FUEL_TYPE", v.fuelType, "P_CUSTOMER_NAME", store.users.get(v.ownerMobile).name,
                "isWallpaperApplicable", "G3".equals(v.generation) ? 1 : 0);
    }

    /** GET /api/profile/getInfotainment/{contract_id}: the screen's apps and the account's vehicles, the asked-for one selected. */
    Object infotainment(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle selected = usable(session, request.required("contract_id"));
        List<Object> primary = new ArrayList<>();
        for (Store.Vehicle v : store.vehiclesOf(session.mobile)) primary.add(infotainmentEntry(v));
        List<Object> secondary = new ArrayList<>();
        for (Store.Invitation invitation : store.invitations.values()) {
            if (invitation.guestMobile == session.mobile && invitation.accepted) secondary.add(infotainmentEntry(store.vehicles.get(invitation.contractId)));
        }
        List<Object> apps = new ArrayList<>();
        for (InfotainmentApp app : store.infotainmentApps) {
            apps.add(obj("appName", app.name(), "appDescription", app.description(), "androidPackageName", app.androidPackage()));
        }
        return obj("data", obj("user_id", session.mobile, "infotainmentAppDetails", apps,
                "VEHICLE_DATA", obj("PRIMARY_VEHICLE_LIST", primary, "SECONDARY_VEHICLE_LIST", secondary),
                "ROLE_ID", store.rolesOf(selected, session.mobile), "selectedContractId", selected.contractId));
    }

    /** POST /api/v2/wallpaper/uploadWallpaper?contractId=: an image of the screen's shape (multipart part "file") for a vehicle whose screen takes wallpapers. */
    Object uploadWallpaper(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = usable(session, request.required("contractId"));
        if (!"G3".equals(vehicle.generation)) throw new ApiError(400, "Wallpaper", "The screen of this vehicle takes no wallpaper.");
        Request.Part file = request.files.get("file");
        if (file == null) throw new ApiError(400, "Wallpaper", "Please choose an image.");
        java.awt.image.BufferedImage image;
        try {
            image = javax.imageio.ImageIO.read(new java.io.ByteArrayInputStream(file.bytes()));
        } catch (java.io.IOException e) {
            image = null;
        }
        if (image == null) throw new ApiError(400, "Wallpaper", "The file is not an image.");
        double shape = (double) image.getWidth() * SCREEN_HEIGHT / ((double) image.getHeight() * SCREEN_WIDTH);
        if (Math.abs(shape - 1) > 0.02) {
            throw new ApiError(400, "Wallpaper", "Please crop the image to the shape of the vehicle's screen.");
        }
        Instant now = Instant.now();
        store.wallpapers.put(vehicle.contractId, new Wallpaper(file.bytes(), image.getWidth(), image.getHeight(), now));
        return result("Wallpaper", "Your wallpaper will be set on the vehicle's screen.",
                obj("wallpaperReqExpiryTimeInSec", 600, "wallpaperReqTime", TIME.format(now)));
    }

    /** GET /api/v2/wallpaper/downloadWallpaperImages?contractId=: where the vehicle's wallpaper is, and when it was uploaded ("" while none). */
    Object wallpaperImages(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = usable(session, request.required("contractId"));
        Wallpaper wallpaper = store.wallpapers.get(vehicle.contractId);
        String url = wallpaper == null ? "" : baseUrl.get() + WALLPAPER_PATH + vehicle.contractId + ".png";
        String updated = wallpaper == null ? null : DateTimeFormatter.ofPattern("MM/dd/yyyy, hh:mm:ss a", java.util.Locale.ENGLISH)
                .withZone(ZoneId.systemDefault()).format(wallpaper.uploaded());
        return result("Wallpaper", "", obj("processedImagePreSignedUrl", url, "rawImagePreSignedUrl", url, "updatedDate", updated));
    }

    /** GET files/wallpapers/{name}: the uploaded image. */
    Object wallpaperFile(Request request) throws ApiError {
        String name = request.required("name").replace(".png", "");
        Wallpaper wallpaper = null;
        try {
            wallpaper = store.wallpapers.get(new BigInteger(name));
        } catch (NumberFormatException e) {
            // not a contract: answered as unknown below
        }
        if (wallpaper == null) throw new ApiError(404, "Wallpaper", "No such wallpaper.");
        return wallpaper.image();
    }
}
