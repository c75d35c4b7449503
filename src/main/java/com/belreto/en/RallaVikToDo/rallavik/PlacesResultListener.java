/*
 * Handles a confirmation dialog's result. When the choice was intentional, it saves page 6 as the
 * selected page and stores the category id, the fixed "3" and the CUSTOMVIEW_ID from the
 * activity's intent extras. It then refreshes the favorite icon and shows a confirmation toast;
 * otherwise nothing happens. The intent must carry extras.
 */
package com.belreto.en.RallaVikToDo.rallavik;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

class PlacesResultListener implements AppUtils2.ResultCallback {
    final PlacesActivity activity;
    
    PlacesResultListener(PlacesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void resultDialog(boolean intentional, String from) {
        if(intentional){
            AppPreferences.setPageSelected(6);
            AppPreferences.setTitleListAndIds(String.valueOf(this.activity.getIntent().getExtras().getInt("categoryId")),
                    "3", this.activity.getIntent().getExtras().getString("CUSTOMVIEW_ID"));
            this.activity.updateFavoriteIcon();
            Toast.makeText(this.activity, this.activity.getResources().getString(R.string.change_page_confirm), Toast.LENGTH_SHORT).show();
        }
    }
}
