/*
 * Handles the yes/no result of a confirmation dialog for the personalized fragment. When the user
 * accepts, it resets the selected page to the layout helper's default tab index, refreshes the
 * fragment's bookmark icon and shows a confirmation toast. When the user declines, it does
 * nothing.
 */
package com.belreto.en.RallaVikToDo.personalized;

import android.widget.Toast;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.utils.AppUtils2;
import com.belreto.en.RallaVikToDo.utils.CamsLayoutHelper;
import com.belreto.qbitsapp.todo.cams.R;

class PersonalizedChangeListener
        implements AppUtils2.ResultCallback
{
    final PersonalizedFragment fragment;

    PersonalizedChangeListener(PersonalizedFragment fragment)
    {
        this.fragment = fragment;
    }

    @Override
    public void resultDialog(boolean result, String message)
    {
        if(result) {
            AppPreferences.setPageSelected(new CamsLayoutHelper().getDefaultTabIndex());
            fragment.updateBookmarkIcon();
            Toast.makeText(fragment, fragment.getResources().getString(R.string.change_page_confirm), Toast.LENGTH_SHORT).show();
        }
    }
}
