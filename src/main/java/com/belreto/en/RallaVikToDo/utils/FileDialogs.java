package com.belreto.en.RallaVikToDo.utils;

import android.content.Context;
import android.content.pm.PackageManager;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;

import java.io.File;
import java.io.IOException;

/**
 * The picture file helpers and the permission toast of AppUtils for the profile screen, and the
 * check for an installed app.
 */
public class FileDialogs {

    public static String randomUuid() {
        return AppUtils.randomUuid();
    }

    public static File createPicturesFile(String name) throws IOException {
        return AppUtils.createPicturesFile(name);
    }

    public static File createJpegFile(String sourcePath) throws IOException {
        return AppUtils.createJpegFile(sourcePath);
    }

    public static void copyFile(File source, File destination) throws IOException {
        AppUtils.copyFile(source, destination);
    }

    public static void showPermissionsToast(Context context) {
        AppUtils.showPermissionsToast(context);
    }

    public static boolean isPackageInstalled(String packageName, PackageManager packageManager) {
        try {
            packageManager.getPackageInfo(packageName, 0);
            return true;
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /** The file path of a picked image: a file uri's own path, else the media store's DATA column. */
    public String getPathFromUri(Uri uri) {
        if ("file".equals(uri.getScheme())) return uri.getPath();
        String[] filePathColumn = {MediaStore.Images.Media.DATA};
        Cursor cursor = ApplicationSingleton.getInstance().getContentResolver().query(uri, filePathColumn, null, null, null);
        if (cursor == null) return null;
        cursor.moveToFirst();
        String path = cursor.getString(cursor.getColumnIndex(filePathColumn[0]));
        cursor.close();
        return path;
    }
}
