/*
 * Concrete binding for a settings screen made of four sections, each a header followed by groups
 * of container, image, title and subtitle. The public constructor maps the views under root into
 * 53 slots via sViewsWithIds. The private constructor passes the eleven container layouts plus one
 * image and three subtitle views to ConstraintGridBinding. setVariable accepts variable ids 1 and
 * 3, but nothing is stored or written to the views, and executeBindings only clears the dirty flag
 * that invalidateAll sets.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

import com.dalrafen.suzukiconnect_generation_2.R;
import com.dalrafen.suzukiconnect_generation_2.data.settings.SettingModel;
import com.dalrafen.suzukiconnect_generation_2.ui_modules.base.BaseViewModel;
import com.dalrafen.suzukiconnect_generation_2.viewmodels.settings.parentsettings.SettingsViewModel;

public final class SettingsSectionsBinding extends com.dalrafen.suzukiconnect_generation_2.databinding.ConstraintGridBinding  {

    /**
     * Slots follow the layout: sections start at 1, 19, 29 and 39, each followed by its header,
     * then four slots per setting. For example, the account group takes 3 to 6, and the remote
     * immobilizer group takes 49 to 52 inside the section at 39.
     */
    public static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.layoutSettingSection, 1);
        sViewsWithIds.put(R.id.textViewHeaderSettings, 2);
        sViewsWithIds.put(R.id.constraintLayoutAccountSetting, 3);
        sViewsWithIds.put(R.id.imageViewAccountSetting, 4);
        sViewsWithIds.put(R.id.textViewAccountSettingsTitle, 5);
        sViewsWithIds.put(R.id.textViewAccountSettingsSubTitle, 6);
        sViewsWithIds.put(R.id.constraintLayoutAlertSetting, 7);
        sViewsWithIds.put(R.id.imageViewAlertSetting, 8);
        sViewsWithIds.put(R.id.textViewAlertSettingsTitle, 9);
        sViewsWithIds.put(R.id.textViewAlertSettingsSubTitle, 10);
        sViewsWithIds.put(R.id.constraintLayoutInfotainmentSetting, 11);
        sViewsWithIds.put(R.id.imageViewInfotainmentSetting, 12);
        sViewsWithIds.put(R.id.textViewInfotainmentSettingsTitle, 13);
        sViewsWithIds.put(R.id.textViewInfotainmentSettingsSubTitle, 14);
        sViewsWithIds.put(R.id.constraintLayoutSmartWatchSetting, 15);
        sViewsWithIds.put(R.id.imageViewSmartWatchSetting, 16);
        sViewsWithIds.put(R.id.textViewSmartWatchSettingsTitle, 17);
        sViewsWithIds.put(R.id.textViewSmartWatchSettingsSubTitle, 18);
        sViewsWithIds.put(R.id.layoutHowToUseSection, 19);
        sViewsWithIds.put(R.id.textViewHeaderHowToUse, 20);
        sViewsWithIds.put(R.id.constraintLayoutFaqSetting, 21);
        sViewsWithIds.put(R.id.imageViewFaqSetting, 22);
        sViewsWithIds.put(R.id.textViewFaqSettingsTitle, 23);
        sViewsWithIds.put(R.id.textViewFaqSettingsSubTitle, 24);
        sViewsWithIds.put(R.id.constraintLayoutTutorialSetting, 25);
        sViewsWithIds.put(R.id.imageViewTutorialSetting, 26);
        sViewsWithIds.put(R.id.textViewTutorialSettingsTitle, 27);
        sViewsWithIds.put(R.id.textViewTutorialSettingsSubTitle, 28);
        sViewsWithIds.put(R.id.layoutAdministrativeSection, 29);
        sViewsWithIds.put(R.id.textViewHeaderAdministrativeInfo, 30);
        sViewsWithIds.put(R.id.constraintLayoutTnCSetting, 31);
        sViewsWithIds.put(R.id.imageViewTnCSetting, 32);
        sViewsWithIds.put(R.id.textViewTnCSettingsTitle, 33);
        sViewsWithIds.put(R.id.textViewTnCSettingsSubTitle, 34);
        sViewsWithIds.put(R.id.constraintLayoutAboutSuzukiConnectSetting, 35);
        sViewsWithIds.put(R.id.imageViewAboutSuzukiConnectSetting, 36);
        sViewsWithIds.put(R.id.textViewAboutSuzukiConnectSettingsTitle, 37);
        sViewsWithIds.put(R.id.textViewAboutSuzukiConnectSettingsSubTitle, 38);
        sViewsWithIds.put(R.id.layoutCommunicationSection, 39);
        sViewsWithIds.put(R.id.textViewHeaderCommunication, 40);
        sViewsWithIds.put(R.id.constraintLayoutFeedbackSetting, 41);
        sViewsWithIds.put(R.id.imageViewFeedbackSetting, 42);
        sViewsWithIds.put(R.id.textViewFeedbackSettingsTitle, 43);
        sViewsWithIds.put(R.id.textViewFeedbackSettingsSubTitle, 44);
        sViewsWithIds.put(R.id.constraintLayoutContactUsSetting, 45);
        sViewsWithIds.put(R.id.imageViewContactUsSetting, 46);
        sViewsWithIds.put(R.id.textViewContactUsSettingsTitle, 47);
        sViewsWithIds.put(R.id.textViewContactUsSettingsSubTitle, 48);
        sViewsWithIds.put(R.id.constraintLayoutRemoteImmobilizerSetting, 49);
        sViewsWithIds.put(R.id.imageViewRemoteImmobilizerSetting, 50);
        sViewsWithIds.put(R.id.textViewRemoteImmobilizerSettingsTitle, 51);
        sViewsWithIds.put(R.id.textViewRemoteImmobilizerSettingsSubTitle, 52);
    }
    
    public SettingsSectionsBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // The 53 slots are the 52 ids above plus slot 0, the root ScrollView.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 53, null, sViewsWithIds));
    }

    private SettingsSectionsBinding(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Only slots holding a view the parent keeps are passed: the eleven containers at 3, 7,
        // 11, 15, 21, 25, 31, 35, 41, 45 and 49 (in the parent's order, not slot order), the image
        // at 50, and the subtitles at 6, 52 and 18. Headers, section layouts and the other titles
        // and images are mapped but not kept.
        super(bindingComponent, root,
                (ConstraintLayout) bindings[35],
                (ConstraintLayout) bindings[3],
                (ConstraintLayout) bindings[7],
                (ConstraintLayout) bindings[45],
                (ConstraintLayout) bindings[21],
                (ConstraintLayout) bindings[41],
                (ConstraintLayout) bindings[11],
                (ConstraintLayout) bindings[49],
                (ConstraintLayout) bindings[15],
                (ConstraintLayout) bindings[31],
                (ConstraintLayout) bindings[25],
                (ImageView) bindings[50],
                (TextView) bindings[6],
                (TextView) bindings[52],
                (TextView) bindings[18]);
        ((ScrollView) bindings[0])
                .setTag(null);
        // Tags the root with this binding so a later lookup on the view returns this instance.
        root.setTag(R.id.dataBinding, this);
        invalidateAll();
    }

    @Override
    public final void runBindings() {}

    @Override
    public final void executeBindings() {
        synchronized (this) {
            // Clearing the flag is the only work, since no variable or expression feeds any view.
            mDirtyFlags = 0L;
        }
    }

    @Override
    public final void invalidateAll() {
        synchronized(this) {
                // Sets the single bit that means everything is invalidated. Bits 1 and 3 match the
                // variable ids that setVariable accepts.
                mDirtyFlags = 4L;
        }
        // Asks the library to schedule executeBindings; the flag stays nonzero, and
        // hasPendingBindings stays true, until then.
        requestRebind();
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
    public final boolean setVariable(int localFieldId, @Nullable Object object) {
        // Starts true and is cleared only for ids other than 1 and 3, so the result tells the
        // caller whether the id belongs to this layout.
        boolean variableSet = true;
            // the variable is type-checked only, not stored
            if (1 == localFieldId) {
                // The cast throws ClassCastException when object is not a SettingModel; null
                // passes the cast.
                SettingModel settingModel = (SettingModel) (Object) object;
            }
            else if (3 == localFieldId) {
                SettingsViewModel viewModel = (SettingsViewModel) object;
            }
            else {
                variableSet = false;
            }
            return variableSet;
    }

    /**
     * Starts at -1, which is nonzero, so pending work is reported even before invalidateAll resets
     * it to 4.
     */
    public long mDirtyFlags = -1L;
}
