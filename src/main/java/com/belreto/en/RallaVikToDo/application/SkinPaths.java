/*
 * Relative path made of the standard Pictures directory name plus a skins subfolder.
 */
package com.belreto.en.RallaVikToDo.application;

import android.os.Environment;

import java.io.File;

public class SkinPaths {
    public static final String skinsDirectory = Environment.DIRECTORY_PICTURES + File.separator + "skins";
}
