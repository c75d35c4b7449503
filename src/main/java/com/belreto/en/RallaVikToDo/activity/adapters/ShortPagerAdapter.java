package com.belreto.en.RallaVikToDo.activity.adapters;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.i_2;
import androidx.fragment.app.u;

import com.belreto.en.RallaVikToDo.profile.iu.ProfileActivity;
import com.belreto.en.RallaVikToDo.ui.ContactosFragment;

/**
 * A two-page pager holding only contacts and profile. It is sized by the count it is given.
 */
public class ShortPagerAdapter extends u {

    int count;

    public ShortPagerAdapter(i_2 fm, int count) {
        super(fm);

        this.count = count;
    }

    @Override
    public int a() {
        return count;
    }

    @Override
    public Fragment c(int position) {
        switch (position) {
            case 0:
                return new ContactosFragment();
            case 1:
                return new ProfileActivity();
            // Positions past 1 repeat ContactosFragment.
            default:
                return new ContactosFragment();

        }
    }

    @Override
    public CharSequence a(int position) {
        return super.a(position);
    }
}
