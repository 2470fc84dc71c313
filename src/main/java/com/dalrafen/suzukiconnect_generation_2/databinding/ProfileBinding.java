/*
 * Binds a scrolling profile screen, mapped into 49 slots, to ScrollListBinding, including one
 * included layout whose own binding lands in slot 3 and becomes bottomButtonLayout. The parent and
 * that child are kept in step: invalidateAll, executeBindings and hasPendingBindings each forward
 * to the child after handling this binding's own mDirtyFlags. Construction maps the tree, clears
 * marker tags, links the child with setContainedBinding, registers the binding on the root view
 * and schedules the first rebind. Only variable id 3 is accepted, as a ProfileViewModel that is
 * not stored.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.profile.profile.ProfileViewModel;

public final class ProfileBinding extends ScrollListBinding {

    /**
     * Tells mapBindings which slots hold included layouts, so each include is bound with its own
     * binding class instead of as a plain view.
     */
    public static final ViewDataBinding.IncludedLayouts sIncludes;
    public static final SparseIntArray sViewsWithIds;
    public long mDirtyFlags;

    static {
        // 49 equals the slot count passed to mapBindings below. The includes table and the bindings array
        // must agree in size.
        ViewDataBinding.IncludedLayouts includes = new ViewDataBinding.IncludedLayouts(49);
        sIncludes = includes;
        // Inside the slot-0 view, layout_no_view is placed at slot 3, which is why bindings[3] is
        // later cast to a binding rather than a View.
        includes.setIncludes(0,
                new int[]{3},
                new int[]{R.layout.layout_no_view},
                new String[]{"layout_no_view"}
        );
        // Slots 1 and 3 have no id entry: slot 1 comes from a binding tag and slot 3 from the
        // include table.
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        sparseIntArray.put(R.id.profile_shimmer_layout, 2);
        sparseIntArray.put(R.id.scrollViewProfile, 4);
        sparseIntArray.put(R.id.profile_main, 5);
        sparseIntArray.put(R.id.layoutProfileImage, 6);
        sparseIntArray.put(R.id.profile_image, 7);
        sparseIntArray.put(R.id.profile_image_placeholder, 8);
        sparseIntArray.put(R.id.blur_overlay, 9);
        sparseIntArray.put(R.id.edit_name_view, 10);
        sparseIntArray.put(R.id.user_name, 11);
        sparseIntArray.put(R.id.edit_profile, 12);
        sparseIntArray.put(R.id.profile_details, 13);
        sparseIntArray.put(R.id.complete_profile_txt, 14);
        sparseIntArray.put(R.id.complete_profile_iv, 15);
        sparseIntArray.put(R.id.info_title_tv, 16);
        sparseIntArray.put(R.id.car_dashboard, 17);
        sparseIntArray.put(R.id.primary_car_detail_cards, 18);
        sparseIntArray.put(R.id.guest_user_cl, 19);
        sparseIntArray.put(R.id.guest_user_invites, 20);
        sparseIntArray.put(R.id.single_guest_card, 21);
        sparseIntArray.put(R.id.main, 22);
        sparseIntArray.put(R.id.invite_text, 23);
        sparseIntArray.put(R.id.car_image, 24);
        sparseIntArray.put(R.id.separator, 25);
        sparseIntArray.put(R.id.deny, 26);
        sparseIntArray.put(R.id.accept, 27);
        sparseIntArray.put(R.id.guest_user_cards, 28);
        sparseIntArray.put(R.id.emergency_contact_cl, 29);
        sparseIntArray.put(R.id.emergency_contact, 30);
        sparseIntArray.put(R.id.max_ec_txt, 31);
        sparseIntArray.put(R.id.add_emergency_contact, 32);
        sparseIntArray.put(R.id.no_emergency_contact_view, 33);
        sparseIntArray.put(R.id.placeholder_emergencyContact_img, 34);
        sparseIntArray.put(R.id.add_contact_info_text, 35);
        sparseIntArray.put(R.id.button_lyt, 36);
        sparseIntArray.put(R.id.add_contact_btn, 37);
        sparseIntArray.put(R.id.emergency_contact_cards, 38);
        sparseIntArray.put(R.id.faq, 39);
        sparseIntArray.put(R.id.faq_text, 40);
        sparseIntArray.put(R.id.faq_help_text, 41);
        sparseIntArray.put(R.id.faq_image, 42);
        sparseIntArray.put(R.id.contact_us, 43);
        sparseIntArray.put(R.id.contact_us_text, 44);
        sparseIntArray.put(R.id.contact_us_help_text, 45);
        sparseIntArray.put(R.id.contact_us_call, 46);
        sparseIntArray.put(R.id.contact_us_email, 47);
        sparseIntArray.put(R.id.guideline_profile_image1, 48);
    }

    public ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Slot 3 holds a child binding because sIncludes is passed here alongside the id table.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 49,
                (ViewDataBinding.IncludedLayouts) sIncludes, (SparseIntArray) sViewsWithIds));
    }

    private ProfileBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments must follow ScrollListBinding's parameter order exactly; for example, slot 27
        // goes first as a TextView and slot 11 last.
        super(bindingComponent, root,
                (TextView) bindings[27],
                (Button) bindings[37],
                (ImageView) bindings[32],
                (ImageView) bindings[9],
                (ImageView) bindings[24],
                (ImageView) bindings[15],
                (TextView) bindings[14],
                (TextView) bindings[26],
                (ImageView) bindings[12],
                (RecyclerView) bindings[38],
                (ConstraintLayout) bindings[29],
                (RecyclerView) bindings[28],
                (TextView) bindings[20],
                (TextView) bindings[23],
                (TextView) bindings[31],
                (ConstraintLayout) bindings[33],
                (BottomButtonBaseBinding) bindings[3],
                (RecyclerView) bindings[18],
                (ConstraintLayout) bindings[13],
                (ImageView) bindings[7],
                (ImageView) bindings[8],
                (ConstraintLayout) bindings[1],
                (View) bindings[2],
                (ScrollView) bindings[4],
                (View) bindings[25],
                (ConstraintLayout) bindings[21],
                (TextView) bindings[11]
        );
        // Views with no superclass field are cast to locals, which checks their types but keeps no
        // reference.
        TextView textView = (TextView) bindings[35];
        ConstraintLayout constraintLayout = (ConstraintLayout) bindings[36];
        TextView textView2 = (TextView) bindings[17];
        ConstraintLayout constraintLayout2 = (ConstraintLayout) bindings[43];
        ImageView imageView2 = (ImageView) bindings[46];
        ImageView imageView3 = (ImageView) bindings[47];
        TextView textView4 = (TextView) bindings[45];
        TextView textView5 = (TextView) bindings[44];
        TextView textView6 = (TextView) bindings[30];
        ConstraintLayout constraintLayout3 = (ConstraintLayout) bindings[10];
        ConstraintLayout constraintLayout4 = (ConstraintLayout) bindings[39];
        TextView textView7 = (TextView) bindings[41];
        ImageView imageView4 = (ImageView) bindings[42];
        TextView textView8 = (TextView) bindings[40];
        ConstraintLayout constraintLayout5 = (ConstraintLayout) bindings[19];
        Guideline guideline = (Guideline) bindings[48];
        TextView textView9 = (TextView) bindings[16];
        ConstraintLayout constraintLayout6 = (ConstraintLayout) bindings[6];
        ConstraintLayout constraintLayout7 = (ConstraintLayout) bindings[22];
        ImageView imageView5 = (ImageView) bindings[34];
        ConstraintLayout constraintLayout8 = (ConstraintLayout) bindings[5];
        // Set after the casts, so the binding counts as fully dirty until invalidateAll below
        // replaces the value.
        this.mDirtyFlags = -1L;
        ConstraintLayout constraintLayout9 = (ConstraintLayout) bindings[0];
        // The slot-0 layout has no superclass field, so its marker tag is cleared through this
        // local.
        constraintLayout9.setTag((Object) null);
        ViewDataBinding binding = this.bottomButtonLayout;
        // Only a non-null child is linked; setContainedBinding makes this binding its container,
        // so the child's rebind requests are routed through this binding.
        if (binding != null) {
            setContainedBinding(binding);
        }
        this.layoutFour.setTag((Object) null);
        // Lets DataBindingUtil.getBinding return this binding from the root view.
        root.setTag(R.id.dataBinding, this);
        // Invalidates both this binding and the child, then schedules the first pass.
        invalidateAll();
    }

    @Override
    public final void bindModel() {
    }

    @Override
    public final void executeBindings() {
        synchronized (this) {
            this.mDirtyFlags = 0L;
        }
        // The included binding is cleared together with this one. Otherwise hasPendingBindings would keep
        // reporting pending work from the child.
        this.bottomButtonLayout.executePendingBindings();
    }

    @Override
    public final boolean hasPendingBindings() {
        synchronized (this) {
            // This binding's flags are read under its lock, but the child is queried after the
            // lock is released, so the child's lock is never taken while this one is held.
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        return this.bottomButtonLayout.hasPendingBindings();
    }

    @Override
    public final void invalidateAll() {
        synchronized (this) {
            // Overwrites any earlier bits, so after this call exactly one bit, value 4, is
            // pending.
            this.mDirtyFlags = 4L;
        }
        // The child is invalidated before the rebind is requested, so it is already dirty when
        // executeBindings calls executePendingBindings on it.
        this.bottomButtonLayout.invalidateAll();
        requestRebind();
    }

    @Override
    public final boolean setVariable(int i, @Nullable Object baseViewModel) {
        // Id 3 is accepted and cast to ProfileViewModel; a wrong type throws ClassCastException,
        // and the value is dropped when the method returns.
        if (3 == i) {
            ProfileViewModel viewModel = (ProfileViewModel) baseViewModel;
            return true;
        }
        // Other ids return false, so the caller learns this layout has no such variable.
        return false;
    }
}
