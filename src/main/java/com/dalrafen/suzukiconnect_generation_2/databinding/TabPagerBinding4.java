/*
 * Declares the abstract binding base for a tabbed screen, holding a TabLayout, a ViewPager2, an
 * indicator view and two layouts that a subclass passes in; refreshViews is left to that subclass.
 */
package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

public abstract class TabPagerBinding4 extends ViewDataBinding {
    public final View indicatorView;
    public final ConstraintLayout toolbarLayout;
    public final ConstraintLayout contentLayout;
    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;

    /**
     * The first ConstraintLayout becomes toolbarLayout and the second contentLayout, so swapping
     * them still compiles.
     */
    public TabPagerBinding4(Object obj, View view, ConstraintLayout constraintLayout, View view2, ConstraintLayout constraintLayout2, ViewPager2 viewPager2, TabLayout tabLayout) {
        super(0, view, obj);
        this.toolbarLayout = constraintLayout;
        this.indicatorView = view2;
        this.contentLayout = constraintLayout2;
        this.viewPager = viewPager2;
        this.tabLayout = tabLayout;
    }

    public abstract void refreshViews();
}
