/*
 * Abstract holder for a tabbed pager screen: a ViewPager2 and a TabLayout, each with its own
 * ConstraintLayout, plus heading and footer texts, a divider, a root content layout and the
 * binding of an included banner layout. The constructor stores each in a final field, and a
 * subclass supplies setViewModel.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding2 extends ViewDataBinding {

    // Text views / containers
    public final TextView headingText;

    public final TextView footerText;

    public final View dividerView;

    public final ConstraintLayout rootContent;

    public final ConstraintLayout pagerContainer;

    public final ConstraintLayout footerContainer;

    public final ConstraintLayout tabContainer;

    // ViewPager and TabLayout
    public final ViewPager2 viewPager;

    public final TabLayout tabLayout;

    // Included layout
    public final RecyclerLayoutBinding2 includedBanner;

    /**
     * Constructor for the generated binding.
     */
    public TabPagerBinding2(Object component, View root, TextView headingText, View dividerView, ConstraintLayout pagerContainer,
                            ViewPager2 viewPager, ConstraintLayout tabContainer,
                            TabLayout tabLayout, ConstraintLayout footerContainer,
                            TextView footerText, RecyclerLayoutBinding2 includedBanner, ConstraintLayout rootContent) {
        // The super call must come before the field assignments below, because Java requires it.
        super(0x1, root, component);
        this.headingText = headingText;
        this.dividerView = dividerView;
        this.pagerContainer = pagerContainer;
        this.viewPager = viewPager;
        this.tabContainer = tabContainer;
        this.tabLayout = tabLayout;
        this.footerContainer = footerContainer;
        this.footerText = footerText;
        // Stores a nested binding rather than a view, so the included layout's views are reached
        // through it.
        this.includedBanner = includedBanner;
        this.rootContent = rootContent;
    }

    /**
     * A parameterless method that every concrete subclass must implement.
     */
    public abstract void setViewModel();
}
