/*
 * Persists ChatMessage objects in the messages table, one row per stored message with fourteen
 * data columns plus an autoincrement localId. Every method opens the writable database from the
 * DatabaseHelper singleton with its password. insert looks the message up by id through
 * isAlreadySaved. When a row already exists, insert only rewrites its status through update, so
 * the stored copy keeps its other fields. Each read runs a query over the same projection, walks
 * the cursor through cursorToModel and closes it, filtering by activityId, by status "pending", by
 * subtype, or by id together with bodyHashCode.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.xmpp.ChatMessage;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.jivesoftware.smack.packet.Message;

/**
 * Table access for messages, typed on ChatMessage. The id column has no unique constraint, so one
 * row per id holds only as long as rows are added through insert, which checks isAlreadySaved
 * first.
 */
public class MessagesTable extends DatabaseTable<ChatMessage> {
    public static final String MESSAGES_NAME = "messages";

    /**
     * "recepient" is the real column name; ChatMessage.receiver maps onto it in insert and
     * cursorToModel.
     */
    private String[] allColumns = {"id", "activityId", "recepient", "sender", "nick", "body","bodyHashCode","markable", "dateTime", "delayDate", "messageType", "subtype", "status", "isMine"};

    @Override
    public void create(SQLiteDatabase db) {
        // Column names here must match allColumns and the keys used in insert and cursorToModel. A
        // misspelt name only shows up at query time, as a SQL error or an exception from
        // getColumnIndexOrThrow.
        DatabaseHelper.executeSql(db, "CREATE TABLE IF NOT EXISTS " + MESSAGES_NAME + " (localId integer primary key autoincrement,"
                + "id text," + "activityId text,"
                + "recepient text," + "sender text,"
                + "nick text,"
                + "body text," + "bodyHashCode integer," + "markable integer"+","
                + "dateTime integer,"
                + "delayDate integer,"
                + "messageType text,"
                + "subtype text,"
                + "status text,"
                + "isMine integer"+");");
    }

    @Override
    public ChatMessage get(String id) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String selection = "id" + "= ?";
        String[] selectionArgs = new String[]{id};
        // Returns the first row whose id equals the argument exactly, or null when none does, and
        // isAlreadySaved relies on that null.
        Cursor cursor = db.query(MESSAGES_NAME,
                allColumns, selection, selectionArgs, null, null, null);
        ChatMessage model = null;
        if (cursor.moveToFirst()) {
            model = cursorToModel(cursor);
        }
        // make sure to close the cursor
        cursor.close();
        return model;
    }

    @Override
    public ArrayList<ChatMessage> getAll() {
        ArrayList<ChatMessage> all = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String[] selectionArgs = new String[]{"pending"};
        // No selection is applied, so rows of every activity and status are returned. An empty
        // table yields an empty list.
        Cursor cursor = db.query(MESSAGES_NAME,
                allColumns, null, null, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ChatMessage fixGeoloc = cursorToModel(cursor);
            all.add(fixGeoloc);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return all;
    }

    public List<ChatMessage> getAll(String JID) {
        List<ChatMessage> all = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String selection = String.format("%1$s= ?", "activityId");
        String[] selectionArgs = new String[]{JID};
        // The JID is matched against activityId exactly and case-sensitively, unlike removeRoom,
        // which folds both sides to upper case.
        Cursor cursor = db.query(MESSAGES_NAME,
                allColumns, selection, selectionArgs, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ChatMessage fixGeoloc = cursorToModel(cursor);
            all.add(fixGeoloc);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return all;
    }

    @Override
    public boolean insert(ChatMessage currentMessage) {
        // For an id already present, the other fields of currentMessage are dropped. update writes
        // only the status, and its result becomes the return value.
        if(isAlreadySaved(currentMessage.messageId)){
            return update(currentMessage);
        }
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues initialValues = new ContentValues();
        initialValues.put("id", currentMessage.messageId);
        initialValues.put("activityId", currentMessage.activityId);
        initialValues.put("recepient", currentMessage.receiver);
        initialValues.put("sender", currentMessage.sender);
        initialValues.put("body", currentMessage.body);
        initialValues.put("bodyHashCode", currentMessage.bodyHashCode);
        // Booleans are stored as 1 or 0, here and for isMine, and cursorToModel turns only the
        // value 1 back into true.
        initialValues.put("markable", (currentMessage.markable ? 1 : 0));
        initialValues.put("dateTime", currentMessage.dateTime);
        initialValues.put("nick", currentMessage.nick);
        initialValues.put("delayDate", currentMessage.delayDate);
        // messageType must be non-null because name() is called on it. The stored enum name is
        // what Message.Type.fromString parses back in cursorToModel.
        initialValues.put("messageType", currentMessage.messageType.name());
        initialValues.put("subtype", currentMessage.subtype);
        initialValues.put("status", currentMessage.status);
        initialValues.put("isMine", currentMessage.outgoing ? 1 : 0);

        // A row id above 0 means success, since db.insert returns -1 when the row could not be
        // written.
        return db.insert(MESSAGES_NAME, null, initialValues) > 0;
    }

    @Override
    public boolean update(ChatMessage object) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues args = new ContentValues();
        args.put("status", object.status);
        // Every row sharing the id gets the new status. The result is true when at least one row
        // changed and false when the id is unknown.
        return db.update(MESSAGES_NAME, args, "id = ?",
                new String[]{object.messageId}) > 0;

    }

    @Override
    public void delete(ChatMessage object) {

    }

    @Override
    public boolean clear(SQLiteDatabase db) {
        // Passing "1" as the where clause deletes all rows and returns their count, so an already
        // empty table gives false.
        return db.delete(MESSAGES_NAME, "1", null) > 0;
    }

    @Override
    public ChatMessage cursorToModel(Cursor cursor) {
        ChatMessage model=new ChatMessage();
        model.messageId=cursor.getString(cursor.getColumnIndexOrThrow("id"));
        model.activityId=cursor.getString(cursor.getColumnIndexOrThrow("activityId"));
        model.receiver=cursor.getString(cursor.getColumnIndexOrThrow("recepient"));
        model.sender=cursor.getString(cursor.getColumnIndexOrThrow("sender"));
        model.nick=cursor.getString(cursor.getColumnIndexOrThrow("nick"));
        model.body=cursor.getString(cursor.getColumnIndexOrThrow("body"));
        // Read as a long, the same width get(String, long) binds the hash with.
        model.bodyHashCode=cursor.getLong(cursor.getColumnIndexOrThrow("bodyHashCode"));
        model.markable=cursor.getInt(cursor.getColumnIndexOrThrow("markable")) == 1;
        model.dateTime=cursor.getString(cursor.getColumnIndexOrThrow("dateTime"));
        model.delayDate=cursor.getString(cursor.getColumnIndexOrThrow("delayDate"));
        model.messageType=Message.Type.fromString(cursor.getString(cursor.getColumnIndexOrThrow("messageType")));
        model.subtype=cursor.getString(cursor.getColumnIndexOrThrow("subtype"));
        model.status=cursor.getString(cursor.getColumnIndexOrThrow("status"));
        // outgoing comes from the isMine column, and any stored value other than 1 reads as false.
        model.outgoing=cursor.getInt(cursor.getColumnIndexOrThrow("isMine"))==1;
        return model;
    }

    @Override
    public void migrate(SQLiteDatabase db, int oldVersion) {
        // Only an upgrade from exactly version 58 creates the table. Every other version leaves it
        // unchanged.
        switch (oldVersion) {
            case 58:
                create(db);
                break;
        }
    }

    public ArrayList<ChatMessage> getPendingMessagesInbox(String inbox) {
        ArrayList<ChatMessage> all = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Returns only pending rows whose subtype equals the inbox argument. Both comparisons are
        // exact and case-sensitive.
        String selection = String.format("%1$s= ? and %2$s = ?", "status","subtype");
        String[] selectionArgs = new String[]{"pending", inbox};
        Cursor cursor = db.query(MESSAGES_NAME,
                allColumns, selection, selectionArgs, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ChatMessage fixGeoloc = cursorToModel(cursor);
            all.add(fixGeoloc);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return all;
    }

    public ArrayList<ChatMessage> getMiniChatMessages(String to_jid) {
        ArrayList<ChatMessage> all = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String selection = String.format("%1$s= ? AND %2$s= ?", "activityId","subtype");
        String[] selectionArgs = new String[]{to_jid,"todo.simplemessage"};
        Cursor cursor = db.query(MESSAGES_NAME,
                allColumns, selection, selectionArgs, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ChatMessage fixGeoloc = cursorToModel(cursor);
            all.add(fixGeoloc);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return all;
    }

    public int getMiniChatUnreadMessages(String to_jid) {
        ArrayList<ChatMessage> all = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String selection = String.format("%1$s= ? AND %2$s= ? AND %3$s=? ", "activityId","subtype","status");
        String[] selectionArgs = new String[]{to_jid,"todo.simplemessage","pending"};
        Cursor cursor = db.query(MESSAGES_NAME,
                allColumns, selection, selectionArgs, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ChatMessage fixGeoloc = cursorToModel(cursor);
            all.add(fixGeoloc);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return all.size();
    }

    public ArrayList<ChatMessage> getPendingMessages() {
        ArrayList<ChatMessage> all = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Same pending filter as getPendingMessagesInbox, but across all subtypes and activities.
        String selection = String.format("%1$s= ?", "status");
        String[] selectionArgs = new String[]{"pending"};
        Cursor cursor = db.query(MESSAGES_NAME,
                allColumns, selection, selectionArgs, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            ChatMessage fixGeoloc = cursorToModel(cursor);
            all.add(fixGeoloc);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();
        return all;
    }

    public boolean isAlreadySaved(String id){
        return get(id) !=null;
    }

    public void removeRoom(String room) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // upper() on the column and toUpperCase on the argument make the match case-insensitive,
        // so a stored activityId in any case matches the room.
        String whereClause = "upper(activityId) = ?";
        String[] whereArgs = {room.toUpperCase()};
        db.delete(MESSAGES_NAME, whereClause, whereArgs);
    }

    public boolean getIfUpdateIsAlreadySaved(String id,long bodyHasCode){
        // True only when a row matches both id and bodyHashCode, so a known id with a different
        // body hash gives false.
        return get(id, bodyHasCode) !=null;
    }
    public ChatMessage get(String id, long bodyHashCode) {
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String selection = String.format("%1$s = ? AND %2$s = ?","id","bodyHashCode");
        // The hash is bound as its decimal text, so -42 becomes "-42", and the integer column's
        // affinity turns it back into a number for the comparison. Only the first match is
        // returned, or null when there is none.
        String[] selectionArgs = new String[]{id, String.valueOf(bodyHashCode)};
        Cursor cursor = db.query(MESSAGES_NAME,
                allColumns, selection, selectionArgs, null, null, null);
        ChatMessage model = null;
        if (cursor.moveToFirst()) {
            model = cursorToModel(cursor);
        }
        // make sure to close the cursor
        cursor.close();
        return model;
    }

}
