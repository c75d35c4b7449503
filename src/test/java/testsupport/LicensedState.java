package testsupport;

import android.content.Context;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.SyncEntry;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.profile.model.User;
import com.belreto.en.RallavikChat.utils.Utils;
import com.google.gson.Gson;

import org.jxmpp.jid.impl.JidCreate;

import java.lang.reflect.Field;

import app.activity.model.ActivityRecord;
import app.license.manager.LicenseManager;

/**
 * Test-only: the state a signed-in user with a licence has after a successful login (session flag,
 * stored licence, current user). The licence server's stand-in never grants one; tests that begin
 * behind the licence set it here.
 */
public final class LicensedState {

    public static final String JID = "ana@chat.example";

    private LicensedState() {
    }

    /**
     * features: the licence features granted (AccessPermissions' names, e.g. "isSecurityEnabled"). The event bus is
     * first freed of what an earlier test left waiting (MainThreadEvents).
     */
    public static User apply(String... features) throws Exception {
        MainThreadEvents.reset();
        ApplicationSingleton app = ApplicationSingleton.getInstance();
        app.getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit()
                .putBoolean("session_enable", true).commit();
        ActivityRecord licence = new Gson().fromJson("{\"id\":1,\"uuid\":\"lic-ana\",\"name\":\"Ana\","
                + "\"alarm\":{\"serverId\":7,\"title\":\"" + JID + "\",\"code\":\"" + JID + "\",\"endTime\":1},"
                + "\"recurrence\":{\"courses\":[{\"account\":{\"lessons\":" + lessons(features) + "}}]}}", ActivityRecord.class);
        // The module id the sign-in button stores before the login request.
        LicenseManager.setStoredInt(67);
        LicenseManager.getInstance().saveLicense(licence);
        User user = new User();
        user.setUserId(7);
        user.setFirstName("Ana");
        user.setLastName("López");
        user.setEmail("ana@correo.mx");
        user.setJid(JidCreate.entityBareFrom(JID));
        ProfileManager.getInstance().setUser(user);
        return user;
    }

    /** The cloud storage keys a sign-in stores when its answer carries them (vault rows "AWS"). */
    public static void storageKeys() {
        DatabaseHelper.getVaultTable().insert(new SyncEntry("", "AWS", "keyId", "ana-key", false));
        DatabaseHelper.getVaultTable().insert(new SyncEntry("", "AWS", "SecretAccess", "ana-secret", false));
    }

    /** Removes the storage keys again, with the storage client the app built from them (it keeps one per process). */
    public static void clearStorageKeys() throws ReflectiveOperationException {
        DatabaseHelper.getVaultTable().deleteByServiceName("AWS");
        Field client = Utils.class.getDeclaredField("sS3Client");
        client.setAccessible(true);
        client.set(null, null);
    }

    private static String lessons(String... features) {
        StringBuilder json = new StringBuilder("[");
        for (String feature : features) {
            json.append(json.length() > 1 ? "," : "").append("{\"content\":\"").append(feature).append("\",\"completed\":true}");
        }
        return json.append("]").toString();
    }
}
