package testsupport;

import android.content.Context;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.model.SyncEntry;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.profile.model.User;
import com.google.gson.Gson;

import org.jxmpp.jid.impl.JidCreate;

import app.activity.model.ActivityRecord;
import app.license.manager.LicenseManager;

/**
 * Test-only: the state a signed-in user with a licence has after a successful login (session flag,
 * stored licence, cloud storage keys, current user). The licence server's stand-in never grants one; tests that begin
 * behind the licence set it here.
 */
public final class LicensedState {

    public static final String JID = "ana@chat.example";

    private LicensedState() {
    }

    /** features: the licence features granted (AccessPermissions' names, e.g. "isSecurityEnabled"). */
    public static User apply(String... features) throws Exception {
        ApplicationSingleton app = ApplicationSingleton.getInstance();
        app.getSharedPreferences("Pref_generales", Context.MODE_PRIVATE).edit()
                .putBoolean("session_enable", true).commit();
        ActivityRecord licence = new Gson().fromJson("{\"id\":1,\"uuid\":\"lic-ana\",\"name\":\"Ana\","
                + "\"alarm\":{\"serverId\":7,\"title\":\"" + JID + "\",\"code\":\"" + JID + "\",\"endTime\":1},"
                + "\"recurrence\":{\"courses\":[{\"account\":{\"lessons\":" + lessons(features) + "}}]}}", ActivityRecord.class);
        // The module id the sign-in button stores before the login request.
        LicenseManager.setStoredInt(67);
        LicenseManager.getInstance().saveLicense(licence);
        // The cloud storage keys a sign-in stores from its answer (vault rows "AWS").
        DatabaseHelper.getVaultTable().deleteAll();
        DatabaseHelper.getVaultTable().insert(new SyncEntry("", "AWS", "keyId", "ana-key", false));
        DatabaseHelper.getVaultTable().insert(new SyncEntry("", "AWS", "SecretAccess", "ana-secret", false));
        User user = new User();
        user.setUserId(7);
        user.setFirstName("Ana");
        user.setLastName("López");
        user.setEmail("ana@correo.mx");
        user.setJid(JidCreate.entityBareFrom(JID));
        ProfileManager.getInstance().setUser(user);
        return user;
    }

    private static String lessons(String... features) {
        StringBuilder json = new StringBuilder("[");
        for (String feature : features) {
            json.append(json.length() > 1 ? "," : "").append("{\"content\":\"").append(feature).append("\",\"completed\":true}");
        }
        return json.append("]").toString();
    }
}
