/*
 * Two-page pager adapter: position 0 gives a contacts fragment, 1 a profile fragment, and any
 * other position falls back to contacts, with a new instance on each getItem call.
 */
package com.belreto.en.RallaVikToDo.activity.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belreto.en.RallaVikToDo.profile.iu.ProfileActivity;
import com.belreto.en.RallaVikToDo.ui.ContactosFragment;

public class ShortPagerAdapter extends FragmentStatePagerAdapter {

    int count;

    public ShortPagerAdapter(FragmentManager fm, int count) {
        super(fm);

        this.count = count;
    }

    @Override
    public int getCount() {
        // The count is taken as given; a count of 3 yields a third page that is again a contacts
        // fragment.
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        switch (position) {
            case 0:
                return new ContactosFragment();
            case 1:
                return new ProfileActivity();
            default:
                return new ContactosFragment();

        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return super.getPageTitle(position);
    }
}
