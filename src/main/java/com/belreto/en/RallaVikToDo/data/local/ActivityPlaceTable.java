/*
 * Maintains the ActivityPlace link table, which ties activities to places and carries a
 * soft-disable flag, a sync flag and update timestamps, and maps its rows to ActivityPlace models.
 * The schema has no primary key, so the methods treat the (PlaceID, ActivityID) pair as the row
 * identity. insert checks that pair through isAlreadySaved and ValidacionDoble and falls back to
 * update, and update and delete match on the same pair. Each method opens the writable database
 * from the DatabaseHelper singleton and closes any cursor it opens.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.ActivityPlace;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;

public class ActivityPlaceTable extends DatabaseTable<ActivityPlace> {

    public static final String NAME = "ActivityPlace";

    @Override
    public void create(SQLiteDatabase db) {

        // Neither column is a key, so the table itself accepts duplicate (ActivityID, PlaceID)
        // pairs; only insert's check keeps one row per pair. Both foreign keys are declared ON
        // DELETE CASCADE, and both flags default to 0.
        String createQuery = "CREATE TABLE IF NOT EXISTS " + NAME + " ("

                + ActivityPlaceColumns.ACTIVITY_ID + " TEXT NOT NULL REFERENCES Activity"
                + " (" + ActivityPlaceColumns.ACTIVITY_ID + ") ON DELETE CASCADE,"

                + ActivityPlaceColumns.PLACE_ID + " TEXT NOT NULL REFERENCES Place (PlaceID) ON DELETE CASCADE,"

                + ActivityPlaceColumns.IS_DISABLED + " INTEGER NOT NULL DEFAULT 0,"
                + ActivityPlaceColumns.SYNCED + " INTEGER NOT NULL DEFAULT 0,"
                + ActivityPlaceColumns.UPDATED_AT + " TEXT NOT NULL DEFAULT '',"
                + ActivityPlaceColumns.UPDATED_AT_TIME_INTERVALs_SINCE_1970 + " INTEGER NOT NULL DEFAULT 0"
                + ");";

        DatabaseHelper.executeSql(db, createQuery);
    }

    /**
     * Projection for every query here. Each name must be present, or getColumnIndexOrThrow in
     * cursorToModel throws.
     */
    private String[] allColumns = {ActivityPlaceColumns.ACTIVITY_ID,
            ActivityPlaceColumns.PLACE_ID, ActivityPlaceColumns.IS_DISABLED,
            ActivityPlaceColumns.SYNCED, ActivityPlaceColumns.UPDATED_AT,
            ActivityPlaceColumns.UPDATED_AT_TIME_INTERVALs_SINCE_1970};

    public static final class ActivityPlaceColumns {
        public static String ACTIVITY_ID = "ActivityID";
        public static String PLACE_ID = "PlaceID";
        public static String IS_DISABLED = "IsDisabled";
        public static String SYNCED = "Synced";
        public static String UPDATED_AT = "UpdatedAt";
        public static String UPDATED_AT_TIME_INTERVALs_SINCE_1970 = "UpdatedAtTimeIntervalSince1970";
    }

    /**
     * Maps the current row by column name. Only the exact value 1 reads as true for IsDisabled and
     * for Synced.
     */
    @Override
    public ActivityPlace cursorToModel(Cursor cursor) {

        ActivityPlace activityPlace = new ActivityPlace();

        activityPlace.setActivityId(cursor.getString(
                cursor.getColumnIndexOrThrow(ActivityPlaceColumns.ACTIVITY_ID)));

        activityPlace.setPlaceId(cursor.getString(
                cursor.getColumnIndexOrThrow(ActivityPlaceColumns.PLACE_ID)));

        activityPlace.setUpdatedAt(cursor.getString(
                cursor.getColumnIndexOrThrow(ActivityPlaceColumns.UPDATED_AT)));

        activityPlace.setUpdatedAtTimeInterval(cursor.getLong(
                cursor.getColumnIndexOrThrow(ActivityPlaceColumns.UPDATED_AT_TIME_INTERVALs_SINCE_1970)));

        activityPlace.setDisabled(
                cursor.getInt(cursor.getColumnIndexOrThrow(ActivityPlaceColumns.IS_DISABLED)) == 1);

        activityPlace.setSynced(
                cursor.getInt(cursor.getColumnIndexOrThrow(ActivityPlaceColumns.SYNCED)) == 1);

        return activityPlace;
    }

    /**
     * Hard delete of every row with this exact (PlaceID, ActivityID) pair; IsDisabled is not
     * consulted.
     */
    @Override
    public void delete(ActivityPlace o) {
        // Open connection
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // Delete
        database.delete(NAME, ActivityPlaceColumns.PLACE_ID + " = ? AND " + ActivityPlaceColumns.ACTIVITY_ID
                + " = ?", new String[]{o.getPlaceId(), o.getActivityId()});
    }

    /**
     * Looks up by PlaceID alone, so when the place is linked to several activities, the first row
     * SQLite returns is used. Disabled rows are included, and null means no match.
     */
    @Override
    public ActivityPlace get(String idValue) {

        ActivityPlace object = null;

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String selection = ActivityPlaceColumns.PLACE_ID + "= ?";
        String[] args = new String[]{idValue};

        Cursor cursor = database.query(NAME, allColumns, selection, args,
                null, null, null);

        if (cursor.moveToFirst()) {
            object = cursorToModel(cursor);
        }

        cursor.close();

        return object;
    }

    /**
     * Upsert on the (PlaceID, ActivityID) pair: an existing row, disabled or not, is rewritten by
     * update, and otherwise a new row is inserted. Booleans are stored as 1 or 0 so the == 1 check
     * in cursorToModel reads them back. SQLite's insert returns -1 on failure, so false means
     * nothing was written.
     */
    @Override
    public boolean insert(ActivityPlace o) {

        // Validation
        if (isAlreadySaved(o.getPlaceId(), o.getActivityId())) {
            return update(o);
        }

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put(ActivityPlaceColumns.ACTIVITY_ID, o.getActivityId());
        values.put(ActivityPlaceColumns.PLACE_ID, o.getPlaceId());
        values.put(ActivityPlaceColumns.UPDATED_AT, o.getUpdatedAt());
        values.put(ActivityPlaceColumns.UPDATED_AT_TIME_INTERVALs_SINCE_1970,
                o.getUpdatedAtTimeInterval());
        values.put(ActivityPlaceColumns.SYNCED, o.isSynced() ? 1 : 0);
        values.put(ActivityPlaceColumns.IS_DISABLED, o.isDisabled() ? 1 : 0);

        return database.insert(NAME, null, values) > 0;
    }

    /**
     * Rewrites all six columns of the row matched by the pair. Returns true when at least one row
     * changed and false when the pair is absent.
     */
    @Override
    public boolean update(ActivityPlace o) {

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put(ActivityPlaceColumns.ACTIVITY_ID, o.getActivityId());
        values.put(ActivityPlaceColumns.PLACE_ID, o.getPlaceId());
        values.put(ActivityPlaceColumns.UPDATED_AT, o.getUpdatedAt());
        values.put(ActivityPlaceColumns.UPDATED_AT_TIME_INTERVALs_SINCE_1970,
                o.getUpdatedAtTimeInterval());
        values.put(ActivityPlaceColumns.IS_DISABLED, o.isDisabled() ? 1 : 0);
        values.put(ActivityPlaceColumns.SYNCED, o.isSynced() ? 1 : 0);

        // The WHERE matches the (PlaceID, ActivityID) pair that insert checked.
        return database.update(NAME, values, ActivityPlaceColumns.PLACE_ID
                + " = ? AND " + ActivityPlaceColumns.ACTIVITY_ID + " = ?", new String[]{o.getPlaceId(), o.getActivityId()}) > 0;
    }

    /**
     * Returns every row, disabled ones included, in no set order. On an empty result, moveToFirst
     * leaves the cursor after the last row, so the list comes back empty.
     */
    @Override
    public List<ActivityPlace> getAll() {

        // create list
        List<ActivityPlace> list = new ArrayList<ActivityPlace>();

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // create cursor
        Cursor cursor = database.query(NAME, allColumns, null, null, null,
                null, null);

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            ActivityPlace object = cursorToModel(cursor);
            list.add(object);
            cursor.moveToNext();
        }

        // Close cursor
        cursor.close();

        return list;
    }

    /**
     * Finds the row for a pair of PlaceID (first argument) and ActivityID (second argument),
     * disabled or not; null when absent. Swapping the arguments would look up a different pair.
     */
    public ActivityPlace ValidacionDoble(String value, String value1) {

        ActivityPlace activityPlace = null;

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String selection = ActivityPlaceColumns.PLACE_ID + "= ? and " + ActivityPlaceColumns.ACTIVITY_ID + "= ?";
        String[] args = new String[]{value,value1};

        Cursor cursor = database.query(NAME, allColumns, selection, args,
                null, null, null);

        if (cursor.moveToFirst()) {
            activityPlace = cursorToModel(cursor);
        }

        cursor.close();

        return activityPlace;
    }

    /**
     * All links for one activity, disabled ones included; an empty list when there are none.
     */
    public List<ActivityPlace> getAllByActivityId(String activityId) {

        List<ActivityPlace> activityPlaceList = new ArrayList<>();

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String selection = ActivityPlaceColumns.ACTIVITY_ID + "= ?";

        String[] args = new String[]{activityId};

        Cursor cursor = database.query(NAME, allColumns, selection, args,
                null, null, null);

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {

            ActivityPlace object = cursorToModel(cursor);

            activityPlaceList.add(object);

            cursor.moveToNext();
        }

        cursor.close();

        return activityPlaceList;
    }

    /**
     * True when ValidacionDoble finds the pair. The arguments pass through in the same order,
     * PlaceID first.
     */
    public boolean isAlreadySaved(String placeId, String activityId) {

        ActivityPlace activityPlace = ValidacionDoble(placeId, activityId);

        if (activityPlace != null) {
            return true;
        }

        return false;
    }

    /**
     * Deletes every row and returns true only if at least one was removed, so clearing an empty
     * table yields false. Unlike ActivityExtraDataTable.clear, exceptions propagate to the caller.
     */
    @Override
    public boolean clear(SQLiteDatabase database) {

        int rows = database.delete(NAME, "1", null);

        return rows > 0;
    }

    /**
     * Creates the table only on an upgrade from version 8, and CREATE TABLE IF NOT EXISTS makes a
     * repeat harmless.
     */
    @Override
    public void migrate(SQLiteDatabase database, int oldVersion) {
        if (oldVersion == 8) {
            create(database);
        }
    }

    /**
     * Serializes each link through toJSONObject in list order; an empty list gives an empty array.
     */
    public JSONArray getJSONArray(List<ActivityPlace> list) {
        JSONArray array = new JSONArray();

        for (ActivityPlace activityPlace : list) {
            array.put(activityPlace.toJSONObject());
        }
        return array;
    }
}
