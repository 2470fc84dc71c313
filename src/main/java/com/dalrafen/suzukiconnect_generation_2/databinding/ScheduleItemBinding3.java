/*
 * Binds one schedule row layout without any data. A static table gives each of 30 view ids a slot,
 * the public constructor has ViewDataBinding.mapBindings fill a 31-slot array from the root, and
 * the private constructor passes slot 0 to the superclass as a ConstraintLayout. The only state is
 * dirtyFlags, which invalidateAll raises at the end of construction and executeBindings clears.
 * setVariable accepts any id without storing it.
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
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;

public final class ScheduleItemBinding3 extends RootLayoutBinding {

    @org.jetbrains.annotations.NotNull()
    public final static SparseIntArray SCHEDULE_IDS;

    /**
     * Holds -1 until the constructor's invalidateAll sets it to 1, and any non-zero value reads as
     * pending.
     */
    public long dirtyFlags = -1L;
    static {
        SparseIntArray viewIds = new SparseIntArray();
        // Slots run from 1 to 30 in layout order. Slot 0 is kept for the root and is not listed.
        viewIds.put(R.id.schedule_parent, 1);
        viewIds.put(R.id.schedule_time_details, 2);
        viewIds.put(R.id.starTime, 3);
        viewIds.put(R.id.timeStart, 4);
        viewIds.put(R.id.fullCharge, 5);
        viewIds.put(R.id.space, 6);
        viewIds.put(R.id.endTime, 7);
        viewIds.put(R.id.timeEnd, 8);
        viewIds.put(R.id.rl_expand_item, 9);
        viewIds.put(R.id.rl_expand, 10);
        viewIds.put(R.id.im_expand, 11);
        viewIds.put(R.id.rl_collapse, 12);
        viewIds.put(R.id.im_collapse, 13);
        viewIds.put(R.id.rlSwitchOnListScheduleList, 14);
        viewIds.put(R.id.switchOnListScheduleList, 15);
        viewIds.put(R.id.schedule_child, 16);
        viewIds.put(R.id.cl_days, 17);
        viewIds.put(R.id.tv_days, 18);
        viewIds.put(R.id.layoutWeekDays, 19);
        // The seven weekday buttons take slots 20 to 26, Monday through Sunday. WeekDaysBinding
        // maps the same ids to slots 1 to 7 in its own array.
        viewIds.put(R.id.btnMonday, 20);
        viewIds.put(R.id.btnTuesday, 21);
        viewIds.put(R.id.btnWednesday, 22);
        viewIds.put(R.id.btnThursday, 23);
        viewIds.put(R.id.btnFriday, 24);
        viewIds.put(R.id.btnSaturday, 25);
        viewIds.put(R.id.btnSunday, 26);
        viewIds.put(R.id.editDelete, 27);
        viewIds.put(R.id.imageDelete, 28);
        viewIds.put(R.id.imageEdit, 29);
        viewIds.put(R.id.cl_active_status, 30);
        SCHEDULE_IDS = viewIds;
    }

    public ScheduleItemBinding3(@org.jetbrains.annotations.Nullable()
                                       DataBindingComponent bindingComponent, @org.jetbrains.annotations.NotNull()
                               View root_) {
        // 31 is the highest slot plus one, so a new table entry at 31 would need this raised too.
        this(bindingComponent, root_, ViewDataBinding.mapBindings(bindingComponent, root_, 31, null, SCHEDULE_IDS));
    }

    private ScheduleItemBinding3(DataBindingComponent bindingComponent, View root_, Object[] bindings) {
        // Slot 0 must be a ConstraintLayout or the cast throws ClassCastException.
        // this.constraintLayout, a superclass field, is used below.
        super(bindingComponent, root_, (ConstraintLayout) bindings[0]);
        final Button btnFriday = (Button)bindings[24];
        final Button btnMonday = (Button)bindings[20];
        final Button btnSaturday = (Button)bindings[25];
        final Button btnSunday = (Button)bindings[26];
        final Button btnThursday = (Button)bindings[23];
        final Button btnTuesday = (Button)bindings[21];
        Button btnWednesday = (Button)bindings[22];
        ConstraintLayout clActiveStatus = (ConstraintLayout)bindings[30];
        ConstraintLayout clDays = (ConstraintLayout)bindings[17];
        ConstraintLayout editDelete = (ConstraintLayout)bindings[27];
        TextView endTime = (TextView)bindings[7];
        TextView fullCharge = (TextView)bindings[5];
        ImageView imCollapse = (ImageView)bindings[13];
        ImageView imExpand = (ImageView)bindings[11];
        ImageView imageDelete = (ImageView)bindings[28];
        ImageView imageEdit = (ImageView)bindings[29];
        LinearLayout layoutWeekDays = (LinearLayout)bindings[19];
        RelativeLayout rlCollapse = (RelativeLayout)bindings[12];
        RelativeLayout rlExpand = (RelativeLayout)bindings[10];
        RelativeLayout rlExpandItem = (RelativeLayout)bindings[9];
        RelativeLayout rlSwitchOnListScheduleList = (RelativeLayout)bindings[14];
        ConstraintLayout scheduleChild = (ConstraintLayout)bindings[16];
        ConstraintLayout scheduleParent = (ConstraintLayout)bindings[1];
        ConstraintLayout scheduleTimeDetails = (ConstraintLayout)bindings[2];
        TextView space = (TextView)bindings[6];
        TextView startTime = (TextView)bindings[3];
        SwitchCompat switchOnListScheduleList = (SwitchCompat)bindings[15];
        TextView timeEnd = (TextView)bindings[8];
        TextView timeStart = (TextView)bindings[4];
        TextView tvDays = (TextView)bindings[18];
        this.constraintLayout.setTag(null);
        // Registers the binding under R.id.dataBinding so DataBindingUtil.getBinding on the root
        // returns it.
        root_.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean setVariable(int variableId, @org.jetbrains.annotations.Nullable()
    Object variable) {
        // Returns true for any id and ignores the value.
        return true;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // There are no expressions to evaluate, so executing only marks the binding up to
            // date.
            dirtyFlags = 0L;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            // True from construction until executeBindings runs, and true again after each
            // invalidateAll.
            return dirtyFlags != 0;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            dirtyFlags = 1L;
        }

        // Runs outside the synchronized block, so the lock is released before the rebind is
        // scheduled.
        requestRebind();
    }
}
