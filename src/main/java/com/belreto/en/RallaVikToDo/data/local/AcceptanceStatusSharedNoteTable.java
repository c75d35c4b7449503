/*
 * Stores and queries rows that link a note, a shared activity and a stanza ID with an integer
 * Acceptance value and two update timestamps, in an SQLCipher database. Every method opens the
 * database through the DatabaseHelper singleton with its password, and every read turns rows into
 * models with cursorToModel, so all seven columns must be selected. Writers move Acceptance
 * between integer values, picking rows by StanzaID, by NoteID or by the assigned user of the
 * linked SharedActivity row. getMinimunAcceptanceDeliveryStatus reads back the lowest remaining
 * value for a note.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.AcceptanceStatusSharedNote;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;

public class AcceptanceStatusSharedNoteTable extends DatabaseTable<AcceptanceStatusSharedNote> {

    /**
     * Table name used by insert, update and the formatted queries; other statements repeat the
     * same literal, so a rename must change both.
     */
    private static final String NAME = "AcceptanceStatusSharedNote";

    /**
     * Column list for the query() calls; cursorToModel reads these names, so dropping one makes it
     * throw.
     */
    private String[] allColumns = {
            "AcceptanceStatusSharedNoteID", "StanzaID", "NoteID", "SharedActivityID", "Acceptance", "UpdatedAt", "UpdatedAtTimeIntervalSince1970"
    };

    @Override
    public boolean clear(SQLiteDatabase database) {
        // The where clause "1" is true for every row, so every row is removed; the result is false
        // when the table was already empty.
        return database.delete("AcceptanceStatusSharedNote", "1", null) > 0;
    }

    @Override
    public void create(SQLiteDatabase database) {
        // IF NOT EXISTS lets create run again without error. NoteID and SharedActivityID cascade
        // on deletion of the referenced rows, and the defaults fill Acceptance with -1, UpdatedAt
        // and the interval when an insert omits them.
        String CREATE_TABLE_STANZA = "CREATE TABLE IF NOT EXISTS AcceptanceStatusSharedNote (" +
                "AcceptanceStatusSharedNoteID TEXT PRIMARY KEY ASC NOT NULL," +
                "StanzaID TEXT NOT NULL," +
                "NoteID TEXT NOT NULL REFERENCES Note (NoteID) ON DELETE CASCADE ," +
                "SharedActivityID TEXT NOT NULL REFERENCES SharedActivity (SharedActivityID) ON DELETE CASCADE ," +
                "Acceptance INTEGER NOT NULL DEFAULT -1," +
                "UpdatedAt TEXT NOT NULL DEFAULT ''," +
                "UpdatedAtTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0)";
        DatabaseHelper.executeSql(database, CREATE_TABLE_STANZA);
    }

    @Override
    public List<AcceptanceStatusSharedNote> getAll() {

        List<AcceptanceStatusSharedNote> all = new ArrayList<>();

        // Rows come back sorted by the primary key, ascending.
        Cursor cursor = DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword)
                .query("AcceptanceStatusSharedNote", allColumns, null, null, null, null, "AcceptanceStatusSharedNoteID ASC");

        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            AcceptanceStatusSharedNote item = cursorToModel(cursor);
            all.add(item);
            cursor.moveToNext();
        }
        cursor.close();
        return all;
    }

    /**
     * Placeholders bind in SQL order, noteID then assignedUserID. The correlated subquery keeps
     * only rows whose SharedActivity has the given AssignedUserID; if several match, the first row
     * the cursor yields is returned, otherwise null.
     */
    public AcceptanceStatusSharedNote getByAssignedUserIDAndNoteID(String noteID, String assignedUserID) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String selectQuery = " SELECT * FROM AcceptanceStatusSharedNote " +
                " WHERE NoteID = ? " +
                " AND SharedActivityID  IN (" +
               "    SELECT SharedActivityID FROM SharedActivity " +
                "    WHERE SharedActivity.SharedActivityID = AcceptanceStatusSharedNote.SharedActivityID AND AssignedUserID=?)";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{noteID, assignedUserID});
        AcceptanceStatusSharedNote item = null;
        if (cursor.moveToFirst())
            item = cursorToModel(cursor);

        cursor.close();
        return item;
    }

    /**
     * The parameters arrive as assignedUserID then stanzaID, but the binding array puts stanzaID
     * first to match the WHERE order; keep both in step when editing. Same user filter and
     * first-row-or-null result as the NoteID lookup above.
     */
    public AcceptanceStatusSharedNote getByAssignedUserIDAndStanzaID(String assignedUserID, String stanzaID) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String selectQuery = " SELECT * FROM AcceptanceStatusSharedNote " +
                " WHERE StanzaID=? " +
                " AND SharedActivityID  IN (" +
                "    SELECT SharedActivityID FROM SharedActivity " +
                "    WHERE SharedActivity.SharedActivityID = AcceptanceStatusSharedNote.SharedActivityID AND AssignedUserID=?)";
        Cursor cursor = db.rawQuery(selectQuery, new String[]{stanzaID, assignedUserID});
        AcceptanceStatusSharedNote item = null;
        if (cursor.moveToFirst())
            item = cursorToModel(cursor);

        cursor.close();
        return item;
    }

    /**
     * Returns the first row for this shared activity and note pair, or null.
     */
    public AcceptanceStatusSharedNote getBySharedActivityIDAndNoteID(String sharedActivityID, String noteID) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        AcceptanceStatusSharedNote item = null;
        String where = "SharedActivityID= ? AND NoteID = ?";
        String[] params = new String[]{sharedActivityID, noteID};
        Cursor cursor = db.query("AcceptanceStatusSharedNote", allColumns, where, params, null, null, null);
        if (cursor.moveToFirst())
            item = cursorToModel(cursor);

        cursor.close();
        return item;
    }
    /**
     * Collects every row with the given StanzaID in no set order; the list is empty when none
     * match.
     */
    public List<AcceptanceStatusSharedNote> getByStanzaID(String id) {
        List<AcceptanceStatusSharedNote> all = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String where = "StanzaID= ? ";
        String[] params = new String[]{id};
        Cursor cursor = db.query("AcceptanceStatusSharedNote", allColumns, where, params, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            AcceptanceStatusSharedNote AcceptanceStatusSharedNote = cursorToModel(cursor);
            all.add(AcceptanceStatusSharedNote);
            cursor.moveToNext();
        }
        cursor.close();
        return all;
    }

    /**
     * The filter is on NoteID, not the primary key; the first matching row or null is returned.
     */
    public AcceptanceStatusSharedNote getID(String id) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        AcceptanceStatusSharedNote AcceptanceStatusSharedNote = null;
        String where = "NoteID= ?";
        String[] params = new String[]{id};
        Cursor cursor = db.query("AcceptanceStatusSharedNote", allColumns, where, params, null, null, null);
        if (cursor.moveToFirst())
            AcceptanceStatusSharedNote = cursorToModel(cursor);

        cursor.close();
        return AcceptanceStatusSharedNote;
    }

    /**
     * Each model becomes one JSON object in list order; an empty list gives an empty array.
     */
    public JSONArray getJSONArray(List<AcceptanceStatusSharedNote> list) {
        JSONArray json = new JSONArray();
        for (AcceptanceStatusSharedNote model : list) {
            json.put(model.getJSONObject());
        }
        return json;
    }

    /**
     * Returns the lowest Acceptance among the note's rows, leaving out rows at 9999 and rows whose
     * SharedActivity has RecipientTypeID 3. MIN is an aggregate, so the query yields exactly one
     * row; when nothing matches, its value is NULL and the method returns -1. Example: stored
     * values 1, 2 and 9999 give 1.
     */
    public int getMinimunAcceptanceDeliveryStatus(String noteID){
        int rtn = 0;
        StringBuilder query = new StringBuilder(512);
        query.append("select min(A.Acceptance) as value ");
        query.append("from %1$s A ");
        query.append("join %2$s S ON S.SharedActivityID = A.SharedActivityID ");
        query.append("where A.Acceptance != %3$s ");
        query.append("and S.RecipientTypeID != %4$s ");
        query.append("and A.NoteID = ? ");
        // Positional format specifiers insert the two table names and the two excluded numbers;
        // only the note ID goes through a bound parameter.
        String sql = String.format(query.toString(),
                AcceptanceStatusSharedNoteTable.NAME,
                "SharedActivity",
                9999,
                3);
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor c = db.rawQuery(sql, new String[]{String.valueOf(noteID)});
        if (c.moveToFirst()) {
            while (!c.isAfterLast()) {
                // Reading the column as a string first lets the NULL from an empty match be told
                // apart and mapped to -1.
                rtn = (c.getString(c.getColumnIndexOrThrow("value")) == null ? -1 : c.getInt(c.getColumnIndexOrThrow("value")));
                c.moveToNext();
            }
        }
        c.close();
        return rtn;
    }

    /**
     * Looks up by StanzaID through get.
     */
    public boolean isAlreadySaved(String stanzaID) {
        return get(stanzaID) != null;
    }

    /**
     * Goes through getID, so this checks NoteID even though the parameter is named stanzaID.
     */
    public boolean isAlreadySavedDisplayMarker(String stanzaID) {
        return getID(stanzaID) != null;
    }

    @Override
    public void migrate(SQLiteDatabase database, int version) {
        // Only version 8 creates the table. Its case block falls through to default, which
        // returns, and every other version does nothing.
        switch (version) {

            case 8: {
                create(database);
            }
            default:
                return;
        }
    }


    /**
     * Sets Acceptance to 3 and stores UpdatedAt on the note's rows whose Acceptance is not 9999
     * and whose SharedActivity has the given AssignedUserID. It returns the count of rows changed
     * and leaves UpdatedAtTimeIntervalSince1970 as it was.
     */
    public int updateAcceptanceAsDisplayedByNoteIDAndAssignedUserID(String updatedAt, String noteID, String assignedUserID) {
        int rtn = 0;
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("Acceptance", 3);
        values.put("UpdatedAt", updatedAt);
        // The pieces build NoteID=? AND Acceptance <> 9999 AND SharedActivityID IN (SELECT
        // SharedActivityID FROM SharedActivity SA WHERE SA.SharedActivityID =
        // AcceptanceStatusSharedNote.SharedActivityID AND AssignedUserID=?), so the two bind
        // values must follow that order.
        StringBuilder where = new StringBuilder(2048);
        where.append(
                String.format("  %1$s=? AND %2$s <> %3$s",
                        "NoteID",
                        "Acceptance",
                        9999)
        );
        // ADDITIONAL WHERE:: GET BY USER ID ACCEPTANCE STATUS SHARED NOTE
        where.append(String.format( " AND %1$s IN ( ", "SharedActivityID"));
        where.append(String.format( " SELECT %1$s FROM %2$s SA ", "SharedActivityID", "SharedActivity"));
        where.append(String.format( " WHERE SA.%1$s = %2$s.%3$s ", "SharedActivityID", AcceptanceStatusSharedNoteTable.NAME, "SharedActivityID"));
        where.append(String.format( " AND %1$s=?)", "AssignedUserID"));


        rtn = db.update(AcceptanceStatusSharedNoteTable.NAME,
                values,
                where.toString(),
                new String[]{
                        noteID,
                        assignedUserID
                });
        return rtn;
    }
    /**
     * Sets Acceptance to 2 for the user's rows with this StanzaID, skipping rows already at 3 so
     * they are not moved down to 2. Timestamps are untouched, and the count of changed rows is
     * returned.
     */
    public int updateAcceptanceAsReceivedByStanzaIDAndAssignedUserID(String updatedAt, String stanzaID, String assignedUserID) {
        int rtn = 0;
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("Acceptance", 2);
        String WHERE =
                "StanzaID=? AND Acceptance<>? " +

                " AND SharedActivityID  IN ( " +
                " SELECT SharedActivityID FROM SharedActivity " +
                " WHERE SharedActivity.SharedActivityID = AcceptanceStatusSharedNote.SharedActivityID " +
                " AND AssignedUserID=?)";
        rtn = db.update(AcceptanceStatusSharedNoteTable.NAME,
                values,
                WHERE,
                new String[]{
                        stanzaID,
                        String.valueOf(3),
                        assignedUserID
                });
        return rtn;
    }

    /**
     * Moves rows with this StanzaID from Acceptance 0 to 1; rows at any other value stay, and the
     * row count is discarded.
     */
    public void updateAcceptanceByStanzaIDAndAcceptance(String id) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("Acceptance", 1);
        String where = "StanzaID= ? AND Acceptance = ?";
        String[] params = new String[]{id, String.valueOf(0)};
        db.update(AcceptanceStatusSharedNoteTable.NAME, values, where, params);
    }

    /**
     * For the note's rows still at Acceptance 0, records the new StanzaID and both timestamps
     * while keeping Acceptance at 0. Rows already past 0 keep their old StanzaID, so later lookups
     * by the new StanzaID reach only the rows touched here.
     */
    public void updateAcceptanceDeliveryInProgress(String updatedAt, Long updatedAtTimeIntervalSince1970, String stanzaID, String noteID){
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("Acceptance", 0);
        values.put("UpdatedAt", updatedAt);
        values.put("UpdatedAtTimeIntervalSince1970", updatedAtTimeIntervalSince1970);
        values.put("StanzaID", stanzaID);
        String where = "NoteID = ? AND Acceptance = ? ";
        String[] params = new String[]{noteID, String.valueOf(0)};
        db.update(AcceptanceStatusSharedNoteTable.NAME, values, where, params);
    }

    /**
     * Unlike updateAcceptanceByStanzaIDAndAcceptance, this sets Acceptance to 1 for every row with
     * the StanzaID whatever its current value, 2 or 3 included, and returns the number changed.
     */
    public int updateAcceptanceServer(String id) {
        int rtn = 0;
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("Acceptance", 1);
        String where = "StanzaID= ? ";
        String[] params = new String[]{id};
        rtn = db.update(AcceptanceStatusSharedNoteTable.NAME, values, where, params);
        return rtn;
    }

    @Override
    public AcceptanceStatusSharedNote cursorToModel(Cursor cursor) {
        AcceptanceStatusSharedNote note = new AcceptanceStatusSharedNote();
        note.setID(cursor.getString(cursor.getColumnIndexOrThrow("AcceptanceStatusSharedNoteID")));
        note.setStanzaID(cursor.getString(cursor.getColumnIndexOrThrow("StanzaID")));
        note.setNoteID(cursor.getString(cursor.getColumnIndexOrThrow("NoteID")));
        note.setSharedActivityID(cursor.getString(cursor.getColumnIndexOrThrow("SharedActivityID")));
        note.setAcceptance(cursor.getInt(cursor.getColumnIndexOrThrow("Acceptance")));
        note.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow("UpdatedAt")));
        note.setUpdatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAtTimeIntervalSince1970")));
        return note;
    }

    @Override
    public void delete(AcceptanceStatusSharedNote note) {
        DatabaseHelper.getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword)
                .delete("AcceptanceStatusSharedNote", "AcceptanceStatusSharedNoteID = ?", new String[]{note.getID()});
    }

    @Override
    public AcceptanceStatusSharedNote get(String stanzaID) {
        AcceptanceStatusSharedNote note = null;
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = db.query("AcceptanceStatusSharedNote", allColumns, "StanzaID= ?", new String[]{stanzaID}, null, null, null);
        if (cursor.moveToFirst()) {
            note = cursorToModel(cursor);
        }
        cursor.close();
        return note;
    }

    @Override
    public boolean insert(AcceptanceStatusSharedNote note) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("AcceptanceStatusSharedNoteID", note.getID());
        values.put("StanzaID", note.getStanzaID());
        values.put("NoteID", note.getNoteID());
        values.put("SharedActivityID", note.getSharedActivityID());
        values.put("Acceptance", note.getAcceptance());
        values.put("UpdatedAt", note.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", note.getUpdatedAtTimeIntervalSince1970());
        long result = db.insert(AcceptanceStatusSharedNoteTable.NAME, null, values);
        return result > 0;
    }

    /**
     * Same check as isAlreadySaved(String), using the model's StanzaID.
     */
    public boolean isAlreadySaved(AcceptanceStatusSharedNote SharedActivitySharedNoteStanzaExtension) {
        return this.get(SharedActivitySharedNoteStanzaExtension.getStanzaID()) != null;
    }


    @Override
    public boolean update(AcceptanceStatusSharedNote note) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("AcceptanceStatusSharedNoteID", note.getID());
        values.put("StanzaID", note.getStanzaID());
        values.put("NoteID", note.getNoteID());
        values.put("SharedActivityID", note.getSharedActivityID());
        values.put("Acceptance", note.getAcceptance());
        values.put("UpdatedAt", note.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", note.getUpdatedAtTimeIntervalSince1970());
        long result = db.update(AcceptanceStatusSharedNoteTable.NAME, values, "AcceptanceStatusSharedNoteID= ?", new String[]{note.getID()});
        return result > 0;
    }

    /**
     * The acceptance value is bound as text and compared as a number through the column's INTEGER
     * affinity; the first match or null is returned.
     */
    public AcceptanceStatusSharedNote getByStanzaID(String stanzaID, int acceptanceValue) {
        AcceptanceStatusSharedNote note = null;
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = db.query("AcceptanceStatusSharedNote", allColumns, "StanzaID= ? and Acceptance =?", new String[]{stanzaID, String.valueOf(acceptanceValue)}, null, null, null);
        if (cursor.moveToFirst()) {
            note = cursorToModel(cursor);
        }
        cursor.close();
        return note;
    }

}
