package com.belreto.en.RallaVikToDo.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belreto.en.RallaVikToDo.groups.ContactsFragmentList;
import com.belreto.en.RallaVikToDo.groups.GroupsFragmentList;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.tabs.TabLayout;

/**
 * Contacts tab of the home screens: two pages, the contacts list and the groups list. Each page
 * themes itself and adds its own search/add menu.
 */
public class ContactosFragment extends Fragment {

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_contactos, container, false);
        ViewPager viewPager = (ViewPager) view.findViewById(R.id.viewpager);
        // The pages are children of this tab, so they use the child fragment manager.
        viewPager.setAdapter(new ContactosPagerAdapter(getChildFragmentManager(),
                getString(R.string.contacts), getString(R.string.grupos)));
        // The adapter must be set first: the tabs are built from its page titles.
        ((TabLayout) view.findViewById(R.id.tabs)).setupWithViewPager(viewPager);
        return view;
    }

    /** Page 0 contacts, page 1 groups. */
    static class ContactosPagerAdapter extends FragmentPagerAdapter {
        private final String[] titles;

        ContactosPagerAdapter(FragmentManager fm, String... titles) {
            super(fm);
            this.titles = titles;
        }

        @Override
        public int getCount() {
            return titles.length;
        }

        @Override
        public Fragment getItem(int position) {
            return position == 0 ? new ContactsFragmentList() : new GroupsFragmentList();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles[position];
        }
    }
}
