/*
 * Gathers app-wide helpers: fixed identity strings, a sync key built from group owners and the
 * signed-in account, marker sends through LambdaMarkers, and the intent that opens the home tab
 * from a notification. Most other methods are empty hooks or return their argument unchanged, so
 * callers can invoke them at lifecycle or network points with no effect here.
 */
package com.belreto.en.RallaVikToDo.utils;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper;
import com.belreto.en.RallaVikToDo.model.Group;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.tigres.lambda.LambdaMarkers;
import com.belreto.qbitsapp.todo.cams.R;
import com.crashlytics.android.Crashlytics;

import java.io.File;
import java.util.ArrayList;

import common.internal.logging.Logger2;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Response;

public class AppHelper {

    public String getAppName() {
        return "Acme";
    }

    public String getAppDisplayName() {
        return "TaskHub";
    }

    public String getAppGuid() {
        return "YOUR_APP_GUID";
    }

    /**
     * The theme used until one is picked: "1", the value stored for the built-in theme.
     */
    public String getDefaultTheme() {
        return "1";
    }

    /**
     * Each pass overwrites ownerId, so the owner of the last group in the list wins. An empty list
     * leaves the owner empty, which gives a key such as ",42" for account id 42.
     */
    public String buildSyncKey(ArrayList<Group> groups) {
        String ownerId = "";
        for (Group g : groups) {
            ownerId = g.getOwner();
        }
        return ownerId + "," + ProfileManager.getInstance().getUser().getAccount().getId();
    }

    public String[] toStringArray(String managerId) {
        return  new String[] {managerId};
    }

    /**
     * Sends with the application context, so no activity is held. The primary and secondary sends
     * differ only in the fourth argument, 1 or 2.
     */
    public void sendPrimaryMarker(String externalId) {
        LambdaMarkers.Companion.sendMarker(ApplicationSingleton.getInstance().getApplicationContext(), externalId, 3, 1, false);
    }

    public void sendSecondaryMarker(String externalId) {
        LambdaMarkers.Companion.sendMarker(ApplicationSingleton.getInstance().getApplicationContext(), externalId, 3, 2, false);
    }

    public Intent createHomeIntent(Context c, int requestCode, String notificationId, String message) {
        Intent intent = new Intent(c, HomeTabActivity.class);
        // Every extra is a string, including the "false" flag, so the receiver must read them as
        // strings. The message is stored under two keys.
        intent.putExtra("goToDoTab", "false");
        intent.putExtra("from", notificationId);
        intent.putExtra("messageReceived", message);
        intent.putExtra("notification", message);
        return intent;
    }

    public String getLoginConflictMessage(Context context) {
        return context.getResources().getString(R.string.login_message_another_active_session_found);
    }

    public void onActivityReady(Activity activity) {}

    public void requestPermissions(String[] perms, Activity activity, ProgressDialogHelper progressDialog) {}

    public void onArrayResponse(int id, JSONArray jsonarray, androidx.fragment.app.FragmentManager fragment) {}

    public void onTokenChanged(String token) {}

    public void onAttachContext(Context context) {}

    public String passThroughString(String value) {
        return value;
    }

    public void onUserChanged(String userName) {}

    public void onJsonReceived(JSONObject json) {}

    /**
     * Returns the given file as is and does not read the response.
     */
    public File onFileResponse(File file, String fileName, Response<okhttp3.ResponseBody> response) {
        return file;
    }

    public void onDetachContext(Context context) {}

    public void onResumeContext(Context context) {}

    public void sendMarkerSafely(Context context, String appGuid, String externalId, int typeId, int payloadId, boolean duringSignOn) {
        // Any exception from the send is logged and reported to Crashlytics rather than rethrown,
        // so a failed marker does not interrupt the caller.
        try {
            LambdaMarkers.Companion.sendMarker(context, externalId, typeId, payloadId, duringSignOn);
        } catch (Exception e) {
            Logger2.error(e.getMessage());
            Crashlytics.logException(e);
        }
    }
}
