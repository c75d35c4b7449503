package com.rallavik.license.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

/**
 * Static holder for one SharedPreferences instance; building again replaces it.
 */
public class Prefs {

    private static SharedPreferences preferences;

    public static final class Builder {

        // Builder properties
        private int mode = -1; // -1 means not set.
        /**
         * No setters for useSuffix, name or mode are present, so build always uses the package
         * name and MODE_PRIVATE.
         */
        private boolean useSuffix = false;
        private String name;
        private Context context;

        /**
         * Set the context
         * @param context The application context
         * @return Chainable builder
         */
        public Builder setContext(Context context) {
            this.context = context;
            return this;
        }

        /**
         * Build the preferences instance
         */
        public void build() {

            // Throw an exception if context is not set.
            if (this.context == null) {
                throw new RuntimeException("Context not set, please set context before building the Prefs instance.");
            }

            // If preference file name not set, then default to package name.
            if (TextUtils.isEmpty(name)) {
                // The package name is used with the _preferences suffix when enabled, which is the
                // name of the app's default preferences file.
                this.name = context.getPackageName();
            }

            // use suffix for the preference file.
            if (useSuffix) {
                // Appended after the default name is chosen, so the suffix also applies to a name
                // that was set explicitly.
                this.name += "_preferences";
            }

            // If mode is not set, then default to MODE_PRIVATE
            if (this.mode == -1) {
                this.mode = Context.MODE_PRIVATE;
            }

            // Open the shared preferences, and store the returned instance.
            Prefs.openPreferences(this.context, this.name, this.mode);
        }

    }

    /**
     *
     * @param context The java context.
     * @param name SharedPreference's name.
     * @param mode SharedPreference's mode.
     * @see android.content.Context#MODE_PRIVATE
     */
    private static void openPreferences(Context context, String name, int mode) {
        preferences = context.getSharedPreferences(name, mode);
    }

    /**
     * Same as building with only a context: the package-name file in MODE_PRIVATE.
     */
    @Deprecated
    public static void init(Context context) {
        new Builder().setContext(context).build();
    }

}
