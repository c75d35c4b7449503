package com.belreto.en.RallaVikToDo.utils;

import android.content.Context;
import android.os.AsyncTask;

import com.belreto.en.RallavikChat.utils.Utils;

/**
 * Restores a downloaded backup off the main thread: Utils.restoreBackUp unzips NameDB.zip in the
 * download folder and imports its database over the app's one.
 */
public class AsyncRestauration extends AsyncTask<String, String, Boolean> {
    final String nameDB;

    public AsyncRestauration(Context context, String nameDB) {
        this.nameDB = nameDB;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return Utils.INSTANCE.restoreBackUp(nameDB);
    }
}
