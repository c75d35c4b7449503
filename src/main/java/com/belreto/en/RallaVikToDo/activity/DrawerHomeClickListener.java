package com.belreto.en.RallaVikToDo.activity;

import android.content.Intent;
import android.view.View;

/**
 * Logo of the tabbed home's bar: opens the drawer home (HomeActivity), the same tasks and contacts
 * with the drawer's categories, settings and about.
 */
class DrawerHomeClickListener implements View.OnClickListener {
    final HomeTabActivity activity;

    DrawerHomeClickListener(HomeTabActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.startActivity(new Intent(activity, HomeActivity.class));
    }
}
