/*
 * Binds the edit-guest-user layout to typed view references and tracks, in one flag word, whether
 * a binding pass is due. The public constructor has mapBindings collect the views into a 28-slot
 * array using sViewsWithIds. The private constructor passes fifteen of them to the superclass,
 * casts the rest only to check their types, tags the root and invalidates. executeBindings only
 * clears the flags, so no data ever reaches the views, and setVariable keeps neither value it
 * accepts.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.data.inviteguestuser.EditGuestUserModel;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.inviteguestuser.EditGuestUserViewModel;

public final class EditGuestUserBinding extends ScheduleFormBinding {

    /**
     * Maps each view id to its slot in the array mapBindings returns, using slots 1 to 27; slot 0
     * is not listed and is read in the constructor as a ConstraintLayout.
     */
    public static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.edit_guest_sv, 1);
        sViewsWithIds.put(R.id.user_details_cl, 2);
        sViewsWithIds.put(R.id.user_image, 3);
        sViewsWithIds.put(R.id.verified_indicator, 4);
        sViewsWithIds.put(R.id.share_link_btn, 5);
        sViewsWithIds.put(R.id.mobile_input, 6);
        sViewsWithIds.put(R.id.mobile_et, 7);
        sViewsWithIds.put(R.id.name_input, 8);
        sViewsWithIds.put(R.id.name_et, 9);
        sViewsWithIds.put(R.id.relation_cl, 10);
        sViewsWithIds.put(R.id.relation_spinner, 11);
        sViewsWithIds.put(R.id.relation_input, 12);
        sViewsWithIds.put(R.id.relation_et, 13);
        sViewsWithIds.put(R.id.edit_permissions_tv, 14);
        sViewsWithIds.put(R.id.edit_permissions_iv, 15);
        sViewsWithIds.put(R.id.invite_guest_user_feature_subtitle_tv, 16);
        sViewsWithIds.put(R.id.role_rv, 17);
        sViewsWithIds.put(R.id.alerts_notifications_tv, 18);
        sViewsWithIds.put(R.id.alerts_notifications_subtitle_tv, 19);
        sViewsWithIds.put(R.id.default_alerts_cl, 20);
        sViewsWithIds.put(R.id.default_alerts_tv, 21);
        sViewsWithIds.put(R.id.default_alerts_rv, 22);
        sViewsWithIds.put(R.id.optional_alerts_cl, 23);
        sViewsWithIds.put(R.id.optional_alerts_tv, 24);
        sViewsWithIds.put(R.id.optional_alerts_rv, 25);
        sViewsWithIds.put(R.id.btn_cl, 26);
        sViewsWithIds.put(R.id.update_btn, 27);
    }

    public long mDirtyFlags;

    public EditGuestUserBinding(DataBindingComponent bindingComponent, View root) {
        // 28 slots cover indices 0 to 27, one more than the largest slot in sViewsWithIds, and
        // null means there are no included layouts. For example, the view with id update_btn lands
        // in bindings[27] and is cast to Button below.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 28, null, sViewsWithIds));
    }

    private EditGuestUserBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Each cast throws ClassCastException if the layout has another view type at that slot,
        // and an empty slot is passed on as null.
        super(bindingComponent, root, ((ConstraintLayout) bindings[20]), ((RecyclerView) bindings[22]), ((ImageView) bindings[15]), ((TextInputEditText) bindings[7]), ((TextInputEditText) bindings[9]), ((TextInputLayout) bindings[8]), ((RecyclerView) bindings[25]), ((TextInputEditText) bindings[13]), ((TextInputLayout) bindings[12]), ((Spinner) bindings[11]), ((RecyclerView) bindings[17]), ((Button) bindings[5]), ((Button) bindings[27]), ((ImageView) bindings[3]), ((ImageView) bindings[4]));
        // Views without a binding field are still type-checked.
        TextView alertsNotificationsSubtitleTv = (TextView) bindings[19];
        TextView alertsNotificationsTv = (TextView) bindings[18];
        ConstraintLayout btnCl = (ConstraintLayout) bindings[26];
        TextView defaultAlertsTv = (TextView) bindings[21];
        ScrollView editGuestSv = (ScrollView) bindings[1];
        TextView editPermissionsTv = (TextView) bindings[14];
        TextView featureSubtitleTv = (TextView) bindings[16];
        TextInputLayout mobileInput = (TextInputLayout) bindings[6];
        ConstraintLayout optionalAlertsCl = (ConstraintLayout) bindings[23];
        TextView optionalAlertsTv = (TextView) bindings[24];
        ConstraintLayout relationCl = (ConstraintLayout) bindings[10];
        ConstraintLayout userDetailsCl = (ConstraintLayout) bindings[2];
        // All bits are set here and then replaced by 4 in invalidateAll, so hasPendingBindings is
        // true from construction until executeBindings runs.
        this.mDirtyFlags = -1L;
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Stores this binding on the root view under R.id.dataBinding, where the library looks it
        // up from the root.
        root.setTag(R.id.dataBinding, this);
        this.invalidateAll();
    }

    @Override
    public final void updateViews() {
    }

    @Override
    public final void updateLabels() {
    }

    /**
     * Clearing the flags under the lock is the whole pass; with no stored variables there is
     * nothing to write into the views.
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

    /**
     * Overwrites the flags rather than ORing them in; only a nonzero value matters, since nothing
     * here tests individual bits.
     */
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
            // The cast rejects a value of another type with ClassCastException, while null passes;
            // either way the value is then discarded.
            EditGuestUserModel model = (EditGuestUserModel) (Object) variable;
        } else if (3 == variableId) {
            EditGuestUserViewModel viewModel = (EditGuestUserViewModel) variable;
        } else {
            variableSet = false;
        }
        return variableSet;
    }
}
