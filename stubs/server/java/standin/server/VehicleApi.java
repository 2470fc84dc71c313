// Stand-in for the app's back-end server: the dashboard, vehicle images and remote commands, answered from the Store.
package standin.server;

import static standin.server.StandInServer.obj;
import static standin.server.StandInServer.result;

import java.math.BigInteger;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

final class VehicleApi {
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    /** When an image set was published, as the app reads it (UTC, with milliseconds). */
    private static final DateTimeFormatter IMAGE_TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(java.time.ZoneOffset.UTC);
    static final String IMAGES_PATH = "files/vehicle-images/";

    private final Store store;
    private final AccountApi accounts;
    private final Supplier<String> baseUrl;

    VehicleApi(Store store, AccountApi accounts, Supplier<String> baseUrl) {
        this.store = store;
        this.accounts = accounts;
        this.baseUrl = baseUrl;
    }

    private Store.Vehicle vehicle(Store.Session session, BigInteger contractId) throws ApiError {
        Store.Vehicle vehicle = contractId == null ? null : store.vehicles.get(contractId);
        if (vehicle == null) {
            List<Store.Vehicle> owned = store.vehiclesOf(session.mobile);
            if (contractId == null && !owned.isEmpty()) return owned.get(0);
            throw new ApiError(404, "Vehicle", "No vehicle is linked to your account.");
        }
        if (!store.mayUse(vehicle, session.mobile)) {
            throw new ApiError(403, "Vehicle", "This vehicle is not linked to your account.");
        }
        return vehicle;
    }

    /** POST /api/dashboard: the state of the asked-for vehicle, which becomes the session's selected one. */
    Object dashboard(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        String asked = request.field("contract_id");
        BigInteger contractId = asked == null || asked.isEmpty() ? session.contractId : AccountApi.contractId(asked);
        Store.Vehicle vehicle = vehicle(session, contractId);
        session.contractId = vehicle.contractId;
        Instant horn = store.hornStarted.get(vehicle.contractId);
        if (horn != null && Instant.now().isAfter(horn.plusSeconds(Store.HORN_SECONDS))) {
            store.hornStarted.remove(vehicle.contractId);
            vehicle.state.put("hornInfo", "0");
        }

        Map<String, Object> userData = obj();
        userData.putAll(vehicle.state);
        Map<String, Object> dashboard = obj("user_data", userData, "lut", TIME.format(vehicle.updated),
                "MPIN_SUPPORTED", 1, "brandCode", vehicle.brandCode, "FUEL_TYPE", vehicle.fuelType,
                "DEVICE_TYPE", vehicle.generation, "ROLE_ID", store.rolesOf(vehicle, session.mobile),
                "isFuelAllowed", !"EV".equals(vehicle.fuelType));
        Store.Valet valet = store.valets.get(vehicle.contractId);
        dashboard.put("valetStatus", valet == null ? 0 : 1);
        if (valet != null) {
            long left = valet.set.plusSeconds(valet.hours * 3600L).toEpochMilli() - Instant.now().toEpochMilli();
            dashboard.put("valetDetails", obj("time_remng", Math.max(0, left), "rdus", valet.radiusKm));
        }
        Map<String, Object> data = obj("tkn", session.accessToken, "refresh_token", session.refreshToken,
                "USER_DETAILS", obj("image_tag", vehicle.imageTag),
                "PARKING_VIEW_FLAG", store.parkingViewed.contains(session.mobile), "DASHBOARD_DATA", dashboard);
        return result("Dashboard", "", data);
    }

    /** POST api/vehicle/getImages: where to download the image set of an image tag. */
    Object vehicleImages(Request request) throws ApiError {
        accounts.authenticate(request);
        String tag = request.required("image_tag");
        Store.Images images = null;
        try {
            images = store.images.get(Integer.valueOf(tag));
        } catch (NumberFormatException e) {
            // not a tag: answered as unknown below
        }
        if (images == null) throw new ApiError(404, "Vehicle images", "No images exist for this vehicle.");
        return result("Vehicle images", "", obj("Vehicle_Image_Data", obj(
                "UPDATED_DATE", IMAGE_TIME.format(images.updated), "FILE_URL", baseUrl.get() + IMAGES_PATH + tag + ".zip",
                "VEHICLE_IMAGE_NAME", images.name, "VEHICLE_IMAGE_DESC", images.description)));
    }

    /** GET files/vehicle-images/<tag>.zip */
    byte[] imageFile(String name) {
        try {
            Store.Images images = store.images.get(Integer.valueOf(name.replace(".zip", "")));
            return images == null ? null : images.zip;
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /**
     * GET remote/api/remoteapi/<operation> with header r_key: runs a command on the selected
     * vehicle, which needs an active subscription and a key from a verified MPIN.
     */
    Object remoteOperation(Request request, String operation) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = vehicle(session, session.contractId);
        if (!"ACTIVE".equals(vehicle.subscription)) {
            throw new ApiError(403, "Subscription", "This vehicle has no active subscription.");
        }
        accounts.checkRemoteKey(session, vehicle, request.header("r_key"));
        String key;
        String value;
        switch (operation) {
            case "door_lock" -> { key = "doorlock_st"; value = "0"; }
            case "door_unlock" -> { key = "doorlock_st"; value = "1"; }
            case "hazard_on" -> { key = "hzrd_st"; value = "1"; }
            case "hazard_off" -> { key = "hzrd_st"; value = "0"; }
            case "light_on" -> { key = "headlight_st"; value = "1"; }
            case "light_off" -> { key = "headlight_st"; value = "0"; }
            case "alarm_on" -> { key = "alarmOn_st"; value = "1"; }
            case "alarm_off" -> { key = "alarmOn_st"; value = "0"; }
            case "horn_on" -> { key = "hornInfo"; value = "1"; store.hornStarted.put(vehicle.contractId, Instant.now()); }
            default -> throw new ApiError(404, "Remote command", "The command " + operation + " is not known.");
        }
        vehicle.state.put(key, value);
        vehicle.updated = Instant.now();
        return result("Remote command", "The command " + operation + " has been carried out.", null);
    }
}
