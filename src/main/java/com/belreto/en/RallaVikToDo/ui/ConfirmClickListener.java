package com.belreto.en.RallaVikToDo.ui;

import android.content.DialogInterface;

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.events.CategoryUpdatedEvent;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import org.greenrobot.eventbus.EventBus;

/**
 * Saves the category typed in NewCategory (name and description) for the current user, announces
 * it and closes the screen.
 */
class ConfirmClickListener implements DialogInterface.OnClickListener {
    final NewCategory activity;

    ConfirmClickListener(NewCategory activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        Category category = new Category("", "", ProfileManager.getInstance().getUser().getAccount().getId(),
                activity.nameText, activity.descriptionField.getText().toString(), "", 1, false, 0, true, true,
                false, false, false, 0, false, 1, true, AppUtils.utcTimestampMinute(), AppUtils.currentTimeMillis());
        if (DatabaseHelper.getCategoryTable().insert(category)) {
            EventBus.getDefault().post(new CategoryUpdatedEvent(category.getCategoryId()));
        }
        activity.finish();
    }
}
