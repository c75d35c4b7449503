/*
 * Accepts a file name when it ends with a dot plus any extension in AppUtils.imageFormats; the
 * check is case-sensitive, so "a.PNG" fails where "a.png" would pass.
 */
package com.belreto.en.RallaVikToDo.utils;

import java.io.File;
import java.io.FilenameFilter;

final class ExtensionFilter implements FilenameFilter {
    @Override
    public boolean accept(File dir, String name) {
        for (String ext : AppUtils.imageFormats) {
            if (name.endsWith("." + ext)) {
                return true;
            }
        }
        return false;
    }
}
