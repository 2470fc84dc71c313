package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Base binding for the gen-3 climate-control screen: the tab strip and the pager of its immediate
 * and scheduled pages.
 */
public abstract class TabPagerBindingBase extends ViewDataBinding {

    public final ViewPager2 viewPager;
    public final TabLayout tabLayout;

    /**
     * Both views are only stored; nothing here attaches tabLayout to viewPager.
     */
    public TabPagerBindingBase(Object bindingComponent, View root, ViewPager2 viewPager, TabLayout tabLayout) {
        super(0, root, bindingComponent);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }

    /**
     * Subclasses bind their view model here; the base holds no view model.
     */
    public abstract void bindViewModel();
}
