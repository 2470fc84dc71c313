/*
 * Binds the remote immobilizer form. FORM_ID_VIEWS maps 21 view ids to slots 1–21 of a 22-slot
 * array, and the private constructor passes eighteen slots (input fields, their layouts, upload
 * status views and the save button) to ProfileFormBinding2. setVariable recognizes a data model at
 * id 1 and a view model at id 3 by casting them. dirtyFlags follows the same lock-guarded cycle as
 * the other bindings, with 4 as its full value.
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

import com.google.android.material.textfield.TextInputEditText;
import com.google.android.material.textfield.TextInputLayout;
import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.data.settings.RemoteImmobilizerModel;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.remoteimmobilizer.RemoteImmobilizerViewModel;

public final class RemoteImmobilizerBinding extends ProfileFormBinding2 {

    /**
     * All bits are set at first, so a pass is pending before the constructor's invalidateAll
     * narrows the word to 4.
     */
    public long dirtyFlags = -1;
    public static final SparseIntArray FORM_ID_VIEWS =  new SparseIntArray();
    static {
        FORM_ID_VIEWS.put(R.id.scroll_view, 1);
        FORM_ID_VIEWS.put(R.id.rm_subtitle_tv, 2);
        FORM_ID_VIEWS.put(R.id.mobile_input, 3);
        FORM_ID_VIEWS.put(R.id.mobile_et, 4);
        FORM_ID_VIEWS.put(R.id.name_input, 5);
        FORM_ID_VIEWS.put(R.id.name_et, 6);
        FORM_ID_VIEWS.put(R.id.email_input, 7);
        FORM_ID_VIEWS.put(R.id.email_et, 8);
        FORM_ID_VIEWS.put(R.id.vin_input, 9);
        FORM_ID_VIEWS.put(R.id.vin_et, 10);
        FORM_ID_VIEWS.put(R.id.current_location_input, 11);
        FORM_ID_VIEWS.put(R.id.current_location_et, 12);
        FORM_ID_VIEWS.put(R.id.upload_kyc_cl, 13);
        FORM_ID_VIEWS.put(R.id.upload_kyc_tv, 14);
        FORM_ID_VIEWS.put(R.id.upload_kyc_status, 15);
        FORM_ID_VIEWS.put(R.id.upload_kyc_icon, 16);
        FORM_ID_VIEWS.put(R.id.upload_fir_cl, 17);
        FORM_ID_VIEWS.put(R.id.upload_fir_tv, 18);
        FORM_ID_VIEWS.put(R.id.upload_fir_status, 19);
        FORM_ID_VIEWS.put(R.id.upload_fir_icon, 20);
        FORM_ID_VIEWS.put(R.id.save_btn, 21);
    }

    public RemoteImmobilizerBinding(DataBindingComponent bindingComponent, View view) {
        // The 22 slots hold the tag-found root at 0 and the mapped indices up to 21.
        this(bindingComponent, view, mapBindings(bindingComponent, view, 22, null, FORM_ID_VIEWS));
    }

    private RemoteImmobilizerBinding(DataBindingComponent bindingComponent, View view, Object[] bindings) {
        // Each TextInputEditText comes just before its TextInputLayout: current location 12/11,
        // email 8/7, mobile 4/3, name 6/5 and, last, vin 10/9. This pairing and order must match
        // the ProfileFormBinding2 parameters.
        super(bindingComponent, view, (TextInputEditText) bindings[12], (TextInputLayout) bindings[11], (TextInputEditText) bindings[8], (TextInputLayout) bindings[7], (TextInputEditText) bindings[4], (TextInputLayout) bindings[3], (TextInputEditText) bindings[6], (TextInputLayout) bindings[5], (TextView) bindings[2], (Button) bindings[21], (ConstraintLayout) bindings[17], (ImageView) bindings[20], (TextView) bindings[19], (ConstraintLayout) bindings[13], (ImageView) bindings[16], (TextView) bindings[15], (TextInputEditText) bindings[10], (TextInputLayout) bindings[9]);
        ScrollView scrollView = (ScrollView) bindings[1];
        TextView uploadFirTv = (TextView) bindings[18];
        TextView uploadKycTv = (TextView) bindings[14];
        // Slot 0 is the root. Its tag served only to find it during mapping, so it is reset here.
        ConstraintLayout rootLayout = (ConstraintLayout) bindings[0];
        rootLayout.setTag(null);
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
            // Bit 4 is the only dirty bit this layout uses. It sits above the bits for variable
            // ids 1 and 3, which setVariable recognizes.
            dirtyFlags = 4L;
        }
        // requestRebind schedules executeBindings for later rather than running it here, so
        // dirtyFlags stays at 4 until that pass.
        requestRebind();
    }

    @Override
    public final boolean setVariable(int localFieldId, Object viewModel) {
        // known variables are only type-checked, nothing is bound
        switch(localFieldId) {
            // Id 1 expects a RemoteImmobilizerModel. Another type throws ClassCastException, while
            // null passes the cast.
            case 1:
                RemoteImmobilizerModel remoteImmobilizerModel = (RemoteImmobilizerModel) (Object) viewModel;
                return true;
            // Id 3 expects a RemoteImmobilizerViewModel, and the cast rejects any other non-null
            // type the same way.
            case 3:
                RemoteImmobilizerViewModel remoteImmobilizerViewModel = (RemoteImmobilizerViewModel) viewModel;
                return true;
            default:
                // Any other id gets false, meaning this layout has no variable with that id.
                return false;
        }
    }

    @Override
    public final void executeRefresh() {

    }

    @Override
    public final void clearViews() {
    }

}
