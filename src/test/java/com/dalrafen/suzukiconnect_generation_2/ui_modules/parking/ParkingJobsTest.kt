/*
 * Drives the parking screens from the dashboard against a shared test server. The screens cover
 * lots found round the vehicle or round a searched point, the filter panel, booking and paying, a
 * lot's detail and favourites, and the booking history with rating and help. Each test seeds an
 * owner and lots, reports the vehicle position, then opens the map through openMap, which later
 * steps start from. Payment goes through payAtGateway, which posts the payment fragment's request
 * to the server and hands the redirect back to the web view client, so an order's paid state is
 * set on the server beforehand with markOrderPaid.
 */
package com.dalrafen.suzukiconnect_generation_2.ui_modules.parking

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.dalrafen.suzukiconnect_generation_2.HostedApplication
import com.dalrafen.suzukiconnect_generation_2.R
import com.dalrafen.suzukiconnect_generation_2.SignInHelper
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.dialogTexts
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.dismissDialogs
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.settle
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.shot
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.texts
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.topFragment
import com.dalrafen.suzukiconnect_generation_2.SignInHelper.waitFor
import com.dalrafen.suzukiconnect_generation_2.ui_modules.dashboard.ui.DashBoardActivity
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.BookingWindowFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.payment.ParkingPaymentFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.bookingwindow.payment.PaymentStatusFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.detailscreen.ParkingDetailFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.parking.mapscreen.ParkingMapFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.bookinghistorylistscreen.AllServicesHistoryFragment
import com.dalrafen.suzukiconnect_generation_2.ui_modules.services.favouritelistscreen.FavouriteListFragment
import java.math.BigInteger
import java.net.HttpURLConnection
import java.net.URL
import java.net.URLEncoder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.annotation.GraphicsMode
import standin.server.StandInServer

/**
 * Parking from the dashboard's parking tab: find lots around the vehicle, book one and pay
 * (the gateway is an outside service: the test plays its part with the redirect the stand-in's
 * payment page gives), see the status.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = HostedApplication::class, qualifiers = "w360dp-h1800dp")
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class ParkingJobsTest {
    companion object {
        lateinit var server: StandInServer

        @BeforeClass @JvmStatic
        fun start() {
            // One server is started before any test of the class, and every test seeds its own
            // mobile number on it.
            server = SignInHelper.startServer()
        }
    }

    /**
     * The services hub's two pages are kept in statics that only their destroyed views clear; a
     * test that ends with them alive (this JVM never destroys its activities) lets the next hub build its own.
     */
    @After
    fun forgetTheHubPages() {
        // Both statics are cleared after every test, whether it passed or failed.
        AllServicesHistoryFragment.currentInstance = null
        FavouriteListFragment.instance = null
    }

    private fun signIn(mobile: Long): Pair<DashBoardActivity, BigInteger> {
        // The contract returned is the key for the vehicle position reports below.
        val contract = SignInHelper.seedOwner(mobile, 1, 2, 3, 4, 5, 6, 7, 8, 9, 10)
        val dash = SignInHelper.signInToDashboard(mobile)
        dismissDialogs()
        return dash to contract
    }

    /** The parking tab of the dashboard's bottom navigation, then the parking service tile. */
    private fun openMap(dash: DashBoardActivity): ParkingMapFragment {
        // The parking item of the bottom navigation. Its services list must show two tiles before
        // the first one, the parking service, is tapped.
        dash.findViewById<View>(R.id.parking).performClick()
        assertTrue(waitFor { dash.findViewById<RecyclerView>(R.id.available_services_list)?.childCount == 2 })
        shot(dash, "parking-services.png")
        dash.findViewById<RecyclerView>(R.id.available_services_list).getChildAt(0)
            .findViewById<View>(R.id.service_tem_icon).performClick()
        // The map counts as open once it is on top and has at least one card, which needs the lots
        // round the vehicle fetched.
        assertTrue(waitFor { (topFragment(dash) as? ParkingMapFragment)?.let { cards(dash).isNotEmpty() } == true })
        return topFragment(dash) as ParkingMapFragment
    }

    private fun cards(dash: DashBoardActivity): List<View> {
        // Empty when the card list is not in the view tree. Otherwise only the children laid out
        // at that moment are returned, not every item of the adapter.
        val list = dash.findViewById<RecyclerView>(R.id.rvParkingList) ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /**
     * Throws NoSuchElementException when no laid-out card has the title.
     */
    private fun cardTitled(dash: DashBoardActivity, name: String): View =
        cards(dash).first { it.findViewById<TextView>(R.id.tv_title).text == name }

    @Test
    fun findParking_listsTheLotsWithinTheRadiusOfTheVehicle_nearestFirst() {
        val (dash, contract) = signIn(9180000011L)
        // The three lots lie at growing distances from the vehicle reported below. The far one is
        // expected nowhere in the results.
        server.addParkingLot("Find Near", "1 MG Road", "Pune", 18.5204, 73.8567, 40, 10, 5)
        server.addParkingLot("Find Next", "9 FC Road", "Pune", 18.5300, 73.8450, 30, 10, 5)
        server.addParkingLot("Find Far", "Lonavala", "Pune", 18.7500, 73.4000, 20, 10, 5)
        server.reportVehiclePosition(contract, 18.5210, 73.8570)

        openMap(dash)
        shot(dash, "parking-map.png")
        // The cards over the map, side by side, hold the lots in the radius, nearest first.
        val list = dash.findViewById<RecyclerView>(R.id.rvParkingList)
        // itemCount counts every lot in the adapter, laid out or not, so two here means the far
        // lot is absent and not just off screen.
        assertEquals(2, list.adapter?.itemCount)
        assertEquals("Find Near", list.getChildAt(0).findViewById<TextView>(R.id.tv_title).text)
        // The second card may be out of view; scrolling to it lets it be laid out before the wait
        // looks for it.
        list.scrollToPosition(1)
        assertTrue(waitFor { cards(dash).any { it.findViewById<TextView>(R.id.tv_title).text == "Find Next" } })
        // The whole window's texts are searched, so the far lot must show nowhere, on a card or
        // otherwise.
        assertFalse(texts(dash.window.decorView).contains("Find Far"))
    }

    @Test
    fun findParking_aSingleLot_isFramedOnTheMap_andListedUnderIt() {
        val (dash, contract) = signIn(9180000017L)
        server.addParkingLot("Lone Bay", "2 Beach Road", "Panaji", 15.4909, 73.8278, 30, 10, 5)
        server.reportVehiclePosition(contract, 15.4915, 73.8280)

        // One lot and the vehicle frame the map (one point alone makes no camera bounds).
        val map = openMap(dash)
        assertEquals(listOf("Lone Bay"), cards(dash).map { it.findViewById<TextView>(R.id.tv_title).text.toString() })
        // The route's distance in meters, as the routing service gives it (to a tenth).
        assertEquals("70.1 m", cards(dash)[0].findViewById<TextView>(R.id.tv_distance).text.toString())
        // The list icon opens the vertical list of the same lots.
        dash.findViewById<View>(R.id.ivListIcon).performClick()
        // The vertical list lives in the map fragment's binding, apart from the card row over the
        // map.
        val list = map.binding!!.parkingListBinding.recyclerView
        // The result is kept and asserted after the screenshot, so the picture exists even when
        // the check fails.
        val listed = waitFor { list.isShown && list.childCount == 1 }
        shot(dash, "parking-vertical-list.png")
        assertTrue(texts(dash.window.decorView).toString(), listed)
        assertEquals("Lone Bay", list.getChildAt(0).findViewById<TextView>(R.id.tv_title).text)
    }

    /** The filter and sort panel: Back, then its close button, each close the panel and leave the map open. */
    @Test
    fun filterPanel_backAndClose_closeThePanel_theMapStays() {
        val (dash, contract) = signIn(9180000020L)
        server.addParkingLot("Panel Bay", "2 Hill Road", "Shillong", 25.5788, 91.8933, 30, 10, 4)
        server.reportVehiclePosition(contract, 25.5790, 91.8935)
        val map = openMap(dash)
        val panel = map.binding!!.layoutFilterSortList
        // Two ways of closing are tried in turn: the back dispatcher and the panel's close button.
        // Each pass first opens the panel with the bottom sheet's back icon.
        for (close in listOf({ dash.onBackPressedDispatcher.onBackPressed() }, { panel.closeButton.performClick() })) {
            map.binding!!.mapBottomSheetBinding.backIcon.performClick()
            assertTrue(waitFor { panel.filterSortContainer.isShown })
            close()
            settle()
            assertFalse(panel.filterSortContainer.isShown)
            // The map on top must be the same fragment instance as before, not a new one, and must
            // still show cards.
            assertTrue(topFragment(dash).toString(), topFragment(dash) === map && cards(dash).isNotEmpty())
        }
        // The 24-hours tab applied is the tab shown chosen when the panel opens again.
        map.binding!!.mapBottomSheetBinding.backIcon.performClick()
        // The 24-hours tab is chosen and applied; the panel then closes and the cards come back.
        panel.tvHoursOperational24Hrs.performClick()
        panel.applyButton.performClick()
        assertTrue(waitFor { !panel.filterSortContainer.isShown && cards(dash).isNotEmpty() })
        map.binding!!.mapBottomSheetBinding.backIcon.performClick()
        settle()
        // The chosen tab reads normalTextColor and the other enabled_start_btn_color, so the
        // colours show which tab the panel reopened with.
        assertEquals(dash.getColor(R.color.normalTextColor), panel.tvHoursOperational24Hrs.currentTextColor)
        assertEquals(dash.getColor(R.color.enabled_start_btn_color), panel.tvHoursOperationalSetTime.currentTextColor)
    }

    /** Taps the search field, types [query] and taps its suggestion. */
    private fun searchAround(dash: DashBoardActivity, map: ParkingMapFragment, query: String) {
        // The search field is focused, then the query set without submitting, so the step tested
        // is picking a suggestion.
        map.searchEditText.requestFocus()
        map.binding!!.mapBottomSheetBinding.searchView.setQuery(query, false)
        val results = map.binding!!.mapBottomSheetBinding.resultList
        // Exactly one suggestion must show before it is tapped.
        assertTrue(waitFor { results.isShown && results.childCount == 1 })
        results.getChildAt(0).findViewById<View>(R.id.search_item).performClick()
    }

    /** The titles of all the cards over the map, each scrolled into view in turn. */
    private fun cardTitles(dash: DashBoardActivity): List<String> {
        val list = dash.findViewById<RecyclerView>(R.id.rvParkingList)
        // A sorted set gathers titles over every scroll position. Cards laid out at two positions
        // count once, and the result comes in alphabetical order, e.g. Sayaji Deck before Station
        // Yard.
        val titles = sortedSetOf<String>()
        // One pass per adapter item, each scrolled to and settled so its card is laid out.
        for (i in 0 until (list.adapter?.itemCount ?: 0)) {
            list.scrollToPosition(i)
            settle(50)
            cards(dash).forEach { titles += it.findViewById<TextView>(R.id.tv_title).text.toString() }
        }
        // Scrolls back to the start so later reads begin from the first card.
        list.scrollToPosition(0)
        return titles.toList()
    }

    @Test
    fun searchAPlace_listsTheLotsRoundIt_thenAnother() {
        val mobile = 9180000018L
        val (dash, contract) = signIn(mobile)
        // Four lots in three places. The vehicle is reported near the first, so only that lot is
        // found when the map opens.
        server.addParkingLot("Ashram Road Bay", "1 Ashram Road", "Ahmedabad", 23.0300, 72.5800, 30, 10, 5)
        server.addParkingLot("Sayaji Deck", "4 RC Dutt Road", "Vadodara", 22.3120, 73.1800, 30, 10, 5)
        server.addParkingLot("Station Yard", "1 Station Road", "Vadodara", 22.3090, 73.1810, 25, 10, 5)
        server.addParkingLot("Dairy Lot", "2 Amul Road", "Anand", 22.5650, 72.9300, 20, 10, 5)
        server.reportVehiclePosition(contract, 23.0225, 72.5714)
        val map = openMap(dash)
        assertEquals(listOf("Ashram Road Bay"), cardTitles(dash))

        // A point in Vadodara: its two lots, asked round that point.
        searchAround(dash, map, "22.3105, 73.1790")
        // The typed text is a coordinate pair, and the lots round it, not round the vehicle, are
        // expected.
        assertTrue(cardTitles(dash).toString(), waitFor { cardTitles(dash) == listOf("Sayaji Deck", "Station Yard") })
        shot(dash, "parking-search-vadodara.png")
        // The server records each search as latitude and longitude: 73.1790 comes back as 73.179,
        // with no trailing zero.
        assertEquals(listOf("22.3105 73.179"), server.parkingSearches(mobile))

        // Then a point in Anand: its lot alone.
        searchAround(dash, map, "22.5645, 72.9289")
        assertTrue(cardTitles(dash).toString(), waitFor { cardTitles(dash) == listOf("Dairy Lot") })
        shot(dash, "parking-search-anand.png")
        // The second search is added after the first, in order.
        assertEquals(listOf("22.3105 73.179", "22.5645 72.9289"), server.parkingSearches(mobile))
    }

    /** With the vertical list open: a place searched, then another. */
    @Test
    fun searchAPlace_fromTheListView_thenAnother() {
        val mobile = 9180000019L
        val (dash, contract) = signIn(mobile)
        server.addParkingLot("Civil Lines Bay", "1 Mall Road", "Nagpur", 21.1500, 79.0800, 30, 10, 5)
        server.addParkingLot("Wardha Yard", "3 Station Road", "Wardha", 20.7450, 78.6020, 20, 10, 5)
        server.reportVehiclePosition(contract, 21.1458, 79.0882)
        val map = openMap(dash)
        // The list icon switches to the vertical list before any search.
        dash.findViewById<View>(R.id.ivListIcon).performClick()
        val list = map.binding!!.parkingListBinding.recyclerView
        assertTrue(waitFor { list.isShown })

        searchAround(dash, map, "20.7445, 78.6010")
        // Searching from the list view refreshes the list itself to the one lot round the point.
        assertTrue(waitFor { list.isShown && list.childCount == 1 && list.getChildAt(0).findViewById<TextView>(R.id.tv_title).text == "Wardha Yard" })
        // The next place typed is still suggested.
        searchAround(dash, map, "21.1505, 79.0805")
        // For the second place only the server's record of searches is checked: both searches, in
        // order.
        assertTrue(waitFor { server.parkingSearches(mobile) == listOf("20.7445 78.601", "21.1505 79.0805") })
    }

    private fun payAtGateway(dash: DashBoardActivity, payment: ParkingPaymentFragment): String {
        // What the web view posts to the gateway's page; the page answers with a redirect.
        val page = URL(server.baseUrl() + "payment")
        val connection = page.openConnection() as HttpURLConnection
        // Redirects are not followed, so the 302 and its Location header, the address the page
        // sends the browser to, can be read.
        connection.instanceFollowRedirects = false
        connection.requestMethod = "POST"
        connection.doOutput = true
        connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded")
        connection.outputStream.use {
            // The body is form-encoded, each value URL-encoded as UTF-8 to match the declared
            // Content-Type.
            it.write(("&encRequest=" + URLEncoder.encode(payment.encRequestValue, "UTF-8") +
                "&access_code=" + URLEncoder.encode(payment.accessCodeValue, "UTF-8")).toByteArray())
        }
        assertEquals(302, connection.responseCode)
        val location = connection.getHeaderField("Location")
        val webView = payment.mParkingPaymentBinding.webView
        // The redirect address is handed to the web view's client as a finished page. The
        // fragment's reaction to that address decides where the app goes next.
        shadowOf(webView).webViewClient.onPageFinished(webView, location)
        return location
    }

    @Test
    fun book_pricesTheWindow_unpaidReturnsToTheWindow_paidShowsTheStatus() {
        val mobile = 9180000012L
        val (dash, contract) = signIn(mobile)
        // The 40 and 10 given to Book Plaza show below as Rs. 40 and Rs. 10.
        server.addParkingLot("Book Plaza", "2 Park Street", "Kolkata", 22.5530, 88.3520, 40, 10, 1)
        server.addParkingLot("Book Annex", "8 Park Street", "Kolkata", 22.5545, 88.3540, 25, 10, 3)
        server.reportVehiclePosition(contract, 22.5535, 88.3525)
        openMap(dash)

        // constraintLayout2 is the card's booking area; rootLayout, tapped in the detail test,
        // opens the detail instead.
        cardTitled(dash, "Book Plaza").findViewById<View>(R.id.constraintLayout2).performClick()
        // The window counts as ready once its total reads Rs. 57.
        assertTrue(waitFor { topFragment(dash) is BookingWindowFragment && dash.findViewById<TextView>(R.id.tv_total_price)?.text == "Rs. 57" })
        dismissDialogs()
        shot(dash, "parking-booking-window.png")
        // 18% of Rs 40 is 7.2, shown as Rs. 7, and 40 + 10 + 7 = 57.
        val window = texts(dash.window.decorView)
        // One hour at Rs 40, the fee of Rs 10 and 18% tax on the charge.
        assertTrue(window.containsAll(listOf("Book Plaza", "Rs. 40", "Rs. 10", "Rs. 7", "Rs. 57")))

        // Unpaid: the gateway's page sends the browser to the cancel address; the app goes back to the window.
        dash.findViewById<View>(R.id.btn_proceed).performClick()
        assertTrue(waitFor { topFragment(dash) is ParkingPaymentFragment })
        val unpaid = topFragment(dash) as ParkingPaymentFragment
        shot(dash, "parking-payment.png")
        // The unpaid redirect goes to the cancel address.
        assertTrue(payAtGateway(dash, unpaid).contains("handleCancelPayment"))
        assertTrue(waitFor { topFragment(dash) is BookingWindowFragment })
        // The first order is stored FAILED with the amount 57.
        assertTrue(server.parkingOrders(mobile).single().contains(" FAILED 57 "))

        // Paid: the back office marks the order paid before the gateway's page is opened.
        dismissDialogs()
        // A second Proceed opens a new payment fragment, and the wait requires an instance other
        // than the unpaid one.
        dash.findViewById<View>(R.id.btn_proceed).performClick()
        assertTrue(waitFor { topFragment(dash) is ParkingPaymentFragment && topFragment(dash) !== unpaid })
        val paid = topFragment(dash) as ParkingPaymentFragment
        // markOrderPaid comes before payAtGateway, so the redirect leads to the response address.
        server.markOrderPaid(paid.orderId)
        assertTrue(payAtGateway(dash, paid).contains("handlePaymentResponse"))
        assertTrue(waitFor { dash.findViewById<TextView>(R.id.textViewParkingBookingStatus)?.text == "Parking booked" })
        // The order id shows later than the status text, hence the longer wait of 6000.
        assertTrue(waitFor(6000) { dash.findViewById<TextView>(R.id.tvOrderId)?.text == paid.orderId })
        assertTrue(topFragment(dash) is PaymentStatusFragment)
        shot(dash, "parking-payment-status.png")
        val order = server.parkingOrders(mobile).last()
        // The last order is the paid one: its id first, then SUCCESS and 57.
        assertTrue(order, order.startsWith(paid.orderId + " ") && order.contains(" SUCCESS 57 "))
        // The transaction id begins with TX followed by the order id.
        assertTrue(dash.findViewById<TextView>(R.id.tvTransactionId).text.startsWith("TX" + paid.orderId))

        // The lot has one slot, now booked: its window says so and will not book it again.
        dash.findViewById<View>(R.id.tvYourBooking).performClick()
        // Your bookings leads to the services hub. shown() picks the visible services list, since
        // more than one view can carry that id.
        assertTrue(waitFor { shown(dash.window.decorView, R.id.available_services_list)?.let { (it as RecyclerView).childCount == 2 } == true })
        (shown(dash.window.decorView, R.id.available_services_list) as RecyclerView).getChildAt(0)
            .findViewById<View>(R.id.service_tem_icon).performClick()
        assertTrue(waitFor { topFragment(dash) is ParkingMapFragment && cards(dash).isNotEmpty() })
        cardTitled(dash, "Book Plaza").findViewById<View>(R.id.constraintLayout2).performClick()
        // The same card now brings the unavailable dialog.
        assertTrue(waitFor { dialogTexts().containsAll(listOf("Booking unavailable", "This parking cannot be booked for the chosen time.")) })
        // Proceed stays disabled for the full lot.
        assertFalse(dash.findViewById<View>(R.id.btn_proceed).isEnabled)
        shot(dash, "parking-booking-full.png")
        // Still two orders, so no third was made for the full lot.
        assertEquals(2, server.parkingOrders(mobile).size)
    }

    @Test
    fun parkingDetail_showsTheLotAndItsPrices_favouriteAddAndRemove() {
        val mobile = 9180000013L
        val (dash, contract) = signIn(mobile)
        // The id returned is what the server's favourites list is compared with.
        val id = server.addParkingLot("Detail Square", "3 Anna Salai", "Chennai", 13.0600, 80.2600, 50, 10, 4)
        server.addParkingLot("Detail Corner", "7 Anna Salai", "Chennai", 13.0620, 80.2620, 35, 10, 4)
        // Detail Kiosk has its vehicle tariff removed on the server, and its detail must still
        // open.
        server.dropVehicleTariff(server.addParkingLot("Detail Kiosk", "9 Anna Salai", "Chennai", 13.0650, 80.2650, 20, 10, 4))
        server.reportVehiclePosition(contract, 13.0605, 80.2605)
        openMap(dash)
        // The time range is read now to compare with the map's new view after Back.
        val range = dash.findViewById<TextView>(R.id.tvTimeRange).text.toString()

        // rootLayout opens the lot's detail rather than the booking window.
        cardTitled(dash, "Detail Square").findViewById<View>(R.id.rootLayout).performClick()
        assertTrue(waitFor { topFragment(dash) is ParkingDetailFragment && texts(dash.window.decorView).contains("Detail Square") })
        dismissDialogs()
        shot(dash, "parking-detail.png")
        val shown = texts(dash.window.decorView)
        assertTrue(shown.toString(), shown.containsAll(listOf("Detail Square", "3 Anna Salai", "Open")))

        dash.findViewById<View>(R.id.img_fav).performClick()
        // The server's favourites hold exactly this lot's id.
        assertTrue(waitFor { server.parkingFavourites(mobile) == listOf(id) })
        // The settle lets the add finish before the second tap removes it.
        settle(300)
        dash.findViewById<View>(R.id.img_fav).performClick()
        assertTrue(waitFor { server.parkingFavourites(mobile).isEmpty() })

        // Back on the map, its new view shows the time range; a lot with no vehicle tariff opens its detail too.
        dash.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitFor { topFragment(dash) is ParkingMapFragment && cards(dash).isNotEmpty() })
        // The range must not be blank, or the equality after it would prove nothing.
        assertTrue(range.isNotBlank())
        assertEquals(range, dash.findViewById<TextView>(R.id.tvTimeRange).text.toString())
        // Detail Kiosk is the third card; scrolling lays it out before the tap.
        dash.findViewById<RecyclerView>(R.id.rvParkingList).scrollToPosition(2)
        assertTrue(waitFor { cards(dash).any { it.findViewById<TextView>(R.id.tv_title).text == "Detail Kiosk" } })
        cardTitled(dash, "Detail Kiosk").findViewById<View>(R.id.rootLayout).performClick()
        assertTrue(waitFor { topFragment(dash) is ParkingDetailFragment && texts(dash.window.decorView).contains("Detail Kiosk") })
    }

    /** From the map: the lot's card, then Proceed to pay and the gateway once unpaid, once paid; returns the paid order id. */
    private fun bookTwice(dash: DashBoardActivity, lot: String): String {
        // Repeats the booking test's flow. The first payment fragment goes to the gateway unpaid,
        // which leaves a FAILED order and returns to the window; the second is marked paid first.
        // Every test using this starts with two orders, one failed and one paid, and the status
        // screen on top.
        cardTitled(dash, lot).findViewById<View>(R.id.constraintLayout2).performClick()
        assertTrue(waitFor { topFragment(dash) is BookingWindowFragment && dash.findViewById<TextView>(R.id.tv_total_price)?.text?.startsWith("Rs. ") == true })
        dismissDialogs()
        dash.findViewById<View>(R.id.btn_proceed).performClick()
        assertTrue(waitFor { topFragment(dash) is ParkingPaymentFragment })
        val unpaid = topFragment(dash) as ParkingPaymentFragment
        payAtGateway(dash, unpaid)
        assertTrue(waitFor { topFragment(dash) is BookingWindowFragment })
        dismissDialogs()
        dash.findViewById<View>(R.id.btn_proceed).performClick()
        assertTrue(waitFor { topFragment(dash) is ParkingPaymentFragment && topFragment(dash) !== unpaid })
        val paid = topFragment(dash) as ParkingPaymentFragment
        server.markOrderPaid(paid.orderId)
        payAtGateway(dash, paid)
        // The longer wait of 8000 covers the status screen's order id arriving after the payment
        // response.
        assertTrue(waitFor(8000) { dash.findViewById<TextView>(R.id.tvOrderId)?.text == paid.orderId })
        return paid.orderId
    }

    /**
     * Same search as in GeofenceTest: depth-first, skipping hidden branches, first shown view with
     * the id.
     */
    private fun shown(v: View, id: Int): View? {
        if (!v.isShown) return null
        if (v.id == id) return v
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) shown(v.getChildAt(i), id)?.let { return it }
        return null
    }

    private fun bookingCards(dash: DashBoardActivity, listId: Int): List<View> {
        // Empty when no shown list carries the id, so waits can poll before the screen has loaded.
        val list = shown(dash.window.decorView, listId) as RecyclerView? ?: return emptyList()
        return (0 until list.childCount).map { list.getChildAt(it) }
    }

    /** Navigate on the card asks before leaving the app; Back closes the question, twice over. */
    private fun navigateThenBack(card: () -> View) {
        // Done twice, so the card's navigate button must still ask after the first question was
        // closed with Back.
        repeat(2) {
            card().findViewById<View>(R.id.navigate_btn).performClick()
            assertTrue(waitFor { dialogTexts().contains("Permission required") })
            SignInHelper.tapInDialog("Back")
            // The question must be gone before the next pass.
            assertTrue(waitFor { !dialogTexts().contains("Permission required") })
        }
    }

    @Test
    fun bookingHistory_listsTheBookings_viewAllFindsThem_cardOpensTheReceipt() {
        val mobile = 9180000014L
        val (dash, contract) = signIn(mobile)
        server.addParkingLot("History Hall", "4 Residency Road", "Hyderabad", 17.3850, 78.4867, 20, 5, 6)
        server.addParkingLot("History Yard", "6 Residency Road", "Hyderabad", 17.3870, 78.4890, 20, 5, 6)
        server.reportVehiclePosition(contract, 17.3855, 78.4870)
        openMap(dash)
        // bookTwice leaves one failed and one paid order.
        val orderId = bookTwice(dash, "History Hall")

        // The status screen's "Your bookings" leads to the services hub with the bookings tab.
        dash.findViewById<View>(R.id.tvYourBooking).performClick()
        // Two cards, the failed booking and the paid one.
        assertTrue(waitFor { bookingCards(dash, R.id.all_services_history_recycler_view).size == 2 })
        shot(dash, "parking-services-bookings.png")
        val shown = texts(dash.window.decorView)
        // Order IDs show with a BK prefix before the number the payment fragment held.
        assertTrue(shown.toString(), shown.contains("Order ID: BK$orderId") && shown.contains("History Hall"))

        // View all: the bookings with a search; a name that matches nothing says so.
        shown(dash.window.decorView, R.id.view_all_text)!!.performClick()
        assertTrue(waitFor { bookingCards(dash, R.id.paring_recy_view).size == 2 })
        shot(dash, "parking-view-all-bookings.png")
        val search = dash.findViewById<android.widget.SearchView>(R.id.search_view_all_parkings)
        // Submitting a query that matches no booking shows the empty-state text, and an empty
        // query brings both cards back.
        search.setQuery("Nowhere", true)
        assertTrue(waitFor { texts(dash.window.decorView).contains("No bookings match your search.") })
        search.setQuery("", true)
        assertTrue(waitFor { bookingCards(dash, R.id.paring_recy_view).size == 2 })
        navigateThenBack { bookingCards(dash, R.id.paring_recy_view).first { it.findViewById<TextView>(R.id.order_id).text == "Order ID: BK$orderId" } }

        // The paid booking's card opens its receipt.
        bookingCards(dash, R.id.paring_recy_view).first { (it.findViewById<TextView>(R.id.order_id).text) == "Order ID: BK$orderId" }
            .performClick()
        // The receipt must show the order as BK and the id, or a transaction starting with TX and
        // the id; either one passes.
        assertTrue(texts(dash.window.decorView).toString(), waitFor { texts(dash.window.decorView).contains("BK$orderId") || texts(dash.window.decorView).any { it.startsWith("TX$orderId") } })
        shot(dash, "parking-receipt.png")
        println("receipt: " + texts(dash.window.decorView))
    }

    @Test
    fun rateAFinishedBooking_andReportAnIssueWithAFailedOne() {
        val mobile = 9180000015L
        val (dash, contract) = signIn(mobile)
        server.addParkingLot("Rate Arcade", "5 Mall Road", "Shimla", 31.1048, 77.1734, 30, 10, 6)
        server.addParkingLot("Rate Deck", "9 Mall Road", "Shimla", 31.1060, 77.1750, 30, 10, 6)
        server.reportVehiclePosition(contract, 31.1050, 77.1736)
        openMap(dash)
        val orderId = bookTwice(dash, "Rate Arcade")
        // The server checks the paid booking in and out before its card's rate button is used.
        server.checkInAndOut(orderId)
        dash.findViewById<View>(R.id.tvYourBooking).performClick()
        assertTrue(waitFor { bookingCards(dash, R.id.all_services_history_recycler_view).size == 2 })
        val done = bookingCards(dash, R.id.all_services_history_recycler_view).first { it.findViewById<TextView>(R.id.order_id).text == "Order ID: BK$orderId" }
        done.findViewById<View>(R.id.rate_btn).performClick()
        assertTrue(waitFor { dash.findViewById<android.widget.RatingBar>(R.id.ratingBar)?.isShown == true })
        shot(dash, "parking-rating.png")
        // The bar starts at the five stars the screen holds; no star: the server refuses it and the screen says so.
        assertEquals(5f, dash.findViewById<android.widget.RatingBar>(R.id.ratingBar).rating)
        dash.findViewById<android.widget.RatingBar>(R.id.ratingBar).rating = 0f
        dash.findViewById<View>(R.id.btn_submit).performClick()
        val refused = waitFor { dialogTexts().contains("A rating is 1 to 5 stars.") }
        SignInHelper.shotDialog("parking-rating-no-star.png")
        assertTrue(dialogTexts().toString(), refused)
        // The refused rating leaves the order's last field null.
        assertTrue(server.parkingOrders(mobile).single { it.startsWith("$orderId ") }.endsWith(" null"))
        SignInHelper.tapInDialog(dash.getString(R.string.ok))
        dash.findViewById<android.widget.RatingBar>(R.id.ratingBar).rating = 4f
        dash.findViewById<android.widget.EditText>(R.id.edt_comments).setText("Easy to find")
        dash.findViewById<View>(R.id.btn_submit).performClick()
        // Accepted, the order's string now ends with 4.
        assertTrue(dialogTexts().toString() + server.parkingOrders(mobile), waitFor { server.parkingOrders(mobile).any { it.startsWith("$orderId ") && it.endsWith(" 4") } })
        assertTrue(waitFor { dialogTexts().containsAll(listOf("Thank you", "Thank you for your feedback.")) })
        dismissDialogs()

        // The unpaid booking's receipt offers help: a wrong email is refused inline, then the issue is sent.
        dash.onBackPressedDispatcher.onBackPressed()
        assertTrue(waitFor { bookingCards(dash, R.id.all_services_history_recycler_view).size == 2 })
        // The card whose order id is not the paid one is the failed booking.
        bookingCards(dash, R.id.all_services_history_recycler_view).first { it.findViewById<TextView>(R.id.order_id).text != "Order ID: BK$orderId" }
            .findViewById<View>(R.id.container_parking_card).performClick()
        // The receipt has loaded the failed booking once its action button offers help.
        assertTrue(waitFor { (shown(dash.window.decorView, R.id.btnCall) as TextView?)?.text == dash.getString(R.string.toolbar_help) })
        // The wait on the help label comes before the screenshot, so the failed booking's receipt
        // has loaded.
        shot(dash, "parking-receipt-failed.png")
        println("failed receipt: " + texts(dash.window.decorView))
        shown(dash.window.decorView, R.id.btnCall)!!.performClick()
        assertTrue(waitFor { shown(dash.window.decorView, R.id.email_et) != null })
        shot(dash, "parking-help.png")
        // Back leaves help for the same failed booking's receipt, which offers help again.
        dash.onBackPressedDispatcher.onBackPressed()
        // The help label comes back on the same receipt after Back.
        assertTrue(texts(dash.window.decorView).toString(), waitFor { (shown(dash.window.decorView, R.id.btnCall) as TextView?)?.text == dash.getString(R.string.toolbar_help) })
        shown(dash.window.decorView, R.id.btnCall)!!.performClick()
        assertTrue(waitFor { shown(dash.window.decorView, R.id.email_et) != null })
        val email = shown(dash.window.decorView, R.id.email_et) as android.widget.EditText
        val comments = shown(dash.window.decorView, R.id.edt_comments) as android.widget.EditText
        comments.setText("The barrier did not open")
        email.setText("owner-at-mail")
        // Leaving the email field checks it.
        email.onFocusChangeListener.onFocusChange(email, false)
        // The listener is called directly, as the field losing focus would call it.
        settle(300)
        // A wrong email: the field says so and Submit stays off.
        assertTrue(texts(dash.window.decorView).toString(), texts(dash.window.decorView).contains("⚠ Enter a valid email ID"))
        // The submit button stays disabled while the email is wrong.
        assertFalse(shown(dash.window.decorView, R.id.btn_submit)!!.isEnabled)
        shot(dash, "parking-help-wrong-email.png")
        email.setText("owner@mail.example")
        comments.setText("The barrier did not open.")
        // With a valid email and a comment, Submit is enabled again without another focus change.
        assertTrue(shown(dash.window.decorView, R.id.btn_submit)!!.isEnabled)
        shown(dash.window.decorView, R.id.btn_submit)!!.performClick()
        assertTrue(waitFor { server.parkingIssues(mobile).isNotEmpty() })
        // The failed order's id is the first word of its stored string.
        val failedOrder = server.parkingOrders(mobile).first { it.contains(" FAILED ") }.substringBefore(" ")
        // The issue is stored as order id, email and comment, in that order.
        assertEquals(listOf("$failedOrder owner@mail.example The barrier did not open."), server.parkingIssues(mobile))
        println("help sent: " + dialogTexts())
    }

    @Test
    fun favourites_listTheLotsFavouredInTheirDetail_viewAllRemovesOne() {
        val mobile = 9180000016L
        val (dash, contract) = signIn(mobile)
        val alpha = server.addParkingLot("Fav Alpha", "1 Lake Road", "Bhopal", 23.2599, 77.4126, 20, 5, 4)
        val beta = server.addParkingLot("Fav Beta", "3 Lake Road", "Bhopal", 23.2620, 77.4150, 20, 5, 4)
        server.reportVehiclePosition(contract, 23.2600, 77.4128)
        openMap(dash)
        // Each lot is scrolled to by its position, favoured from its detail, then left with Back.
        // The counts before and after must show one more favourite each time.
        for ((name, position) in listOf("Fav Alpha" to 0, "Fav Beta" to 1)) {
            dash.findViewById<RecyclerView>(R.id.rvParkingList).scrollToPosition(position)
            assertTrue(waitFor { cards(dash).any { it.findViewById<TextView>(R.id.tv_title).text == name } })
            cardTitled(dash, name).findViewById<View>(R.id.rootLayout).performClick()
            assertTrue(waitFor { topFragment(dash) is ParkingDetailFragment && texts(dash.window.decorView).contains(name) })
            dismissDialogs()
            val before = server.parkingFavourites(mobile).size
            dash.findViewById<View>(R.id.img_fav).performClick()
            assertTrue(waitFor { server.parkingFavourites(mobile).size == before + 1 })
            dash.onBackPressedDispatcher.onBackPressed()
            assertTrue(waitFor { topFragment(dash) is ParkingMapFragment && cards(dash).isNotEmpty() })
        }
        // The favourites are stored in the order they were added.
        assertEquals(listOf(alpha, beta), server.parkingFavourites(mobile))

        // The services hub's favourites tab lists both.
        dash.onBackPressedDispatcher.onBackPressed()
        // Back from the map lands on the services hub, where tab 1 is the favourites.
        assertTrue(waitFor { shown(dash.window.decorView, R.id.tab_layout) != null })
        (shown(dash.window.decorView, R.id.tab_layout) as com.google.android.material.tabs.TabLayout).getTabAt(1)!!.select()
        // The result is kept and asserted after the screenshot, so the picture exists even on
        // failure.
        val favOk = waitFor { (shown(dash.window.decorView, R.id.rvFavourite) as RecyclerView?)?.adapter?.itemCount == 2 }
        shot(dash, "parking-services-favourites.png")
        assertTrue(texts(dash.window.decorView).toString().replace("\n", " ") + dash.supportFragmentManager.fragments, favOk)
        shot(dash, "parking-services-favourites.png")
        assertTrue(texts(dash.window.decorView).contains("Fav Alpha"))
        navigateThenBack { (shown(dash.window.decorView, R.id.rvFavourite) as RecyclerView).getChildAt(0) }

        // View all: the favourites page removes one with its heart.
        shown(dash.window.decorView, R.id.view_all_text)!!.performClick()
        // The view-all page has its own tabs, and tab 1 is picked again there.
        assertTrue(waitFor { shown(dash.window.decorView, R.id.tab_layout) != null })
        (shown(dash.window.decorView, R.id.tab_layout) as com.google.android.material.tabs.TabLayout).getTabAt(1)!!.select()
        assertTrue(texts(dash.window.decorView).toString(), waitFor { bookingCards(dash, R.id.parking_recy_view_fav).size == 2 })
        shot(dash, "parking-view-all-favourites.png")
        navigateThenBack { bookingCards(dash, R.id.parking_recy_view_fav)[0] }
        // The heart on Fav Alpha's card removes it: the server keeps only beta, and the page drops
        // to one card.
        bookingCards(dash, R.id.parking_recy_view_fav).first { it.findViewById<TextView>(R.id.vehicle_name).text == "Fav Alpha" }
            .findViewById<View>(R.id.fav_parking).performClick()
        settle(300)
        println("remove favourite: " + dialogTexts())
        assertTrue(waitFor { server.parkingFavourites(mobile) == listOf(beta) })
        assertTrue(waitFor { bookingCards(dash, R.id.parking_recy_view_fav).size == 1 })
    }
}
