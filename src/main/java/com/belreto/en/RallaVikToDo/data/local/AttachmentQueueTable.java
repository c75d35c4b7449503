/*
 * Keeps a queue of attachment entries in an encrypted SQLite table, each row keyed by its own
 * AttachmentQueueID and tied to an activity and a note. Every method opens the shared writable
 * database from DatabaseHelper with its password; reads map rows through cursorToModel, and insert
 * asks isAlreadySaved, which uses get on the queue id, whether to add a row or rewrite the
 * existing one. Rows can be removed by queue id or by an activity and note pair, and the schema
 * declares cascading deletes from the referenced activity and note.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.AttachmentQueue;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;

public class AttachmentQueueTable extends DatabaseTable<AttachmentQueue> {

    private static final String NAME = "AttachmentQueue";
    /**
     * Projection shared by getAll and get; cursorToModel reads these three columns by name.
     */
    private String[] allColumns = {"AttachmentQueueID", "ActivityID", "NoteID" };

    @Override
    public boolean clear(SQLiteDatabase database) {
        // The "1" where clause makes delete return the removed row count, so the result is false
        // when the queue was already empty.
        return database.delete(NAME, "1", null) > 0;
    }

    @Override
    public void create(SQLiteDatabase database) {
        // AttachmentQueueID is the primary key, so at most one row exists per queue id, while
        // ActivityID and NoteID may repeat across rows.
        DatabaseHelper.executeSql(database,
                "CREATE TABLE IF NOT EXISTS " + NAME
                        + " (AttachmentQueueID TEXT PRIMARY KEY NOT NULL UNIQUE,"
                        + "ActivityID TEXT NOT NULL REFERENCES Activity (ActivityID) ON DELETE CASCADE,"
                        + "NoteID TEXT NOT NULL REFERENCES Note (NoteID) ON DELETE CASCADE);");
    }

    /**
     * Removes every queue row for that activity and note pair, whatever its queue id; no match
     * goes unnoticed.
     */
    public void deleteByActivityIDAndNoteID(String activityID, String noteID) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String whereClause = "ActivityID = ? AND NoteID = ?";
        String[] whereArgs = {activityID, noteID};
        database.delete(NAME, whereClause, whereArgs);

    }

    @Override
    public List<AttachmentQueue> getAll() {

        List<AttachmentQueue> AttachmentQueueByRemindDate = new ArrayList<>();
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = database.query(NAME, allColumns, null, null, null, null, null);

        // On an empty table moveToFirst fails and isAfterLast is already true, so an empty list is
        // returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            AttachmentQueueByRemindDate.add(cursorToModel(cursor));
            cursor.moveToNext();
        }
        cursor.close();

        return AttachmentQueueByRemindDate;
    }

    /**
     * Converts each entry with its own toJSONObject, keeping list order.
     */
    public JSONArray getJSONArray(List<AttachmentQueue> attachmentQueues) {
        JSONArray arrAttachmentQueue = new JSONArray();
        for (AttachmentQueue AttachmentQueue : attachmentQueues) {
            arrAttachmentQueue.put(AttachmentQueue.toJSONObject());
        }
        return arrAttachmentQueue;
    }

    public boolean isAlreadySaved(AttachmentQueue AttachmentQueue) {
        return get(AttachmentQueue.getAttachmentQueueId()) != null;
    }

    @Override
    public void migrate(SQLiteDatabase db, int version) {
        // Only schema step 8 creates the table; other versions leave it as it is.
        switch (version) {
            case 8:
                create(db);
                break;

            default:
                break;
        }
    }

    @Override
    public AttachmentQueue cursorToModel(Cursor cursor) {
        AttachmentQueue AttachmentQueue = new AttachmentQueue();
        AttachmentQueue.setAttachmentQueueId(cursor.getString(cursor.getColumnIndexOrThrow("AttachmentQueueID")));
        AttachmentQueue.setActivityId(cursor.getString(cursor.getColumnIndexOrThrow("ActivityID")));
        AttachmentQueue.setNoteId(cursor.getString(cursor.getColumnIndexOrThrow("NoteID")));

        return AttachmentQueue;
    }

    @Override
    public void delete(AttachmentQueue AttachmentQueue) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String whereClause = "AttachmentQueueID = ?";
        String[] whereArgs = {AttachmentQueue.getAttachmentQueueId()};
        database.delete(NAME, whereClause, whereArgs);
    }

    @Override
    public AttachmentQueue get(String id) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String selection = "AttachmentQueueID= ?";
        String[] selectionArgs = {id};
        Cursor cursor = database.query(NAME, allColumns, selection, selectionArgs, null, null, null);

        AttachmentQueue AttachmentQueue = null;
        // The primary key allows at most one match; null means the id is not stored.
        if (cursor.moveToFirst()) {
            AttachmentQueue = cursorToModel(cursor);
        }
        cursor.close();
        return AttachmentQueue;
    }

    @Override
    public boolean insert(AttachmentQueue model) {
        // An entry whose queue id is already stored is rewritten instead of inserted again, which
        // the primary key would reject.
        if (isAlreadySaved(model)) {
            return update(model);
        }
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();
        values.put("AttachmentQueueID", model.getAttachmentQueueId());
        values.put("ActivityID", model.getActivityId());
        values.put("NoteID", model.getNoteId());

        long newRowId = database.insert(NAME, null, values);
        // insert returns -1 on failure, so only a positive row id counts as success.
        return newRowId > 0;
    }

    @Override
    public boolean update(AttachmentQueue model) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();
        values.put("AttachmentQueueID", model.getAttachmentQueueId());
        values.put("ActivityID", model.getActivityId());
        values.put("NoteID", model.getNoteId());

        String whereClause = "AttachmentQueueID = ?";
        String[] whereArgs = {model.getAttachmentQueueId()};
        // True when the row with this queue id existed; its activity and note ids are replaced
        // from the model.
        return database.update(NAME, values, whereClause, whereArgs) > 0;
    }
}
