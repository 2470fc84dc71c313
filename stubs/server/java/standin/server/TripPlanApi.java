// Stand-in for the app's back-end server: the trips an account plans with its vehicle (start, stops, destination), saved, listed, edited and deleted, answered from the Store.
package standin.server;

import static standin.server.StandInServer.obj;
import static standin.server.StandInServer.result;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import java.math.BigInteger;
import java.time.Instant;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

final class TripPlanApi {
    private static final DateTimeFormatter TIME =
            DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss").withZone(ZoneId.systemDefault());
    /** As many planned trips as an account keeps per vehicle. */
    static final int MAX_TRIPS = 5;

    /** One place of a trip: its start, a stop or its destination. */
    record Place(double lat, double lon, String title, String address) {}

    /** A stop on the way, with the flags the app sends with it. */
    record Stop(Place place, int lowBattery, int chargingStation) {}

    /** A trip an account planned with a vehicle. */
    static final class Trip {
        final int id;
        final long mobile;
        final BigInteger contractId;
        final Instant created = Instant.now();
        String name;
        String label;
        Place start;
        Place end;
        List<Stop> stops = new ArrayList<>();

        Trip(int id, long mobile, BigInteger contractId) {
            this.id = id;
            this.mobile = mobile;
            this.contractId = contractId;
        }
    }

    private final Store store;
    private final AccountApi accounts;

    TripPlanApi(Store store, AccountApi accounts) {
        this.store = store;
        this.accounts = accounts;
    }

    /** The vehicle the session has selected, which the account owns or uses as a guest. */
    private Store.Vehicle vehicle(Store.Session session) throws ApiError {
        Store.Vehicle vehicle = session.contractId == null ? null : store.vehicles.get(session.contractId);
        if (vehicle == null || !store.mayUse(vehicle, session.mobile)) {
            throw new ApiError(403, "Vehicle", "No vehicle is linked to your account.");
        }
        return vehicle;
    }

    /** The account's planned trips with the vehicle, oldest first. */
    private List<Trip> tripsOf(Store.Session session, Store.Vehicle vehicle) {
        List<Trip> trips = new ArrayList<>();
        for (Trip trip : store.plannedTrips) {
            if (trip.mobile == session.mobile && trip.contractId.equals(vehicle.contractId)) trips.add(trip);
        }
        return trips;
    }

    private static Trip find(List<Trip> trips, String id) throws ApiError {
        for (Trip trip : trips) {
            if (String.valueOf(trip.id).equals(id)) return trip;
        }
        throw new ApiError(404, "Planned trip", "This planned trip does not exist.");
    }

    private static double coordinate(String text, String what) throws ApiError {
        try {
            return Double.parseDouble(text);
        } catch (NumberFormatException | NullPointerException e) {
            throw new ApiError(400, "Planned trip", "The " + what + " of the trip is not known.");
        }
    }

    private static String text(JsonObject o, String name) {
        JsonElement e = o.get(name);
        return e == null || e.isJsonNull() ? "" : e.getAsString();
    }

    private static Map<String, Object> place(Place p, String prefix) {
        return obj(prefix + "_lat", p.lat, prefix + "_long", p.lon, prefix + "_title", p.title, prefix + "_address", p.address);
    }

    private static Map<String, Object> entry(Trip trip) {
        List<Object> stops = new ArrayList<>();
        for (Stop stop : trip.stops) {
            stops.add(obj("trip_id", trip.id, "lat", stop.place.lat, "lon", stop.place.lon, "title", stop.place.title,
                    "address", stop.place.address, "islowBattery", stop.lowBattery, "isChargingStation", stop.chargingStation,
                    "created_date", TIME.format(trip.created)));
        }
        Map<String, Object> entry = obj("trip_id", trip.id, "contract_id", trip.contractId, "trip_name", trip.name,
                "trip_label", trip.label, "created_date", TIME.format(trip.created), "stops", stops);
        entry.putAll(place(trip.start, "start"));
        entry.putAll(place(trip.end, "end"));
        return entry;
    }

    /**
     * POST api/v2/tripPlanning/saveTrip: a new trip, or with "trip_id" the edit of one: its name and
     * label, start and destination, and the stops in order.
     */
    Object save(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = vehicle(session);
        List<Trip> trips = tripsOf(session, vehicle);
        String id = request.field("trip_id");
        Trip trip = id == null ? null : find(trips, id);
        String name = request.required("trip_name").trim();
        if (name.isEmpty()) throw new ApiError(400, "Planned trip", "Please give the trip a name.");
        for (Trip other : trips) {
            if (other != trip && other.name.equalsIgnoreCase(name)) {
                throw new ApiError(409, "Planned trip", "A trip named " + name + " is already planned.");
            }
        }
        if (trip == null && trips.size() >= MAX_TRIPS) {
            throw new ApiError(409, "Planned trip", "You can save up to " + MAX_TRIPS + " planned trips.");
        }
        Place start = new Place(coordinate(request.field("start_lat"), "start"), coordinate(request.field("start_long"), "start"),
                request.field("start_title"), request.field("start_address"));
        Place end = new Place(coordinate(request.field("end_lat"), "destination"), coordinate(request.field("end_long"), "destination"),
                request.field("end_title"), request.field("end_address"));
        List<Stop> stops = new ArrayList<>();
        JsonElement sent = request.json("stops");
        if (sent != null && sent.isJsonArray()) {
            for (JsonElement element : sent.getAsJsonArray()) {
                JsonObject s = element.getAsJsonObject();
                stops.add(new Stop(new Place(coordinate(text(s, "lat"), "stop"), coordinate(text(s, "lon"), "stop"),
                        text(s, "title"), text(s, "address")), s.get("islowBattery").getAsInt(), s.get("isChargingStation").getAsInt()));
            }
        }
        if (trip == null) {
            trip = new Trip(++store.plannedTripIds, session.mobile, vehicle.contractId);
            store.plannedTrips.add(trip);
        }
        trip.name = name;
        trip.label = request.field("trip_label");
        trip.start = start;
        trip.end = end;
        trip.stops = stops;
        return result("Trip saved", "Your trip " + name + " has been saved.", obj());
    }

    /** GET api/v2/tripPlanning/getTrip: the account's planned trips with the selected vehicle. */
    Object list(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        List<Object> trips = new ArrayList<>();
        for (Trip trip : tripsOf(session, vehicle(session))) trips.add(entry(trip));
        return result("Planned trips", "", obj("trips", trips));
    }

    /** POST api/v2/tripPlanning/deleteTrip: deletes the planned trip "trip_id". */
    Object delete(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Trip trip = find(tripsOf(session, vehicle(session)), request.required("trip_id"));
        store.plannedTrips.remove(trip);
        return result("Trip deleted", "Your trip " + trip.name + " has been deleted.", List.of());
    }

    /** The planned trips of the vehicle as "name label start > stop > ... > destination" (titles), oldest first. */
    static List<String> describe(Store store, BigInteger contractId) {
        List<String> list = new ArrayList<>();
        for (Trip trip : store.plannedTrips) {
            if (!trip.contractId.equals(contractId)) continue;
            StringBuilder text = new StringBuilder(trip.name + " " + trip.label + " " + trip.start.title);
            for (Stop stop : trip.stops) text.append(" > ").append(stop.place.title);
            list.add(text.append(" > ").append(trip.end.title).toString());
        }
        return list;
    }
}
