package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

/**
 * Base for settings screens with rows, switches, lists and seek-bar includes.
 */
public abstract class SettingsBaseBinding extends ViewDataBinding {
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout container;
    @NonNull
    public final android.widget.TextView primaryText;
    /**
     * Nullable because some layout variants lack this include. Check for null before use.
     */
    @Nullable
    public final com.dalrafen.suzukiconnect_generation_2.databinding.DistanceSeekBarBinding distanceSeekBar;
    @NonNull
    public final android.widget.TextView secondaryText;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView firstList;
    @NonNull
    public final android.widget.TextView thirdText;
    @NonNull
    public final android.widget.TextView fourthText;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout headerContainer;
    /**
     * Unlike the other seek-bar includes, this header include is NonNull and must exist in every
     * variant.
     */
    @NonNull
    public final com.dalrafen.suzukiconnect_generation_2.databinding.IndicatorSeekBarBinding2 includedHeader;
    @NonNull
    public final android.view.View firstDivider;
    @NonNull
    public final android.view.View secondDivider;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowOne;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowTwo;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowThree;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowFour;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowFive;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowSix;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowSeven;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowEight;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowNine;
    /**
     * May be null in variants without this seek bar.
     */
    @Nullable
    public final com.dalrafen.suzukiconnect_generation_2.databinding.IndicatorSeekBarBinding indicatorSeekBar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowTen;
    /**
     * The two temperature seek bars share one type but are separate includes. Either may be null.
     */
    @Nullable
    public final com.dalrafen.suzukiconnect_generation_2.databinding.SeekBarTemperatureBinding temperatureSeekBar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowEleven;
    @Nullable
    public final com.dalrafen.suzukiconnect_generation_2.databinding.SeekBarTemperatureBinding secondTemperatureSeekBar;
    @NonNull
    public final androidx.constraintlayout.widget.ConstraintLayout rowTwelve;
    @NonNull
    public final com.dalrafen.suzukiconnect_generation_2.databinding.IndicatorSeekBarBaseBinding baseSeekBar;
    /**
     * May be null where a variant has no scroll view.
     */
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
    public final android.widget.TextView labelText;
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
     * Callers must keep this long parameter order. Swapping two views of the same type compiles,
     * but wires the wrong view to a field.
     */
    public SettingsBaseBinding(Object _bindingComponent, View _root, androidx.constraintlayout.widget.ConstraintLayout container
        , android.widget.TextView primaryText
        , com.dalrafen.suzukiconnect_generation_2.databinding.DistanceSeekBarBinding distanceSeekBar
        , android.widget.TextView secondaryText
        , androidx.recyclerview.widget.RecyclerView firstList
        , android.widget.TextView thirdText
        , android.widget.TextView fourthText
        , androidx.constraintlayout.widget.ConstraintLayout headerContainer
        , com.dalrafen.suzukiconnect_generation_2.databinding.IndicatorSeekBarBinding2 includedHeader
        , android.view.View firstDivider
        , android.view.View secondDivider
        , androidx.constraintlayout.widget.ConstraintLayout rowOne
        , androidx.constraintlayout.widget.ConstraintLayout rowTwo
        , androidx.constraintlayout.widget.ConstraintLayout rowThree
        , androidx.constraintlayout.widget.ConstraintLayout rowFour
        , androidx.constraintlayout.widget.ConstraintLayout rowFive
        , androidx.constraintlayout.widget.ConstraintLayout rowSix
        , androidx.constraintlayout.widget.ConstraintLayout rowSeven
        , androidx.constraintlayout.widget.ConstraintLayout rowEight
        , androidx.constraintlayout.widget.ConstraintLayout rowNine
        , com.dalrafen.suzukiconnect_generation_2.databinding.IndicatorSeekBarBinding indicatorSeekBar
        , androidx.constraintlayout.widget.ConstraintLayout rowTen
        , com.dalrafen.suzukiconnect_generation_2.databinding.SeekBarTemperatureBinding temperatureSeekBar
        , androidx.constraintlayout.widget.ConstraintLayout rowEleven
        , com.dalrafen.suzukiconnect_generation_2.databinding.SeekBarTemperatureBinding secondTemperatureSeekBar
        , androidx.constraintlayout.widget.ConstraintLayout rowTwelve
        , com.dalrafen.suzukiconnect_generation_2.databinding.IndicatorSeekBarBaseBinding baseSeekBar
        , android.widget.ScrollView scrollView
        , androidx.recyclerview.widget.RecyclerView secondList
        , android.widget.TextView footerText
        , androidx.constraintlayout.widget.ConstraintLayout footerContainer
        , android.widget.TextView statusText
        , android.widget.TextView valueText
        , android.widget.TextView labelText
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
        // Passes 6 where the other bases pass 0. This value must match the number of observable
        // fields the subclasses use.
        super(6, _root, _bindingComponent);
        this.container = container;
        this.primaryText = primaryText;
        this.distanceSeekBar = distanceSeekBar;
        this.secondaryText = secondaryText;
        this.firstList = firstList;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.headerContainer = headerContainer;
        this.includedHeader = includedHeader;
        this.firstDivider = firstDivider;
        this.secondDivider = secondDivider;
        this.rowOne = rowOne;
        this.rowTwo = rowTwo;
        this.rowThree = rowThree;
        this.rowFour = rowFour;
        this.rowFive = rowFive;
        this.rowSix = rowSix;
        this.rowSeven = rowSeven;
        this.rowEight = rowEight;
        this.rowNine = rowNine;
        this.indicatorSeekBar = indicatorSeekBar;
        this.rowTen = rowTen;
        this.temperatureSeekBar = temperatureSeekBar;
        this.rowEleven = rowEleven;
        this.secondTemperatureSeekBar = secondTemperatureSeekBar;
        this.rowTwelve = rowTwelve;
        this.baseSeekBar = baseSeekBar;
        this.scrollView = scrollView;
        this.secondList = secondList;
        this.footerText = footerText;
        this.footerContainer = footerContainer;
        this.statusText = statusText;
        this.valueText = valueText;
        this.labelText = labelText;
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
     * Subclasses bind switch state here.
     */
    public abstract void bindSwitches();
    /**
     * Subclasses fill the text views here.
     */
    public abstract void bindTextValues();
}
