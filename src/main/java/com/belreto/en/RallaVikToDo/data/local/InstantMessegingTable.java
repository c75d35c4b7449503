/*
 * Stores chat messages in a SQLCipher-encrypted SQLite table keyed by InstantMessegingID. Each row
 * references an Activity row and is removed with it through ON DELETE CASCADE. Rows move in and
 * out as DeliveryRecord objects. cursorToModel, insert and update translate the 18 columns by
 * their position in allColumns, so reads and writes agree only while that array order and the
 * matching setter/getter pairs line up. Apart from create, migrate and clear, which receive the
 * database, each method fetches the shared database from DatabaseHelper with its stored password.
 * Besides lookups, the class counts unread messages for badges, marks a list's messages read,
 * gathers display-marker data and sets one message's delivery status.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.events.ChatEvent;
import com.belreto.en.RallaVikToDo.model.DeliveryRecord;
import com.belreto.en.RallaVikToDo.model.NoteTypeCount;

import java.util.ArrayList;
import java.util.List;

import common.internal.logging.Logger2;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class InstantMessegingTable extends DatabaseTable<DeliveryRecord> {

    // Database table
    public static final String NAME = "InstantMesseging";
    /**
     * Column order is significant: every method addresses columns by index (0 is the key, 1
     * ActivityID, 5 StanzaID, 15 WasRead, 16 IsMine, 17 GlobalDeliveryStatus), so inserting or
     * reordering an entry shifts all of those lookups.
     */
    private String[] allColumns = {
            "InstantMessegingID",
            "ActivityID",
            "ChannelID",
            "OccupantJID",
            "OccupantNick",
            "StanzaID",
            "Message",
            "ReceivedAt",
            "ReceivedAtTimeIntervalSince1970",
            "SentOn",
            "SentOnTimeIntervalSince1970",
            "UpdatedAt",
            "UpdatedAtTimeIntervalSince1970",
            "CreatedAt",
            "CreatedAtTimeIntervalSince1970",
            "WasRead",
            "IsMine",
            "GlobalDeliveryStatus"
    };


    @Override
    public void create(SQLiteDatabase database) {
        //messenger mapped object
        final String sql = "CREATE TABLE IF NOT EXISTS InstantMesseging ( InstantMessegingID TEXT PRIMARY KEY ASC NOT NULL UNIQUE,ActivityID TEXT NOT NULL REFERENCES Activity (ActivityID) ON DELETE CASCADE,ChannelID TEXT NOT NULL,OccupantJID TEXT,OccupantNick TEXT,StanzaID TEXT,Message TEXT NOT NULL,ReceivedAt TEXT,ReceivedAtTimeIntervalSince1970 REAL,SentOn TEXT,SentOnTimeIntervalSince1970 REAL,UpdatedAt TEXT,UpdatedAtTimeIntervalSince1970 REAL,CreatedAt TEXT,CreatedAtTimeIntervalSince1970 REAL,WasRead INTEGER NOT NULL DEFAULT 0,IsMine INTEGER NOT NULL DEFAULT 0,GlobalDeliveryStatus INTEGER NOT NULL DEFAULT 0);";

        DatabaseHelper.executeSql(database, sql);
    }

    @Override
    public void migrate(SQLiteDatabase database, int oldVersion) {
        // Running create first means a database that never had this table gets it. IF NOT EXISTS
        // makes the call harmless when the table is already there.
        create(database);
        // Only the exact old versions 14 and 18 trigger ALTERs, and each case breaks, so version
        // 14 adds just WasRead and IsMine and version 18 adds just GlobalDeliveryStatus.
        switch (oldVersion) {
            case 14:
                final String sql5 = "ALTER TABLE InstantMesseging ADD COLUMN WasRead INTEGER NOT NULL DEFAULT 0;";
                final String sql6 = "ALTER TABLE InstantMesseging ADD COLUMN IsMine INTEGER NOT NULL DEFAULT 0;";
                DatabaseHelper.executeSql(database, sql5);
                DatabaseHelper.executeSql(database, sql6);
                break;
            case 18:
                final String sql7 = "ALTER TABLE InstantMesseging ADD COLUMN GlobalDeliveryStatus INTEGER NOT NULL DEFAULT 0;";
                DatabaseHelper.executeSql(database, sql7);
                break;
        }
    }

    @Override
    public boolean clear(SQLiteDatabase database) {
        // The where clause "1" matches every row. The result is true only if at least one row was
        // removed, so clearing an empty table returns false.
        return database.delete(NAME, "1", null) > 0;
    }

    @Override
    public List<DeliveryRecord> getAll() {
        List<DeliveryRecord> records = new ArrayList<>();
        Cursor cursor = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword).query(NAME, allColumns, null, null, null, null, null);
        // On an empty result moveToFirst leaves the cursor after the last row, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            DeliveryRecord record = cursorToModel(cursor);
            records.add(record);
            cursor.moveToNext();
        }
        cursor.close();
        return records;
    }

    @Override
    public DeliveryRecord get(String objectId) {
        // Looks up by the primary key column. Returns the first match or null when the id is
        // absent.
        String where = allColumns[0] + "= ?";
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = db.query(NAME, allColumns, where, new String[]{objectId}, null, null, null);
        DeliveryRecord record = null;
        if (cursor.moveToFirst()) {
            record = cursorToModel(cursor);
        }
        cursor.close();
        return record;
    }

    DeliveryRecord getStanza(String objectId) {
        // Same lookup as get but keyed on StanzaID. If several rows share a stanza id, only the
        // first row the cursor returns is used.
        String where = allColumns[5] + "= ?";
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = db.query(NAME, allColumns, where, new String[]{objectId}, null, null, null);
        DeliveryRecord record = null;
        if (cursor.moveToFirst()) {
            record = cursorToModel(cursor);
        }
        cursor.close();
        return record;
    }

    /**
     * Returns every message of one activity in the order the query yields them. No ORDER BY is
     * given. Each row is also logged with its Message and IsMine values.
     */
    public ArrayList<DeliveryRecord> getMiniChatMessages(String activityId) {
        ArrayList<DeliveryRecord> records = new ArrayList<>();
        String where = allColumns[1] + "= ?";
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = db.query(NAME, allColumns, where, new String[]{activityId}, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            DeliveryRecord record = cursorToModel(cursor);
            records.add(record);
            Logger2.log("Query: " + cursorToModel(cursor).getAddress() + " " + cursorToModel(cursor).isSynced());
            cursor.moveToNext();
        }
        cursor.close();
        return records;
    }

    public int getMiniChatUnreadMessages(String activityId) {
        ArrayList<DeliveryRecord> records = new ArrayList<>();
        // Selects rows of the activity whose WasRead equals 0. The count is taken from the size of
        // the built list rather than from a SQL count.
        String where = allColumns[1] + "= ? AND " + allColumns[15] + "= ? ";
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = db.query(NAME, allColumns, where, new String[]{activityId, "0"}, null, null, null);
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            DeliveryRecord record = cursorToModel(cursor);
            records.add(record);
            cursor.moveToNext();
        }
        cursor.close();
        return records.size();
    }

    /**
     * Maps columns to DeliveryRecord by position. For example, ReceivedAtTimeIntervalSince1970
     * goes to setTimeIntervalSince1970, SentOn to setThumbnailUrl, UpdatedAt to setDeviceName and
     * CreatedAt to setParentId. insert and update read the same getters back into the same
     * columns.
     */
    @Override
    public DeliveryRecord cursorToModel(Cursor cursor) {
        DeliveryRecord record = new DeliveryRecord();
        record.setCategoryId(cursor.getString(cursor.getColumnIndexOrThrow(allColumns[0])));
        record.setActivityId(cursor.getString(cursor.getColumnIndexOrThrow(allColumns[1])));
        record.setUserId(cursor.getString(cursor.getColumnIndexOrThrow(allColumns[2])));
        record.setName(cursor.getString(cursor.getColumnIndexOrThrow(allColumns[3])));
        record.setDescription(cursor.getString(cursor.getColumnIndexOrThrow(allColumns[4])));
        record.setIcon(cursor.getString(cursor.getColumnIndexOrThrow(allColumns[5])));
        record.setAddress(cursor.getString(cursor.getColumnIndexOrThrow(allColumns[6])));
        record.setActionType(cursor.getString(cursor.getColumnIndexOrThrow(allColumns[7])));
        // The REAL interval columns are read with getLong, so only whole numbers reach the record.
        record.setTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow(allColumns[8])));
        record.setThumbnailUrl(cursor.getString(cursor.getColumnIndexOrThrow(allColumns[9])));
        record.setUpdatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow(allColumns[10])));
        record.setDeviceName(cursor.getString(cursor.getColumnIndexOrThrow(allColumns[11])));
        record.setTimeOffset(cursor.getLong(cursor.getColumnIndexOrThrow(allColumns[12])));
        record.setParentId(cursor.getString(cursor.getColumnIndexOrThrow(allColumns[13])));
        record.setLastSync(cursor.getLong(cursor.getColumnIndexOrThrow(allColumns[14])));
        // Only a stored value of exactly 1 becomes true. Any other integer, including the default
        // 0, reads as false.
        record.setCompleted(cursor.getInt(cursor.getColumnIndexOrThrow(allColumns[15]))==1);
        record.setSynced(cursor.getInt(cursor.getColumnIndexOrThrow(allColumns[16]))==1);
        record.setDeliveryStatus(cursor.getInt(cursor.getColumnIndexOrThrow(allColumns[17])));
        return record;
    }

    /**
     * An existence check by primary key: it runs a full get and compares the result with null.
     */
    public boolean isAlreadySaved(DeliveryRecord objectId) {
        return get(objectId.getCategoryId()) != null;
    }

    @Override
    public boolean insert(DeliveryRecord record) {
        // Acts as an upsert: a record whose id already exists is routed to update, so insert never
        // attempts a duplicate primary key.
        if(isAlreadySaved(record))
            return update(record);

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues contentValues = new ContentValues();
        contentValues.put(allColumns[0], record.getCategoryId());
        contentValues.put(allColumns[1], record.getActivityId());
        contentValues.put(allColumns[2], record.getUserId());
        contentValues.put(allColumns[3], record.getName());
        contentValues.put(allColumns[4], record.getDescription());
        contentValues.put(allColumns[5], record.getIcon());
        contentValues.put(allColumns[6], record.getAddress());
        contentValues.put(allColumns[7], record.getActionType());
        contentValues.put(allColumns[8], record.getTimeIntervalSince1970());
        contentValues.put(allColumns[9], record.getThumbnailUrl());
        contentValues.put(allColumns[10], record.getUpdatedAtTimeIntervalSince1970());
        contentValues.put(allColumns[11], record.getDeviceName());
        contentValues.put(allColumns[12], record.getTimeOffset());
        contentValues.put(allColumns[13], record.getParentId());
        contentValues.put(allColumns[14], record.getLastSync());
        contentValues.put(allColumns[15], record.isCompleted() ? 1 : 0);
        contentValues.put(allColumns[16], record.isSynced() ? 1 : 0);
        contentValues.put(allColumns[17], record.getDeliveryStatus());
        // SQLiteDatabase.insert returns the new row id, or -1 on failure, so the boolean is true
        // only when a row was actually added.
        return db.insert(NAME, null, contentValues) > 0;
    }

    @Override
    public boolean update(DeliveryRecord record) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues contentValues = new ContentValues();
        contentValues.put(allColumns[0], record.getCategoryId());
        contentValues.put(allColumns[1], record.getActivityId());
        contentValues.put(allColumns[2], record.getUserId());
        contentValues.put(allColumns[3], record.getName());
        contentValues.put(allColumns[4], record.getDescription());
        contentValues.put(allColumns[5], record.getIcon());
        contentValues.put(allColumns[6], record.getAddress());
        contentValues.put(allColumns[7], record.getActionType());
        contentValues.put(allColumns[8], record.getTimeIntervalSince1970());
        contentValues.put(allColumns[9], record.getThumbnailUrl());
        contentValues.put(allColumns[10], record.getUpdatedAtTimeIntervalSince1970());
        contentValues.put(allColumns[11], record.getDeviceName());
        contentValues.put(allColumns[12], record.getTimeOffset());
        contentValues.put(allColumns[13], record.getParentId());
        contentValues.put(allColumns[14], record.getLastSync());
        contentValues.put(allColumns[15], record.isCompleted() ? 1 : 0);
        contentValues.put(allColumns[16], record.isSynced() ? 1 : 0);
        contentValues.put(allColumns[17], record.getDeliveryStatus());
        // All 18 columns are rewritten, including the key, matched on the record's own id. The
        // result is false when no row has that id.
        return db.update(NAME, contentValues, allColumns[0] + "= ?", new String[]{record.getCategoryId()}) > 0;
    }

    @Override
    public void delete(DeliveryRecord object) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String[] whereArgs = new String[]{object.getCategoryId()};
        // Removes at most one row, matched by the record's id. No result is reported, so deleting
        // an unknown id passes silently.
        db.delete(NAME, allColumns[0] + " = ?", whereArgs);
    }

    public NoteTypeCount getUnreadListsInstantMessagingByActivityID(String listID) {
        NoteTypeCount map = new NoteTypeCount();
        // Counts unread messages whose activity is enabled and whose category belongs to an
        // enabled parent activity with the given id. The aggregate has no GROUP BY, so it always
        // yields one row: the count, possibly 0, and the constant '1' as NoteTypeID.
        String query = "SELECT count(1) AS Count,'1' as NoteTypeID \n" +
                "FROM  instantmesseging IM\n" +
                "inner join activity A on IM.activityid = A.activityid and A.ISDISABLED = 0\n" +
                "inner join category C on A.categoryid = C.categoryid\n" +
                "inner join activity IT on C.activityid = IT.activityid and IT.ISDISABLED != 1\n" +
                "where  IM.wasread=0 and IT.ACTIVITYID =?";

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        android.database.Cursor mCountCursor = db.rawQuery(query, new String[]{listID});
        if (mCountCursor.moveToFirst()) {
            map.setCount(mCountCursor.getInt(0));
            map.setNoteTypeId(mCountCursor.getString(1));
            mCountCursor.moveToNext();
        }
        mCountCursor.close();
        return map;
    }

    public NoteTypeCount getToDoListMessengingBadgeHome(String listID) {
        NoteTypeCount map = new NoteTypeCount();
        // Although named listID, the argument is bound to ActivityTag.tagid. The subquery collects
        // enabled item activities in categories owned by an enabled activity carrying that tag.
        // Unread messages on those items are then counted into one row.
        String query = "SELECT count(1) AS Count,'1' as NoteTypeID " +
                "FROM  instantMesseging where activityid in( select item.ActivityID from activity join category lista on lista.ActivityID = activity.ActivityID join ActivityTag on activity.activityid= ActivityTag.activityid" +
                " join activity item on item.CategoryID =lista.CategoryID" +
                "  where ActivityTag.tagid= ? and activity.ISDISABLED = 0 and item.ISDISABLED=0) and " +
                "instantMesseging .wasread=0";

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        android.database.Cursor mCountCursor = db.rawQuery(query, new String[]{listID});
        if (mCountCursor.moveToFirst()) {
            map.setCount(mCountCursor.getInt(0));
            map.setNoteTypeId(mCountCursor.getString(1));
            mCountCursor.moveToNext();
        }
        mCountCursor.close();
        return map;
    }

    /**
     * Marks every not-yet-read message of the activity as read. The same update stores StanzaID in
     * the UpdatedAt column and rewrites ActivityID with the value the where clause already
     * matched.
     */
    public void updateInstantMessegingWasReadByActivityID(String StanzaID, String listID) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put(allColumns[15], 1);
        values.put(allColumns[11], StanzaID);
        values.put(allColumns[1], listID);
        db.update(NAME, values, allColumns[15] + " != 1 AND " + allColumns[1] + " = ?", new String[]{listID});
    }

    public List<ChatEvent> updateDisplayMarker(String activityId) {
        List<ChatEvent> chatEventList = new ArrayList<>();
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Selects StanzaID, ActivityID and OccupantJID for messages of the activity whose IsMine
        // is 0. This method only reads rows and writes nothing.
        String selectQuery = "select "+allColumns[5]+","+allColumns[1]+","+allColumns[3]+" from "+NAME+" where "+allColumns[16]+"=0 and "+allColumns[1]+" = ?";
        android.database.Cursor cursor = db.rawQuery(selectQuery, new String[]{activityId});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {

            ChatEvent chatEvent = new ChatEvent();
            chatEvent.setStanzaId(cursor.getString(0));
            chatEvent.setActivityId(cursor.getString(1));
            chatEvent.setOccupantJid(cursor.getString(2));
            chatEventList.add(chatEvent);
            cursor.moveToNext();
        }
        cursor.close();
        return chatEventList;
    }

    public int updateGlobalDeliveryStatusServer(String instantMessegingID, int globalDeliveryStatus) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put(allColumns[17], globalDeliveryStatus);
        // Returns the number of rows changed: 1 when the id exists, 0 when it does not.
        return db.update(NAME, values, allColumns[0] + " = ?", new String[]{instantMessegingID});
    }
}
