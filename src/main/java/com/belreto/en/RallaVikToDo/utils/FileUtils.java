package com.belreto.en.RallaVikToDo.utils;

import java.io.File;
import java.io.IOException;

/**
 * The picture file helpers of AppUtils for the document screens.
 */
public class FileUtils {

    public static String randomUuid() {
        return AppUtils.randomUuid();
    }

    public static long currentTimeMillis() {
        return AppUtils.currentTimeMillis();
    }

    public static File createPicturesFile(String name) throws IOException {
        return AppUtils.createPicturesFile(name);
    }

    public static File compressImage(File file) {
        return AppUtils.compressImage(file);
    }

    public static boolean secureDelete(File file) {
        return AppUtils.secureDelete(file);
    }
}
