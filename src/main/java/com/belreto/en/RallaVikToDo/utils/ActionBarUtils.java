package com.belreto.en.RallaVikToDo.utils;

import androidx.appcompat.app.ActionBar;

/**
 * The back-arrow action bar setup of ChoiceDialogs.
 */
public class ActionBarUtils {

    public static void configureActionBar(ActionBar actionBar) {
        ChoiceDialogs.configureActionBar(actionBar);
    }
}
