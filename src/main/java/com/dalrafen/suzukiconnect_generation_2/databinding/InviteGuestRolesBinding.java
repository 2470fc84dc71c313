/*
 * Binds the guest-role invite layout to typed view references and keeps a flag word that marks a
 * pending binding pass. mapBindings fills a 17-slot array from sViewsWithIds. The private
 * constructor passes six views (two buttons, three lists and the permissions image) to the
 * superclass and casts the rest only to check their types. invalidateAll sets the flags and
 * requests a rebind, and executeBindings merely clears them.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.request.InviteGuestUserRequest;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.inviteguestuser.GuestUserFeaturesViewModel;

public final class InviteGuestRolesBinding extends ScheduleSelectorBinding {

    /**
     * View id to slot table using slots 1 to 16, with cancel_btn at 15 and send_invite_btn at 16,
     * the two Buttons the superclass receives.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.scroll_view, 1);
        sViewsWithIds.put(R.id.set_permissions_tv, 2);
        sViewsWithIds.put(R.id.set_permissions_iv, 3);
        sViewsWithIds.put(R.id.invite_guest_user_feature_subtitle_tv, 4);
        sViewsWithIds.put(R.id.role_rv, 5);
        sViewsWithIds.put(R.id.alerts_notifications_tv, 6);
        sViewsWithIds.put(R.id.alerts_notifications_subtitle_tv, 7);
        sViewsWithIds.put(R.id.default_alerts_cl, 8);
        sViewsWithIds.put(R.id.default_alerts_tv, 9);
        sViewsWithIds.put(R.id.default_alerts_rv, 10);
        sViewsWithIds.put(R.id.optional_alerts_cl, 11);
        sViewsWithIds.put(R.id.optional_alerts_tv, 12);
        sViewsWithIds.put(R.id.optional_alerts_rv, 13);
        sViewsWithIds.put(R.id.btn_cl, 14);
        sViewsWithIds.put(R.id.cancel_btn, 15);
        sViewsWithIds.put(R.id.send_invite_btn, 16);
    }

    public long mDirtyFlags;

    public InviteGuestRolesBinding(DataBindingComponent bindingComponent, View root) {
        // 17 slots are indices 0 to 16; slot 0 is not in the table and is read as a
        // ConstraintLayout below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 17, null, sViewsWithIds));
    }

    private InviteGuestRolesBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Slot order is fixed by the superclass constructor, and a mismatched view type throws
        // ClassCastException here.
        super(bindingComponent, root, ((Button) bindings[15]), ((RecyclerView) bindings[10]), ((RecyclerView) bindings[13]), ((RecyclerView) bindings[5]), ((Button) bindings[16]), ((ImageView) bindings[3]));
        // Views without a binding field are still type-checked.
        TextView alertsNotificationsSubtitleTv = (TextView) bindings[7];
        TextView alertsNotificationsTv = (TextView) bindings[6];
        ConstraintLayout btnCl = (ConstraintLayout) bindings[14];
        ConstraintLayout defaultAlertsCl = (ConstraintLayout) bindings[8];
        TextView defaultAlertsTv = (TextView) bindings[9];
        TextView featureSubtitleTv = (TextView) bindings[4];
        ConstraintLayout optionalAlertsCl = (ConstraintLayout) bindings[11];
        TextView optionalAlertsTv = (TextView) bindings[12];
        ScrollView scrollView = (ScrollView) bindings[1];
        TextView setPermissionsTv = (TextView) bindings[2];
        // Overwritten to 4 by invalidateAll, so the binding starts out with a pending pass.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers this binding on the root view under R.id.dataBinding.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    /**
     * Does nothing, so a call to updateViews leaves every view unchanged.
     */
    @Override
    public final void updateViews() {
    }

    /**
     * Only resets the flags; no variable is kept, so no view is written.
     */
    @Override
    public final void executeBindings() {
        synchronized(this) {
            this.mDirtyFlags = 0;
        }
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.mDirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            this.mDirtyFlags = 4;
        }

        this.requestRebind();
    }

    // Accepts variable ids 1 and 3 without binding them.
    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet = true;
        if (1 == variableId) {
            // The cast throws ClassCastException for a wrong type, while null is accepted; the
            // value is then dropped.
            InviteGuestUserRequest request = (InviteGuestUserRequest) (Object) variable;
        } else if (3 == variableId) {
            GuestUserFeaturesViewModel viewModel = (GuestUserFeaturesViewModel) variable;
        } else {
            // Any id other than 1 or 3 is reported as not belonging to this layout.
            variableSet = false;
        }
        return variableSet;
    }
}
