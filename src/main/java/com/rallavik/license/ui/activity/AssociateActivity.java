/*
 * Runs a two-step flow in a NonSwipeableViewPager: the verification-code fragment comes first and
 * the association-code fragment second. The pager moves only when setCurrentPage is called. Page
 * events go to an AssociatePageChangeListener, and the back button goes to an
 * AssociateBackClickListener, both bound to this activity.
 */
package com.rallavik.license.ui.activity;

import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.kofigyan.stateprogressbar.StateProgressBar;
import com.rallavik.license.ui.adapter.FragmentTabAdapter;
import com.rallavik.license.ui.fragment.FragmentAssociateCode;
import com.rallavik.license.ui.fragment.FragmentVerifyCode;
import com.rallavik.license.view.NonSwipeableViewPager;

import app.resources.LayoutIds;
import app.resources.ViewIds;

public class AssociateActivity extends AppCompatActivity {

    FragmentTabAdapter pagerAdapter;

    private NonSwipeableViewPager viewPager;

    StateProgressBar stateProgressBar;

    Fragment currentFragment;

    public static String pendingTitle;

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(LayoutIds.activity_associate);

        pagerAdapter = new FragmentTabAdapter(getSupportFragmentManager());
        viewPager = findViewById(ViewIds.containter);
        stateProgressBar = findViewById(ViewIds.your_state_progress_bar_id);

        // The order of the addFragment calls sets the page indices that setCurrentPage expects: 0
        // is the verification page and 1 is the association page.
        pagerAdapter.addFragment(new FragmentVerifyCode(), "Código de verificación");
        pagerAdapter.addFragment(new FragmentAssociateCode(), "Código de asociación");

        viewPager.setAdapter(pagerAdapter);
        // The two pages are never more than one apart, so a limit of 2 keeps both fragments alive
        // and their input survives moves between pages.
        viewPager.setOffscreenPageLimit(2);

        // Passes a page-change listener bound to this activity to the pager's a method.
        viewPager.addOnPageChangeListener(new AssociatePageChangeListener(this));

        findViewById(ViewIds.backButton).setOnClickListener(new AssociateBackClickListener(this));
    }

    /**
     * Jumps straight to the given index, and a null position throws when it is unboxed.
     */
    public void setCurrentPage(Integer position) {
        viewPager.setCurrentItem(position);
    }
}
