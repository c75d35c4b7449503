/*
 * Dialog fragment titled "Stickers" that shows eight CustomDecorationFragment pages, indexed 0 to
 * 7, in a view pager tied to a tab bar. Each tab gets the same placeholder icon. The dialog opens
 * at the page given to setPage, and dismissing it also asks the VM for a garbage collection.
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

public class TabbedDecorationDialog extends DialogFragment {

    TabLayout tabLayout;
    ViewPager viewPager;

    int page;

    /**
     * Call this before the view is created: page is read only in onCreateView, so later calls do
     * not move the pager.
     */
    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // System.gc and Runtime.gc both only request a collection, and the VM may ignore the
        // request.
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_sample, container, false);

        getDialog().setTitle("Stickers");

        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) rootView.findViewById(R.id.masterViewPager);
        // Uses the child fragment manager, so the page fragments belong to this dialog rather than
        // to the activity.
        TabsPagerAdapter adapter = new TabsPagerAdapter(getChildFragmentManager());
        adapter.addTab("", CustomDecorationFragment.newInstance(0));
        adapter.addTab("", CustomDecorationFragment.newInstance(1));
        adapter.addTab("", CustomDecorationFragment.newInstance(2));
        adapter.addTab("", CustomDecorationFragment.newInstance(3));
        adapter.addTab("", CustomDecorationFragment.newInstance(4));
        adapter.addTab("", CustomDecorationFragment.newInstance(5));
        adapter.addTab("", CustomDecorationFragment.newInstance(6));
        adapter.addTab("", CustomDecorationFragment.newInstance(7));
        viewPager.setAdapter(adapter);
        // setupWithViewPager makes one tab per adapter page, so the eight getTabAt calls below
        // need exactly eight addTab calls; with fewer pages, getTabAt returns null.
        tabLayout.setupWithViewPager(viewPager);
        int[] tabIcons = {R.drawable.no_image, R.drawable.no_image, R.drawable.no_image, R.drawable.no_image, R.drawable.no_image, R.drawable.no_image, R.drawable.no_image, R.drawable.no_image};
        tabLayout.getTabAt(0).setIcon(tabIcons[0]);
        tabLayout.getTabAt(1).setIcon(tabIcons[1]);
        tabLayout.getTabAt(2).setIcon(tabIcons[2]);
        tabLayout.getTabAt(3).setIcon(tabIcons[3]);
        tabLayout.getTabAt(4).setIcon(tabIcons[4]);
        tabLayout.getTabAt(5).setIcon(tabIcons[5]);
        tabLayout.getTabAt(6).setIcon(tabIcons[6]);
        tabLayout.getTabAt(7).setIcon(tabIcons[7]);
        // ViewPager clamps the index to the page range, so a page above 7 opens the last tab and a
        // negative one opens the first.
        viewPager.setCurrentItem(page);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
