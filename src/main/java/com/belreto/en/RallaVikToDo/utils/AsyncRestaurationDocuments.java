package com.belreto.en.RallaVikToDo.utils;

import android.content.Context;

/**
 * Restores a downloaded documents backup the way AsyncRestauration restores the main one.
 */
public class AsyncRestaurationDocuments extends AsyncRestauration {

    public AsyncRestaurationDocuments(Context context, String nameDB) {
        super(context, nameDB, DownloaderDBDocuments.path);
    }
}
