/*
 * Binds the profile details layout. mapBindings fills 34 slots from two tagged views and an id map
 * covering slots 2 to 33. The private constructor passes nineteen views to the list-screen base
 * class in its parameter order and type-checks thirteen more. setVariable type-checks a
 * ProfileDetailsViewModel under id 3 but keeps nothing. The dirty flag set by invalidateAll and
 * cleared by executeBindings is the only state.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.profile_details.ProfileDetailsViewModel;

public final class ProfileDetailsBinding extends ListScreenBinding3 {
    /**
     * All bits set at first, so the binding is pending until the first executeBindings.
     */
    public long dirtyFlags = -1L;

    public static final SparseIntArray viewsWithIds;

    public ProfileDetailsBinding(DataBindingComponent bindingComponent, View view) {

        // Slot 0 is the root, slot 1 a tagged view, and slots 2 to 33 come from the id map, for 34
        // in total; there is no include table.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 34, null, viewsWithIds));
    }

    private ProfileDetailsBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Nineteen views go to the base class in its parameter order, starting with slot 24 and
        // ending with slot 10. A layout change to any of these views' types throws
        // ClassCastException here.
        super(bindingComponent, view, (ConstraintLayout) bindings[24], (ImageView) bindings[32],
                (TextView) bindings[5], (ConstraintLayout) bindings[27], (ConstraintLayout) bindings[18],
                (ScrollView) bindings[3], (ConstraintLayout) bindings[29], (RecyclerView) bindings[33],
                (ImageView) bindings[17], (View) bindings[2], (ConstraintLayout) bindings[1],
                (TextView) bindings[6], (TextView) bindings[8], (Button) bindings[13],
                (ConstraintLayout) bindings[15], (RecyclerView) bindings[23], (TextView) bindings[12],
                (ImageView) bindings[14], (TextView) bindings[10]);
        // Type checks for views that are not kept as fields
        ImageView guestUserInvitationImg = (ImageView) bindings[25];
        TextView guestUserLabel = (TextView) bindings[30];
        TextView invitationTxt = (TextView) bindings[26];
        ImageView inviteGuestImage = (ImageView) bindings[28];
        LinearLayout layoutStaticCardDetails = (LinearLayout) bindings[19];
        TextView maxGuestUserTxt = (TextView) bindings[31];
        TextView registrationNoTxt = (TextView) bindings[7];
        TextView renewalHistoryTv = (TextView) bindings[16];
        TextView serviceTermTxt = (TextView) bindings[11];
        TextView tvEndDate = (TextView) bindings[22];
        TextView tvPackageName = (TextView) bindings[21];
        TextView tvRenewalDate = (TextView) bindings[20];
        TextView vinTxt = (TextView) bindings[9];
        // Clears the binding tags from the tagged views once they have been captured.
        this.panelLayout.setTag(null);
        ((ConstraintLayout) bindings[0]).setTag(null);
        // Registers the binding on the root view so it can be looked up from the view.
        view.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized(this) {
            if(this.dirtyFlags != 0L){
                return true;
            }
        }
        return false;
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
            // Any non-zero value makes hasPendingBindings true; 2 is the full-invalidation bit.
            this.dirtyFlags = 2L;
        }
        requestRebind();
    }

    @Override
    public final boolean setVariable(int variableId, Object variable) {
        boolean variableSet;
        // Only id 3 is accepted. A value of another type throws ClassCastException, null passes
        // the cast and returns true, and nothing is stored either way.
        if (3 == variableId) {
            // Only checks the type of the view model
            ProfileDetailsViewModel viewModel = (ProfileDetailsViewModel) variable;
            variableSet = true;
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public final void executeBindings() {
        synchronized(this) {
            // Clearing the flag is the whole bind step, since no view values are set.
            this.dirtyFlags = 0L;
        }
    }

    @Override
    public final void renderContent() {
    }
    static {
        // layoutIncludeShimmerProfileDetails at slot 2 has no include entry, so the constructor
        // receives it as a plain View.
        viewsWithIds = new SparseIntArray();

        viewsWithIds.put(R.id.layoutIncludeShimmerProfileDetails, 2);
        viewsWithIds.put(R.id.details_scroll, 3);
        viewsWithIds.put(R.id.vehicle_details, 4);
        viewsWithIds.put(R.id.brandCode, 5);
        viewsWithIds.put(R.id.modelName, 6);
        viewsWithIds.put(R.id.registration_no_txt, 7);
        viewsWithIds.put(R.id.registration_no, 8);
        viewsWithIds.put(R.id.vin_txt, 9);
        viewsWithIds.put(R.id.vin_no, 10);
        viewsWithIds.put(R.id.service_term_txt, 11);
        viewsWithIds.put(R.id.service_term, 12);
        viewsWithIds.put(R.id.renew_subscription_btn, 13);
        viewsWithIds.put(R.id.vehicle_img, 14);
        viewsWithIds.put(R.id.renewal_history, 15);
        viewsWithIds.put(R.id.renewal_history_tv, 16);
        viewsWithIds.put(R.id.img_arrow, 17);
        viewsWithIds.put(R.id.cl_renewal_history_2, 18);
        viewsWithIds.put(R.id.layoutStaticCardDetails, 19);
        viewsWithIds.put(R.id.tv_renewal_date, 20);
        viewsWithIds.put(R.id.tv_package_name, 21);
        viewsWithIds.put(R.id.tv_end_date, 22);
        viewsWithIds.put(R.id.renewal_history_list, 23);
        viewsWithIds.put(R.id.add_guest_user, 24);
        viewsWithIds.put(R.id.guestUserInvitationImg, 25);
        viewsWithIds.put(R.id.invitation_txt, 26);
        viewsWithIds.put(R.id.button_lyt, 27);
        viewsWithIds.put(R.id.invite_guest_image, 28);
        viewsWithIds.put(R.id.guest_user_add_view, 29);
        viewsWithIds.put(R.id.guest_user_label, 30);
        viewsWithIds.put(R.id.max_guest_user_txt, 31);
        viewsWithIds.put(R.id.add_guest_user_img, 32);
        viewsWithIds.put(R.id.guest_user_list, 33);
    }
}
