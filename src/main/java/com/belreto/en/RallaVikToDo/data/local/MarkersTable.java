/*
 * Stores message markers in the markers table of the SQLCipher database that DatabaseHelper
 * provides, and every call opens the writable database with its password. insert first runs
 * get(MessageRecord) through isAlreadySaved, so a marker equal in all eight columns is rewritten
 * instead of being added twice. Every read uses the same projection and cursorToModel. The remove
 * and list methods pick subsets by origin: 1 for the own and external marker lists and
 * removeOwnMarker, and 2 for removeRallaVikServicesMarker. migrate either creates the table or,
 * from version 66, rebuilds it and copies the old rows across.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.xmpp.MessageRecord;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Data access for the "markers" table. Rows have no natural key, so lookups and upserts match on
 * all eight stored columns at once. A marker is a MessageRecord: version is isMine, sender the
 * stanzaId, to the fromUser, body the toUser, status the typeOfMarker, retryCount the origin,
 * timestamp the contentTypeId and subject the contentTargetId.
 */
public class MarkersTable extends DatabaseTable<MessageRecord> {
    /**
     * Also the base of the temp_markers name that migrateV66 renames the old table to.
     */
    public static final String NAME = "markers";

    /**
     * Projection shared by every query in this class. It leaves out localId, so models read back
     * carry no row id. It must list every column cursorToModel looks up, or getColumnIndexOrThrow
     * throws.
     */
    private String[] allColumns = {
            "isMine",
            "stanzaId",
            "fromUser",
            "toUser",
            "typeOfMarker",
            "origin",
            "contentTypeId",
            "contentTargetId"
    };

    @Override
    public void create(SQLiteDatabase db) {
        // IF NOT EXISTS makes this do nothing when the table is already present, which is why
        // migrateV66 must rename the old table away before calling it.
        DatabaseHelper.executeSql(db, "CREATE TABLE IF NOT EXISTS " + NAME + " (localId INTEGER primary key autoincrement,"
                + "isMine INTEGER,"
                + "stanzaId TEXT,"
                + "fromUser TEXT,"
                + "toUser TEXT,"
                + "typeOfMarker TEXT,"
                + "origin INTEGER,"
                + "contentTypeId TEXT DEFAUTL '',"
                + "contentTargetId TEXT DEFAUTL ''"+");");
    }

    @Override
    public MessageRecord get(String id) {
        return null;
    }

    @Override
    public List<MessageRecord> getAll() {
        List<MessageRecord> all = new ArrayList<>();


        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // With no selection every row is returned. For an empty table moveToFirst fails and
        // isAfterLast is true at once, so an empty list comes back.
        Cursor cursor = db.query(NAME,
                allColumns, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            MessageRecord comment = cursorToModel(cursor);
            all.add(comment);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return all;
    }

    @Override
    public boolean insert(MessageRecord object) {
        // A row equal to the object in every column counts as saved. update then rewrites it with
        // the same values and its row count decides the result, so a repeated insert returns true
        // without adding a row.
        if(isAlreadySaved(object)){
            return update(object);
        }
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues initialValues = new ContentValues();
        initialValues.put("isMine", object.version);
        initialValues.put("stanzaId", object.sender);
        initialValues.put("fromUser", object.to);
        initialValues.put("toUser", object.body);
        initialValues.put("typeOfMarker", object.status);
        initialValues.put("origin", object.retryCount);
        initialValues.put("contentTypeId", object.timestamp);
        initialValues.put("contentTargetId", object.subject);

        // db.insert yields the new row id, or -1 when the row could not be written, so any
        // positive id means success.
        return db.insert(NAME, null, initialValues) > 0;
    }

    @Override
    public boolean update(MessageRecord object) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues args = new ContentValues();
        args.put("isMine", object.version);
        args.put("stanzaId", object.sender);
        args.put("fromUser", object.to);
        args.put("toUser", object.body);
        args.put("typeOfMarker", object.status);
        args.put("origin", object.retryCount);
        args.put("contentTypeId", object.timestamp);
        args.put("contentTargetId", object.subject);
        // The WHERE clause matches every column against the object's own values, so only rows
        // already identical to the object are rewritten. A column holding SQL NULL never satisfies
        // "=?", so such rows are never matched here or in get(MessageRecord).
        String selection = "isMine =?"
                + " AND stanzaId =?"
                + " AND fromUser =?"
                + " AND toUser =?"
                + " AND typeOfMarker =?"
                + " AND origin =?"
                + " AND contentTypeId =?"
                + " AND contentTargetId =?" + " " ;
        // Arguments follow the placeholder order above. origin is an int and is bound as its
        // decimal text, so 1 becomes "1". The INTEGER column's affinity turns that text back into
        // a number for the comparison.
        String[] selectionArgs = new String[]{object.version, object.sender, object.to,object.body,object.status, String.valueOf(object.retryCount),object.timestamp,object.subject};
        return db.update(NAME, args, selection, selectionArgs) > 0;

    }

    @Override
    public void delete(MessageRecord object) {

    }

    @Override
    public boolean clear(SQLiteDatabase db) {
        // A where clause of "1" deletes every row and still reports how many went, so the result
        // is false only when the table was already empty.
        return db.delete(NAME, "1", null) > 0;
    }

    @Override
    public MessageRecord cursorToModel(Cursor cursor) {
        MessageRecord model=new MessageRecord();
        // Columns are looked up by name, so their order in the cursor does not matter, but each of
        // the eight must be present.
        model.version = cursor.getString(cursor.getColumnIndexOrThrow("isMine"));
        model.to = cursor.getString(cursor.getColumnIndexOrThrow("fromUser"));
        model.body = cursor.getString(cursor.getColumnIndexOrThrow("toUser"));
        model.sender = cursor.getString(cursor.getColumnIndexOrThrow("stanzaId"));
        model.status = cursor.getString(cursor.getColumnIndexOrThrow("typeOfMarker"));
        model.retryCount =  cursor.getInt(cursor.getColumnIndexOrThrow("origin"));
        model.timestamp =  cursor.getString(cursor.getColumnIndexOrThrow("contentTypeId"));
        model.subject = cursor.getString(cursor.getColumnIndexOrThrow("contentTargetId"));

        return model;
    }

    @Override
    public void migrate(SQLiteDatabase db, int oldVersion) {
        // Each case ends in break, so only an upgrade from exactly version 8 creates the table and
        // only one from exactly 66 runs the rebuild. Any other version leaves the table untouched.
        switch (oldVersion) {
            case 8:
               create(db);
                break;
            case 66:
                migrateV66(db);
                break;

        }
    }

    private void createTemporal(SQLiteDatabase db) {
        // Any leftover temp_markers is dropped first so the rename cannot collide with it.
        db.execSQL("DROP TABLE IF EXISTS " + "temp_" + NAME);
        db.execSQL("ALTER TABLE " + NAME + " RENAME TO " + "temp_" + NAME);
    }

    private void drop(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + NAME);
    }

    private void dropTemporal(SQLiteDatabase db) {
        db.execSQL("DROP TABLE IF EXISTS " + "temp_" + NAME);
    }
    /**
     * Order matters here. The old table is renamed away, then create builds the new schema under
     * the freed name. The rows are copied with their localId kept, and the temporary table is
     * dropped. If markers does not exist when this runs, the rename throws before anything is
     * created or copied.
     */
    private void migrateV66(SQLiteDatabase db) {
        //create Temporal
        createTemporal(db);
        // Create table new
        create(db);
        //Insert table new from temporal
        String insert = "";
        insert += String.format(" INSERT INTO %1$s (localId, isMine, stanzaId, fromUser, toUser, typeOfMarker, origin, contentTypeId, contentTargetId) ", NAME);
        // The format arguments become SQL literals, so the statement reads SELECT localId, isMine,
        // stanzaId, fromUser, toUser, typeOfMarker, 1, 0, '' FROM temp_markers. Every copied row
        // gets origin 1, contentTypeId 0 and an empty contentTargetId.
        insert += String.format(" SELECT localId, isMine, stanzaId, fromUser, toUser, typeOfMarker, %2$s, %3$s, '' FROM temp_%1$s ", NAME, 1,0);
        db.execSQL(insert);
        // delete temporal
        dropTemporal(db);
    }

    public void removeExternalMarker(String stanzaId, String jid){
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // upper() on the columns and toUpperCase on the arguments make both matches
        // case-insensitive, so "ABC" and "abc" select the same rows. No origin or isMine filter
        // applies. The jid is compared with fromUser, which holds the record's to field.
        String whereClause = "upper(stanzaId) =? AND" + " upper(fromUser) =? ";
        String[] whereArgs = {stanzaId.toUpperCase(), jid.toUpperCase()};
        db.delete(MarkersTable.NAME, whereClause, whereArgs);
    }

    public void removeOwnMarker(String stanzaId, String jid, String type){
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Unlike removeExternalMarker, this match is case-sensitive. jid is compared with toUser,
        // which holds the record's body, and only rows with origin 1 are deleted.
        String selection = "stanzaId =?"
                + " AND toUser =?"
                + " AND typeOfMarker =?"
                + " AND origin =?"
                + " " ;
        String[] selectionArgs = new String[]{stanzaId, jid, type,String.valueOf(1)};
        db.delete(MarkersTable.NAME, selection, selectionArgs);
    }

    public void removeRallaVikServicesMarker(String typeOfMarker, String contentTypeId, String contentTargetId){
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // The format expands to typeOfMarker=? AND contentTypeId=? AND contentTargetId=? AND
        // origin=?, with origin fixed at 2 by the last argument.
        String selection = String.format("%1$s=? AND %2$s=? AND %3$s=? AND %4$s=?","typeOfMarker","contentTypeId", "contentTargetId","origin");
        String[] selectionArgs = new String[]{typeOfMarker, contentTypeId, contentTargetId, String.valueOf(2)};
        db.delete(MarkersTable.NAME, selection, selectionArgs);
    }

    public boolean isAlreadySaved(MessageRecord object){
        // True when get(MessageRecord) finds a row equal in all eight columns.
        return get(object) !=null;
    }
    public MessageRecord get(MessageRecord object) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String selection = "isMine =?"
                + " AND stanzaId =?"
                + " AND fromUser =?"
                + " AND toUser =?"
                + " AND typeOfMarker =?"
                + " AND origin =?"
                + " AND contentTypeId =?"
                + " AND contentTargetId =?" + " " ;
        String[] selectionArgs = new String[]{object.version, object.sender, object.to,object.body,object.status, String.valueOf(object.retryCount),object.timestamp,object.subject};
        // Only the first matching row becomes a model. With no match the result stays null, and
        // the cursor is closed on both paths.
        Cursor cursor = db.query(MarkersTable.NAME,
                allColumns, selection, selectionArgs, null, null, null);
        MessageRecord model = null;
        if (cursor.moveToFirst()) {
            model = cursorToModel(cursor);
        }
        cursor.close();
        return model;
    }

    public List<MessageRecord> getOwnMarkers() {
        List<MessageRecord> all = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Selects isMine 1 and origin 1, the same rows getMyMarkersByOrigin(1) returns.
        String selection = String.format("%1$s=? AND %2$s=?", "isMine","origin");
        String[] selectionArgs = new String[]{"1", String.valueOf(1)};
        Cursor cursor = db.query(NAME,
                allColumns, selection, selectionArgs, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            MessageRecord comment = cursorToModel(cursor);
            all.add(comment);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return all;
    }

    public List<MessageRecord> getExtenalMarkers() {
        List<MessageRecord> all = new ArrayList<>();


        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // != on isMine takes every row whose isMine is not 1, such as 0. A NULL isMine makes the
        // comparison NULL, so that row is left out. origin is still limited to 1.
        String selection = String.format("%1$s!=? AND %2$s=?", "isMine","origin");
        String[] selectionArgs = new String[]{"1", String.valueOf(1)};
        Cursor cursor = db.query(NAME,
                allColumns, selection, selectionArgs, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            MessageRecord comment = cursorToModel(cursor);
            all.add(comment);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return all;
    }
    /**
     * The caller picks the origin, for example 2, the origin removeRallaVikServicesMarker deletes.
     * isMine stays fixed at 1, and the origin is bound as its decimal text.
     */
    public List<MessageRecord> getMyMarkersByOrigin(int origin) {
        List<MessageRecord> all = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String selection = String.format("%1$s=? AND %2$s=?", "isMine","origin");
        String[] selectionArgs = new String[]{"1", String.valueOf(origin)};
        Cursor cursor = db.query(NAME,
                allColumns, selection, selectionArgs, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            MessageRecord comment = cursorToModel(cursor);
            all.add(comment);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return all;
    }
}
