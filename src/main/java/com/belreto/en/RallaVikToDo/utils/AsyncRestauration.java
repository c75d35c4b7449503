package com.belreto.en.RallaVikToDo.utils;

import android.content.Context;
import android.os.AsyncTask;

import java.io.File;
import java.io.IOException;

import common.internal.logging.Logger2;

/**
 * Restores a downloaded backup: unzips NameDB.zip in the download folder and copies every
 * database file it held over the app's database of the same name.
 */
public class AsyncRestauration extends AsyncTask<String, String, Boolean> {
    private final Context context;
    private final String nameDB;
    private final String folder;

    public AsyncRestauration(Context context, String nameDB) {
        this(context, nameDB, DownloaderDB.path);
    }

    AsyncRestauration(Context context, String nameDB, String folder) {
        this.context = context;
        this.nameDB = nameDB;
        this.folder = folder;
    }

    @Override
    protected Boolean doInBackground(String... params) {
        if (!ZipUtils.unzip(folder + File.separator, nameDB + DownloaderDB.ExtensionZip)) {
            return false;
        }
        File[] databases = new File(folder).listFiles((dir, name) -> name.endsWith(".db"));
        if (databases == null) {
            return false;
        }
        try {
            for (File database : databases) {
                AppUtils.copyFile(database, context.getDatabasePath(database.getName()));
                AppUtils.secureDelete(database);
            }
        } catch (IOException e) {
            Logger2.error("AsyncRestauration: " + e.getMessage());
            return false;
        }
        return true;
    }
}
