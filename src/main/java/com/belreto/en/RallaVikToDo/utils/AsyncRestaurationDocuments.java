package com.belreto.en.RallaVikToDo.utils;

import android.content.Context;

import com.belreto.en.RallavikChat.utils.Utils;

/**
 * Restores a downloaded documents backup the way AsyncRestauration restores the main one
 * (Utils.restoreBackUpDocuments).
 */
public class AsyncRestaurationDocuments extends AsyncRestauration {

    public AsyncRestaurationDocuments(Context context, String nameDB) {
        super(context, nameDB);
    }

    @Override
    protected Boolean doInBackground(String... params) {
        return Utils.INSTANCE.restoreBackUpDocuments(nameDB);
    }
}
