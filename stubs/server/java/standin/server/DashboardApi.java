// Stand-in for the app's back-end server: vehicle health and valet alerts, answered from the Store.
package standin.server;

import static standin.server.StandInServer.obj;
import static standin.server.StandInServer.result;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigInteger;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

final class DashboardApi {
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());

    private final Store store;
    private final AccountApi accounts;

    DashboardApi(Store store, AccountApi accounts) {
        this.store = store;
        this.accounts = accounts;
    }

    /** The asked-for vehicle, which the account must own or be a guest of, with an active subscription. */
    private Store.Vehicle selected(Store.Session session, BigInteger contractId) throws ApiError {
        Store.Vehicle vehicle = contractId == null ? null : store.vehicles.get(contractId);
        if (vehicle == null || !store.mayUse(vehicle, session.mobile)) {
            throw new ApiError(403, "Vehicle", "This vehicle is not linked to your account.");
        }
        if (!"ACTIVE".equals(vehicle.subscription)) {
            throw new ApiError(403, "Subscription", "This vehicle has no active subscription.");
        }
        return vehicle;
    }

    /** GET /api/dashboard/vehicleHealthStatus/{contractId}: the health codes the vehicle last reported, by category. */
    Object vehicleHealth(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = selected(session, AccountApi.contractId(request.required("contractId")));
        List<Store.HealthCode> codes = store.healthCodes.getOrDefault(vehicle.contractId, List.of());
        Map<String, List<Store.HealthCode>> byCategory = new LinkedHashMap<>();
        for (Store.HealthCode code : codes) byCategory.computeIfAbsent(code.category, c -> new ArrayList<>()).add(code);
        List<Object> groups = new ArrayList<>();
        boolean allHealthy = true;
        String reported = TIME.format(vehicle.updated);
        for (Map.Entry<String, List<Store.HealthCode>> category : byCategory.entrySet()) {
            List<Object> items = new ArrayList<>();
            boolean healthy = true;
            for (Store.HealthCode code : category.getValue()) {
                healthy &= code.healthy;
                reported = TIME.format(code.reported);
                items.add(obj("ItemCode", code.itemCode, "Name", code.name, "ItemDisplayOrder", items.size() + 1,
                        "isHealthy", code.healthy, "Resolutionofproblem", code.healthy ? null : code.resolution));
            }
            allHealthy &= healthy;
            groups.add(obj("GroupCode", category.getKey(), "GroupDisplayOrder", groups.size() + 1,
                    "CategoryName", category.getKey(), "isHealthy", healthy, "List", items));
        }
        Map<String, Object> status = obj("healthStatus", allHealthy ? 1 : 0, "lastUpdatedTime", reported, "List", groups);
        return result("Vehicle health", "", obj("VRN", vehicle.vrn, "VEHICLE_MODEL", vehicle.generation,
                "JOB_STATUS", false, "VEHICLE_HEALTH_STATUS", codes.isEmpty() ? List.of() : List.of(status)));
    }

    private Map<String, Object> valetOf(Store.Vehicle vehicle) {
        Store.Valet valet = store.valets.get(vehicle.contractId);
        Map<String, Object> answer = obj("deviceType", vehicle.generation, "valetStatus", valet == null ? 0 : 1);
        if (valet == null) {
            answer.put("val_id", -1);
        } else {
            answer.putAll(obj("val_id", valet.id, "rdus", valet.radiusKm, "vl_spd", valet.speed,
                    "mntr_time", String.valueOf(valet.hours)));
        }
        return answer;
    }

    /** GET /api/valet/viewvalet: the valet alert of the selected vehicle (val_id -1 when none is set). */
    Object valetDetails(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = selected(session, session.contractId);
        return result("Valet alert", "", obj("valet", valetOf(vehicle), "ROLE_ID", store.rolesOf(vehicle, session.mobile)));
    }

    private static int number(JsonObject valet, String name, int min, int max, String message) throws ApiError {
        JsonElement value = valet.get(name);
        int number;
        try {
            number = value == null || value.isJsonNull() ? 0 : value.getAsInt();
        } catch (NumberFormatException | UnsupportedOperationException e) {
            number = 0;
        }
        if (number < min || number > max) throw new ApiError(400, "Valet alert", message);
        return number;
    }

    /** POST /api/valet/create_delete_valet: VALET.opr 0 sets an alert (radius km, speed, hours), 1 removes the one of val_id. */
    Object createDeleteValet(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        JsonObject valet = request.object("VALET");
        if (valet == null || !valet.has("opr") || !valet.has("contract_id")) {
            throw new ApiError(400, "Invalid request", "The field VALET is missing.");
        }
        Store.Vehicle vehicle = selected(session, AccountApi.contractId(valet.get("contract_id").getAsString()));
        Store.Valet current = store.valets.get(vehicle.contractId);
        if (valet.get("opr").getAsInt() == 1) {
            JsonElement id = valet.get("val_id");
            if (current == null || id == null || id.isJsonNull() || !current.id.equals(id.getAsBigInteger())) {
                throw new ApiError(404, "Valet alert", "No valet alert is set for this vehicle.");
            }
            store.valets.remove(vehicle.contractId);
            return result("Valet alert", "The valet alert has been removed.", null);
        }
        if (current != null) throw new ApiError(409, "Valet alert", "A valet alert is already set for this vehicle.");
        int radius = number(valet, "rdus", 1, 10, "Please choose a radius from 1 to 10 km.");
        int speed = number(valet, "vl_spd", 10, 60, "Please choose a speed from 10 to 60 km/h.");
        int hours = number(valet, "mntr_time", 1, 24, "Please set the hours the valet alert stays on.");
        store.valets.put(vehicle.contractId, new Store.Valet(store.newValetId(), radius, speed, hours));
        return result("Valet alert", "The valet alert has been set.", null);
    }
}
