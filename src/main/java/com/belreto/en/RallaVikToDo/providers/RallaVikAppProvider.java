package com.belreto.en.RallaVikToDo.providers;

import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.UriMatcher;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.license.manager.LicenseManager;
import app.activity.model.ActivityRecord;

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton;
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper;
import com.belreto.en.RallaVikToDo.lists.ActivityListUtils;
import com.belreto.en.RallaVikToDo.xmpp.XmppChatManager;

import java.util.List;

/**
 * Provides other applications access to application internal data
 * by implementing the android content provider.
 */
public class RallaVikAppProvider extends ContentProvider {
    // Use an int for each URI we will run, this represents the different queries
    private static final int UNREAD_LIST_DETAIL = 1;
    private static final int UNREAD_ACTIVITY_DETAIL = 2;
    private static final int ACTIVITY_UNREAD_INSTANT_MESSAGING = 3;
    private static final int UNREAD_SHARE_ACTIVITY = 4;
    private static final int UNREAD_SHARE_USER = 5;
    private static final int UNREAD_BASIC_DATA = 6;
    private static final int UNREAD_MOBILE_DATA = 7;
    private static final int UNREAD_LIST_ITEMS = 8;
    private static final int CURRENT_USER = 9;

    private static final UriMatcher uriMatcher = new UriMatcher(UriMatcher.NO_MATCH);

    static {
        /* Construct our UriMatcher which will recognize URI patterns our content provider can handle
         * We use constants to represent each URI pattern we accept
         */
        uriMatcher.addURI(
                "com.belreto.qbitsapp.todo.cams.RallaVikAppProvider",
                "activity/hasUnreadListDetail/*",
                UNREAD_LIST_DETAIL);
        uriMatcher.addURI(
                "com.belreto.qbitsapp.todo.cams.RallaVikAppProvider",
                "activity/hasUnreadDetail/*",
                UNREAD_ACTIVITY_DETAIL);
        uriMatcher.addURI(
                "com.belreto.qbitsapp.todo.cams.RallaVikAppProvider",
                "activity/hasUnreadListInstantMessaging/*",
                ACTIVITY_UNREAD_INSTANT_MESSAGING);
        uriMatcher.addURI(
                "com.belreto.qbitsapp.todo.cams.RallaVikAppProvider",
                "activity/join/*",
                UNREAD_SHARE_ACTIVITY);
        uriMatcher.addURI(
                "com.belreto.qbitsapp.todo.cams.RallaVikAppProvider",
                "activity/join/*/category/*",
                UNREAD_SHARE_USER);
        uriMatcher.addURI(
                "com.belreto.qbitsapp.todo.cams.RallaVikAppProvider",
                "license/basicData",
                UNREAD_BASIC_DATA);
        // The licence screens ask for basicData under this spelling too (the manifest registers both).
        uriMatcher.addURI(
                "com.belreto.qbitsapp.todo.cams.RallavikAppProvider",
                "license/basicData",
                UNREAD_BASIC_DATA);
        uriMatcher.addURI(
                "com.belreto.qbitsapp.todo.cams.RallaVikAppProvider",
                "license/mobileData",
                UNREAD_MOBILE_DATA);
        uriMatcher.addURI(
                "com.belreto.qbitsapp.todo.cams.RallaVikAppProvider",
                "list/hasUnreadDetail/*",
                UNREAD_LIST_ITEMS);
        uriMatcher.addURI(
                "com.belreto.qbitsapp.todo.cams.RallaVikAppProvider",
                "profile/currentUser",
                CURRENT_USER);
    }


    @Override
    public boolean onCreate() {
        return false;
    }

    /** Reports whether the activity has unread detail (1) or not (0). */
    private Cursor buildActivityUnreadDetailCursor(String activityId) {
        boolean hasUnreadDetail = false;
        if (ApplicationSingleton.getInstance().isSessionActive() ) {
            hasUnreadDetail =  ActivityListUtils.hasUnreadActivity(activityId);
        }

        String[] columnsNames = {"hasUnreadDetail"};
        MatrixCursor cursor = new MatrixCursor(columnsNames);
        cursor.addRow(new Object[]{  (hasUnreadDetail?1:0)});
        return cursor;
    }

    /** Reports whether the activity has unread lists (1) or not (0). */
    private Cursor buildUnreadListDetailCursor(String activityId) {
        boolean hasUnreadDetail = false;
        if (ApplicationSingleton.getInstance().isSessionActive())
            hasUnreadDetail = ActivityListUtils.hasUnreadLists(activityId);

        String[] columnsNames = {"hasUnreadListDetail"};
        MatrixCursor cursor = new MatrixCursor(columnsNames);
        cursor.addRow(new Object[]{  (hasUnreadDetail?1:0)});
        return cursor;
    }

    /** Reports whether the activity has unread instant messaging lists (1) or not (0). */
    private Cursor buildUnreadInstantMessagingCursor(String activityId) {
        int hasUnreadDetail = 0;
        if (ApplicationSingleton.getInstance().isSessionActive())
            if(DatabaseHelper.getInstantMessagingTable().getUnreadListsInstantMessagingByActivityID(activityId).getCount()>0)
               hasUnreadDetail = 1;

        String[] columnsNames = {"hasUnreadListInstantMessaging"};
        MatrixCursor cursor = new MatrixCursor(columnsNames);
        cursor.addRow(new Object[]{  hasUnreadDetail});
        return cursor;
    }

    /** Reports whether the list has unread detail (1) or not (0). */
    private Cursor buildListUnreadDetailCursor(String activityId) {
        boolean hasUnreadDetail = false;
        if (ApplicationSingleton.getInstance().isSessionActive() )
            hasUnreadDetail = ActivityListUtils.hasUnreadListItems(activityId);

        String[] columnsNames = {"hasUnreadDetail"};
        MatrixCursor cursor = new MatrixCursor(columnsNames);
        cursor.addRow(new Object[]{  (hasUnreadDetail?1:0)});
        return cursor;
    }

    /** Joins the activity room and shares the current user with it after a delay. */
    private Cursor buildActivityJoinCursor(String activityId) {
        int result = 0;
        if (ApplicationSingleton.getInstance().isSessionActive()){
            XmppChatManager.getInstance().joinRoom(activityId.toUpperCase(), "activity_by_provider");
            Handler handler = new Handler();
            handler.postDelayed(new DelayedActivityShare(this,activityId),5000);
            result = 1;
        }

        String[] columnsNames = {"result"};
        MatrixCursor cursor = new MatrixCursor(columnsNames);
        cursor.addRow(new Object[]{  result});
        return cursor;
    }

    /** Joins the activity room and shares the current user in the given category after a delay. */
    private Cursor buildActivityCategoryJoinCursor(String activityId, String categoryId) {
        int result = 0;

        if (ApplicationSingleton.getInstance().isSessionActive()){
            XmppChatManager.getInstance().joinRoom(activityId.toUpperCase(), "activity_by_provider");
            Handler handler = new Handler();
            handler.postDelayed(new DelayedUserShare(this,activityId,categoryId),5000);
            result = 1;
        }


        String[] columnsNames = {"result"};
        MatrixCursor cursor = new MatrixCursor(columnsNames);
        cursor.addRow(new Object[]{  result});
        return cursor;
    }

    /** Provides user id, token, device id and jid of the license. */
    private Cursor buildMobileDataCursor() {
        String deviceId = "";
        String token = "";
        Long userId = Long.parseLong("0");
        String jid = "";
        ActivityRecord activityRecord;

        if (ApplicationSingleton.getInstance().isSessionActive()){
            activityRecord = LicenseManager.getInstance().getLicense();
            if (activityRecord!=null) {
                token = activityRecord.getExtra();
                deviceId = LicenseManager.getOrCreateDeviceId();
                userId = activityRecord.getId();
                if (activityRecord.getAlarm()!=null)
                    jid = activityRecord.getAlarm().getTitle();
            }
        }

        String[] columnsNames = {"userId", "token", "uuid", "jid"};
        MatrixCursor cursor = new MatrixCursor(columnsNames);
        cursor.addRow(new Object[]{  String.valueOf(userId), token,deviceId,jid});
        return cursor;
    }

    /** Responsible to provide current user. */
    private Cursor buildCurrentUserCursor(){
        String result = "";
        if (ApplicationSingleton.getInstance().isSessionActive())
            result = DatabaseHelper.getProfileTable().getCurrentUser().getJid().asEntityBareJidString();
        String[] columnsNames = {"jid"};
        MatrixCursor cursor = new MatrixCursor(columnsNames);
        cursor.addRow(new Object[]{  result});
        return cursor;
    }

    /** Provides module id, organization id and jid of the license. */
    private Cursor buildBasicDataCursor() {
        long rallavikModuleId;
        rallavikModuleId = LicenseManager.getStoredInt();
        String jid = "";
        long organizationId = 0;
        ActivityRecord activityRecord;
        if (ApplicationSingleton.getInstance().isSessionActive()){
            activityRecord = LicenseManager.getInstance().getLicense();
            if (activityRecord.getRecurrence()!=null)
                organizationId = activityRecord.getRecurrence().getSequence();
            if (activityRecord.getAlarm()!=null)
                jid = activityRecord.getAlarm().getTitle();
        }


        String[] columnsNames = {"rallavikModuleId", "organizationId","jid"};
        MatrixCursor cursor = new MatrixCursor(columnsNames);
        cursor.addRow(new Object[]{  (int)rallavikModuleId,(int)organizationId, jid});
        return cursor;
    }


    @Nullable
    @Override
    public Uri insert(@NonNull Uri uri, @Nullable ContentValues values) {
        return null;
    }

    @Nullable
    @Override
    public Cursor query(@NonNull Uri uri,
                        @Nullable String[] projection,
                        @Nullable String selection,
                        @Nullable String[] selectionArgs,
                        @Nullable String sortOrder) {
        // Here's the switch statement that, given a URI, will determine what kind of request it is
        Cursor cursor;
        switch (uriMatcher.match(uri)) {
            case UNREAD_LIST_DETAIL:
                cursor = buildUnreadListDetailCursor(uri.getLastPathSegment());
                break;
            case UNREAD_ACTIVITY_DETAIL:
                cursor = buildActivityUnreadDetailCursor(uri.getLastPathSegment());
                break;
            case ACTIVITY_UNREAD_INSTANT_MESSAGING:
                cursor = buildUnreadInstantMessagingCursor(uri.getLastPathSegment());
                break;
            case UNREAD_SHARE_ACTIVITY:
                cursor = buildActivityJoinCursor(uri.getLastPathSegment());
                break;
            case UNREAD_SHARE_USER:
                List<String> list = uri.getPathSegments();
                cursor = buildActivityCategoryJoinCursor(list.get(2),list.get(4));
                break;
            case UNREAD_MOBILE_DATA:
                cursor = buildMobileDataCursor();
                break;
            case UNREAD_BASIC_DATA:
                cursor = buildBasicDataCursor();
                break;
            case UNREAD_LIST_ITEMS:
                cursor = buildListUnreadDetailCursor(uri.getLastPathSegment());
                break;
            case CURRENT_USER:
                cursor = buildCurrentUserCursor();
                break;
            default:
                cursor = null;
        }
        return cursor;

    }

    @Override
    public int update(@NonNull Uri uri,
                      @Nullable ContentValues values,
                      @Nullable String selection,
                      @Nullable String[] selectionArgs) {
        return 0;
    }

    @Override
    public int delete(@NonNull Uri uri, @Nullable String selection, @Nullable String[] selectionArgs) {
        return 0;
    }

    /** No MIME type is provided for the data. */
    @Nullable
    @Override
    public String getType(@NonNull Uri uri) {
        return null;
    }
}
