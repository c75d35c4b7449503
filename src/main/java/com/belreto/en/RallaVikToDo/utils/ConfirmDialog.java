package com.belreto.en.RallaVikToDo.utils;

/**
 * Listener of the accept/cancel dialog of ChoiceDialogs, as the purse screens name it.
 */
public class ConfirmDialog {

    public interface ResultListener extends ChoiceDialogs.ResultCallback {
    }
}
