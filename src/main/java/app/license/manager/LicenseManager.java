package app.license.manager;

import android.content.Context;
import android.content.SharedPreferences;

import app.activity.model.ActivityRecord;

import com.belreto.en.RallaVikToDo.application.AppPreferences;
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.google.gson.Gson;

import java.util.UUID;

/**
 * Holds the licence that the server's login answer carries. There is no licence until the login
 * stores one (getLicense() is null until then); the stored record is kept in the "License"
 * preferences so it survives a restart. Also keeps the device id and the module id sent with every
 * backend call.
 */
public class LicenseManager {
    private static LicenseManager instance;
    private ActivityRecord license;

    private LicenseManager() {
        String stored = preferences().getString("license", null);
        if (stored != null)
            license = new Gson().fromJson(stored, ActivityRecord.class);
    }

    public static synchronized LicenseManager getInstance() {
        if (instance == null)
            instance = new LicenseManager();
        return instance;
    }

    private static SharedPreferences preferences() {
        return ApplicationSingleton.getInstance().getSharedPreferences("License", Context.MODE_PRIVATE);
    }

    public ActivityRecord getLicense() {
        return license;
    }

    /** Stores the licence of a successful login and returns it. */
    public ActivityRecord saveLicense(ActivityRecord record) {
        license = record;
        preferences().edit().putString("license", new Gson().toJson(record)).apply();
        return record;
    }

    /** The device id sent as Mobile-Id; a new one is made when none is stored. */
    public static String getOrCreateDeviceId() {
        String deviceId = AppPreferences.getMobileUuid();
        if (deviceId.isEmpty()) {
            deviceId = UUID.randomUUID().toString();
            AppPreferences.setMobileUuid(deviceId);
        }
        return deviceId;
    }

    /**
     * The string the sign-in clears before each login request. It is kept apart from the device id,
     * which stays the same from one sign-in to the next (getOrCreateDeviceId).
     */
    public static void setStoredString(String value) {
        preferences().edit().putString("stored_string", value).apply();
    }

    /** The RallaVik module id sent with the login and other requests. */
    public static int getStoredInt() {
        return AppPreferences.getRallavikModuleId();
    }

    public static void setStoredInt(int moduleId) {
        AppPreferences.setRallavikModuleId(moduleId);
    }
}
