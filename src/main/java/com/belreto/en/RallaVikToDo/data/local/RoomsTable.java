/*
 * Stores chat room records in the encrypted rooms table, using UserInfo as the carrier with its
 * fields mapped onto room columns. In practice rows are keyed by jid: insert checks for an
 * existing jid through get, then either updates that row or inserts a new one, and both get and
 * update compare jid case-insensitively. Status decides which list a room appears in: rooms marked
 * SEND_PENDING come from getPendingRooms and all others from getActiveRooms, both sorted by room
 * name. migrate rebuilds the table for older schema versions by copying rows through a temp_rooms
 * table.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.xmpp.UserInfo;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class RoomsTable extends DatabaseTable<UserInfo> {
    private static final String NAME = "rooms";
    /**
     * localId is left out, so rooms read through these columns never carry the autoincrement key.
     */
    private String[] allColumns = {"id", "jid", "name", "desc", "last_updated", "status"};

    @Override
    public void create(SQLiteDatabase database) {
        // localId is the only key; nothing in the schema makes jid or id unique, so jid stays
        // unique only through insert's existence check.
        DatabaseHelper.executeSql(database, "CREATE TABLE IF NOT EXISTS " + NAME +
                " (localId  integer primary key autoincrement," +
                "id integer," +
                "jid TEXT," +
                "name TEXT," +
                "desc TEXT," +
                "last_updated TEXT, " +
                "status TEXT" +
                ");");
    }

    @Override
    public void migrate(SQLiteDatabase database, int oldVersion) {
        if (oldVersion == 2) {
            create(database);
        }
        if (oldVersion == 3 || oldVersion == 4) {
            // Dropping any leftover temp_rooms first lets the rename succeed even if an earlier
            // upgrade left that table behind.
            database.execSQL("DROP TABLE IF EXISTS temp_rooms");
            // Rename rooms to temp_rooms
            database.execSQL("ALTER TABLE " + NAME + " RENAME TO temp_rooms");
            // The INSERT ... SELECT that follows is positional and must list columns in create's
            // order (localId, id, jid, name, desc, last_updated, status); for versions 3 and 4 the
            // copy sets last_updated and status to NULL and keeps localId.
            create(database);
            // Copy rows from temp_rooms to rooms
            database.execSQL("INSERT INTO " + NAME + " SELECT localId,id,jid,name,desc,NULL, NULL FROM temp_rooms");
        }
        if (oldVersion == 6) {
            database.execSQL("DROP TABLE IF EXISTS temp_rooms");
            // Rename rooms to temp_rooms
            database.execSQL("ALTER TABLE " + NAME + " RENAME TO temp_rooms");
            // The same rebuild for version 6, except last_updated is copied across and only status
            // starts as NULL.
            create(database);
            // Copy rows from temp_rooms to rooms
            database.execSQL("INSERT INTO " + NAME + " SELECT localId,id,jid,name,desc,last_updated, NULL FROM temp_rooms");
        }
    }

    @Override
    public UserInfo cursorToModel(Cursor cursor) {
        UserInfo userInfo = new UserInfo();
        // A room record as XmppChatManager writes it: name = room id (activity id), email = room jid,
        // phone = room name (also kept in jid), department = status.
        userInfo.name = cursor.getString(cursor.getColumnIndexOrThrow("id"));
        userInfo.email = cursor.getString(cursor.getColumnIndexOrThrow("jid"));
        userInfo.phone = cursor.getString(cursor.getColumnIndexOrThrow("name"));
        userInfo.jid = cursor.getString(cursor.getColumnIndexOrThrow("desc"));
        userInfo.lastUpdated = cursor.getString(cursor.getColumnIndexOrThrow("last_updated"));
        userInfo.department = cursor.getString(cursor.getColumnIndexOrThrow("status"));
        return userInfo;
    }

    @Override
    public void delete(UserInfo userInfo) {
        // Matches jid exactly against userInfo.email, so unlike get and update this delete is
        // case-sensitive.
        DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword).delete(NAME, "jid = ?", new String[]{userInfo.email});
    }


    @Override
    public UserInfo get(String jID) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // A null jid returns null without running a query, which also makes isAlreadySaved(null)
        // false; the database is still opened before this check.
        if (jID == null) {
            return null;
        }
        jID = jID.toUpperCase();
        // Matching on upper(jid) makes lookups ignore case, as update does, while delete still
        // compares jid exactly, so a jid stored with different casing is found here but not removed there.
        Cursor cursor1 = db.query(NAME, allColumns, "upper(jid)= ?",
                new String[]{jID}, null, null, null);
        UserInfo userInfo = null;
        // When several rows share a jid ignoring case, only the first one SQLite yields is
        // returned.
        if (cursor1.moveToFirst()) {
            userInfo = cursorToModel(cursor1);
        }
        cursor1.close();
        return userInfo;
    }

    @Override
    public boolean insert(UserInfo userInfo) {
        // Existence is decided by the jid held in email; a match goes to update, which leaves the
        // stored id and jid untouched.
        if (isAlreadySaved(userInfo.email)) {
            return update(userInfo);
        }
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        // name must be non-null here, or toLowerCase throws. The room id is stored in lower case,
        // and getRoomByID upper-cases both sides, so the case change does not affect lookups.
        values.put("id", userInfo.name.toLowerCase());
        values.put("jid", userInfo.email);
        values.put("name", userInfo.phone);
        values.put("desc", userInfo.jid);
        values.put("last_updated", userInfo.lastUpdated);
        values.put("status", userInfo.department);
        return db.insert(NAME, null, values) > 0;
    }

    @Override
    public boolean clear(SQLiteDatabase db) {
        // Removes every row whatever its status; returns false when the table was already empty.
        return db.delete(NAME, "1", null) > 0;
    }

    @Override
    public boolean update(UserInfo userInfo) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("name", userInfo.phone);
        values.put("desc", userInfo.jid);
        values.put("last_updated", userInfo.lastUpdated);
        values.put("status", userInfo.department);
        // Only name, desc, last_updated and status change. The row is matched by jid with both
        // sides upper-cased, so an email of "ABC" updates a row stored as "abc".
        return db.update(NAME, values, "upper(jid) = upper(?)", new String[]{userInfo.email}) > 0;
    }

    public boolean isAlreadySaved(String jid) {
        return get(jid) != null;
    }

    public void deleteAll() {
        // Removes only rows whose status is exactly INACTIVE; clear is the call that empties the
        // table.
        DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword).delete(NAME, "status = ?", new String[]{"INACTIVE"});
    }

    /**
     * Get all rooms sorted by name
     *
     * @return List of rooms
     */
    @Override
    public List<UserInfo> getAll() {
        List<UserInfo> entities = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Sorted by the name column, which holds the value read into UserInfo.phone.
        Cursor cursorAdd = db.query(NAME, allColumns, null, null, null, null, "name ASC");
        cursorAdd.moveToFirst();
        while (!cursorAdd.isAfterLast()) {
            entities.add(cursorToModel(cursorAdd));
            cursorAdd.moveToNext();
        }
        cursorAdd.close();
        return entities;
    }

    public void delete(String jID) {
        // An exact, case-sensitive jid match, the same as delete(UserInfo).
        DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword).delete(NAME, "jid = ?", new String[]{jID});
    }

    /**
     * get Active rooms
     *
     * @return Rooms whose status is not SEND_PENDING
     */
    public List<UserInfo> getActiveRooms() {
        List<UserInfo> roomList = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Rows with a NULL status are included explicitly, because a comparison with NULL is never
        // true in SQL.
        Cursor cursorAdd = db.query(NAME, allColumns, "status IS NULL OR status!= ? ", new String[]{"SEND_PENDING"}, null, null, "name ASC");
        cursorAdd.moveToFirst();
        while (!cursorAdd.isAfterLast()) {
            roomList.add(cursorToModel(cursorAdd));
            cursorAdd.moveToNext();
        }
        cursorAdd.close();
        return roomList;
    }

    /**
     * get Pending rooms
     *
     * @return Rooms whose status is SEND_PENDING
     */
    public List<UserInfo> getPendingRooms() {
        List<UserInfo> roomList = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // An exact match on SEND_PENDING. A NULL status never matches here but is included by
        // getActiveRooms, so every row falls into exactly one of the two lists.
        Cursor cursorAdd = db.query(NAME, allColumns, "status=? ", new String[]{"SEND_PENDING"}, null, null, "name ASC");
        cursorAdd.moveToFirst();
        while (!cursorAdd.isAfterLast()) {
            roomList.add(cursorToModel(cursorAdd));
            cursorAdd.moveToNext();
        }
        cursorAdd.close();
        return roomList;
    }

    /**
     * Get the room details
     *
     * @param roomId Room identifier
     * @return Room details
     */
    public UserInfo getRoomByID(String roomId) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // roomId must be non-null because it is upper-cased before the query. Both sides are
        // upper-cased, so "AB" finds a row stored as "ab".
        Cursor cursor = db.query(NAME, allColumns, "UPPER(id) = ?", new String[]{roomId.toUpperCase()}, null, null, null);
        UserInfo mucInfo = null;
        if (cursor.moveToFirst()) {
            mucInfo = cursorToModel(cursor);
        }

        cursor.close();
        return mucInfo;
    }
}
