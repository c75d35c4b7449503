/*
 * Supplies the fragments for a pager whose page count is fixed at construction. getItem builds a
 * new fragment for positions 0 to 5, and any other position falls back to a tasks fragment. As a
 * FragmentStatePagerAdapter, it may have pages the pager drops destroyed and rebuilt through
 * another getItem call, which is why each call returns a fresh instance.
 */
package com.belreto.en.RallaVikToDo.activity.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.belreto.en.RallaVikToDo.personalized.ListPersonalizedFragment;
import com.belreto.en.RallaVikToDo.profile.iu.ProfileActivity;
import com.belreto.en.RallaVikToDo.rallavik.MenuFragment;
import com.belreto.en.RallaVikToDo.ui.ContactosFragment;
import com.belreto.en.RallaVikToDo.ui.TasksFragment;
import com.belreto.en.RallaVikToDo.utils.CamsLayoutHelper;

public class MainPagerAdapter extends FragmentStatePagerAdapter {

    int count;

    public MainPagerAdapter(FragmentManager fm, int count) {
        super(fm);

        this.count = count;
    }

    @Override
    public int getCount() {
        return count;
    }

    @Override
    public Fragment getItem(int position) {
        // With a count above 6, every extra page is a tasks fragment through the default branch.
        switch (position) {
            case 0:
                CamsLayoutHelper camsLayoutHelper = new CamsLayoutHelper();


                // Page 0 comes from a helper built on each call rather than from a direct
                // constructor.
                return camsLayoutHelper.createHomeFragment();
            case 1:
                return new TasksFragment();
            case 2:
                return new MenuFragment();
            case 3:
                return new ListPersonalizedFragment();
            case 4:
                return new ContactosFragment();
            case 5:
                return new ProfileActivity();
            default:
                return new TasksFragment();

        }
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // No titles are defined here; the base pager adapter returns null.
        return super.getPageTitle(position);
    }
}
