/*
 * Runs a map-based geofence editor in which the user draws a circle, a free-hand or tapped
 * polygon, a quadrilateral or a polyline, and the result is reported through GeoFenceViewCallback.
 * The shape lives in GeoFenceViewModel. Setting geoFence or calling a draw* method posts a type to
 * geoFenceTypeData, and the type observer then resets the controls, clears all three shape
 * containers and redraws the stored shape. Input arrives from three places: drawing-board strokes
 * go to setPolygonContainerData, map taps go to onMapClick, and seek-bar moves go to
 * onRadiusChange and radiusChangeFinish. Each of these writes back into geoFence and, where a
 * callback is set, calls onUpdateGeoFence. The host must forward activity lifecycle calls starting
 * with onCreate, which creates the LifecycleRegistry and subscribes the observers. The map
 * containers exist only after onMapReady.
 */
package com.evtetro.sdk.geofence.ui.views

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.PointF
import android.graphics.Rect
import android.os.Bundle
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.annotation.Keep
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import com.evtetro.sdk.geofence.ui.GeoFence
import com.evtetro.sdk.geofence.ui.GeoFenceType
import com.evtetro.sdk.geofence.ui.listeners.CirclePlotListener
import com.evtetro.sdk.geofence.ui.listeners.GeoFenceViewCallback
import com.evtetro.sdk.geofence.ui.listeners.OnPolygonReachedMaxPointListener
import com.evtetro.sdk.geofence.ui.util.CameraPadding
import com.evtetro.sdk.geofence.ui.util.CircleClearUpdater
import com.evtetro.sdk.geofence.ui.util.CircleContainer
import com.evtetro.sdk.geofence.ui.util.FlightPlanDrawer
import com.evtetro.sdk.geofence.ui.util.FlightPlanState
import com.evtetro.sdk.geofence.ui.util.GeoFenceDragListener
import com.evtetro.sdk.geofence.ui.util.GeoFenceViewState
import com.evtetro.sdk.geofence.ui.util.IntersectionLayerUpdater
import com.evtetro.sdk.geofence.ui.util.LatLngUtils
import com.evtetro.sdk.geofence.ui.util.Orientation
import com.evtetro.sdk.geofence.ui.util.PointLayerFromFlightPlan
import com.evtetro.sdk.geofence.ui.util.PointLayerFromPolygon
import com.evtetro.sdk.geofence.ui.util.PolygonCreationMode
import com.evtetro.sdk.geofence.ui.util.IntersectionLayerCallback
import com.evtetro.sdk.geofence.ui.util.PolygonStyleUpdater
import com.evtetro.sdk.geofence.ui.util.RadiusProgressConverter
import com.evtetro.sdk.geofence.ui.viewmodel.GeoFenceViewModel
import com.mapbox.geojson.LineString
import com.mapbox.geojson.Point
import com.mapbox.geojson.Polygon
import com.evtetro.sdk.maps.MapView
import com.evtetro.sdk.maps.EvtetroMap
import com.evtetro.sdk.maps.EvtetroMapOptions
import com.evtetro.sdk.maps.OnMapReadyCallback
import com.evtetro.sdk.maps.camera.CameraPosition
import com.evtetro.sdk.maps.camera.CameraUpdateFactory
import com.evtetro.sdk.maps.geometry.LatLng
import com.dalrafen.suzukiconnect_generation_2.R
import timber.log.Timber
import java.util.ArrayList
import java.util.Collections

@Keep
class GeoFenceView : RelativeLayout, LifecycleOwner, OnMapReadyCallback, MapView.OnDidFinishLoadingStyleListener,
    EvtetroMap.OnMapClickListener, FlightPlanDrawer.MaxPointsListener {

    /**
     * Created in onCreate. getLifecycle and subscribeViewModels must not run before onCreate,
     * because this lateinit field would be unset.
     */
    private lateinit var lifecycleRegistry: LifecycleRegistry

    /**
     * Set to true at the end of onMapReady. Until then the type observer and onRadiusChange do
     * nothing.
     */
    private var isMapInitialized: Boolean = false
    /**
     * Keeps a second onCreate from registering the view-model observers twice.
     */
    private var isSubscribed: Boolean = false

    private lateinit var toolsButtonView: ToolsButtonView
    /**
     * Created in bind when options.showMap() is true, or supplied later through setMapInitialized.
     * Once evtetroMap is set, the code dereferences it with !!.
     */
    var mapView: MapView? = null

    val options: GeoFenceOptions

    var deleteCoordinates = Rect()

    lateinit var geoFenceViewModel: GeoFenceViewModel
    internal lateinit var drawingBoard: DrawingBoard
    internal lateinit var actionButton: ImageViewSwitch
    internal lateinit var seekBarControlView: SeekBarControlView
    lateinit var deleteButton: ImageView
    lateinit var scratchpad: Scratchpad
    /**
     * Stays -1 until it is set, and is restored with a default of 0. onMapClick enforces the
     * tap-polygon limit only when this value is 12 or more.
     */
    private var maxPoints: Int = -1
    /**
     * When true, a self-intersecting polygon is redrawn straight from its input points.
     * simplyPolyline does the same for polylines.
     */
    private var simplyPolygon: Boolean = false
    private var simplyPolyline: Boolean = false

    var allowAutoZoom = true

    /**
     * Point order applied to tapped polygons and quadrilaterals. CLOCKWISE reverses the list and
     * NONE leaves it as it is.
     */
    private var convert = Orientation.NONE

    /**
     * Cleared by enablePolygonDrawing(false) in tap or quadrilateral mode. While it is false,
     * onMapClick ignores every tap.
     */
    private var isMapTapEnable = true

    /**
     * When set, every auto-zoom calls fitBounds with these paddings. When null, fitToScreen is
     * used instead.
     */
    var cameraPadding: CameraPadding? = null

    private var onPolygonReachedMaxPointListener: OnPolygonReachedMaxPointListener? = null


    /**
     * GeoFence SetUp
     */
    internal var evtetroMap: EvtetroMap? = null
    /**
     * The three containers stay null until onMapReady creates them. The code that uses them checks
     * for a live map first or uses !!.
     */
    var circleContainer: CircleContainer? = null
    var polygonContainer: FlightPlanDrawer? = null
    var polylineContainer: FlightPlanState? = null
    /**
     * Setting this re-posts the type to geoFenceTypeData, so the type observer clears the map and
     * redraws this geofence once the map is ready.
     */
    var geoFence: GeoFence
        get() = geoFenceViewModel.geoFence
        set(geoFence) {
            geoFenceViewModel.geoFence = geoFence
            geoFenceViewModel.geoFenceTypeData.value = geoFence.geoFenceType
            if (geoFence.geoFenceType == GeoFenceType.POLYGON) {
                if (geoFence.polygon != null) {
                    // A supplied polygon hides the board at once, before the observer runs and
                    // hides it again.
                    drawingBoard.visibility = View.GONE
                }
            }
        }

    var callback: GeoFenceViewCallback? = null

    constructor(context: Context) : this(context, null)

    /**
     * defStyleAttr is passed to the superclass as -1.
     */
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Options must be set before initializeView, because bind reads them for drawables, the
        // seek-bar range and whether to create a MapView.
        options = GeoFenceOptions.createFromAttributes(context, attrs)
        initializeView()

        // mapView is non-null here only when bind created one. Otherwise the map is attached later
        // through setMapInitialized.
        if (mapView != null) initializeMap()
        // The setter already posts POLYGON, and the next line posts it again. No observer exists
        // yet, so the latest value is delivered once the lifecycle reaches STARTED.
        geoFence = GeoFence().apply { geoFenceType = GeoFenceType.POLYGON }
        geoFenceViewModel.geoFenceTypeData.value = GeoFenceType.POLYGON

    }

    /**
     * Programmatic constructor with the same setup as the attribute-based one, using the given
     * options.
     */
    constructor(context: Context, options: GeoFenceOptions) : super(context) {
        this.options = options
        // Initialize the view.
        initializeView()

        if (mapView != null) initializeMap()


        geoFence = GeoFence().apply { geoFenceType = GeoFenceType.POLYGON }
        geoFenceViewModel.geoFenceTypeData.value = GeoFenceType.POLYGON
    }

    /**
     * Must run after the layout is inflated, because every findViewById here looks up a child of
     * that layout.
     */
    private fun bind() {
        scratchpad = findViewById(R.id.scratchpad)
        drawingBoard = findViewById(R.id.drawFrame)
        seekBarControlView = findViewById(R.id.seekbar_container)
        toolsButtonView = findViewById(R.id.plan_tools_buttons)
        actionButton = findViewById(R.id.action_button)
        deleteButton = findViewById(R.id.delete_button)

        // The seek bar counts radius steps rather than metres, so its maximum comes from
        // getMaxProgress.
        seekBarControlView.setMax(getMaxProgress())

        /* Custom UI*/
        toolsButtonView.setCircleDrawable(options.circleButtonDrawable())
        toolsButtonView.setPolygonDrawable(options.polygonButtonDrawable())
        actionButton.setImageResource(options.actionButtonDrawable())
        deleteButton.setImageResource(options.deleteButtonDrawable())

        seekBarControlView.setSeekbarStyle(options)
        if (!options.showSeekBar()) {
            seekBarControlView.visibility = View.GONE
        }

        drawingBoard.setBackgroundColor(options.polygonDrawingBackgroundColor())
        drawingBoard.setDrawingColor(options.polygonDrawingLineColor())
        scratchpad.setScratchPadColor(options.draggingLineColor())
        val map_layout: ViewGroup = findViewById<FrameLayout>(R.id.map_layout)
        if (options.showMap()) {
            // The MapView is built in texture mode and added to map_layout. Its lifecycle calls
            // are then forwarded by onCreate through onLowMemory.
            mapView = MapView(context, EvtetroMapOptions.createFromAttributes(context, null).apply {
                textureMode(true)
            })
            map_layout.addView(mapView)
        }

    }

    /**
     * Counts the radius steps between the minimum and maximum radius, using integer division. For
     * example, a maximum of 5000, a minimum of 500 and an interval of 100 give (5000 - 500) / 100
     * = 45. The interval is truncated to an Int, so it must be at least 1.
     */
    fun getMaxProgress(): Int {
        val maxRadius = options.maxRadius()
        val minRadius = options.minRadius()
        val radiusDiff = maxRadius - minRadius.toInt()
        val radiusInterval = options.radiusInterval().toInt()
        return radiusDiff / radiusInterval
    }

    /**
     * Converts screen points to map coordinates with the current projection. It returns an empty
     * list while there is no map or the mapView is destroyed.
     */
    private fun getLatLngsFromPointFs(latLngs: List<PointF>): List<LatLng> {
        if (evtetroMap == null || mapView!!.isDestroyed) return ArrayList<LatLng>()

        val allLatLngs = java.util.ArrayList<LatLng>()
        for (latLng in latLngs) {
            evtetroMap?.apply {
                // Each point is projected with the camera as it is at the time of the call, so the
                // result follows the current pan and zoom.
                allLatLngs.add(this.projection.fromScreenLocation(latLng))
            }
        }
        return allLatLngs
    }

    /**
     * Converts map coordinates to screen points, used for the radius preview. It needs evtetroMap
     * to be non-null.
     */
    private fun getPointFsFromLatLngs(latLngs: List<LatLng>): List<PointF> {

        // Returns one PointF for each LatLng, in the same order. The scratchpad uses these to draw
        // the radius preview over the map.
        val allPointF = java.util.ArrayList<PointF>()
        for (latLng in latLngs) {
            allPointF.add(evtetroMap!!.projection.toScreenLocation(latLng))
        }
        return allPointF
    }

    /**
     * Flattens every ring of a GeoJSON polygon, in order, into one list. Any inner rings are
     * appended after the outer ring with nothing to separate them.
     */
    fun getLatLngs(sourcePolygon: List<List<Point>>): List<LatLng> {
        val allLatLngs = java.util.ArrayList<LatLng>()
        for (linearRing in sourcePolygon) {
            for (point in linearRing) {
                allLatLngs.add(LatLng(point.latitude(), point.longitude()))
            }
        }
        return allLatLngs
    }

    /**
     * Converts a GeoJSON line into LatLngs, keeping the point order.
     */
    fun getPolylineLatLngs(sourcePolygon: List<Point>): List<LatLng> {
        val allLatLngs = java.util.ArrayList<LatLng>()
        for (point in sourcePolygon) {
            allLatLngs.add(LatLng(point.latitude(), point.longitude()))
        }
        return allLatLngs
    }

    /**
     * Returns 0 when no radius is stored. Otherwise the radius is converted to a seek-bar position
     * with the same converter the seek bar uses.
     */
    fun getProgress(): Int {
        if (geoFence.circleRadius == null) {
            return 0
        }
        return RadiusProgressConverter.radiusToProgress(geoFence.circleRadius, options)
    }

    private fun initializeGeoFenceViewModel() {
        // Initialize the view model
        geoFenceViewModel = try {
            // Scoping the view model to the activity keeps it across configuration changes and
            // shares it with anything else that asks the same activity for it.
            ViewModelProvider(context as FragmentActivity).get(GeoFenceViewModel::class.java)
        } catch (ex: ClassCastException) {
            Timber.d("Please ensure that the provided Context is a valid FragmentActivity")
            // When the context is not a FragmentActivity, this private instance is used instead.
            // The seek bar and tool buttons subscribe to this same instance in
            // subscribeViewModels.
            GeoFenceViewModel()
        }

    }

    fun initializeListeners() {
        // Toggle the drawing board when the action button is checked.
        actionButton.setOnCheckedChangeListener { buttonView, isChecked ->
            if (options.polygonCreationMode() != PolygonCreationMode.POLYGON_CREATION_MODE_TAP && geoFence.polygonType != PolygonType.QUADRILATERAL) {
                // INVISIBLE hides the board but keeps its layout space, while the else branch
                // removes it with GONE. In tap mode or for quadrilaterals the shape comes from map
                // taps, so the board is never shown.
                drawingBoard.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
            } else {
                drawingBoard.visibility = View.GONE
            }

        }

        // Register seek bar listener.
        seekBarControlView.setCirclePlotListener(object : CirclePlotListener {
            override fun onRadiusChange(progress: Int) {
                // Draws the preview first and then updates the text with the radius converted from
                // the same progress value.
                this@GeoFenceView.onRadiusChange(progress)
                seekBarControlView.setProgressText(RadiusProgressConverter.progressToRadius(progress, options))
            }

            // Releasing the seek bar commits the radius to the map and to geoFence.
            override fun onRadiusChangeFinish(progress: Int) = radiusChangeFinish(progress)
        })

        // Make sure we're notified when user finishes drawing a polygon.
        drawingBoard.setDoneDrawingCallback(object : DoneDrawingCallback {
            // The board's screen points are turned into map coordinates and closed into a ring by
            // setPolygonContainerData.
            override fun doneDrawing(points: List<PointF>) = setPolygonContainerData(points)
        })

        // Register delete button click listener;
        deleteButton.setOnClickListener { clear() }
    }

    /* Initialisations */

    private fun initializeView() {
        // Inflate the layout of this view.
        inflate(context, R.layout.evtetro_geofence_geofence_view, this)
        // After the view was inflated, now bind all the component views.
        bind()
        // The view model is created after bind and before the listeners, and before the
        // constructor sets geoFence, which reads and writes it.
        initializeGeoFenceViewModel()
        initializeListeners()
    }


    // region activity interaction
    fun onCreate(savedInstanceState: Bundle?) {

        if (options.showMap()) {
            // MapView.onCreate is only called when this view created its own mapView in bind.
            mapView!!.onCreate(savedInstanceState)
        }

        // From here on the view is a usable LifecycleOwner. The state moves only on onCreate,
        // onStart, onResume and onDestroy.
        lifecycleRegistry = LifecycleRegistry(this)
        lifecycleRegistry.currentState = Lifecycle.State.CREATED
        // State is restored before subscribing. The restored geoFence has already posted its type,
        // and that value is delivered to the observer once the lifecycle is started.
        savedInstanceState?.let { onRestoreInstanceState(it) }


        if (!isSubscribed) subscribeViewModels()

    }

    /**
     * Restores the view state; called from [GeoFenceView.onCreate].
     *
     * @param savedInstanceState the saved instance
     */
    private fun onRestoreInstanceState(savedInstanceState: Bundle) {

        // Get the saved view state.
        savedInstanceState.getParcelable<GeoFenceViewState>(SAVED_STATE_VIEW)?.let {
            // Restores each control's visibility and checked state, plus the seek-bar position,
            // exactly as onSaveInstanceState stored them.
            actionButton.isChecked = it.isActionButtonChecked
            actionButton.visibility = it.actionButtonVisibility
            deleteButton.visibility = it.deleteButtonVisibility
            drawingBoard.visibility = it.drawingBoardVisibility
            toolsButtonView.visibility = it.toolsButtonVisibility
            scratchpad.visibility = it.scratchPadVisibility
            seekBarControlView.visibility = it.seekBarControlVisibility
            seekBarControlView.setRadius(it.seekBarProgress)
        }

        // Retrieve & restore the saved geofence instance.
        savedInstanceState.getParcelable<GeoFence>(GEO_FENCE)?.let { geoFence = it }

        // Defaults to 0 when the key is missing. That is below 12, so no tap limit applies.
        maxPoints = savedInstanceState.getInt(MAX_POINT_SELECTION, 0)
        simplyPolygon = savedInstanceState.getBoolean(SIMPLY_POLYGON, false)
        simplyPolyline = savedInstanceState.getBoolean(SIMPLY_POLYLINE, false)
        cameraPadding = savedInstanceState.getParcelable<CameraPadding>(MAP_PADDING)
        // If the map is not ready yet, the container is still null here, and onMapReady copies
        // maxPoints later.
        polygonContainer?.selectionCount = maxPoints
    }

    /**
     * Wraps the points as a single outer ring. Every caller here appends the first point at the
     * end so the ring is closed.
     */
    fun setPolygonLatLngs(points: List<LatLng>) {
        val geometry = ArrayList<Point>()
        val polygonList = ArrayList<List<Point>>()
        polygonList.add(geometry)
        for (i in points.indices) {
            val point = points[i]
            // Point.fromLngLat takes longitude first, so the longitude is passed before the
            // latitude.
            geometry.add(Point.fromLngLat(point.longitude, point.latitude))
        }
        Timber.d("Set Polygon Lat Lngs")
        // The LatLng list and the GeoJSON ring hold the same points. The container gets both.
        setPolygonData(points, polygonList)
    }

    /**
     * Builds an open line, so unlike setPolygonLatLngs no closing point is expected.
     */
    fun setPolylineLatLng(points: List<LatLng>) {
        val geometry = ArrayList<Point>()
        for (i in points.indices) {
            val point = points[i]
            geometry.add(Point.fromLngLat(point.longitude, point.latitude))
        }
        Timber.d("Set Polyline Lat Lngs")
        setPolylineData(points, geometry)
    }

    fun shouldAllowAutoZoom(allowZoom: Boolean) {
        allowAutoZoom = allowZoom
    }

    /**
     * Registers against this view's own lifecycle, so updates are delivered only while it is at
     * least STARTED. The subscriptions are removed when onDestroy sets DESTROYED.
     */
    private fun subscribeViewModels() {
        // Subscribe the seek bar and the tool buttons to the view model.
        seekBarControlView.subscribe(this, geoFenceViewModel)
        toolsButtonView.subscribe(this, geoFenceViewModel)
        // The following method is called when geoFence type has changed
        geoFenceViewModel.geoFenceTypeData.observe(this, object : Observer<Any?> {
            override fun onChanged(value: Any?) {
                // A null type falls through to the else branch of the when below, which handles
                // polylines.
                val geoFenceType = value as GeoFenceType?
                if (isMapInitialized && evtetroMap != null && !mapView!!.isDestroyed) {
                    if (!options.showSeekBar()){
                        seekBarControlView.visibility = View.GONE
                    } else {
                        // The seek bar is shown only for circles, and only when options allow it.
                        seekBarControlView.visibility = if (geoFenceType == GeoFenceType.CIRCLE) View.VISIBLE else View.GONE
                    }

                    // The drawing board is shown only for free-hand (non-tap) normal polygons.
                    if (options.polygonCreationMode() == PolygonCreationMode.POLYGON_CREATION_MODE_TAP || geoFence.polygonType == PolygonType.QUADRILATERAL) {
                        drawingBoard.visibility = View.GONE
                    } else {
                        drawingBoard.visibility = if (geoFenceType == GeoFenceType.POLYGON) View.VISIBLE else View.GONE
                    }

                    if (options != null && !options.showActionButton()) {
                        actionButton.visibility = View.GONE
                    } else {
                        actionButton.visibility = if (geoFenceType == GeoFenceType.POLYGON) View.VISIBLE else View.GONE
                    }

                    // The delete button starts hidden and reappears below only when a stored shape
                    // is drawn. Checking the action button for polygons lets its listener show the
                    // board in free-hand mode.
                    deleteButton.visibility = View.GONE
                    actionButton.isChecked = (geoFenceType == GeoFenceType.POLYGON)

                    // All three containers are emptied, so only the shape of the newly posted type
                    // is left on the map. Posting the same type again still clears the map,
                    // because LiveData notifies on every set.
                    if (polygonContainer != null) {
                        polygonContainer!!.clearFlightPlan()
                    }
                    if (circleContainer != null) {
                        circleContainer!!.center = null
                        circleContainer!!.circle = null
                        circleContainer!!.map.getStyle(CircleClearUpdater())
                    }

                    if (polylineContainer != null) {
                        polylineContainer!!.clearFlightPlan()
                    }

                    when (geoFenceType) {
                        GeoFenceType.POLYGON -> {
                            // A stored polygon is shown as finished: the board and action button
                            // are hidden, and the delete button follows the options.
                            if (geoFenceViewModel.geoFence.polygon != null) {
                                drawingBoard.visibility = View.GONE
                                actionButton.visibility = View.GONE

                                if (options.showDeleteButton()) {
                                    deleteButton.visibility = View.VISIBLE
                                } else {
                                    deleteButton.visibility = View.GONE
                                }
                                // The container gets the flattened point list and the
                                // ring-structured Polygon, along with the polygon type.
                                polygonContainer!!.updateFlightPlan(
                                    getLatLngs(geoFenceViewModel.geoFence.polygon!!), Polygon.fromLngLats(geoFenceViewModel.geoFence.polygon!!), geoFence.polygonType)
                                if (allowAutoZoom) {
                                    if (cameraPadding != null) {
                                        polygonContainer!!.fitBounds(cameraPadding!!.left, cameraPadding!!.top, cameraPadding!!.right, cameraPadding!!.bottom)
                                    } else {
                                        polygonContainer!!.fitToScreen()
                                    }
                                }
                            }
                        }

                        GeoFenceType.CIRCLE -> {
                            if (geoFenceViewModel.geoFence.circleCenter != null) {
                                // A stored center without a radius gets the minimum radius, which
                                // is also written back into geoFence.
                                if (geoFenceViewModel.geoFence.circleRadius == null) {
                                    geoFenceViewModel.geoFence.circleRadius = options.minRadius()
                                }
                                circleContainer!!.updateCircle(geoFenceViewModel.geoFence.circleCenter,geoFenceViewModel.geoFence.circleRadius!!.toInt())
                                circleContainer!!.updateCenter(geoFenceViewModel.geoFence.circleCenter)
                                if (allowAutoZoom) {
                                    if (cameraPadding == null) {
                                        circleContainer!!.fitToScreen()
                                    } else {
                                        circleContainer!!.fitBounds(cameraPadding!!.left, cameraPadding!!.top, cameraPadding!!.right, cameraPadding!!.bottom)
                                    }
                                }
                                // Moves the seek bar to match the radius that was just drawn.
                                seekBarControlView.setRadius(RadiusProgressConverter.radiusToProgress(geoFenceViewModel.geoFence.circleRadius, options))

                            } else {
                                // With no stored center, a circle of minimum radius is started at
                                // the current camera target and stored in geoFence.
                                // onUpdateGeoFence is not called here.
                                geoFence.circleCenter = evtetroMap!!.cameraPosition.target
                                geoFence.circleRadius = options.minRadius()
                                seekBarControlView.setRadius(RadiusProgressConverter.radiusToProgress(geoFenceViewModel.geoFence.circleRadius, options))
                                circleContainer!!.center = evtetroMap!!.cameraPosition.target
                                circleContainer!!.updateCircle(circleContainer!!.center,options.minRadius().toInt())
                                if (allowAutoZoom) {
                                    if (cameraPadding != null) {
                                        circleContainer!!.fitBounds(cameraPadding!!.left, cameraPadding!!.top, cameraPadding!!.right, cameraPadding!!.bottom)
                                    } else {
                                        circleContainer!!.fitToScreen()
                                    }
                                }
                            }
                        }

                        else -> {
                            // Handles polylines and null types. Nothing is drawn unless a polyline
                            // is stored.
                            if (geoFenceViewModel.geoFence.polyline != null) {
                                actionButton.visibility = View.GONE
                                if (options.showDeleteButton()) {
                                    deleteButton.visibility = View.VISIBLE
                                } else {
                                    deleteButton.visibility = View.GONE
                                }
                                polylineContainer!!.showFlightPlan(
                                    getPolylineLatLngs(geoFenceViewModel.geoFence.polyline!!), LineString.fromLngLats(
                                        geoFenceViewModel.geoFence.polyline!!))
                                if (allowAutoZoom) {
                                    if (cameraPadding != null) {
                                        polylineContainer!!.fitBounds(cameraPadding!!.left, cameraPadding!!.top, cameraPadding!!.right, cameraPadding!!.bottom)
                                    } else {
                                        polylineContainer!!.fitToScreen()
                                    }
                                }
                            }
                        }
                    }

                    if (callback != null) {
                        // The callback learns the new type after the controls have been reset and
                        // any stored shape drawn.
                        callback!!.geoFenceType(geoFenceType)
                    }
                }
            }
        })
        isSubscribed = true
    }

    /**
     * Back presses are not handled by this view.
     *
     * @return always false.
     */
    fun onBackPressed(): Boolean {
        return false
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onMapReady(evtetroMap: EvtetroMap) {
        this.evtetroMap = evtetroMap
        evtetroMap.getStyle { }
        evtetroMap.clear()
        // The tilt is clamped to the range 0..60, and the input here is 0, so the camera tilt
        // becomes 0.
        val tilt = Math.max(0.0, Math.min(60.0, 0.0))
        evtetroMap.moveCamera(CameraUpdateFactory.newCameraPosition(CameraPosition(null, -1.0, tilt, -1.0, null)))
        evtetroMap.addOnMapClickListener(this)
        // The containers exist only from this point on, so every !! use of them elsewhere needs
        // onMapReady to have run first.
        polygonContainer = FlightPlanDrawer(context, evtetroMap!!)
        circleContainer = CircleContainer(context, evtetroMap!!)
        polylineContainer = FlightPlanState(context, evtetroMap)
        circleContainer?.setOptions(options)
        polygonContainer?.setOptions(options)
        // Apply the styling options to the polyline container.
        polylineContainer!!.options = options
        polylineContainer!!.lineColor = options.polylineColor()
        polylineContainer!!.lineWidth = options.polylineWidth()
        // Polyline styling is applied through the map's style callback (getStyle) rather than
        // directly.
        polylineContainer!!.map.getStyle(PolygonStyleUpdater(polylineContainer!!, options))
        // Lets FlightPlanDrawer report max-point events through onMaxPointsSelected.
        polygonContainer?.listener = this
        // Copies a maxPoints value that may have been set or restored before this container
        // existed.
        polygonContainer?.selectionCount = maxPoints
        if (options.showToolsButton()) {
            toolsButtonView.visibility = View.VISIBLE
        }
        // Set before notifying the callback and before the reassignment below, so the type
        // observer passes its readiness check.
        isMapInitialized = true
        callback?.onGeoFenceReady(evtetroMap)
        mapView!!.setOnTouchListener(object : GeoFenceDragListener(evtetroMap) {
        })
        // Reassigning the same geofence posts its type again, and the observer now draws the
        // stored shape on the ready map.
        geoFence = geoFenceViewModel.geoFence
    }

    override fun onMapError(code: Int, message: String?) {

    }

    override fun onMaxPointsSelected() {
        // Forwards the drawer's max-points event to the listener set through
        // setOnPolygonReachedMaxPointListener, if there is one.
        onPolygonReachedMaxPointListener?.onReachedMaxPoint()
    }

    fun setCameraPadding(left: Int, top: Int, right: Int, bottom: Int) {
        // Changes only later auto-zooms. The camera does not move now.
        cameraPadding = CameraPadding(left, top, right, bottom)
    }

    fun setGeoFenceViewCallback(callback: GeoFenceViewCallback?) {
        this.callback = callback
        // A callback registered after the map is ready is told about the map straight away.
        if ((isMapInitialized || evtetroMap != null) && callback != null) {
            callback.onGeoFenceReady(evtetroMap)
        }
    }

    fun setMaxAllowedEdgesInAPolygon(allowedPolygonPoints: Int) {
        // The board and the tap path both get the limit. onMapClick checks it only when it is 12
        // or more.
        drawingBoard.setDrawMaxPolygonPoints(allowedPolygonPoints)
        maxPoints = allowedPolygonPoints
        if (maxPoints < 12) {
            Timber.d("Please pass max points greater than 12, otherwise it takes default case")
        }
    }

    fun setOnPolygonReachedMaxPointListener(onPolygonReachedMaxPointListener: OnPolygonReachedMaxPointListener?) {
        this.onPolygonReachedMaxPointListener = onPolygonReachedMaxPointListener
    }

    private fun initializeMap() {
        // Nothing is registered once the mapView is destroyed.
        if (mapView!!.isDestroyed) return
        // Sanity check.
        if (!isMapInitialized || evtetroMap == null) {
            // The style listener is registered before the async map request. After a style reload,
            // onDidFinishLoadingStyle redraws the stored shape.
            mapView!!.addOnDidFinishLoadingStyleListener(this)
            mapView!!.getMapAsync(this)
        } else {
            // When the map is already set up, the tools button is shown again and the callback is
            // notified again, without another async request.
            if (options.showToolsButton()) {
                toolsButtonView.visibility = View.VISIBLE
            }

            callback?.onGeoFenceReady(evtetroMap)

        }

    }

    /**
     * Notify other views (like the [MapView]) about the fact that the activity is being started.
     */
    fun onStart() {
        if (options.showMap()) {
            mapView!!.onStart()
        }
        // STARTED makes the view-model observers active, so any type posted earlier is delivered
        // now.
        lifecycleRegistry.currentState = Lifecycle.State.STARTED
    }

    /**
     * Notify other views (like the [MapView]) about the fact that the activity is being resumed.
     */
    fun onResume() {
        if (options.showMap()) {
            mapView!!.onResume()
        }
        lifecycleRegistry.currentState = Lifecycle.State.RESUMED
    }

    /**
     * Notify other views (like the [MapView]) about the fact that the activity is being paused.
     */
    fun onPause() {
        // The lifecycle state is not lowered here or in onStop, so the observers stay active until
        // onDestroy.
        if (options.showMap()) {
            mapView!!.onPause()
        }
    }

    /**
     * Notify other views (like the [MapView]) about the fact that the activity is being stopped.
     */
    fun onStop() {
        if (options.showMap()) {
            mapView!!.onStop()
        }
    }

    /**
     * Writes the visibility of each control, the seek-bar progress, the geofence and the settings
     * under the keys that onRestoreInstanceState reads.
     */
    fun onSaveInstanceState(outState: Bundle) {
        // Save the view state in the bundle.
        outState.putParcelable(
            SAVED_STATE_VIEW,
            GeoFenceViewState(
                seekBarControlView.visibility,
                seekBarControlView.progress,
                scratchpad.visibility,
                drawingBoard.visibility,
                toolsButtonView.visibility,
                actionButton.visibility,
                actionButton.isChecked,
                deleteButton.visibility
            )
        )

        // Save the geofence instance.
        outState.putParcelable(GEO_FENCE, geoFence)
        outState.putInt(MAX_POINT_SELECTION, maxPoints)
        outState.putBoolean(SIMPLY_POLYGON, simplyPolygon)
        outState.putBoolean(SIMPLY_POLYLINE, simplyPolyline)
        outState.putParcelable(MAP_PADDING, cameraPadding)

        // The view forwards the map's state only for a MapView it created itself.
        if (options.showMap()) {
            mapView!!.onSaveInstanceState(outState)
        }
    }

    /**
     * Notify other views (like the [MapView]) about the fact that the activity is being destroyed.
     */
    fun onDestroy() {
        // Shapes are cleared and the map detached only while a map exists and the mapView is not
        // destroyed.
        if (evtetroMap != null && !mapView!!.isDestroyed) {
            // The circle is cleared by resetting its fields and running CircleClearUpdater on the
            // map style.
            if (circleContainer != null) {
                circleContainer!!.center = null
                circleContainer!!.circle = null
                circleContainer!!.map.getStyle(CircleClearUpdater())
            }
            if (polygonContainer != null) {
                polygonContainer!!.clearFlightPlan()
            }
            evtetroMap?.clear()
            evtetroMap?.removeOnMapClickListener(this)
            mapView?.removeOnDidFinishLoadingStyleListener(this)
        }
        // Setting this to null makes later map-dependent calls such as setPolygonData,
        // onRadiusChange and the observer return without doing anything.
        evtetroMap = null
        if (options.showMap()) {
            mapView!!.onDestroy()
        }
        // DESTROYED removes the LiveData observers registered in subscribeViewModels.
        lifecycleRegistry.currentState = Lifecycle.State.DESTROYED
    }

    /**
     * Notify other views (like the [MapView]) about the fact that the activity is going in "low memory" state.
     */
    fun onLowMemory() {
        if (options.showMap()) {
            mapView!!.onLowMemory()
        }
    }

    /**
     * After a style load, options are applied again and a stored polygon or circle is redrawn.
     * Unlike the observer, this leaves the controls as they are, and polylines fall into the empty
     * branch.
     */
    override fun onDidFinishLoadingStyle() {
        Timber.d("onDidFinishLoadingStyle")
        if (evtetroMap != null && !mapView!!.isDestroyed) {
            circleContainer?.setOptions(options)
            polygonContainer?.setOptions(options)
            // Sanity check.
            if (geoFenceViewModel.geoFenceTypeData.value != null) {
                when (geoFenceViewModel.geoFenceTypeData.value) {
                    GeoFenceType.POLYGON -> {
                        if (geoFenceViewModel.geoFence.polygon == null) {
                            return
                        }
                        polygonContainer!!.updateFlightPlan(
                            getLatLngs(geoFenceViewModel.geoFence.polygon!!), Polygon.fromLngLats(geoFenceViewModel.geoFence.polygon!!), geoFenceViewModel.geoFence.polygonType)
                        if (!allowAutoZoom) {
                            return
                        }
                        if (cameraPadding == null) {
                            polygonContainer!!.fitToScreen()
                        } else {
                            polygonContainer!!.fitBounds(cameraPadding!!.left, cameraPadding!!.top, cameraPadding!!.right, cameraPadding!!.bottom)
                        }
                    }

                    GeoFenceType.CIRCLE -> {
                        if (geoFenceViewModel.geoFence.circleCenter == null) {
                            return
                        }
                        if (geoFenceViewModel.geoFence.circleRadius == null) {
                            // As in the observer, a missing radius defaults to the minimum and is
                            // stored back.
                            geoFenceViewModel.geoFence.circleRadius = options.minRadius()
                        }
                        circleContainer!!.updateCircle(geoFenceViewModel.geoFence.circleCenter,geoFenceViewModel.geoFence.circleRadius!!.toInt())

                        circleContainer!!.updateCenter(geoFenceViewModel.geoFence.circleCenter)
                        if (!allowAutoZoom) {
                            return
                        }
                        if (cameraPadding == null) {
                            circleContainer!!.fitToScreen()
                        } else {
                            circleContainer!!.fitBounds(cameraPadding!!.left, cameraPadding!!.top, cameraPadding!!.right, cameraPadding!!.bottom)
                        }
                    }

                    else -> {}
                }
            }

        }
    }

    // endregion

    private fun setPolygonData(latlngs: List<LatLng>, points: List<List<Point>>) {
        Timber.d("drawOnMap")
        if (evtetroMap != null && !mapView!!.isDestroyed) {
            polygonContainer!!.updateFlightPlan(latlngs, Polygon.fromLngLats(points), geoFence.polygonType)
            if (allowAutoZoom) {
                if (cameraPadding == null) {
                    polygonContainer!!.fitToScreen()
                } else {
                    polygonContainer!!.fitBounds(cameraPadding!!.left, cameraPadding!!.top, cameraPadding!!.right, cameraPadding!!.bottom)
                }
            }

            Timber.d("Before Calculate for Intersection")
            // The check uses the container's own points after the update, not the latlngs
            // argument.
            val intersections = LatLngUtils.findIntersections(polygonContainer!!.points)
            var isIntersecting = false
            if (intersections.isNotEmpty()) {
                isIntersecting = true
                // Intersection markers are added to the map style through
                // IntersectionLayerUpdater.
                polygonContainer!!.map.getStyle(IntersectionLayerUpdater(polygonContainer!!, intersections))
            }
            Timber.d("Is Interscting: $isIntersecting")
            // With simplifying enabled, an intersecting polygon is redrawn from its input points.
            // The list, already a closed ring, is reversed for Orientation.CLOCKWISE and drawn
            // without another check.
            if (isIntersecting) {
                if (simplyPolygon) {
                    val latLngList = ArrayList(latlngs)
                    if (convert == Orientation.CLOCKWISE) {
                        Collections.reverse(latLngList)
                    }
                    polygonContainer!!.clearFlightPlan()
                    polygonContainer!!.updateFlightPlan(latLngList, Polygon.fromLngLats(listOf(latLngList.map { Point.fromLngLat(it.longitude, it.latitude) })), geoFence.polygonType)
                }
                // The callback hears about intersections whether or not the shape was simplified.
                callback?.hasIntersectionPoints()
            }
        }
    }

    /**
     * Works like setPolygonData for an open line, and never reverses the order.
     */
    private fun setPolylineData(latlngs: List<LatLng>, points: List<Point>) {
        Timber.d("drawOnMap")
        if (evtetroMap != null && !mapView!!.isDestroyed) {

            polylineContainer!!.showFlightPlan(latlngs, LineString.fromLngLats(points))
            if (allowAutoZoom) {
                if (cameraPadding == null) {
                    polylineContainer!!.fitToScreen()
                } else {
                    polylineContainer!!.fitBounds(cameraPadding!!.left, cameraPadding!!.top, cameraPadding!!.right, cameraPadding!!.bottom)
                }
            }

            Timber.d("Before Calculate for Intersection")
            val intersections = LatLngUtils.findIntersections(polylineContainer!!.points)
            var isIntersecting = false
            if (intersections.isNotEmpty()) {
                isIntersecting = true
                // Intersection markers for the line are added to the map style through
                // IntersectionLayerCallback.
                polylineContainer!!.map.getStyle(
                    IntersectionLayerCallback(
                        polylineContainer!!, intersections))
            }
            Timber.d("Is Interscting: $isIntersecting")
            if (isIntersecting) {
                if (simplyPolyline) {
                    val latLngList = ArrayList(latlngs)
                    polylineContainer!!.clearFlightPlan()
                    polylineContainer!!.showFlightPlan(latLngList, LineString.fromLngLats(latLngList.map { Point.fromLngLat(it.longitude, it.latitude) }))
                }
                callback?.hasIntersectionPoints()
            }
        }
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
    }

    // user MapView click listener

    override fun onMapClick(point: LatLng): Boolean {
        if (!isMapTapEnable) {
            return false
        }
        if (geoFence.geoFenceType == GeoFenceType.CIRCLE) {
            return false
        }
        if (geoFence.geoFenceType == GeoFenceType.POLYGON) {
            // In free-hand mode a normal polygon comes from the drawing board, so taps are
            // ignored.
            if (options.polygonCreationMode() != PolygonCreationMode.POLYGON_CREATION_MODE_TAP && geoFence.polygonType == PolygonType.NORMAL) {
                return false
            }
            val mPoints = polygonContainer?.points
            // For example, with maxPoints at 12, once the container holds 13 points the listener
            // is notified and the tap is dropped.
            if (mPoints != null && maxPoints >= 12 && mPoints.size > maxPoints) {
                if (maxPoints >= 12 && polygonContainer!!.points.size > maxPoints) {
                    onPolygonReachedMaxPointListener?.onReachedMaxPoint()
                }
                return false
            }
            if (polygonContainer == null) {
                return false
            }
            if (geoFence.polygonType == PolygonType.NORMAL) {
                val container = polygonContainer!!
                if (container.points == null) {
                    container.points = ArrayList<LatLng>()
                }
                // Each tap is appended and shown as a point marker. The first two taps produce
                // only markers.
                container.points.add(point)
                container.map.getStyle(PointLayerFromFlightPlan(container))
                if (polygonContainer!!.points.size <= 2) {
                    return false
                }
                val allPoints = polygonContainer!!.points
                val latLngList: MutableList<LatLng> = ArrayList<LatLng>()
                var finalLatlngs: MutableList<LatLng> = latLngList
                if (allPoints.size > 3) {
                    // When the points are the previous closed ring followed by the new tap, for
                    // example [A,B,C,A,D], removing index size-2 drops the old closing A and
                    // leaves [A,B,C,D].
                    allPoints.removeAt(allPoints.size - 2)
                }
                latLngList.addAll(allPoints)
                // The points are copied into latLngList before the container is cleared.
                polygonContainer!!.clearFlightPlan()

                // With NONE the list keeps its order. CLOCKWISE reverses a copy, and any other
                // value copies it without reversing.
                if (convert != Orientation.NONE) {
                    finalLatlngs = ArrayList(finalLatlngs)
                    if (convert == Orientation.CLOCKWISE) {
                        Collections.reverse(finalLatlngs)
                    }
                }
                actionButton.isChecked = false
                // Appending the first point closes the ring, as setPolygonLatLngs expects.
                finalLatlngs.add(finalLatlngs[0])
                setPolygonLatLngs(finalLatlngs)
                if (options.showDeleteButton()) {
                    deleteButton.visibility = View.VISIBLE
                } else {
                    deleteButton.visibility = View.GONE
                }

                // geoFence takes the coordinates of what was actually drawn, after any reversal.
                geoFence.polygon = (polygonContainer!!.polygon.coordinates())
                geoFence.geoFenceType = GeoFenceType.POLYGON
                // Without a callback the method returns early, so onUpdateGeoFence is skipped.
                if (callback == null) {
                    return false
                }
            } else {

                val allPoints = polygonContainer!!.points
                // A quadrilateral records only its first two taps. It goes ahead only when exactly
                // two corner points are held.
                if (allPoints == null || allPoints.size < 2) {
                    val container = polygonContainer!!
                    if (container.points == null) {
                        container.points = ArrayList<LatLng>()
                    }
                    container.points.add(point)
                    container.map.getStyle(PointLayerFromFlightPlan(container))
                }
                if (polygonContainer!!.points.size != 2) {
                    return false
                }
                val latLngList: MutableList<LatLng> = ArrayList<LatLng>()
                latLngList.addAll(polygonContainer!!.points)
                polygonContainer!!.clearFlightPlan()
                // Complete the rectangle from the two opposite corners.
                latLngList.add(1, LatLng(latLngList[0].latitude, latLngList[1].longitude))
                // For example, taps at (10,20) and (12,24) give the corners (10,20), (10,24),
                // (12,24), (12,20) as latitude and longitude.
                latLngList.add(LatLng(latLngList[2].latitude, latLngList[0].longitude))
                val finalLatlngs = ArrayList(latLngList)
                if (convert == Orientation.CLOCKWISE) {
                    Collections.reverse(finalLatlngs)
                }
                actionButton.isChecked = false
                finalLatlngs.add(finalLatlngs[0])
                setPolygonLatLngs(finalLatlngs)
                if (options.showDeleteButton()) {
                    deleteButton.visibility = View.VISIBLE
                } else {
                    deleteButton.visibility = View.GONE
                }

                geoFence.polygon = (polygonContainer!!.polygon.coordinates())
                geoFence.geoFenceType = GeoFenceType.POLYGON
                if (callback == null) {
                    return false
                }
            }
        } else if (geoFence.geoFenceType == GeoFenceType.POLYLINE) {
            // A polyline needs at least two taps. Each further tap redraws the whole line from all
            // the points.
            val container = polylineContainer ?: return false
            if (container.points == null) {
                container.points = ArrayList<LatLng>()
            }
            container.points.add(point)
            container.map.getStyle(PointLayerFromPolygon(container))
            if (polylineContainer!!.points.size <= 1) {
                return false
            }
            val allPoints = polylineContainer!!.points
            val latLngList: MutableList<LatLng> = ArrayList<LatLng>()
            latLngList.addAll(allPoints)
            polylineContainer!!.clearFlightPlan()
            actionButton.isChecked = false
            setPolylineLatLng(latLngList)
            if (options.showDeleteButton()) {
                deleteButton.visibility = View.VISIBLE
            } else {
                deleteButton.visibility = View.GONE
            }
            // geoFence takes the coordinates of the line that was actually drawn.
            geoFence.polyline = (polylineContainer!!.polyline.coordinates())
            geoFence.geoFenceType = GeoFenceType.POLYLINE
            if (callback == null) {
                return false
            }
        } else {
            return false
        }
        // Reached only after a polygon, quadrilateral or polyline has been completed and a
        // callback is set.
        callback?.onUpdateGeoFence(geoFence)
        return false
    }

    /**
     * Previews the circle on the scratchpad as screen points, leaving the map and geoFence
     * unchanged until radiusChangeFinish.
     */
    fun onRadiusChange(progress: Int) {
        if (isMapInitialized && evtetroMap != null && !mapView!!.isDestroyed) {
            // Plot radius on map.
            if (circleContainer != null) {
                if (circleContainer!!.center == null) {
                    // With no center yet, the circle is centered on the current camera target.
                    circleContainer!!.center = (evtetroMap!!.cameraPosition.target)
                }

                scratchpad.setVisibility(View.VISIBLE)
                // The circle's map points are projected to the screen for the scratchpad.
                scratchpad.drawShape( getPointFsFromLatLngs(CircleContainer.createCirclePoints(circleContainer!!.center,
                    RadiusProgressConverter.progressToRadius(progress, options)))
                )
                callback?.onCircleRadiusChanging(RadiusProgressConverter.progressToRadius(progress, options))
            }
        }
    }

    /**
     * Commits the radius: the map circle is drawn, the preview is hidden, and geoFence and the
     * callback are updated. It does nothing while the center is null.
     */
    fun radiusChangeFinish(progress: Int) {
        if (evtetroMap != null && !mapView!!.isDestroyed) {
            if (circleContainer != null) {
                if (circleContainer!!.center != null) {
                    circleContainer!!.updateCircle(circleContainer!!.center,RadiusProgressConverter.progressToRadius(progress, options))
                    if (allowAutoZoom) {
                        if (cameraPadding == null) {
                            circleContainer!!.fitToScreen()
                        } else {
                            circleContainer!!.fitBounds(cameraPadding!!.left, cameraPadding!!.top, cameraPadding!!.right, cameraPadding!!.bottom)
                        }
                    }

                    scratchpad.setVisibility(View.GONE)
                    geoFence.circleCenter = circleContainer!!.center
                    geoFence.circleRadius = RadiusProgressConverter.progressToRadius(progress, options)
                    geoFence.geoFenceType = GeoFenceType.CIRCLE
                    callback?.onUpdateGeoFence(geoFence)
                }
            }
        }
    }

    /**
     * Requires onMapReady to have run, since the containers are dereferenced with !!. The
     * replacement geofence keeps the type and polygon type, and the setter posts the type so the
     * observer resets the controls.
     */
    fun clear() {
        circleContainer!!.center = null
        circleContainer!!.circle = null
        circleContainer!!.map.getStyle(CircleClearUpdater())
        polygonContainer!!.clearFlightPlan()
        polylineContainer!!.clearFlightPlan()
        val polygonType = geoFence.polygonType
        val type = geoFence.geoFenceType
        geoFence = GeoFence().apply {
            geoFenceType = type
            this.polygonType = polygonType
        }
    }

    fun drawCircleGeoFence() {
        // Sets the view model directly rather than through the setter, then posts the type, so the
        // map is cleared and the tools are reset for a new circle.
        geoFenceViewModel.geoFence = GeoFence()
        geoFenceViewModel.geoFenceTypeData.value = GeoFenceType.CIRCLE
    }

    fun drawPolygonGeofence() {
        // Starts an empty normal polygon, drawn on the board or by taps depending on
        // polygonCreationMode.
        geoFenceViewModel.geoFence = GeoFence().apply {
            geoFenceType = GeoFenceType.POLYGON
            polygonType = PolygonType.NORMAL
        }
        geoFenceViewModel.geoFenceTypeData.value = GeoFenceType.POLYGON
    }

    fun drawPolylineGeofence() {
        // Starts an empty polyline, which is built from map taps in onMapClick.
        geoFenceViewModel.geoFence = GeoFence().apply { geoFenceType = GeoFenceType.POLYLINE }
        geoFenceViewModel.geoFenceTypeData.value = GeoFenceType.POLYLINE
    }

    fun drawQuadrilateralGeofence() {
        // Starts an empty quadrilateral, which is built from two map taps.
        geoFenceViewModel.geoFence = GeoFence().apply {
            polygonType = PolygonType.QUADRILATERAL
            geoFenceType = GeoFenceType.POLYGON
        }
        geoFenceViewModel.geoFenceTypeData.value = GeoFenceType.POLYGON
    }

    fun enablePolygonDrawing(enable: Boolean) {
        // In tap mode or for quadrilaterals the map taps are toggled instead of the drawing board.
        if (options.polygonCreationMode() == PolygonCreationMode.POLYGON_CREATION_MODE_TAP || geoFence.polygonType == PolygonType.QUADRILATERAL) {
            isMapTapEnable = enable
            drawingBoard.visibility = View.GONE
        } else {
            // Outside tap mode the board is shown or made INVISIBLE, and map taps stay as they
            // are.
            drawingBoard.visibility = if (enable) View.VISIBLE else View.INVISIBLE
        }

    }

    fun convertPointsToClockWise(convert: Orientation) {
        this.convert = convert
        // The drawing board gets the same orientation, so drawn and tapped polygons follow one
        // setting.
        drawingBoard.setConvertClockWise(convert)
    }

    /**
     * Read by setPolygonData when an intersection is found.
     */
    fun simplifyWhenIntersectingPolygonDetected(simplePolygon: Boolean) {
        simplyPolygon = simplePolygon
    }
    /**
     * Read by setPolylineData when an intersection is found.
     */
    fun simplifyWhenIntersectingPolylineDetected(simplePolygon: Boolean) {
        simplyPolyline = simplePolygon
    }

    /**
     * For hosts that supply their own MapView. Lifecycle calls are forwarded to the MapView only
     * when options.showMap() is true.
     */
    fun setMapInitialized( mapView: MapView) {
        this.mapView = mapView
        initializeMap()
    }

    override fun getLifecycle(): Lifecycle {
        return lifecycleRegistry
    }

    fun setPolygonContainerData(latlngList: List<PointF>) {
        // Empty strokes are ignored. The converted points are closed by repeating the first point,
        // then drawn through setPolygonLatLngs.
        if (evtetroMap != null && !mapView!!.isDestroyed && latlngList.isNotEmpty()) {
            val mPolygonLatLngs = getLatLngsFromPointFs(latlngList).toMutableList()
            mPolygonLatLngs.add(mPolygonLatLngs[0])
            setPolygonLatLngs(mPolygonLatLngs)
        }
    }

    companion object {
        private val INDOOR_LAYERS = arrayOf("indoor_SHPMAL")
        /**
         * Bundle keys shared by onSaveInstanceState and onRestoreInstanceState.
         */
        private const val SAVED_STATE_VIEW = "evtetro_geofence_ui_save_instance"
        private const val GEO_FENCE = "evtetro_geofence_save_instance"
        private const val MAX_POINT_SELECTION = "evtetro_geofence_max_point_save_instance"
        private const val SIMPLY_POLYGON = "remove_intersecting_points"
        private const val SIMPLY_POLYLINE = "remove_intersecting_points_line"
        private const val MAP_PADDING = "evtetro_geofence_map_padding_save_instance"
    }

}
