/*
 * On click, hides the activity's main toolbar, shows its main floating button and sets its
 * loadingDialog flag, all through the FlowersPhotoChooserListener's activity reference.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

class ShowMapClickListener implements View.OnClickListener {

    final FlowersPhotoChooserListener holder;

    ShowMapClickListener(FlowersPhotoChooserListener _h) {
        holder = _h;
    }

    @Override
    public void onClick(View view) {
        holder.activity.mainToolbar.setVisibility(View.GONE);
        holder.activity.mainFab.setVisibility(View.VISIBLE);
        holder.activity.loadingDialog = true;
    }
}
