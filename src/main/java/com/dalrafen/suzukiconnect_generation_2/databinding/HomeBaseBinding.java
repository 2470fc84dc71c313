/*
 * Holds final references to a home screen layout's views for subclasses to supply through one
 * positional constructor: twenty icons, several containers, and two included layout bindings,
 * searchBar and bottomSheet. It has no dirty-flag handling or variables and only stores what it is
 * given.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;

public abstract class HomeBaseBinding extends ViewDataBinding {


    public final ImageView firstIcon;
    public final ImageView secondIcon;
    /**
     * This is a child binding for an included layout, not a view, like searchBar.
     */
    public final ListItemBaseBinding bottomSheet;
    public final ImageView thirdIcon;
    public final ConstraintLayout footerContainer;
    public final ImageView fourthIcon;
    public final ImageView fifthIcon;
    public final SingleLayoutBinding searchBar;
    public final ConstraintLayout topLayout;
    public final ImageView sixthIcon;

    public final ImageView seventhIcon;
    public final ImageView eighthIcon;
    public final ImageView ninthIcon;
    public final ImageView tenthIcon;

    public final RelativeLayout relativeContainer;
    public final ImageView eleventhIcon;
    public final ImageView twelfthIcon;
    public final ImageView thirteenthIcon;
    public final ImageView fourteenthIcon;
    public final ImageView fifteenthIcon;
    public final ImageView sixteenthIcon;
    public final ImageView seventeenthIcon;
    public final ImageView eighteenthIcon;
    public final ImageView nineteenthIcon;
    public final ImageView twentiethIcon;

    public final ConstraintLayout bottomContainer;
    /**
     * Arguments are positional, and their order does not follow the field declarations. searchBar
     * sits between relativeContainer and eleventhIcon, and bottomSheet and footerContainer come
     * last. A subclass must pass values in exactly this order, or views of matching type land in
     * the wrong fields without any error.
     */
    public HomeBaseBinding(Object bindingComponent, View root, ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, ImageView fourthIcon, ImageView fifthIcon, ConstraintLayout topLayout, ImageView sixthIcon, ImageView seventhIcon, ImageView eighthIcon, ImageView ninthIcon, ImageView tenthIcon, RelativeLayout relativeContainer, SingleLayoutBinding searchBar, ImageView eleventhIcon, ImageView twelfthIcon, ImageView thirteenthIcon, ImageView fourteenthIcon, ConstraintLayout bottomContainer, ImageView fifteenthIcon, ImageView sixteenthIcon, ImageView seventeenthIcon, ImageView eighteenthIcon, ImageView nineteenthIcon, ImageView twentiethIcon, ListItemBaseBinding bottomSheet, ConstraintLayout footerContainer ) {
        // The first argument is the number of local fields this binding can observe; here it is
        // two.
        super(2, root, bindingComponent);
        this.firstIcon = firstIcon;
        this.secondIcon = secondIcon;
        this.thirdIcon = thirdIcon;
        this.fourthIcon = fourthIcon;
        this.fifthIcon = fifthIcon;

        this.topLayout = topLayout;
        this.sixthIcon = sixthIcon;
        this.seventhIcon = seventhIcon;
        this.eighthIcon = eighthIcon;
        this.ninthIcon = ninthIcon;
        this.tenthIcon = tenthIcon;
        this.relativeContainer = relativeContainer;
        this.searchBar = searchBar;
        this.eleventhIcon = eleventhIcon;
        this.twelfthIcon = twelfthIcon;
        this.thirteenthIcon = thirteenthIcon;
        this.fourteenthIcon = fourteenthIcon;
        this.bottomContainer = bottomContainer;
        this.fifteenthIcon = fifteenthIcon;
        this.sixteenthIcon = sixteenthIcon;
        this.seventeenthIcon = seventeenthIcon;
        this.eighteenthIcon = eighteenthIcon;
        this.nineteenthIcon = nineteenthIcon;
        this.twentiethIcon = twentiethIcon;
        this.bottomSheet=bottomSheet;
        this.footerContainer=footerContainer;
    }

}
