/*
 * Stores links between activities and tags in an encrypted SQLite table through SQLCipher, one row
 * per pair, with an update stamp kept both as text and as a number. Each method opens the shared
 * writable database from DatabaseHelper with its password, and readers map rows to ActivityTag
 * objects through cursorToModel. insert first calls isAlreadySaved, which calls get, and becomes
 * update when a row for the activity already exists. getJSONArray turns any list of links into a
 * JSON array.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.ActivityTag;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;

public class ActivityTagTable  extends DatabaseTable<ActivityTag> {

    public static final String NAME = "ActivityTag";
    /**
     * Projection shared by every query; cursorToModel finds columns by name, so this order only
     * shapes the result set.
     */
    private String[] allColumns = { "ActivityID","TagID", "UpdatedAt", "UpdatedAtTimeIntervalSince1970"};

    @Override
    public boolean clear(SQLiteDatabase database) {
        // Passing "1" as the where clause makes delete report how many rows went, so this returns
        // false on a table that was already empty.
        return database.delete(NAME, "1", null) > 0;
    }

    @Override
    public void create(SQLiteDatabase database) {
        // No primary key, so several rows may share one ActivityID; get, insert, update and
        // delete(String) key on ActivityID alone and act on every row or the first, while
        // delete(ActivityTag) keys on ActivityID and TagID together.
        DatabaseHelper.executeSql(database,
                "CREATE TABLE IF NOT EXISTS " + NAME
                        + " (ActivityID TEXT NOT NULL REFERENCES Activity (ActivityID) ON DELETE CASCADE,"
                        + "TagID TEXT NOT NULL REFERENCES Tag (TagID) ON DELETE CASCADE,"
                        + "UpdatedAt TEXT,"
                        + "UpdatedAtTimeIntervalSince1970 INTEGER DEFAULT 0);");
    }

    @Override
    public List<ActivityTag> getAll() {
        List<ActivityTag> Action2ByRemindDate = new ArrayList<>();
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = database.query(NAME, allColumns, null, null, null, null, null);

        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop never
        // runs and an empty list comes back.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Action2ByRemindDate.add(cursorToModel(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return Action2ByRemindDate;
    }

    public List<ActivityTag> getByActivityID(String activityID) {
        List<ActivityTag> Action2ByActivityId = new ArrayList<>();
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String selection = "ActivityID = ? ";
        String[] selectionArgs = {activityID};
        Cursor cursor = database.query(NAME, allColumns, selection, selectionArgs, null, null, null);

        // Every matching row is added, one link per tag of the activity.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Action2ByActivityId.add(cursorToModel(cursor));
            cursor.moveToNext();
        }
        cursor.close();
        return Action2ByActivityId;
    }

    /**
     * Each link is serialized by its own toJSONObject, in list order; an empty list gives an empty
     * array.
     */
    public JSONArray getJSONArray(List<ActivityTag> actionList) {
        JSONArray arrActivity = new JSONArray();
        for (ActivityTag action : actionList) {
            arrActivity.put(action.toJSONObject());
        }
        return arrActivity;
    }

    /**
     * Checks by ActivityID only, so any existing link of the activity counts, whatever its TagID.
     */
    public boolean isAlreadySaved(ActivityTag ActivityTag) {
        return get(ActivityTag.getActivityId()) != null;
    }

    @Override
    public void migrate(SQLiteDatabase db, int version) {
        // Only schema step 8 creates the table; every other version leaves it untouched.
        switch (version) {
            case 8:
                create(db);
                break;

            default:
                break;
        }
    }

    @Override
    public ActivityTag cursorToModel(Cursor cursor) {
        ActivityTag ActivityTag = new ActivityTag();
        ActivityTag.setActivityId(cursor.getString(cursor.getColumnIndexOrThrow("ActivityID")));
        ActivityTag.setTagId(cursor.getString(cursor.getColumnIndexOrThrow("TagID")));
        ActivityTag.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow("UpdatedAt")));
        // A row written without the numeric stamp holds the column default 0.
        ActivityTag.setUpdatedAtTimeInterval(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAtTimeIntervalSince1970")));

        return ActivityTag;
    }


    /**
     * Removes every link of the activity at once; nothing is returned, so an unknown activity goes
     * unnoticed.
     */
    public void delete(String id) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String whereClause = "ActivityID = ? ";
        String[] whereArgs = {id};
        database.delete(NAME, whereClause, whereArgs);
    }

    @Override
    public ActivityTag get(String id) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String selection = "ActivityID = ? ";
        String[] selectionArgs = {id};
        Cursor cursor = database.query(NAME, allColumns, selection, selectionArgs, null, null, null);

        ActivityTag ActivityTag = null;
        // Only the first matching row is mapped; no match gives null, which isAlreadySaved reads
        // as not saved.
        if (cursor.moveToFirst()) {
            ActivityTag = cursorToModel(cursor);
        }
        cursor.close();
        return ActivityTag;
    }

    @Override
    public boolean insert(ActivityTag model) {
        // If the activity already has a row, the call becomes update and no second row is added.
        if (isAlreadySaved(model)) {
            return update(model);
        }
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();
        values.put("ActivityID", model.getActivityId());
        values.put("TagID", model.getTagId());
        values.put("UpdatedAt", model.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", model.getUpdatedAtTimeInterval());

        long newRowId = database.insert(NAME, null, values);
        // SQLiteDatabase.insert returns -1 on failure, so any positive row id means the row was
        // written.
        return newRowId > 0;
    }

    @Override
    public boolean update(ActivityTag model) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();
        values.put("ActivityID", model.getActivityId());
        values.put("TagID", model.getTagId());
        values.put("UpdatedAt", model.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", model.getUpdatedAtTimeInterval());

        String whereClause = "ActivityID = ? ";
        String[] whereArgs = {model.getActivityId()};
        // True when at least one row with this ActivityID was changed.
        return database.update(NAME, values, whereClause, whereArgs) > 0;
    }

    @Override
    public void delete(ActivityTag model) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String whereClause = "ActivityID = ? AND TagID = ? ";
        String[] whereArgs = {model.getActivityId(), model.getTagId()};
        database.delete(NAME, whereClause, whereArgs);

    }
}
