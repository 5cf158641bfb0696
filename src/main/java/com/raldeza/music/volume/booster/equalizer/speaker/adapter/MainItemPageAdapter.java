/*
 * Supplies a pager with fragments from a list the caller builds, one page per entry in list order,
 * with no page titles. getItem returns the stored instance at that index, so other code can reach
 * a page's fragment by its position.
 */
package com.raldeza.music.volume.booster.equalizer.speaker.adapter;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import java.util.ArrayList;

public class MainItemPageAdapter extends FragmentPagerAdapter {

    private ArrayList<Fragment> fragments;

    public MainItemPageAdapter(FragmentManager fm, ArrayList<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return null;
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }
}
