/*
 * Holds thirty-nine view references for one layout, each stored once by the constructor in a
 * public final field, and requires subclasses to supply setViewModel. Nothing here reads data or
 * changes a view; screens and subclasses work on the fields directly, and a concrete subclass must
 * also implement ViewDataBinding's abstract binding methods. The fields span text views, images,
 * constraint and linear layouts, one Button and four untyped Views.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

/**
 * Base binding for the charge-now screen: charger, battery, range and A/C status, the remaining
 * charging time, power consumption, the last-updated strip, the shimmer and the charge button.
 */
public abstract class ChargingStatusBindingBase extends ViewDataBinding {

    public final TextView tvAcStatusLabel;
    public final TextView tvAcStatus;
    public final TextView tvBatteryLevelLabel;
    public final ImageView imgBatteryLevel;
    public final TextView tvBatteryLevel;
    public final TextView tvBatteryPercent;
    /**
     * Two fields carry the shimmer name: layoutShimmer is a ConstraintLayout, while includeShimmer
     * further down is a plain View, so only this one offers constraint-layout calls without a
     * cast.
     */
    public final ConstraintLayout layoutShimmer;
    public final ImageView imgVehicle;
    public final ConstraintLayout layoutChargingDetails;
    public final ConstraintLayout rootLayout;
    public final ConstraintLayout innerContentLayout;
    public final ConstraintLayout layoutContent;
    public final TextView tvChargerAction;
    public final TextView tvChargerWarning;
    public final TextView tvChargingStatus;
    public final TextView tvChargeTypeTitle;
    public final TextView tvChargeType;
    public final ImageView imgChargingCell;
    /**
     * These four fields are typed only as View, so callers get visibility, click and layout calls
     * on them and must cast for anything more specific.
     */
    public final View layoutLastUpdated;
    public final View dividerOne;
    public final View layoutChargingIndicator;
    public final View includeShimmer;
    public final ConstraintLayout layoutNotCharging;
    public final TextView tvStatusTitle;
    public final TextView tvStatusValue;
    public final TextView tvChargingInfoLabel;
    public final TextView tvStatusUnit;
    public final TextView tvDrivingRangeLabel;
    public final TextView tvDrivingRange;
    public final TextView tvDrivingRangeUnit;
    public final Button btnChargeNow;
    /**
     * The remaining-time fields run from here to tvRemainingTimeLabel: one text and two
     * containers, then separate value and unit texts for hours and for minutes, so each number and
     * its unit can be set on its own.
     */
    public final TextView tvRemainingTimeNoValue;
    public final ConstraintLayout layoutRemainingTime;
    public final LinearLayout layoutDetailedTime;
    public final TextView tvRemainingHours;
    public final TextView tvRemainingMins;
    public final TextView tvRemainingHoursUnit;
    public final TextView tvRemainingMinsUnit;
    public final TextView tvRemainingTimeLabel;

    /**
     * Arguments bind by position in field order, and most share the type TextView, so two swapped
     * text views still compile; exchanging tvRemainingHours and tvRemainingMins, for example,
     * leaves each field holding the other's view, and the mistake only shows on screen. A null
     * argument is stored as is, and any call through that field then throws NullPointerException.
     */
    public ChargingStatusBindingBase(Object bindingComponent, View root, TextView tvAcStatusLabel, TextView tvAcStatus,
                                     TextView tvBatteryLevelLabel, ImageView imgBatteryLevel, TextView tvBatteryLevel,
                                     TextView tvBatteryPercent, ConstraintLayout layoutShimmer, ImageView imgVehicle,
                                     ConstraintLayout layoutChargingDetails, ConstraintLayout rootLayout,
                                     ConstraintLayout innerContentLayout, ConstraintLayout layoutContent,
                                     TextView tvChargerAction, TextView tvChargerWarning, TextView tvChargingStatus,
                                     TextView tvChargeTypeTitle, TextView tvChargeType, ImageView imgChargingCell,
                                     View layoutLastUpdated, View dividerOne, View layoutChargingIndicator,
                                     View includeShimmer, ConstraintLayout layoutNotCharging, TextView tvStatusTitle,
                                     TextView tvStatusValue, TextView tvChargingInfoLabel, TextView tvStatusUnit,
                                     TextView tvDrivingRangeLabel, TextView tvDrivingRange,
                                     TextView tvDrivingRangeUnit, Button btnChargeNow, TextView tvRemainingTimeNoValue,
                                     ConstraintLayout layoutRemainingTime, LinearLayout layoutDetailedTime,
                                     TextView tvRemainingHours, TextView tvRemainingMins,
                                     TextView tvRemainingHoursUnit, TextView tvRemainingMinsUnit,
                                     TextView tvRemainingTimeLabel) {
        super(0, root, bindingComponent);
        this.tvAcStatusLabel = tvAcStatusLabel;
        this.tvAcStatus = tvAcStatus;
        this.tvBatteryLevelLabel = tvBatteryLevelLabel;
        this.imgBatteryLevel = imgBatteryLevel;
        this.tvBatteryLevel = tvBatteryLevel;
        this.tvBatteryPercent = tvBatteryPercent;
        this.layoutShimmer = layoutShimmer;
        this.imgVehicle = imgVehicle;
        this.layoutChargingDetails = layoutChargingDetails;
        this.rootLayout = rootLayout;
        this.innerContentLayout = innerContentLayout;
        this.layoutContent = layoutContent;
        this.tvChargerAction = tvChargerAction;
        this.tvChargerWarning = tvChargerWarning;
        this.tvChargingStatus = tvChargingStatus;
        this.tvChargeTypeTitle = tvChargeTypeTitle;
        this.tvChargeType = tvChargeType;
        this.imgChargingCell = imgChargingCell;
        this.layoutLastUpdated = layoutLastUpdated;
        this.dividerOne = dividerOne;
        this.layoutChargingIndicator = layoutChargingIndicator;
        this.includeShimmer = includeShimmer;
        this.layoutNotCharging = layoutNotCharging;
        this.tvStatusTitle = tvStatusTitle;
        this.tvStatusValue = tvStatusValue;
        this.tvChargingInfoLabel = tvChargingInfoLabel;
        this.tvStatusUnit = tvStatusUnit;
        this.tvDrivingRangeLabel = tvDrivingRangeLabel;
        this.tvDrivingRange = tvDrivingRange;
        this.tvDrivingRangeUnit = tvDrivingRangeUnit;
        this.btnChargeNow = btnChargeNow;
        this.tvRemainingTimeNoValue = tvRemainingTimeNoValue;
        this.layoutRemainingTime = layoutRemainingTime;
        this.layoutDetailedTime = layoutDetailedTime;
        this.tvRemainingHours = tvRemainingHours;
        this.tvRemainingMins = tvRemainingMins;
        this.tvRemainingHoursUnit = tvRemainingHoursUnit;
        this.tvRemainingMinsUnit = tvRemainingMinsUnit;
        this.tvRemainingTimeLabel = tvRemainingTimeLabel;
    }

    /**
     * Abstract and without parameters, so each subclass decides where its view model comes from;
     * nothing in this base calls it, so it runs only when a caller invokes it.
     */
    public abstract void setViewModel();
}
