/*
 * Persists actions recorded against activities in the Action table of the encrypted database. Each
 * action has a type, a time stamp, an address, coordinates, and sync and read flags. The table
 * hands actions out in two shapes: Action models built by cursorToModel, and ActivityAction models
 * built by cursorToModelActionReplicate, which reads every column as a string. Queries filter by
 * activity, by activity plus action type, or by unread state, and some return only a row count.
 * insert checks get by ActionID and turns into update when the row exists, while
 * updateWasReadByActivityID marks all actions of one activity as read in a single statement.
 * Runtime access opens the database through the DatabaseHelper singleton with its stored password.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.Action;
import com.belreto.en.RallaVikToDo.rallavik.model.ActivityAction;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;

public class ActionTable extends DatabaseTable<Action> {
    public static final String NAME = "Action";
    /**
     * Both mappers look these columns up by name, so any column either one reads must be listed
     * here or the lookup throws.
     */
    private String[] allColumns = {"ActionID",
            "ActivityID",
            "UserID",
            "ActionType",
            "TimeStamp",
            "FormattedAddress",
            "Latitude",
            "Longitude",
            "CreatedBy",
            "Synced",
            "wasRead",
            "UpdatedAt",
            "UpdatedAtTimeIntervalSince1970"

    };

    @Override
    public boolean clear(SQLiteDatabase database) {
        boolean isDeleted = false;

        // The where clause "1" removes every row. An empty table returns 0 and so gives false
        // without any failure.
        int count = database.delete(NAME, "1", null);

        if (count > 0) isDeleted = true;

        return isDeleted;
    }

    @Override
    public void create(SQLiteDatabase database) {

        // ActionID is the primary key. ActivityID cascades from Activity, so deleting an activity
        // also drops its actions where foreign keys are enforced. Omitted values default to
        // ActionType 1, Synced and wasRead 0, an empty UpdatedAt and an interval of 0.
        DatabaseHelper.executeSql(database, "CREATE TABLE IF NOT EXISTS " + "Action" + " ("
                + "ActionID  TEXT PRIMARY KEY  NOT NULL UNIQUE,"
                + "ActivityID TEXT NOT NULL REFERENCES Activity (ActivityID)  ON DELETE CASCADE,"
                + "UserID TEXT,"
                + "ActionType INTEGER DEFAULT 1,"
                + "TimeStamp TEXT,"
                + "FormattedAddress TEXT,"
                + "Latitude REAL,"
                + "Longitude REAL,"
                + "CreatedBy TEXT,"
                + "Synced INTEGER NOT NULL DEFAULT 0,"
                + "wasRead INTEGER NOT NULL DEFAULT 0,"
                + "UpdatedAt TEXT NOT NULL DEFAULT '',"
                + "UpdatedAtTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0);");
    }


    /**
     * Builds the string-only ActivityAction shape: numeric columns such as ActionType, Latitude or
     * Synced come back in their text form, wasRead is not read at all, and the uuid is set to an
     * empty string.
     */
    public ActivityAction cursorToModelActionReplicate(Cursor cursor) {
        ActivityAction model = new ActivityAction();

        model.setActionId(cursor.getString(cursor.getColumnIndexOrThrow("ActionID")));
        model.setActionType(cursor.getString(cursor.getColumnIndexOrThrow("ActionType")));
        model.setActivityId(cursor.getString(cursor.getColumnIndexOrThrow("ActivityID")));
        model.setCreatedAt(cursor.getString(cursor.getColumnIndexOrThrow("CreatedBy")));
        model.setTimeStamp(cursor.getString(cursor.getColumnIndexOrThrow("TimeStamp")));
        model.setFormattedAddress(cursor.getString(cursor.getColumnIndexOrThrow("FormattedAddress")));
        model.setLatitude(cursor.getString(cursor.getColumnIndexOrThrow("Latitude")));
        model.setLongitude(cursor.getString(cursor.getColumnIndexOrThrow("Longitude")));
        model.setSynced(cursor.getString(cursor.getColumnIndexOrThrow("Synced")));
        model.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow("UpdatedAt")));
        model.setUpdatedAtTimeIntervalSince1970(cursor.getString(cursor.getColumnIndexOrThrow("UpdatedAtTimeIntervalSince1970")));
        model.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("UserID")));
        model.setUuid("");

        return model;

    }

    /**
     * Returns every action of the activity in the ActivityAction shape, or an empty list when it
     * has none.
     */
    public List<ActivityAction> getActionReplicate(String activityID) {

        List<ActivityAction> list = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String selection = "ActivityID= ? ";

        String[] selectionArgs = {activityID};

        Cursor cursor = db.query(NAME, allColumns, selection, selectionArgs, null, null, null);

        // A fresh cursor sits before the first row, so moveToNext alone visits every row, the
        // first one included, and stops at once on an empty result.
        while (cursor.moveToNext()) {

            ActivityAction model = cursorToModelActionReplicate(cursor);

            list.add(model);

        }
        cursor.close();
        return list;
    }

    @Override
    public List<Action> getAll() {

        List<Action> list = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        Cursor cursor = db.query(NAME, allColumns, null, null, null, null, null);

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            Action model = cursorToModel(cursor);

            list.add(model);

            cursor.moveToNext();
        }
        cursor.close();

        return list;
    }

    /**
     * Same filter as getActionReplicate, but each row is mapped through cursorToModel into an
     * Action.
     */
    public List<Action> getByActivityID(String activityID) {

        List<Action> list = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String selection = "ActivityID= ? ";

        String[] selectionArgs = {activityID};

        Cursor cursor = db.query(NAME, allColumns, selection, selectionArgs, null, null, null);

        while (cursor.moveToNext()) {

            Action model = cursorToModel(cursor);

            list.add(model);

        }
        cursor.close();
        return list;
    }

    /**
     * Never returns null. When nothing matches, the blank ActivityAction created up front is
     * returned. When several rows match, each pass of the loop overwrites the model, so the last
     * row read wins.
     */
    public ActivityAction getByID(String activityID, String actionType) {

        ActivityAction model = new ActivityAction();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String selection = "ActivityID= ? AND ActionType = ?";

        // The type is bound as text. Because the column has INTEGER affinity, SQLite converts a
        // numeric string such as "2" before comparing, so it still matches the stored 2.
        String[] selectionArgs = {activityID, String.valueOf(actionType)};

        Cursor cursor = db.query(NAME, allColumns, selection, selectionArgs, null, null, null);

        while (cursor.moveToNext()) {

            model = cursorToModelActionReplicate(cursor);

        }
        cursor.close();
        return model;
    }

    public List<Action> getCheckInOutActionsByActivityID(String activityID, int actionType) {

        List<Action> list = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String selection = "ActivityID= ? AND ActionType = ?";

        // The int is bound as its decimal string, for example 3 as "3", and the column's INTEGER
        // affinity turns it back into a number for the comparison.
        String[] selectionArgs = {activityID, String.valueOf(actionType)};

        Cursor cursor = db.query(NAME, allColumns, selection, selectionArgs, null, null, null);

        while (cursor.moveToNext()) {

            Action model = cursorToModel(cursor);

            list.add(model);

        }
        cursor.close();
        return list;
    }

    /**
     * Counts with the same filter as getCheckInOutActionsByActivityID, using the size of the full
     * query result rather than a COUNT query.
     */
    public int getCheckInOutActionsCountByActivityID(String activityID, int actionType) {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String selection = "ActivityID= ? AND ActionType = ?";

        String[] selectionArgs = {activityID, String.valueOf(actionType)};

        Cursor cursor = db.query(NAME, allColumns, selection, selectionArgs, null, null, null);

        int count = cursor.getCount();

        cursor.close();

        return count;

    }

    /**
     * Total number of actions stored for the activity, read from the cursor size; 0 when it has
     * none.
     */
    public int getCountByActivityID(String activityID) {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String selection = "ActivityID= ? ";

        String[] selectionArgs = {activityID};

        Cursor cursor = db.query(NAME, allColumns, selection, selectionArgs, null, null, null);

        int count = cursor.getCount();

        cursor.close();

        return count;

    }

    /**
     * Keeps the list order. An empty list gives an empty array, and each element's JSON shape
     * comes from Action.getJSONObject.
     */
    public JSONArray getJSONArray(List<Action> actions) {

        JSONArray actionJSONArray = new JSONArray();

        for (Action model : actions) {

            actionJSONArray.put(model.getJSONObject());

        }

        return actionJSONArray;

    }

    /**
     * Counts rows stored with wasRead 0. insert and update write that value when the model is
     * unread, and updateWasReadByActivityID later sets these rows to 1.
     */
    public int getUnreadCountByActivityID(String activityID) {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String selection = "ActivityID= ? AND wasRead = 0";

        String[] selectionArgs = {activityID};

        Cursor cursor = db.query(NAME, allColumns, selection, selectionArgs, null, null, null);

        int count = cursor.getCount();

        cursor.close();

        return count;

    }

    /**
     * Existence is judged by ActionID alone.
     */
    public boolean isAlreadySaved(Action model) {

        return get(model.getActionID()) != null;

    }

    @Override
    public void migrate(SQLiteDatabase database, int newVersion) {

        // The table is created only on the upgrade to version 8.
        if (newVersion == 8) {

            create(database);

        }
    }

    /**
     * Marks every action of the activity as read in one update. UpdatedAt comes from the caller,
     * and the interval column from AppUtils.currentTimeString(). Nothing is returned, so callers
     * cannot tell whether any row changed.
     */
    public void updateWasReadByActivityID(String updatedAt, String activityID) {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();

        values.put("wasRead", 1);
        values.put("UpdatedAt", updatedAt);
        values.put("UpdatedAtTimeIntervalSince1970", AppUtils.currentTimeString());

        db.update(NAME, values, "ActivityID = ?", new String[]{activityID});

    }

    @Override
    public Action cursorToModel(Cursor cursor) {

        Action model = new Action();

        model.setActionID(cursor.getString(cursor.getColumnIndexOrThrow("ActionID")));
        model.setActivityID(cursor.getString(cursor.getColumnIndexOrThrow("ActivityID")));
        model.setUserID(cursor.getString(cursor.getColumnIndexOrThrow("UserID")));
        model.setActionType(cursor.getInt(cursor.getColumnIndexOrThrow("ActionType")));
        model.setTimeStamp(cursor.getString(cursor.getColumnIndexOrThrow("TimeStamp")));
        model.setFormattedAddress(cursor.getString(cursor.getColumnIndexOrThrow("FormattedAddress")));
        model.setLatitude(cursor.getFloat(cursor.getColumnIndexOrThrow("Latitude")));
        model.setLongitude(cursor.getFloat(cursor.getColumnIndexOrThrow("Longitude")));
        model.setCreatedBy(cursor.getString(cursor.getColumnIndexOrThrow("CreatedBy")));
        // Flags are stored as integers, and only 1 reads as true.
        model.setSynced(cursor.getInt(cursor.getColumnIndexOrThrow("Synced")) == 1);
        model.setWasRead(cursor.getInt(cursor.getColumnIndexOrThrow("wasRead")) == 1);
        model.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow("UpdatedAt")));
        model.setUpdatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAtTimeIntervalSince1970")));

        return model;

    }

    @Override
    public void delete(Action model) {

        // Deletes the single action with this ActionID; other actions of the same activity stay.
        DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword).delete(NAME, "ActionID = ?", new String[]{model.getActionID()});

    }

    @Override
    public Action get(String id) {

        Action model = null;

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String selection = "ActionID= ?";

        String[] selectionArgs = {id};

        Cursor cursor = db.query(NAME, allColumns, selection, selectionArgs, null, null, null);

        if (cursor.moveToFirst()) model = cursorToModel(cursor);

        cursor.close();

        return model;

    }

    @Override
    public boolean insert(Action model) {

        // A known ActionID is routed to update, because the primary key would reject a second
        // insert.
        if (isAlreadySaved(model)) {

            return update(model);

        }

        boolean isInserted = false;

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();

        values.put("ActionID", model.getActionID());
        values.put("ActivityID", model.getActivityID());
        values.put("UserID", model.getUserID());
        values.put("ActionType", model.getActionType());
        values.put("TimeStamp", model.getTimeStamp());
        values.put("FormattedAddress", model.getFormattedAddress());
        values.put("Latitude", model.getLatitude());
        values.put("Longitude", model.getLongitude());
        values.put("CreatedBy", model.getCreatedBy());
        // Booleans are written as 1 or 0, the encoding that cursorToModel and the unread count
        // rely on.
        values.put("Synced", model.isSynced() ? 1 : 0);
        values.put("wasRead", model.wasRead() ? 1 : 0);
        values.put("UpdatedAt", model.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", model.getUpdatedAtTimeIntervalSince1970());

        // The result is the new row ID, or -1 on failure; only a positive value counts as
        // inserted.
        long insertId = db.insert(NAME, null, values);

        if (insertId > 0)
            isInserted = true;

        return isInserted;
    }

    @Override
    public boolean update(Action model) {

        boolean isUpdated = false;

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();

        values.put("ActionID", model.getActionID());
        values.put("ActivityID", model.getActivityID());
        values.put("UserID", model.getUserID());
        values.put("ActionType", model.getActionType());
        values.put("TimeStamp", model.getTimeStamp());
        values.put("FormattedAddress", model.getFormattedAddress());
        values.put("Latitude", model.getLatitude());
        values.put("Longitude", model.getLongitude());
        values.put("CreatedBy", model.getCreatedBy());
        values.put("Synced", model.isSynced() ? 1 : 0);
        values.put("wasRead", model.wasRead() ? 1 : 0);
        values.put("UpdatedAt", model.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", model.getUpdatedAtTimeIntervalSince1970());

        // The number of rows changed; 0 means no action with this ID existed, and the method then
        // reports false.
        int iResponse = db.update(NAME, values, "ActionID = ?", new String[]{model.getActionID()});

        if (iResponse > 0)
            isUpdated = true;

        return isUpdated;

    }


}
