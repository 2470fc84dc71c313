/*
 * Binds a layout whose ConstraintLayout root holds 41 more views found by id, from time and
 * duration texts through weekday buttons to a switch and several icons. The public constructor
 * asks ViewDataBinding.mapBindings for a 42-slot array: slot 0 for the root and slots 1 to 41 from
 * viewIds. The private constructor casts each slot to its widget type, clears the tag on the
 * inherited constraintLayout, tags the root with this binding and calls invalidateAll. Dirty state
 * is the single field mDirtyFlags, read and written only inside synchronized(this).
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.SwitchCompat;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class ScheduleItemBinding2 extends RootLayoutBinding {

    /**
     * Maps each R.id to its slot in the bindings array. It is filled in the static block at the
     * end of the class, before any instance is built.
     */
    public static final SparseIntArray viewIds;

    /**
     * Starts with every bit set; the constructor's closing invalidateAll overwrites it with 0x1.
     */
    public long mDirtyFlags = -1L;

    public ScheduleItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // No include table is passed, and viewIds covers slots 1 to 41, so slot 0 is left for the
        // root.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 42, null, viewIds));
    }

    private ScheduleItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, (ConstraintLayout) bindings[0]);
        // Each cast checks the widget type at construction time: if the view with id btnMonday
        // were not a Button, building the binding would throw ClassCastException. A slot whose id
        // is absent from the inflated tree stays null, and casting null succeeds.
        TextView acOneTimeStartDate = (TextView) bindings[30];
        TextView acSpace = (TextView) bindings[37];
        TextView acStartTimeTitle = (TextView) bindings[29];
        TextView acTemperature = (TextView) bindings[36];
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
        TextView oneTime = (TextView) bindings[31];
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
        SwitchCompat switchOnListScheduleList = (SwitchCompat) bindings[14];
        TextView timeDuration = (TextView) bindings[7];
        TextView timeStart = (TextView) bindings[4];
        TextView tvDays = (TextView) bindings[18];

        constraintLayout.setTag(null);
        // Tagging the root with R.id.dataBinding lets DataBindingUtil.getBinding(root) return this
        // instance later.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void executeBindings() {
        // Clears the flags under the same lock that hasPendingBindings and invalidateAll use, so a
        // concurrent check sees either the old value or zero.
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Assigns bit 0x1 outright rather than OR-ing it in, so earlier flags are replaced;
            // requestRebind then runs outside the lock.
            mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        // Returns true for any variableId and any value, so callers see every variable as
        // accepted.
        return true;
    }

    static {
        // Slots run from 1 to 41 in order; for example, R.id.btnMonday goes to 20, which the
        // constructor casts to Button. Adding a view needs a new entry here, a larger count in the
        // mapBindings call and a matching cast.
        viewIds = new SparseIntArray();
        viewIds.put(R.id.schedule_parent, 1);
        viewIds.put(R.id.schedule_time_details, 2);
        viewIds.put(R.id.starTime, 3);
        viewIds.put(R.id.timeStart, 4);
        viewIds.put(R.id.space, 5);
        viewIds.put(R.id.duration, 6);
        viewIds.put(R.id.timeDuration, 7);
        viewIds.put(R.id.rl_expand_item, 8);
        viewIds.put(R.id.rl_expand, 9);
        viewIds.put(R.id.im_expand, 10);
        viewIds.put(R.id.rl_collapse, 11);
        viewIds.put(R.id.im_collapse, 12);
        viewIds.put(R.id.rlSwitchOnListScheduleList, 13);
        viewIds.put(R.id.switchOnListScheduleList, 14);
        viewIds.put(R.id.schedule_child, 15);
        viewIds.put(R.id.clDateTimeView, 16);
        viewIds.put(R.id.clDays, 17);
        viewIds.put(R.id.tvDays, 18);
        viewIds.put(R.id.layoutWeekDays, 19);
        viewIds.put(R.id.btnMonday, 20);
        viewIds.put(R.id.btnTuesday, 21);
        viewIds.put(R.id.btnWednesday, 22);
        viewIds.put(R.id.btnThursday, 23);
        viewIds.put(R.id.btnFriday, 24);
        viewIds.put(R.id.btnSaturday, 25);
        viewIds.put(R.id.btnSunday, 26);
        viewIds.put(R.id.clOneTime, 27);
        viewIds.put(R.id.scheduleStartDate, 28);
        viewIds.put(R.id.acStartTimeTitle, 29);
        viewIds.put(R.id.acOneTimeStartDate, 30);
        viewIds.put(R.id.onetime, 31);
        viewIds.put(R.id.editDelete, 32);
        viewIds.put(R.id.imageDelete, 33);
        viewIds.put(R.id.imageEdit, 34);
        viewIds.put(R.id.scheduleDetails, 35);
        viewIds.put(R.id.acTemparature, 36);
        viewIds.put(R.id.acSpace, 37);
        viewIds.put(R.id.imAc, 38);
        viewIds.put(R.id.imDefroster, 39);
        viewIds.put(R.id.imSeatVentilation, 40);
        viewIds.put(R.id.imAirDefog, 41);
    }
}
