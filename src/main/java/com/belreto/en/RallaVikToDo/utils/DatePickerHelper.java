package com.belreto.en.RallaVikToDo.utils;

/**
 * Listener of the date and time picker of ChoiceDialogs, as the postpone screen names it.
 */
public class DatePickerHelper {

    public interface DateCallback extends ChoiceDialogs.DateCallback {
    }
}
