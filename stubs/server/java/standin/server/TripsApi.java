// Stand-in for the app's back-end server: trip history, trip details, labels and pictures, driving analysis and insights, merged trips and shared trip links, answered from the trips the Store holds.
package standin.server;

import static standin.server.StandInServer.obj;
import static standin.server.StandInServer.result;

import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.time.Duration;
import java.time.LocalDate;
import java.time.LocalDateTime;
import java.time.ZoneId;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.time.temporal.ChronoUnit;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.function.Supplier;
import javax.imageio.ImageIO;

/**
 * The trips of a vehicle come from the back office ({@link StandInServer#addTrip}); every figure the
 * app shows (distances, times, speeds, scores, events) is worked out here from those trips.
 */
final class TripsApi {
    static final String FILES_PATH = "files/trips/";
    /** The driving events a car reports, by the code the app maps to its names and icons. */
    static final Map<String, String> EVENTS = new LinkedHashMap<>();

    static {
        EVENTS.put("HA", "Harsh acceleration");
        EVENTS.put("HB", "Harsh braking");
        EVENTS.put("AT", "Acceleration while turning");
        EVENTS.put("BT", "Braking while turning");
        EVENTS.put("HT", "Harsh turning");
        EVENTS.put("OS", "Over speeding");
        EVENTS.put("PD", "Prolonged driving");
        EVENTS.put("FA", "Frequent acceleration and braking");
    }

    private static final DateTimeFormatter DAY = DateTimeFormatter.ofPattern("dd MMM yyyy", Locale.ENGLISH);
    private static final DateTimeFormatter DAY_TIME = DateTimeFormatter.ofPattern("dd MMM yyyy, hh:mm a", Locale.ENGLISH);
    private static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("hh:mm a", Locale.ENGLISH);
    private static final DateTimeFormatter ISO_DAY = DateTimeFormatter.ofPattern("yyyy-MM-dd", Locale.ENGLISH);
    private static final DateTimeFormatter CSV_TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm", Locale.ENGLISH);

    private final Store store;
    private final AccountApi accounts;
    private final Supplier<String> baseUrl;

    TripsApi(Store store, AccountApi accounts, Supplier<String> baseUrl) {
        this.store = store;
        this.accounts = accounts;
        this.baseUrl = baseUrl;
    }

    // ---- the vehicle, its trips and the figures worked out from them ----

    /** The asked-for vehicle of the account (its selected one when none is named), with an active subscription. */
    private Store.Vehicle vehicle(Store.Session session, String contract) throws ApiError {
        BigInteger contractId = contract == null || contract.isBlank() || contract.equals("0") || contract.equals("null")
                ? session.contractId : AccountApi.contractId(contract);
        Store.Vehicle vehicle = contractId == null ? null : store.vehicles.get(contractId);
        if (vehicle == null && contractId == null && !store.vehiclesOf(session.mobile).isEmpty()) {
            vehicle = store.vehiclesOf(session.mobile).get(0);
        }
        if (vehicle == null || vehicle.ownerMobile != session.mobile) {
            throw new ApiError(403, "Vehicle", "This vehicle is not linked to your account.");
        }
        if (!"ACTIVE".equals(vehicle.subscription)) {
            throw new ApiError(403, "Subscription", "This vehicle has no active subscription.");
        }
        return vehicle;
    }

    /** A trip of this vehicle that is still listed (not part of a merged trip). */
    private Store.Trip trip(Store.Vehicle vehicle, String tid) throws ApiError {
        Store.Trip trip;
        try {
            trip = tid == null ? null : store.trips.get(new BigInteger(tid.trim()));
        } catch (NumberFormatException e) {
            trip = null;
        }
        if (trip == null || !trip.contractId.equals(vehicle.contractId) || trip.mergedInto != null) {
            throw new ApiError(404, "Trip", "This trip was not found for the vehicle.");
        }
        return trip;
    }

    /** The listed trips of a vehicle started between from and to (days, inclusive), in the order they were driven. */
    private List<Store.Trip> trips(Store.Vehicle vehicle, LocalDate from, LocalDate to) {
        List<Store.Trip> found = new ArrayList<>();
        for (Store.Trip trip : store.trips.values()) {
            LocalDate day = trip.start.toLocalDate();
            if (trip.contractId.equals(vehicle.contractId) && trip.mergedInto == null
                    && !day.isBefore(from) && !day.isAfter(to)) {
                found.add(trip);
            }
        }
        found.sort(Comparator.comparing((Store.Trip t) -> t.start));
        return found;
    }

    private static LocalDate day(Request request, String field) throws ApiError {
        try {
            return LocalDate.parse(request.required(field).trim(), ISO_DAY);
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "Date", "The date " + request.field(field) + " is not valid.");
        }
    }

    private static double number(String text, double otherwise) {
        try {
            return text == null ? otherwise : Double.parseDouble(text.trim());
        } catch (NumberFormatException e) {
            return otherwise;
        }
    }

    private static double minutes(Store.Trip trip) {
        return Math.max(1, Duration.between(trip.start, trip.end).toMinutes());
    }

    private static double haversineKm(double[] a, double[] b) {
        double dLat = Math.toRadians(b[0] - a[0]);
        double dLon = Math.toRadians(b[1] - a[1]);
        double h = Math.pow(Math.sin(dLat / 2), 2)
                + Math.cos(Math.toRadians(a[0])) * Math.cos(Math.toRadians(b[0])) * Math.pow(Math.sin(dLon / 2), 2);
        return 2 * 6371 * Math.asin(Math.sqrt(h));
    }

    private static double averageSpeed(Store.Trip trip) {
        return trip.km / (minutes(trip) / 60.0);
    }

    /** The fastest stretch between two route points, the points being reported at even times. */
    private static double maxSpeed(Store.Trip trip) {
        double max = averageSpeed(trip);
        int stretches = trip.points.size() - 1;
        if (stretches > 0) {
            double hoursEach = minutes(trip) / 60.0 / stretches;
            for (int i = 0; i < stretches; i++) {
                max = Math.max(max, haversineKm(trip.points.get(i), trip.points.get(i + 1)) / hoursEach);
            }
        }
        return max;
    }

    /** 100 less 50 points per event a kilometre; a trip under 1 km has no score (-1). */
    static int score(Store.Trip trip) {
        if (trip.km < 1) return -1;
        return (int) Math.max(0, Math.min(100, Math.round(100 - 50.0 * trip.events.size() / trip.km)));
    }

    /** The bands the app's score legend names: 0-74 Okay, 75-84 Fair, 85-99 Good, 100 Excellent. */
    private static String rating(double score) {
        return score >= 99.5 ? "Excellent" : score >= 84.5 ? "Good" : score >= 74.5 ? "Fair" : "Okay";
    }

    /** 4 (none), 3 (one), 2 (two or three), 1 (four or more): the severity icons of the app. */
    private static int eventRating(int count) {
        return count == 0 ? 4 : count == 1 ? 3 : count <= 3 ? 2 : 1;
    }

    private static String km(double km) {
        return String.format(Locale.ENGLISH, "%.1f km", km);
    }

    private static String place(double[] point) {
        return point == null ? "" : String.format(Locale.ENGLISH, "%.4f, %.4f", point[0], point[1]);
    }

    private static String tripTime(Store.Trip trip) {
        boolean sameDay = trip.start.toLocalDate().equals(trip.end.toLocalDate());
        return DAY_TIME.format(trip.start) + " - " + (sameDay ? TIME : DAY_TIME).format(trip.end);
    }

    private static String hoursAndMinutes(double minutes) {
        long whole = Math.round(minutes);
        return String.format(Locale.ENGLISH, "%02d:%02d", whole / 60, whole % 60);
    }

    private String label(Store.Trip trip) {
        return trip.label != null ? trip.label : "Trip " + trip.tid;
    }

    private String trajectoryUrl(Store.Trip trip) {
        return baseUrl.get() + FILES_PATH + trip.tid + "/route.png";
    }

    private String pictureUrl(Store.Trip trip) {
        return trip.picture == null ? null : baseUrl.get() + FILES_PATH + trip.tid + "/picture.jpg?v=" + trip.pictureVersion;
    }

    private Map<String, Object> tripFields(Store.Trip trip) {
        return obj("TID", trip.tid, "TRIP_ID", trip.tid.toString(), "trip_time", tripTime(trip),
                "TRIP_LABEL", label(trip), "TRIP_LABEL_TYPE", trip.labelType, "TRIP_IMAGE", pictureUrl(trip),
                "TRIP_TRAJ_IMAGE", trajectoryUrl(trip), "TRIP_START_LOCATION", place(trip.points.isEmpty() ? null : trip.points.get(0)),
                "TRIP_END_LOCATION", place(trip.points.isEmpty() ? null : trip.points.get(trip.points.size() - 1)),
                "TRIP_DRIVING_BEH", score(trip), "TRIP_TYPE", trip.type);
    }

    /** Per event code: how often it happened on these trips. */
    private static Map<String, Integer> eventCounts(List<Store.Trip> trips) {
        Map<String, Integer> counts = new LinkedHashMap<>();
        for (String code : EVENTS.keySet()) counts.put(code, 0);
        for (Store.Trip trip : trips) {
            for (Store.TripEvent event : trip.events) counts.merge(event.code, 1, Integer::sum);
        }
        return counts;
    }

    /**
     * Per event kind: its count, and its own score (100 when it never happened, less 50 points per
     * event a kilometre otherwise), which the events screen reads as 100 = none detected.
     */
    private static List<Map<String, Object>> eventAnalytics(List<Store.Trip> trips) {
        double km = Math.max(1, trips.stream().mapToDouble(t -> t.km).sum());
        List<Map<String, Object>> list = new ArrayList<>();
        for (Map.Entry<String, Integer> count : eventCounts(trips).entrySet()) {
            int n = count.getValue();
            String name = EVENTS.get(count.getKey());
            list.add(obj("key", name, "eventAcronym", count.getKey(),
                    "title", n + (n == 1 ? " event" : " events"),
                    "message", n == 0 ? "No " + name.toLowerCase(Locale.ENGLISH) + " detected"
                            : n + " x " + name.toLowerCase(Locale.ENGLISH),
                    "isSelected", false, "score", (int) Math.max(0, Math.round(100 - 50.0 * n / km)),
                    "rating", eventRating(n)));
        }
        return list;
    }

    /** The score of these trips, each weighed by its distance; null without a trip of 1 km or more. */
    private static Double periodScore(List<Store.Trip> trips) {
        double weighed = 0;
        double km = 0;
        for (Store.Trip trip : trips) {
            if (score(trip) >= 0) {
                weighed += score(trip) * trip.km;
                km += trip.km;
            }
        }
        return km == 0 ? null : weighed / km;
    }

    private static Map<String, Object> analytics(List<Store.Trip> trips) {
        Double score = periodScore(trips);
        if (score == null) {
            return obj("key", "Driving score", "value", "-1", "rating", "", "msg", "No trip of 1 km or more");
        }
        String value = String.valueOf(Math.round(score));
        Map<String, Integer> counts = eventCounts(trips);
        List<Map<String, Object>> parents = new ArrayList<>();
        for (Map.Entry<String, Integer> count : counts.entrySet()) {
            parents.add(obj("key", EVENTS.get(count.getKey()), "value", count.getValue().floatValue(),
                    "rating", String.valueOf(eventRating(count.getValue())), "msg", count.getKey(), "children", List.of()));
        }
        return obj("key", "Driving score", "value", value, "rating", rating(score),
                "msg", "Driving score " + value + " out of 100", "drv_event_analytics_rating", rating(score), "parent", parents);
    }

    // ---- endpoints ----

    /** POST /api/trip/tripHistory: the trips of the last 7 days, or of a chosen period and distance range (filter 1). */
    Object tripHistory(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = vehicle(session, request.field("contract_id"));
        boolean filtered = "1".equals(request.field("filter"));
        LocalDate today = LocalDate.now();
        LocalDate from = filtered ? day(request, "from_date") : today.minusDays(6);
        LocalDate to = filtered ? day(request, "to_date") : today;
        if (to.isBefore(from)) throw new ApiError(400, "Trips", "The start date must not be after the end date.");
        if (ChronoUnit.DAYS.between(from, to) > 30) throw new ApiError(400, "Trips", "Choose a period of 30 days or less.");
        // The slider's band covers all the vehicle's trips, so that a wider period loses none.
        List<Store.Trip> all = trips(vehicle, LocalDate.MIN, LocalDate.MAX);
        if ("1".equals(request.field("trip_type"))) all.removeIf(t -> !"SINGLE TRIP".equals(t.type));
        List<Store.Trip> window = trips(vehicle, from, to);
        window.retainAll(all);
        double min = all.stream().mapToDouble(t -> t.km).min().orElse(0);
        double max = all.stream().mapToDouble(t -> t.km).max().orElse(0);
        double fromKm = filtered ? number(request.field("start_km"), min) : min;
        double toKm = filtered ? number(request.field("end_km"), max) : max;
        List<Map<String, Object>> details = new ArrayList<>();
        for (Store.Trip trip : window) {
            if (trip.km + 0.05 < fromKm || trip.km - 0.05 > toKm) continue;
            Map<String, Object> fields = tripFields(trip);
            fields.put("TRIP_DIST", km(trip.km));
            details.add(fields);
        }
        List<Map<String, Object>> vehicles = new ArrayList<>();
        for (Store.Vehicle owned : store.vehiclesOf(session.mobile)) {
            vehicles.add(obj("VRN", owned.vrn, "CONTRACT_ID", owned.contractId, "BrandCode", owned.brandCode,
                    "P_CUSTOMER_NAME", store.users.get(session.mobile).name, "DEVICE_TYPE", owned.generation,
                    "FUEL_TYPE", owned.fuelType));
        }
        Map<String, Object> data = obj("VEHICLE_DATA", obj("PRIMARY_VEHICLE_LIST", vehicles, "SECONDARY_VEHICLE_LIST", List.of()),
                "tripHistoryDetails", details,
                "tripDist", all.isEmpty() ? List.of() : List.of(obj("min_trip_dist", min, "max_trip_dist", max)),
                "selected_range", List.of(obj("selected_range_1", DAY.format(from) + " - " + DAY.format(to),
                        "selected_range_2", String.format(Locale.ENGLISH, "%.0f - %.0f km", fromKm, toKm),
                        "CODE_VAL", filtered ? 1 : 0, "STATUS", 1)),
                "roleIdsList", List.of(obj("role_id", vehicle.activeRoles())),
                "isFuelAllowed", false, "selectedContractId", vehicle.contractId);
        Map<String, Object> answer = result("Trip history", details.isEmpty() ? "No trips in this period." : "", data);
        ((Map<String, Object>) answer.get("result")).put("devicetype", vehicle.generation);
        return answer;
    }

    /** POST /api/trip/tripHistoryDownload: the trips of the last 1 or 3 months, or of up to 90 chosen days, as CSV. */
    Object downloadTripHistory(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = vehicle(session, request.field("contract_id"));
        LocalDate today = LocalDate.now();
        String months = request.field("is_month_data");
        LocalDate from;
        LocalDate to = today;
        if ("1".equals(months) || "3".equals(months)) {
            from = today.minusMonths(Integer.parseInt(months));
        } else {
            from = day(request, "from_date");
            to = day(request, "to_date");
            if (to.isBefore(from)) throw new ApiError(400, "Download", "The start date must not be after the end date.");
            if (ChronoUnit.DAYS.between(from, to) > 90) throw new ApiError(400, "Download", "Choose a period of 90 days or less.");
        }
        boolean oneKm = "1".equals(request.field("is_onekm"));
        StringBuilder csv = new StringBuilder("Trip,Label,Start,End,From,To,Distance (km),Duration (min),Average speed (km/h),Driving score\n");
        for (Store.Trip trip : trips(vehicle, from, to)) {
            if (oneKm && trip.km < 1) continue;
            csv.append(trip.tid).append(',').append(label(trip).replace(",", " ")).append(',')
                    .append(CSV_TIME.format(trip.start)).append(',').append(CSV_TIME.format(trip.end)).append(",\"")
                    .append(place(trip.points.isEmpty() ? null : trip.points.get(0))).append("\",\"")
                    .append(place(trip.points.isEmpty() ? null : trip.points.get(trip.points.size() - 1))).append("\",")
                    .append(String.format(Locale.ENGLISH, "%.1f,%.0f,%.0f,", trip.km, minutes(trip), averageSpeed(trip)))
                    .append(score(trip) < 0 ? "" : String.valueOf(score(trip))).append('\n');
        }
        String name = "Trips_" + (vehicle.vrn.isEmpty() ? vehicle.contractId : vehicle.vrn) + "_" + ISO_DAY.format(from)
                + "_" + ISO_DAY.format(to) + ".csv";
        return result("Download", "Your trip history is ready.", obj("fileData", csv.toString(), "fileName", name));
    }

    /** POST /api/trip/tripdetails: one trip's details, statistics, score, events and route. */
    Object tripDetails(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = vehicle(session, request.field("contract_id"));
        Store.Trip trip = trip(vehicle, request.required("tid"));
        List<Map<String, Object>> statistics = List.of(
                obj("key", "Distance Travelled", "value", km(trip.km)),
                obj("key", "Max. Speed", "value", String.format(Locale.ENGLISH, "%.0f km/h", maxSpeed(trip))),
                obj("key", "Avg. Speed", "value", String.format(Locale.ENGLISH, "%.0f km/h", averageSpeed(trip))),
                obj("key", "Trip Duration", "value", String.format(Locale.ENGLISH, "%.0f mins", minutes(trip))));
        List<Map<String, Object>> gps = new ArrayList<>();
        for (BigInteger part : trip.parts.isEmpty() ? List.of(trip.tid) : trip.parts) {
            List<List<Double>> points = new ArrayList<>();
            for (double[] point : store.trips.get(part).points) points.add(List.of(point[0], point[1], 0.0));
            gps.add(obj("GPS", points, "tId", part.toString()));
        }
        Map<String, Object> data = obj("tripDetails", tripFields(trip), "tripAnalytics", analytics(List.of(trip)),
                "tripStatistics", statistics, "drv_event_analytics", eventAnalytics(List.of(trip)), "gpsData", gps,
                "devicetype", vehicle.generation, "fuelType", vehicle.fuelType, "isFuelAllowed", false);
        return result("Trip overview", "", data);
    }

    /** POST /api/trip/labelTrip: names a trip (letters, digits and spaces) and sets its label type. */
    Object updateTripLabel(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = vehicle(session, request.field("contract_id"));
        Store.Trip trip = trip(vehicle, request.required("TIDs"));
        String label = request.required("trip_label").trim();
        if (label.isEmpty() || label.length() > 30 || !label.matches("[A-Za-z0-9 ]+")) {
            throw new ApiError(400, "Trip name", "Use up to 30 letters, digits and spaces for the trip name.");
        }
        trip.label = label;
        trip.labelType = request.field("trip_label_Type");
        return result("Trip name", "", obj("TITLE", "Trip name", "MESSAGE", "The trip is now called " + label + "."));
    }

    /** POST /api/profile/uploadTripImg (multipart, the trip named by headers): the trip's picture. */
    Object uploadTripImage(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = vehicle(session, request.header("contract_id"));
        Store.Trip trip = trip(vehicle, request.header("trip_details_id"));
        byte[] picture = filePart(request, "imageFile");
        if (picture == null || picture.length == 0) throw new ApiError(400, "Trip picture", "No picture was sent.");
        trip.picture = picture;
        trip.pictureVersion++;
        return result("Trip picture", "The picture has been added to your trip.", obj("url", pictureUrl(trip)));
    }

    /** POST /api/profile/deleteTripImage (the trip named by headers) */
    Object deleteTripImage(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = vehicle(session, request.header("contract_id"));
        Store.Trip trip = trip(vehicle, request.header("trip_details_id"));
        if (trip.picture == null) throw new ApiError(404, "Trip picture", "This trip has no picture.");
        trip.picture = null;
        return result("Trip picture", "The picture has been removed from your trip.", obj("url", null));
    }

    /** The bytes of the multipart file part named name, or null. */
    private static byte[] filePart(Request request, String name) {
        String type = String.valueOf(request.header("Content-Type"));
        int at = type.indexOf("boundary=");
        if (at < 0) return null;
        String boundary = "--" + type.substring(at + 9).replace("\"", "").trim();
        String body = new String(request.body, StandardCharsets.ISO_8859_1);
        for (String part : body.split(java.util.regex.Pattern.quote(boundary))) {
            int headersEnd = part.indexOf("\r\n\r\n");
            if (headersEnd < 0) continue;
            String headers = part.substring(0, headersEnd);
            if (!headers.contains("name=\"" + name + "\"") || !headers.contains("filename=")) continue;
            String content = part.substring(headersEnd + 4);
            if (content.endsWith("\r\n")) content = content.substring(0, content.length() - 2);
            return content.getBytes(StandardCharsets.ISO_8859_1);
        }
        return null;
    }

    /** GET files/trips/{tid}/{file}: the trip's picture, or its route image (a plain one-colour placeholder). */
    Object tripFile(Request request) throws ApiError {
        Store.Trip trip;
        try {
            trip = store.trips.get(new BigInteger(request.field("tid")));
        } catch (NumberFormatException e) {
            trip = null;
        }
        if (trip != null && request.field("file").startsWith("picture") && trip.picture != null) return trip.picture;
        if (trip != null && request.field("file").equals("route.png")) {
            BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
            for (int x = 0; x < 8; x++) for (int y = 0; y < 8; y++) image.setRGB(x, y, 0x607080);
            ByteArrayOutputStream png = new ByteArrayOutputStream();
            try {
                ImageIO.write(image, "png", png);
            } catch (IOException e) {
                throw new ApiError(500, "Server error", String.valueOf(e));
            }
            return png.toByteArray();
        }
        throw new ApiError(404, "Not found", "No such trip file.");
    }

    /** POST api/trip/drivingBehaviour: totals, day-by-day bars, score and events of the last 7 days or a chosen period. */
    Object analyzeDrivingBehaviour(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = vehicle(session, request.field("contract_id"));
        LocalDate today = LocalDate.now();
        boolean filtered = "1".equals(request.field("filter"));
        LocalDate from = filtered ? day(request, "start_date") : today.minusDays(6);
        LocalDate to = filtered ? day(request, "end_date") : today;
        if (to.isBefore(from)) throw new ApiError(400, "Driving analysis", "The start date must not be after the end date.");
        if (ChronoUnit.DAYS.between(from, to) > 30) throw new ApiError(400, "Driving analysis", "Choose a period of one month or less.");
        List<Store.Trip> trips = trips(vehicle, from, to);
        if ("1".equals(request.field("one_km"))) trips.removeIf(t -> t.km < 1);
        int days = (int) ChronoUnit.DAYS.between(from, to) + 1;
        float[] distance = new float[days];
        float[] count = new float[days];
        float[] time = new float[days];
        float[] speed = new float[days];
        double totalKm = 0;
        double totalMinutes = 0;
        double topSpeed = 0;
        for (Store.Trip trip : trips) {
            int i = (int) ChronoUnit.DAYS.between(from, trip.start.toLocalDate());
            distance[i] += (float) trip.km;
            count[i]++;
            time[i] += (float) minutes(trip);
            speed[i] = (float) Math.max(speed[i], maxSpeed(trip));
            totalKm += trip.km;
            totalMinutes += minutes(trip);
            topSpeed = Math.max(topSpeed, maxSpeed(trip));
        }
        List<Float> distanceBars = new ArrayList<>();
        List<Float> countBars = new ArrayList<>();
        List<Float> timeBars = new ArrayList<>();
        List<Float> speedBars = new ArrayList<>();
        for (int i = 0; i < days; i++) {
            distanceBars.add(Math.round(distance[i] * 10) / 10f);
            countBars.add(count[i]);
            // Hours and minutes as h.mm, as the travel-time axis reads them: 95 minutes is 1.35.
            timeBars.add((float) (Math.floor(time[i] / 60) + Math.round(time[i] % 60) / 100.0));
            speedBars.add((float) Math.round(speed[i]));
        }
        String period = DAY.format(from) + " - " + DAY.format(to);
        List<Map<String, Object>> stats = List.of(
                obj("key", "Distance (km)", "value", String.format(Locale.ENGLISH, "%.1f", totalKm),
                        "graph_title", "Distance per day (km)", "graph_type", "bar", "graph_data", distanceBars),
                obj("key", "Total Trips", "value", String.valueOf(trips.size()),
                        "graph_title", "Trips per day", "graph_type", "bar", "graph_data", countBars),
                obj("key", "Travel Time (hh:mm)", "value", hoursAndMinutes(totalMinutes),
                        "graph_title", "Travel time per day (hh:mm)", "graph_type", "bar", "graph_data", timeBars),
                obj("key", "Max. Speed (km/h)", "value", String.format(Locale.ENGLISH, "%.0f", topSpeed),
                        "graph_title", "Top speed per day (km/h)", "graph_type", "bar", "graph_data", speedBars));
        Map<String, Object> data = obj("header", obj("Header", period), "stats", stats, "devicetype", vehicle.generation);
        if (!trips.isEmpty()) {
            data.put("drv_analytics", analytics(trips));
            data.put("drv_event_analytics", eventAnalytics(trips));
        } else {
            data.put("drv_analytics", obj("key", "Driving score"));
        }
        boolean anyIn90Days = !trips(vehicle, today.minusDays(89), today).isEmpty();
        Map<String, Object> answer = result("Driving analysis", anyIn90Days ? "" : "No trips in the last 90 days", data);
        ((Map<String, Object>) answer.get("result")).put("isDataAvailableForNinteyDays", anyIn90Days ? 1 : 0);
        return answer;
    }

    /** POST api/trip/driverInsights: where on a single trip each driving event (of the asked-for kinds) happened. */
    Object getDriverInsights(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = vehicle(session, request.field("contract_id"));
        Store.Trip trip = trip(vehicle, request.required("trip_id"));
        List<String> kinds = new ArrayList<>();
        com.google.gson.JsonElement filter = request.json("filter");
        if (filter != null && filter.isJsonArray()) filter.getAsJsonArray().forEach(kind -> kinds.add(kind.getAsString()));
        Map<String, List<Map<String, Object>>> byKind = new LinkedHashMap<>();
        long epoch = trip.start.atZone(ZoneId.systemDefault()).toEpochSecond();
        for (int i = 0; i < trip.events.size(); i++) {
            Store.TripEvent event = trip.events.get(i);
            if (!kinds.isEmpty() && !kinds.contains(event.code)) continue;
            byKind.computeIfAbsent(event.code, k -> new ArrayList<>()).add(obj("slat", event.lat, "slon", event.lon,
                    "stime", (double) epoch, "elat", event.lat, "elon", event.lon, "etime", (double) epoch));
        }
        List<Map<String, Object>> insights = new ArrayList<>();
        byKind.forEach((kind, coordinates) -> insights.add(obj("parameter", kind, "coordinates", coordinates)));
        return result("Driver insight", "", obj("insights", insights, "drv_event_analytics", eventAnalytics(List.of(trip))));
    }

    /** POST api/trip/mergeTrips: two to five trips that follow one another become one merged trip. */
    Object mergeTrips(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = vehicle(session, request.field("contract_id"));
        String label = request.required("trip_label").trim();
        List<Store.Trip> chosen = new ArrayList<>();
        for (String tid : request.required("TIDs").split(",")) {
            if (!tid.isBlank()) chosen.add(trip(vehicle, tid));
        }
        if (chosen.size() < 2 || chosen.size() > 5) throw new ApiError(400, "Merge trips", "Choose 2 to 5 trips to merge.");
        chosen.sort(Comparator.comparing((Store.Trip t) -> t.start));
        for (Store.Trip trip : chosen) {
            if (!"SINGLE TRIP".equals(trip.type)) throw new ApiError(400, "Merge trips", "A merged trip cannot be merged again.");
        }
        Store.Trip first = chosen.get(0);
        Store.Trip last = chosen.get(chosen.size() - 1);
        for (Store.Trip other : trips(vehicle, first.start.toLocalDate(), last.start.toLocalDate())) {
            if (!chosen.contains(other) && other.start.isAfter(first.start) && other.start.isBefore(last.start)) {
                throw new ApiError(400, "Merge trips", "Only trips that follow one another can be merged.");
            }
        }
        double km = chosen.stream().mapToDouble(t -> t.km).sum();
        Store.Trip merged = new Store.Trip(store.nextTid, vehicle.contractId, first.start, last.end, km);
        store.nextTid = store.nextTid.add(BigInteger.ONE);
        merged.type = "MERGED TRIP";
        merged.label = label;
        merged.labelType = request.field("trip_label_Type");
        for (Store.Trip trip : chosen) {
            merged.parts.add(trip.tid);
            merged.points.addAll(trip.points);
            merged.events.addAll(trip.events);
            trip.mergedInto = merged.tid;
        }
        store.trips.put(merged.tid, merged);
        return result("Merge trips", chosen.size() + " trips are now one trip: " + label + ".", null);
    }

    /**
     * POST api/locshare/slreq with a tid: a link to one trip, with its statistics and score if asked
     * ("SHARE_STS", "SHARE_SCR" = 1). The app sends "min" 0: a trip's link does not run out. The
     * link is kept with the live-location links in [location]'s Store.shareLinks (tripId set).
     */
    Object shareTripLink(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = vehicle(session, request.field("contract_id"));
        Store.Trip trip = trip(vehicle, request.required("tid"));
        String type = request.field("shTypeId");
        LocationApi.ShareLink link = new LocationApi.ShareLink(store.newToken(), session.mobile, vehicle.contractId,
                type == null ? "5" : type, (int) Math.max(0, number(request.field("min"), 0)));
        link.tripId = trip.tid;
        link.tripType = request.field("trip_type");
        link.shareStats = "1".equals(request.field("SHARE_STS")) ? 1 : 0;
        link.shareScore = "1".equals(request.field("SHARE_SCR")) ? 1 : 0;
        store.shareLinks.add(link);
        return result("Share trip", "Your trip link is ready.", obj("url", tripLinkUrl(link)));
    }

    /** A trip link's address; the app deletes it by the text after "?id=" (the token). */
    String tripLinkUrl(LocationApi.ShareLink link) {
        return baseUrl.get() + "locshare/trip?id=" + link.token;
    }

    /** Whether an api/locshare/slreq request shares a trip (it names one) rather than the live location. */
    static boolean sharesTrip(Request request) {
        String tid = request.field("tid");
        return tid != null && !tid.isBlank();
    }

    /**
     * GET api/locshare/drivingHistUrls/{contractId}: the trip links the account shared for this
     * vehicle, newest first. Deleting one is api/locshare/delslurl ([location]'s deleteShare, which
     * removes trip links from Store.shareLinks as well).
     */
    Object drivingHistoryShareUrls(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = vehicle(session, request.field("contractId"));
        List<Map<String, Object>> urls = new ArrayList<>();
        for (int i = store.shareLinks.size() - 1; i >= 0; i--) {
            LocationApi.ShareLink link = store.shareLinks.get(i);
            Store.Trip trip = link.tripId == null ? null : store.trips.get(link.tripId);
            if (trip == null || link.mobile != session.mobile || !link.contractId.equals(vehicle.contractId)) continue;
            urls.add(obj("tsSt", DAY_TIME.format(LocalDateTime.ofInstant(link.created, ZoneId.systemDefault())),
                    "tshTyp", link.type, "tripLabel", label(trip), "tripStartTime", DAY_TIME.format(trip.start),
                    "url", tripLinkUrl(link)));
        }
        return result("Shared trips", "", obj("urlList", urls, "msg", urls.isEmpty() ? "No trip links shared yet." : ""));
    }
}
