package com.dalrafen.suzukiconnect_generation_2.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;

/**
 * Abstract binding that holds a ViewPager2 and a TabLayout; the shown code does no linking of the
 * tabs to the pager.
 */
public abstract class TabPagerBinding5 extends ViewDataBinding {

    @org.jetbrains.annotations.NotNull()
    public final ViewPager2 viewPager;
    @org.jetbrains.annotations.NotNull()
    public final TabLayout tabLayout;

    public TabPagerBinding5(@org.jetbrains.annotations.Nullable()
                                          Object component, @org.jetbrains.annotations.NotNull()
                               View root_, @org.jetbrains.annotations.NotNull()
                               ViewPager2 viewPager, @org.jetbrains.annotations.NotNull()
                               TabLayout tabLayout) {
        // The 0 means no observable fields are tracked.
        super(0, root_, component);
        this.viewPager = viewPager;
        this.tabLayout = tabLayout;
    }
}
