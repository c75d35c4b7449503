/*
 * Hosts a tabbed screen: a toolbar, a ViewPager with one page for contacts and one for groups, and
 * a TabLayout whose tabs follow the pager. onCreate sets the theme, builds the pager through
 * setupViewPager, links the tabs, runs the ChoiceDialogs startup checks and applies the themed
 * background. TabPagerAdapter keeps fragments and their titles in two lists indexed alike.
 */
package com.belreto.en.RallaVikToDo.groups;

import android.os.Bundle;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper;
import com.belreto.en.RallaVikToDo.utils.ChoiceDialogs;
import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.tabs.TabLayout;

import java.util.ArrayList;
import java.util.List;

public class ContactsGroupsActivity extends AppCompatActivity {

    private ViewPager viewPager;
    private TabLayout tabLayout;
    private Toolbar toolbar;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // Set before super.onCreate and setContentView so the views are inflated with this theme.
        setTheme(R.style.AppTheme);

        super.onCreate(savedInstanceState);
        setContentView(R.layout.grupos_contacts_activity);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        ChoiceDialogs.configureActionBar(getSupportActionBar());
        viewPager = (ViewPager) findViewById(R.id.viewpager);
        // The pager needs its adapter before setupWithViewPager below, since the tabs take their
        // count and titles from it.
        setupViewPager(viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabs);
        tabLayout.setupWithViewPager(viewPager);
        ChoiceDialogs.runStartupChecks(ContactsGroupsActivity.this);

        LinearLayout fondo = (LinearLayout) findViewById(R.id.fondo);
        ThemeBackgroundHelper themeBackgroundHelper = new ThemeBackgroundHelper(toolbar, fondo, 1);
    }

    private void setupViewPager(ViewPager viewPager) {
        TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager());
        // Insertion order sets tab position: contacts at 0, groups at 1.
        adapter.addFragment(new AddContactsFragment(), getString(R.string.contacts));
        adapter.addFragment(new AddGroupsFragment(), getString(R.string.grupos));
        viewPager.setAdapter(adapter);
    }

    /**
     * Holds fragment instances created up front; getItem hands back the stored instance rather
     * than building a new one.
     */
    class TabPagerAdapter extends FragmentPagerAdapter {
        private final List<Fragment> fragments = new ArrayList<>();
        private final List<String> titles = new ArrayList<>();

        public TabPagerAdapter(FragmentManager fm) {
            super(fm);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }

        /**
         * Adds to both lists together, so position n gives the fragment and the title that were
         * added nth.
         */
        public void addFragment(Fragment fragment, String title) {
            fragments.add(fragment);
            titles.add(title);
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return titles.get(position);
        }
    }

    @Override
    public void onBackPressed(){
        // super.onBackPressed may only pop a fragment back-stack entry; finish then ends the
        // activity either way.
        super.onBackPressed();
        finish();
    }

}
