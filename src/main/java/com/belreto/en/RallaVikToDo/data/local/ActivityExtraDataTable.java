/*
 * Stores up to five free-text extra values per activity in the ActivityExtraData table of the
 * encrypted database, and maps its rows to ActivityExtraData models or, for replication, to
 * ReplicateExtradata models. Each access method opens the writable database from the
 * DatabaseHelper singleton with the shared password, runs one query or write, and closes any
 * cursor it opened. Rows are soft-disabled through IsDisabled, and several lookups skip rows where
 * it equals 1. insert goes through isAlreadySaved, so a second insert for an activity that already
 * has a live row rewrites that row instead of adding a new one. The table must exist, either from
 * create at first build or from migrate out of version 8, before the other methods can work.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.ActivityExtraData;
import com.belreto.en.RallaVikToDo.replicate.model.ReplicateExtradata;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;

/**
 * Table handler plugged into the DatabaseTable contract. The NAME constant and the column names
 * below must stay in step with the CREATE statement, because every query builds its SQL from them.
 */
public class ActivityExtraDataTable extends DatabaseTable<ActivityExtraData> {

    private static final String NAME = "ActivityExtraData";
    /**
     * Projection used by the query() based lookups. cursorToModel resolves columns by name, so the
     * order here does not matter, but dropping a name makes getColumnIndexOrThrow throw when a row
     * is mapped.
     */
    private String[] allColumns = { ActivityExtraDataColumns.ACTIVITY_EXTRADATA_ID,
            ActivityExtraDataColumns.ACTIVITY_ID, ActivityExtraDataColumns.ACTIVITY_EXTRADATA_1,
            ActivityExtraDataColumns.ACTIVITY_EXTRADATA_2, ActivityExtraDataColumns.ACTIVITY_EXTRADATA_3,
            ActivityExtraDataColumns.ACTIVITY_EXTRADATA_4, ActivityExtraDataColumns.ACTIVITY_EXTRADATA_5,
            ActivityExtraDataColumns.IS_DISABLED,
            ActivityExtraDataColumns.UPDATED_AT, ActivityExtraDataColumns.UPDATED_AT_TIME_INTERVALs_SINCE_1970};

    /**
     * Column names shared by the DDL, the projections, the ContentValues keys and the raw SQL.
     * Some raw queries also spell ActivityID and ActivityExtraData2 literally, so renaming a
     * constant alone would not rename those.
     */
    private static final class ActivityExtraDataColumns {
        public static String ACTIVITY_EXTRADATA_ID = "ActivityExtraDataID";
        public static String ACTIVITY_ID = "ActivityID";
        public static String ACTIVITY_EXTRADATA_1 = "ActivityExtraData1";
        public static String ACTIVITY_EXTRADATA_2 = "ActivityExtraData2";
        public static String ACTIVITY_EXTRADATA_3 = "ActivityExtraData3";
        public static String ACTIVITY_EXTRADATA_4 = "ActivityExtraData4";
        public static String ACTIVITY_EXTRADATA_5 = "ActivityExtraData5";

        public static String UPDATED_AT = "UpdatedAt";
        public static String UPDATED_AT_TIME_INTERVALs_SINCE_1970 = "UpdatedAtTimeIntervalSince1970";

        public static String IS_DISABLED = "IsDisabled";
    }

    @Override
    public void create(SQLiteDatabase db) {
        // ActivityExtraDataID is the primary key, and ActivityID is declared to cascade deletes
        // from Activity. IF NOT EXISTS lets migrate run this against a database that already has
        // the table. Because of the defaults, a row written without the flag or timestamps starts
        // live (IsDisabled 0) with an empty UpdatedAt and an interval of 0.
        String createQuery = "CREATE TABLE IF NOT EXISTS " + NAME + " ("

                + ActivityExtraDataColumns.ACTIVITY_EXTRADATA_ID + "  TEXT PRIMARY KEY ASC NOT NULL UNIQUE,"

                + ActivityExtraDataColumns.ACTIVITY_ID
                + " TEXT NOT NULL REFERENCES Activity (ActivityID)  ON DELETE CASCADE,"

                + ActivityExtraDataColumns.ACTIVITY_EXTRADATA_1 + " TEXT,"
                + ActivityExtraDataColumns.ACTIVITY_EXTRADATA_2 + " TEXT,"
                + ActivityExtraDataColumns.ACTIVITY_EXTRADATA_3 + " TEXT,"
                + ActivityExtraDataColumns.ACTIVITY_EXTRADATA_4 + " TEXT,"
                + ActivityExtraDataColumns.ACTIVITY_EXTRADATA_5 + " TEXT,"

                + ActivityExtraDataColumns.IS_DISABLED + " INTEGER NOT NULL DEFAULT 0,"
                + ActivityExtraDataColumns.UPDATED_AT + " TEXT NOT NULL DEFAULT '',"
                + ActivityExtraDataColumns.UPDATED_AT_TIME_INTERVALs_SINCE_1970 + " INTEGER NOT NULL DEFAULT 0"
                + ");";

        DatabaseHelper.executeSql(db, createQuery);
    }

    /**
     * Fills every model field from the current cursor row, looking each column up by name. The
     * cursor must already sit on a row and must carry all ten columns; the projection, the
     * explicit column list in getByExtrada2 and the SELECT aed.* and * forms in the raw queries
     * all supply them.
     */
    @Override
    public ActivityExtraData cursorToModel(Cursor cursor) {

        ActivityExtraData activityExtraData = new ActivityExtraData();

        activityExtraData.setActivityExtraDataId(cursor.getString(
                cursor.getColumnIndexOrThrow(ActivityExtraDataColumns.ACTIVITY_EXTRADATA_ID)));

        activityExtraData.setActivityId(
                cursor.getString(cursor.getColumnIndexOrThrow(ActivityExtraDataColumns.ACTIVITY_ID)));

        activityExtraData.setExtraData1(cursor
                .getString(cursor.getColumnIndexOrThrow(ActivityExtraDataColumns.ACTIVITY_EXTRADATA_1)));

        activityExtraData.setExtraData2(cursor
                .getString(cursor.getColumnIndexOrThrow(ActivityExtraDataColumns.ACTIVITY_EXTRADATA_2)));

        activityExtraData.setExtraData3(cursor
                .getString(cursor.getColumnIndexOrThrow(ActivityExtraDataColumns.ACTIVITY_EXTRADATA_3)));

        activityExtraData.setExtraData4(cursor
                .getString(cursor.getColumnIndexOrThrow(ActivityExtraDataColumns.ACTIVITY_EXTRADATA_4)));

        activityExtraData.setExtraData5(
                cursor.getString(cursor.getColumnIndexOrThrow(ActivityExtraDataColumns.ACTIVITY_EXTRADATA_5)));

        // Only the exact value 1 reads as disabled; 0 or any other integer yields false, which
        // matches the != 1 filters used by the lookups.
        activityExtraData.setDisabled(
                cursor.getInt(cursor.getColumnIndexOrThrow(ActivityExtraDataColumns.IS_DISABLED)) == 1);

        activityExtraData.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow(ActivityExtraDataColumns.UPDATED_AT)));

        // Read as a long so that values past the int range survive.
        activityExtraData.setUpdatedAtTimeIntervalSince1970(
                cursor.getLong(
                        cursor.getColumnIndexOrThrow(
                                ActivityExtraDataColumns.UPDATED_AT_TIME_INTERVALs_SINCE_1970)));

        return activityExtraData;
    }

    /**
     * Same column mapping as cursorToModel, but into the replication model, whose setters take the
     * raw IsDisabled integer instead of a boolean. getReplicateExtradata uses it.
     */
    public ReplicateExtradata cursorToModelReplicateExtradata(Cursor cursor) {

        ReplicateExtradata activityExtraData = new ReplicateExtradata();

        activityExtraData.setActivityExtraDataId(cursor.getString(
                cursor.getColumnIndexOrThrow(ActivityExtraDataColumns.ACTIVITY_EXTRADATA_ID)));

        activityExtraData.setActivityID(
                cursor.getString(cursor.getColumnIndexOrThrow(ActivityExtraDataColumns.ACTIVITY_ID)));

        activityExtraData.setActivityExtraData1(cursor
                .getString(cursor.getColumnIndexOrThrow(ActivityExtraDataColumns.ACTIVITY_EXTRADATA_1)));

        activityExtraData.setActivityExtraData2(cursor
                .getString(cursor.getColumnIndexOrThrow(ActivityExtraDataColumns.ACTIVITY_EXTRADATA_2)));

        activityExtraData.setActivityExtraData3(cursor
                .getString(cursor.getColumnIndexOrThrow(ActivityExtraDataColumns.ACTIVITY_EXTRADATA_3)));

        activityExtraData.setActivityExtraData4(cursor
                .getString(cursor.getColumnIndexOrThrow(ActivityExtraDataColumns.ACTIVITY_EXTRADATA_4)));

        activityExtraData.setActivityExtraData5(
                cursor.getString(cursor.getColumnIndexOrThrow(ActivityExtraDataColumns.ACTIVITY_EXTRADATA_5)));

        // Passes the stored integer through unchanged, so a value other than 0 or 1 reaches the
        // replication model as it is.
        activityExtraData.setIsDisabled(
                cursor.getInt(cursor.getColumnIndexOrThrow(ActivityExtraDataColumns.IS_DISABLED)));

        activityExtraData.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow(ActivityExtraDataColumns.UPDATED_AT)));

        activityExtraData.setUpdatedAtTimeIntervalSince1970(
                cursor.getLong(
                        cursor.getColumnIndexOrThrow(
                                ActivityExtraDataColumns.UPDATED_AT_TIME_INTERVALs_SINCE_1970)));

        return activityExtraData;
    }


    /**
     * Physically removes the row matched by its primary key instead of setting IsDisabled. A model
     * whose ID matches no row deletes nothing, and nothing reports that.
     */
    @Override
    public void delete(ActivityExtraData o) {
        // delete
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        database.delete(NAME, ActivityExtraDataColumns.ACTIVITY_EXTRADATA_ID + " = ?",
                new String[]{o.getActivityExtraDataId()});
    }

    /**
     * Looks up by primary key without checking IsDisabled, so disabled rows come back too; returns
     * null when no row matches.
     */
    @Override
    public ActivityExtraData get(String idValue) {

        ActivityExtraData object = null;

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String selection = ActivityExtraDataColumns.ACTIVITY_EXTRADATA_ID + "= ?";
        String[] args = new String[]{idValue};

        Cursor cursor = database.query(NAME, allColumns, selection, args, null, null, null);

        if (cursor.moveToFirst()) {
            object = cursorToModel(cursor);
        }

        cursor.close();

        return object;
    }

    /**
     * Upsert keyed on the activity, not on the row's own ID. When getByActivityID finds a live row
     * for o's ActivityID, the call becomes update, which overwrites that row with all of o's
     * fields, ActivityExtraDataID included. Example: activity A has live row X; inserting model Y
     * for A rewrites X in place and stores Y's ID there. Otherwise a new row is inserted. SQLite's
     * insert returns -1 on failure, such as a duplicate primary key, so false means nothing was
     * written.
     */
    @Override
    public boolean insert(ActivityExtraData o) {

        // validate if already exist
        if (isAlreadySaved(o.getActivityId())) {
            return update(o);
        }

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();

        values.put(ActivityExtraDataColumns.ACTIVITY_EXTRADATA_ID, o.getActivityExtraDataId());
        values.put(ActivityExtraDataColumns.ACTIVITY_ID, o.getActivityId());
        values.put(ActivityExtraDataColumns.ACTIVITY_EXTRADATA_1, o.getExtraData1());
        values.put(ActivityExtraDataColumns.ACTIVITY_EXTRADATA_2, o.getExtraData2());
        values.put(ActivityExtraDataColumns.ACTIVITY_EXTRADATA_3, o.getExtraData3());
        values.put(ActivityExtraDataColumns.ACTIVITY_EXTRADATA_4, o.getExtraData4());
        values.put(ActivityExtraDataColumns.ACTIVITY_EXTRADATA_5, o.getExtraData5());
        // isDisabled() goes in as a Boolean here, whereas ActivityPlaceTable converts its flags to
        // 1 or 0 itself.
        values.put(ActivityExtraDataColumns.IS_DISABLED, o.isDisabled());
        values.put(ActivityExtraDataColumns.UPDATED_AT, o.getUpdatedAt());
        values.put(ActivityExtraDataColumns.UPDATED_AT_TIME_INTERVALs_SINCE_1970,
                o.getUpdatedAtTimeIntervalSince1970());

        return database.insert(NAME, null, values) > 0;
    }

    /**
     * Writes every column, primary key included, and returns true when at least one row changed.
     */
    @Override
    public boolean update(ActivityExtraData o) {

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();
        values.put(ActivityExtraDataColumns.ACTIVITY_EXTRADATA_ID, o.getActivityExtraDataId());
        values.put(ActivityExtraDataColumns.ACTIVITY_ID, o.getActivityId());
        values.put(ActivityExtraDataColumns.ACTIVITY_EXTRADATA_1, o.getExtraData1());
        values.put(ActivityExtraDataColumns.ACTIVITY_EXTRADATA_2, o.getExtraData2());
        values.put(ActivityExtraDataColumns.ACTIVITY_EXTRADATA_3, o.getExtraData3());
        values.put(ActivityExtraDataColumns.ACTIVITY_EXTRADATA_4, o.getExtraData4());
        values.put(ActivityExtraDataColumns.ACTIVITY_EXTRADATA_5, o.getExtraData5());
        values.put(ActivityExtraDataColumns.IS_DISABLED, o.isDisabled());
        values.put(ActivityExtraDataColumns.UPDATED_AT, o.getUpdatedAt());
        values.put(ActivityExtraDataColumns.UPDATED_AT_TIME_INTERVALs_SINCE_1970,
                o.getUpdatedAtTimeIntervalSince1970());

        // When a live row exists only that row is updated, so disabled rows keep their own ID.
        // Otherwise every row with this ActivityID is updated. Returns false when no row matched.
        String selection = ActivityExtraDataColumns.ACTIVITY_ID + " = ?";
        // Re-checks for a live row with its own query, because update is public and can be called
        // without going through insert's check.
        if (isAlreadySaved(o.getActivityId())) {
            selection += " AND " + ActivityExtraDataColumns.IS_DISABLED + " != 1";
        }
        return database.update(NAME, values, selection,
                new String[]{o.getActivityId()}) > 0;
    }

    /**
     * Returns every row, disabled ones included, sorted by ActivityExtraDataID in ascending text
     * order. An empty table yields an empty list.
     */
    @Override
    public List<ActivityExtraData> getAll() {

        // create list
        List<ActivityExtraData> list = new ArrayList<ActivityExtraData>();

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String orderBy = ActivityExtraDataColumns.ACTIVITY_EXTRADATA_ID + " ASC";

        // create cursor
        Cursor cursor = database.query(NAME, allColumns, null, null, null, null, orderBy);

        cursor.moveToFirst();

        // On an empty result, moveToFirst leaves the cursor after the last row, so the loop body
        // never runs.
        while (!cursor.isAfterLast()) {
            ActivityExtraData object = cursorToModel(cursor);
            list.add(object);
            cursor.moveToNext();
        }

        // close cursor
        cursor.close();

        return list;
    }

    /**
     * Get All ActivityExtraData by toDoList id and extraData 2
     */
    public List<ActivityExtraData> getAllToDoListItemsByToDoListIDAndActivityExtraData2(String toDoListID, String extraData2) {
        List<ActivityExtraData> activityExtraDataList = new ArrayList<>();

        // Open connection
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // Walks from Category to Activity by CategoryID, then from Activity to ActivityExtraData
        // by ActivityID. The category and extra-data-2 filters sit in the last JOIN's ON clause,
        // which for inner joins filters the same way a WHERE does. The WHERE then drops disabled
        // extra-data rows. Disabled or completed activities are not excluded here. Table and
        // column names are fixed strings passed through String.format; only the two values go
        // through placeholders.
        String query = "SELECT aed.* ";
        query += String.format("FROM %1$s l ", "Category");
        query += String.format("JOIN %1$s li ON li.%2$s = l.%3$s ", "Activity",
                "CategoryID", "CategoryID");
        query += String.format("JOIN %1$s aed ON aed.%2$s = li.%3$s ",
                ActivityExtraDataTable.NAME, ActivityExtraDataColumns.ACTIVITY_ID,
                "ActivityID");
        query += String.format("AND l.%1$s = ? ", "CategoryID");
        query += String.format("AND aed.%1$s = ? ", ActivityExtraDataColumns.ACTIVITY_EXTRADATA_2);
        query += String.format("WHERE aed.%1$s != 1 ", ActivityExtraDataColumns.IS_DISABLED);

        // Get cursor
        Cursor cursor = database.rawQuery(query, new String[]{toDoListID, extraData2});

        cursor.moveToFirst();

        // The repeated moveToFirst keeps the cursor on the first row and skips the loop when the
        // result is empty.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                ActivityExtraData model = cursorToModel(cursor);
                activityExtraDataList.add(model);
                cursor.moveToNext();
            }
        }

        // close cursor
        cursor.close();

        return activityExtraDataList;
    }

    /**
     * Returns the first live row for the activity, or null. LIMIT 1 rides inside the selection
     * string, which query() places after WHERE with no ORDER BY. When several live rows share the
     * ActivityID, SQLite decides which one comes back. isAlreadySaved, and through it insert and
     * update, depend on this lookup.
     */
    public ActivityExtraData getByActivityID(String activityID) {

        ActivityExtraData activityExtraData = null;

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String selection = ActivityExtraDataColumns.ACTIVITY_ID + "= ? AND "
                + ActivityExtraDataColumns.IS_DISABLED + " !=1 LIMIT 1";
        String[] args = new String[]{activityID};

        Cursor cursor = database.query(NAME, allColumns, selection, args,
                null, null, null);

        if (cursor.moveToFirst()) {
            activityExtraData = cursorToModel(cursor);
        }

        cursor.close();

        return activityExtraData;
    }

    /**
     * Same single-live-row lookup, keyed on ActivityExtraData1 instead of ActivityID; null when
     * none matches.
     */
    public ActivityExtraData getByExtrada1(String value) {

        ActivityExtraData activityExtraData = null;

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String selection = ActivityExtraDataColumns.ACTIVITY_EXTRADATA_1 + "= ? AND "
                + ActivityExtraDataColumns.IS_DISABLED + " !=1 LIMIT 1";
        String[] args = new String[]{value};

        Cursor cursor = database.query(NAME, allColumns, selection, args,
                null, null, null);

        if (cursor.moveToFirst()) {
            activityExtraData = cursorToModel(cursor);
        }

        cursor.close();

        return activityExtraData;
    }

    /**
     * Unlike getByExtrada1, this has no IsDisabled filter, so it can return a disabled row; it
     * still returns at most one.
     */
    public ActivityExtraData getByExtrada1Disable(String value) {

        ActivityExtraData activityExtraData = null;

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String selection = ActivityExtraDataColumns.ACTIVITY_EXTRADATA_1 + "= ?  "
                + " LIMIT 1";
        String[] args = new String[]{value};

        Cursor cursor = database.query(NAME, allColumns, selection, args,
                null, null, null);

        if (cursor.moveToFirst()) {
            activityExtraData = cursorToModel(cursor);
        }

        cursor.close();

        return activityExtraData;
    }

    /**
     * Filters on the parent Activity instead of on this table's own flag: the activity's
     * IsDisabled and isCompleted must both differ from 1. The extra-data row's own IsDisabled is
     * not checked. Only the first matching row is mapped, and the result is null when none
     * matches.
     */
    public ActivityExtraData getByExtrada2(String value) {

        ActivityExtraData activityExtraData = null;

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // The explicit column list carries all ten names that cursorToModel looks up; leaving one
        // out would make the mapping throw.
        String rawQuery = "Select  AD."+ActivityExtraDataColumns.ACTIVITY_EXTRADATA_ID+" ,AD."+ActivityExtraDataColumns.ACTIVITY_ID+" ," +
                "AD."+ActivityExtraDataColumns.ACTIVITY_EXTRADATA_1+" ," +"AD."+ActivityExtraDataColumns.ACTIVITY_EXTRADATA_2+" ," +
                "AD."+ActivityExtraDataColumns.ACTIVITY_EXTRADATA_3+","+"\n"+ " AD."+ActivityExtraDataColumns.ACTIVITY_EXTRADATA_4+" ," +
                "AD."+ActivityExtraDataColumns.ACTIVITY_EXTRADATA_5+" ," +"AD."+ActivityExtraDataColumns.IS_DISABLED+"," +
                "AD."+ActivityExtraDataColumns.UPDATED_AT+","+"AD."+ActivityExtraDataColumns.UPDATED_AT_TIME_INTERVALs_SINCE_1970+
                " from ActivityExtraData  AD "+"\n"+
                "inner join  Activity A on AD.ActivityID = A.ActivityID where A.IsDisabled !=1  and A.isCompleted !=1 and AD.ActivityExtraData2 = ?";
        String[] args = new String[]{value};

        Cursor cursor = database.rawQuery(rawQuery,args);

        if (cursor.moveToFirst()) {
            activityExtraData = cursorToModel(cursor);
        }

        cursor.close();

        return activityExtraData;
    }

    /**
     * Returns every live row whose ActivityExtraData3 equals value, in no set order; the list is
     * empty when none match.
     */
    public List<ActivityExtraData> getByExtrada3(String value) {

        List<ActivityExtraData> activityExtraDataList = new ArrayList<>();

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String selection = ActivityExtraDataColumns.ACTIVITY_EXTRADATA_3 + "= ? AND "
                + ActivityExtraDataColumns.IS_DISABLED + " !=1";
        String[] args = new String[]{value};

        Cursor cursor = database.query(NAME, allColumns, selection, args,
                null, null, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            ActivityExtraData activityExtraData = cursorToModel(cursor);
            activityExtraDataList.add(activityExtraData);
            cursor.moveToNext();
        }
        cursor.close();
        return activityExtraDataList;
    }

    /**
     * Returns rows whose ActivityExtraData2 equals the argument and whose ActivityExtraData3 does
     * not contain the fixed NOT LIKE pattern, disabled rows included. A NULL ActivityExtraData3
     * makes NOT LIKE evaluate to NULL, so such rows are left out too. DISTINCT over all columns
     * keeps every row, because each carries its own primary key.
     */
    public List<ActivityExtraData> getUserEmail(String activityExtraData2) {

        List<ActivityExtraData> activityExtraDataList = new ArrayList<>();

        String query = "SELECT DISTINCT  *"
                + " FROM ActivityExtraData"
                + " WHERE ActivityExtraData." + ActivityExtraDataColumns.ACTIVITY_EXTRADATA_3
                + " NOT LIKE '%@company.example%' and ActivityExtraData2 = ?";

        String[] queryArgs = new String[]{activityExtraData2};

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // Get cursor
        Cursor cursor = database.rawQuery(query, queryArgs);

        cursor.moveToFirst();

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                ActivityExtraData activityExtraData = cursorToModel(cursor);
                activityExtraDataList.add(activityExtraData);
                cursor.moveToNext();
            }
        }

        // close cursor
        cursor.close();

        return activityExtraDataList;
    }

    /**
     * True when getByActivityID finds a live row. The argument is matched against ActivityID, and
     * disabled rows do not count.
     */
    public boolean isAlreadySaved(String categoryItemID) {

        ActivityExtraData activityExtraData = getByActivityID(categoryItemID);

        if (activityExtraData != null) {
            return true;
        }

        return false;
    }

    /**
     * The WHERE clause "1" matches every row, so this empties the table. Any exception is caught
     * and reported as false, while an already empty table still returns true.
     */
    @Override
    public boolean clear(SQLiteDatabase database) {
        try {
            database.delete(NAME, "1", null);
        } catch (Exception ex) {
            return false;
        }

        return true;
    }

    /**
     * Only an upgrade from version 8 creates the table; any other oldVersion leaves the schema
     * untouched.
     */
    @Override
    public void migrate(SQLiteDatabase database, int oldVersion) {
        if (oldVersion == 8) {
            create(database);
        }
    }

    /**
     * Sets ActivityExtraData2 and both timestamps on every row with the given ActivityID, disabled
     * ones included, and ignores how many rows changed. The interval arrives as a String, and the
     * column's INTEGER affinity stores numeric text as an integer.
     */
    public void updateToDoListItemActivityExtraData2(String extraDataValue2,
                                                     String updatedAt,
                                                     String updatedAtTimeIntervalSince1970,
                                                     String activityID) {

        SQLiteDatabase database = DatabaseHelper.getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();

        values.put(ActivityExtraDataColumns.ACTIVITY_EXTRADATA_2, extraDataValue2);
        values.put(ActivityExtraDataColumns.UPDATED_AT, updatedAt);
        values.put(ActivityExtraDataColumns.UPDATED_AT_TIME_INTERVALs_SINCE_1970,
                updatedAtTimeIntervalSince1970);

        database.update(NAME, values,
                ActivityExtraDataColumns.ACTIVITY_ID + " = ?", new String[]{activityID});
    }

    /**
     * Serializes each model through its toJson in list order; an empty list gives an empty array.
     */
    public JSONArray getJSONArray(List<ActivityExtraData> list) {
        JSONArray array = new JSONArray();

        for (ActivityExtraData extraData : list) {
            array.put(extraData.toJson());
        }
        return array;
    }

    /**
     * Same query as getByActivityID, returning the first live row for the activity but mapped to
     * the replication model; null when none matches.
     */
    public ReplicateExtradata getReplicateExtradata(String activityID) {

        ReplicateExtradata activityExtraData = null;

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String selection = ActivityExtraDataColumns.ACTIVITY_ID + "= ? AND "
                + ActivityExtraDataColumns.IS_DISABLED + " !=1 LIMIT 1";
        String[] args = new String[]{activityID};

        Cursor cursor = database.query(NAME, allColumns, selection, args,
                null, null, null);

        if (cursor.moveToFirst()) {
            activityExtraData = cursorToModelReplicateExtradata(cursor);
        }

        cursor.close();

        return activityExtraData;
    }
}
