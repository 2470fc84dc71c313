/*
 * Abstract holder for a spinner-and-list layout with a header, a card, an empty-state text, an
 * action button and a footer. The twelve references are fixed in the constructor. The class itself
 * only adds setViewModel, which routes through the subclass's setVariable.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatSpinner;
import androidx.cardview.widget.CardView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

public abstract class SpinnerListBinding extends ViewDataBinding {

    public final AppCompatSpinner spinner;
    public final ImageView leftIcon;
    public final ImageView rightIcon;
    public final ImageView footerIcon;
    public final RecyclerView listView;
    public final TextView titleText;
    public final TextView subtitleText;
    public final TextView emptyText;
    public final Button actionButton;
    public final ConstraintLayout headerLayout;
    public final CardView cardView;
    public final ConstraintLayout footerLayout;

    /**
     * Several parameters share a type (three ImageViews, three TextViews, two ConstraintLayouts),
     * so argument order matters and a swap is not caught at compile time.
     */
    public SpinnerListBinding(Object bindingComponent, View root, AppCompatSpinner spinner, TextView titleText, TextView subtitleText, ImageView leftIcon, ConstraintLayout headerLayout, CardView cardView, TextView emptyText, RecyclerView listView, Button actionButton, ImageView rightIcon, ConstraintLayout footerLayout, ImageView footerIcon) {
        super(0, root, bindingComponent);

        this.spinner = spinner;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
        this.leftIcon = leftIcon;
        this.headerLayout = headerLayout;
        this.cardView = cardView;
        this.emptyText = emptyText;
        this.listView = listView;
        this.actionButton = actionButton;
        this.rightIcon = rightIcon;
        this.footerLayout = footerLayout;
        this.footerIcon = footerIcon;
    }

    /**
     * Left to subclasses; this class gives no default.
     */
    public abstract void refreshViews();

    /** Binds the upload screen's view model, the layout's variable 3. */
    public void setViewModel(com.dalrafen.suzukiconnect_generation_2.viewmodels.wallpaper.UploadWallpaperViewModel viewModel) {
        // The boolean returned by setVariable is dropped, so a concrete layout that rejects id 3
        // gives the caller no signal.
        setVariable(3, viewModel);
    }
}
