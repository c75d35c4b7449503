package app.settings;

import android.content.Context;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;

/**
 * App-wide flags kept in the general preferences file: whether the open task is completed, and
 * whether the default rows have been inserted.
 */
public class AppSettings {

    private static void putBoolean(String key, boolean value) {
        ApplicationSingleton.getInstance().getSharedPreferences("Pref_generales", Context.MODE_PRIVATE)
                .edit().putBoolean(key, value).apply();
    }

    public static void setCompleted(boolean completed) {
        putBoolean("completed", completed);
    }

    public static void setTaskCompleted(boolean completed) {
        setCompleted(completed);
    }

    public static void setDefaultsInserted(boolean inserted) {
        putBoolean("defaults_inserted", inserted);
    }
}
