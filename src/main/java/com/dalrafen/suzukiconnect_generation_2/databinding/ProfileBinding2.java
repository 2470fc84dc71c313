/*
 * Abstract binding for a profile layout. It stores text, image, progress and container views plus
 * an included ShimmerImageBinding as final fields, all assigned once by a single positional
 * constructor. It adds no variables and no abstract methods of its own, so a subclass implements
 * only the base class's binding lifecycle. Every field except headerInclude is unannotated for
 * nullness.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class ProfileBinding2 extends ViewDataBinding {

    public final TextView nameText;
    public final TextView emailText;
    public final TextView phoneText;
    public final TextView addressText;
    public final TextView cityText;
    public final TextView stateText;
    public final View dividerView;
    public final TextView vehicleText;
    public final TextView ownerText;
    public final ConstraintLayout infoLayout;
    @NonNull
    public final ShimmerImageBinding headerInclude;
    public final ImageView avatarImage;
    public final View separatorView;
    public final LinearLayout detailsLayout;
    public final View sectionDivider;
    /**
     * Kept as a plain ProgressBar, so its methods are reachable without a cast.
     */
    public final ProgressBar progressBar;
    public final TextView statusText;
    public final ConstraintLayout leftLayout;
    public final ConstraintLayout rightLayout;
    public final View bottomDivider;
    public final TextView footerText;
    public final RelativeLayout footerLayout;
    public final TextView footerValueText;

    /**
     * Takes twenty-three arguments after root, eleven of them TextViews. A swapped pair of text
     * arguments still compiles and assigns the wrong view to a field, so the parameter order must
     * match the field list.
     */
    public ProfileBinding2(Object component, View root, TextView nameText, TextView emailText, TextView phoneText, TextView addressText, TextView cityText, TextView stateText, View dividerView, TextView vehicleText, TextView ownerText, ConstraintLayout infoLayout, ShimmerImageBinding headerInclude, ImageView avatarImage, View separatorView, LinearLayout detailsLayout, View sectionDivider, ProgressBar progressBar, TextView statusText, ConstraintLayout leftLayout, ConstraintLayout rightLayout, View bottomDivider, TextView footerText, RelativeLayout footerLayout, TextView footerValueText) {
        // Passes 1, matching its single included binding, headerInclude.
        super(1, root, component);
        this.nameText = nameText;
        this.emailText = emailText;
        this.phoneText = phoneText;
        this.addressText = addressText;
        this.cityText = cityText;
        this.stateText = stateText;
        this.dividerView = dividerView;
        this.vehicleText = vehicleText;
        this.ownerText = ownerText;
        this.infoLayout = infoLayout;
        this.headerInclude = headerInclude;
        this.avatarImage = avatarImage;
        this.separatorView = separatorView;
        this.detailsLayout = detailsLayout;
        this.sectionDivider = sectionDivider;
        this.progressBar = progressBar;
        this.statusText = statusText;
        this.leftLayout = leftLayout;
        this.rightLayout = rightLayout;
        this.bottomDivider = bottomDivider;
        this.footerText = footerText;
        this.footerLayout = footerLayout;
        this.footerValueText = footerValueText;
    }

}
