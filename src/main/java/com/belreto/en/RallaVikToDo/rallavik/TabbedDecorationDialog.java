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

/**
 * Sticker picker with eight tabs, each a CustomDecorationFragment indexed 0 to 7.
 */
public class TabbedDecorationDialog extends DialogFragment {

    TabLayout tabLayout;
    ViewPager viewPager;

    /**
     * Tab to open first; must be in 0..7 and set before the view is created.
     */
    int page;

    public void setPage(int page) {
        this.page = page;
    }

    @Override
    public void dismiss() {
        super.dismiss();
        System.gc();
        Runtime.getRuntime().gc();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View rootView = inflater.inflate(R.layout.dialog_sample, container, false);

        // getDialog() is not null here only because the fragment is shown as a dialog; embedding
        // it as a plain fragment would throw.
        getDialog().setTitle("Stickers");

        tabLayout = (TabLayout) rootView.findViewById(R.id.tabLayout);
        viewPager = (ViewPager) rootView.findViewById(R.id.masterViewPager);
        // The child fragment manager ties the tab fragments to this dialog's lifecycle.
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
        tabLayout.setupWithViewPager(viewPager);
        // Needs one entry per tab, in the same order as the addTab calls.
        int[] tabIcons = {R.drawable.no_image, R.drawable.no_image, R.drawable.no_image, R.drawable.no_image, R.drawable.no_image, R.drawable.no_image, R.drawable.no_image, R.drawable.no_image};
        // Icons are set after setupWithViewPager, because that call rebuilds the tabs and would
        // drop icons set earlier.
        tabLayout.a(0).b(tabIcons[0]);
        tabLayout.a(1).b(tabIcons[1]);
        tabLayout.a(2).b(tabIcons[2]);
        tabLayout.a(3).b(tabIcons[3]);
        tabLayout.a(4).b(tabIcons[4]);
        tabLayout.a(5).b(tabIcons[5]);
        tabLayout.a(6).b(tabIcons[6]);
        tabLayout.a(7).b(tabIcons[7]);
        viewPager.setCurrentItem(page);
        return rootView;
    }

    @Override
    public void onDetach() {
        super.onDetach();
    }
}
