/*
 * Stores activity rows in an encrypted SQLCipher table and reads them back in four model shapes.
 * Activity holds a plain row, ActivityDetail and Activity3 hold rows joined with per-activity
 * counters from related tables, and ReplicateActivity keeps the flags as raw integers. create
 * defines the schema, and migrate sends an old schema version to a rebuild routine that renames
 * the table, recreates it and copies rows across by explicit column lists. Queries build SQL,
 * often joining Category, Action, Note, ActivityTag, Tag, Place, CalendarActivityTracking and
 * messaging tables by ActivityID, and map each row through one of the cursorTo... methods, which
 * look columns up by name. insert turns into update when the ID already exists and posts an
 * ActivityEvent after a fresh insert, while list order and nesting rest on the NumericalMapping,
 * PathIndex, Depth and DependentActivityID columns that reindexListItems rewrites.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;
import android.database.Cursor;

import com.belreto.en.RallaVikToDo.events.ActivityEvent;
import com.belreto.en.RallaVikToDo.model.Activity;
import com.belreto.en.RallaVikToDo.model.Activity3;
import com.belreto.en.RallaVikToDo.model.NoteTypeCount;
import com.belreto.en.RallaVikToDo.replicate.model.ReplicateActivity;
import com.belreto.en.RallaVikToDo.searchdialog.model.SearchItem;
import com.belreto.en.RallaVikToDo.utils.DateUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONArray;

/**
 * Table wrapper for Activity rows. Every query opens the shared encrypted database through
 * DatabaseHelper with the stored password, and every cursor is closed before the method
 * returns. ActivityType 9999 marks list items and other values mark regular activities; most list
 * queries split on that value.
 */
public class ActivityTable extends DatabaseTable<Activity> {

    /**
     * Table name used by create, the migrations and the queries that concatenate it. Several raw
     * queries and joins spell Activity or activity directly, so a change to this constant does not
     * reach them.
     */
    public static final String NAME = "Activity";

    /**
     * Projection for the db.query calls in get, getAll, getAllSearch, getCalendar,
     * getByPreviousActivityId, getReplicateActivtiy, getReplicateActivtiyByCategoryId and
     * getAllActive. Their rows go to cursorToModel or cursorToModelReplicateActivity, which look
     * up each column with getColumnIndexOrThrow. A column read there but left out of this array
     * therefore makes the lookup throw IllegalArgumentException.
     */
    private String[] allColumns = {
            "ActivityID",
            "CategoryID",
            "DependentActivityID",
            "ModuleID",
            "InternalModuleID",
            "UserID",
            "ChannelID",
            "ChannelName",
            "Title",
            "TextNotes",
            "DescriptionToShow",
            "AllDay",
            "StartDate",
            "StartDateTimeZone",
            "StartDateTimeIntervalSince1970",
            "EndDate",
            "EndDateTimeZone",
            "EndDateTimeIntervalSince1970",
            "Duration",
            "Priority",
            "Alert",
            "URL",
            "ActivityType",
            "ActivityTypeString",
            "ActivityProgress",
            "IsCompleted",
            "CompletitionDate",
            "CompletitionDateTimeIntervalSince1970",
            "WasRead",
            "IsDisabled",
            "Synced",
            "Depth",
            "WasRead",
            "PathIndex",
            "NumericalMapping",
            "ExtraFlags",
            "KeepTracking",
            "NeedIndex",
            "PreviousActivityID",
            "IsRoot",
            "ActivityIsDetached",
            "GlobalDeliveryStatus",
            "UpdatedAt",
            "UpdatedAtTimeIntervalSince1970",
            "CreatedAt",
            "CreatedAtTimeIntervalSince1970"
    };

    @Override
    public void create(final SQLiteDatabase db) {
        // The column defaults matter to callers that omit values: Priority 2, ActivityType 1,
        // KeepTracking 1, GlobalDeliveryStatus -1, and 0 for the other flags. insert never writes
        // GlobalDeliveryStatus, so a new row starts at -1 until updateGlobalDeliveryStatusServer
        // changes it.
        DatabaseHelper.executeSql(db, (
                "CREATE TABLE IF NOT EXISTS " + NAME + " (" +
                        "ActivityID TEXT PRIMARY KEY  NOT NULL UNIQUE," +
                        "CategoryID TEXT NOT NULL REFERENCES Category (CategoryID)  ON DELETE CASCADE," +
                        "DependentActivityID TEXT REFERENCES Activity (ActivityID) ON DELETE CASCADE," +
                        "ModuleID TEXT," +
                        "InternalModuleID TEXT," +
                        "UserID TEXT NOT NULL," +
                        "ChannelID TEXT," +
                        "ChannelName TEXT," +
                        "Title TEXT NOT NULL," +
                        "TextNotes TEXT," +
                        "DescriptionToShow TEXT," +
                        "AllDay INTEGER DEFAULT 0," +
                        "StartDate TEXT," +
                        "StartDateTimeZone TEXT," +
                        "StartDateTimeIntervalSince1970 INTEGER DEFAULT 0," +
                        "EndDate TEXT," +
                        "EndDateTimeZone TEXT," +
                        "EndDateTimeIntervalSince1970 INTEGER DEFAULT 0," +
                        "Duration REAL," +
                        "Priority INTEGER DEFAULT 2," +
                        "Alert TEXT," +
                        "URL TEXT," +
                        "ActivityType INTEGER NOT NULL DEFAULT 1," +
                        "ActivityTypeString TEXT," +
                        "ActivityProgress REAL," +
                        "IsCompleted INTEGER NOT NULL DEFAULT 0," +
                        "CompletitionDate TEXT," +
                        "CompletitionDateTimeIntervalSince1970 INTEGER DEFAULT 0," +
                        "WasRead INTEGER NOT NULL DEFAULT 0," +
                        "IsDisabled INTEGER NOT NULL DEFAULT 0," +
                        "Synced INTEGER NOT NULL DEFAULT 0," +
                        "Depth INTEGER," +
                        "PathIndex INTEGER," +
                        "NumericalMapping TEXT," +
                        "ExtraFlags INTEGER," +
                        "KeepTracking INTEGER NOT NULL DEFAULT 1," +
                        "NeedIndex INTEGER DEFAULT 0," +
                        "PreviousActivityID TEXT," +
                        "IsRoot INTEGER DEFAULT 0," +
                        "GlobalDeliveryStatus INTEGER DEFAULT -1," +
                        "ActivityIsDetached INTEGER DEFAULT 0," +
                        "UpdatedAt TEXT," +
                        "UpdatedAtTimeIntervalSince1970 INTEGER DEFAULT 0," +
                        "CreatedAt TEXT," +
                        "CreatedAtTimeIntervalSince1970 INTEGER DEFAULT 0" +
                        ")"
        ));
    }

    /**
     * Removes every row and reports whether any existed. The WHERE text 1 is true for each row and
     * delete returns the number removed, so an empty table gives false.
     */
    @Override
    public boolean clear(SQLiteDatabase db) {
        return db.delete(NAME, "1", null) > 0;
    }

    /**
     * Applies the step for one old schema version. Version 8 creates the table with the current
     * schema, 43, 44 and 49 rebuild it, and 45 rebuilds only if StartDateTimeZone is absent. Any
     * other oldVersion leaves the table untouched, so a later schema change needs its own case
     * here.
     */
    @Override
    public void migrate(final SQLiteDatabase db, final int oldVersion) {
        switch (oldVersion) {
            case 8:
                create(db);
                break;
            case 43:
                migrateV43(db);
                break;
            case 44:
                migrateV44(db);
                break;
            case 45:
                migrateV45(db);
                break;
            case 49:
                migrateV49(db);
                break;
        }
    }

    /**
     * Rebuilds the table and copies the existing rows, setting GlobalDeliveryStatus to -1.
     *
     * @param db Writable SQLite database.
     */
    private void migrateV43(SQLiteDatabase db) {
        // The stale temp table is dropped first so the rename cannot collide with one an earlier
        // rebuild left behind. The order rename, create, copy, drop is required. create uses IF
        // NOT EXISTS, so calling it before the rename would do nothing, and the INSERT would then
        // target a table the rename had just moved away.
        String temporaryTableName = "temp_" + NAME;
        db.execSQL("DROP TABLE IF EXISTS " + temporaryTableName);
        db.execSQL("ALTER TABLE " + NAME + " RENAME TO " + temporaryTableName);
        create(db);

        // The INSERT and SELECT lists pair up by position, 43 columns each, so editing one list
        // without the other shifts values into the wrong columns. StartDateTimeZone and
        // EndDateTimeZone are in neither list and have no default, so copied rows get NULL in
        // both.
        String sqlQuery = "";
        sqlQuery += "INSERT INTO " + NAME + " (";
        sqlQuery += "ActivityID, CategoryID, DependentActivityID, ModuleID, InternalModuleID, UserID, ChannelID, ChannelName, ";
        sqlQuery += "Title, TextNotes, DescriptionToShow, AllDay, StartDate, StartDateTimeIntervalSince1970, EndDate, EndDateTimeIntervalSince1970, ";

        sqlQuery += "Duration, Priority, Alert, URL, ActivityType, ActivityTypeString, ActivityProgress, IsCompleted, ";
        sqlQuery += "CompletitionDate, CompletitionDateTimeIntervalSince1970, WasRead, IsDisabled, Synced, Depth, PathIndex, NumericalMapping, ";

        sqlQuery += "ExtraFlags, KeepTracking, NeedIndex, PreviousActivityID, IsRoot, ActivityIsDetached, GlobalDeliveryStatus, UpdatedAt, UpdatedAtTimeIntervalSince1970, ";
        sqlQuery += "CreatedAt, CreatedAtTimeIntervalSince1970";


        sqlQuery += ") ";


        sqlQuery += "SELECT ActivityID, CategoryID, DependentActivityID, ModuleID, InternalModuleID, UserID, ChannelID, ChannelName, ";
        sqlQuery += "Title, TextNotes, DescriptionToShow, AllDay, StartDate, ";

        sqlQuery += "StartDateTimeIntervalSince1970, EndDate, EndDateTimeIntervalSince1970, ";
        sqlQuery += "Duration, Priority, Alert, URL, ActivityType, ActivityTypeString, ActivityProgress, IsCompleted, ";
        sqlQuery += "CompletitionDate, CompletitionDateTimeIntervalSince1970, WasRead, IsDisabled, Synced, Depth, PathIndex, NumericalMapping, ";
        sqlQuery += "ExtraFlags, KeepTracking, NeedIndex, PreviousActivityID, IsRoot, ActivityIsDetached, ";
        // A literal -1 fills GlobalDeliveryStatus for every copied row. This is the same value the
        // column default gives a new row.
        sqlQuery += "-1, UpdatedAt, UpdatedAtTimeIntervalSince1970, CreatedAt, CreatedAtTimeIntervalSince1970 ";
        sqlQuery += "From " + temporaryTableName + "";

        db.execSQL(sqlQuery);
        // The renamed original is dropped once the copy has run, so its rows now exist only in the
        // rebuilt table.
        db.execSQL("DROP TABLE IF EXISTS " + temporaryTableName);
    }

    /**
     * Rebuilds the table and copies the existing rows with empty time zone columns.
     *
     * @param db Writable SQLite database.
     */
    private void migrateV44(SQLiteDatabase db) {
        // Same rename, create, copy and drop sequence as migrateV43, again clearing any leftover
        // temp table first so the rename cannot collide.
        String temporaryTableName = "temp_" + NAME;
        db.execSQL("DROP TABLE IF EXISTS " + temporaryTableName);
        db.execSQL("ALTER TABLE " + NAME + " RENAME TO " + temporaryTableName);
        create(db);

        // Here 44 columns pair by position. GlobalDeliveryStatus is absent from both lists, so
        // every copied row receives the column default of -1 instead of its old value.
        // ActivityIsDetached sits at the end of both lists, which still lines up because pairing
        // is by position, not by name.
        String sqlQuery = "";
        sqlQuery += "INSERT INTO " + NAME + " (";
        sqlQuery += "ActivityID, CategoryID, DependentActivityID, ModuleID, InternalModuleID, UserID, ChannelID, ChannelName, ";
        sqlQuery += "Title, TextNotes, DescriptionToShow, AllDay, StartDate, StartDateTimeZone, StartDateTimeIntervalSince1970, EndDate, EndDateTimeZone, EndDateTimeIntervalSince1970, ";

        sqlQuery += "Duration, Priority, Alert, URL, ActivityType, ActivityTypeString, ActivityProgress, IsCompleted, ";
        sqlQuery += "CompletitionDate, CompletitionDateTimeIntervalSince1970, WasRead, IsDisabled, Synced, Depth, PathIndex, NumericalMapping, ";

        sqlQuery += "ExtraFlags, KeepTracking, NeedIndex, PreviousActivityID, IsRoot, ";
        sqlQuery += "UpdatedAt, UpdatedAtTimeIntervalSince1970, CreatedAt, CreatedAtTimeIntervalSince1970, ActivityIsDetached";


        sqlQuery += ") ";


        sqlQuery += "SELECT ActivityID, CategoryID, DependentActivityID, ModuleID, InternalModuleID, UserID, ChannelID, ChannelName, ";
        sqlQuery += "Title, TextNotes, DescriptionToShow, AllDay, StartDate, ";
        // The time zones are left empty for the existing rows.
        sqlQuery += "'', StartDateTimeIntervalSince1970, ";
        // EndDateTimeZone gets the same empty text, so after this step no copied row holds NULL in
        // either zone column.
        sqlQuery += "EndDate, '', EndDateTimeIntervalSince1970, ";
        sqlQuery += "Duration, Priority, Alert, URL, ActivityType, ActivityTypeString, ActivityProgress, IsCompleted, ";
        sqlQuery += "CompletitionDate, CompletitionDateTimeIntervalSince1970, WasRead, IsDisabled, Synced, Depth, PathIndex, NumericalMapping, ";
        sqlQuery += "ExtraFlags, KeepTracking, NeedIndex, PreviousActivityID, IsRoot, ";
        sqlQuery += "UpdatedAt, UpdatedAtTimeIntervalSince1970, CreatedAt, CreatedAtTimeIntervalSince1970, ActivityIsDetached ";
        sqlQuery += "From  " + temporaryTableName + "";

        db.execSQL(sqlQuery);
        // Dropping the renamed table ends the rebuild. migrateV45 also reaches this point when it
        // finds the zone column missing.
        db.execSQL("DROP TABLE IF EXISTS " + temporaryTableName);
    }

    /**
     * Runs the time zone migration only when the StartDateTimeZone column is missing.
     *
     * @param db Writable SQLite database.
     */
    private void migrateV45(SQLiteDatabase db) {
        // Querying the live table's column list lets this step rebuild only databases that still
        // lack the zone columns. A database that already has them is left as it is instead of
        // being rebuilt again.
        Cursor cur = db.rawQuery("PRAGMA table_info(" + NAME + ")", null);
        // Each row of table_info describes one column; its name is in the "name" column.
        boolean lacksStartDateTimeZoneColumn = true;
        int nameIndex = cur.getColumnIndex("name");
        while (nameIndex != -1 && cur.moveToNext()) {
            // Only StartDateTimeZone is checked. Its presence stands for both zone columns because
            // create and migrateV44 add them together.
            if ("StartDateTimeZone".equals(cur.getString(nameIndex))) {
                lacksStartDateTimeZoneColumn = false;
                break;
            }
        }
        // The cursor is closed before migrateV44 renames the table, so no open cursor is still
        // reading it during the rebuild.
        cur.close();

        if (lacksStartDateTimeZoneColumn) {
            migrateV44(db);
        }
    }

    /***
     * Rebuilds the table, cutting StartDate and EndDate values longer than 24 characters.
     *
     * @param db Writable SQLite database.
     */
    private void migrateV49(SQLiteDatabase db) {
        // Same rename-and-copy sequence as the earlier rebuilds. The drop clears any temp table
        // that a stopped run left behind.
        String temporaryTableName = "temp_" + NAME;
        db.execSQL("DROP TABLE IF EXISTS " + temporaryTableName);
        db.execSQL("ALTER TABLE " + NAME + " RENAME TO " + temporaryTableName);
        create(db);

        // As in migrateV44, 44 columns pair by position, so GlobalDeliveryStatus is reset to its
        // default of -1 for every copied row. Both zone columns are now copied as stored.
        String sqlQuery = "";
        sqlQuery += "INSERT INTO " + NAME + " (";
        sqlQuery += "ActivityID, CategoryID, DependentActivityID, ModuleID, InternalModuleID, UserID, ChannelID, ChannelName, ";
        sqlQuery += "Title, TextNotes, DescriptionToShow, AllDay, StartDate, StartDateTimeZone, StartDateTimeIntervalSince1970, EndDate, EndDateTimeZone, EndDateTimeIntervalSince1970, ";

        sqlQuery += "Duration, Priority, Alert, URL, ActivityType, ActivityTypeString, ActivityProgress, IsCompleted, ";
        sqlQuery += "CompletitionDate, CompletitionDateTimeIntervalSince1970, WasRead, IsDisabled, Synced, Depth, PathIndex, NumericalMapping, ";

        sqlQuery += "ExtraFlags, KeepTracking, NeedIndex, PreviousActivityID, IsRoot, ";
        sqlQuery += "UpdatedAt, UpdatedAtTimeIntervalSince1970, CreatedAt, CreatedAtTimeIntervalSince1970, ActivityIsDetached) ";

        // SELECT the current record into the new Activity table
        sqlQuery += "SELECT ActivityID, CategoryID, DependentActivityID, ModuleID, InternalModuleID, UserID, ChannelID, ChannelName, ";
        sqlQuery += "Title, TextNotes, DescriptionToShow, AllDay, ";
        // A value longer than 24 characters keeps only its first 24, since SUBSTR counts from 1; a
        // 29-character StartDate loses its last 5 characters. A NULL StartDate gives a NULL
        // LENGTH, the WHEN test is not true, and the ELSE branch copies the NULL unchanged. The
        // alias after END only names the result; the INSERT list decides the target column.
        sqlQuery += "CASE WHEN LENGTH(StartDate) > 24 THEN SUBSTR(StartDate, 1, 24) ELSE StartDate END StartDate, ";
        sqlQuery += "StartDateTimeZone, StartDateTimeIntervalSince1970, ";
        // EndDate goes through the same 24-character cut as StartDate.
        sqlQuery += "CASE WHEN LENGTH(EndDate) > 24 THEN SUBSTR(EndDate, 1, 24) ELSE EndDate END EndDate, ";
        sqlQuery += "EndDateTimeZone, EndDateTimeIntervalSince1970, ";

        sqlQuery += "Duration, Priority, Alert, URL, ActivityType, ActivityTypeString, ActivityProgress, IsCompleted, ";
        sqlQuery += "CompletitionDate, CompletitionDateTimeIntervalSince1970, WasRead, IsDisabled, Synced, Depth, PathIndex, NumericalMapping, ";

        sqlQuery += "ExtraFlags, KeepTracking, NeedIndex, PreviousActivityID, IsRoot, ";
        sqlQuery += "UpdatedAt, UpdatedAtTimeIntervalSince1970, CreatedAt, CreatedAtTimeIntervalSince1970, ActivityIsDetached ";
        sqlQuery += "From " + temporaryTableName + "";

        db.execSQL(sqlQuery);
        // The temp table is dropped only after the INSERT has run. If the INSERT throws, the
        // renamed table and its rows remain under temp_Activity.
        db.execSQL("DROP TABLE IF EXISTS " + temporaryTableName);
    }

    /**
     * Builds an Activity from the row at the cursor's current position. Callers position the
     * cursor first; this method never moves it. Columns are found by name with
     * getColumnIndexOrThrow, so the query must return every column read here, or an
     * IllegalArgumentException is thrown. SELECT *, A.* and allColumns all supply them. Integer
     * flags become booleans by comparing with 1, so 0 and any other stored value read as false.
     */
    @Override
    public Activity cursorToModel(net.sqlcipher.Cursor cursor) {
        Activity activity = new Activity();

        activity.setActivityID(cursor.getString(cursor.getColumnIndexOrThrow("ActivityID")));
        activity.setCategoryID(cursor.getString(cursor.getColumnIndexOrThrow("CategoryID")));
        activity.setDependentActivityID(cursor.getString(cursor.getColumnIndexOrThrow("DependentActivityID")));
        activity.setModuleID(cursor.getString(cursor.getColumnIndexOrThrow("ModuleID")));
        activity.setInternalModuleID(cursor.getString(cursor.getColumnIndexOrThrow("InternalModuleID")));
        activity.setUserID(cursor.getString(cursor.getColumnIndexOrThrow("UserID")));
        activity.setChannelID(cursor.getString(cursor.getColumnIndexOrThrow("ChannelID")));
        activity.setChannelName(cursor.getString(cursor.getColumnIndexOrThrow("ChannelName")));
        activity.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("Title")));
        activity.setTextNotes(cursor.getString(cursor.getColumnIndexOrThrow("TextNotes")));
        activity.setDescriptionToShow(cursor.getString(cursor.getColumnIndexOrThrow("DescriptionToShow")));
        activity.setAllDay(cursor.getInt(cursor.getColumnIndexOrThrow("AllDay")) == 1);
        activity.setStartDate(cursor.getString(cursor.getColumnIndexOrThrow("StartDate")));

        // StartDate is kept as stored and its zone goes into a separate field.
        // cursorToActivityDetailContract instead merges the two through DateUtils.applyTimeZone.
        activity.setStartDateTimeZone(cursor.getString(cursor.getColumnIndexOrThrow("StartDateTimeZone")));

        activity.setStartDateTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("StartDateTimeIntervalSince1970")));
        // EndDate is read as stored; its zone is kept separately in EndDateTimeZone.
        activity.setEndDate(cursor.getString(cursor.getColumnIndexOrThrow("EndDate")));
        activity.setEndDateTimeZone(cursor.getString(cursor.getColumnIndexOrThrow("EndDateTimeZone")));

        activity.setEndDateTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("EndDateTimeIntervalSince1970")));
        // Duration and ActivityProgress are REAL columns read as float, so any extra double
        // precision is rounded away on the way into the model.
        activity.setDuration(cursor.getFloat(cursor.getColumnIndexOrThrow("Duration")));
        activity.setPriority(cursor.getInt(cursor.getColumnIndexOrThrow("Priority")));
        activity.setAlert(cursor.getString(cursor.getColumnIndexOrThrow("Alert")));
        activity.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("URL")));
        // ActivityType carries the 9999 list-item marker into the model unchanged, so callers can
        // still tell items from regular activities after loading.
        activity.setActivityType(cursor.getInt(cursor.getColumnIndexOrThrow("ActivityType")));
        activity.setActivityTypeString(cursor.getString(cursor.getColumnIndexOrThrow("ActivityTypeString")));
        activity.setActivityProgress(cursor.getFloat(cursor.getColumnIndexOrThrow("ActivityProgress")));
        activity.setCompleted(cursor.getInt(cursor.getColumnIndexOrThrow("IsCompleted")) == 1);
        activity.setCompletitionDate(cursor.getString(cursor.getColumnIndexOrThrow("CompletitionDate")));
        activity.setCompletitionDateTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("CompletitionDateTimeIntervalSince1970")));
        activity.setWasRead(cursor.getInt(cursor.getColumnIndexOrThrow("WasRead")) == 1);
        activity.setDisabled(cursor.getInt(cursor.getColumnIndexOrThrow("IsDisabled")) == 1);
        activity.setSynced(cursor.getInt(cursor.getColumnIndexOrThrow("Synced")) == 1);
        activity.setDepth(cursor.getInt(cursor.getColumnIndexOrThrow("Depth")));
        activity.setPathIndex(cursor.getInt(cursor.getColumnIndexOrThrow("PathIndex")));
        activity.setNumericalMapping(cursor.getString(cursor.getColumnIndexOrThrow("NumericalMapping")));
        activity.setExtraFlags(cursor.getInt(cursor.getColumnIndexOrThrow("ExtraFlags")));
        activity.setKeepTracking(cursor.getInt(cursor.getColumnIndexOrThrow("KeepTracking")) == 1);
        activity.setNeedIndex(cursor.getInt(cursor.getColumnIndexOrThrow("NeedIndex")) == 1);
        activity.setPreviousActivityID(cursor.getString(cursor.getColumnIndexOrThrow("PreviousActivityID")));

        activity.setRoot(cursor.getInt(cursor.getColumnIndexOrThrow("IsRoot")) == 1);
        activity.setActivityIsDetached(cursor.getInt(cursor.getColumnIndexOrThrow("ActivityIsDetached")) == 1);
        activity.setGlobalDeliveryStatus(cursor.getInt(cursor.getColumnIndexOrThrow("GlobalDeliveryStatus")));
        activity.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow("UpdatedAt")));
        activity.setUpdatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAtTimeIntervalSince1970")));
        activity.setCreatedAt(cursor.getString(cursor.getColumnIndexOrThrow("CreatedAt")));
        activity.setCreatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("CreatedAtTimeIntervalSince1970")));

        return activity;
    }

    /**
     * Maps a row from the day and activity detail queries into an ActivityDetail. It is
     * package-private, so only code in this package can call it. Besides the Activity columns it
     * requires the aliases categoryIcon, tagID, detailCount and unreadDetailCount.
     * getAllActivitiesDetail, getAllActivitiesDetailByCompleted, getAllActivitiesDetailCompleted
     * and getActivitiesDetail all select these; a query without them makes getColumnIndexOrThrow
     * throw.
     */
    com.belreto.en.RallaVikToDo.model.ActivityDetail cursorToActivityDetailContract(net.sqlcipher.Cursor cursor) {
        com.belreto.en.RallaVikToDo.model.ActivityDetail activity = new com.belreto.en.RallaVikToDo.model.ActivityDetail();
        activity.setActivityID(cursor.getString(cursor.getColumnIndexOrThrow("ActivityID")));
        activity.setCategoryID(cursor.getString(cursor.getColumnIndexOrThrow("CategoryID")));
        activity.setDependentActivityID(cursor.getString(cursor.getColumnIndexOrThrow("DependentActivityID")));
        activity.setModuleID(cursor.getString(cursor.getColumnIndexOrThrow("ModuleID")));
        activity.setInternalModuleID(cursor.getString(cursor.getColumnIndexOrThrow("InternalModuleID")));
        activity.setUserID(cursor.getString(cursor.getColumnIndexOrThrow("UserID")));
        activity.setChannelID(cursor.getString(cursor.getColumnIndexOrThrow("ChannelID")));
        activity.setChannelName(cursor.getString(cursor.getColumnIndexOrThrow("ChannelName")));
        activity.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("Title")));
        activity.setTextNotes(cursor.getString(cursor.getColumnIndexOrThrow("TextNotes")));
        activity.setDescriptionToShow(cursor.getString(cursor.getColumnIndexOrThrow("DescriptionToShow")));
        activity.setAllDay(cursor.getInt(cursor.getColumnIndexOrThrow("AllDay")) == 1);

        // The stored zone is passed with the date to DateUtils.applyTimeZone. The model therefore
        // receives the merged value, not the raw StartDate that cursorToModel returns.
        activity.setStartDate(DateUtils.applyTimeZone(cursor.getString(cursor.getColumnIndexOrThrow("StartDate")),
                cursor.getString(cursor.getColumnIndexOrThrow("StartDateTimeZone"))));
        activity.setStartDateTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("StartDateTimeIntervalSince1970")));
        // EndDate is followed by its stored zone the same way StartDate is; a NULL zone adds nothing.
        activity.setEndDate(DateUtils.applyTimeZone(cursor.getString(cursor.getColumnIndexOrThrow("EndDate")),
                cursor.getString(cursor.getColumnIndexOrThrow("EndDateTimeZone"))));
        activity.setEndDateTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("EndDateTimeIntervalSince1970")));
        activity.setDuration(cursor.getFloat(cursor.getColumnIndexOrThrow("Duration")));
        activity.setPriority(cursor.getInt(cursor.getColumnIndexOrThrow("Priority")));
        activity.setAlert(cursor.getString(cursor.getColumnIndexOrThrow("Alert")));
        activity.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("URL")));
        activity.setActivityType(cursor.getInt(cursor.getColumnIndexOrThrow("ActivityType")));
        activity.setActivityTypeString(cursor.getString(cursor.getColumnIndexOrThrow("ActivityTypeString")));
        activity.setActivityProgress(cursor.getFloat(cursor.getColumnIndexOrThrow("ActivityProgress")));
        activity.setCompleted(cursor.getInt(cursor.getColumnIndexOrThrow("IsCompleted")) == 1);
        activity.setCompletitionDate(cursor.getString(cursor.getColumnIndexOrThrow("CompletitionDate")));
        activity.setCompletitionDateTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("CompletitionDateTimeIntervalSince1970")));
        activity.setWasRead(cursor.getInt(cursor.getColumnIndexOrThrow("WasRead")) == 1);
        activity.setDisabled(cursor.getInt(cursor.getColumnIndexOrThrow("IsDisabled")) == 1);
        activity.setSynced(cursor.getInt(cursor.getColumnIndexOrThrow("Synced")) == 1);
        activity.setDepth(cursor.getInt(cursor.getColumnIndexOrThrow("Depth")));
        activity.setPathIndex(cursor.getInt(cursor.getColumnIndexOrThrow("PathIndex")));
        activity.setNumericalMapping(cursor.getString(cursor.getColumnIndexOrThrow("NumericalMapping")));
        activity.setExtraFlags(cursor.getInt(cursor.getColumnIndexOrThrow("ExtraFlags")));
        activity.setKeepTracking(cursor.getInt(cursor.getColumnIndexOrThrow("KeepTracking")) == 1);
        activity.setNeedIndex(cursor.getInt(cursor.getColumnIndexOrThrow("NeedIndex")) == 1);
        activity.setPreviousActivityID(cursor.getString(cursor.getColumnIndexOrThrow("PreviousActivityID")));

        activity.setRoot(cursor.getInt(cursor.getColumnIndexOrThrow("IsRoot")) == 1);
        activity.setActivityIsDetached(cursor.getInt(cursor.getColumnIndexOrThrow("ActivityIsDetached")) == 1);
        activity.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow("UpdatedAt")));
        activity.setUpdatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAtTimeIntervalSince1970")));
        activity.setCreatedAt(cursor.getString(cursor.getColumnIndexOrThrow("CreatedAt")));
        activity.setCreatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("CreatedAtTimeIntervalSince1970")));
        // categoryIcon comes from the LEFT JOIN on Category and tagID from the LEFT JOIN on Tag.
        // Each is NULL when the activity has no matching category row or no tag.
        activity.setCategoryIcon(cursor.getString(cursor.getColumnIndexOrThrow("categoryIcon")));
        activity.setTagID(cursor.getString(cursor.getColumnIndexOrThrow("tagID")));
        // detailCount and unreadDetailCount are sums of several correlated subqueries computed in
        // SQL; this method only copies them.
        activity.setDetailCount(cursor.getLong(cursor.getColumnIndexOrThrow("detailCount")));
        activity.setUnreadDetailCount(cursor.getLong(cursor.getColumnIndexOrThrow("unreadDetailCount")));
        activity.setGlobalDeliveryStatus(cursor.getInt(cursor.getColumnIndexOrThrow("GlobalDeliveryStatus")));
        return activity;
    }

    /**
     * Maps a row from the getFullActivity... queries into an Activity3, which keeps each
     * related-table counter separately instead of the two totals ActivityDetail gets. Besides the
     * Activity columns, the row must carry categoryIcon and eleven counter aliases, from
     * checkInCount to unreadedInstantMessagingCount, because each is looked up with
     * getColumnIndexOrThrow. getFullActivityByID, getFullActivityByIDCalendar and
     * getFullActivityByIDType select all of them. The time zone columns and GlobalDeliveryStatus
     * are not read.
     */
    Activity3 cursorToMainQueryModel(net.sqlcipher.Cursor cursor) {
        Activity3 activity = new Activity3();

        activity.setActivityId(cursor.getString(cursor.getColumnIndexOrThrow("ActivityID")));
        activity.setCategoryId(cursor.getString(cursor.getColumnIndexOrThrow("CategoryID")));
        activity.setDependentActivityId(cursor.getString(cursor.getColumnIndexOrThrow("DependentActivityID")));
        activity.setModuleId(cursor.getString(cursor.getColumnIndexOrThrow("ModuleID")));
        activity.setInternalModuleId(cursor.getString(cursor.getColumnIndexOrThrow("InternalModuleID")));
        activity.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("UserID")));
        activity.setChannelId(cursor.getString(cursor.getColumnIndexOrThrow("ChannelID")));
        activity.setChannelName(cursor.getString(cursor.getColumnIndexOrThrow("ChannelName")));
        activity.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("Title")));
        activity.setTextNotes(cursor.getString(cursor.getColumnIndexOrThrow("TextNotes")));
        activity.setDescriptionToShow(cursor.getString(cursor.getColumnIndexOrThrow("DescriptionToShow")));
        activity.setAllDay(cursor.getInt(cursor.getColumnIndexOrThrow("AllDay")) == 1);
        activity.setStartDate(cursor.getString(cursor.getColumnIndexOrThrow("StartDate")));
        activity.setStartDateTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("StartDateTimeIntervalSince1970")));
        activity.setEndDate(cursor.getString(cursor.getColumnIndexOrThrow("EndDate")));
        activity.setEndDateTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("EndDateTimeIntervalSince1970")));
        activity.setDuration(cursor.getFloat(cursor.getColumnIndexOrThrow("Duration")));
        activity.setPriority(cursor.getInt(cursor.getColumnIndexOrThrow("Priority")));
        activity.setAlert(cursor.getString(cursor.getColumnIndexOrThrow("Alert")));
        activity.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("URL")));
        activity.setActivityType(cursor.getInt(cursor.getColumnIndexOrThrow("ActivityType")));
        activity.setActivityTypeString(cursor.getString(cursor.getColumnIndexOrThrow("ActivityTypeString")));
        // ActivityProgress is read as a string here, while cursorToModel reads it as a float.
        // Activity3 therefore holds the text form SQLite produces for the REAL value.
        activity.setActivityProgress(cursor.getString(cursor.getColumnIndexOrThrow("ActivityProgress")));
        activity.setCompleted(cursor.getInt(cursor.getColumnIndexOrThrow("IsCompleted")) == 1);
        activity.setCompletitionDate(cursor.getString(cursor.getColumnIndexOrThrow("CompletitionDate")));
        activity.setCompletitionDateTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("CompletitionDateTimeIntervalSince1970")));
        activity.setWasRead(cursor.getInt(cursor.getColumnIndexOrThrow("WasRead")) == 1);
        activity.setDisabled(cursor.getInt(cursor.getColumnIndexOrThrow("IsDisabled")) == 1);
        activity.setSynced(cursor.getInt(cursor.getColumnIndexOrThrow("Synced")) == 1);
        activity.setDepth(cursor.getInt(cursor.getColumnIndexOrThrow("Depth")));
        activity.setPathIndex(cursor.getInt(cursor.getColumnIndexOrThrow("PathIndex")));
        activity.setNumericalMapping(cursor.getString(cursor.getColumnIndexOrThrow("NumericalMapping")));
        activity.setExtraFlags(cursor.getInt(cursor.getColumnIndexOrThrow("ExtraFlags")));
        activity.setKeepTracking(cursor.getInt(cursor.getColumnIndexOrThrow("KeepTracking")) == 1);
        activity.setNeedIndex(cursor.getInt(cursor.getColumnIndexOrThrow("NeedIndex")) == 1);
        activity.setPreviousActivityId(cursor.getString(cursor.getColumnIndexOrThrow("PreviousActivityID")));

        activity.setRoot(cursor.getInt(cursor.getColumnIndexOrThrow("IsRoot")) == 1);
        activity.setActivityIsDetached(cursor.getInt(cursor.getColumnIndexOrThrow("ActivityIsDetached")) == 1);
        activity.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow("UpdatedAt")));
        activity.setUpdatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAtTimeIntervalSince1970")));
        activity.setCreatedAt(cursor.getString(cursor.getColumnIndexOrThrow("CreatedAt")));
        activity.setCreatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("CreatedAtTimeIntervalSince1970")));
        activity.setCategoryIcon(cursor.getString(cursor.getColumnIndexOrThrow("categoryIcon")));

        // Each counter comes from its own correlated subquery, and a COUNT with no matching rows
        // gives 0.
        activity.setCheckInCount(cursor.getLong(cursor.getColumnIndexOrThrow("checkInCount")));
        activity.setCheckOutCount(cursor.getLong(cursor.getColumnIndexOrThrow("checkOutCount")));
        activity.setPlaceCount(cursor.getLong(cursor.getColumnIndexOrThrow("placeCount")));
        activity.setSharedActivityCount(cursor.getLong(cursor.getColumnIndexOrThrow("sharedActivityCount")));
        activity.setNoteCount(cursor.getLong(cursor.getColumnIndexOrThrow("noteCount")));
        activity.setToDoListCount(cursor.getLong(cursor.getColumnIndexOrThrow("toDoListCount")));
        activity.setInstantMessagingCount(cursor.getLong(cursor.getColumnIndexOrThrow("instantMessagingCount")));
        activity.setUnreadedNoteCount(cursor.getLong(cursor.getColumnIndexOrThrow("unreadedNoteCount")));
        activity.setUnreadedChecksCount(cursor.getLong(cursor.getColumnIndexOrThrow("unreadedChecksCount")));
        activity.setUnreadedToDoListCount(cursor.getLong(cursor.getColumnIndexOrThrow("unreadedToDoListCount")));
        activity.setUnreadedInstantMessagingCount(cursor.getLong(cursor.getColumnIndexOrThrow("unreadedInstantMessagingCount")));

        return activity;
    }

    @Override
    public void delete(Activity activity) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        try {
            db.execSQL("PRAGMA foreign_keys = ON;");
            db.delete(NAME, "ActivityID = ?", new String[]{activity.getActivityID()});
            db.execSQL("PRAGMA foreign_keys = OFF;");
        } catch (Exception exception) {
            db.execSQL("PRAGMA foreign_keys = OFF;");
        }
    }

    public void deleteByID(String activityID) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        db.delete(NAME, "UPPER(ActivityID)=?", new String[]{activityID});
    }

    public void deletAll() {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        try {
            db.execSQL("PRAGMA foreign_keys = ON;");
            db.delete(NAME, "IsCompleted = ?", new String[]{"1"});
            db.execSQL("PRAGMA foreign_keys = OFF;");
        } catch (Exception exception) {
            db.execSQL("PRAGMA foreign_keys = OFF;");
        }
    }

    /**
     * Deletes rows whose IsCompleted is 0 or 1, with foreign keys on so dependents cascade. The
     * column is NOT NULL with default 0, so a row stays only if it holds some other integer.
     */
    public void deletAllbyTablet() {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        try {
            db.execSQL("PRAGMA foreign_keys = ON;");
            db.delete(NAME, "IsCompleted = ? or IsCompleted = ? ", new String[]{"1", "0"});
            db.execSQL("PRAGMA foreign_keys = OFF;");
        } catch (Exception exception) {
            db.execSQL("PRAGMA foreign_keys = OFF;");
        }
    }

    /**
     * Serializes the models in list order through each Activity's getJSONObject. An empty list
     * yields an empty array; a null list throws NullPointerException at the loop.
     */
    public JSONArray getJSONArray(List<Activity> activityList) {
        JSONArray jsonArray = new JSONArray();

        for (Activity activity : activityList) {
            jsonArray.put(activity.getJSONObject());
        }

        return jsonArray;
    }

    /**
     * Same conversion as getJSONArray, applied to the Activity3 rows that the getFullActivities
     * queries return.
     */
    public JSONArray getMainQueryJSONArray(List<Activity3> activityList) {
        JSONArray jsonArray = new JSONArray();

        for (Activity3 activity : activityList) {
            jsonArray.put(activity.getJSONObject());
        }

        return jsonArray;
    }

    /**
     * Returns the row with this exact ActivityID, or null when there is none; the primary key
     * allows at most one match. insert and both isAlreadySaved overloads use this as their
     * existence test, so each such check reads and maps a full row.
     */
    @Override
    public Activity get(String activityID) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String whereClause = "ActivityID= ?";
        String[] whereArgs = {activityID};

        net.sqlcipher.Cursor cursor = db.query(NAME, allColumns, whereClause, whereArgs, null, null, null);

        Activity model = null;
        if (cursor.moveToFirst()) {
            model = cursorToModel(cursor);
        }

        cursor.close();

        return model;
    }

    /**
     * Returns regular activities that are not disabled, in no set order since the query has no
     * ORDER BY. The outer while always ends with break, so it runs at most once and acts as an if.
     * An empty result skips it and returns an empty list.
     */
    @Override
    public List<Activity> getAll() {
        List<Activity> list = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        net.sqlcipher.Cursor cursor = db.query(NAME, allColumns, "ActivityType!=9999 AND IsDisabled != 1", null, null, null, null);

        while (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Activity model = cursorToModel(cursor);
                list.add(model);

                cursor.moveToNext();
            }
            break;
        }
        cursor.close();

        return list;
    }

    /**
     * Builds search entries from every row that is neither completed nor disabled; list items are
     * included because ActivityType is not filtered. position is the zero-based index in cursor
     * order, so three matching rows get positions 0, 1 and 2. Without an ORDER BY, that order is
     * whatever SQLite returns.
     */
    public List<SearchItem> getAllSearch() {
        List<SearchItem> list = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        net.sqlcipher.Cursor cursor = db.query(NAME, allColumns, "IsCompleted!=1 AND IsDisabled != 1", null, null, null, null);

        if (cursor.moveToFirst()) {
            int position = 0;
            while (!cursor.isAfterLast()) {
                Activity model = cursorToModel(cursor);
                list.add(new SearchItem(position, model.getTitle(), model.getActivityID()));

                cursor.moveToNext();
                position++;
            }
        }
        cursor.close();

        return list;
    }

    /**
     * Returns the first row whose InternalModuleID equals the argument, or null. With no ORDER BY,
     * SQLite decides which row comes first when several share the value.
     */
    public Activity getCalendar(String internalModuleID) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String whereClause = "InternalModuleID= ?";
        String[] whereArgs = {internalModuleID};

        net.sqlcipher.Cursor cursor = db.query(NAME, allColumns, whereClause, whereArgs, null, null, null);

        Activity model = null;
        if (cursor.moveToFirst()) {
            model = cursorToModel(cursor);
        }

        cursor.close();

        return model;
    }

    /**
     * Returns all rows for a ModuleID, including disabled and completed ones. SELECT * supplies
     * every column cursorToModel reads.
     */
    public List<Activity> getCalendars(String moduleID) {
        List<Activity> list = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sqlQuery = "SELECT * FROM " + NAME + " WHERE ModuleID = ? ";

        net.sqlcipher.Cursor cursor = db.rawQuery(sqlQuery, new String[]{moduleID});

        while (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Activity model = cursorToModel(cursor);
                list.add(model);
                cursor.moveToNext();
            }
            break;
        }
        cursor.close();

        return list;
    }

    /**
     * Returns open, enabled regular activities in ascending StartDateTimeIntervalSince1970. The
     * earliest start comes first, and rows left at the default 0 come before all others.
     */
    public List<Activity> getAllNotCompleted() {
        List<Activity> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sqlQuery = "SELECT * FROM ";
        sqlQuery += NAME;
        sqlQuery += " WHERE IsCompleted = 0 AND IsDisabled = 0 AND ActivityType != 9999 ORDER BY StartDateTimeIntervalSince1970";

        net.sqlcipher.Cursor cursor = db.rawQuery(sqlQuery, new String[]{});
        while (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Activity model = cursorToModel(cursor);
                list.add(model);

                cursor.moveToNext();
            }
            break;
        }
        cursor.close();

        return list;
    }

    /**
     * Returns activities that are not completed and have an ActivityExtraData row whose
     * ActivityExtraData2 is Alias. An activity with several such rows appears once per row.
     */
    public List<Activity> getActivtiyValetParking() {
        List<Activity> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sqlQuery = "Select * from ";
        sqlQuery += NAME;
        // SELECT * returns the columns of both tables, so ActivityID appears twice. The join
        // condition makes both copies equal, so whichever one getColumnIndexOrThrow picks gives
        // the same ID.
        sqlQuery += " \ninner Join \nActivityExtraData on Activity.ActivityID = ActivityExtraData.ActivityID \nwhere   ActivityExtraData.ActivityExtraData2 = 'Alias' and Activity.iscompleted !=1 ";

        net.sqlcipher.Cursor cursor = db.rawQuery(sqlQuery, new String[]{});
        while (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Activity model = cursorToModel(cursor);
                list.add(model);

                cursor.moveToNext();
            }
            break;
        }
        cursor.close();

        return list;
    }

    /**
     * Returns the enabled rows of one category, list items and activities alike, with the latest
     * EndDateTimeIntervalSince1970 first.
     */
    public List<Activity> getAllByCategoryID(String categoryID) {
        List<Activity> models = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sqlQuery = "SELECT * FROM ";
        sqlQuery += NAME;
        sqlQuery += " WHERE IsDisabled = 0 AND CategoryID = ? ORDER BY EndDateTimeIntervalSince1970 DESC";

        net.sqlcipher.Cursor cursor = db.rawQuery(sqlQuery, new String[]{categoryID});
        while (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Activity model = cursorToModel(cursor);
                models.add(model);

                cursor.moveToNext();
            }
            break;
        }
        cursor.close();

        return models;
    }

    /**
     * Same as getAllByCategoryID, except that disabled rows are kept.
     */
    public List<Activity> getAllByCategoryIDisable(String categoryID) {
        List<Activity> models = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sqlQuery = "SELECT * FROM ";
        sqlQuery += NAME;
        sqlQuery += " WHERE CategoryID = ? ORDER BY EndDateTimeIntervalSince1970 DESC";

        net.sqlcipher.Cursor cursor = db.rawQuery(sqlQuery, new String[]{categoryID});
        while (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Activity model = cursorToModel(cursor);
                models.add(model);

                cursor.moveToNext();
            }
            break;
        }
        cursor.close();

        return models;
    }

    /**
     * Existence test on the model's ActivityID, answered by get.
     */
    public boolean isAlreadySaved(Activity model) {
        return get(model.getActivityID()) != null;
    }

    /**
     * Acts as an upsert. An existing ID goes to update, which returns its own result, posts no
     * event, and leaves Synced and the CreatedAt columns as stored. A new row is inserted with
     * every column except GlobalDeliveryStatus, which then takes its default of -1.
     */
    @Override
    public boolean insert(Activity model) {
        if (isAlreadySaved(model)) {
            return update(model);
        }

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues contentValues = new ContentValues();
        contentValues.put("ActivityID", model.getActivityID());
        contentValues.put("CategoryID", model.getCategoryID());
        contentValues.put("DependentActivityID", model.getDependentActivityID());
        contentValues.put("ModuleID", model.getModuleID());
        contentValues.put("InternalModuleID", model.getInternalModuleID());
        contentValues.put("UserID", model.getUserID());
        contentValues.put("ChannelID", model.getChannelID());
        contentValues.put("ChannelName", model.getChannelName());
        contentValues.put("Title", model.getTitle());
        contentValues.put("TextNotes", model.getTextNotes());
        contentValues.put("DescriptionToShow", model.getDescriptionToShow());
        // Boolean model flags are put as booleans and stored as 1 or 0 by the binding, which
        // matches the == 1 tests in the cursor readers.
        contentValues.put("AllDay", model.isAllDay());
        contentValues.put("StartDate", model.getStartDate());
        contentValues.put("StartDateTimeZone", model.getStartDateTimeZone());
        contentValues.put("StartDateTimeIntervalSince1970", model.getStartDateTimeIntervalSince1970());
        contentValues.put("EndDate", model.getEndDate());
        contentValues.put("EndDateTimeZone", model.getEndDateTimeZone());
        contentValues.put("EndDateTimeIntervalSince1970", model.getEndDateTimeIntervalSince1970());
        contentValues.put("Duration", model.getDuration());
        contentValues.put("Priority", model.getPriority());
        contentValues.put("Alert", model.getAlert());
        contentValues.put("URL", model.getUrl());
        contentValues.put("ActivityType", model.getActivityType());
        contentValues.put("ActivityTypeString", model.getActivityTypeString());
        contentValues.put("ActivityProgress", model.getActivityProgress());
        contentValues.put("IsCompleted", model.isCompleted());
        contentValues.put("CompletitionDate", model.getCompletitionDate());
        contentValues.put("CompletitionDateTimeIntervalSince1970", model.getCompletitionDateTimeIntervalSince1970());
        contentValues.put("WasRead", model.isWasRead());
        contentValues.put("IsDisabled", model.isDisabled());
        contentValues.put("Synced", model.isSynced());
        contentValues.put("Depth", model.getDepth());
        contentValues.put("PathIndex", model.getPathIndex());
        contentValues.put("NumericalMapping", model.getNumericalMapping());
        contentValues.put("ExtraFlags", model.getExtraFlags());
        contentValues.put("KeepTracking", model.isKeepTracking());
        contentValues.put("NeedIndex", model.isNeedIndex());
        contentValues.put("PreviousActivityID", model.getPreviousActivityID());

        contentValues.put("IsRoot", model.isRoot());
        contentValues.put("ActivityIsDetached", model.isActivityIsDetached());
        contentValues.put("UpdatedAt", model.getUpdatedAt());
        contentValues.put("UpdatedAtTimeIntervalSince1970", model.getUpdatedAtTimeIntervalSince1970());
        contentValues.put("CreatedAt", model.getCreatedAt());
        contentValues.put("CreatedAtTimeIntervalSince1970", model.getCreatedAtTimeIntervalSince1970());

        // SQLite insert returns the new rowid, or -1 on failure, so the > 0 test separates success
        // from failure.
        boolean wasSuccessful = db.insert(NAME, null, contentValues) > 0;

        // The ActivityEvent is posted to the default EventBus from the calling thread after the
        // insert attempt, whether or not the insert succeeded.
        EventBus.getDefault().post(new ActivityEvent(model));
        return wasSuccessful;
    }

    /**
     * String form of the existence test, also answered by reading a full row through get.
     */
    public boolean isAlreadySaved(String activityID) {
        boolean alreadySaved = get(activityID) != null;
        return alreadySaved;
    }

    /**
     * Overwrites the row matched by ActivityID with the model's values and returns true when at
     * least one row was affected. Synced, GlobalDeliveryStatus, CreatedAt and
     * CreatedAtTimeIntervalSince1970 are not in the values, so they keep what is stored. Unlike a
     * fresh insert, no ActivityEvent is posted.
     */
    @Override
    public boolean update(Activity model) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues contentValues = new ContentValues();

        // ActivityID is written back with the same value the WHERE clause matches, so the key does
        // not change.
        contentValues.put("ActivityID", model.getActivityID());
        contentValues.put("CategoryID", model.getCategoryID());
        contentValues.put("DependentActivityID", model.getDependentActivityID());
        contentValues.put("ModuleID", model.getModuleID());
        contentValues.put("InternalModuleID", model.getInternalModuleID());
        contentValues.put("UserID", model.getUserID());
        contentValues.put("ChannelID", model.getChannelID());
        contentValues.put("ChannelName", model.getChannelName());
        contentValues.put("Title", model.getTitle());
        contentValues.put("TextNotes", model.getTextNotes());
        contentValues.put("DescriptionToShow", model.getDescriptionToShow());
        contentValues.put("AllDay", model.isAllDay());
        contentValues.put("StartDate", model.getStartDate());
        contentValues.put("StartDateTimeZone", model.getStartDateTimeZone());
        contentValues.put("StartDateTimeIntervalSince1970", model.getStartDateTimeIntervalSince1970());
        contentValues.put("EndDate", model.getEndDate());
        contentValues.put("EndDateTimeZone", model.getEndDateTimeZone());
        contentValues.put("EndDateTimeIntervalSince1970", model.getEndDateTimeIntervalSince1970());
        contentValues.put("Duration", model.getDuration());
        contentValues.put("Priority", model.getPriority());
        contentValues.put("Alert", model.getAlert());
        contentValues.put("URL", model.getUrl());
        contentValues.put("ActivityType", model.getActivityType());
        contentValues.put("ActivityTypeString", model.getActivityTypeString());
        contentValues.put("ActivityProgress", model.getActivityProgress());
        contentValues.put("IsCompleted", model.isCompleted());
        contentValues.put("CompletitionDate", model.getCompletitionDate());
        contentValues.put("CompletitionDateTimeIntervalSince1970", model.getCompletitionDateTimeIntervalSince1970());
        contentValues.put("WasRead", model.isWasRead());
        contentValues.put("IsDisabled", model.isDisabled());
        contentValues.put("Depth", model.getDepth());
        contentValues.put("PathIndex", model.getPathIndex());
        contentValues.put("NumericalMapping", model.getNumericalMapping());
        contentValues.put("ExtraFlags", model.getExtraFlags());
        contentValues.put("KeepTracking", model.isKeepTracking());
        contentValues.put("NeedIndex", model.isNeedIndex());
        contentValues.put("PreviousActivityID", model.getPreviousActivityID());

        contentValues.put("IsRoot", model.isRoot());
        contentValues.put("ActivityIsDetached", model.isActivityIsDetached());
        contentValues.put("UpdatedAt", model.getUpdatedAt());
        contentValues.put("UpdatedAtTimeIntervalSince1970", model.getUpdatedAtTimeIntervalSince1970());

        String whereClause = "ActivityID = ?";
        String[] whereArgs = {model.getActivityID()};

        int effectedRows = db.update(NAME, contentValues, whereClause, whereArgs);
        return effectedRows > 0;
    }

    /**
     * Returns the largest NumericalMapping in a category as an integer; disabled rows and both
     * activity types count. max compares the TEXT values as text, and CAST keeps only the leading
     * integer part. So mappings 01, 02.3 and 03 give max 03 and result 3, and a max of 03.2 also
     * gives 3. An aggregate without GROUP BY always returns one row; for an empty category that
     * row holds NULL, which reads as 0.
     */
    public int getPathIndexByCategoryId(String categoryId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String sqlQuery = "select CAST(max(NumericalMapping)AS INT) as path from activity where categoryID  = ?";
        int pathIndex = 0;
        Cursor cursor = db.rawQuery(sqlQuery, new String[]{categoryId});
        cursor.moveToFirst();
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                pathIndex = cursor.getInt(cursor.getColumnIndexOrThrow("path"));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return pathIndex;
    }

    /**
     * Returns the first row whose PreviousActivityID equals the argument, or null. This finds the
     * row that names the given ID as its predecessor.
     */
    public Activity getByPreviousActivityId(String itemId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String whereClause = "PreviousActivityID= ?";
        String[] whereArgs = {itemId};

        net.sqlcipher.Cursor cursor = db.query(NAME, allColumns, whereClause, whereArgs, null, null, null);

        Activity model = null;
        if (cursor.moveToFirst()) {
            model = cursorToModel(cursor);
        }

        cursor.close();

        return model;
    }

    /**
     * Returns the enabled list items of a category that sit directly under one parent activity, in
     * NumericalMapping text order. Items nested deeper are left out because only
     * DependentActivityID is matched.
     */
    public List<Activity> getAllToDoListItemsByDependentActivityID(String categoryID, String activityID) {
        List<Activity> list = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sqlQuery = "SELECT * FROM ";
        sqlQuery += NAME;


        sqlQuery += " WHERE ActivityType = 9999 AND IsDisabled != 1 ";


        sqlQuery += " AND CategoryID = ? AND DependentActivityID = ? ";

        sqlQuery += " ORDER BY NumericalMapping ASC ";
        net.sqlcipher.Cursor cursor = db.rawQuery(sqlQuery, new String[]{categoryID, activityID});
        while (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Activity model = cursorToModel(cursor);
                list.add(model);

                cursor.moveToNext();
            }
            break;
        }
        cursor.close();

        return list;
    }

    /**
     * Like getAllToDoListItemsByDependentActivityID, but starts at a position: NumericalMapping >=
     * the argument keeps the item at that mapping and every later one. With siblings 01, 02 and 03
     * and argument 02, it returns 02 and 03. The comparison is on text, so it follows numeric
     * order only where mappings share a width, as the two-digit depth-1 values do.
     */
    public List<Activity> getAllToDoListItemsByDependentActivityIDForReindexAdd(String categoryID, String activityID, String numericalMapping) {
        List<Activity> list = new ArrayList<>();


        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sqlQuery = "SELECT * FROM ";
        sqlQuery += NAME;


        sqlQuery += " WHERE ActivityType = 9999 AND IsDisabled != 1 ";


        sqlQuery += " AND CategoryID = ? AND DependentActivityID = ? AND NumericalMapping >= ? ";


        sqlQuery += " ORDER BY NumericalMapping ASC ";

        net.sqlcipher.Cursor cursor = db.rawQuery(sqlQuery, new String[]{categoryID, activityID, numericalMapping});
        while (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Activity model = cursorToModel(cursor);
                list.add(model);

                cursor.moveToNext();
            }
            break;
        }
        cursor.close();

        return list;
    }

    public void getAllToDoListItemsByDependentActivityID2() {
    }


    /**
     * Counterpart for removal: the strict > leaves out the item at the given mapping. Siblings 01,
     * 02 and 03 with argument 02 give only 03.
     */
    public List<Activity> getAllToDoListItemsByDependentActivityIDForReindexRemove(String categoryID, String activityID, String numericalMapping) {
        List<Activity> list = new ArrayList<>();


        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sqlQuery = "SELECT * FROM ";
        sqlQuery += NAME;


        sqlQuery += " WHERE ActivityType = 9999 AND IsDisabled != 1 ";


        sqlQuery += " AND CategoryID = ? AND DependentActivityID = ? AND NumericalMapping > ? ";


        sqlQuery += " ORDER BY NumericalMapping ASC ";

        net.sqlcipher.Cursor cursor = db.rawQuery(sqlQuery, new String[]{categoryID, activityID, numericalMapping});
        while (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Activity model = cursorToModel(cursor);
                list.add(model);

                cursor.moveToNext();
            }
            break;
        }
        cursor.close();

        return list;
    }


    /**
     * Returns every enabled row of a category, list items and activities alike, ordered by
     * NumericalMapping as text.
     */
    public List<Activity> getToDoListItemsByToDoListID(String categoryID) {
        List<Activity> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sqlQuery = "SELECT * FROM ";
        sqlQuery += NAME;
        sqlQuery += " WHERE CategoryID = ? AND IsDisabled = 0 ORDER BY NumericalMapping";

        net.sqlcipher.Cursor cursor = db.rawQuery(sqlQuery, new String[]{categoryID});
        while (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Activity model = cursorToModel(cursor);
                list.add(model);

                cursor.moveToNext();
            }
            break;
        }
        cursor.close();

        return list;
    }

    /**
     * Finds the Category rows owned by an activity (Category.ActivityID) and returns the enabled
     * Activity rows filed under them. When there are several such categories, their rows come back
     * together in no set order. Selecting A.* keeps Category columns out of the result, so column
     * names the two tables share cannot displace the Activity values cursorToModel reads.
     */
    public List<Activity> getToDoListItemsByActivityID(String activityID) {
        List<Activity> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sqlQuery = "SELECT A.* FROM Category C JOIN Activity A ON A.CategoryID = C.CategoryID WHERE C.ActivityID = ?  AND A.IsDisabled != 1";

        net.sqlcipher.Cursor cursor = db.rawQuery(sqlQuery, new String[]{activityID});
        while (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Activity model = cursorToModel(cursor);
                list.add(model);

                cursor.moveToNext();
            }
            break;
        }
        cursor.close();

        return list;
    }

    /**
     * Returns the top-level entries of a category in NumericalMapping order. DependentActivityID
     * must be the empty string; a NULL there does not match, because NULL = '' is not true in SQL.
     * String.format only inserts column names, so the ? placeholder stays in place for binding.
     */
    public List<Activity> getItemList(String categoryId) {
        List<Activity> list = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sqlQuery = "SELECT * FROM ";
        sqlQuery += NAME;
        sqlQuery += String.format(" WHERE %1$s = ? ", "CategoryID");
        sqlQuery += String.format(" and IsDisabled=0 AND %1$s = '' ", "DependentActivityID");
        sqlQuery += String.format(" ORDER BY %1$s ASC ", "NumericalMapping");

        net.sqlcipher.Cursor cursor = db.rawQuery(sqlQuery, new String[]{categoryId});
        while (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Activity model = cursorToModel(cursor);
                list.add(model);

                cursor.moveToNext();
            }
            break;
        }
        cursor.close();

        return list;
    }

    /**
     * Returns the enabled direct children of one activity in NumericalMapping order; grandchildren
     * are not included.
     */
    public List<Activity> getChildItemList(String activityId) {
        List<Activity> list = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sqlQuery = "SELECT * FROM ";
        sqlQuery += NAME;
        sqlQuery += String.format(" WHERE %1$s = ? ", "DependentActivityID");
        sqlQuery += " and IsDisabled=0 ";
        sqlQuery += String.format(" ORDER BY %1$s ASC ", "NumericalMapping");

        net.sqlcipher.Cursor cursor = db.rawQuery(sqlQuery, new String[]{activityId});
        while (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Activity model = cursorToModel(cursor);
                list.add(model);

                cursor.moveToNext();
            }
            break;
        }
        cursor.close();

        return list;
    }

    /**
     * Lists the enabled regular activities tracked on one local calendar day, each with a category
     * icon, a tag ID and two totals. An activity with several tracking rows that day, or several
     * tags, appears once per combination. detailCount adds seven counters: check-ins, check-outs,
     * places of type 1 or 3, active shares, enabled notes, InstantMesseging rows and enabled
     * categories; 2 check-ins, 1 check-out and 1 note give 4. unreadDetailCount adds unread notes,
     * unread actions, pending simple messages, and categories whose WasRead is not the text true.
     */
    public List<com.belreto.en.RallaVikToDo.model.ActivityDetail> getAllActivitiesDetail(String day, String month, String year) {
        List<com.belreto.en.RallaVikToDo.model.ActivityDetail> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sqlQuery = " SELECT A.*, ";
        sqlQuery += String.format(" C.%1$s AS %2$s, ", "Icon", "categoryIcon");
        sqlQuery += String.format(" T.%1$s AS %2$s, ", "TagID", "tagID");
        // ActionType 1 and ActionType 2 rows are counted in separate subqueries and added.
        // String.format pastes the numbers into the SQL as literals.
        sqlQuery += String.format(" ((SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = %5$s) + ", "Action", "ActivityID", "ActivityID", "ActionType", 1);
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = %5$s) + ", "Action", "ActivityID", "ActivityID", "ActionType", 2);
        // Only places whose PlaceTypeID is 1 or 3 count. A link whose Place row is missing leaves
        // P.PlaceTypeID NULL, so the IN test fails and it is not counted.
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s AP LEFT JOIN %2$s P on P.%3$s = AP.%4$s WHERE AP.%5$s = A.%6$s AND P.%7$s IN (%8$s, %9$s)) + ", "ActivityPlace", "Place", "PlaceID", "PlaceID", "ActivityID", "ActivityID", "PlaceTypeID", "1", "3");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s <> 1) + ", "SharedActivity", "ActivityID", "ActivityID", "IsDisabled");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = 0) + ", "Note", "ActivityID", "ActivityID", "IsDisabled");
        // Every InstantMesseging row for the activity counts, whether read or not.
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s SM WHERE SM.%2$s = A.%3$s) + ", "InstantMesseging", "ActivityID", "ActivityID");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s <> 1)) AS %5$s, ", "Category", "ActivityID", "ActivityID", "IsDisabled", "detailCount");
        // Each SUM(CASE ...) term adds one per row whose flag does not mark it read. The Category
        // term compares WasRead with the text 'true' rather than with 1.
        sqlQuery += String.format(" ((SELECT SUM(CASE WHEN %1$s = 1 THEN 0 ELSE 1 END) AS Count from %2$s WHERE %3$s = A.%4$s) + ", "WasRead", "Note", "ActivityID", "ActivityID");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = 0) + ", "Action", "ActivityID", "ActivityID", "wasRead");
        // The subtype and status literals are pasted into the SQL in quotes by String.format
        // rather than bound, since they are constants written in this code.
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s SM WHERE SM.%2$s = A.%3$s AND SM.%4$s = '%5$s' AND SM.%6$s = '%7$s') + ", "messages", "activityId", "ActivityID", "subtype", "todo.simplemessage", "status", "pending");
        sqlQuery += String.format(" (SELECT SUM(CASE WHEN %1$s='true' THEN 0 ELSE 1 END) AS Count From %2$s WHERE %3$s = A.%4$s)) AS %5$s ", "WasRead", "Category", "ActivityID", "ActivityID", "unreadDetailCount");
        sqlQuery += String.format(" FROM %1$s A ", "Activity");
        // This is an inner join, so an activity needs at least one CalendarActivityTracking row to
        // appear.
        sqlQuery += String.format(" JOIN %1$s CT ON CT.%2$s = A.%3$s ", "CalendarActivityTracking", "ActivityID", "ActivityID");
        sqlQuery += String.format(" LEFT JOIN %1$s C ON C.%2$s = A.%3$s ", "Category", "CategoryID", "CategoryID");
        sqlQuery += String.format(" LEFT JOIN %1$s AT ON AT.%2$s = A.%3$s ", "ActivityTag", "ActivityID", "ActivityID");
        sqlQuery += String.format(" LEFT JOIN %1$s T ON T.%2$s = AT.%3$s ", "Tag", "TagID", "TagID");
        sqlQuery += String.format(" WHERE A.%1$s != %2$s ", "ActivityType", 9999);
        sqlQuery += String.format(" AND A.%1$s = 0", "IsDisabled");
        // These strftime clauses are added by plain concatenation, because String.format would
        // read %d, %m and %Y as format conversions and throw. dateasutc is shifted to device local
        // time before the parts are taken. The cast gives each part integer affinity, so a bound
        // day of 7 and a bound day of 07 both match the seventh.
        sqlQuery += " AND cast (strftime('%d', datetime(CT.dateasutc, 'localtime'))as int) = ?";
        sqlQuery += " AND cast (strftime('%m', datetime(CT.dateasutc, 'localtime'))as int) = ?";
        sqlQuery += " AND cast (strftime('%Y', datetime(CT.dateasutc, 'localtime'))as int) = ?";
        // The bind order day, month, year follows the order in which the three placeholders were
        // appended.
        net.sqlcipher.Cursor cursor = db.rawQuery(sqlQuery, new String[]{day, month, year});

        while (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                list.add(cursorToActivityDetailContract(cursor));
                cursor.moveToNext();
            }
            break;
        }

        cursor.close();

        return list;
    }

    /**
     * Same day listing, counters and joins as getAllActivitiesDetail. The only difference is the
     * final ordering by IsCompleted ascending, which puts open activities (0) before completed
     * ones (1).
     */
    public List<com.belreto.en.RallaVikToDo.model.ActivityDetail> getAllActivitiesDetailByCompleted(String day, String month, String year) {
        List<com.belreto.en.RallaVikToDo.model.ActivityDetail> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sqlQuery = " SELECT A.*, ";
        sqlQuery += String.format(" C.%1$s AS %2$s, ", "Icon", "categoryIcon");
        sqlQuery += String.format(" T.%1$s AS %2$s, ", "TagID", "tagID");
        sqlQuery += String.format(" ((SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = %5$s) + ", "Action", "ActivityID", "ActivityID", "ActionType", 1);
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = %5$s) + ", "Action", "ActivityID", "ActivityID", "ActionType", 2);
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s AP LEFT JOIN %2$s P on P.%3$s = AP.%4$s WHERE AP.%5$s = A.%6$s AND P.%7$s IN (%8$s, %9$s)) + ", "ActivityPlace", "Place", "PlaceID", "PlaceID", "ActivityID", "ActivityID", "PlaceTypeID", "1", "3");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s <> 1) + ", "SharedActivity", "ActivityID", "ActivityID", "IsDisabled");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = 0) + ", "Note", "ActivityID", "ActivityID", "IsDisabled");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s SM WHERE SM.%2$s = A.%3$s) + ", "InstantMesseging", "ActivityID", "ActivityID");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s <> 1)) AS %5$s, ", "Category", "ActivityID", "ActivityID", "IsDisabled", "detailCount");
        sqlQuery += String.format(" ((SELECT SUM(CASE WHEN %1$s = 1 THEN 0 ELSE 1 END) AS Count from %2$s WHERE %3$s = A.%4$s) + ", "WasRead", "Note", "ActivityID", "ActivityID");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = 0) + ", "Action", "ActivityID", "ActivityID", "wasRead");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s SM WHERE SM.%2$s = A.%3$s AND SM.%4$s = '%5$s' AND SM.%6$s = '%7$s') + ", "messages", "activityId", "ActivityID", "subtype", "todo.simplemessage", "status", "pending");
        sqlQuery += String.format(" (SELECT SUM(CASE WHEN %1$s='true' THEN 0 ELSE 1 END) AS Count From %2$s WHERE %3$s = A.%4$s)) AS %5$s ", "WasRead", "Category", "ActivityID", "ActivityID", "unreadDetailCount");
        sqlQuery += String.format(" FROM %1$s A ", "Activity");
        sqlQuery += String.format(" JOIN %1$s CT ON CT.%2$s = A.%3$s ", "CalendarActivityTracking", "ActivityID", "ActivityID");
        sqlQuery += String.format(" LEFT JOIN %1$s C ON C.%2$s = A.%3$s ", "Category", "CategoryID", "CategoryID");
        sqlQuery += String.format(" LEFT JOIN %1$s AT ON AT.%2$s = A.%3$s ", "ActivityTag", "ActivityID", "ActivityID");
        sqlQuery += String.format(" LEFT JOIN %1$s T ON T.%2$s = AT.%3$s ", "Tag", "TagID", "TagID");
        sqlQuery += String.format(" WHERE A.%1$s != %2$s ", "ActivityType", 9999);
        sqlQuery += String.format(" AND A.%1$s = 0", "IsDisabled");
        sqlQuery += " AND cast (strftime('%d', datetime(CT.dateasutc, 'localtime'))as int) = ?";
        sqlQuery += " AND cast (strftime('%m', datetime(CT.dateasutc, 'localtime'))as int) = ?";
        sqlQuery += " AND cast (strftime('%Y', datetime(CT.dateasutc, 'localtime'))as int) = ?";
        sqlQuery += "  order by A.IsCompleted asc";

        net.sqlcipher.Cursor cursor = db.rawQuery(sqlQuery, new String[]{day, month, year});
        while (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                list.add(cursorToActivityDetailContract(cursor));
                cursor.moveToNext();
            }
            break;
        }
        cursor.close();

        return list;
    }

    /**
     * Day listing limited to one tag, with the same counters as getAllActivitiesDetail and the
     * tag's Name selected as an extra name column.
     */
    public List<com.belreto.en.RallaVikToDo.model.ActivityDetail> getAllActivitiesDetailCompleted(String day, String month, String year, String tagId) {

        List<com.belreto.en.RallaVikToDo.model.ActivityDetail> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sqlQuery = " SELECT A.*, ";
        sqlQuery += String.format(" C.%1$s AS %2$s, ", "Icon", "categoryIcon");
        sqlQuery += String.format(" T.%1$s AS %2$s, ", "TagID", "tagID");
        sqlQuery += String.format(" T.%1$s AS %2$s, ", "Name", "name");
        sqlQuery += String.format(" ((SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = %5$s) + ", "Action", "ActivityID", "ActivityID", "ActionType", 1);
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = %5$s) + ", "Action", "ActivityID", "ActivityID", "ActionType", 2);
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s AP LEFT JOIN %2$s P on P.%3$s = AP.%4$s WHERE AP.%5$s = A.%6$s AND P.%7$s IN (%8$s, %9$s)) + ", "ActivityPlace", "Place", "PlaceID", "PlaceID", "ActivityID", "ActivityID", "PlaceTypeID", "1", "3");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s <> 1) + ", "SharedActivity", "ActivityID", "ActivityID", "IsDisabled");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = 0) + ", "Note", "ActivityID", "ActivityID", "IsDisabled");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s SM WHERE SM.%2$s = A.%3$s) + ", "InstantMesseging", "ActivityID", "ActivityID");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s <> 1)) AS %5$s, ", "Category", "ActivityID", "ActivityID", "IsDisabled", "detailCount");
        sqlQuery += String.format(" ((SELECT SUM(CASE WHEN %1$s = 1 THEN 0 ELSE 1 END) AS Count from %2$s WHERE %3$s = A.%4$s) + ", "WasRead", "Note", "ActivityID", "ActivityID");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = 0) + ", "Action", "ActivityID", "ActivityID", "wasRead");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s SM WHERE SM.%2$s = A.%3$s AND SM.%4$s = '%5$s' AND SM.%6$s = '%7$s') + ", "messages", "activityId", "ActivityID", "subtype", "todo.simplemessage", "status", "pending");
        sqlQuery += String.format(" (SELECT SUM(CASE WHEN %1$s='true' THEN 0 ELSE 1 END) AS Count From %2$s WHERE %3$s = A.%4$s)) AS %5$s ", "WasRead", "Category", "ActivityID", "ActivityID", "unreadDetailCount");
        sqlQuery += String.format(" FROM %1$s A ", "Activity");
        sqlQuery += String.format(" JOIN %1$s CT ON CT.%2$s = A.%3$s ", "CalendarActivityTracking", "ActivityID", "ActivityID");
        sqlQuery += String.format(" LEFT JOIN %1$s C ON C.%2$s = A.%3$s ", "Category", "CategoryID", "CategoryID");
        sqlQuery += String.format(" LEFT JOIN %1$s AT ON AT.%2$s = A.%3$s ", "ActivityTag", "ActivityID", "ActivityID");
        sqlQuery += String.format(" LEFT JOIN %1$s T ON T.%2$s = AT.%3$s ", "Tag", "TagID", "TagID");
        sqlQuery += String.format(" WHERE A.%1$s != %2$s ", "ActivityType", 9999);
        sqlQuery += String.format(" AND A.%1$s = 0", "IsDisabled");
        // Testing AT.TagID in WHERE drops the rows where the LEFT JOIN found no tag, so this acts
        // as an inner join on ActivityTag.
        sqlQuery += String.format(" AND AT.%1$s = ?", "TagID");
        sqlQuery += " AND cast (strftime('%d', datetime(CT.dateasutc, 'localtime'))as int) = ?";
        sqlQuery += " AND cast (strftime('%m', datetime(CT.dateasutc, 'localtime'))as int) = ?";
        sqlQuery += " AND cast (strftime('%Y', datetime(CT.dateasutc, 'localtime'))as int) = ?";
        // The tag ID is bound first because its placeholder comes before the three date
        // placeholders in the SQL.
        net.sqlcipher.Cursor cursor = db.rawQuery(sqlQuery, new String[]{tagId, day, month, year});
        while (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                list.add(cursorToActivityDetailContract(cursor));
                cursor.moveToNext();
            }
            break;
        }
        cursor.close();

        return list;
    }

    public com.belreto.en.RallaVikToDo.model.ActivityDetail getActivitiesDetail(String activityId) {
        com.belreto.en.RallaVikToDo.model.ActivityDetail list = new com.belreto.en.RallaVikToDo.model.ActivityDetail();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sqlQuery = " SELECT A.*, ";
        sqlQuery += String.format(" C.%1$s AS %2$s, ", "Icon", "categoryIcon");
        sqlQuery += String.format(" T.%1$s AS %2$s, ", "TagID", "tagID");
        sqlQuery += String.format(" T.%1$s AS %2$s, ", "Name", "name");
        sqlQuery += String.format(" ((SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = %5$s) + ", "Action", "ActivityID", "ActivityID", "ActionType", 1);
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = %5$s) + ", "Action", "ActivityID", "ActivityID", "ActionType", 2);
        // There is no PlaceTypeID filter here, so every linked place counts, including links whose
        // Place row is missing.
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s AP LEFT JOIN %2$s P on P.%3$s = AP.%4$s WHERE AP.%5$s = A.%6$s) + ", "ActivityPlace", "Place", "PlaceID", "PlaceID", "ActivityID", "ActivityID");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s <> 1) + ", "SharedActivity", "ActivityID", "ActivityID", "IsDisabled");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = 0) + ", "Note", "ActivityID", "ActivityID", "IsDisabled");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM messages SM WHERE SM.activityId = A.ActivityID AND SM.subtype = '%1$s') + ", "todo.simplemessage");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s <> 1)) AS %5$s, ", "Category", "ActivityID", "ActivityID", "IsDisabled", "detailCount");
        sqlQuery += String.format(" ((SELECT SUM(CASE WHEN %1$s = 1 THEN 0 ELSE 1 END) AS Count from %2$s WHERE %3$s = A.%4$s) + ", "WasRead", "Note", "ActivityID", "ActivityID");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = 0) + ", "Action", "ActivityID", "ActivityID", "wasRead");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s SM WHERE SM.%2$s = A.%3$s AND SM.%4$s = '%5$s' AND SM.%6$s = '%7$s') + ", "messages", "activityId", "ActivityID", "subtype", "todo.simplemessage", "status", "pending");
        sqlQuery += String.format(" (SELECT SUM(CASE WHEN %1$s='true' THEN 0 ELSE 1 END) AS Count From %2$s WHERE %3$s = A.%4$s)) AS %5$s ", "WasRead", "Category", "ActivityID", "ActivityID", "unreadDetailCount");
        sqlQuery += String.format(" FROM %1$s A ", "Activity");
        sqlQuery += String.format(" LEFT JOIN %1$s C ON C.%2$s = A.%3$s ", "Category", "CategoryID", "CategoryID");
        sqlQuery += String.format(" LEFT JOIN %1$s AT ON AT.%2$s = A.%3$s ", "ActivityTag", "ActivityID", "ActivityID");
        sqlQuery += String.format(" LEFT JOIN %1$s T ON T.%2$s = AT.%3$s ", "Tag", "TagID", "TagID");
        sqlQuery += String.format(" WHERE A.%1$s != %2$s ", "ActivityType", 9999);
        sqlQuery += String.format(" AND A.%1$s = 0", "IsDisabled");
        sqlQuery += String.format(" AND A.%1$s = ?", "ActivityID");
        net.sqlcipher.Cursor cursor = db.rawQuery(sqlQuery, new String[]{activityId});
        while (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                list = cursorToActivityDetailContract(cursor);
                cursor.moveToNext();
            }
            break;
        }
        cursor.close();

        return list;
    }

    /**
     * Counts unread, enabled rows of both kinds, list items included. A count query always returns
     * one row, so the result is 0, not missing, when nothing matches.
     */
    public int getAllActivitiesCount() {
        int total = 0;
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String query = "SELECT count(ActivityID) FROM Activity WHERE WasRead = 0 AND IsDisabled !=1";
        Cursor cursor = db.rawQuery(query, new String[]{});

        if (cursor.moveToFirst()) {

            total = cursor.getInt(0);
        }
        cursor.close();

        return total;
    }

    /**
     * Counts unread, enabled activities that carry a tag, by taking the row count of the result.
     * The JOIN without ON, together with the WHERE equality, behaves as an inner join, so each
     * matching ActivityTag link adds one.
     */
    public int getAllActivitiesTypeCount(String tagID) {
        int total = 0;
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String query = "SELECT Title FROM Activity JOIN ActivityTag "
                + " WHERE Activity.ActivityID = ActivityTag.ActivityID"
                + " AND IsDisabled != 1 "
                + "AND WasRead = 0 AND TagID = ?";
        Cursor cursor = db.rawQuery(query, new String[]{tagID});
        total = cursor.getCount();
        cursor.close();

        return total;
    }

    /**
     * Returns the ActivityID of a note, or the empty string when the note is missing or its
     * activity row no longer exists, since the inner join needs both. If several rows matched, the
     * loop would keep the last.
     */
    public String getActivityIdByNoteID(String noteId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String sqlQuery = "Select Note.ActivityID AS ActivityID from Note join Activity on Note.ActivityID  = Activity.ActivityID where Note.NoteID = ?";
        Cursor cursor = db.rawQuery(sqlQuery, new String[]{noteId});
        cursor.moveToFirst();
        String activityId = "";

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                activityId = cursor.getString(cursor.getColumnIndexOrThrow("ActivityID"));
                cursor.moveToNext();
            }
        }
        cursor.close();
        return activityId;
    }

    /**
     * Returns the percentage of completed, enabled rows in a category, rounded to a whole number.
     * The 1.0 and 0.0 literals force real division: 1 of 3 gives 33.33 and rounds to 33, and 2 of
     * 3 gives 66.67 and rounds to 67, where integer division would give 0 for both. With no rows,
     * SUM is NULL, the result is NULL, and getInt reads it as 0.
     */
    public int getToDoListProgressByToDoListID(String itemId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String sqlQuery = "SELECT ROUND(((SUM(CASE WHEN IsCompleted = 1 THEN 1.0 ELSE 0.0 END) / SUM(1.0)) * 100), 0) FROM ";
        sqlQuery += NAME;
        sqlQuery += " WHERE CategoryID= ?  AND IsDisabled != 1";

        Cursor cursor = db.rawQuery(sqlQuery, new String[]{itemId});
        int progress = 0;

        if (cursor.moveToFirst()) {
            progress = cursor.getInt(0);
        }
        cursor.close();

        return progress;
    }

    /**
     * Counts the enabled rows of a category whose WasRead is not 1; a count query returns one row,
     * so an empty category gives 0.
     */
    public int getUnreadListItemsCountByListID(String categoryID) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String sqlQuery = "SELECT COUNT(1) AS Count FROM ";
        sqlQuery += NAME;
        sqlQuery += " WHERE CategoryID = ? AND IsDisabled!= 1  AND WasRead != 1";

        Cursor cursor = db.rawQuery(sqlQuery, new String[]{categoryID});
        int count = 0;

        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();

        return count;
    }

    /**
     * Shifts the positions of the given list entry's later siblings and rewrites the mappings of
     * all their descendants, entirely in SQL. The recursive query writes each affected ID, with
     * its new PathIndex and NumericalMapping, into TemporaryActivityTable. One UPDATE then copies
     * both values back. The table is left in place and dropped at the start of the next call.
     */
    public void reindexListItems(String activityId, int activityType, boolean includeSelf) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String tempTableName = "TemporaryActivityTable";

        String sqlQueryDrop = "DROP TABLE IF EXISTS " + tempTableName;
        // Dropping first is needed because CREATE TABLE ... AS fails when the table already
        // exists, and the previous call leaves it behind.
        db.execSQL(sqlQueryDrop);


        String sqlQueryReindexPathIndices = "";

        sqlQueryReindexPathIndices += "CREATE  TABLE " + tempTableName + " AS ";


        sqlQueryReindexPathIndices += "WITH RECURSIVE parent AS ( ";
        // parent finds the entry's parent ID, which is DependentActivityID, or CategoryID when
        // that is NULL. It also takes the entry's own mapping and the parent's mapping, which is
        // empty for a top-level entry. ?1 is a numbered parameter, so the single bound activityId
        // fills every ?1 in the query.
        sqlQueryReindexPathIndices += "SELECT coalesce(a1.DependentActivityID, a1.CategoryID) AS ParentID, a1.NumericalMapping, coalesce(a2.NumericalMapping, '') AS ParentNumericalMap FROM Activity AS a1 LEFT JOIN Activity AS a2 ON a1.DependentActivityID=a2.ActivityID WHERE a1.ActivityID=?1 ";
        sqlQueryReindexPathIndices += "), siblings AS ( ";
        // siblings selects same-type entries under that parent from the entry's mapping onward and
        // gives each PathIndex + 1. A depth-1 entry gets a two-digit mapping: PathIndex 4 becomes
        // '005', whose last two characters give 05, and PathIndex 11 becomes '0012', giving 12. A
        // deeper entry gets the parent's mapping, a dot and the new index, so parent 03 and
        // PathIndex 1 give 03.2.
        sqlQueryReindexPathIndices += "SELECT a.ActivityID AS SiblingID,(a.PathIndex + 1) AS SiblingPathIndex, CASE WHEN a.Depth=1 THEN substr('00'||(a.PathIndex + 1), -2, 2) ELSE p.ParentNumericalMap || '.' || (a.PathIndex + 1) END AS SiblingNumericalMapping FROM Activity AS a, parent AS p WHERE ((a.DependentActivityID=p.ParentID OR (CategoryID=p.ParentID AND Depth=1)) AND a.NumericalMapping>=p.NumericalMapping) AND a.ActivityType=?2 ";
        // Leave the given activity out of its siblings unless it is to be included.
        if (!includeSelf) {
            // With includeSelf true, this condition is skipped and the entry itself is shifted
            // too, since its own mapping passes the >= test.
            sqlQueryReindexPathIndices += "AND a.ActivityID!=?1 ";
        }
        // descendants starts from the siblings and keeps adding the children of rows already
        // found. Each child's mapping is its parent's new mapping, a dot and the child's own
        // PathIndex, which stays unchanged. A sibling renumbered to 05 with a child at PathIndex 2
        // gives that child 05.2, and a grandchild at PathIndex 1 gets 05.2.1.
        sqlQueryReindexPathIndices += "), descendants(n, i, m) AS ( ";
        sqlQueryReindexPathIndices += "SELECT SiblingID, SiblingPathIndex, SiblingNumericalMapping FROM siblings ";
        sqlQueryReindexPathIndices += "UNION ALL ";
        sqlQueryReindexPathIndices += "SELECT ActivityID, PathIndex, ds.m || '.' || PathIndex AS NumericalMapping FROM Activity AS a, descendants AS ds WHERE a.DependentActivityID=ds.n ";
        sqlQueryReindexPathIndices += ") ";

        sqlQueryReindexPathIndices += "SELECT * FROM descendants";
        // The two bound values fill ?1 and ?2: the activity ID and the type as text. The INTEGER
        // affinity of ActivityType makes SQLite compare the type text as a number.
        db.execSQL(sqlQueryReindexPathIndices, new String[]{activityId, String.valueOf(activityType)});

        // Each entry listed in the temp table takes both columns from its row there. The IN filter
        // leaves unlisted rows alone; without it, the subqueries would set those rows to NULL.
        String sqlQueryUpdate = "UPDATE Activity SET PathIndex=(SELECT i FROM " + tempTableName + " WHERE n=Activity.ActivityID), NumericalMapping=(SELECT m FROM " + tempTableName + " WHERE n=Activity.ActivityID) WHERE ActivityID IN (SELECT n FROM " + tempTableName + ");";
        db.execSQL(sqlQueryUpdate);
    }

    /**
     * Sets the completion state and both the completion and update timestamps on one row. The
     * timestamps are written as given for either value of isCompleted, so the caller decides what
     * they hold when an item is reopened. The boolean is stored as 1 or 0 explicitly.
     */
    public void updateToDoListItemIsCompletedByToDoListItemID(String completitionDate, long completitionDateTimeIntervalSince1970, String updatedAt, long updatedAtTimeIntervalSince1970, String itemId, boolean isCompleted) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues contentValues = new ContentValues();

        contentValues.put("IsCompleted", isCompleted ? 1 : 0);
        contentValues.put("CompletitionDate", completitionDate);
        contentValues.put("CompletitionDateTimeIntervalSince1970", completitionDateTimeIntervalSince1970);
        contentValues.put("UpdatedAt", updatedAt);
        contentValues.put("UpdatedAtTimeIntervalSince1970", updatedAtTimeIntervalSince1970);

        String whereClause = "ActivityID= ?";
        String[] whereArgs = {itemId};

        db.update(NAME, contentValues, whereClause, whereArgs);
    }

    /**
     * Soft-deletes one row by setting IsDisabled to 1, which the enabled-only queries here then
     * skip. UpdatedAt comes from the caller, but UpdatedAtTimeIntervalSince1970 comes from the
     * current clock through DateUtils, so the two differ when the caller passes another time.
     */
    public void disableByToDoListItemID(String updatedAt, String itemId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues contentValues = new ContentValues();

        contentValues.put("IsDisabled", 1);
        contentValues.put("UpdatedAt", updatedAt);
        contentValues.put("UpdatedAtTimeIntervalSince1970", DateUtils.getCurrentTimeIntervalSince1970());

        String whereClause = "ActivityID= ?";
        String[] whereArgs = {itemId};

        db.update(NAME, contentValues, whereClause, whereArgs);
    }

    /**
     * Counts the enabled rows of a category. COUNT returns one row even for an empty category, so
     * the result is then 0.
     */
    public long getToDoListItemsCountByToDoListID(String itemId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String sqlQuery = "SELECT COUNT(1) AS Count FROM ";
        sqlQuery += NAME;
        sqlQuery += " WHERE CategoryID = ? AND IsDisabled = 0 ";
        sqlQuery += " ORDER BY NumericalMapping";

        Cursor cursor = db.rawQuery(sqlQuery, new String[]{itemId});
        long count = 0;

        if (cursor.moveToFirst()) {
            count = cursor.getLong(0);
        }
        cursor.close();

        return count;
    }

    /**
     * Counts enabled rows whose StartDate, read as UTC and shifted to local time, falls on the
     * given day. The strftime parts are two-digit text compared as text, so day and month must be
     * passed zero-padded: 07 matches the seventh, but 7 does not. A StartDate that SQLite cannot
     * parse yields NULL and is not counted. NoteTypeID is the fixed text 1.
     */
    public NoteTypeCount getCountActityDate(String day, String month, String year) {

        NoteTypeCount list = new NoteTypeCount();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sqlQuery = "select count(1) AS Count,'1' as NoteTypeID";
        sqlQuery += " from activity ";
        sqlQuery += " where strftime('%d', datetime(StartDate, 'localtime')) = ? AND strftime('%m', datetime(StartDate, 'localtime')) = ? AND strftime('%Y', datetime(StartDate, 'localtime')) = ?";
        sqlQuery += " and IsDisabled=0";

        Cursor cursor = db.rawQuery(sqlQuery, new String[]{day, month, year});

        if (cursor.moveToFirst()) {
            list.setCount(cursor.getInt(0));
            list.setNoteTypeId(cursor.getString(1));
            cursor.moveToNext();
        }

        cursor.close();

        return list;
    }

    /**
     * Same day count as getCountActityDate, limited to unread rows (WasRead 0). Day and month must
     * again be padded text.
     */
    public NoteTypeCount getCountActityDateNotReader(String day, String month, String year) {

        NoteTypeCount list = new NoteTypeCount();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sqlQuery = "select count(1) AS Count,'1' as NoteTypeID";
        sqlQuery += " from activity ";
        sqlQuery += " where strftime('%d', datetime(StartDate, 'localtime')) = ? AND strftime('%m', datetime(StartDate, 'localtime')) = ? AND strftime('%Y', datetime(StartDate, 'localtime')) = ?";
        sqlQuery += " and IsDisabled=0 and WasRead=0";

        Cursor cursor = db.rawQuery(sqlQuery, new String[]{day, month, year});

        if (cursor.moveToFirst()) {
            list.setCount(cursor.getInt(0));
            list.setNoteTypeId(cursor.getString(1));
            cursor.moveToNext();
        }

        cursor.close();

        return list;
    }

    /**
     * Counts enabled rows that start on or after the given local day. The numbered parameters bind
     * ?1 to day, ?2 to month and ?3 to year, matching the array order, and each is cast to int, so
     * unpadded 7 and 07 behave alike. Month 3 and day 7 add 307 to year times 10000, the same
     * eight-digit shape strftime('%Y%m%d') gives StartDate.
     */
    public NoteTypeCount getCountActityDateNext(String day, String month, String year) {

        NoteTypeCount list = new NoteTypeCount();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sqlQuery = "select count(1) AS Count,'1' as NoteTypeID";
        sqlQuery += " from activity ";
        // Day, month and year are combined into one date number and compared as a whole.
        sqlQuery += " where cast(strftime('%Y%m%d', datetime(StartDate, 'localtime')) as int) >= (cast(?3 as int) * 10000 + cast(?2 as int) * 100 + cast(?1 as int))";
        sqlQuery += " and IsDisabled=0";

        Cursor cursor = db.rawQuery(sqlQuery, new String[]{day, month, year});

        if (cursor.moveToFirst()) {
            list.setCount(cursor.getInt(0));
            list.setNoteTypeId(cursor.getString(1));
            cursor.moveToNext();
        }

        cursor.close();

        return list;
    }

    /**
     * Returns the enabled activities that start on a local day, as full models. Only the month is
     * padded here, so the caller must still pass a two-digit day such as 07 for the text
     * comparison to match.
     */
    public List<Activity> getCountActityDateCalendar(String day, String month, String year) {

        // strftime('%m') yields a two-digit month.
        String paddedMonth = month.length() == 1 ? "0" + month : month;
        List<Activity> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sqlQuery = "select * from activity ";
        sqlQuery += " where strftime('%d', datetime(StartDate, 'localtime')) = ? AND strftime('%m', datetime(StartDate, 'localtime')) = ? AND strftime('%Y', datetime(StartDate, 'localtime')) = ? ";
        sqlQuery += "and IsDisabled=0";

        net.sqlcipher.Cursor cursor = db.rawQuery(sqlQuery, new String[]{day, paddedMonth, year});

        while (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Activity model = cursorToModel(cursor);
                list.add(model);
                cursor.moveToNext();
            }
            break;
        }
        cursor.close();

        return list;
    }

    /**
     * Counts unread, enabled list entries across every list owned by activities that carry the
     * given tag. Each activity joins to the Category rows it owns (lista), ActivityTag confirms
     * the tag, and the item alias joins Activity a second time to reach the entries filed in those
     * categories. The item flags, not the owning activity's, decide what is counted.
     */
    public NoteTypeCount getToDoListinHome(String tagID) {

        NoteTypeCount list = new NoteTypeCount();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sqlQuery = "select count(1) AS Count,'1' as NoteTypeID";
        sqlQuery += " from activity ";
        sqlQuery += " join category lista on lista.ActivityID = activity.ActivityID";
        sqlQuery += " join ActivityTag on activity.activityid= ActivityTag.activityid";
        sqlQuery += " join activity item on item.CategoryID =lista.CategoryID ";
        sqlQuery += " where ActivityTag.tagid= ?";
        sqlQuery += " and activity.ISDISABLED = 0 and item.ISDISABLED=0 and item.wasread=0";

        Cursor cursor = db.rawQuery(sqlQuery, new String[]{tagID});

        if (cursor.moveToFirst()) {
            list.setCount(cursor.getInt(0));
            list.setNoteTypeId(cursor.getString(1));
            cursor.moveToNext();
        }

        cursor.close();

        return list;
    }

    /**
     * Marks one row read and stamps the update columns with the current time. The WasRead != 1
     * condition makes a repeat call match nothing, so a row already read keeps its earlier update
     * timestamps.
     */
    public void updateActivityWasReadByID(String itemId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues contentValues = new ContentValues();

        contentValues.put("WasRead", 1);
        contentValues.put("UpdatedAt", DateUtils.getCurrentDate());
        contentValues.put("UpdatedAtTimeIntervalSince1970", DateUtils.getCurrentTimeIntervalSince1970());

        String whereClause = "WasRead != 1 AND ActivityID = ?";
        String[] whereArgs = {itemId};

        db.update(NAME, contentValues, whereClause, whereArgs);
    }

    /**
     * Writes only UpdatedAt for one row; UpdatedAtTimeIntervalSince1970 and all other columns keep
     * their stored values.
     */
    public void updateUpdatedAtByID(String updatedAt, String replicateLastSeenCreatedAt, String activityId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues contentValues = new ContentValues();

        contentValues.put("UpdatedAt", updatedAt);

        String whereClause = "ActivityID= ?";
        String[] whereArgs = {activityId};

        db.update(NAME, contentValues, whereClause, whereArgs);
    }

    /**
     * Replaces the start and end text, the display description and the update stamps of one row,
     * and returns the number of rows changed, which is 0 when the ID is absent. The interval and
     * time zone columns are not touched. StartDateTimeIntervalSince1970 therefore keeps its
     * earlier value, and queries that order by it still see the old position.
     */
    public int updateDatesByID(String startDate, String endDate, String descriptionToShow, String activityId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues contentValues = new ContentValues();

        contentValues.put("StartDate", startDate);
        contentValues.put("EndDate", endDate);
        contentValues.put("DescriptionToShow", descriptionToShow);
        contentValues.put("UpdatedAt", DateUtils.getCurrentDate());
        contentValues.put("UpdatedAtTimeIntervalSince1970", DateUtils.getCurrentTimeIntervalSince1970());

        String whereClause = "ActivityID= ?";
        String[] whereArgs = {activityId};

        int effectedRows = db.update(NAME, contentValues, whereClause, whereArgs);
        return effectedRows;
    }

    /**
     * Marks one unread row read, taking UpdatedAt from the caller and the interval from the
     * current clock. Rows already read are left alone, as in updateActivityWasReadByID.
     */
    public void updateToDoListItemWasReadByID(String updatedAt, String itemId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues contentValues = new ContentValues();

        contentValues.put("WasRead", 1);
        contentValues.put("UpdatedAt", updatedAt);
        contentValues.put("UpdatedAtTimeIntervalSince1970", DateUtils.getCurrentTimeIntervalSince1970());

        String whereClause = "WasRead != 1 AND ActivityID = ?";
        String[] whereArgs = {itemId};

        db.update(NAME, contentValues, whereClause, whereArgs);
    }

    /**
     * Marks every unread row of a category read in one statement, giving them all the same update
     * stamps.
     */
    public void updateToDoListItemWasReadByToDoListID(String updatedAt, String categoryID) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues contentValues = new ContentValues();

        contentValues.put("WasRead", 1);
        contentValues.put("UpdatedAt", updatedAt);
        contentValues.put("UpdatedAtTimeIntervalSince1970", DateUtils.getCurrentTimeIntervalSince1970());

        String whereClause = "WasRead != 1 AND CategoryID = ?";
        String[] whereArgs = {categoryID};

        db.update(NAME, contentValues, whereClause, whereArgs);
    }

    /**
     * Marks one unread row read but writes only UpdatedAt, so UpdatedAtTimeIntervalSince1970 keeps
     * its old value, unlike in updateToDoListItemWasReadByID.
     */
    public void updateToDoListItemWasReadByToDoListItemID(String updatedAt, String activityId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues contentValues = new ContentValues();

        contentValues.put("WasRead", 1);
        contentValues.put("UpdatedAt", updatedAt);

        String whereClause = "WasRead != 1 AND ActivityID = ?";
        String[] whereArgs = {activityId};

        db.update(NAME, contentValues, whereClause, whereArgs);
    }

    /**
     * Maps a row into a ReplicateActivity, keeping the flags as the raw integers stored rather
     * than converting them to booleans. ActivityTypeString, NeedIndex, PreviousActivityID, IsRoot
     * and both time zone columns are not copied, so the model carries none of them. Like
     * cursorToModel, it reads only the current row and throws if a named column is missing.
     */
    public ReplicateActivity cursorToModelReplicateActivity(net.sqlcipher.Cursor cursor) {
        ReplicateActivity activity = new ReplicateActivity();

        activity.setActivityId(cursor.getString(cursor.getColumnIndexOrThrow("ActivityID")));
        activity.setCategoryId(cursor.getString(cursor.getColumnIndexOrThrow("CategoryID")));
        activity.setDependentActivityId(cursor.getString(cursor.getColumnIndexOrThrow("DependentActivityID")));
        activity.setModuleID(cursor.getString(cursor.getColumnIndexOrThrow("ModuleID")));
        activity.setInternalModuleId(cursor.getString(cursor.getColumnIndexOrThrow("InternalModuleID")));
        activity.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("UserID")));
        activity.setChannelId(cursor.getString(cursor.getColumnIndexOrThrow("ChannelID")));
        activity.setChannelName(cursor.getString(cursor.getColumnIndexOrThrow("ChannelName")));
        activity.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("Title")));
        activity.setTextNotes(cursor.getString(cursor.getColumnIndexOrThrow("TextNotes")));
        activity.setDescriptionToShow(cursor.getString(cursor.getColumnIndexOrThrow("DescriptionToShow")));
        activity.setAllDay(cursor.getInt(cursor.getColumnIndexOrThrow("AllDay")));
        activity.setStartDate(cursor.getString(cursor.getColumnIndexOrThrow("StartDate")));
        activity.setStartDateTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("StartDateTimeIntervalSince1970")));
        activity.setEndDate(cursor.getString(cursor.getColumnIndexOrThrow("EndDate")));
        activity.setEndDateTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("EndDateTimeIntervalSince1970")));
        activity.setDuration(cursor.getFloat(cursor.getColumnIndexOrThrow("Duration")));
        activity.setPriority(cursor.getInt(cursor.getColumnIndexOrThrow("Priority")));
        activity.setAlert(cursor.getString(cursor.getColumnIndexOrThrow("Alert")));
        activity.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("URL")));
        activity.setActivityType(cursor.getInt(cursor.getColumnIndexOrThrow("ActivityType")));
        activity.setActivityProgress(cursor.getFloat(cursor.getColumnIndexOrThrow("ActivityProgress")));
        activity.setIsCompleted(cursor.getInt(cursor.getColumnIndexOrThrow("IsCompleted")));
        activity.setCompletionDate(cursor.getString(cursor.getColumnIndexOrThrow("CompletitionDate")));
        activity.setCompletitionDateTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("CompletitionDateTimeIntervalSince1970")));
        activity.setWasRead(cursor.getInt(cursor.getColumnIndexOrThrow("WasRead")));
        activity.setIsDisabled(cursor.getInt(cursor.getColumnIndexOrThrow("IsDisabled")));
        activity.setSynced(cursor.getInt(cursor.getColumnIndexOrThrow("Synced")));
        activity.setDepth(cursor.getInt(cursor.getColumnIndexOrThrow("Depth")));
        activity.setPathIndex(cursor.getInt(cursor.getColumnIndexOrThrow("PathIndex")));
        activity.setNumericalMapping(cursor.getString(cursor.getColumnIndexOrThrow("NumericalMapping")));
        activity.setExtraFlags(cursor.getInt(cursor.getColumnIndexOrThrow("ExtraFlags")));
        activity.setKeepTracking(cursor.getInt(cursor.getColumnIndexOrThrow("KeepTracking")));
        activity.setActivityIsDetached(cursor.getInt(cursor.getColumnIndexOrThrow("ActivityIsDetached")));
        activity.setGlobalDeliveryStatus(cursor.getInt(cursor.getColumnIndexOrThrow("GlobalDeliveryStatus")));
        activity.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow("UpdatedAt")));
        activity.setUpdatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAtTimeIntervalSince1970")));
        activity.setCreatedAt(cursor.getString(cursor.getColumnIndexOrThrow("CreatedAt")));
        activity.setCreatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("CreatedAtTimeIntervalSince1970")));

        return activity;
    }

    /**
     * Returns the replication model for one ID, or null when it is absent; disabled rows are
     * returned too.
     */
    public ReplicateActivity getReplicateActivtiy(String activityId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String whereClause = "ActivityID= ?";
        String[] whereArgs = {activityId};

        net.sqlcipher.Cursor cursor = db.query(NAME, allColumns, whereClause, whereArgs, null, null, null);

        ReplicateActivity model = null;
        if (cursor.moveToFirst()) {
            model = cursorToModelReplicateActivity(cursor);
        }

        cursor.close();

        return model;
    }

    /**
     * Returns every row of a category as replication models, with no filter on type, disabled or
     * completed state, and in no set order.
     */
    public List<ReplicateActivity> getReplicateActivtiyByCategoryId(String categoryId) {
        List<ReplicateActivity> models = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String sqlQuery = "CategoryID= ?";
        String[] whereArgs = {categoryId};

        net.sqlcipher.Cursor cursor = db.query(NAME, allColumns, sqlQuery, whereArgs, null, null, null);

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                ReplicateActivity replicateActivity = cursorToModelReplicateActivity(cursor);
                models.add(replicateActivity);
                cursor.moveToNext();
            }
        }
        cursor.close();

        return models;
    }

    public int deleteByModuleID(String moduleId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String whereClause = "InternalModuleID = ?";
        String[] whereArgs = {moduleId};

        int effectedRows = db.delete(NAME, whereClause, whereArgs);

        return effectedRows;
    }

    /**
     * Sets GlobalDeliveryStatus for one row and returns the number of rows changed. Neither insert
     * nor update writes this column, so in this class only this method and the migrations change
     * it.
     */
    public int updateGlobalDeliveryStatusServer(String activityID, int status) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues contentValues = new ContentValues();

        contentValues.put("GlobalDeliveryStatus", status);

        String whereClause = "ActivityID = ?";
        String[] whereArgs = {activityID};

        int effectedRows = db.update(NAME, contentValues, whereClause, whereArgs);
        return effectedRows;
    }

    /**
     * Lists activities whose StartDate falls on or before the given calendar day, with a separate
     * counter per related table. date() drops the time part, so any start time on the same day
     * qualifies, and a StartDate that date() cannot parse yields NULL and is excluded. Disabled
     * rows are not filtered out here, and there is no ORDER BY.
     */
    public List<Activity3> getFullActivitiesTodayOrBeforeByDate(String date) {

        List<Activity3> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sqlQuery = " SELECT A.*, ";
        sqlQuery += String.format(" C.%1$s AS %2$s, ", "Icon", "categoryIcon");
        // Each counter is its own aliased subquery, correlated on A.ActivityID, so
        // cursorToMainQueryModel can read each one by its alias.
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = %5$s) AS %6$s, ", "Action", "ActivityID", "ActivityID", "ActionType", 1, "checkInCount");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = %5$s) AS %6$s, ", "Action", "ActivityID", "ActivityID", "ActionType", 2, "checkOutCount");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s AP LEFT JOIN %2$s P on P.%3$s = AP.%4$s WHERE AP.%5$s = A.%6$s) AS %7$s, ", "ActivityPlace", "Place", "PlaceID", "PlaceID", "ActivityID", "ActivityID", "placeCount");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s <> 1) AS %5$s, ", "SharedActivity", "ActivityID", "ActivityID", "IsDisabled", "sharedActivityCount");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = 0) AS %5$s, ", "Note", "ActivityID", "ActivityID", "IsDisabled", "noteCount");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s <> 1) AS %5$s, ", "Category", "ActivityID", "ActivityID", "IsDisabled", "toDoListCount");
        sqlQuery += String.format(" (SELECT SUM(CASE WHEN %1$s = 1 THEN 0 ELSE 1 END) AS Count from %2$s WHERE %3$s = A.%4$s) AS %5$s, ", "WasRead", "Note", "ActivityID", "ActivityID", "unreadedNoteCount");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = 0) AS %5$s, ", "Action", "ActivityID", "ActivityID", "wasRead", "unreadedChecksCount");
        // A category counts as unread here unless its WasRead holds the text 'true'.
        sqlQuery += String.format(" (SELECT SUM(CASE WHEN %1$s='true' THEN 0 ELSE 1 END) AS Count From %2$s WHERE %3$s = A.%4$s) AS %5$s ", "WasRead", "Category", "ActivityID", "ActivityID", "unreadedToDoListCount");
        sqlQuery += String.format(" FROM %1$s A ", "Activity");
        sqlQuery += String.format(" LEFT JOIN %1$s C ON A.%2$s = C.%3$s ", "Category", "CategoryID", "CategoryID");
        sqlQuery += String.format(" WHERE date(A.%1$s) <= date(?) ", "StartDate");


        net.sqlcipher.Cursor cursor = db.rawQuery(sqlQuery, new String[]{date});

        while (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Activity3 model = cursorToMainQueryModel(cursor);
                list.add(model);

                cursor.moveToNext();
            }
            break;
        }

        cursor.close();

        return list;

    }

    /**
     * Lists the enabled activities whose StartDate falls on exactly the given day, ordered by
     * start time and then Title. The counters are the same as in
     * getFullActivitiesTodayOrBeforeByDate.
     */
    public List<Activity3> getFullActivitiesAfterTodayByDate(String date) {

        List<Activity3> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sqlQuery = " SELECT A.*, ";
        sqlQuery += String.format(" C.%1$s AS %2$s, ", "Icon", "categoryIcon");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = %5$s) AS %6$s, ", "Action", "ActivityID", "ActivityID", "ActionType", 1, "checkInCount");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = %5$s) AS %6$s, ", "Action", "ActivityID", "ActivityID", "ActionType", 2, "checkOutCount");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s AP LEFT JOIN %2$s P on P.%3$s = AP.%4$s WHERE AP.%5$s = A.%6$s) AS %7$s, ", "ActivityPlace", "Place", "PlaceID", "PlaceID", "ActivityID", "ActivityID", "placeCount");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s <> 1) AS %5$s, ", "SharedActivity", "ActivityID", "ActivityID", "IsDisabled", "sharedActivityCount");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = 0) AS %5$s, ", "Note", "ActivityID", "ActivityID", "IsDisabled", "noteCount");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s <> 1) AS %5$s, ", "Category", "ActivityID", "ActivityID", "IsDisabled", "toDoListCount");
        sqlQuery += String.format(" (SELECT SUM(CASE WHEN %1$s = 1 THEN 0 ELSE 1 END) AS Count from %2$s WHERE %3$s = A.%4$s) AS %5$s, ", "WasRead", "Note", "ActivityID", "ActivityID", "unreadedNoteCount");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = 0) AS %5$s, ", "Action", "ActivityID", "ActivityID", "wasRead", "unreadedChecksCount");
        sqlQuery += String.format(" (SELECT SUM(CASE WHEN %1$s='true' THEN 0 ELSE 1 END) AS Count From %2$s WHERE %3$s = A.%4$s) AS %5$s ", "WasRead", "Category", "ActivityID", "ActivityID", "unreadedToDoListCount");
        sqlQuery += String.format(" FROM %1$s A ", "Activity");
        sqlQuery += String.format(" LEFT JOIN %1$s C ON A.%2$s = C.%3$s ", "Category", "CategoryID", "CategoryID");
        sqlQuery += String.format(" WHERE date(A.%1$s) = date(?) ", "StartDate");
        sqlQuery += String.format(" AND (A.%1$s = 0)", "IsDisabled");


        // datetime() normalizes StartDate before sorting, so equal instants written in different
        // text forms sort together, and Title orders entries with the same start time.
        sqlQuery += String.format(" ORDER BY datetime(A.%1$s), A.%2$s", "StartDate", "Title");


        net.sqlcipher.Cursor cursor = db.rawQuery(sqlQuery, new String[]{date});

        while (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Activity3 model = cursorToMainQueryModel(cursor);
                list.add(model);

                cursor.moveToNext();
            }
            break;
        }

        cursor.close();

        return list;

    }

    /**
     * Returns one activity with all eleven counters, or null when the ID is absent; disabled rows
     * are returned as well. The while loop ends in break on its first pass, so it acts as an if.
     * The unread counters here are narrower than in the list queries: unread notes skip disabled
     * notes, and unread categories count only rows with WasRead 0.
     */
    public Activity3 getFullActivityByID(String activityId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sqlQuery = " SELECT A.*, ";
        sqlQuery += String.format(" C.%1$s AS %2$s, ", "Icon", "categoryIcon");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = %5$s) AS %6$s, ", "Action", "ActivityID", "ActivityID", "ActionType", 1, "checkInCount");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = %5$s) AS %6$s, ", "Action", "ActivityID", "ActivityID", "ActionType", 2, "checkOutCount");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s AP LEFT JOIN %2$s P on P.%3$s = AP.%4$s WHERE AP.%5$s = A.%6$s) AS %7$s, ", "ActivityPlace", "Place", "PlaceID", "PlaceID", "ActivityID", "ActivityID", "placeCount");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s <> 1) AS %5$s, ", "SharedActivity", "ActivityID", "ActivityID", "IsDisabled", "sharedActivityCount");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = 0) AS %5$s, ", "Note", "ActivityID", "ActivityID", "IsDisabled", "noteCount");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s <> 1) AS %5$s, ", "Category", "ActivityID", "ActivityID", "IsDisabled", "toDoListCount");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s SM WHERE SM.%2$s = A.%3$s) AS %4$s, ", "InstantMesseging", "ActivityID", "ActivityID", "instantMessagingCount");
        // The extra NS.IsDisabled = 0 condition keeps disabled notes out of the unread count.
        sqlQuery += String.format(" (SELECT SUM(CASE WHEN NS.%1$s = 1 THEN 0 ELSE 1 END) AS Count from %2$s NS WHERE NS.%3$s = A.%4$s AND NS.%5$s = 0) AS %6$s, ", "WasRead", "Note", "ActivityID", "ActivityID", "IsDisabled", "unreadedNoteCount");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = 0) AS %5$s, ", "Action", "ActivityID", "ActivityID", "wasRead", "unreadedChecksCount");
        // The WHERE keeps only rows with WasRead 0, which never equals the text 'true', so every
        // kept row adds 1 and the sum is the number of unread categories.
        sqlQuery += String.format(" (SELECT SUM(CASE WHEN %1$s='true' THEN 0 ELSE 1 END) AS Count From %2$s WHERE %3$s = A.%4$s AND %5$s = 0) AS %6$s, ", "WasRead", "Category", "ActivityID", "ActivityID", "WasRead", "unreadedToDoListCount");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s SM WHERE SM.%2$s = A.%3$s AND %4$s = 0) AS %5$s ", "InstantMesseging", "ActivityID", "ActivityID", "WasRead", "unreadedInstantMessagingCount");
        sqlQuery += String.format(" FROM %1$s A ", "Activity");
        sqlQuery += String.format(" LEFT JOIN %1$s C ON A.%2$s = C.%3$s ", "Category", "CategoryID", "CategoryID");
        sqlQuery += String.format(" WHERE A.%1$s = ? ", "ActivityID");

        net.sqlcipher.Cursor cursor = db.rawQuery(sqlQuery, new String[]{activityId});

        Activity3 model = null;

        while (cursor.moveToFirst()) {
            model = cursorToMainQueryModel(cursor);
            break;
        }

        cursor.close();

        return model;

    }

    /**
     * Returns the IDs of all enabled rows, list items included. moveToFirst guards the empty case,
     * and the do-while reads the first row before calling moveToNext.
     */
    public List<String> getFullActivityByIDAll() {
        List<String> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        Cursor cursor = db.rawQuery("SELECT ActivityID FROM Activity WHERE IsDisabled = 0", null);

        if (cursor.moveToFirst()) {
            do {
                list.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return list;
    }

    /**
     * Returns the IDs of enabled, attached activities that carry the tag. An activity linked to
     * the tag more than once appears more than once.
     */
    public List<String> getFullActivityByIDAllByTag(String tagID) {
        List<String> list = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sqlQuery = "SELECT Activity.ActivityID FROM Activity JOIN ActivityTag  WHERE Activity.ActivityID = ActivityTag.ActivityID AND Activity.IsDisabled = 0 AND Activity.ActivityIsDetached !=1 and TagID = ?";
        Cursor cursor = db.rawQuery(sqlQuery, new String[]{tagID});

        if (cursor.moveToFirst()) {
            do {
                list.add(cursor.getString(0));
            } while (cursor.moveToNext());
        }
        cursor.close();

        return list;
    }

    /**
     * Returns one enabled activity with its counters, or null. The day filter sits in the ON
     * clause of a LEFT JOIN, so the activity is returned whether or not it has a tracking row on
     * that day; the day only changes how many rows come back, and the first is mapped. IFNULL
     * turns each NULL subquery result into 0, so a SUM over no rows reads as 0.
     */
    public Activity3 getFullActivityByIDCalendar(String activityId, String day, String month, String year) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // Built by plain concatenation, not String.format, so the %d, %m and %Y strftime patterns
        // can be written as they are.
        String sqlQuery = "SELECT A.*, " +
                " C.Icon AS categoryIcon,  \n" +
                "IFNULL((SELECT COUNT(1) AS Count FROM Action WHERE ActivityID = A.ActivityID AND ActionType = 1), 0) AS checkInCount, " +
                " \nIFNULL((SELECT COUNT(1) AS Count FROM Action WHERE ActivityID = A.ActivityID AND ActionType = 2), 0) AS checkOutCount, " +
                " \nIFNULL((SELECT COUNT(1) AS Count FROM ActivityPlace AP LEFT JOIN Place P on P.PlaceID = AP.PlaceID WHERE AP.ActivityID = A.ActivityID), 0) AS placeCount, " +
                " \nIFNULL((SELECT COUNT(1) AS Count FROM SharedActivity WHERE ActivityID = A.ActivityID AND IsDisabled <> 1), 0) AS sharedActivityCount, " +
                " \nIFNULL((SELECT COUNT(1) AS Count FROM Note WHERE ActivityID = A.ActivityID AND IsDisabled = 0), 0) AS noteCount, " +
                " \nIFNULL((SELECT COUNT(1) AS Count FROM Category WHERE ActivityID = A.ActivityID AND IsDisabled <> 1), 0) AS toDoListCount, " +
                " \nIFNULL((SELECT COUNT(1) AS Count FROM InstantMesseging SM WHERE SM.ActivityID = A.ActivityID), 0) AS instantMessagingCount, " +
                " \nIFNULL((SELECT SUM(CASE WHEN WasRead = 1 THEN 0 ELSE 1 END) AS Count from Note WHERE ActivityID = A.ActivityID), 0) AS unreadedNoteCount, " +
                " \nIFNULL((SELECT COUNT(1) AS Count FROM Action WHERE ActivityID = A.ActivityID AND wasRead = 0), 0) AS unreadedChecksCount, " +
                " \nIFNULL((SELECT SUM(CASE WHEN WasRead = 1 THEN 0 ELSE 1 END) AS Count From Category WHERE ActivityID = A.ActivityID), 0) AS unreadedToDoListCount, " +
                " \nIFNULL((SELECT COUNT(1) AS Count FROM InstantMesseging SM WHERE SM.ActivityID = A.ActivityID AND WasRead = 0), 0) AS unreadedInstantMessagingCount " +
                " \n\nFROM Activity A " +
                " \nLEFT JOIN CalendarActivityTracking CT ON CT.ActivityID = A.ActivityID " +
                " \nAND cast(strftime('%d', datetime(CT.dateasutc, 'localtime'))as int) = ?" +
                "\n AND cast(strftime('%m', datetime(CT.dateasutc, 'localtime'))as int) = ?" +
                "\n AND cast(strftime('%Y', datetime(CT.dateasutc, 'localtime'))as int) = ?" +

                "\n \nLEFT JOIN Category C ON A.CategoryID = C.CategoryID " +
                " \n\nWHERE \nA.ActivityID = ? " +
                "\nAND A.IsDisabled = 0";

        // The bound values follow placeholder order: day, month and year in the join, then the ID
        // in WHERE.
        net.sqlcipher.Cursor cursor = db.rawQuery(sqlQuery, new String[]{day, month, year, activityId});

        Activity3 model = null;

        if (cursor.moveToFirst()) {
            model = cursorToMainQueryModel(cursor);
        }

        cursor.close();

        return model;
    }

    public Activity3 getFullActivityByIDType(String activityId, String typeId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sqlQuery = " SELECT A.*, ";
        sqlQuery += String.format(" C.%1$s AS %2$s, ", "Icon", "categoryIcon");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = %5$s) AS %6$s, ", "Action", "ActivityID", "ActivityID", "ActionType", 1, "checkInCount");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = %5$s) AS %6$s, ", "Action", "ActivityID", "ActivityID", "ActionType", 2, "checkOutCount");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s AP LEFT JOIN %2$s P on P.%3$s = AP.%4$s WHERE AP.%5$s = A.%6$s) AS %7$s, ", "ActivityPlace", "Place", "PlaceID", "PlaceID", "ActivityID", "ActivityID", "placeCount");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s <> 1) AS %5$s, ", "SharedActivity", "ActivityID", "ActivityID", "IsDisabled", "sharedActivityCount");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = 0) AS %5$s, ", "Note", "ActivityID", "ActivityID", "IsDisabled", "noteCount");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s <> 1) AS %5$s, ", "Category", "ActivityID", "ActivityID", "IsDisabled", "toDoListCount");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s SM WHERE SM.%2$s = A.%3$s AND SM.%4$s = '%5$s') AS %6$s, ", "messages", "activityId", "ActivityID", "subtype", "todo.simplemessage", "instantMessagingCount");
        sqlQuery += String.format(" (SELECT SUM(CASE WHEN %1$s = 1 THEN 0 ELSE 1 END) AS Count from %2$s WHERE %3$s = A.%4$s) AS %5$s, ", "WasRead", "Note", "ActivityID", "ActivityID", "unreadedNoteCount");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s WHERE %2$s = A.%3$s AND %4$s = 0) AS %5$s, ", "Action", "ActivityID", "ActivityID", "wasRead", "unreadedChecksCount");
        sqlQuery += String.format(" (SELECT SUM(CASE WHEN %1$s='true' THEN 0 ELSE 1 END) AS Count From %2$s WHERE %3$s = A.%4$s) AS %5$s, ", "WasRead", "Category", "ActivityID", "ActivityID", "unreadedToDoListCount");
        sqlQuery += String.format(" (SELECT COUNT(1) AS Count FROM %1$s SM WHERE SM.%2$s = A.%3$s AND SM.%4$s = '%5$s' AND SM.%6$s = '%7$s') AS %8$s ", "messages", "activityId", "ActivityID", "subtype", "todo.simplemessage", "status", "pending", "unreadedInstantMessagingCount");
        sqlQuery += String.format(" FROM %1$s A ", "Activity");
        sqlQuery += String.format(" LEFT JOIN %1$s C ON A.%2$s = C.%3$s ", "Category", "CategoryID", "CategoryID");
        sqlQuery += String.format(" WHERE A.%1$s = ? ", "ActivityID");

        net.sqlcipher.Cursor cursor = db.rawQuery(sqlQuery, new String[]{activityId});

        Activity3 model = null;

        if (cursor.moveToFirst()) {
            model = cursorToMainQueryModel(cursor);
        }

        cursor.close();

        return model;
    }

    /**
     * Returns regular activities that are neither disabled nor completed, in no set order. As in
     * getAll, the outer while runs at most once.
     */
    public List<Activity> getAllActive() {
        List<Activity> list = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        net.sqlcipher.Cursor cursor = db.query(NAME, allColumns, "ActivityType!=9999 AND IsDisabled != 1 and IsCompleted!=1", null, null, null, null);

        while (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                Activity model = cursorToModel(cursor);
                list.add(model);

                cursor.moveToNext();
            }
            break;
        }
        cursor.close();

        return list;
    }

    /**
     * Counts the open, enabled rows of a category. The count query returns a single row, so the
     * loop reads one value, which is 0 for an empty category.
     */
    public int stateVisit(String categoryId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sqlQuery = "select count(ActivityID) as total from " + NAME + " where categoryID = ? and iscompleted !=1 and isDisabled =0";
        int total = 0;
        Cursor cursor = db.rawQuery(sqlQuery, new String[]{categoryId});
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                total = cursor.getInt(cursor.getColumnIndexOrThrow("total"));
                cursor.moveToNext();
            }
        }
        cursor.close();

        return total;
    }

}
