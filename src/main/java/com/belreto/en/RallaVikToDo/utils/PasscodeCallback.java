package com.belreto.en.RallaVikToDo.utils;

/**
 * Receives the code typed in UtilActivity's PIN dialog.
 */
public interface PasscodeCallback extends UtilActivity.ActivityIdListener {

    void onResponse(String passcode);

    @Override
    default void onActivityId(String activityId) {
        onResponse(activityId);
    }
}
