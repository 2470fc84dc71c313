/*
 * A compound view that inflates a label, a seek bar and a value text, and reports seek bar moves
 * to a CirclePlotListener as step counts rather than meters. The child views are looked up in
 * onFinishInflate, which also attaches the change listener, so setMax, setRadius, setProgressText,
 * setSeekbarStyle and progress need to run after it. setSeekbarStyle rebuilds the thumb and the
 * two-color progress drawable from GeoFenceOptions. subscribe registers the view as an observer of
 * the given lifecycle owner and keeps the view model.
 */
package com.evtetro.sdk.geofence.ui.views

import android.content.Context
import android.graphics.drawable.ClipDrawable
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.graphics.drawable.InsetDrawable
import android.graphics.drawable.LayerDrawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.RelativeLayout
import android.widget.SeekBar
import android.widget.TextView
import androidx.annotation.Keep
import androidx.fragment.app.FragmentManager
import androidx.core.content.ContextCompat
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.OnLifecycleEvent
import com.evtetro.sdk.geofence.ui.listeners.CirclePlotListener
import com.evtetro.sdk.geofence.ui.viewmodel.GeoFenceViewModel
import timber.log.Timber
import com.dalrafen.suzukiconnect_generation_2.R

@Keep
open class SeekBarControlView : RelativeLayout,
    LifecycleObserver {

    /**
     * These lateinit views are assigned by bind; reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var seekBar: SeekBar
    private lateinit var seekBarLabel: TextView
    private lateinit var seekBarValue: TextView
    /**
     * Assigned only by subscribe.
     */
    private lateinit var lifecycleOwner: LifecycleOwner
    private var geoFenceViewModel: GeoFenceViewModel? = null
    private var circlePlotListener: CirclePlotListener? = null

    constructor(context: Context) : this(context, null)
    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, -1)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) :
            super(context, attrs, defStyleAttr) {
        // Only inflates here; the children are looked up later, in onFinishInflate.
        initializeView()
    }

    private fun bind() {
        seekBarLabel = findViewById(R.id.seek_bar_label)
        seekBar = findViewById(R.id.seek_bar)
        seekBarValue = findViewById(R.id.seek_bar_value)
    }

    private fun initializeButtons() {

        seekBar.setOnSeekBarChangeListener(object : SeekBar.OnSeekBarChangeListener {

            // fromUser is ignored, so programmatic changes such as setRadius also reach
            // onRadiusChange.
            override fun onProgressChanged(seekBar: SeekBar, progress: Int, fromUser: Boolean) {
                circlePlotListener?.onRadiusChange(progress)
            }

            override fun onStartTrackingTouch(seekBar: SeekBar) {}

            // Fires only when a drag ends; setRadius reports the finish itself.
            override fun onStopTrackingTouch(seekBar: SeekBar) {
                circlePlotListener?.onRadiusChangeFinish(seekBar.progress)
            }
        })
    }

    private fun initializeView() {
        // Inflating with this as the root attaches the children directly to this view, which is
        // where bind finds them.
        View.inflate(context, R.layout.evtetro_geofence_seek_bar_control_view_layout, this)
    }

    /**
     * Logs and returns null when the context is not a FragmentActivity, for example a wrapper
     * around an activity.
     */
    private fun obtainSupportFragmentManager(): FragmentManager? {
        return try {
            (context as FragmentActivity).supportFragmentManager
        } catch (classCastException: ClassCastException) {
            Timber.e(classCastException)
            null
        }
    }

    /**
     * Called when the owner passed to subscribe reaches ON_DESTROY. The body is empty, so
     * subclasses can override it.
     */
    @OnLifecycleEvent(Lifecycle.Event.ON_DESTROY)
    open fun unsubscribe() {
    }

    /**
     * A step count, not meters.
     */
    val progress: Int
        get() = seekBar.progress

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()

    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()

    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        // bind must come first, because initializeButtons attaches the listener to seekBar.
        bind()
        initializeButtons()
    }

    fun setCirclePlotListener(circlePlotListener: CirclePlotListener?) {
        this.circlePlotListener = circlePlotListener
    }

    fun setMax(maxValue: Int) {
        seekBar.max = maxValue
    }

    /**
     * Only changes the text and takes meters; it does not move the seek bar.
     */
    fun setProgressText(radius: Int) {
        seekBarValue.text = resources.getString(R.string.evtetro_geofence_units_meter_short, radius)
    }

    /**
     * The argument is a seek bar step, not meters; convert with RadiusProgressConverter first. This also reports the
     * change as finished right away.
     */
    fun setRadius(radius: Int) {
        // SeekBar clamps the value to 0..max, and the finish call reads seekBar.progress back, so
        // the listener receives the clamped step.
        seekBar.progress = radius

        circlePlotListener?.onRadiusChangeFinish(seekBar.progress)
    }

    fun setSeekbarStyle(options: GeoFenceOptions) {

        seekBar.thumb = ContextCompat.getDrawable(context, options.seekbarThumbDrawable())
        // Primary Progress Color
        val primaryDrawable = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                intArrayOf(options.seekbarPrimaryColor(), options.seekbarPrimaryColor())
        )
        // Converts dp to pixels; for example, a radius of 4 at density 2.75 becomes 11 px.
        primaryDrawable.cornerRadius = options.seekbarCornerRadius() * context.resources.getDisplayMetrics().density
        // The SeekBar sets the drawable level from progress, and ClipDrawable shows only that
        // share of the primary color, starting from the left.
        val clipDrawable = ClipDrawable(primaryDrawable, Gravity.LEFT, ClipDrawable.HORIZONTAL)

        val secondaryDrawable = GradientDrawable(
                GradientDrawable.Orientation.BOTTOM_TOP,
                intArrayOf(options.seekbarSecondaryColor(), options.seekbarSecondaryColor())
        )
        secondaryDrawable.cornerRadius = options.seekbarCornerRadius() * context.resources.getDisplayMetrics().density

        // These insets are raw pixels not scaled by density, so the track looks 5 px thinner than
        // the fill on each side.
        val insetDrawable = InsetDrawable(secondaryDrawable, 5, 5, 5, 5)

        // Layers draw in array order, so the clipped fill is painted over the track.
        val layerDrawable = LayerDrawable(arrayOf<Drawable>(insetDrawable, clipDrawable))
        seekBar.progressDrawable = layerDrawable
    }

    fun subscribe(
        lifecycleOwner: LifecycleOwner,
        geoFenceViewModel: GeoFenceViewModel
    ) {
        this.lifecycleOwner = lifecycleOwner

        // This makes unsubscribe run at ON_DESTROY; nothing in this class removes the observer
        // again.
        lifecycleOwner.lifecycle.addObserver(this)

        this.geoFenceViewModel = geoFenceViewModel
    }
}
