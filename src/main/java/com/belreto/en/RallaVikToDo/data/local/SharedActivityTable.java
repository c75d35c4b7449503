/*
 * Reads and writes the SharedActivity table of the SQLCipher database, where each row links an
 * Activity to one assigned user together with a numeric Acceptance state and an IsDisabled flag.
 * Each query method opens the writable database from the DatabaseHelper singleton with its
 * password, runs one query or update, and turns rows into SharedActivity objects through
 * cursorToModel, using the allColumns projection. insert() first looks for an existing row by
 * activity plus assigned user, then by SharedActivityID, and hands off to update() when either is
 * found. The three updateAcceptance methods move Acceptance forward to 1, 2 or 3 and refresh both
 * timestamp columns. migrate() either creates the table or rebuilds it through a temp_ copy.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;
import android.database.Cursor;

import com.belreto.en.RallaVikToDo.model.AcceptanceNoteContract;
import com.belreto.en.RallaVikToDo.model.SharedActivity;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;

/**
 * @description
 * SharedActivity table.
 */
public class SharedActivityTable extends DatabaseTable<SharedActivity> {

    /**
     * Used for the DDL, the temp_ table name built from it and most queries; some queries and
     * delete() write the literal "SharedActivity", so renaming this constant alone would not move
     * them.
     */
    public static final String NAME = "SharedActivity";

    /**
     * Projection shared by every query that feeds cursorToModel, so each column read there must be
     * listed here; Confirmation is selected but cursorToModel never reads it.
     */
    private String[] allColumns = { "SharedActivityID", "ActivityID", "AssigningUserID", "AssigningUserFullName",
            "AssignedUserID", "AssignedUserFullName", "RequestConfirmation", "Confirmation", "Acceptance",
            "RecipientTypeID", "CanShow", "CanDelete", "IsDisabled", "Synced", "UpdatedAt",
            "UpdatedAtTimeIntervalSince1970"};

    /**
     * Create temporal table
     * @param database
     */
    private void createTemporal(SQLiteDatabase database){
        // Removes any temp_ table left from an earlier run first, because the RENAME below fails
        // if a table with the target name already exists.
        database.execSQL("DROP TABLE IF EXISTS temp_" + NAME);
        // After the rename the live table name is free, so the following create() with IF NOT
        // EXISTS really builds the new schema instead of skipping.
        database.execSQL("ALTER TABLE " + NAME + " RENAME TO temp_" + NAME);
    }

    /**
     * Drop table
     * @param database
     */
    private void drop(SQLiteDatabase database) {
        // Removes the live table; the IF EXISTS clause makes a second call a no-op.
        database.execSQL("DROP TABLE IF EXISTS " + NAME);
    }

    /**
     * Drop temporal table
     * @param database
     */
    private void dropTemporal(SQLiteDatabase database){
        // Called only after the copy in migrateV62 has run, since it deletes the only remaining
        // copy of the old rows.
        database.execSQL("DROP TABLE IF EXISTS temp_" + NAME);
    }

    /**
     * Migrate to version 62.
     * @param database
     */
    private void migrateV62(SQLiteDatabase database) {
        // Temporal table
        createTemporal(database);

        // Table
        create(database);

        // Insert data from temporal table
        String sql = "";

        // Column list for the rebuilt table; its order must match the SELECT list below one for
        // one, because INSERT ... SELECT pairs columns by position, not by name.
        sql += String.format(" INSERT INTO %1$s (" +
                        "SharedActivityID, " +
                        "ActivityID, " +
                        "AssigningUserID, " +
                        "AssigningUserFullName, " +
                        "AssignedUserID, " +
                        "AssignedUserFullName, " +
                        "RequestConfirmation, " +
                        "Confirmation, " +
                        "Acceptance, " +
                        "RecipientTypeID, " +
                        "CanShow, " +
                        "CanDelete, " +
                        "IsDisabled, " +
                        "Synced, " +
                        "UpdatedAt, " +
                        "UpdatedAtTimeIntervalSince1970) ",
                NAME);

        // Copies every old row across, but puts a literal 0 in the Confirmation position, so all
        // migrated rows start with Confirmation 0 whatever the old table held.
        sql += String.format(" SELECT " +
                        "SharedActivityID, " +
                        "ActivityID, " +
                        "AssigningUserID, " +
                        "AssigningUserFullName, " +
                        "AssignedUserID, " +
                        "AssignedUserFullName, " +
                        "RequestConfirmation, " +
                        "0, " + // By default
                        "Acceptance, " +
                        "RecipientTypeID, " +
                        "CanShow, " +
                        "CanDelete, " +
                        "IsDisabled, " +
                        "Synced, " +
                        "UpdatedAt, " +
                        "UpdatedAtTimeIntervalSince1970 " +
                        "FROM temp_%1$s ",
                NAME);

        // The INSERT and SELECT strings are joined into one statement, so the copy runs as a
        // single execSQL call between the rename and the drop.
        database.execSQL(sql);

        // Drop temporal table
        dropTemporal(database);
    }

    /**
     * Returns, for one note, a map from each recipient's AssignedUserFullName to the Acceptance
     * stored in AcceptanceStatusSharedNote; rows with RecipientTypeID 3 are left out, and an empty
     * map means no matching rows.
     */
    public HashMap<String ,Integer> SharedAcceptance( String NoteID){
        HashMap<String ,Integer> hashMap = new HashMap<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // The join uses SharedActivityID to reach the recipient's name; the note id is bound as a
        // parameter, and SQLite matches the NoteId and NoteID spellings as the same column because
        // column names are case-insensitive.
        Cursor c = db.rawQuery("select SharedActivity.AssignedUserFullName,AcceptanceStatusSharedNote.Acceptance  from AcceptanceStatusSharedNote " +
                " join SharedActivity on SharedActivity.SharedActivityID = AcceptanceStatusSharedNote.SharedActivityID " +
                " where  AcceptanceStatusSharedNote.NoteId = ? and SharedActivity.RecipientTypeID != 3", new String[]{String.valueOf(NoteID)});
        c.moveToFirst();
        if (c.moveToFirst()) {
            while ( !c.isAfterLast() ) {
                // Keys are full names, so two recipients with the same name share one entry and
                // the row read last wins.
                hashMap.put(c.getString(c.getColumnIndexOrThrow("AssignedUserFullName")), c.getInt(c.getColumnIndexOrThrow("Acceptance")));
                c.moveToNext();
            }
        }
        // Closes the cursor before returning, since the map holds copies of the values and the
        // cursor is no longer needed.
        c.close();
        return hashMap;
    }

    /**
     * A where clause of "1" is true for every row, so all rows are removed while the table and its
     * schema stay.
     */
    @Override
    public boolean clear(SQLiteDatabase database) {
        boolean result = true;

        try {
            // Any exception from the delete is caught and reported as false instead of being
            // thrown to the caller.
            database.delete(NAME, "1", null);
        } catch (Exception e) {
            result = false;
        }

        return result;
    }

    /**
     * Builds the whole CREATE TABLE statement as one string and runs it through
     * DatabaseHelper.executeSql; IF NOT EXISTS makes a second call harmless, which migrate case 8
     * and migrateV62 both rely on.
     */
    @Override
    public void create(SQLiteDatabase database) {
        String sql = "";

        sql += "CREATE TABLE IF NOT EXISTS SharedActivity (";
        // SharedActivityID is the key used by get(), update() and delete(), so at most one row
        // exists per id.
        sql += "SharedActivityID  TEXT PRIMARY KEY  NOT NULL UNIQUE,";
        // Rows are tied to an Activity; under SQLite rules the cascade removes them when the
        // Activity is deleted only if foreign-key enforcement is on for the connection.
        sql += "ActivityID TEXT NOT NULL REFERENCES Activity (ActivityID)  ON DELETE CASCADE,";
        sql += "AssigningUserID TEXT NOT NULL DEFAULT '',";
        sql += "AssigningUserFullName TEXT NOT NULL DEFAULT '',";
        sql += "AssignedUserID TEXT NOT NULL DEFAULT '',";
        sql += "AssignedUserFullName TEXT NOT NULL DEFAULT '',";
        sql += "RequestConfirmation INTEGER NOT NULL DEFAULT 0,";
        // Confirmation is the one flag column without NOT NULL, and insert() and update() never
        // write it, so new rows get the default 0.
        sql += "Confirmation INTEGER DEFAULT 0,";
        sql += "Acceptance INTEGER NOT NULL DEFAULT 0,";
        sql += "RecipientTypeID INTEGER NOT NULL DEFAULT 0,";
        sql += "CanShow INTEGER NOT NULL DEFAULT 1,";
        sql += "CanDelete INTEGER NOT NULL DEFAULT 1,";
        sql += "IsDisabled INTEGER NOT NULL DEFAULT 0,";
        sql += "Synced INTEGER NOT NULL DEFAULT 0,";
        sql += "UpdatedAt TEXT NOT NULL DEFAULT '',";
        sql += "UpdatedAtTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0";
        sql += ");";

        DatabaseHelper.executeSql(database, sql);
    }


    /**
     disableByActivityIDAndAssignedUserID:
     Disable a SharedActivity by ActivityID and AssignedUserID.
     */
    public int disableByActivityIDAndAssignedUserID(String activityID, String idUserSharedWith)
    {
        // Variables
        int affected = 0;
        // Other writers in this class open the database in the same way, through the
        // DatabaseHelper singleton and its stored password.
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();

        // Only IsDisabled is written, so Acceptance, timestamps and other columns keep their
        // values; the queries that filter on IsDisabled then stop returning the row.
        values.put("IsDisabled", 1);
        // The return value is the number of matched rows, 0 when no row has that activity and
        // user, so callers can tell whether anything was disabled.
        affected = database.update(
                NAME,
                values,
                "ActivityID = ? AND AssignedUserID = ? ",
                new String[]{
                        activityID,
                        idUserSharedWith
                }
        );
        return affected;

    }

    /**
     * Sets IsDisabled to 1 like the method above but returns nothing, and compares
     * UPPER(ActivityID) to the argument as given, so a row matches only when the passed activity
     * id is already upper case.
     */
    public void disableByActivityIDSharedActivityID(
            String activityID,
            String idUserSharedWith
    )
    {
        // Each call opens the database through the singleton; the update below runs directly, with
        // no transaction of its own.
        SQLiteDatabase dataBase = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();
        values.put("IsDisabled", 1);

        // Database update
        dataBase.update(
                NAME,
                values,
                " UPPER(ActivityID)=? AND AssignedUserID=? " ,
                new String[]{activityID, idUserSharedWith}
        );
    }

    /**
     * Returns every row, disabled ones included, in the order SQLite yields them with no ORDER BY.
     */
    @Override
    public List<SharedActivity> getAll() {
        // Variables
        List<SharedActivity> results = new ArrayList<>();
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // All seven trailing nulls mean no selection, grouping, having or ordering, so the full
        // table is scanned.
        net.sqlcipher.Cursor cursor = database.query(
                NAME,
                allColumns,
                null,
                null,
                null,
                null,
                null);

        // Results paging
        cursor.moveToFirst();
        // The loop ends when the cursor passes the last row; for an empty table the first
        // moveToFirst leaves it already after the last row, so the list comes back empty.
        while (!cursor.isAfterLast()) {
            SharedActivity item = cursorToModel(cursor);
            results.add(item);
            cursor.moveToNext();
        }

        // Close cursor
        cursor.close();

        // Result
        return results;
    }

    /**
     Get All SharedActivities by ActivityID.
     */
    public List<SharedActivity> getAllByActivityID(String activityID)
    {
        // Variables
        List<SharedActivity> results = new ArrayList<>();
        // Returns the rows of one activity that are not disabled, in SQLite's natural order.
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // Because insert() stores IsDisabled as only 0 or 1, IsDisabled != 1 keeps the same rows
        // as the IsDisabled = 0 test in getAllByActivityIDKicked.
        net.sqlcipher.Cursor cursor = database.query(
                NAME,
                allColumns,
                "ActivityID= ? AND IsDisabled !=1",
                new String[]{activityID},
                null,
                null,
                null
        );

        // Results paging
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            SharedActivity item = cursorToModel(cursor);
            results.add(item);
            cursor.moveToNext();
        }

        // Close cursor
        cursor.close();

        // Result
        return results;
    }

    /**
     * Returns every row of an activity whose Acceptance equals the given value, disabled rows
     * included; e.g. acceptance 2 returns only rows whose Acceptance is 2.
     */
    public List<SharedActivity> getAllByActivityIDDelivery(String activityID, int acceptance)
    {
        // Variables
        List<SharedActivity> results = new ArrayList<>();
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // The integer is bound as text, but SQLite applies the INTEGER column's numeric affinity
        // to the bound value, so "2" compares equal to a stored 2.
        net.sqlcipher.Cursor cursor = database.query(
                NAME,
                allColumns,
                "ActivityID= ? AND Acceptance =?",
                new String[]{
                        activityID,
                        String.valueOf(acceptance)
                },
                null,
                null,
                null
        );

        // Results paging
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            SharedActivity item = cursorToModel(cursor);
            results.add(item);
            cursor.moveToNext();
        }

        // Close cursor
        cursor.close();

        // Result
        return results;
    }

    /**
     * Returns the activity's rows with IsDisabled exactly 0, which under the 0/1 values written by
     * insert() are the same rows getAllByActivityID returns.
     */
    public List<SharedActivity> getAllByActivityIDKicked(String activityID)
    {
        // Variables
        List<SharedActivity> results = new ArrayList<>();
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        net.sqlcipher.Cursor cursor = database.query(
                NAME,
                allColumns,
                "ActivityID= ? AND IsDisabled = 0",
                new String[]{activityID},
                null,
                null,
                null
        );

        // Results paging
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            SharedActivity item = cursorToModel(cursor);
            results.add(item);
            cursor.moveToNext();
        }

        // Close cursor
        cursor.close();

        // Result
        return results;
    }

    /**
     * Filters by SharedActivityID, the primary key, so the list has at most one element, and it is
     * empty when that row's Acceptance equals the given value.
     */
    public List<SharedActivity> getAllBySharedActivityDelivery(String sharedActivityID, int acceptance)
    {
        // Variables
        List<SharedActivity> results = new ArrayList<>();
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // Inequality here, where getAllByActivityIDDelivery uses equality: for acceptance 3 a row
        // at 1 is returned and a row at 3 is not.
        net.sqlcipher.Cursor cursor = database.query(
                NAME,
                allColumns,
                "SharedActivityID= ? AND Acceptance !=?",
                new String[]{
                        sharedActivityID,
                        String.valueOf(acceptance)
                },
                null,
                null,
                null
        );

        // Results paging
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            SharedActivity item = cursorToModel(cursor);
            results.add(item);
            cursor.moveToNext();
        }

        // Close cursor
        cursor.close();

        // Result
        return results;
    }

    /**
     * Returns the first row that matches the activity and recipient type, disabled ones included,
     * or null if none matches; which row is first is not fixed when several match.
     */
    public SharedActivity getByActivityAndRecipientType(String activityID, String recipientTypeId)
    {
        SharedActivity sharedActivity = null;
        SQLiteDatabase dataBase = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // recipientTypeId arrives as a String; numeric affinity on RecipientTypeID makes "3" match
        // a stored 3, while text that does not look like a number matches nothing.
        net.sqlcipher.Cursor cursor = dataBase.query(
                NAME,
                allColumns,
                "ActivityID= ? and RecipientTypeID = ?",
                new String[]{activityID, recipientTypeId},
                null,
                null,
                null
        );

        // Item
        if (cursor.moveToFirst()) { sharedActivity = cursorToModel(cursor); }

        // Close cursor
        cursor.close();

        // Null means no matching row, so callers must check before use.
        return sharedActivity;
    }

    /**
     getByActivityIDAndAssignedUserID:
     Gets the SharedActivity by ActivityID and UserID
     */
    public SharedActivity getByActivityIDAndAssignedUserID(String idActivity, String idUserSharedWith)
    {
        // Returns only a row that is not disabled; isAlreadySavedByAssignedUserID relies on this,
        // so a disabled pair reads as not saved.
        SharedActivity sharedActivity = null;
        SQLiteDatabase dataBase = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // If several rows share the activity and user, only the first one the cursor yields is
        // mapped.
        net.sqlcipher.Cursor cursor = dataBase.query("SharedActivity",
                allColumns,
                "ActivityID= ? AND AssignedUserID= ? AND IsDisabled !=1",
                new String[]{
                        idActivity,
                        idUserSharedWith
                },
                null,
                null,
                null
        );

        // Item
        if (cursor.moveToFirst()) { sharedActivity = cursorToModel(cursor); }

        // Close cursor
        cursor.close();

        return sharedActivity;
    }

    /**
     * Runs the same filter as getByActivityIDAndAssignedUserID, ignoring disabled rows and
     * returning null when none match.
     */
    public SharedActivity getByActivityIDAndAssignedUserID2(String idActivity, String assignedUserId)
    {
        SharedActivity sharedActivity = null;
        SQLiteDatabase dataBase = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // Matches on the exact ActivityID text, unlike the UPPER() comparison in
        // disableByActivityIDSharedActivityID.
        net.sqlcipher.Cursor cursor = dataBase.query("SharedActivity",
                allColumns,
                "ActivityID= ? AND AssignedUserID = ? AND IsDisabled != 1 ",
                new String[]{idActivity, assignedUserId},
                null,
                null,
                null
        );

        // Item
        if (cursor.moveToFirst()) { sharedActivity = cursorToModel(cursor); }

        // Close cursor
        cursor.close();

        return sharedActivity;
    }

    /**
     * Unlike the two lookups above, this one also finds rows with IsDisabled 1, so callers can
     * reach a pair that was disabled.
     */
    public SharedActivity getByActivityIDAndAssignedUserIDWithoutIsDisabled(String activityId, String AssignedUserId)
    {
        SharedActivity sharedActivity = null;
        SQLiteDatabase dataBase = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // Leaving out the IsDisabled test is the only difference from the other activity-and-user
        // queries.
        net.sqlcipher.Cursor cursor = dataBase.query("SharedActivity",
                allColumns,
                "ActivityID= ? AND AssignedUserID= ?",
                new String[]{activityId, AssignedUserId},
                null,
                null,
                null
        );

        // Item
        if (cursor.moveToFirst()) { sharedActivity = cursorToModel(cursor); }

        // Close cursor
        cursor.close();

        return sharedActivity;
    }

    /**
     * Builds one JSON array with an element for each model, in list order; an empty list gives an
     * empty array, and a null list throws NullPointerException from the for-each loop.
     */
    public JSONArray getJSONArray(List<SharedActivity> sharedActivities) {

        //Variables
        JSONArray sharedActivitiesArray = new JSONArray();

        //Loop
        for (SharedActivity sharedActivity : sharedActivities) {
            // The shape of each element comes entirely from SharedActivity.toJSONObject.
            sharedActivitiesArray.put(sharedActivity.toJSONObject());
        }

        return sharedActivitiesArray;
    }

    /**
     * Returns the lowest Acceptance of an activity's rows, leaving out rows with Acceptance 9999
     * or RecipientTypeID 3, and -1 when no row is left; e.g. rows at 1, 3 and 9999 give 1.
     */
    public int getMinimunAcceptanceDeliveryStatus(String activityId) {
        int result = 0;

        String sql = "";

        // MIN without GROUP BY always yields exactly one row, holding NULL when nothing matches,
        // which the null check below turns into -1.
        sql += "select min(Acceptance) as value ";
        sql += "from %1$s ";
        // The 9999 and 3 are put into the SQL text by String.format, while ActivityID stays a
        // bound parameter.
        sql += "where Acceptance != %2$s ";
        sql += "and RecipientTypeID != %3$s ";
        sql += "and ActivityID = ? ";

        // Positional %1$s, %2$s and %3$s tie each placeholder to one argument, so the argument
        // order below must stay NAME, 9999, 3.
        sql = String.format(
                sql,
                NAME,
                9999,
                3
        );

        // Run query
        SQLiteDatabase dataBase = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Disabled rows are not filtered out here, so they count toward the minimum.
        Cursor cursor = dataBase.rawQuery(sql, new String[] {String.valueOf(activityId)});
        // The loop runs once because of the single aggregate row; reading the value as a string
        // first is what tells a SQL NULL apart from a real 0.
        if (cursor.moveToFirst()) {
            while ( !cursor.isAfterLast() ) {

                // Varaibles
                String value = cursor.getString(cursor.getColumnIndexOrThrow("value"));

                // Not exists
                if (value == null) { result = -1; }
                else { result = cursor.getInt(cursor.getColumnIndexOrThrow("value")); }

                cursor.moveToNext();
            }
        }

        cursor.close();

        // 0 is returned only when the minimum really is 0, since no rows gives -1.
        return result;
    }

    /**
     * Lists, for one activity, each note's share entry whose Acceptance differs from the given
     * value, with the StanzaID, the NoteID and the note's GlobalDeliveryStatus.
     */
    public List<AcceptanceNoteContract> getNoteNewContact(String activityId, int acceptance) {
        // Variables
        List<AcceptanceNoteContract> results = new ArrayList<AcceptanceNoteContract>();

        // Set query
        String sql = "";

        // DISTINCT applies to the whole selected row, not only StanzaID, so one StanzaID paired
        // with different NoteID or GlobalDeliveryStatus values appears once for each pair.
        sql += "select DISTINCT(AcceptanceStatusSharedNote.StanzaID) as StanzaID," +
                "AcceptanceStatusSharedNote.NoteID," +
                "Note.GlobalDeliveryStatus  from Activity " +
                " Join Note on  Activity.ActivityID = Note.ActivityID" +
                " Join AcceptanceStatusSharedNote on Note.NoteID = AcceptanceStatusSharedNote.NoteID" +
                " where Activity.ActivityID = ?  and AcceptanceStatusSharedNote.Acceptance!= " + acceptance;
        // Run query
        SQLiteDatabase dataBase = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // The acceptance int is already placed in the SQL text, so only the activity id is bound.
        Cursor cursor = dataBase.rawQuery(sql, new String[] {String.valueOf(activityId)});
        cursor.moveToFirst();
        // For no matching notes the loop is skipped and an empty list is returned.
        if (cursor.moveToFirst()) {
            while ( !cursor.isAfterLast() ) {

                // Variables
                AcceptanceNoteContract note = new AcceptanceNoteContract();

                // StanzaID
                note.setStanzaID(cursor.getString(cursor.getColumnIndexOrThrow("StanzaID")));

                // NoteID
                note.setNoteID(cursor.getString(cursor.getColumnIndexOrThrow("NoteID")));

                // getColumnIndexOrThrow throws IllegalArgumentException if a column alias in the
                // SELECT changes, so these names must match the query.
                note.setGlobalDeliveryStatus(cursor.getInt(cursor.getColumnIndexOrThrow("GlobalDeliveryStatus")));

                //Add to list
                results.add(note);

                cursor.moveToNext();
            }
        }
        cursor.close();

        return results;
    }

    /**
     isAlreadySaved:
     Check if a SharedActivity is already persisted.
     */
    public boolean isAlreadySaved(SharedActivity sharedActivity)
    {
        // This checks by SharedActivityID, while isAlreadySavedByAssignedUserID() checks by
        // activity and assigned user instead.
        return ((get(sharedActivity.getSharedActivityId()) != null) ? true : false);
    }

    /**
     * Looks up the row by ActivityID and AssignedUserID of the given model instead of by its
     * SharedActivityID.
     */
    public boolean isAlreadySavedByAssignedUserID(SharedActivity sharedActivity)
    {
        // Disabled rows are not found by this lookup, so a disabled pair counts as not saved here.
        return ((getByActivityIDAndAssignedUserID(sharedActivity.getActivityId(), sharedActivity.getAssignedUserId()) != null) ? true : false);
    }

    /**
     * Only old versions 8 and 62 cause work; any other value falls through the switch and leaves
     * the table as it is.
     */
    @Override
    public void migrate(SQLiteDatabase database, int oldVersion) {
        // Case 8 only creates the table, while case 62 rebuilds an existing one, so the rebuild
        // expects the table to exist already.
        switch (oldVersion) {
            case 8: {
                create(database);
                break;
            }
            case 62: {
                migrateV62(database);
                break;
            }
        }
    }

    /**
     updateAcceptanceAsDisplayedByActivityIDAndAssignedUserID:
     Update Acceptance as Displayed by ActivityID and AssignedUserID.
     */
    public int updateAcceptanceAsDisplayedByActivityIDAndAssignedUserID(String activityID, String assignedUserID)
    {
        // Variables
        int affected = 0;
        // Sets Acceptance 3 on the pair's enabled rows whose Acceptance is not 9999, whatever
        // value they held before, and refreshes both timestamps.
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();

        // A row already at 3 is rewritten to 3, so a repeat call still counts it as affected and
        // moves its timestamps.
        values.put("Acceptance", 3); // Displayed
        values.put("UpdatedAt", AppUtils.utcTimestampMinute());
        values.put("UpdatedAtTimeIntervalSince1970", AppUtils.currentTimeMillis());

        // Database update
        affected = database.update(
                NAME,
                values,
                "ActivityID = ? AND AssignedUserID = ? AND Acceptance != 9999 AND IsDisabled !=1 ",
                new String[] {activityID, assignedUserID}
        );
        // The count is 0 when the pair has no enabled row outside 9999.
        return affected;
    }

    /**
     updateAcceptanceAsReceivedByActivityIDAndAssignedUserID:
     Update Acceptance as Received by ActivityID and AssignedUserID.
     */
    public int updateAcceptanceAsReceivedByActivityIDAndAssignedUserID(String activityID, String assignedUserID)
    {
        // Variables
        int affected = 0;
        // Sets Acceptance 2 and refreshes the timestamps, skipping disabled rows and rows at 3 or
        // 9999.
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();

        // The Acceptance != 3 test below keeps this from lowering a row already at 3; e.g. rows at
        // 0, 1 and 3 become 2, 2 and 3.
        values.put("Acceptance", 2); // Received
        values.put("UpdatedAt", AppUtils.utcTimestampMinute());
        values.put("UpdatedAtTimeIntervalSince1970", AppUtils.currentTimeMillis());

        // Database update
        affected = database.update(
                NAME,
                values,
                "ActivityID =? AND AssignedUserID =? AND Acceptance != ? AND Acceptance != ? AND IsDisabled !=1",
                new String[] {
                        activityID,
                        assignedUserID,
                        String.valueOf(3),
                        String.valueOf(9999)
                }
        );
        // Returns the number of rows moved to 2, so 0 means every row of the pair was already at
        // 3, at 9999 or disabled.
        return affected;

    }

    /**
     updateAcceptanceDeliveredByActivityIDAndAssignedUserID:
     Mark as delivered the pending SharedActivities of an activity
     whose AssignedUserID is not the given one.
     */
    public void updateAcceptanceDeliveredByActivityIDAndAssignedUserID(String activityID, String assignedUserID)
    {
        // Sets Acceptance 1 on the activity's enabled rows that are still at 0 and whose
        // AssignedUserID is not the given one; the given user's own row is never changed.
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        // The Acceptance=0 test means only rows at 0 change, so repeat calls do not move a row
        // that has already gone past 0.
        values.put("Acceptance", 1); // Delivered
        values.put("UpdatedAt", AppUtils.utcTimestampMinute());
        values.put("UpdatedAtTimeIntervalSince1970", AppUtils.currentTimeMillis());

        // Database update
        database.update(
                NAME,
                values,
                "ActivityID=? AND AssignedUserID !=? AND Acceptance=0 AND IsDisabled !=1", new String[] {activityID,assignedUserID});
    }

    /**
     * Needs a cursor already placed on a row and holding every column listed in allColumns; each
     * boolean is true only when the stored value is exactly 1, so any other number reads as false.
     */
    @Override
    public SharedActivity cursorToModel(net.sqlcipher.Cursor cursor) {
        // Confirmation is not copied into the model, so its stored value is never read through
        // this class.
        SharedActivity sharedActivity = new SharedActivity();

        // SharedActivityID
        sharedActivity.setSharedActivityId(cursor.getString(cursor.getColumnIndexOrThrow("SharedActivityID")));

        // ActivityID
        sharedActivity.setActivityId(cursor.getString(cursor.getColumnIndexOrThrow("ActivityID")));

        // AssigningUserID
        sharedActivity.setAssigningUserId(cursor.getString(cursor.getColumnIndexOrThrow("AssigningUserID")));

        // AssigningUserFullName
        sharedActivity.setAssigningUserFullName(cursor.getString(cursor.getColumnIndexOrThrow("AssigningUserFullName")));

        // AssignedUserID
        sharedActivity.setAssignedUserId(cursor.getString(cursor.getColumnIndexOrThrow("AssignedUserID")));

        // AssignedUserFullName
        sharedActivity.setAssignedUserFullName(cursor.getString(cursor.getColumnIndexOrThrow("AssignedUserFullName")));

        // RequestConfirmation
        sharedActivity.setRequestConfirmation((cursor.getInt(cursor.getColumnIndexOrThrow("RequestConfirmation")) == 1 ? true : false));

        // Acceptance
        sharedActivity.setAcceptance(cursor.getInt(cursor.getColumnIndexOrThrow("Acceptance")));

        // RecipientTypeId
        sharedActivity.setRecipientTypeId(cursor.getInt(cursor.getColumnIndexOrThrow("RecipientTypeID")));

        // CanShow
        sharedActivity.setCanShow(cursor.getInt(cursor.getColumnIndexOrThrow("CanShow")) == 1 ? true : false);

        // CanDelete
        sharedActivity.setCanDelete(cursor.getInt(cursor.getColumnIndexOrThrow("CanDelete")) == 1 ? true : false);

        // IsDisabled
        sharedActivity.setDisabled(cursor.getInt(cursor.getColumnIndexOrThrow("IsDisabled")) == 1 ? true : false);

        // Synced
        sharedActivity.setSynced(cursor.getInt(cursor.getColumnIndexOrThrow("Synced")) == 1 ? true : false);

        // UpdatedAt
        sharedActivity.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow("UpdatedAt")));

        // UpdatedAtTimeIntervalSince1970
        sharedActivity.setUpdatedAtTimeInterval(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAtTimeIntervalSince1970")));

        return sharedActivity;
    }

    /**
     * Deletes by SharedActivityID alone; a model whose id matches no row deletes nothing and
     * reports nothing.
     */
    @Override
    public void delete(SharedActivity sharedActivity) {
        SQLiteDatabase dataBase = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Uses a bound parameter for the id, matching how get() and update() address the row.
        dataBase.delete("SharedActivity", "SharedActivityID = ?", new String[] { sharedActivity.getSharedActivityId() });
    }

    /**
     * Looks up one row by primary key, disabled or not; isAlreadySaved and insert() depend on it
     * returning null when the id is absent.
     */
    @Override
    public SharedActivity get(String sharedActivityId) {
        SharedActivity sharedActivity = null;
        SQLiteDatabase dataBase = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // The primary key on SharedActivityID means this query yields at most one row.
        net.sqlcipher.Cursor cursor = dataBase.query(
                "SharedActivity",
                allColumns,
                "SharedActivityID= ?",
                new String[]{sharedActivityId},
                null,
                null,
                null
        );

        // Item
        if (cursor.moveToFirst()) { sharedActivity = cursorToModel(cursor); }

        // Close cursor
        cursor.close();

        // Null when the id has no row.
        return sharedActivity;
    }

    /**
     * The existence check uses activity plus assigned user, or SharedActivityID, but update()
     * matches on SharedActivityID. If an existing row for that pair has a different id, update() changes
     * nothing and false is returned.
     */
    @Override
    public boolean insert(SharedActivity sharedActivity) {
        // Stays false when update() matches no row or the insert fails.
        boolean wasInserted = false;

        // Update if already exists
        if (isAlreadySavedByAssignedUserID(sharedActivity) || isAlreadySaved(sharedActivity)) {
            // Existing rows go through update(), so the model's Acceptance and Synced values are
            // not stored on this path.
            wasInserted = update(sharedActivity);
        } else {
            SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
            ContentValues values = new ContentValues();
            // Only the new-row path writes Acceptance and Synced; the model must have a non-null
            // SharedActivityID and ActivityID to satisfy the NOT NULL columns.
            values.put("SharedActivityID", sharedActivity.getSharedActivityId());
            values.put("ActivityID", sharedActivity.getActivityId());
            values.put("AssigningUserID", sharedActivity.getAssigningUserId());
            values.put("AssigningUserFullName", sharedActivity.getAssigningUserFullName());
            values.put("AssignedUserID", sharedActivity.getAssignedUserId());
            values.put("AssignedUserFullName", sharedActivity.getAssignedUserFullName());
            values.put("RequestConfirmation", sharedActivity.isRequestConfirmation() ? 1 : 0);
            values.put("Acceptance", sharedActivity.getAcceptance());
            values.put("RecipientTypeID", sharedActivity.getRecipientTypeId());
            values.put("CanShow", sharedActivity.canShow() ? 1 : 0);
            values.put("CanDelete", sharedActivity.canDelete() ? 1 : 0);
            values.put("IsDisabled", sharedActivity.isDisabled() ? 1 : 0);
            values.put("Synced", sharedActivity.isSynced() ? 1 : 0);
            values.put("UpdatedAt", sharedActivity.getUpdatedAt());
            values.put("UpdatedAtTimeIntervalSince1970", sharedActivity.getUpdatedAtTimeInterval());

            // Database insert
            wasInserted = database.insert(NAME, null, values) > 0;
        }

        // True means a row was inserted or at least one row was updated.
        return wasInserted;
    }

    /**
     * Rewrites a row found by SharedActivityID with the model's fields and returns true if any row
     * changed.
     */
    @Override
    public boolean update(SharedActivity sharedActivity) {
        boolean wasUpdated = false;

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();

        // The SharedActivityID written equals the one in the where clause, so the key itself never
        // changes here.
        values.put("SharedActivityID", sharedActivity.getSharedActivityId());
        values.put("ActivityID", sharedActivity.getActivityId());
        values.put("AssigningUserID", sharedActivity.getAssigningUserId());
        values.put("AssigningUserFullName", sharedActivity.getAssigningUserFullName());
        values.put("AssignedUserID", sharedActivity.getAssignedUserId());
        values.put("AssignedUserFullName", sharedActivity.getAssignedUserFullName());
        values.put("RequestConfirmation", sharedActivity.isRequestConfirmation() ? 1 : 0);
        // Acceptance and Synced are left out of these values, so an update keeps the stored values
        // of both columns.
        values.put("RecipientTypeID", sharedActivity.getRecipientTypeId());
        values.put("CanShow", sharedActivity.canShow() ? 1 : 0);
        values.put("CanDelete", sharedActivity.canDelete() ? 1 : 0);
        values.put("IsDisabled", sharedActivity.isDisabled() ? 1 : 0);
        // Timestamps are copied from the model rather than recomputed, unlike the updateAcceptance
        // methods, which stamp the current time.
        values.put("UpdatedAt", sharedActivity.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", sharedActivity.getUpdatedAtTimeInterval());

        // Database update
        wasUpdated = database.update(NAME, values, "SharedActivityID = ?", new String[] { sharedActivity.getSharedActivityId() }) > 0;
        // False when no row has that SharedActivityID, including when insert() called this for a
        // pair stored under another id.
        return wasUpdated;
    }

}
