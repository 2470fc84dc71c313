/*
 * Binds one schedule list item. TIME_ID_VIEWS maps 41 view ids onto slots 1–41 of a 42-slot array.
 * They cover the header (start time, duration, expand/collapse controls, on/off switch) and the
 * detail part (weekday buttons, one-time date, edit/delete icons, climate icons). Only the root at
 * slot 0 reaches RootLayoutBinding; every other slot is cast into a constructor local, and this
 * class stores none of them. dirtyFlags follows the usual lock-guarded cycle with 1 as its full
 * value, and setVariable accepts any id.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class ScheduleItemBinding extends RootLayoutBinding {

    /**
     * With every bit set, a fresh instance reports pending bindings until executeBindings clears
     * the word.
     */
    public long dirtyFlags = -1;
    /**
     * Indices group the views: header 1–14, detail container 15, day area 16–19, weekday buttons
     * 20–26 (Monday to Sunday), one-time date 27–31, edit/delete 32–34 and climate details 35–41.
     */
    public static final SparseIntArray TIME_ID_VIEWS = new SparseIntArray();
    static {
        TIME_ID_VIEWS.put(R.id.schedule_parent, 1);
        TIME_ID_VIEWS.put(R.id.schedule_time_details, 2);
        TIME_ID_VIEWS.put(R.id.starTime, 3);
        TIME_ID_VIEWS.put(R.id.timeStart, 4);
        TIME_ID_VIEWS.put(R.id.space, 5);
        TIME_ID_VIEWS.put(R.id.duration, 6);
        TIME_ID_VIEWS.put(R.id.timeDuration, 7);
        TIME_ID_VIEWS.put(R.id.rl_expand_item, 8);
        TIME_ID_VIEWS.put(R.id.rl_expand, 9);
        TIME_ID_VIEWS.put(R.id.im_expand, 10);
        TIME_ID_VIEWS.put(R.id.rl_collapse, 11);
        TIME_ID_VIEWS.put(R.id.im_collapse, 12);
        TIME_ID_VIEWS.put(R.id.rlSwitchOnListScheduleList, 13);
        TIME_ID_VIEWS.put(R.id.switchOnListScheduleList, 14);
        TIME_ID_VIEWS.put(R.id.schedule_child, 15);
        TIME_ID_VIEWS.put(R.id.clDateTimeView, 16);
        TIME_ID_VIEWS.put(R.id.clDays, 17);
        TIME_ID_VIEWS.put(R.id.tvDays, 18);
        TIME_ID_VIEWS.put(R.id.layoutWeekDays, 19);
        TIME_ID_VIEWS.put(R.id.btnMonday, 20);
        TIME_ID_VIEWS.put(R.id.btnTuesday, 21);
        TIME_ID_VIEWS.put(R.id.btnWednesday, 22);
        TIME_ID_VIEWS.put(R.id.btnThursday, 23);
        TIME_ID_VIEWS.put(R.id.btnFriday, 24);
        TIME_ID_VIEWS.put(R.id.btnSaturday, 25);
        TIME_ID_VIEWS.put(R.id.btnSunday, 26);
        TIME_ID_VIEWS.put(R.id.clOneTime, 27);
        TIME_ID_VIEWS.put(R.id.scheduleStartDate, 28);
        TIME_ID_VIEWS.put(R.id.acStartTimeTitle, 29);
        TIME_ID_VIEWS.put(R.id.acOneTimeStartDate, 30);
        TIME_ID_VIEWS.put(R.id.onetime, 31);
        TIME_ID_VIEWS.put(R.id.editDelete, 32);
        TIME_ID_VIEWS.put(R.id.imageDelete, 33);
        TIME_ID_VIEWS.put(R.id.imageEdit, 34);
        TIME_ID_VIEWS.put(R.id.scheduleDetails, 35);
        TIME_ID_VIEWS.put(R.id.acTemparature, 36);
        TIME_ID_VIEWS.put(R.id.acSpace, 37);
        TIME_ID_VIEWS.put(R.id.imAc, 38);
        TIME_ID_VIEWS.put(R.id.imDefroster, 39);
        TIME_ID_VIEWS.put(R.id.imSeatVentilation, 40);
        TIME_ID_VIEWS.put(R.id.imAirDefog, 41);
    }

    public ScheduleItemBinding(DataBindingComponent bindingComponent, View view) {
        // The size 42 is the highest index, 41, plus one.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 42, null, TIME_ID_VIEWS));
    }

    private ScheduleItemBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Slot 0, the root ConstraintLayout, has no entry in TIME_ID_VIEWS and is found through
        // its tag.
        super(bindingComponent, view, (ConstraintLayout) bindings[0]);
        // These casts still check each view's type at construction. If a view at one of these ids
        // changes type in the layout, construction throws ClassCastException.
        TextView acOneTimeStartDate = (TextView) bindings[30];
        TextView acSpace = (TextView) bindings[37];
        TextView acStartTimeTitle = (TextView) bindings[29];
        TextView acTemparature = (TextView) bindings[36];
        // The weekday buttons sit in consecutive slots, 20 (Monday) through 26 (Sunday), even
        // though these locals are listed alphabetically.
        Button btnFriday = (Button) bindings[24];
        Button btnMonday = (Button) bindings[20];
        Button btnSaturday = (Button) bindings[25];
        Button btnSunday = (Button) bindings[26];
        Button btnThursday = (Button) bindings[23];
        Button btnTuesday = (Button) bindings[21];
        Button btnWednesday = (Button) bindings[22];
        ConstraintLayout clDateTimeView = (ConstraintLayout) bindings[16];
        ConstraintLayout clDays = (ConstraintLayout) bindings[17];
        ConstraintLayout clOneTime = (ConstraintLayout) bindings[27];
        TextView duration = (TextView) bindings[6];
        ConstraintLayout editDelete = (ConstraintLayout) bindings[32];
        ImageView imAc = (ImageView) bindings[38];
        ImageView imAirDefog = (ImageView) bindings[41];
        ImageView imCollapse = (ImageView) bindings[12];
        ImageView imDefroster = (ImageView) bindings[39];
        ImageView imExpand = (ImageView) bindings[10];
        ImageView imSeatVentilation = (ImageView) bindings[40];
        ImageView imageDelete = (ImageView) bindings[33];
        ImageView imageEdit = (ImageView) bindings[34];
        LinearLayout layoutWeekDays = (LinearLayout) bindings[19];
        TextView onetime = (TextView) bindings[31];
        RelativeLayout rlCollapse = (RelativeLayout) bindings[11];
        RelativeLayout rlExpand = (RelativeLayout) bindings[9];
        RelativeLayout rlExpandItem = (RelativeLayout) bindings[8];
        RelativeLayout rlSwitchOnListScheduleList = (RelativeLayout) bindings[13];
        ConstraintLayout scheduleChild = (ConstraintLayout) bindings[15];
        ConstraintLayout scheduleDetails = (ConstraintLayout) bindings[35];
        ConstraintLayout scheduleParent = (ConstraintLayout) bindings[1];
        ConstraintLayout scheduleStartDate = (ConstraintLayout) bindings[28];
        LinearLayout scheduleTimeDetails = (LinearLayout) bindings[2];
        TextView space = (TextView) bindings[5];
        TextView starTime = (TextView) bindings[3];
        // The view at slot 14 must be an androidx SwitchCompat, not the framework Switch, or this
        // cast fails.
        SwitchCompat switchOnListScheduleList = (SwitchCompat) bindings[14];
        TextView timeDuration = (TextView) bindings[7];
        TextView timeStart = (TextView) bindings[4];
        TextView tvDays = (TextView) bindings[18];
        // constraintLayout is the slot 0 root handed to the superclass, and its tag is reset once
        // the view is mapped.
        this.constraintLayout.setTag(null);
        // Tagging the root with this instance lets DataBindingUtil.getBinding on that view return
        // it.
        view.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // requestRebind below queues the pass that sets this back to 0.
            dirtyFlags = 1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object viewModel) {
        // Claims every variable id without casting or storing the value, so a value of any type is
        // accepted.
        return true;
    }

}
