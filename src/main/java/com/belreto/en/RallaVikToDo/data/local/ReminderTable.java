/*
 * Persists reminders in the encrypted Reminder table and rebuilds them from its rows. Each read
 * opens the database through the DatabaseHelper singleton with its stored password, copies rows
 * into Reminder objects with cursorToModel, and closes the cursor before returning. insert works
 * as an upsert: it looks the reminder up by ReminderID through get, then either rewrites the row
 * with update or adds a new one, so callers can save the same reminder repeatedly. Booleans are
 * stored as 1 or 0 and read back as true only for exactly 1.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.Reminder;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;

public class ReminderTable extends DatabaseTable<Reminder> {
    private static final String NAME = "Reminder";
    // All Columns
    private String[] allColumns = {"ReminderID", "ActivityID", "LocalNotificationID", "UserID", "Title",
            "DescriptionToShow", "Date", "RepetitionInterval", "ReminderWithSound", "IsProgrammed",
            "IsDisabled", "Synced", "UpdatedAt", "UpdatedAtTimeIntervalSince1970"};

    @Override
    public void create(SQLiteDatabase database) {
        // ReminderID is the primary key and ActivityID is NOT NULL, so a row with a null value in
        // either is rejected; the foreign key declares that reminders are removed along with their
        // Activity row. Every flag defaults to 0 except ReminderWithSound, which defaults to 1.
        DatabaseHelper.executeSql(database, "CREATE TABLE IF NOT EXISTS " + NAME +
                " (ReminderID  TEXT PRIMARY KEY NOT NULL UNIQUE, ActivityID TEXT NOT NULL REFERENCES " +
                "Activity (ActivityID)  ON DELETE CASCADE, LocalNotificationID TEXT, UserID TEXT," +
                "Title TEXT NOT NULL DEFAULT '',DescriptionToShow TEXT, Date TEXT NOT NULL DEFAULT '' , " +
                "RepetitionInterval INTEGER, ReminderWithSound INTEGER DEFAULT 1, " +
                "IsProgrammed INTEGER NOT NULL DEFAULT 0, IsDisabled INTEGER NOT NULL DEFAULT 0, Synced INTEGER NOT NULL DEFAULT 0, " +
                "UpdatedAt TEXT NOT NULL DEFAULT '',UpdatedAtTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0" + ");");
    }

    @Override
    public void migrate(SQLiteDatabase database, int oldVersion) {
        // Only databases upgraded from version 7 or 8 gain the table here; because create uses IF
        // NOT EXISTS, running it when the table already exists does nothing.
        if (oldVersion == 7) {
            create(database);
        }
        if (oldVersion == 8) {
            create(database);
        }
    }

    @Override
    public Reminder cursorToModel(Cursor cursor) {
        // Columns are found by name with getColumnIndexOrThrow, so any cursor containing all
        // fourteen columns works in any column order, and a missing column throws.
        Reminder reminder = new Reminder();
        reminder.setReminderId(cursor.getString(cursor.getColumnIndexOrThrow("ReminderID")));
        reminder.setActivityId(cursor.getString(cursor.getColumnIndexOrThrow("ActivityID")));

        reminder.setLocalNotificationId(cursor.getString(cursor.getColumnIndexOrThrow("LocalNotificationID")));
        reminder.setUserId(cursor.getString(cursor.getColumnIndexOrThrow("UserID")));
        reminder.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("Title")));
        reminder.setDescriptionToShow(cursor.getString(cursor.getColumnIndexOrThrow("DescriptionToShow")));
        reminder.setDate(cursor.getString(cursor.getColumnIndexOrThrow("Date")));
        reminder.setRepetitionInterval(cursor.getInt(cursor.getColumnIndexOrThrow("RepetitionInterval")));
        // An integer flag becomes true only when it equals 1; a stored 0 or 2 both give false.
        reminder.setReminderWithSound(cursor.getInt(cursor.getColumnIndexOrThrow("ReminderWithSound")) == 1);
        reminder.setProgrammed(cursor.getInt(cursor.getColumnIndexOrThrow("IsProgrammed")) == 1);
        reminder.setDisabled(cursor.getInt(cursor.getColumnIndexOrThrow("IsDisabled")) == 1);
        reminder.setSynced(cursor.getInt(cursor.getColumnIndexOrThrow("Synced")) == 1);
        reminder.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow("UpdatedAt")));
        reminder.setUpdatedAtTimeInterval(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAtTimeIntervalSince1970")));
        return reminder;
    }

    @Override
    public void delete(Reminder reminder) {
        // At most one row is removed, since ReminderID is the primary key; a reminder that was
        // never stored changes nothing.
        DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword).delete(NAME, "ReminderID = ?", new String[]{reminder.getReminderId()});
    }

    @Override
    public Reminder get(String id) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // ReminderID is unique, so this yields zero or one row, and null is returned when nothing
        // matches.
        Cursor cursorAdd = db.query(NAME, allColumns, "ReminderID= ?", new String[]{id}, null, null, null);
        Reminder reminder = null;
        if (cursorAdd.moveToFirst()) {
            reminder = cursorToModel(cursorAdd);
        }
        cursorAdd.close();
        return reminder;

    }

    @Override
    public boolean insert(Reminder reminder) {
        boolean isSuccess;
        // An existing ReminderID is sent to update so that the primary key does not reject a
        // second save of the same reminder.
        if (isAlreadySaved(reminder)) {
            isSuccess = update(reminder);
        } else {
            SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
            ContentValues values = new ContentValues();
            values.put("ReminderID", reminder.getReminderId());
            values.put("ActivityID", reminder.getActivityId());
            values.put("LocalNotificationID", reminder.getLocalNotificationId());
            values.put("UserID", reminder.getUserId());
            values.put("Title", reminder.getTitle());
            values.put("DescriptionToShow", reminder.getDescriptionToShow());
            values.put("Date", reminder.getDate());
            values.put("RepetitionInterval", reminder.getRepetitionInterval());
            values.put("ReminderWithSound", reminder.isReminderWithSound() ? 1 : 0);
            values.put("IsProgrammed", reminder.isProgrammed() ? 1 : 0);
            values.put("IsDisabled", reminder.isDisabled() ? 1 : 0);
            values.put("Synced", reminder.isSynced() ? 1 : 0);
            values.put("UpdatedAt", reminder.getUpdatedAt());
            values.put("UpdatedAtTimeIntervalSince1970", reminder.getUpdatedAtTimeInterval());

            // SQLiteDatabase.insert returns the new row id, or -1 on failure, so a constraint
            // failure such as a null ActivityID makes this false.
            isSuccess = db.insert(NAME, null, values) > 0;
        }
        return isSuccess;
    }

    @Override
    public boolean clear(SQLiteDatabase db) {
        // The where clause "1" matches every row; the result is true only if at least one row was
        // removed, so clearing an empty table returns false.
        return db.delete(NAME, "1", null) > 0;
    }

    @Override
    public boolean update(Reminder reminder) {
        // Every column is rewritten from the model, including ReminderID with its own value, so a
        // field cleared in the model is cleared in the row as well.
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("ReminderID", reminder.getReminderId());
        values.put("ActivityID", reminder.getActivityId());
        values.put("LocalNotificationID", reminder.getLocalNotificationId());
        values.put("UserID", reminder.getUserId());
        values.put("Title", reminder.getTitle());
        values.put("DescriptionToShow", reminder.getDescriptionToShow());
        values.put("Date", reminder.getDate());
        values.put("RepetitionInterval", reminder.getRepetitionInterval());
        values.put("ReminderWithSound", reminder.isReminderWithSound() ? 1 : 0);
        values.put("IsProgrammed", reminder.isProgrammed() ? 1 : 0);
        values.put("IsDisabled", reminder.isDisabled() ? 1 : 0);
        values.put("Synced", reminder.isSynced() ? 1 : 0);
        values.put("UpdatedAt", reminder.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", reminder.getUpdatedAtTimeInterval());

        // True only when a row with this ReminderID exists; a reminder that was never inserted is
        // not added here, and the call returns false.
        return db.update(NAME, values, "ReminderID = ?", new String[]{reminder.getReminderId()}) > 0;
    }

    /**
     * Builds the array in list order, with one toJSONObject result per reminder; an empty list
     * gives an empty array.
     */
    public JSONArray getJSONArray(List<Reminder> list) {
        JSONArray jsonArray = new JSONArray();
        for (Reminder reminder : list) {
            jsonArray.put(reminder.toJSONObject());
        }

        return jsonArray;
    }

    /**
     * Get the list of reminders from db
     * @return List of reminders
     */
    @Override
    public List<Reminder> getAll() {
        List<Reminder> entities = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursorAdd = db.query(NAME, allColumns, null, null, null, null, null);
        // On an empty result, isAfterLast is already true, so the loop adds nothing and an empty
        // list is returned. With no ORDER BY, rows come back in SQLite's order.
        cursorAdd.moveToFirst();
        while (!cursorAdd.isAfterLast()) {
            entities.add(cursorToModel(cursorAdd));
            cursorAdd.moveToNext();
        }
        cursorAdd.close();
        return entities;
    }

    public boolean isAlreadySaved(Reminder reminder) {
        // Reads the full row through get only to test whether it exists.
        return get(reminder.getReminderId()) != null;
    }

    /**
     * Get the first reminder of an activity
     * @param activityID Activity ID
     * @return Reminder, or null if there is none
     */
    public Reminder getByActivityID(String activityID) {
        Reminder reminder = null;
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // An activity can have several reminders, and without an ORDER BY the reminder returned is
        // whichever row SQLite yields first.
        Cursor cursorAdd = db.query(NAME, allColumns, "ActivityID= ?", new String[]{activityID},
                null, null, null);
        if (cursorAdd.moveToFirst()) {
            reminder = cursorToModel(cursorAdd);
        }
        cursorAdd.close();
        return reminder;
    }

    /**
     * Get the reminders of an activity
     * @return List of reminders
     */
    public List<Reminder> getListReminders(String activityID) {
        List<Reminder> reminderList = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Collects every reminder whose ActivityID matches, or returns an empty list when there
        // are none.
        Cursor cursorAdd = db.query(NAME, allColumns, "ActivityID= ?", new String[]{activityID},
                null, null, null);
        cursorAdd.moveToFirst();
        while (!cursorAdd.isAfterLast()) {
            reminderList.add(cursorToModel(cursorAdd));
            cursorAdd.moveToNext();
        }
        cursorAdd.close();
        return reminderList;
    }
}
