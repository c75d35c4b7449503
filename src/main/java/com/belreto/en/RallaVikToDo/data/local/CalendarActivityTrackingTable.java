/*
 * Stores per-day tracking rows for activities in the encrypted CalendarActivityTracking table and
 * reads them back as CalendarActivityTracking models. It also builds calendar event entries
 * directly from Activity and the tables joined to it. Every query method opens the database
 * through the DatabaseHelper singleton with its shared password, walks the cursor through
 * cursorToModel or by column alias, and closes the cursor before returning. Writes are upserts:
 * insert first tries update keyed on CalendarActivityTrackingID and adds a row only when nothing
 * matched. Lookups by activity consider only rows whose WasMovedToNextDay is 0, while delete
 * removes every row of an activity.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.ActivityCalendarTracking;
import com.belreto.en.RallaVikToDo.model.CalendarActivityTracking;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;

/**
 * Table wrapper whose overridden methods fill in the DatabaseTable contract for
 * CalendarActivityTracking rows.
 */
public class CalendarActivityTrackingTable extends DatabaseTable<CalendarActivityTracking> {
    public static final String NAME = "CalendarActivityTracking";
    /**
     * Used by getAll, get and the day query; each name must match both the CREATE TABLE statement
     * and the names cursorToModel looks up with getColumnIndexOrThrow, or reading a row throws.
     */
    private String[] allColumns = {"CalendarActivityTrackingID",
            "ActivityID",
            "DateAsUTC",
            "DateAsUTCTimeIntervalSince1970",
            "DateAsLocal",
            "DateAsLocalTimeIntervalSince1970",
            "EnableMask",
            "SortingDateTimeIntervalSince1970",
            "WasMovedToNextDay",
            "IsDisabled",
            "Synced",
            "UpdatedAt",
            "UpdatedAtTimeIntervalSince1970"};

    @Override
    public boolean clear(SQLiteDatabase db) {
        // A where clause of "1" is always true, so every row is deleted; the method reports true
        // whatever the delete count.
        db.delete(NAME, "1", null);
        return true;
    }

    @Override
    public void create(SQLiteDatabase db) {
        // ActivityID references Activity with ON DELETE CASCADE, so removing an activity also
        // removes its tracking rows when SQLite enforces foreign keys; IF NOT EXISTS lets migrate
        // call this on a database that already has the table.
        DatabaseHelper.executeSql(db, "CREATE TABLE IF NOT EXISTS "+NAME+" (CalendarActivityTrackingID  TEXT PRIMARY KEY NOT NULL UNIQUE,"
                + "ActivityID TEXT NOT NULL REFERENCES Activity (ActivityID)  ON DELETE CASCADE,"
                + "DateAsUTC TEXT NOT NULL,"
                + "DateAsUTCTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0,"
                + "DateAsLocal TEXT,"
                + "DateAsLocalTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0,"
                + "EnableMask INTEGER NOT NULL DEFAULT 0,"
                + "SortingDateTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0,"
                + "WasMovedToNextDay INTEGER NOT NULL DEFAULT 0,"
                + "IsDisabled INTEGER NOT NULL DEFAULT 0,"
                + "Synced INTEGER NOT NULL DEFAULT 0,"
                + "UpdatedAt TEXT NOT NULL DEFAULT '',"
                + "UpdatedAtTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0"+");");
    }

    /**
     * Serializes each ActivityCalendarTracking through its toJson in list order; an empty list
     * gives an empty array.
     */
    public JSONArray getActivityCalendarTrackingJSONArray(List<ActivityCalendarTracking> activityCalendarTrackings) {
        JSONArray arrUsers = new JSONArray();
        for (ActivityCalendarTracking activityCalendarTracking : activityCalendarTrackings) {
            arrUsers.put(activityCalendarTracking.toJson());
        }
        return arrUsers;
    }

    @Override
    public List<CalendarActivityTracking> getAll() {
        List<CalendarActivityTracking> calendarActivityTrackings = new ArrayList<CalendarActivityTracking>();

        // Every method here reaches the encrypted database this way, read-only ones included, by
        // passing the shared password to the singleton helper.
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        Cursor cursor = db.query(NAME,
                allColumns, null, null, null, null, null);

        // moveToFirst returns false on an empty result, so the loop is skipped and an empty list
        // is returned.
        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                CalendarActivityTracking calendarActivityTracking = cursorToModel(cursor);
                calendarActivityTrackings.add(calendarActivityTracking);
                cursor.moveToNext();
            }
        }
        // Make sure to close the cursor
        cursor.close();
        return calendarActivityTrackings;
    }

    /**
     * Builds calendar event entries from Activity rows, not from this table: each activity is
     * left-joined to its Category, ActivityPlace and Place, so one with no category or place still
     * appears with a null icon and location, and one with several ActivityPlace rows appears once
     * per place.
     */
    public List<ActivityCalendarTracking> getAllAtivitiesInCalendarTracking() {
        List<ActivityCalendarTracking> allActivities = new ArrayList<ActivityCalendarTracking>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // Both dates are reformatted by strftime into 'YYYY-MM-DD HH:MM:SS.SSS' text. The CASE
        // turns a category ActivityType of 1 to 7 into a fixed rgb color; any other value,
        // including a missing category, falls through to the ELSE hex color. Activities whose
        // ActivityType is 9999 are left out.
        Cursor cursor = db.rawQuery("SELECT    act.ActivityID AS eventId,    act.Title AS description,    strftime('%Y-%m-%d %H:%M:%f', act.StartDate) AS eventDate,    strftime('%Y-%m-%d %H:%M:%f', act.EndDate) AS endsOn,    act.AllDay AS wholeDay,    cat.Icon AS icon,    CASE cat.ActivityType      WHEN 1 THEN 'rgb(68, 115, 225)'      WHEN 2 THEN 'rgb(128, 0, 0)'      WHEN 3 THEN 'rgb(29, 155, 246)'      WHEN 4 THEN 'rgb(89, 208, 44)'      WHEN 5 THEN 'rgb(252, 130, 9)'      WHEN 6 THEN 'rgb(0, 145, 90)'      WHEN 7 THEN 'rgb(0, 73, 139)'      WHEN ''  THEN '#00488b'      WHEN NULL THEN '#00488b'      ELSE '#00488b'    END AS color,    place.FormattedAddress AS location,    cat.ActivityType AS activityType,    act.DescriptionToShow AS HTMLContent FROM Activity AS act LEFT OUTER JOIN Category AS cat ON act.CategoryID = cat.CategoryID LEFT OUTER JOIN ActivityPlace AS actPlace ON actPlace.ActivityID = act.ActivityID LEFT OUTER JOIN Place AS place ON place.PlaceID = actPlace.PlaceID WHERE act.ActivityType != 9999 ", null);

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                ActivityCalendarTracking activityCalendarTracking = new ActivityCalendarTracking();

                // Columns are found by their SQL aliases, so renaming an alias in the query needs
                // the same change here; getColumnIndex returns -1 for an alias that is not in the
                // result.
                activityCalendarTracking.setEventId(cursor.getString(cursor.getColumnIndex("eventId")));
                activityCalendarTracking.setDescription(cursor.getString(cursor.getColumnIndex("description")));
                activityCalendarTracking.setEventDate(cursor.getString(cursor.getColumnIndex("eventDate")));
                activityCalendarTracking.setEndsOn(cursor.getString(cursor.getColumnIndex("endsOn")));
                // AllDay counts as whole-day only when it is exactly 1; 0 or any other number
                // gives false.
                activityCalendarTracking.setWholeDay(cursor.getInt(cursor.getColumnIndex("wholeDay")) == 1);
                activityCalendarTracking.setIcon(cursor.getString(cursor.getColumnIndex("icon")));
                activityCalendarTracking.setColor(cursor.getString(cursor.getColumnIndex("color")));
                activityCalendarTracking.setLocation(cursor.getString(cursor.getColumnIndex("location")));
                // The numeric category type is read as text, so a type of 3 comes back as "3".
                activityCalendarTracking.setActivityType(cursor.getString(cursor.getColumnIndex("activityType")));
                activityCalendarTracking.setHtmlContent(cursor.getString(cursor.getColumnIndex("HTMLContent")));
                allActivities.add(activityCalendarTracking);

                cursor.moveToNext();
            }
        }
        // Make sure to close the cursor
        cursor.close();
        return allActivities;
    }

    /**
     * Same serialization as above for stored tracking rows, this time via toJSONObject.
     */
    public JSONArray getJSONArray(List<CalendarActivityTracking> calendarActivityTrackingList) {
        JSONArray arrUsers = new JSONArray();
        for (CalendarActivityTracking calendarActivityTracking : calendarActivityTrackingList) {
            arrUsers.put(calendarActivityTracking.toJSONObject());
        }
        return arrUsers;
    }

    /**
     * Returns tracking rows not yet moved to the next day whose activity is open, tracked and
     * enabled: a row stays only if Activity.IsCompleted = 0, KeepTracking = 1, IsDisabled = 0 and
     * its own WasMovedToNextDay = 0. The inner join drops any row whose ActivityID has no
     * Activity.
     */
    public List<CalendarActivityTracking> getMoveTracking() {
        List<CalendarActivityTracking> calendarActivityTrackings = new ArrayList<CalendarActivityTracking>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Every name in allColumns must appear in this select list, because cursorToModel looks
        // each one up by name and throws if one is missing.
        String query = "Select calendarActivityTracking.CalendarActivityTrackingID"+
                ",calendarActivityTracking.ActivityID" +
                ",\ncalendarActivityTracking.DateAsUTC"
                +", calendarActivityTracking.DateAsUTCTimeIntervalSince1970"
                +", calendarActivityTracking.DateAsLocal"
                +", calendarActivityTracking.DateAsLocalTimeIntervalSince1970"
                +", calendarActivityTracking.EnableMask"
                +", calendarActivityTracking.DateAsLocal"
                +", calendarActivityTracking.SortingDateTimeIntervalSince1970"
                +", calendarActivityTracking.WasMovedToNextDay"
                +", calendarActivityTracking.IsDisabled"
                +", calendarActivityTracking.Synced"
                +", calendarActivityTracking.UpdatedAt"
                +", calendarActivityTracking.UpdatedAtTimeIntervalSince1970"
                +" from calendarActivityTracking join Activity on calendarActivityTracking.ActivityID = Activity.ActivityID "+
                "where Activity.IsCompleted =0 and Activity.KeepTracking = 1 and Activity.IsDisabled =0 and calendarActivityTracking.WasMovedToNextDay =0;";
        Cursor cursor = db.rawQuery(query, new String[0]);

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                CalendarActivityTracking calendarActivityTracking = cursorToModel(cursor);
                calendarActivityTrackings.add(calendarActivityTracking);
                cursor.moveToNext();
            }
        }
        // Make sure to close the cursor
        cursor.close();
        return calendarActivityTrackings;
    }

    /**
     * count(*) always yields exactly one row, so the loop runs once and returns that total, 0 when
     * the activity has no tracking rows; rows already moved to the next day are counted too.
     */
    public int getcountActivityID(String activityID) {
        int calendarActivityTracking = 0;

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        Cursor cursor = db.rawQuery("select count(*) as total from CalendarActivityTracking where activityID=?", new String[]{activityID});

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                calendarActivityTracking = cursor.getInt(cursor.getColumnIndexOrThrow("total"));
                cursor.moveToNext();
            }
        }
        // Make sure to close the cursor
        cursor.close();
        return calendarActivityTracking;
    }

    /**
     * Delegates to get, so the argument is an ActivityID, not a CalendarActivityTrackingID, and a
     * row counts as saved only while its WasMovedToNextDay is 0.
     */
    public boolean isAlreadySaved(String id) {
        return get(id) != null;
    }

    /**
     * Only an upgrade from version 8 creates the table; every other old version leaves it
     * untouched.
     */
    @Override
    public void migrate(SQLiteDatabase db, int oldVersion) {
        switch (oldVersion) {
            case 8:
                create(db);
        }
    }

    /**
     * Flags read as true only for a stored value of exactly 1; getColumnIndexOrThrow throws
     * IllegalArgumentException if the cursor lacks any of these columns, so any query feeding this
     * must select all of them.
     */
    @Override
    public CalendarActivityTracking cursorToModel(Cursor cursor) {
        CalendarActivityTracking calendarActivityTracking = new CalendarActivityTracking();
        calendarActivityTracking.setCalendarActivityTrackingId(cursor.getString(cursor.getColumnIndexOrThrow("CalendarActivityTrackingID")));
        calendarActivityTracking.setActivityId(cursor.getString(cursor.getColumnIndexOrThrow("ActivityID")));
        calendarActivityTracking.setDateAsUtc(cursor.getString(cursor.getColumnIndexOrThrow("DateAsUTC")));
        calendarActivityTracking.setDateAsUtcTimeInterval(cursor.getLong(cursor.getColumnIndexOrThrow("DateAsUTCTimeIntervalSince1970")));
        calendarActivityTracking.setDateAsLocal(cursor.getString(cursor.getColumnIndexOrThrow("DateAsLocal")));
        calendarActivityTracking.setDateAsLocalTimeInterval(cursor.getLong(cursor.getColumnIndexOrThrow("DateAsLocalTimeIntervalSince1970")));
        calendarActivityTracking.setEnableMask(cursor.getInt(cursor.getColumnIndexOrThrow("EnableMask")));
        calendarActivityTracking.setSortingTimeInterval(cursor.getInt(cursor.getColumnIndexOrThrow("SortingDateTimeIntervalSince1970")));
        calendarActivityTracking.setWasMovedToNextDay(cursor.getInt(cursor.getColumnIndexOrThrow("WasMovedToNextDay")) == 1);
        calendarActivityTracking.setDisabled(cursor.getInt(cursor.getColumnIndexOrThrow("IsDisabled")) == 1);
        calendarActivityTracking.setSynced(cursor.getInt(cursor.getColumnIndexOrThrow("Synced")) == 1);
        calendarActivityTracking.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow("UpdatedAt")));
        calendarActivityTracking.setUpdatedAtTimeInterval(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAtTimeIntervalSince1970")));
        return calendarActivityTracking;
    }

    /**
     * Deletes by ActivityID rather than by the row's own id, so every tracking row of that
     * activity is removed, moved ones included.
     */
    @Override
    public void delete(CalendarActivityTracking calendarActivityTracking) {
        DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword).delete(NAME, "ActivityID = ?",
                new String[]{ calendarActivityTracking.getActivityId() });
    }

    /**
     * Looks up by ActivityID and skips rows already moved to the next day; when several unmoved
     * rows share the activity, the first one the cursor returns is used, and null means none
     * exists.
     */
    @Override
    public CalendarActivityTracking get(String s) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = database.query(NAME,
                allColumns, "ActivityID= ? AND WasMovedToNextDay= 0", new String[]{s}, null, null, null);
        CalendarActivityTracking calendarActivityTracking = null;
        if(cursor.moveToFirst()){
            calendarActivityTracking = cursorToModel(cursor);
        }
        cursor.close();
        return calendarActivityTracking;
    }

    @Override
    public boolean insert(CalendarActivityTracking calendarActivityTracking) {
        // A row that already has this CalendarActivityTrackingID is updated in place; only when
        // no row matches is a new one inserted.
        if (update(calendarActivityTracking)) {
            return true;
        }

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues contentValues = new ContentValues();
        contentValues.put("CalendarActivityTrackingID", calendarActivityTracking.getCalendarActivityTrackingId());
        contentValues.put("ActivityID", calendarActivityTracking.getActivityId());
        contentValues.put("DateAsUTC", calendarActivityTracking.getDateAsUtc());
        contentValues.put("DateAsUTCTimeIntervalSince1970", calendarActivityTracking.getDateAsUtcTimeInterval());
        contentValues.put("DateAsLocal", calendarActivityTracking.getDateAsLocal());
        contentValues.put("DateAsLocalTimeIntervalSince1970", calendarActivityTracking.getDateAsLocalTimeInterval());
        contentValues.put("EnableMask", calendarActivityTracking.getEnableMask());
        contentValues.put("SortingDateTimeIntervalSince1970", calendarActivityTracking.getSortingTimeInterval());
        // The three flags are stored as integers, which cursorToModel reads back with == 1.
        contentValues.put("WasMovedToNextDay", calendarActivityTracking.isWasMovedToNextDay());
        contentValues.put("IsDisabled", calendarActivityTracking.isDisabled());
        contentValues.put("Synced", calendarActivityTracking.isSynced());
        contentValues.put("UpdatedAt", calendarActivityTracking.getUpdatedAt());
        contentValues.put("UpdatedAtTimeIntervalSince1970", calendarActivityTracking.getUpdatedAtTimeInterval());


        long id = database.insert(NAME, null, contentValues);
        // SQLite's insert returns the new row id, or -1 on failure, so success means a positive
        // id; a duplicate CalendarActivityTrackingID makes it fail, as does an ActivityID without
        // a matching Activity when foreign keys are on.
        return id > 0;
    }

    @Override
    public boolean update(CalendarActivityTracking calendarActivityTracking) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues contentValues = new ContentValues();
        contentValues.put("CalendarActivityTrackingID", calendarActivityTracking.getCalendarActivityTrackingId());
        contentValues.put("ActivityID", calendarActivityTracking.getActivityId());
        contentValues.put("DateAsUTC", calendarActivityTracking.getDateAsUtc());
        contentValues.put("DateAsUTCTimeIntervalSince1970", calendarActivityTracking.getDateAsUtcTimeInterval());
        contentValues.put("DateAsLocal", calendarActivityTracking.getDateAsLocal());
        contentValues.put("DateAsLocalTimeIntervalSince1970", calendarActivityTracking.getDateAsLocalTimeInterval());
        contentValues.put("EnableMask", calendarActivityTracking.getEnableMask());
        contentValues.put("SortingDateTimeIntervalSince1970", calendarActivityTracking.getSortingTimeInterval());
        contentValues.put("WasMovedToNextDay", calendarActivityTracking.isWasMovedToNextDay());
        contentValues.put("IsDisabled", calendarActivityTracking.isDisabled());
        contentValues.put("Synced", calendarActivityTracking.isSynced());
        contentValues.put("UpdatedAt", calendarActivityTracking.getUpdatedAt());
        contentValues.put("UpdatedAtTimeIntervalSince1970", calendarActivityTracking.getUpdatedAtTimeInterval());

        // The key column is in contentValues too and is rewritten with the same value; count is 0
        // when no row has this id, and that result is what sends insert on to add a new row.
        int count = database.update(NAME, contentValues, "CalendarActivityTrackingID = ?",
                new String[]{ calendarActivityTracking.getCalendarActivityTrackingId() });
        return count > 0;
    }

    /**
     * day, month and year must match strftime output exactly: %d and %m give two digits and %Y
     * four, so day "07" matches the seventh but "7" never matches. DateAsUTC is first shifted by
     * datetime(..., 'localtime') to the device time zone, so a UTC value late in the evening can
     * land on the next local day. Only rows not moved to the next day are returned.
     */
    public List<CalendarActivityTracking> getAll(String day, String month, String year) {
        List<CalendarActivityTracking> calendarActivityTrackings = new ArrayList<CalendarActivityTracking>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        Cursor cursor = db.query(NAME,
                allColumns, "WasMovedToNextDay= 0 and strftime('%d', datetime(DateAsUTC, 'localtime')) = ? AND "+
                                 "strftime('%m', datetime(DateAsUTC, 'localtime')) = ? AND "+
                                 "strftime('%Y', datetime(DateAsUTC, 'localtime')) = ?", new String[]{day, month, year}, null, null, null);

        if (cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                CalendarActivityTracking calendarActivityTracking = cursorToModel(cursor);
                calendarActivityTrackings.add(calendarActivityTracking);
                cursor.moveToNext();
            }
        }
        // Make sure to close the cursor
        cursor.close();
        return calendarActivityTrackings;
    }
}
