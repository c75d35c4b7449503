/*
 * Back control for the associate flow: on the code-association page it moves the pager back to
 * page 0, and otherwise it leaves through the activity's onBackPressed.
 */
package com.rallavik.license.ui.activity;

import android.view.View;

import com.rallavik.license.ui.fragment.FragmentAssociateCode;

class AssociateBackClickListener implements View.OnClickListener {
    final AssociateActivity activity;

    AssociateBackClickListener(AssociateActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        // currentFragment is set by the page-change listener, so this check follows the last
        // selected page.
        if(activity.currentFragment instanceof FragmentAssociateCode) {
            activity.setCurrentPage(0);
        } else {
            activity.onBackPressed();
        }

    }
}
