// Stand-in for the app's back-end server: parking lots, favourites, bookings and their payment, receipts, ratings and support mails, answered from the Store.
package standin.server;

import static standin.server.StandInServer.obj;
import static standin.server.StandInServer.result;

import java.math.BigInteger;
import java.time.Duration;
import java.time.LocalDateTime;
import java.time.LocalTime;
import java.time.format.DateTimeFormatter;
import java.time.format.DateTimeParseException;
import java.util.ArrayList;
import java.util.Comparator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Lots enter through the back office ({@link StandInServer#addParkingLot}); distances are computed
 * from coordinates, prices from the lot's hourly tariff and the booked window. A booking is an
 * order that the payment gateway (an outside billing service, not rebuilt) settles: its page
 * answers the cancel redirect unless the back office marked the order paid.
 */
final class ParkingApi {
    static final DateTimeFormatter TIME = DateTimeFormatter.ofPattern("yyyy-MM-dd HH:mm:ss");
    static final String PAYMENT_PAGE = "/payment";
    static final String PAID_REDIRECT = "api/parking/handlePaymentResponse";
    static final String CANCEL_REDIRECT = "api/parking/handleCancelPayment";
    /** Goods and services tax on the parking charge, in percent. */
    static final int TAX_PERCENT = 18;

    private final Store store;
    private final AccountApi accounts;
    private final Supplier<String> baseUrl;

    ParkingApi(Store store, AccountApi accounts, Supplier<String> baseUrl) {
        this.store = store;
        this.accounts = accounts;
        this.baseUrl = baseUrl;
    }

    // ---- state ----

    static final class Lot {
        final String id;
        final String name;
        final String address;
        final String city;
        final double latitude;
        final double longitude;
        final int ratePerHour;
        final int convenienceFee;
        final int slots;
        String aggregatorName = "GMP";
        int aggregatorId = 100001;
        String openingTime = "00:00";
        String closingTime = "23:59";
        boolean bookable = true;
        boolean vehicleTariff = true;
        final List<Integer> ratings = new ArrayList<>();

        Lot(String id, String name, String address, String city, double latitude, double longitude,
                int ratePerHour, int convenienceFee, int slots) {
            this.id = id;
            this.name = name;
            this.address = address;
            this.city = city;
            this.latitude = latitude;
            this.longitude = longitude;
            this.ratePerHour = ratePerHour;
            this.convenienceFee = convenienceFee;
            this.slots = slots;
        }

        Double averageRating() {
            if (ratings.isEmpty()) return null;
            double sum = 0;
            for (int rating : ratings) sum += rating;
            return Math.round(sum / ratings.size() * 10) / 10.0;
        }
    }

    /** A booking: created unpaid by prepay, settled by the gateway's page. */
    static final class Order {
        final int id;
        final String bookingNumber;
        final long mobile;
        final BigInteger contractId;
        final Lot lot;
        final LocalDateTime start;
        final LocalDateTime end;
        final String vehicleNumber;
        final String vehicleModel;
        final int cost;
        final int tax;
        final int convenienceFee;
        final int total;
        /** Handed to the gateway in place of the encrypted request. */
        String encValue;
        /** Set by the back office: the gateway will take the money. */
        boolean paidAtGateway;
        /** "PENDING", then "SUCCESS" or "FAILED" once the gateway's page answered. */
        String status = "PENDING";
        String transactionId;
        LocalDateTime transactionTime;
        LocalDateTime checkIn;
        LocalDateTime checkOut;
        Integer rating;
        String feedback;

        Order(int id, String bookingNumber, long mobile, BigInteger contractId, Lot lot, LocalDateTime start,
                LocalDateTime end, String vehicleNumber, String vehicleModel, int cost, int tax, int convenienceFee) {
            this.id = id;
            this.bookingNumber = bookingNumber;
            this.mobile = mobile;
            this.contractId = contractId;
            this.lot = lot;
            this.start = start;
            this.end = end;
            this.vehicleNumber = vehicleNumber;
            this.vehicleModel = vehicleModel;
            this.cost = cost;
            this.tax = tax;
            this.convenienceFee = convenienceFee;
            this.total = cost + tax + convenienceFee;
        }
    }

    /** A support mail sent from the help screen. */
    record Issue(long mobile, Integer orderId, String bookingId, String email, String description) {}

    // ---- rules ----

    /** Metres between two coordinates (haversine). */
    static int distance(double lat1, double lng1, double lat2, double lng2) {
        double p1 = Math.toRadians(lat1);
        double p2 = Math.toRadians(lat2);
        double dp = p2 - p1;
        double dl = Math.toRadians(lng2 - lng1);
        double a = Math.sin(dp / 2) * Math.sin(dp / 2) + Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
        return (int) Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
    }

    /** The charge of a window: every started hour at the lot's hourly rate. */
    static int cost(Lot lot, LocalDateTime start, LocalDateTime end) {
        long minutes = Duration.between(start, end).toMinutes();
        return (int) ((minutes + 59) / 60) * lot.ratePerHour;
    }

    static int tax(int cost) {
        return Math.round(cost * TAX_PERCENT / 100f);
    }

    private static LocalDateTime time(String text, String field) throws ApiError {
        String value = text.trim();
        if (value.length() == 16) value += ":00";
        try {
            return LocalDateTime.parse(value, TIME);
        } catch (DateTimeParseException e) {
            throw new ApiError(400, "Invalid request", "The field " + field + " is not a date and time.");
        }
    }

    private static boolean closedDuring(Lot lot, LocalDateTime start, LocalDateTime end) {
        LocalTime open = LocalTime.parse(lot.openingTime);
        LocalTime close = LocalTime.parse(lot.closingTime);
        return start.toLocalTime().isBefore(open) || (!end.toLocalDate().isAfter(start.toLocalDate()) && end.toLocalTime().isAfter(close))
                || (end.toLocalDate().isAfter(start.toLocalDate()) && !(lot.openingTime.equals("00:00") && lot.closingTime.equals("23:59")));
    }

    /** Slots of the lot taken by bookings (paid or awaiting payment) that overlap the window. */
    private int taken(Lot lot, LocalDateTime start, LocalDateTime end) {
        int taken = 0;
        for (Order order : store.parkingOrders.values()) {
            if (order.lot == lot && !order.status.equals("FAILED") && order.checkOut == null
                    && order.start.isBefore(end) && start.isBefore(order.end)) {
                taken++;
            }
        }
        return taken;
    }

    private Lot lot(String id) throws ApiError {
        Lot lot = id == null ? null : store.parkingLots.get(id);
        if (lot == null) throw new ApiError(404, "Parking", "This parking is not known.");
        return lot;
    }

    private Store.Vehicle ownVehicle(Store.Session session, String contract) throws ApiError {
        BigInteger contractId = contract == null || contract.isEmpty() || contract.equals("0")
                ? session.contractId : AccountApi.contractId(contract);
        Store.Vehicle vehicle = contractId == null ? null : store.vehicles.get(contractId);
        if (vehicle == null || vehicle.ownerMobile != session.mobile) {
            throw new ApiError(403, "Vehicle", "This vehicle is not linked to your account.");
        }
        return vehicle;
    }

    private Order ownOrder(Store.Session session, String orderId) throws ApiError {
        Order order = null;
        try {
            order = store.parkingOrders.get(Integer.valueOf(orderId.trim()));
        } catch (NumberFormatException e) {
            // not an order number: answered as unknown below
        }
        if (order == null || order.mobile != session.mobile) {
            throw new ApiError(404, "Booking", "No booking with this order number exists on your account.");
        }
        return order;
    }

    private LinkedHashSet<String> favourites(long mobile) {
        return store.parkingFavourites.computeIfAbsent(mobile, m -> new LinkedHashSet<>());
    }

    // ---- JSON ----

    private Map<String, Object> vehicleData(long mobile) {
        List<Object> primary = new ArrayList<>();
        for (Store.Vehicle vehicle : store.vehiclesOf(mobile)) {
            primary.add(obj("CONTRACT_ID", vehicle.contractId, "VRN", vehicle.vrn, "BrandCode", vehicle.brandCode,
                    "DEVICE_TYPE", vehicle.generation, "FUEL_TYPE", vehicle.fuelType));
        }
        return obj("PRIMARY_VEHICLE_LIST", primary, "SECONDARY_VEHICLE_LIST", List.of());
    }

    private static Map<String, Object> address(Lot lot) {
        return obj("addressLine1", lot.address, "city", lot.city, "latitude", lot.latitude, "longitude", lot.longitude);
    }

    private static List<Object> tariff(Lot lot) {
        if (!lot.vehicleTariff) return List.of();
        return List.of(obj("vehicleType", "4W", "vehicleSlots", lot.slots, "feeType", "Duration Based Pricing",
                "durationCharges", List.of(obj("duration", "1", "amount", lot.ratePerHour),
                        obj("duration", "2", "amount", 2 * lot.ratePerHour),
                        obj("duration", "4", "amount", 4 * lot.ratePerHour))));
    }

    private Map<String, Object> lotEntry(Lot lot, long mobile, Integer distance, boolean closed) {
        return obj("parkingIdNumber", lot.id, "name", lot.name, "displayName", lot.name,
                "aggregatorId", lot.aggregatorId, "aggregatorName", lot.aggregatorName,
                "averageRating", lot.averageRating(), "isBookingAllowed", lot.bookable,
                "isParkingClosed", closed, "isParkingOpen", !closed,
                "isOpenEntireTime", lot.openingTime.equals("00:00") && lot.closingTime.equals("23:59"),
                "openingTime", lot.openingTime, "closingTime", lot.closingTime, "category", "Commercial",
                "parkingType", "Paid", "ownership", "Private", "structure", "Covered", "distance", distance,
                "address", address(lot), "photo", obj(), "vehicle", tariff(lot),
                "isFavorite", favourites(mobile).contains(lot.id));
    }

    private Map<String, Object> bookingEntry(Order order) {
        LocalDateTime now = LocalDateTime.now();
        return obj("id", order.id, "orderId", String.valueOf(order.id), "bookingNumber", order.bookingNumber,
                "parkingIdNumber", order.lot.id, "name", order.lot.name, "displayName", order.lot.name,
                "aggregatorName", order.lot.aggregatorName, "aggregatorId", String.valueOf(order.lot.aggregatorId),
                "addressDetails", address(order.lot), "photoDetailsDto", obj(),
                "startDateTime", TIME.format(order.start), "endDateTime", TIME.format(order.end),
                "cost", order.cost, "tax", order.tax, "convenienceFee", order.convenienceFee, "totalCost", order.total,
                "status", order.status, "paymentStatus", order.status, "paymentMode", order.transactionId == null ? null : "Card",
                "isCompleted", order.checkOut != null || order.end.isBefore(now) ? 1 : 0,
                "isParked", order.checkIn != null && order.checkOut == null,
                "isFavorite", favourites(order.mobile).contains(order.lot.id),
                "lastCheckInTime", order.checkIn == null ? null : TIME.format(order.checkIn),
                "lastCheckOutTime", order.checkOut == null ? null : TIME.format(order.checkOut),
                "vehicleModel", order.vehicleModel, "vehicleRegistrationNumber", order.vehicleNumber,
                "customerId", String.valueOf(order.mobile),
                "feedbackDetails", order.rating == null ? null : obj("rating", order.rating, "feedbackText", order.feedback,
                        "parkingIdNumber", order.lot.id, "customerId", String.valueOf(order.mobile)));
    }

    // ---- endpoints ----

    /**
     * POST /api/parking/getParkLoc: the lots within radius metres of the vehicle's position
     * (locationRequired 0) or of the given point (1), nearest first, with the vehicle's position.
     */
    Object locations(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Store.Vehicle vehicle = ownVehicle(session, request.field("contractId"));
        int radius;
        try {
            radius = Integer.parseInt(request.required("radius"));
        } catch (NumberFormatException e) {
            throw new ApiError(400, "Invalid request", "The field radius is not a number.");
        }
        double[] position = store.parkingVehiclePositions.get(vehicle.contractId);
        double[] centre;
        if ("1".equals(request.field("locationRequired"))) {
            centre = new double[] {Double.parseDouble(request.required("latitude")), Double.parseDouble(request.required("longitude"))};
            store.parkingSearches.computeIfAbsent(session.mobile, m -> new ArrayList<>()).add(centre[0] + " " + centre[1]);
        } else {
            centre = position;
        }
        String opening = request.field("openingTime");
        String closing = request.field("closingTime");
        LocalDateTime start = opening == null || opening.isEmpty() ? null : time(opening, "openingTime");
        LocalDateTime end = closing == null || closing.isEmpty() ? null : time(closing, "closingTime");
        List<Map<String, Object>> parking = new ArrayList<>();
        if (centre != null) {
            for (Lot lot : store.parkingLots.values()) {
                int metres = distance(centre[0], centre[1], lot.latitude, lot.longitude);
                if (metres > radius) continue;
                boolean closed = start != null && end != null && closedDuring(lot, start, end);
                parking.add(lotEntry(lot, session.mobile, metres, closed));
            }
        }
        parking.sort(Comparator.comparingInt(entry -> (Integer) entry.get("distance")));
        List<Object> gps = position == null ? List.of() : List.of(obj("latitude", position[0], "longitude", position[1]));
        return result("Parking", parking.size() + " parkings found.", obj("VEHICLE_DATA", vehicleData(session.mobile),
                "GPS", gps, "availableParking", parking.size(), "parking", parking));
    }

    /**
     * POST /api/parking/getParkingDetailsV2: a lot, and for the window fromDate..fromTime (start and
     * end date-times) its charge, tax, fee and whether a slot is free.
     */
    Object details(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Lot lot = lot(request.required("parkingId"));
        Map<String, Object> data = lotEntry(lot, session.mobile, null, false);
        data.put("isBookingAllowed", lot.bookable ? 1 : 0);
        data.put("rate_card", List.of(obj("hour", "1", "rate", lot.ratePerHour)));
        data.put("VEHICLE_DATA", vehicleData(session.mobile));
        try {
            data.put("distance", distance(Double.parseDouble(request.field("fromLatitude")),
                    Double.parseDouble(request.field("fromLongitude")), lot.latitude, lot.longitude));
        } catch (NullPointerException | NumberFormatException e) {
            // no origin was given: the distance stays unknown
        }
        String from = request.field("fromDate");
        String to = request.field("fromTime");
        if (from != null && !from.isEmpty() && to != null && !to.isEmpty()) {
            LocalDateTime start = time(from, "fromDate");
            LocalDateTime end = time(to, "fromTime");
            if (!end.isAfter(start)) {
                throw new ApiError(400, "Booking window", "The end of the booking must be after its start.");
            }
            int cost = cost(lot, start, end);
            boolean closed = closedDuring(lot, start, end);
            data.put("cost", cost);
            data.put("tax", tax(cost));
            data.put("convenienceFee", lot.convenienceFee);
            data.put("totalCost", cost + tax(cost) + lot.convenienceFee);
            data.put("isParkingClosed", closed);
            data.put("slotsAvailibilityStatus", closed ? "Closed" : taken(lot, start, end) < lot.slots ? "Available" : "Full");
        }
        return result("Parking details", "", data);
    }

    /** POST /api/parking/favorites: actionType 1 adds the lot to the account's favourites, 0 removes it. */
    Object saveRemoveFavourite(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Lot lot = lot(request.required("parkingIdNumber"));
        String action = request.required("actionType");
        String message;
        if (action.equals("1")) {
            favourites(session.mobile).add(lot.id);
            message = lot.name + " is added to your favourites.";
        } else if (action.equals("0")) {
            favourites(session.mobile).remove(lot.id);
            message = lot.name + " is removed from your favourites.";
        } else {
            throw new ApiError(400, "Invalid request", "The action type " + action + " is not known.");
        }
        return result("Favourites", message, obj("action", Integer.valueOf(action), "message", message, "parkingIdNumber", lot.id));
    }

    /** GET /api/parking/getFavorites */
    Object favouriteList(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        List<Object> list = new ArrayList<>();
        for (String id : favourites(session.mobile)) {
            Lot lot = store.parkingLots.get(id);
            Double rating = lot.averageRating();
            list.add(obj("parkingIdNumber", lot.id, "name", lot.name, "aggregatorName", lot.aggregatorName,
                    "aggregatorId", String.valueOf(lot.aggregatorId), "address", address(lot), "photoData", obj(),
                    "averageRating", rating == null ? null : rating.toString(), "isParkPlusBookable", lot.bookable));
        }
        return result("Favourites", "", obj("favouriteParking", list));
    }

    /** POST /api/parking/prepay_request: an unpaid booking of a slot for the window, at the tariff's price. */
    Object prePay(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Lot lot = lot(request.required("parkingIdNumber"));
        Store.Vehicle vehicle = ownVehicle(session, request.required("contractId"));
        LocalDateTime start = time(request.required("startDateTime"), "startDateTime");
        LocalDateTime end = time(request.required("endDateTime"), "endDateTime");
        if (!end.isAfter(start)) {
            throw new ApiError(400, "Booking window", "The end of the booking must be after its start.");
        }
        if (!lot.bookable) throw new ApiError(409, "Booking", lot.name + " takes no bookings.");
        if (closedDuring(lot, start, end)) throw new ApiError(409, "Booking", lot.name + " is closed during this time.");
        if (taken(lot, start, end) >= lot.slots) throw new ApiError(409, "Booking", "No slot is free at " + lot.name + " for this time.");
        int cost = cost(lot, start, end);
        int total = cost + tax(cost) + lot.convenienceFee;
        String price = request.field("totalPrice");
        if (price != null && !price.equals(String.valueOf(total))) {
            throw new ApiError(409, "Booking", "The price of this booking is now Rs " + total + ".");
        }
        int id = store.nextParkingOrder++;
        String vehicleNumber = request.field("vehicleNumber");
        Order order = new Order(id, "BK" + id, session.mobile, vehicle.contractId, lot, start, end,
                vehicleNumber == null || vehicleNumber.isEmpty() ? vehicle.vrn : vehicleNumber,
                request.field("vehicleModel"), cost, tax(cost), lot.convenienceFee);
        store.parkingOrders.put(id, order);
        return result("Booking", "", obj("message", "Your booking awaits payment.", "data", obj("order_id", String.valueOf(id))));
    }

    /** POST /api/parking/initiatePayment: what the app hands the gateway's page for an unpaid order. */
    Object initiatePayment(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Order order = ownOrder(session, request.required("orderId"));
        if (!order.status.equals("PENDING")) throw new ApiError(409, "Payment", "This booking is already settled.");
        if (!String.valueOf(order.total).equals(request.required("totalAmount"))) {
            throw new ApiError(409, "Payment", "The amount does not match the booking's price of Rs " + order.total + ".");
        }
        order.encValue = store.newToken();
        return result("Payment", "", obj("order_id", String.valueOf(order.id), "access_code", store.clientId,
                "redirect_url", baseUrl.get() + PAID_REDIRECT, "enc_val", order.encValue));
    }

    /**
     * POST /payment: the gateway's page. It takes the money only for an order the back office
     * marked paid, and sends the browser on to the paid or the cancel address.
     */
    Object paymentPage(Request request) throws ApiError {
        String enc = request.required("encRequest");
        Order order = null;
        for (Order candidate : store.parkingOrders.values()) {
            if (enc.equals(candidate.encValue)) order = candidate;
        }
        if (order == null || !store.clientId.equals(request.field("access_code"))) {
            throw new ApiError(400, "Payment", "The payment request is not valid.");
        }
        if (order.status.equals("PENDING")) {
            order.status = order.paidAtGateway ? "SUCCESS" : "FAILED";
            order.transactionTime = LocalDateTime.now(); // the gateway's answer, paid or cancelled
            if (order.paidAtGateway) {
                order.transactionId = "TX" + order.id + store.newOtp();
            }
        }
        String target = order.status.equals("SUCCESS") ? PAID_REDIRECT : CANCEL_REDIRECT;
        return new StandInServer.Redirect(baseUrl.get() + target + "?orderId=" + order.id);
    }

    /** GET /api/parking/getBookingReceipt?orderId= */
    Object receipt(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        Order order = ownOrder(session, request.required("orderId"));
        Map<String, Object> data = obj("bookingNumber", order.bookingNumber, "parkingName", order.lot.name,
                "addressDetails", address(order.lot), "photoDetails", obj(),
                "startDateTime", TIME.format(order.start), "endDateTime", TIME.format(order.end),
                "vehicleModel", order.vehicleModel, "vehicleRegistrationNumber", order.vehicleNumber,
                "charges", String.valueOf(order.total), "paymentMode", order.transactionId == null ? null : "Card",
                "transactionID", order.transactionId,
                "transactionTime", order.transactionTime == null ? null : TIME.format(order.transactionTime));
        return obj("result", obj("bookingStatus", order.status, "transactionStatus", order.status, "data", data));
    }

    /** GET /api/parking/getInvoiceDetails?bookingId=: where the booking's invoice can be downloaded. */
    Object invoice(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        String booking = request.required("bookingId");
        for (Order order : store.parkingOrders.values()) {
            if (order.mobile == session.mobile && (order.bookingNumber.equals(booking) || String.valueOf(order.id).equals(booking))) {
                if (!order.status.equals("SUCCESS")) throw new ApiError(409, "Invoice", "An unpaid booking has no invoice.");
                return result("Invoice", "", obj("document_url", baseUrl.get() + "files/parking-invoices/" + order.bookingNumber + ".txt"));
            }
        }
        throw new ApiError(404, "Invoice", "No booking with this number exists on your account.");
    }

    /** GET /files/parking-invoices/{name}: the invoice of a paid booking, as text. */
    Object invoiceFile(Request request) throws ApiError {
        String number = request.required("name").replace(".txt", "");
        for (Order order : store.parkingOrders.values()) {
            if (order.bookingNumber.equals(number) && order.status.equals("SUCCESS")) {
                return ("Invoice " + order.bookingNumber + "\n" + order.lot.name + ", " + order.lot.address + "\n"
                        + TIME.format(order.start) + " - " + TIME.format(order.end) + "\nParking Rs " + order.cost
                        + "\nTax Rs " + order.tax + "\nConvenience fee Rs " + order.convenienceFee + "\nTotal Rs " + order.total
                        + "\nTransaction " + order.transactionId + "\n").getBytes(java.nio.charset.StandardCharsets.UTF_8);
            }
        }
        throw new ApiError(404, "Invoice", "No such invoice.");
    }

    /** GET /api/parking/getBookings: the account's bookings, newest first, with its vehicles. */
    Object bookings(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        List<Object> list = new ArrayList<>();
        List<Order> orders = new ArrayList<>(store.parkingOrders.values());
        orders.sort(Comparator.comparing((Order order) -> order.start).reversed());
        for (Order order : orders) {
            if (order.mobile == session.mobile && !order.status.equals("PENDING")) list.add(bookingEntry(order));
        }
        return result("Bookings", "", obj("BOOKINGS", list, "VEHICLE_DATA", vehicleData(session.mobile)));
    }

    /** POST api/parking/submitFeedback: a rating of 1 to 5 (and words) for a finished booking, once. */
    Object feedback(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        String number = request.required("bookingNumber");
        Order order = null;
        for (Order candidate : store.parkingOrders.values()) {
            if (candidate.mobile == session.mobile && candidate.bookingNumber.equals(number)) order = candidate;
        }
        if (order == null) throw new ApiError(404, "Rating", "No booking with this number exists on your account.");
        int rating;
        try {
            rating = Integer.parseInt(request.required("rating"));
        } catch (NumberFormatException e) {
            rating = 0;
        }
        if (rating < 1 || rating > 5) throw new ApiError(400, "Rating", "A rating is 1 to 5 stars.");
        if (order.rating != null) throw new ApiError(409, "Rating", "This booking is already rated.");
        order.rating = rating;
        order.feedback = request.field("feedbackText");
        order.lot.ratings.add(rating);
        return result("Rating", "Thank you for rating " + order.lot.name + ".", null);
    }

    /** POST /api/parking/supportEmail: a problem with a booking, mailed to support. */
    Object reportIssue(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        String email = request.required("email");
        String description = request.required("desc");
        if (!email.matches("[^@\\s]+@[^@\\s]+\\.[^@\\s]+")) throw new ApiError(400, "Support", "The email address is not valid.");
        String orderId = request.field("orderId");
        if (orderId != null) ownOrder(session, orderId);
        store.parkingIssues.add(new Issue(session.mobile, orderId == null ? null : Integer.valueOf(orderId),
                request.field("bookingId"), email, description));
        return result("Support", "Your issue has been sent to our support team. We will write to " + email + ".", null);
    }

    /** POST /api/parking/updateParkedview: the account has seen the parking tab. */
    Object updateParkedView(Request request) throws ApiError {
        Store.Session session = accounts.authenticate(request);
        if ("1".equals(request.required("parkedViweValue"))) store.parkingViewed.add(session.mobile);
        else store.parkingViewed.remove(session.mobile);
        return result("Parking", "", null);
    }
}
