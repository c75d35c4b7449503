/*
 * Dialog fragment titled "Stickers" that shows three CustomFragment pages, indexed 0 to 2, in a
 * view pager tied to a tab bar. Each tab gets the same placeholder icon, and the dialog opens at
 * the page given to setPage.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.DialogFragment;
import androidx.viewpager.widget.ViewPager;

import com.belreto.qbitsapp.todo.cams.R;
import com.google.android.material.tabs.TabLayout;

public class TabbedDialog extends DialogFragment {

    TabLayout tabLayout;
    ViewPager viewPager;

    int page;

    /**
     * Call this before the view is created; page is read only in onCreateView.
     */
    public void setPage(int page) {
        this.page = page;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_sample, container, false);

        getDialog().setTitle("Stickers");

        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) rootView.findViewById(R.id.masterViewPager);
        // Uses the child fragment manager, so the pages belong to this dialog.
        TabsPagerAdapter adapter = new TabsPagerAdapter(getChildFragmentManager());
        adapter.addTab("", CustomFragment.newInstance(0));
        adapter.addTab("", CustomFragment.newInstance(1));
        adapter.addTab("", CustomFragment.newInstance(2));
        viewPager.setAdapter(adapter);
        // Tabs come from the adapter's pages, so the three getTabAt calls below need three addTab
        // calls; a missing page makes getTabAt return null.
        tabLayout.setupWithViewPager(viewPager);
        int[] tabIcons = {R.drawable.no_image, R.drawable.no_image, R.drawable.no_image};
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);
        viewPager.setCurrentItem(page);
        return rootView;
    }
}
