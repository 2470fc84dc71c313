/*
 * Abstract holder for a settings screen's views and its six nested seek-bar bindings. The
 * constructor takes 45 view and binding arguments after the binding component and root, in a fixed
 * order, and stores each in a final field of the same name. bindSwitches and bindTextValues are
 * left to subclasses. The nested bindings belong to their own layouts; this class only keeps
 * references to them. Five fields are @Nullable, so code reading them must check for null first.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public abstract class SettingsBaseBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout cityLayout;
    @NonNull
    public final android.widget.TextView primaryText;
    @Nullable
    public final com.dalrafen.suzukiconnect_generation_2.databinding.DistanceSeekBarBinding citySlidingBinding;
    @NonNull
    public final android.widget.TextView secondaryText;
    /**
     * One of three RecyclerViews held here, along with secondList and thirdList. Nothing in this
     * class sets their adapters or layout managers.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView firstList;
    @NonNull
    public final android.widget.TextView thirdText;
    @NonNull
    public final android.widget.TextView endTimeText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout highwayLayout;
    /**
     * Non-null and typed IndicatorSeekBarBinding2, which is a different class from the
     * IndicatorSeekBarBinding used for lowBatterySlidingBinding. The two rows cannot be handled
     * through one field type without a common supertype.
     */
    @NonNull
    public final com.dalrafen.suzukiconnect_generation_2.databinding.IndicatorSeekBarBinding2 highwaySlidingBinding;
    @NonNull
    public final android.view.View firstDivider;
    @NonNull
    public final android.view.View secondDivider;
    /**
     * The row layouts from lowBattLayout to rowTwelve are plain ConstraintLayout references. This
     * class keeps no link between a row and the sliding binding placed after it in the field
     * order.
     */
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout lowBattLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout lowCngLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout lowFuelLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout lowRangeLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout overSpeedLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowSix;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowSeven;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout settingLayout;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowNine;
    /**
     * May be null; check before use.
     */
    @Nullable
    public final com.dalrafen.suzukiconnect_generation_2.databinding.IndicatorSeekBarBinding lowBatterySlidingBinding;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowTen;
    @Nullable
    public final com.dalrafen.suzukiconnect_generation_2.databinding.SeekBarTemperatureBinding lowCngSlidingBinding;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowEleven;
    @Nullable
    public final com.dalrafen.suzukiconnect_generation_2.databinding.SeekBarTemperatureBinding lowFuelSlidingBinding;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowTwelve;
    @NonNull
    public final com.dalrafen.suzukiconnect_generation_2.databinding.IndicatorSeekBarBaseBinding lowRangeSlidingBinding;
    @Nullable
    public final android.widget.ScrollView scrollView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView secondList;
    @NonNull
    public final android.widget.TextView footerText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout footerContainer;
    @NonNull
    public final android.widget.TextView statusText;
    @NonNull
    public final android.widget.TextView valueText;
    @NonNull
    public final android.widget.TextView startTimeText;
    /**
     * Six fields of the same SwitchCompat type. Only the constructor's argument order decides
     * which view lands in switchOne through switchSix.
     */
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchOne;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchTwo;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchThree;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchFour;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchFive;
    @NonNull
    public final androidx.appcompat.widget.SwitchCompat switchSix;
    @NonNull
    public final android.widget.TextView hintText;
    @NonNull
    public final android.widget.Button actionButton;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView thirdList;
    @NonNull
    public final android.view.View bottomDivider;
    @NonNull
    public final android.view.View footerDivider;

    /**
     * Parameters are positional and many share a type: 15 ConstraintLayouts, 9 TextViews, 4 plain
     * Views, 3 RecyclerViews and 6 SwitchCompats. A caller that swaps two of the same type
     * compiles and binds the wrong views, so the order must match the assignments below.
     */
    public SettingsBaseBinding(Object _bindingComponent, View _root, androidx.constraintlayout.widget.ConstraintLayout cityLayout
        , android.widget.TextView primaryText
        , com.dalrafen.suzukiconnect_generation_2.databinding.DistanceSeekBarBinding citySlidingBinding
        , android.widget.TextView secondaryText
        , androidx.recyclerview.widget.RecyclerView firstList
        , android.widget.TextView thirdText
        , android.widget.TextView endTimeText
        , androidx.constraintlayout.widget.ConstraintLayout highwayLayout
        , com.dalrafen.suzukiconnect_generation_2.databinding.IndicatorSeekBarBinding2 highwaySlidingBinding
        , android.view.View firstDivider
        , android.view.View secondDivider
        , androidx.constraintlayout.widget.ConstraintLayout lowBattLayout
        , androidx.constraintlayout.widget.ConstraintLayout lowCngLayout
        , androidx.constraintlayout.widget.ConstraintLayout lowFuelLayout
        , androidx.constraintlayout.widget.ConstraintLayout lowRangeLayout
        , androidx.constraintlayout.widget.ConstraintLayout overSpeedLayout
        , androidx.constraintlayout.widget.ConstraintLayout rowSix
        , androidx.constraintlayout.widget.ConstraintLayout rowSeven
        , androidx.constraintlayout.widget.ConstraintLayout settingLayout
        , androidx.constraintlayout.widget.ConstraintLayout rowNine
        , com.dalrafen.suzukiconnect_generation_2.databinding.IndicatorSeekBarBinding lowBatterySlidingBinding
        , androidx.constraintlayout.widget.ConstraintLayout rowTen
        , com.dalrafen.suzukiconnect_generation_2.databinding.SeekBarTemperatureBinding lowCngSlidingBinding
        , androidx.constraintlayout.widget.ConstraintLayout rowEleven
        , com.dalrafen.suzukiconnect_generation_2.databinding.SeekBarTemperatureBinding lowFuelSlidingBinding
        , androidx.constraintlayout.widget.ConstraintLayout rowTwelve
        , com.dalrafen.suzukiconnect_generation_2.databinding.IndicatorSeekBarBaseBinding lowRangeSlidingBinding
        , android.widget.ScrollView scrollView
        , androidx.recyclerview.widget.RecyclerView secondList
        , android.widget.TextView footerText
        , androidx.constraintlayout.widget.ConstraintLayout footerContainer
        , android.widget.TextView statusText
        , android.widget.TextView valueText
        , android.widget.TextView startTimeText
        , androidx.appcompat.widget.SwitchCompat switchOne
        , androidx.appcompat.widget.SwitchCompat switchTwo
        , androidx.appcompat.widget.SwitchCompat switchThree
        , androidx.appcompat.widget.SwitchCompat switchFour
        , androidx.appcompat.widget.SwitchCompat switchFive
        , androidx.appcompat.widget.SwitchCompat switchSix
        , android.widget.TextView hintText
        , android.widget.Button actionButton
        , androidx.recyclerview.widget.RecyclerView thirdList
        , android.view.View bottomDivider
        , android.view.View footerDivider
    ) {
        // The first argument is 6 here, where the other base bindings in this package pass 0. The
        // assignments that follow do no null checks, and @NonNull is a lint annotation only, so a
        // null is stored as is.
        super(6, _root, _bindingComponent);
        this.cityLayout = cityLayout;
        this.primaryText = primaryText;
        this.citySlidingBinding = citySlidingBinding;
        this.secondaryText = secondaryText;
        this.firstList = firstList;
        this.thirdText = thirdText;
        this.endTimeText = endTimeText;
        this.highwayLayout = highwayLayout;
        this.highwaySlidingBinding = highwaySlidingBinding;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.lowBattLayout = lowBattLayout;
        this.lowCngLayout = lowCngLayout;
        this.lowFuelLayout = lowFuelLayout;
        this.lowRangeLayout = lowRangeLayout;
        this.overSpeedLayout = overSpeedLayout;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.settingLayout = settingLayout;
        this.rowNine = rowNine;
        this.lowBatterySlidingBinding = lowBatterySlidingBinding;
        this.rowTen = rowTen;
        this.lowCngSlidingBinding = lowCngSlidingBinding;
        this.rowEleven = rowEleven;
        this.lowFuelSlidingBinding = lowFuelSlidingBinding;
        this.rowTwelve = rowTwelve;
        this.lowRangeSlidingBinding = lowRangeSlidingBinding;
        this.scrollView = scrollView;
        this.secondList = secondList;
        this.footerText = footerText;
        this.footerContainer = footerContainer;
        this.statusText = statusText;
        this.valueText = valueText;
        this.startTimeText = startTimeText;
        this.switchOne = switchOne;
        this.switchTwo = switchTwo;
        this.switchThree = switchThree;
        this.switchFour = switchFour;
        this.switchFive = switchFive;
        this.switchSix = switchSix;
        this.hintText = hintText;
        this.actionButton = actionButton;
        this.thirdList = thirdList;
        this.bottomDivider = bottomDivider;
        this.footerDivider = footerDivider;
    }
    /**
     * Subclasses must implement both hooks. This class neither calls them nor fixes an order
     * between them.
     */
    public abstract void bindSwitches();
    public abstract void bindTextValues();
}
