/*
 * Runnable that dismisses the dialog held by the activity's gasUtil and then finishes the
 * activity, so the dialog is closed first.
 */
package com.belreto.en.RallaVikToDo.settings;

class DismissAndFinishTask implements Runnable {
    final SettingsActivity activity;

    DismissAndFinishTask(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        activity.gasUtil.getDialog().dismiss();
        activity.finish();
    }
}
