// Stand-in for the app's back-end server: the vehicle's position and its stolen-vehicle tracking, geofences, links that share the live location, and the help numbers, answered from the Store.
package standin.server;

import static standin.server.StandInServer.obj;
import static standin.server.StandInServer.result;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigInteger;
import java.time.Duration;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

final class LocationApi {
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    private static final DateTimeFormatter CLOCK = DateTimeFormatter.ofPattern("HH:mm").withZone(ZoneId.systemDefault());
    /** The day a geofence was made, as the edit screen reads it (dd-MMM-yy). */
    private static final DateTimeFormatter DAY =
            DateTimeFormatter.ofPattern("dd-MMM-yy", java.util.Locale.ENGLISH).withZone(ZoneId.systemDefault());
    static final String SHARE_PATH = "share/location?id=";

    /** A position the vehicle reported. */
    static final class Position {
        final double lat;
        final double lon;
        final Instant at = Instant.now();

        Position(double lat, double lon) {
            this.lat = lat;
            this.lon = lon;
        }
    }

    /** A vehicle's reported positions and its stolen-vehicle tracking. */
    static final class Tracking {
        final List<Position> positions = new ArrayList<>();
        boolean on;
        /** Index in positions where the live track of the current tracking starts. */
        int trackStart;
        String tripId;
        /** A tracking event the vehicle raised (e.g. "SVT", "SVT_IG"), until the user disables it. */
        String event;
        Instant eventAt;
        String lastReason;
    }

    static final class Geofence {
        BigInteger id;
        String label;
        String type;
        String location;
        String repeat;
        int notifyEntry;
        int notifyExit;
        String timeStart;
        String timeEnd;
        double lat;
        double lon;
        int radius;
        List<Integer> days = new ArrayList<>();
        List<List<Double>> polygon = new ArrayList<>();
        boolean active = true;
        final Instant created = Instant.now();
    }

    /** A link that shares a vehicle's location (or, with a trip id, a trip) for a while. */
    static final class ShareLink {
        final String token;
        final long mobile;
        final BigInteger contractId;
        final String type;
        final int minutes;
        final Instant created = Instant.now();
        final Instant expires;
        Double lat;
        Double lon;
        BigInteger tripId;
        String tripType;
        Integer shareStats;
        Integer shareScore;

        ShareLink(String token, long mobile, BigInteger contractId, String type, int minutes) {
            this.token = token;
            this.mobile = mobile;
            this.contractId = contractId;
            this.type = type;
            this.minutes = minutes;
            this.expires = created.plus(Duration.ofMinutes(minutes));
        }
    }

    /** A help line of the call centre for one kind of vehicle. */
    static final class Contact {
        final String vehicleType;
        final String mail;
        final List<Long> numbers;

        Contact(String vehicleType, String mail, List<Long> numbers) {
            this.vehicleType = vehicleType;
            this.mail = mail;
            this.numbers = numbers;
        }
    }

    private final Store store;
    private final AccountApi accounts;
    private final Supplier<String> baseUrl;

    LocationApi(Store store, AccountApi accounts, Supplier<String> baseUrl) {
        this.store = store;
        this.accounts = accounts;
        this.baseUrl = baseUrl;
    }

    private Store.Vehicle vehicle(Store.Session session, BigInteger contractId) throws ApiError {
        BigInteger asked = contractId != null ? contractId : session.contractId;
        Store.Vehicle vehicle = asked == null ? null : store.vehicles.get(asked);
        if (vehicle == null) throw new ApiError(404, "Vehicle", "No vehicle is linked to your account.");
        if (vehicle.ownerMobile != session.mobile) {
            throw new ApiError(403, "Vehicle", "This vehicle is not linked to your account.");
        }
        return vehicle;
    }

    private static BigInteger contractField(Request request, String name) throws ApiError {
        String text = request.field(name);
        return text == null || text.isEmpty() ? null : AccountApi.contractId(text);
    }

    Tracking tracking(BigInteger contractId) {
        return store.tracking.computeIfAbsent(contractId, c -> new Tracking());
    }

    private static Map<String, Object> gps(Position p) {
        return obj("latitude", p.lat, "longitude", p.lon);
    }

    // ---- position and tracking ----

    /** POST api/dashboard/getSVTDetailsNew: the last position, the live track since "count" points of trip "tId", the tracking state. */
    Object svtDetails(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = vehicle(session, null);
        Tracking tracking = tracking(vehicle.contractId);
        List<Position> track = tracking.on
                ? tracking.positions.subList(tracking.trackStart, tracking.positions.size()) : List.of();
        int from = 0;
        if (tracking.tripId != null && tracking.tripId.equals(request.field("tId"))) {
            try {
                from = Math.max(0, Math.min(track.size(), Integer.parseInt(request.field("count"))));
            } catch (NumberFormatException | NullPointerException e) {
                from = 0;
            }
        }
        List<Object> sent = new ArrayList<>();
        for (Position p : track.subList(from, track.size())) sent.add(gps(p));
        Position last = tracking.positions.isEmpty() ? null : tracking.positions.get(tracking.positions.size() - 1);
        String flag = tracking.on ? "ON" : "OFF";
        Map<String, Object> live = obj("lineType", "Live", "c", track.size(), "tId", tracking.tripId,
                "isnts", from == 0 && !track.isEmpty(), "GPS", sent, "latestGPS", last == null ? List.of() : List.of(gps(last)));
        Map<String, Object> svt = obj("displayDisableButton", tracking.on ? "Y" : "N",
                "displayEnableButton", tracking.on ? "N" : "Y", "displayPopUp", tracking.event != null ? "Y" : "N",
                "tracking_event_type", tracking.event);
        Map<String, Object> userData = obj();
        userData.putAll(vehicle.state);
        userData.put("viewFlag", flag);
        userData.put("trackingStatus", flag);
        userData.put("veh_tracking_st", tracking.on ? "1" : "0");
        userData.put("tracking_event_type", tracking.event);
        userData.put("svtAlertTime", tracking.eventAt == null ? null : TIME.format(tracking.eventAt));
        userData.put("GPS", last == null ? List.of() : List.of(gps(last)));
        userData.remove("latestGPS");
        userData.remove("drv_km");
        Map<String, Object> data = obj("VRN", vehicle.vrn, "ROLE_ID", vehicle.activeRoles(),
                "DEVICE_TYPE", vehicle.generation, "FUEL_TYPE", vehicle.fuelType,
                "lut", TIME.format(last == null ? vehicle.updated : last.at), "TRIP_STATUS", flag,
                "trip_id", tracking.tripId, "liveTripDetails", live, "svtValues", svt, "user_data", userData);
        return result("Vehicle location", "", data);
    }

    /** GET remote/api/remoteapi/tracking_start with r_key: starts tracking the selected vehicle. */
    Object startTracking(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = vehicle(session, null);
        if (!"ACTIVE".equals(vehicle.subscription)) {
            throw new ApiError(403, "Subscription", "This vehicle has no active subscription.");
        }
        accounts.checkRemoteKey(session, vehicle, request.header("r_key"));
        Tracking tracking = tracking(vehicle.contractId);
        if (tracking.on) throw new ApiError(409, "Tracking", "Tracking of this vehicle is already on.");
        tracking.on = true;
        tracking.trackStart = tracking.positions.size();
        tracking.tripId = "T" + vehicle.contractId + "-" + (++store.trackingTrips);
        return result("Tracking", "Tracking of your vehicle has started.", null);
    }

    /** POST api/dashboard/disableTracking with r_key: the user stops tracking, giving a reason. */
    Object disableTracking(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = vehicle(session, contractField(request, "contractID"));
        accounts.checkRemoteKey(session, vehicle, request.header("r_key"));
        String reason = request.required("reason_desc");
        Tracking tracking = tracking(vehicle.contractId);
        if (!tracking.on) throw new ApiError(409, "Tracking", "Tracking of this vehicle is not on.");
        tracking.on = false;
        tracking.event = null;
        tracking.lastReason = reason;
        return result("Tracking", "Tracking of your vehicle has stopped.", null);
    }

    /** POST api/dashboard/disableTrackEvent: the user closes the tracking event the vehicle raised, giving a reason. */
    Object disableTrackEvent(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = vehicle(session, contractField(request, "contractID"));
        String reason = request.required("reason_desc");
        Tracking tracking = tracking(vehicle.contractId);
        if (tracking.event == null) throw new ApiError(409, "Tracking", "This vehicle has no open tracking event.");
        tracking.event = null;
        tracking.lastReason = reason;
        return result("Tracking", "The tracking event has been closed.", null);
    }

    // ---- geofences ----

    private Map<String, Object> geofenceEntry(Geofence g, Store.Vehicle vehicle) {
        return obj("geofence_id", g.id, "gf_label", g.label, "gf_type", g.type, "geo_location", g.location,
                "active", g.active ? "Y" : "N", "c_lat", g.lat, "c_lon", g.lon, "c_radius", g.radius,
                "GPS", g.polygon, "date", DAY.format(g.created), "notify_start", g.notifyEntry,
                "notify_end", g.notifyExit, "time_start", g.timeStart, "time_end", g.timeEnd,
                "notify_rpt", g.repeat, "notify_days", g.days, "fuel_type", vehicle.fuelType);
    }

    private Map<String, Object> geofenceListing(Store.Vehicle vehicle) {
        List<Object> list = new ArrayList<>();
        for (Geofence g : store.geofences.getOrDefault(vehicle.contractId, List.of())) list.add(geofenceEntry(g, vehicle));
        List<Position> positions = tracking(vehicle.contractId).positions;
        Position last = positions.isEmpty() ? null : positions.get(positions.size() - 1);
        return obj("geofence", obj("contract_id", vehicle.contractId, "geofence_data", list,
                "latestGPS", last == null ? List.of() : List.of(last.lat, last.lon),
                "lut", TIME.format(last == null ? vehicle.updated : last.at),
                "role_id", vehicle.activeRoles(), "fuel_type", vehicle.fuelType));
    }

    /** GET api/geofence/viewgeofence: the selected vehicle's geofences and last position. */
    Object geofences(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = vehicle(session, null);
        return result("Geofence", "", geofenceListing(vehicle));
    }

    private static JsonObject geofenceBody(Request request) throws ApiError {
        JsonObject body = request.object("GEOFENCE");
        if (body == null) throw new ApiError(400, "Invalid request", "The field GEOFENCE is missing.");
        return body;
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? null : e.getAsString();
    }

    private static BigInteger geofenceId(JsonObject o) throws ApiError {
        String id = text(o, "gf_id");
        try {
            return id == null ? null : new BigInteger(id);
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Geofence", "The geofence id is not a number.");
        }
    }

    private Geofence ownGeofence(Store.Vehicle vehicle, BigInteger id) throws ApiError {
        for (Geofence g : store.geofences.getOrDefault(vehicle.contractId, List.of())) {
            if (g.id.equals(id)) return g;
        }
        throw new ApiError(404, "Geofence", "No such geofence exists for this vehicle.");
    }

    /** POST api/geofence/creategeofence: opr "0" creates a geofence, opr "1" saves an edit of geofence gf_id. */
    Object createGeofence(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        JsonObject body = geofenceBody(request);
        String contract = text(body, "contract_id");
        Store.Vehicle vehicle = vehicle(session, contract == null ? null : AccountApi.contractId(contract));
        String opr = text(body, "opr");
        List<Geofence> list = store.geofences.computeIfAbsent(vehicle.contractId, c -> new ArrayList<>());
        Geofence target = "1".equals(opr) ? ownGeofence(vehicle, geofenceId(body)) : null;
        if (!"0".equals(opr) && target == null) throw new ApiError(400, "Geofence", "The operation " + opr + " is not known.");
        String label = text(body, "gf_label");
        if (label == null || label.isBlank()) throw new ApiError(400, "Geofence", "Please give the geofence a name.");
        for (Geofence other : list) {
            if (other != target && other.label.equalsIgnoreCase(label.trim())) {
                throw new ApiError(409, "Geofence", "A geofence named " + label.trim() + " already exists.");
            }
        }
        String type = text(body, "gf_type");
        List<List<Double>> polygon = new ArrayList<>();
        JsonElement points = body.get("GPS_POLY");
        if (points != null && points.isJsonArray()) {
            for (JsonElement point : points.getAsJsonArray()) {
                JsonArray pair = point.getAsJsonArray();
                polygon.add(List.of(pair.get(0).getAsDouble(), pair.get(1).getAsDouble()));
            }
        }
        int radius = body.has("c_radius") && !body.get("c_radius").isJsonNull() ? body.get("c_radius").getAsInt() : 0;
        if ("POLYGON".equals(type)) {
            if (polygon.size() < 3) throw new ApiError(400, "Geofence", "A polygon geofence needs at least three points.");
        } else if ("CIRCLE".equals(type)) {
            if (radius <= 0) throw new ApiError(400, "Geofence", "A circle geofence needs a radius.");
        } else {
            throw new ApiError(400, "Geofence", "The geofence type " + type + " is not known.");
        }
        List<Integer> days = new ArrayList<>();
        JsonElement notifyDays = body.get("notify_days");
        if (notifyDays != null && notifyDays.isJsonArray()) {
            for (JsonElement day : notifyDays.getAsJsonArray()) days.add(day.getAsInt());
        }
        if (days.isEmpty()) throw new ApiError(400, "Geofence", "Please choose the days to be notified on.");
        Geofence g = target != null ? target : new Geofence();
        g.label = label.trim();
        g.type = type;
        g.polygon = polygon;
        g.radius = radius;
        g.lat = body.has("c_lat") && !body.get("c_lat").isJsonNull() ? body.get("c_lat").getAsDouble() : 0;
        g.lon = body.has("c_lon") && !body.get("c_lon").isJsonNull() ? body.get("c_lon").getAsDouble() : 0;
        g.location = text(body, "geo_loc");
        g.repeat = text(body, "notify_rpt");
        g.notifyEntry = body.has("notify_start") ? body.get("notify_start").getAsInt() : 0;
        g.notifyExit = body.has("notify_end") ? body.get("notify_end").getAsInt() : 0;
        g.timeStart = text(body, "time_start");
        g.timeEnd = text(body, "time_end");
        g.days = days;
        if (target == null) {
            g.id = BigInteger.valueOf(++store.geofenceIds);
            list.add(g);
            return result("Geofence", "The geofence " + g.label + " has been created.", obj());
        }
        return result("Geofence", "The geofence " + g.label + " has been saved.", obj());
    }

    /** POST api/geofence/updategeofence: opr "0" switches geofence gf_id off, "1" on, "2" deletes it. */
    Object updateGeofence(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        JsonObject body = geofenceBody(request);
        String contract = text(body, "contract_id");
        Store.Vehicle vehicle = vehicle(session, contract == null ? null : AccountApi.contractId(contract));
        Geofence g = ownGeofence(vehicle, geofenceId(body));
        String message;
        switch (String.valueOf(text(body, "opr"))) {
            case "0" -> { g.active = false; message = "The geofence " + g.label + " has been switched off."; }
            case "1" -> { g.active = true; message = "The geofence " + g.label + " has been switched on."; }
            case "2" -> {
                store.geofences.get(vehicle.contractId).remove(g);
                message = "The geofence " + g.label + " has been deleted.";
            }
            default -> throw new ApiError(400, "Geofence", "The operation " + text(body, "opr") + " is not known.");
        }
        return result("Geofence", message, geofenceListing(vehicle));
    }

    // ---- sharing the location ----

    private static String shareLabel(ShareLink link) {
        return switch (link.type) {
            case "1" -> "Current location";
            case "2" -> "Live location for " + link.minutes / 60 + " h";
            case "3" -> "Location";
            case "4" -> "From the starting point";
            default -> "Shared";
        };
    }

    /**
     * POST api/locshare/slreq: a link to the vehicle's location for "min" minutes of share type
     * "shTypeId"; with "tid" (and "contract_id", "trip_type", "SHARE_STS", "SHARE_SCR") it shares
     * that trip instead.
     */
    Object requestShare(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = vehicle(session, contractField(request, "contract_id"));
        String type = request.required("shTypeId");
        int minutes;
        try {
            minutes = Integer.parseInt(request.required("min").trim());
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Share location", "The sharing time is not a number of minutes.");
        }
        if (minutes <= 0) throw new ApiError(400, "Share location", "Please choose how long to share.");
        ShareLink link = new ShareLink(store.newToken(), session.mobile, vehicle.contractId, type, minutes);
        String tid = request.field("tid");
        if (tid != null && !tid.isEmpty()) {
            try {
                link.tripId = new BigInteger(tid.trim());
            } catch (NumberFormatException e) {
                throw new ApiError(400, "Share trip", "The trip id is not a number.");
            }
            link.tripType = request.field("trip_type");
            link.shareStats = intField(request, "SHARE_STS");
            link.shareScore = intField(request, "SHARE_SCR");
        } else {
            List<Position> positions = tracking(vehicle.contractId).positions;
            if (positions.isEmpty()) {
                throw new ApiError(404, "Share location", "The vehicle's location is not available yet.");
            }
            Position last = positions.get(positions.size() - 1);
            link.lat = last.lat;
            link.lon = last.lon;
        }
        store.shareLinks.add(link);
        return result("Share location", "The link has been created.", obj("url", url(link)));
    }

    private static Integer intField(Request request, String name) {
        try {
            return Integer.valueOf(request.field(name));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    String url(ShareLink link) {
        return baseUrl.get() + SHARE_PATH + link.token;
    }

    /** GET api/locshare/urls: the selected vehicle's live location links that have not run out. */
    Object shareList(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = vehicle(session, null);
        List<Object> urls = new ArrayList<>();
        Instant now = Instant.now();
        for (ShareLink link : store.shareLinks) {
            if (link.tripId == null && link.contractId.equals(vehicle.contractId) && link.expires.isAfter(now)) {
                urls.add(obj("tsSt", CLOCK.format(link.created), "tshTyp", shareLabel(link),
                        "lat", link.lat, "long", link.lon, "url", url(link)));
            }
        }
        return result("Share location", "", obj("msg", urls.size() + " link(s)", "urlList", urls));
    }

    /** POST api/locshare/delslurl: deletes the account's link of token "slTkn" (a location or a trip link). */
    Object deleteShare(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        String token = request.required("slTkn");
        boolean removed = store.shareLinks.removeIf(link -> link.token.equals(token) && link.mobile == session.mobile);
        if (!removed) throw new ApiError(404, "Share location", "This link does not exist any more.");
        return result("Share location", "The link has been deleted.", null);
    }

    // ---- help ----

    /** GET /api/contact_us: the call centre's numbers per kind of vehicle. */
    Object contactUs(Request request) throws ApiError {
        accounts.authenticate(request);
        if (store.contacts.isEmpty()) throw new ApiError(404, "Contact us", "No help line is available now.");
        List<Object> data = new ArrayList<>();
        for (Contact c : store.contacts) {
            data.add(obj("vehicleType", c.vehicleType, "contactNos", c.numbers, "contactMail", c.mail));
        }
        return result("Contact us", "", data);
    }

    /** A circle geofence of radiusKm around (lat, lon), on, notifying entry and exit every day; returns its id. */
    BigInteger addGeofence(BigInteger contractId, String label, String location, double lat, double lon, int radiusKm) {
        Geofence g = new Geofence();
        g.id = BigInteger.valueOf(++store.geofenceIds);
        g.label = label;
        g.type = "CIRCLE";
        g.location = location;
        g.lat = lat;
        g.lon = lon;
        g.radius = radiusKm;
        g.repeat = "1";
        g.notifyEntry = 1;
        g.notifyExit = 1;
        g.timeStart = "00:00:00";
        g.timeEnd = "23:59:00";
        g.days = new ArrayList<>(List.of(1, 2, 3, 4, 5, 6, 7));
        store.geofences.computeIfAbsent(contractId, c -> new ArrayList<>()).add(g);
        return g.id;
    }

    /** The state of a vehicle's tracking and its share links, for tests. */
    Map<String, Object> state(BigInteger contractId) {
        Tracking t = tracking(contractId);
        Map<String, Object> state = new LinkedHashMap<>();
        state.put("on", t.on);
        state.put("event", t.event);
        state.put("reason", t.lastReason);
        state.put("positions", t.positions.size());
        List<String> geofences = new ArrayList<>();
        for (Geofence g : store.geofences.getOrDefault(contractId, List.of())) {
            geofences.add(g.label + "|" + g.type + "|" + (g.active ? "on" : "off") + "|" + g.days + "|" + g.timeStart + "-" + g.timeEnd
                    + "|" + ("CIRCLE".equals(g.type) ? g.radius + " km" : g.polygon.size() + " points") + "|" + g.location);
        }
        state.put("geofences", geofences);
        List<String> links = new ArrayList<>();
        for (ShareLink link : store.shareLinks) {
            if (link.contractId.equals(contractId)) links.add(link.type + "|" + link.minutes + "|" + url(link));
        }
        state.put("links", links);
        return state;
    }
}
