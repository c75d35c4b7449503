/*
 * Keeps the associate activity's state in step with its pager. Each selected page is looked up in
 * the activity's pager adapter and stored in currentFragment, where other handlers such as the
 * back control read it. The page's code prompt is then shown and the progress bar is updated. The
 * scroll callbacks are required by the interface but do nothing.
 */
package com.rallavik.license.ui.activity;

import androidx.viewpager.widget.ViewPager;

import com.kofigyan.stateprogressbar.StateProgressBar;
import com.rallavik.license.ui.fragment.FragmentAssociateCode;
import com.rallavik.license.ui.fragment.FragmentVerifyCode;

class AssociatePageChangeListener implements ViewPager.OnPageChangeListener {
    final AssociateActivity activity;

    AssociatePageChangeListener(AssociateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(int position) {
        // Stored before the type checks, so currentFragment stays current even for a page of
        // another type; such a page leaves the progress bar unchanged.
        activity.currentFragment = activity.pagerAdapter.getItem(position);
        if(activity.currentFragment instanceof FragmentVerifyCode) {
            ((FragmentVerifyCode)activity.currentFragment).showCodePrompt();
            // The verify page maps to step ONE and the associate page to step TWO of the progress
            // bar.
            activity.stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.ONE);
        } else if(activity.currentFragment instanceof FragmentAssociateCode) {
            ((FragmentAssociateCode)activity.currentFragment).showCodePrompt();
            activity.stateProgressBar.setCurrentStateNumber(StateProgressBar.StateNumber.TWO);
        }

    }
}
