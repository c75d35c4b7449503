/*
 * Keeps LicHomeActivity's currentPosition in step with the home pager and tells the presenter
 * about page selections. Scroll and scroll-state events are ignored.
 */
package com.rallavik.license.ui.activity;

import androidx.viewpager.widget.ViewPager;

public final class LicHomeScrollListener implements ViewPager.OnPageChangeListener {


    final LicHomeActivity activity;

    @Override
    public void onPageScrollStateChanged(int state) {
        // noop
    }

    @Override
    public void onPageSelected(int position) {
        activity.currentPosition = position;
        // Page 2 is only recorded. For example, selecting page 1 calls onPageSelected(1, 0), while
        // selecting page 2 never reaches the presenter.
        if(position != 2) {
            activity.getMPresenter().onPageSelected(activity.currentPosition, 0);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // noop
    }

    LicHomeScrollListener(LicHomeActivity activity) {
        this.activity = activity;
    }
}
