/*
 * Writes a single selection value into an AlertSetting in place, picking the target field by
 * matching an alert code string against fixed cases. Callers keep and later read the same
 * AlertSetting instance they passed in, because nothing is returned. Most codes set the one field
 * of the same name, while each code in the charge group or the AC group sets every field in its
 * group at once. Each call logs the whole setting before and after the write through
 * AlertSetting.toString.
 */
package com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser

import android.util.Log

object AlertUtil {

    /**
     * A code that matches no branch leaves mSelectedAlertList unchanged and raises no error,
     * because this when is a statement with no else. Matching is exact and case-sensitive, so
     * "lowfuel" changes nothing. selectionState is stored as given, with no range check.
     */
    fun setOptionalSettingData(
        z: Boolean, mSelectedAlertList: AlertSetting, alertCode: String, selectionState: Int,
        mSelectedAlertListMap: HashMap<String, Int?> = HashMap()
    ) {
        Log.e(
            "MESSAGE",
            "setOptionalSettingData : alertCode : $alertCode, is999Equals0 : $z, mSelectedAlertList : $mSelectedAlertList, selectionState : $selectionState, selState : $selectionState"
        )
        when (alertCode) {
            "Lead Battery" -> {
                mSelectedAlertList.LOWBATTGEN1 = selectionState
            }

            "BATTERY_STATUS" -> {
                mSelectedAlertList.LEAD_BATTERY = selectionState
            }

            "LOW_RANGE" -> {
                mSelectedAlertList.LOWRANGE = selectionState
            }

            "WALLPAPER" -> {
                mSelectedAlertList.WALLPAPER = selectionState
            }

            "TRIP_END" -> {
                mSelectedAlertList.TRIP_END = selectionState
            }

            "TRIP_START" -> {
                mSelectedAlertList.TRIP_START = selectionState
            }

            "OSPEED" -> {
                mSelectedAlertList.OSPEED = selectionState
            }

            "GEOFENCE" -> {
                mSelectedAlertList.GEOFENCE = selectionState
            }

            "SVT_IG" -> {
                mSelectedAlertList.SVT_IG = selectionState
                // Logs the stored value right after the write, for this code only.
                Log.e("MESSAGE", "svtIg11${mSelectedAlertList.SVT_IG}")
            }

            "SVT" -> {
                mSelectedAlertList.SVT = selectionState
            }

            "SBOFF" -> {
                mSelectedAlertList.SBOFF = selectionState
            }

            "LIGHT_ON" -> {
                mSelectedAlertList.LIGHT_ON = selectionState
            }

            "LOWFUEL" -> {
                mSelectedAlertList.LOWFUEL = selectionState
            }

            "LOWCNG" -> {
                mSelectedAlertList.LOWCNG = selectionState
            }

            "LOWBATT" -> {
                mSelectedAlertList.LOWBATT = selectionState
            }

            "HAZARD_LIGHT" -> {
                mSelectedAlertList.HAZARD_LIGHT = selectionState
            }

            "SUN_ROOF" -> {
                mSelectedAlertList.SUN_ROOF = selectionState
            }

            "REAR_SEAT" -> {
                mSelectedAlertList.REAR_SEAT = selectionState
            }

            "BONNET" -> {
                mSelectedAlertList.BONNET = selectionState
            }

            "TRUNKLOCK" -> {
                mSelectedAlertList.TRUNKLOCK = selectionState
            }

            "POWERWINDOWCLOSEFTOG3" -> {
                mSelectedAlertList.POWERWINDOWCLOSEFTOG3 = selectionState
            }

            "PARKING_BRAKE" -> {
                mSelectedAlertList.PARKING_BRAKE = selectionState
            }

            "PARKING_BRAKE_FTO_G3" -> {
                mSelectedAlertList.PARKING_BRAKE_FTO_G3 = selectionState
            }

            "CARLOCK" -> {
                mSelectedAlertList.CARUNLOCK = selectionState
            }

            "VALET" -> {
                mSelectedAlertList.VALET = selectionState
            }

            "POWERWINDOWCLOSE" -> {
                mSelectedAlertList.POWERWINDOWCLOSE = selectionState
            }

            "HORN" -> {
                mSelectedAlertList.HORN = selectionState
            }

            "ALARM" -> {
                mSelectedAlertList.ALARM = selectionState
            }

            "ACIDLE" -> {
                mSelectedAlertList.ACIDLE = selectionState
            }

            "CHARGE_ON", "CHARGE_OFF", "CHARGE_STATUS" -> {
                mSelectedAlertList.CHARGE_STATUS = selectionState
                mSelectedAlertList.CHARGE_ON = selectionState
                mSelectedAlertList.CHARGE_OFF = selectionState
            }

            "AC_START", "AC_END", "AC_SHDL", "AC_TEMP_CHECK", "AC_STATUS" -> {
                // Runs before the writes below, so this line shows the AC values as they were
                // before this call.
                Log.e(
                    "MESSAGE",
                    " =============== mSelectedAlertList.AC_TEMP_CHECK : ${mSelectedAlertList.AC_TEMP_CHECK}, mSelectedAlertList.AC_START : ${mSelectedAlertList.AC_START}, mSelectedAlertList.AC_END : ${mSelectedAlertList.AC_END} mSelectedAlertList.AC_SHDL : ${mSelectedAlertList.AC_SHDL}, mSelectedAlertList.AC_STATUS : ${mSelectedAlertList.AC_STATUS}"
                )
                // All five AC fields take the same value whichever AC code came in. For example,
                // AC_SHDL with 0 sets AC_STATUS, AC_TEMP_CHECK, AC_END, AC_START and AC_SHDL all
                // to 0.
                mSelectedAlertList.AC_STATUS = selectionState
                mSelectedAlertList.AC_TEMP_CHECK = selectionState
                mSelectedAlertList.AC_END = selectionState
                mSelectedAlertList.AC_START = selectionState
                mSelectedAlertList.AC_SHDL = selectionState
            }

            "TOW_AWAY" -> {
                mSelectedAlertList.TOW_AWAY = selectionState
            }

            "BCALL" -> {
                mSelectedAlertList.BCALL = selectionState
            }

            "ECALL" -> {
                mSelectedAlertList.ECALL = selectionState
            }
        }
        // Logs the whole setting again after the write. Fields absent from toString, such as
        // PARKING_BRAKE, do not appear here even when just set.
        Log.e(
            "MESSAGE",
            "after update setOptionalSettingData : alertCode : $alertCode, is999Equals0 : $z, mSelectedAlertList : $mSelectedAlertList, selectionState : $selectionState, selState : $selectionState"
        )
    }
}
