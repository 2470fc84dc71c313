// Stand-in for the app's back-end server: the alert catalogue, the alerts vehicles reported, the vehicle's place for nearby help and each vehicle's alert settings, answered from the Store.
package standin.server;

import static standin.server.StandInServer.obj;
import static standin.server.StandInServer.result;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigInteger;
import java.time.Instant;
import java.time.LocalDate;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Answers the app's alert requests from the shared Store: the alert catalogue grouped by category,
 * a vehicle's alert history, its last known position and fuel for the nearby search, and its alert
 * switches and limits. Most handlers first use ownVehicle, which authenticates the session through
 * AccountApi and refuses with 403 a contract that is unknown or owned by another mobile;
 * updateAlertSettings makes the same check on UPDATE_ALERT.CONTRACT_ID instead. switchesOf and
 * limitsOf create each contract's maps on first use, so the settings answers and updates read and
 * write the same map objects. History keeps the vehicle's alerts in the half-open window from
 * start to end, filtered by category and by the asked type ids, newest first.
 */
final class AlertsApi {
    /** How the app reads an alert's date: local time with a literal Z. */
    private static final DateTimeFormatter ALERT_DATE =
            DateTimeFormatter.ofPattern("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'").withZone(ZoneId.systemDefault());
    private static final DateTimeFormatter LUT =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    /** The app sends filter dates as year-month-day without padding the month ("2024-3-05"). */
    private static final DateTimeFormatter FILTER_DATE = DateTimeFormatter.ofPattern("yyyy-M-d");
    /** With no dates asked for, the history covers the last seven days. */
    private static final int DEFAULT_DAYS = 7;

    /** One alert type of the catalogue and the category it belongs to. */
    static final class AlertType {
        final int categoryId;
        final String category;
        final int typeId;
        final String code;
        final String description;

        AlertType(int categoryId, String category, int typeId, String code, String description) {
            this.categoryId = categoryId;
            this.category = category;
            this.typeId = typeId;
            this.code = code;
            this.description = description;
        }
    }

    /** One alert a vehicle reported. */
    static final class Alert {
        final BigInteger contractId;
        final AlertType type;
        final Instant time;
        final String title;
        final String message;
        final String address;
        final String redirectUrl;

        Alert(BigInteger contractId, AlertType type, Instant time, String title, String message, String address, String redirectUrl) {
            this.contractId = contractId;
            this.type = type;
            this.time = time;
            this.title = title;
            this.message = message;
            this.address = address;
            this.redirectUrl = redirectUrl;
        }
    }

    private final Store store;
    private final AccountApi accounts;

    AlertsApi(Store store, AccountApi accounts) {
        this.store = store;
        this.accounts = accounts;
    }

    /** The account's own vehicle under the contract id the request names. */
    private Store.Vehicle ownVehicle(Request request, String name) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = store.vehicles.get(AccountApi.contractId(request.required(name)));
        if (vehicle == null || vehicle.ownerMobile != session.mobile) {
            throw new ApiError(403, "Vehicle", "This vehicle is not linked to your account.");
        }
        return vehicle;
    }

    static Map<String, Object> switchesOf(Store store, BigInteger contractId) {
        return store.alertSwitches.computeIfAbsent(contractId, c -> new LinkedHashMap<>());
    }

    static Map<String, Object> limitsOf(Store store, BigInteger contractId) {
        return store.alertLimits.computeIfAbsent(contractId, c -> new LinkedHashMap<>());
    }

    /** The vehicles of the account as the alert screens list them, the asked-for one selected. */
    private Map<String, Object> vehicleData(Store.Vehicle selected, boolean withLimits) {
        List<Object> primary = new ArrayList<>();
        for (Store.Vehicle vehicle : store.vehiclesOf(selected.ownerMobile)) {
            Map<String, Object> entry = obj("CONTRACT_ID", vehicle.contractId, "SELECTED_ID", vehicle == selected ? 1 : 0,
                    "VRN", vehicle.vrn, "BrandCode", vehicle.brandCode, "P_CUSTOMER_NAME", store.users.get(vehicle.ownerMobile).name,
                    "FUEL_TYPE", vehicle.fuelType, "DEVICE_TYPE", vehicle.generation,
                    "ALERT_SETTINGS", switchesOf(store, vehicle.contractId));
            if (withLimits) entry.put("CONFIG_SETTINGS", limitsOf(store, vehicle.contractId));
            primary.add(entry);
        }
        return obj("PRIMARY_VEHICLE_LIST", primary, "SECONDARY_VEHICLE_LIST", List.of());
    }

    /** The catalogue by category, in the order its types were defined. */
    private List<Object> categories() {
        Map<Integer, Map<String, Object>> byId = new LinkedHashMap<>();
        for (AlertType type : store.alertTypes.values()) {
            Map<String, Object> category = byId.computeIfAbsent(type.categoryId, id -> obj("ALERT_CATEGORY", type.category,
                    "ALERT_CATEGORY_ID", id, "NOTIFICATION_FEED_DISPLAY", 1, "ALERT_TYPE_LIST", new ArrayList<>()));
            @SuppressWarnings("unchecked")
            List<Object> types = (List<Object>) category.get("ALERT_TYPE_LIST");
            types.add(obj("ALERT_TYPE_ID", type.typeId, "ALERT_DESC", type.description, "ALERT_CODE", type.code, "ALERT_SELECTED_ID", 0));
        }
        return new ArrayList<>(byId.values());
    }

    /** GET /api/v2/profile/getAlertCategoryDetails/{contract_id}: the alert categories and the account's vehicles. */
    Object categoryDetails(Request request) throws ApiError {
        Store.Vehicle vehicle = ownVehicle(request, "contract_id");
        return result("Alerts", "", obj("VEHICLE_DATA", vehicleData(vehicle, false),
                "selectedContractId", vehicle.contractId, "alertCategoryDetails", categories()));
    }

    private static Instant startOf(String date, String field) throws ApiError {
        try {
            return LocalDate.parse(date.trim(), FILTER_DATE).atStartOfDay(ZoneId.systemDefault()).toInstant();
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "Alert history", "The field " + field + " is not a date.");
        }
    }

    /**
     * POST /api/profile/alertHistory: the vehicle's alerts of a category (or of the asked-for
     * types), newest first, between from_date and to_date (whole days) or in the last seven days.
     */
    Object alertHistory(Request request) throws ApiError {
        Store.Vehicle vehicle = ownVehicle(request, "contract_id");
        String from = request.field("from_date");
        String to = request.field("to_date");
        Instant start;
        Instant end;
        if (from == null || from.isBlank() || to == null || to.isBlank()) {
            end = Instant.now();
            start = end.minus(java.time.Duration.ofDays(DEFAULT_DAYS));
        } else {
            start = startOf(from, "from_date");
            end = startOf(to, "to_date").plus(java.time.Duration.ofDays(1));
            if (end.isBefore(start)) throw new ApiError(400, "Alert history", "The start date is after the end date.");
        }
        String category = request.field("category_id");
        Set<Integer> asked = new HashSet<>();
        JsonElement ids = request.json("alert_ids");
        if (ids != null && ids.isJsonArray()) {
            for (JsonElement id : ids.getAsJsonArray()) asked.add(id.getAsInt());
        }
        List<Alert> found = new ArrayList<>();
        for (Alert alert : store.alerts) {
            if (!alert.contractId.equals(vehicle.contractId) || alert.time.isBefore(start) || !alert.time.isBefore(end)) continue;
            if (category != null && !category.isEmpty() && !category.equals(String.valueOf(alert.type.categoryId))) continue;
            if (!asked.isEmpty() && !asked.contains(alert.type.typeId)) continue;
            found.add(alert);
        }
        found.sort((a, b) -> b.time.compareTo(a.time));
        List<Object> details = new ArrayList<>();
        for (Alert alert : found) {
            details.add(obj("ALERT_TYPE_ID", String.valueOf(alert.type.typeId), "ALERT_DATE", ALERT_DATE.format(alert.time),
                    "ATTRIBUTE_NAME", alert.type.code,
                    "ATTRIBUTE_VALUE", obj("title", alert.title, "message", alert.message, "address", alert.address,
                            "redirectUrl", alert.redirectUrl)));
        }
        Map<String, Object> data = obj("VEHICLE_DATA", vehicleData(vehicle, false), "selectedContractId", vehicle.contractId,
                "alertCategoryDetails", categories());
        // No alerts: the list is left out, which the app shows as "no alerts". No infotainment
        // apps are offered, so their list is left out too.
        if (!details.isEmpty()) data.put("alertHistoryDetails", details);
        return result("Alert history", "", data);
    }

    /** GET api/profile/fuelLocInfo/{contractId}: where the vehicle is, its fuel and driving range, for the nearby search. */
    Object nearbyFuelLocations(Request request) throws ApiError {
        Store.Vehicle vehicle = ownVehicle(request, "contractId");
        Object gps = vehicle.state.get("GPS");
        if (!(gps instanceof List<?> positions) || positions.isEmpty()) {
            throw new ApiError(404, "Nearby", "The vehicle's position is not known yet.");
        }
        return result("Nearby", "", obj("driving_range", vehicle.state.get("driving_range"), "fuelType", vehicle.fuelType,
                "GPS", positions, "lut", LUT.format(vehicle.updated)));
    }

    private Object settings(Store.Vehicle vehicle, String message) {
        return result("Alert settings", message, obj("VEHICLE_DATA", vehicleData(vehicle, true),
                "selectedContractId", vehicle.contractId, "ALERT_DETAILS", List.of()));
    }

    /** GET /api/v2/profile/getAlertSettings/{contract_id}: which alerts are on and their limits, per vehicle. */
    Object alertSettings(Request request) throws ApiError {
        return settings(ownVehicle(request, "contract_id"), "");
    }

    /** POST /api/v2/profile/updateAlertSettings: keeps the switches and limits sent for the vehicle. */
    Object updateAlertSettings(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        JsonElement sent = request.json("UPDATE_ALERT");
        JsonObject update = sent != null && sent.isJsonObject() ? sent.getAsJsonObject() : null;
        if (update == null || update.get("CONTRACT_ID") == null) {
            throw new ApiError(400, "Invalid request", "The field UPDATE_ALERT.CONTRACT_ID is missing.");
        }
        Store.Vehicle vehicle = store.vehicles.get(AccountApi.contractId(update.get("CONTRACT_ID").getAsString()));
        if (vehicle == null || vehicle.ownerMobile != session.mobile) {
            throw new ApiError(403, "Vehicle", "This vehicle is not linked to your account.");
        }
        JsonObject limits = update.has("CONFIG_SETTINGS") && update.get("CONFIG_SETTINGS").isJsonObject()
                ? update.getAsJsonObject("CONFIG_SETTINGS") : new JsonObject();
        JsonElement start = limits.get("SVT_IG_START");
        JsonElement end = limits.get("SVT_IG_END");
        if (start != null && end != null && !start.isJsonNull() && start.equals(end)) {
            throw new ApiError(400, "Alert settings", "The safe time must end at another time than it starts.");
        }
        if (update.has("ALERT_SETTINGS") && update.get("ALERT_SETTINGS").isJsonObject()) {
            for (Map.Entry<String, JsonElement> entry : update.getAsJsonObject("ALERT_SETTINGS").entrySet()) {
                if (!entry.getValue().isJsonNull()) switchesOf(store, vehicle.contractId).put(entry.getKey(), entry.getValue().getAsInt());
            }
        }
        for (Map.Entry<String, JsonElement> entry : limits.entrySet()) {
            if (entry.getValue().isJsonNull()) continue;
            JsonElement value = entry.getValue();
            limitsOf(store, vehicle.contractId).put(entry.getKey(), value.getAsJsonPrimitive().isNumber() ? value.getAsInt() : value.getAsString());
        }
        return settings(vehicle, "Your alert settings have been saved.");
    }
}
