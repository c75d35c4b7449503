/*
 * On click, hides the host activity's main toolbar, shows mainFab and sets the fileName flag to
 * true; nothing here sets them back.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.view.View;

class ViewSwitchClickListener implements View.OnClickListener {
    final FlowersPhotoChooserListener host;

    ViewSwitchClickListener(FlowersPhotoChooserListener host) {
        this.host = host;
    }

    @Override
    public void onClick(View v) {
        host.activity.mainToolbar.setVisibility(View.GONE);
        host.activity.mainFab.setVisibility(View.VISIBLE);
        host.activity.fileName = true;
    }
}
