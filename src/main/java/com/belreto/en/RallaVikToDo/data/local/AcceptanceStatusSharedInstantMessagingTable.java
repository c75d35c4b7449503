/*
 * Stores and queries rows that tie a stanza and an instant-message ID to a SharedActivity row,
 * each with an integer Acceptance value and update timestamps, in an SQLCipher-encrypted SQLite
 * table. create, clear and migrate work on the database they are given. Every other method opens
 * the database through the DatabaseHelper singleton with databasePassword, runs one query or
 * update, and turns result rows into models through cursorToModel. Lookups by assigned user and
 * the bulk Acceptance updates check SharedActivity.AssignedUserID, so the SharedActivity table
 * must exist before they run.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.AcceptanceStatusSharedInstantMesseging;
import com.belreto.en.RallaVikToDo.model.AcceptanceStatusSharedNote;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;

public class AcceptanceStatusSharedInstantMessagingTable extends DatabaseTable<AcceptanceStatusSharedInstantMesseging> {

    /**
     * Queries refer to these names by index (1 StanzaID, 2 InstantMessegingID, 3 SharedActivityID,
     * 4 Acceptance), so reordering the array changes which column those queries filter on.
     */
    private String[] allColumns = { "AcceptanceStatusSharedInstantMessegingID",
            "StanzaID",
            "InstantMessegingID",
            "SharedActivityID",
            "Acceptance",
            "UpdatedAt",
            "UpdatedAtTimeIntervalSince1970"
        };
    final private static String NAME = "AcceptanceStatusSharedInstantMesseging";

    @Override
    public boolean clear(SQLiteDatabase database) {
        // The where clause "1" is true for every row, so this empties the table and returns false
        // when it was already empty.
        int rows = database.delete(NAME , "1", null);
        return (rows > 0);
    }

    @Override
    public void create(SQLiteDatabase database) {
        // IF NOT EXISTS makes repeated calls harmless. Deleting the referenced InstantMesseging or
        // SharedActivity row removes these rows through the cascades.
        DatabaseHelper.executeSql(database, "CREATE TABLE IF NOT EXISTS " + NAME
                + " (AcceptanceStatusSharedInstantMessegingID TEXT PRIMARY KEY ASC NOT NULL"
                + ",StanzaID TEXT NOT NULL"
                + ",InstantMessegingID TEXT NOT NULL REFERENCES InstantMesseging (InstantMessegingID) ON DELETE CASCADE "
                + ",SharedActivityID TEXT NOT NULL REFERENCES SharedActivity (SharedActivityID) ON DELETE CASCADE "
                + ",Acceptance INTEGER NOT NULL DEFAULT -1"
                + ",UpdatedAt TEXT NOT NULL DEFAULT ''"
                + ",UpdatedAtTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0"
                + ")");
    }

    @Override
    public List<AcceptanceStatusSharedInstantMesseging> getAll() {

        List<AcceptanceStatusSharedInstantMesseging> models = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Rows come back ordered by ID ascending. On an empty table moveToFirst fails, isAfterLast
        // is already true, and an empty list is returned.
        Cursor cursor = db.query(NAME, allColumns, null, null, null, null, allColumns[0] + " ASC");

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            AcceptanceStatusSharedInstantMesseging model = cursorToModel(cursor);
            models.add(model);
            cursor.moveToNext();
        }
        cursor.close();

        return models;
    }

    public  AcceptanceStatusSharedInstantMesseging getByAssignedUserIDAndNoteID(String noteID, String assignedUserID){

        AcceptanceStatusSharedInstantMesseging m = null;

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // The correlated subquery keeps a row only when its own SharedActivity has the given
        // AssignedUserID. The noteID argument is matched against InstantMessegingID. Only the
        // first matching row is turned into a model, or null if there is none.
        String query = " SELECT * FROM " + NAME
                + "  WHERE " + allColumns[2] + "=? "
                + " AND " + allColumns[3] + " "
                + " IN ("
                + "    SELECT " + allColumns[3] + " FROM SharedActivity "
                + "   WHERE " + "SharedActivity.SharedActivityID = " + NAME + "." + allColumns[3]
                + " AND " + "AssignedUserID" + "=?"
                + ")";

        String args [] = {noteID, assignedUserID};

        Cursor cursor = db.rawQuery(query, args);

        if(cursor.moveToFirst()){
            m = cursorToModel(cursor);
        }
        cursor.close();

        return m;
    }

    public  AcceptanceStatusSharedInstantMesseging getByAssignedUserIDAndStanzaID(String assignedUserID, String stanzaID){

        AcceptanceStatusSharedInstantMesseging m = null;

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // Same shape as the lookup above, but the first argument is matched against StanzaID
        // instead of InstantMessegingID.
        String query = " SELECT * FROM " + NAME
                + "  WHERE " + allColumns[1] + "=? "
                + " AND " + allColumns[3] + " "
                + " IN ("
                + "    SELECT " + allColumns[3] + " FROM SharedActivity "
                + "   WHERE " + "SharedActivity.SharedActivityID = " + NAME + "." + allColumns[3]
                + " AND " + "AssignedUserID" + "=?"
                + ")";

        String args [] = {stanzaID, assignedUserID};

        Cursor cursor = db.rawQuery(query, args);

        if(cursor.moveToFirst()){
            m = cursorToModel(cursor);
        }
        cursor.close();

        return m;
    }

    public AcceptanceStatusSharedInstantMesseging getBySharedActivityIDAndNoteID(String sharedActivityID, String noteID){

        AcceptanceStatusSharedInstantMesseging m = null;

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String args [] = {sharedActivityID, noteID};
        // Returns the first row matching both the shared activity and the instant-message ID, or
        // null.
        Cursor cursor = db.query(NAME, this.allColumns, "SharedActivityID= ?"
                + " AND " + "InstantMessegingID = ?" , args, null, null, null);


        if(cursor.moveToFirst()){
            m =cursorToModel(cursor);
        }
        cursor.close();

        return m;
    }

    public AcceptanceStatusSharedInstantMesseging getByStanzaID(String stanzaID){

        AcceptanceStatusSharedInstantMesseging m = null;
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String [] args = {stanzaID};
        Cursor cursor = db.query(NAME, this.allColumns, "StanzaID= ?"
                                        , args, null, null, null);


        if(cursor.moveToFirst()){
            m =cursorToModel(cursor);
        }
        cursor.close();

        return m;
    }

    public JSONArray getJSONArray(List<AcceptanceStatusSharedNote> models){

        JSONArray jsonArray = new JSONArray();

        // Each element's own getJSONObject is appended in list order; an empty list gives an empty
        // array.
        for (AcceptanceStatusSharedNote m: models) {
            jsonArray.put(m.getJSONObject());
        }

        return jsonArray;
    }

    public int getMinimunAcceptanceDeliveryStatus(String stanzaID) {

        int minAcceptanceDeliveryStatus = 0;
        // The Acceptance value 9999 and RecipientTypeID 3 are formatted in as literals, while
        // StanzaID stays a bound parameter.
        String q = "select min(A.Acceptance) as value "
                + "from %1$s A "
                + "join %2$s S ON S.SharedActivityID = A.SharedActivityID "
                + "where A.Acceptance != %3$s "
                + "and S.RecipientTypeID != %4$s "
                + "and A.StanzaID = ? "
                ;
        String query = String.format(q, NAME, "SharedActivity", 9999, 3);
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        Cursor cursor = db.rawQuery(query, new String[] {stanzaID});

        // An aggregate without GROUP BY yields exactly one row, so the loop runs once. If no row
        // passes the filters, MIN is NULL and the result is -1. For Acceptance values 2, 0 and
        // 9999 on one stanza, 9999 is skipped and 0 is returned.
        if(cursor.moveToFirst()) {
            while (!cursor.isAfterLast()) {
                String value =  cursor.getString(cursor.getColumnIndexOrThrow("value"));
                minAcceptanceDeliveryStatus = (value == null) ?  -1 : cursor.getInt(cursor.getColumnIndexOrThrow("value"));
                cursor.moveToNext();
            }
        }
        cursor.close();

        return minAcceptanceDeliveryStatus;
    }

    public boolean isAlreadySaved(String ID){
        AcceptanceStatusSharedInstantMesseging m = get(ID);
        // Existence is checked through get, so it costs one primary-key query.
        return (m == null) ? false : true;
    }

    @Override
    public void migrate(SQLiteDatabase database, int version) {
        // Only the step to version 18 creates the table; every other version leaves it alone.
        if (version == 18) {
            create(database);
        }
    }

    public int updateAcceptanceServer(String stanzaID) {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("Acceptance", 1);

        // Raises every value below 1 to 1 and leaves higher values alone. For rows at -1, 0 and 2
        // on the stanza, two rows become 1 and 2 is returned.
        int rows = db.update(NAME, values,
                "StanzaID= ? AND Acceptance < ? AND Acceptance != ?",
                new String[]{stanzaID, String.valueOf(1), String.valueOf(9999)}
        );

        return rows;
    }

    public int updateAcceptanceAsDisplayedByNoteIDAndAssignedUserID(String currentDateString,
                                                                    String noteID,
                                                                    String AssignedUserID){
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("Acceptance", 3);
        values.put("UpdatedAt", currentDateString);
        // The assembled clause reads StanzaID=? AND Acceptance <> 9999 AND SharedActivityID IN
        // (SELECT SharedActivityID FROM SharedActivity SA WHERE SA.SharedActivityID =
        // AcceptanceStatusSharedInstantMesseging.SharedActivityID AND AssignedUserID=?). The
        // noteID argument therefore binds to StanzaID.
        String where = "";
        where += String.format("  %1$s=? AND %2$s <> %3$s"
                , allColumns[1] //StanzaID
                , allColumns[4] //Acceptance
                , 9999 );

        where +=  String.format(" AND %1$s IN ( ", allColumns[3]); //SharedActivityID
        where +=  String.format(" SELECT %1$s FROM %2$s SA ",
                "SharedActivityID",
                "SharedActivity");

        where +=  String.format(" WHERE SA.%1$s = %2$s.%3$s ",
                "SharedActivityID",
                "AcceptanceStatusSharedInstantMesseging",
                "SharedActivityID");
        where +=  String.format(" AND %1$s=?)", "AssignedUserID");

        // Matching rows get Acceptance 3 and the given UpdatedAt; the count of changed rows is
        // returned.
        int rows = db.update(NAME, values,
                where,
                new String[]{noteID, AssignedUserID}
        );

        return rows;
    }

    //START ACCEPTANCESTATUSSHAREDINSTANTMESSEGING
    public void updateAcceptanceByStanzaIDAndAcceptance(String stanzaID) {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("Acceptance", 1);

        // Only rows at exactly 0 move to 1. Rows still at the default -1 stay unchanged here,
        // unlike in updateAcceptanceServer. The row count is discarded.
        db.update(NAME, values,
                "StanzaID= ? AND Acceptance = ?",
                new String[]{stanzaID, String.valueOf(0)}
        );
    }

    public int updateAcceptanceAsReceivedByStanzaIDAndAssignedUserID(String currentDate, String stanzaID, String assignedUserID) {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();
        values.put("Acceptance", 2);

        // The subquery limits the change to rows whose SharedActivity has the given
        // AssignedUserID. Rows already at 3 are left unchanged, and every other matching row is
        // set to 2.
        String where = "StanzaID=? AND Acceptance<>?  " +
                "\t\tAND SharedActivityID  IN ( " +
                "\t\t\tSELECT SharedActivityID FROM SharedActivity " +
                "\t\t\tWHERE SharedActivity.SharedActivityID = AcceptanceStatusSharedInstantMesseging.SharedActivityID " +
                "\t\t\tAND AssignedUserID=?)";

        // Arguments bind in order: stanza ID, the excluded value 3, then the assigned user.
        String[] args = new String[]{stanzaID, String.valueOf(3), assignedUserID};
        int rows = db.update(NAME, values,
                where,
                args
        );

        return rows;
    }

    public void updateAcceptanceDeliveryInProgress(String currentDate
            , Long updatedAtTimeIntervalSince1970
            , String stanzaID
            , String instantMessegingID){

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("Acceptance", 0);
        values.put("UpdatedAt", currentDate);
        values.put("UpdatedAtTimeIntervalSince1970", updatedAtTimeIntervalSince1970);
        values.put("StanzaID", stanzaID);
        // Only rows of this instant message that are still at 0 are touched. They keep 0 but get
        // new timestamps and are moved to the given stanza ID, so later stanza-based updates find
        // them under that ID.
        db.update(NAME, values,
                "InstantMessegingID = ? AND Acceptance = ? ",
                new String[] {instantMessegingID, String.valueOf(0)}
        );
    }

    //END ACCEPTANCESTATUSSHAREDINSTANTMESSEGING

    @Override
    public AcceptanceStatusSharedInstantMesseging cursorToModel(Cursor cursor) {

        // Columns are looked up by name, so this works both for the allColumns projection and for
        // SELECT * queries. getColumnIndexOrThrow throws if a column is absent.
        AcceptanceStatusSharedInstantMesseging m = new AcceptanceStatusSharedInstantMesseging();
        m.setID(cursor.getString(cursor.getColumnIndexOrThrow("AcceptanceStatusSharedInstantMessegingID")));
        m.setStanzaID(cursor.getString(cursor.getColumnIndexOrThrow("StanzaID")));
        m.setInstanMesseginID(cursor.getString(cursor.getColumnIndexOrThrow("InstantMessegingID")));
        m.setSharedActivityID(cursor.getString(cursor.getColumnIndexOrThrow("SharedActivityID")));
        m.setAcceptance(cursor.getInt(cursor.getColumnIndexOrThrow("Acceptance")));
        m.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow("UpdatedAt")));
        m.setUpdatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAtTimeIntervalSince1970")));

        return m;
    }

    @Override
    public void delete(AcceptanceStatusSharedInstantMesseging model) {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Deletes by primary key only; the other fields of the model are ignored and nothing is
        // returned.
        db.delete(NAME, "AcceptanceStatusSharedInstantMessegingID = ?",
                new String[]{model.getID()});

    }

    @Override
    public AcceptanceStatusSharedInstantMesseging get(String ID) {

        AcceptanceStatusSharedInstantMesseging m = null;

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String [] args = {ID};
        // Primary-key lookup that returns null when the ID is not stored.
        Cursor cursor = db.query(NAME, this.allColumns, "AcceptanceStatusSharedInstantMessegingID= ?", args, null, null, null);

        if(cursor.moveToFirst()){
            m =cursorToModel(cursor);
        }
        cursor.close();

        return m;
    }

    @Override
    public boolean insert(AcceptanceStatusSharedInstantMesseging model) {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("AcceptanceStatusSharedInstantMessegingID", model.getID());
        values.put("StanzaID", model.getStanzaID());
        values.put("InstantMessegingID", model.getInstanMesseginID());
        values.put("SharedActivityID", model.getSharedActivityID());
        values.put("Acceptance", model.getAcceptance());
        values.put("UpdatedAt", model.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", model.getUpdatedAtTimeIntervalSince1970());

        // SQLiteDatabase.insert returns -1 when the insert fails, for example on a duplicate ID or
        // a NOT NULL violation, so the method returns false then.
        long rowId = db.insert(NAME, null, values);

        return (rowId > 0);

    }

    @Override
    public boolean update(AcceptanceStatusSharedInstantMesseging model) {

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("AcceptanceStatusSharedInstantMessegingID", model.getID());
        values.put("StanzaID", model.getStanzaID());
        values.put("InstantMessegingID", model.getInstanMesseginID());
        values.put("SharedActivityID", model.getSharedActivityID());
        values.put("Acceptance", model.getAcceptance());
        values.put("UpdatedAt", model.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", model.getUpdatedAtTimeIntervalSince1970());

        String [] args = {model.getID()};
        // Every column is rewritten from the model, matched by its ID. The method returns false
        // when no row has that ID.
        int rows = db.update(NAME, values, "AcceptanceStatusSharedInstantMessegingID= ?", args);

        return (rows > 0);

    }
}
