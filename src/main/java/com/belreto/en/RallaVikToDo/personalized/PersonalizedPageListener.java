/*
 * Confirmation-dialog callback for the personalized fragment. When the user accepts, it stores
 * page 6 as the selected page, passes the fragment's titleText, "2" and customViewId to
 * setTitleListAndIds, refreshes the bookmark icon and shows a confirmation toast. When the user
 * declines, preferences are left untouched.
 */
package com.belreto.en.RallaVikToDo.personalized;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.qbitsapp.todo.cams.R;

class PersonalizedPageListener
        implements AppUtils2.ResultCallback
{
    final PersonalizedFragment fragment;

    PersonalizedPageListener(PersonalizedFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void resultDialog(boolean result, String message)
    {
        if(result) {
            AppPreferences.setPageSelected(6);
            AppPreferences.setTitleListAndIds(fragment.titleText,"2",fragment.customViewId);
            fragment.updateBookmarkIcon();
            Toast.makeText(fragment, fragment.getResources().getString(R.string.change_page_confirm), Toast.LENGTH_SHORT).show();
        }
    }
}
