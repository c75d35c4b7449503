/*
 * Pager adapter backed by two parallel lists, titles and fragments, which addTab keeps aligned so
 * that position n returns the nth fragment and its title.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;

public class TabsPagerAdapter extends androidx.fragment.app.FragmentPagerAdapter {

    List<String> titles = new ArrayList();
    List<Fragment> fragments = new ArrayList();

    public TabsPagerAdapter(androidx.fragment.app.FragmentManager fm) {
        super(fm);
    }

    /**
     * A tab added after the ViewPager has read getCount needs notifyDataSetChanged before it
     * appears.
     */
    public void addTab(String title, Fragment fragment) {
        this.titles.add(title);
        this.fragments.add(fragment);
    }

    @Override
    public Fragment getItem(int position) {
        // A position outside the added tabs throws IndexOutOfBoundsException.
        return this.fragments.get(position);
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return this.titles.get(position);
    }

    @Override
    public int getCount() {
        return this.fragments.size();
    }
}
