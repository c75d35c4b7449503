/*
 * Handles incoming push messages and push-token refreshes. onMessageReceived requests a home
 * refresh and a session reconnect for every message. For a logged-in user it then dispatches on
 * the action_session data value: remote logout, license check, inbox fetch (completed by
 * PushInboxCallback), building an activity with notes from JSON (header images downloaded through
 * S3UploadListener), saving version info, or a response carried in extraData. Several branches
 * clear the message text, and showNotification ignores empty text, so clearing it suppresses the
 * notification. onNewToken registers the new token and records in default shared preferences
 * whether that step succeeded.
 */
package com.belreto.en.RallaVikToDo.push;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.preference.PreferenceManager;

import androidx.core.app.NotificationCompat;

import common.internal.logging.Logger2;

import com.belreto.en.RallaVikToDo.activity.HomeTabActivity;
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.events.StatusChangeEvent;
import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.network.CloudApi;
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager;
import com.belreto.en.RallaVikToDo.utils.AppHelper;
import com.belreto.en.RallaVikToDo.utils.AppUtils;
import com.belreto.en.RallaVikToDo.utils.DateHelper;
import com.belreto.en.RallaVikToDo.utils.UtilActivity;
import com.belreto.en.RallaVikToDo.version.VersionManager;
import com.belreto.en.RallaVikToDo.version.model.LastVersion;
import com.belreto.en.RallaVikToDo.xmpp.ConnectionManager;
import com.belreto.en.RallavikChat.utils.Utils;
import com.belreto.qbitsapp.todo.cams.R;
import com.crashlytics.android.Crashlytics;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.io.File;
import java.io.IOException;
import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class AppFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Also given to the builder, so on Android O and later the notification goes to the channel
     * created in showNotification.
     */
    private static final String NOTIFICATION_ID = "my_channel_01";

    private static final String NOTIFICATION_NAME = "Task App";

    /**
     * Every notify call uses this one id, so each new notification replaces the previous one
     * instead of stacking; notificationCount supplies the visible number instead.
     */
    private static final int FIREBASE_ID = 2;

    private void reconnect()
    {
        // Runs for every incoming push, before the login check.
        ConnectionManager.getInstance().refreshSession(true);
    }

    /**
     * Returns its argument unchanged, so the final message in showNotification equals the text it
     * received.
     */
    private String checkMessage(String message) {

        message.isEmpty();
        return message;
    }

    private void sendRegistrationToServer(String token) {

        Logger2.debug("FCM:AppFirebaseInstanceIDService:sendRegistrationToServer:" + token);

        PushManager.Companion.registerToken(token);
    }

    /**
     * Everything after the login check is skipped for logged-out users, including the
     * notification; the two logging blocks before it only read the payload.
     */
    @Override
    public void onMessageReceived(RemoteMessage remoteMessage)
    {
        remoteMessage.getFrom();

        Logger2.debug("AppFirebaseMessagingService: FCM: From: " + remoteMessage.getFrom());

        if (remoteMessage.getData().size() > 0) {

            Logger2.debug("FCM: Message data payload: " + remoteMessage.getData());

        }

        if (remoteMessage.getNotification() != null) {

            Logger2.debug("FCM: Message Notification Body: " + remoteMessage.getNotification().getBody());
        }

        // token holds the action_session value, not a push token; text stays null unless the
        // payload carries message, and a null text means no notification at the end.
        AppHelper      helper  = new AppHelper();
        RemoteMessage  message = remoteMessage;
        String         token   = null;
        String         pushParams = null;
        String         history = null;
        String         text    = null;

        // These two calls run for every push, even when no user is logged in.
        HomeTabActivity.postRefreshEvent();
        reconnect();

        if (ApplicationSingleton.getInstance().isLoggedIn())
        {
            token      = message.getData().get("action_session");

            text  = message.getData().get("message");

            pushParams = message.getData().get("pushParams");

            history = message.getData().get("history");

            // A payload without action_session skips all dispatch and onTokenChanged, but its
            // message text is still shown.
            if (token != null)
            {
                if (token.equals("qbitsapp.todo.logout"))
                {
                    Logger2.info("FCM: AppFirebaseMessagingService: handleIntent: qbitsapp.todo.logout");

                    // The session is closed with a localized reason; text is not cleared, so a
                    // message in the payload is still shown afterwards.
                    ApplicationSingleton.getInstance().closeSession(ApplicationSingleton.getInstance().getApplicationContext().getResources().getString(R.string.session_closed_remotely));

                }
                else if (token.equals("qbitsapp.todo.validate.license"))
                {
                    Logger2.info("FCM: AppFirebaseMessagingService: handleIntent: qbitsapp.todo.validate.license");

                    ApplicationSingleton.getInstance().validateLicense();

                }
                else if (token.equals("qbitsapp.todo.checkinbox"))
                {
                    Logger2.info("FCM: AppFirebaseMessagingService: handleIntent: qbitsapp.todo.checkinbox");

                    // The fetch result arrives in PushInboxCallback, which stores one pending chat
                    // message per inbox item.
                    CloudApi.getInstance().fetchInbox("https://inbox.tasks.example/", true, new PushInboxCallback(this));

                }
                else if (token.equals("rallavik.todo.createactivity"))
                {
                    try
                    {
                        String extraParamsJson = message.getData().get("extraParams");

                        // A missing extraParams is turned into a JSONException so it takes the
                        // same catch path as malformed JSON: no activity or notes, but
                        // onTokenChanged still runs.
                        if (extraParamsJson == null)
                            throw new JSONException("extraParams missing");

                        JSONObject extraParams = new JSONObject(extraParamsJson);

                        // activityId, categoryId, title and description are required and throw
                        // JSONException if absent; subcategoryId falls back to an empty string,
                        // and startDate falls back to the current time when absent or not numeric.
                        String activityId    = extraParams.getString("activityId");
                        String categoryId    = extraParams.getString("categoryId");
                        String title         = extraParams.getString("title");
                        String subCategoryId = extraParams.has("subcategoryId") ? extraParams.getString("subcategoryId") : "";
                        String description   = helper.passThroughString(extraParams.getString("description"));
                        long   startDate     = extraParams.optLong("startDate", AppUtils.currentTimeMillis());

                        // The category must already exist locally. The type id depends only on
                        // whether this category matches one fixed id; every other category gets
                        // the second id.
                        Category category = DatabaseHelper.getCategoryTable().get(categoryId);
                        String typeId = category.getCategoryId().equals("632041DD-ADC6-4CD8-9AD8-247C740A684E") ? "CB8DBCCF-B020-4D3A-B63F-E32F69CB725E" : "7602BD0F-7102-48CB-9E1A-A16082D57F90";

                        UtilActivity.INSTANCE.createActivityGenericDate(title, category.getCategoryId(), activityId, helper.getAppGuid(), typeId, false, description, startDate, subCategoryId );

                        // From here on we create the notes.

                        try
                        {
                            // A failure here is logged and reported but does not stop note
                            // creation.
                            helper.sendPrimaryMarker(activityId);

                        } catch (Exception e)
                        {

                            Logger2.error( e.getMessage());

                            Crashlytics.logException(e);
                        }

                        // If notes is absent, getJSONArray throws JSONException, which jumps to
                        // the outer catch, so onJsonReceived and onUserChanged are skipped.
                        if(extraParams.getJSONArray("notes") != null)
                        {
                            JSONArray notes = extraParams.getJSONArray("notes");

                            for(int i = 0; i < notes.length(); ++i)
                            {
                                JSONObject note    = notes.getJSONObject(i);

                                String     noteId  = "";
                                // noteType, source and noteId are required for each note; a
                                // missing one aborts this note and all later ones through the
                                // outer catch, while notes already inserted stay.
                                String     noteType = note.getString("noteType");
                                String     source   = note.getString("source");

                                noteId     = note.getString("noteId");

                                // optString yields an empty string rather than null when the key
                                // is absent.
                                String extraData1 = note.optString("extraData1");
                                String extraData2 = note.optString("extraData2");

                                // Notes of this type are skipped
                                if(noteType.equals("D7D7F652-F550-46BE-9644-4C686AE2C3EF"))
                                    continue;

                                // Owner id and user name come from the current profile; the
                                // creation date is device time formatted as UTC ISO, followed by
                                // millisecond and minute timestamps.
                                Note jsonNote = new Note(
                                        noteId,
                                        activityId,
                                        ProfileManager.getInstance().getUser().getAccount().getId(),
                                        source,
                                        "",
                                        "",
                                        "",
                                        "",
                                        noteType,
                                        0.0,
                                        0.0,
                                        ProfileManager.getInstance().getUserName(),
                                        false,
                                        9999,
                                        false,
                                        false,
                                        false,
                                        extraData1,
                                        extraData2,
                                        DateHelper.formatUtcIso(new Date()),
                                        AppUtils.currentTimeMillis(),
                                        AppUtils.utcTimestampMinute(),
                                        AppUtils.currentTimeMillis()
                                );

                                // The note is stored before its marker and any image download, so
                                // the download listener can later update the stored row.
                                DatabaseHelper.getNoteTable().insert(jsonNote);

                                try
                                {
                                    // Sent once per inserted note; failures are only logged and
                                    // reported.
                                    helper.sendSecondaryMarker(activityId);

                                } catch (Exception e)
                                {

                                    Logger2.error( e.getMessage());

                                    Crashlytics.logException(e);
                                }

                                if(extraData1 != null)
                                    if (extraData1.equals("imageIsHeader"))
                                    {
                                        // Header-image notes get a local file derived from source;
                                        // if creating it throws IOException, the outer catch ends
                                        // processing of the remaining notes.
                                        File destination = AppUtils.createPicturesFile(source);

                                        // The listener receives the stored copy of the note, while
                                        // the remote content id of the in-memory note names the
                                        // object downloaded into destination.
                                        Note note1   = DatabaseHelper.getNoteTable().get(jsonNote.getNoteId());

                                        Utils.INSTANCE.getTransferUtility(ApplicationSingleton.getInstance())
                                                .download("qbitsapp-cloud", jsonNote.getRemoteContentId(), destination)
                                                .setTransferListener(new S3UploadListener(this, note1, destination));
                                    }
                            }
                        }

                        // Runs only when every note was processed without a JSON or IO exception.
                        helper.onJsonReceived(extraParams);
                        helper.onUserChanged(history);

                    } catch (JSONException e)
                    {
                        e.printStackTrace();

                    } catch (IOException e)
                    {
                        e.printStackTrace();
                    }
                }
                else if (token.equals("rallavik.todo.version"))
                {
                    try
                    {
                        // A parsing or saving failure is logged and reported, and text then keeps
                        // the incoming message.
                        JSONObject extraDataFromMessage = new JSONObject(message.getData().get("extraParams"));

                        LastVersion lastVersion = new LastVersion(extraDataFromMessage);

                        VersionManager.Companion.saveLastVersion(lastVersion);

                        // The shown text becomes a message built from the incoming text and the
                        // saved version.
                        text = VersionManager.Companion.getMessage(text, lastVersion);

                        Logger2.debug("AppFirebaseMessagingService: rallavik.todo.version: message: " + text);

                    } catch(org.json.JSONException json)
                    {
                        Crashlytics.logException(json);
                        Logger2.error("AppFirebaseMessagingService: rallavik.todo.version: JSONException:" + json.getMessage());

                    } catch (Exception e)
                    {
                        Crashlytics.logException(e);
                        Logger2.error("AppFirebaseMessagingService: rallavik.todo.version: Exception:" +  e.getMessage() );
                    }
                }
                else if(message.getData().get("extraData") != null)
                {
                    try
                    {
                        DatabaseHelper.getCategoryTable().get("47934E47-52AD-4B49-AB3F-CF7005837782");

                        JSONObject extra = new JSONObject(message.getData().get("extraData"));

                        // action is required; a missing key or malformed JSON ends in the catch
                        // with text unchanged.
                        String action   = extra.getString("action");

                        if(action.equals("rallavik.todo.responseProcom"))
                        {
                            // Only denied and approved post an event: denied carries false and an
                            // empty payload, approved carries true and the raw extraData JSON; any
                            // other response posts nothing but keeps the text.
                            String response  = extra.optString("response","");

                            if (response.equals("denied"))
                            {
                                EventBus.getDefault().post(new StatusChangeEvent(false,""));

                            } else if(response.equals("approved"))
                            {
                                EventBus.getDefault().post(new StatusChangeEvent(true,message.getData().get("extraData")));
                            }

                        } else {
                            // Clearing text suppresses the notification, because showNotification
                            // ignores empty text.
                            text = "";
                        }

                    } catch (JSONException e)
                    {
                        e.printStackTrace();
                    }
                }
                else
                {
                    text = "";
                }

                // Runs after every branch for a non-null action value, including branches whose
                // handling failed.
                helper.onTokenChanged(token);
            }

            int level = 0;

            // level stays 0 when pushParams is missing or malformed or lacks pushNewsLevelId; for
            // example {"pushNewsLevelId":3} gives level 3.
            if(pushParams!=null)
            {
                try
                {
                    JSONObject jsonObject = new JSONObject(pushParams);

                    level = jsonObject.optInt("pushNewsLevelId", 0);

                } catch (JSONException e) {

                    e.printStackTrace();
                }

            } else
                level = 0;


            if (text != null)
            {
                Logger2.info("FCM: AppFirebaseMessagingService: handleIntent: Notification has message");

                // The sender argument is always empty here.
                showNotification("", text, level);
            }
        }
    }

    private void uploadToken(String regId) throws IOException
    {
    }

    private void onTokenRefreshed(String regId)
    {
    }

    // Receives a refreshed registration token.
    @Override
    public void onNewToken(String token)
    {
        super.onNewToken(token);

        // sentTokenToServer ends up true only when the token was non-null and both registration
        // calls returned without throwing; otherwise it is false.
        SharedPreferences sharedPreferences = PreferenceManager.getDefaultSharedPreferences(ApplicationSingleton.getInstance());

        try
        {
            Logger2.debug("FCM:AppFirebaseInstanceIDService:onTokenRefresh: Refreshed token: " + token);

            if( token != null ) {

                sendRegistrationToServer(token);

                uploadToken(token);

                sharedPreferences.edit().putBoolean("sentTokenToServer", true).apply();
            }
            else
            {
                sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
            }

        } catch (Exception e)
        {
            Logger2.debug("FCM:AppFirebaseInstanceIDService:onTokenRefresh: Failed to complete FCM token refresh" + e.getMessage() );

            sharedPreferences.edit().putBoolean("sentTokenToServer", false).apply();
        }

        // Called in every case, including a null token or a failed registration.
        onTokenRefreshed(token);
    }

    /**
     * Counts notifications shown by this service instance; it starts at 0 for each new instance
     * and is never reset otherwise.
     */
    int notificationCount = 0;

    /**
     * Shows msg only when it passes isValidText and is non-empty; sendLevel, from and the message
     * travel in the home intent to the screen that opens.
     */
    private void showNotification(String from, final String msg, int sendLevel)
    {
        PendingIntent pendingIntent;

        Logger2.debug("From: " + from );

        Logger2.debug("Original message: " + msg);

        String finalMessage = checkMessage( msg );

        Logger2.debug("Final message: " + finalMessage);

        if(AppUtils.isValidText(finalMessage,true,true))
        {
            if (!finalMessage.isEmpty())
            {
                // Incremented before building, so the first notification shows number 1, the
                // second 2, and so on while the instance lives.
                notificationCount += 1;

                Intent intent = new AppHelper().createHomeIntent(ApplicationSingleton.getInstance(),sendLevel,from, finalMessage);

                NotificationManager mgr = (NotificationManager) ApplicationSingleton.getInstance().getSystemService(Context.NOTIFICATION_SERVICE);

                // Android O and later require a channel; re-creating an existing channel with the
                // same id leaves its earlier importance, light and vibration settings unchanged.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O)
                {
                    int importance = NotificationManager.IMPORTANCE_MAX;

                    NotificationChannel notificationChannel = new NotificationChannel(NOTIFICATION_ID, NOTIFICATION_NAME,importance);

                    notificationChannel.setDescription("");
                    notificationChannel.enableLights(true);
                    notificationChannel.setLightColor(Color.RED);
                    // Values in milliseconds: wait 0, vibrate 1000, pause 500, vibrate 1000.
                    notificationChannel.setVibrationPattern(new long[]{0, 1000, 500, 1000});
                    notificationChannel.enableVibration(true);
                    notificationChannel.setShowBadge(true);
                    notificationChannel.canShowBadge();

                    mgr.createNotificationChannel(notificationChannel);
                }

                // Request code 0 with FLAG_UPDATE_CURRENT reuses one PendingIntent and replaces
                // its extras, so tapping opens the home screen with the latest message and level.
                pendingIntent = PendingIntent.getActivity(ApplicationSingleton.getInstance().getApplicationContext(), 0, intent, PendingIntent.FLAG_UPDATE_CURRENT);

                Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

                Bitmap bitmap = BitmapFactory.decodeResource(ApplicationSingleton.getInstance().getResources(), Utils.INSTANCE.typeIcon(1));

                NotificationCompat.Builder notificationBuilder;

                // Both branches use the same channel id; only this one adds the large icon,
                // maximum priority and the expanded big-text style.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN)
                {
                    notificationBuilder = new NotificationCompat.Builder(ApplicationSingleton.getInstance().getApplicationContext(), NOTIFICATION_ID);

                    notificationBuilder.setSmallIcon(Utils.INSTANCE.typeIcon(1));
                    notificationBuilder.setLargeIcon(bitmap);
                    notificationBuilder.setContentTitle("CAMS");
                    notificationBuilder.setContentText(msg);
                    notificationBuilder.setNumber(notificationCount);
                    notificationBuilder.setPriority(Notification.PRIORITY_MAX);
                    notificationBuilder.setAutoCancel(true);

                    notificationBuilder.setSound(sound);

                    notificationBuilder.setChannelId(NOTIFICATION_ID);

                    notificationBuilder.setContentIntent(pendingIntent);

                    NotificationCompat.BigTextStyle bigPicStyle = new NotificationCompat.BigTextStyle();
                    bigPicStyle.setBigContentTitle("CAMS");
                    bigPicStyle.bigText(msg);

                    notificationBuilder.setStyle(bigPicStyle);

                } else
                {
                    notificationBuilder = new NotificationCompat.Builder(ApplicationSingleton.getInstance().getApplicationContext(), NOTIFICATION_ID);

                    notificationBuilder.setSmallIcon(Utils.INSTANCE.typeIcon(1));
                    notificationBuilder.setContentTitle("CAMS");
                    notificationBuilder.setContentText(msg);
                    notificationBuilder.setNumber(notificationCount);
                    notificationBuilder.setAutoCancel(true);
                    notificationBuilder.setChannelId(NOTIFICATION_ID);
                    notificationBuilder.setSound(sound);
                    notificationBuilder.setContentIntent(pendingIntent);
                }

                // With the fixed id, this replaces any earlier notification from this service.
                mgr.notify(FIREBASE_ID, notificationBuilder.build());
            }
        }
    }


}
