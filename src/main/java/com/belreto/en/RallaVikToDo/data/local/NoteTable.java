/*
 * Stores notes in the Note table of an encrypted SQLite database and turns its rows into Note,
 * NoteWrapper and ReplicateNote models. It also answers count queries for badges and per-type
 * summaries. Each method gets a handle from the DatabaseHelper singleton with
 * DatabaseHelper.databasePassword, runs one query or statement, and for reads walks the cursor
 * through one of three row mappers before closing it. Column names come from the Columns enum, so
 * create, the migration, the projection in allColumns, the mappers and the writes all use the same
 * spelling. Writes are keyed on NoteID: insert checks for an existing row first and hands it to
 * update, and migrate creates or rebuilds the table for two stored versions.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.Note;
import com.belreto.en.RallaVikToDo.model.NoteWrapper;
import com.belreto.en.RallaVikToDo.model.NoteTypeCount;
import com.belreto.en.RallaVikToDo.replicate.model.ReplicateNote;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;

/**
 * Table gateway for notes built on DatabaseTable<Note>. The overridden clear, create, get, getAll,
 * insert, update, delete, migrate and cursorToModel provide the generic operations, and the other
 * public methods serve lookups and counts by activity, note type, category or tag.
 */
public class NoteTable extends DatabaseTable<Note> {
    /**
     * Table name used by create, the migration and every db.query call. The raw SQL strings in
     * this class spell the table as Note or note by hand, so changing this constant does not
     * change them.
     */
    public static final String NAME = "Note";

    /**
     * Projection for every db.query call in this class. The mappers find columns by name, so the
     * order here does not matter, but every column a mapper reads must be listed or
     * getColumnIndexOrThrow throws IllegalArgumentException.
     */
    private String[] allColumns = new String[]{
            Columns.NoteID.name(),
            Columns.ActivityID.name(),
            Columns.UserID.name(),
            Columns.RemoteContentID.name(),
            Columns.ContentPath.name(),
            Columns.FileName.name(),
            Columns.RemoteThumbnailID.name(),
            Columns.ThumbnailPath.name(),
            Columns.NoteTypeID.name(),
            Columns.Latitude.name(),
            Columns.Longitude.name(),
            Columns.CreatedBy.name(),
            Columns.WasRead.name(),
            Columns.GlobalDeliveryStatus.name(),
            Columns.UploadHasFailed.name(),
            Columns.IsDisabled.name(),
            Columns.Synced.name(),
            Columns.extraData1.name(),
            Columns.extraData2.name(),
            Columns.CreatedAt.name(),
            Columns.CreatedAtTimeIntervalSince1970.name(),
            Columns.UpdatedAt.name(),
            Columns.UpdatedAtTimeIntervalSince1970.name()
    };

    /**
     * Moves the live table aside under the name temp_Note. The DROP runs first to clear any
     * temp_Note left by an earlier interrupted run, because ALTER TABLE RENAME fails when the
     * target name is already taken.
     */
    private void createTemporal(SQLiteDatabase db) {

        String dropText =
                "DROP TABLE IF EXISTS " +
                        "temp_" + NAME;

        String alterText =
                "ALTER TABLE " +
                        NAME +
                        " RENAME TO " +
                        "temp_" + NAME;

        db.execSQL(dropText);
        db.execSQL(alterText);
    }

    /**
     * Removes the Note table and all its rows; IF EXISTS turns this into a no-op when the table is
     * absent.
     */
    private void drop(SQLiteDatabase db) {
        String dropText =
                "DROP TABLE IF EXISTS " +
                        NAME;

        db.execSQL(dropText);
    }

    /**
     * Removes the copy made by createTemporal once its rows have been copied into the new Note
     * table.
     */
    private void dropTemporal(SQLiteDatabase db) {
        String dropText =
                "DROP TABLE IF EXISTS " +
                        "temp_" + NAME;

        db.execSQL(dropText);
    }

    /**
     * Rebuilds the table in four steps: rename it to temp_Note, create a fresh Note with the
     * current schema, copy the rows across, then drop temp_Note. The rename must come before
     * create, because create uses CREATE TABLE IF NOT EXISTS and would leave the old table
     * untouched if Note still existed under that name.
     */
    private void migrateV65(SQLiteDatabase db) {
        createTemporal(db);
        create(db);

        // The statement is built as INSERT INTO Note (column list) followed by SELECT ... FROM
        // temp_Note. Both halves list the same 23 positions in the same order, so the nth selected
        // value lands in the nth named column; adding a column means editing both lists in step.
        String insertText = "";
        insertText += String.format(
                "" +
                        " INSERT INTO %1$s" +
                        " (" +
                        " " + Columns.NoteID.name() + ", " +
                        " " + Columns.ActivityID.name() + ", " +
                        " " + Columns.UserID.name() + ", " +
                        " " + Columns.RemoteContentID.name() + ", " +
                        " " + Columns.ContentPath.name() + ", " +
                        " " + Columns.FileName.name() + ", " +
                        " " + Columns.RemoteThumbnailID.name() + ", " +
                        " " + Columns.ThumbnailPath.name() + ", " +
                        " " + Columns.NoteTypeID.name() + ", " +
                        " " + Columns.Latitude.name() + ", " +
                        " " + Columns.Longitude.name() + ", " +
                        " " + Columns.CreatedBy.name() + ", " +
                        " " + Columns.WasRead.name() + ", " +
                        " " + Columns.GlobalDeliveryStatus.name() + ", " +
                        " " + Columns.UploadHasFailed.name() + ", " +
                        " " + Columns.IsDisabled.name() + ", " +
                        " " + Columns.Synced.name() + ", " +
                        " " + Columns.extraData1.name() + ", " +
                        " " + Columns.extraData2.name() + ", " +
                        " " + Columns.CreatedAt.name() + ", " +
                        " " + Columns.CreatedAtTimeIntervalSince1970.name() + ", " +
                        " " + Columns.UpdatedAt.name() + ", " +
                        " " + Columns.UpdatedAtTimeIntervalSince1970.name() + ") ",
                NAME);

        // The two empty-string literals take the places of extraData1 and extraData2, so every
        // copied row gets '' in those columns instead of a value read from temp_Note. Every other
        // column named in this select must exist in temp_Note, or the whole INSERT fails.
        insertText += String.format(
                "" +
                        " SELECT " +
                        " " + Columns.NoteID.name() + ", " +
                        " " + Columns.ActivityID.name() + ", " +
                        " " + Columns.UserID.name() + ", " +
                        " " + Columns.RemoteContentID.name() + ", " +
                        " " + Columns.ContentPath.name() + ", " +
                        " " + Columns.FileName.name() + ", " +
                        " " + Columns.RemoteThumbnailID.name() + ", " +
                        " " + Columns.ThumbnailPath.name() + ", " +
                        " " + Columns.NoteTypeID.name() + ", " +
                        " " + Columns.Latitude.name() + ", " +
                        " " + Columns.Longitude.name() + ", " +
                        " " + Columns.CreatedBy.name() + ", " +
                        " " + Columns.WasRead.name() + ", " +
                        " " + Columns.GlobalDeliveryStatus.name() + ", " +
                        " " + Columns.UploadHasFailed.name() + ", " +
                        " " + Columns.IsDisabled.name() + ", " +
                        " " + Columns.Synced.name() + ", " +
                        " '', " +
                        " '', " +
                        " " + Columns.CreatedAt.name() + ", " +
                        " " + Columns.CreatedAtTimeIntervalSince1970.name() + ", " +
                        " " + Columns.UpdatedAt.name() + ", " +
                        " " + Columns.UpdatedAtTimeIntervalSince1970.name() +
                        " FROM temp_%1$s ",
                NAME);


        // The copy runs as a single statement. If it throws, dropTemporal is not reached and the
        // old rows stay in temp_Note.
        db.execSQL(insertText);
        dropTemporal(db);

    }

    @Override
    public boolean clear(SQLiteDatabase db) {
        // The where clause 1 matches every row. The method returns true only when at least one row
        // was removed, so clearing an empty table yields false.
        return db.delete(NAME, "1", null) > 0;
    }

    @Override
    public void create(SQLiteDatabase db) {
        // NoteID is the text primary key. ActivityID and NoteTypeID are NOT NULL foreign keys with
        // ON DELETE CASCADE, so when SQLite enforces foreign keys, deleting the referenced
        // Activity or NoteType row also deletes its notes. Flags are INTEGER columns defaulting to
        // 0, the text timestamps default to empty strings, and the two numeric timestamps default
        // to 0.
        String createText =
                "CREATE TABLE IF NOT EXISTS " + NAME + " (" +
                        Columns.NoteID.name() + "  TEXT PRIMARY KEY ASC NOT NULL UNIQUE," +
                        Columns.ActivityID.name() + " TEXT NOT NULL REFERENCES Activity (ActivityID)  ON DELETE CASCADE," +
                        Columns.UserID.name() + " TEXT NOT NULL," +
                        Columns.RemoteContentID.name() + " TEXT," +
                        Columns.ContentPath.name() + " TEXT," +
                        Columns.FileName.name() + " TEXT," +
                        Columns.RemoteThumbnailID.name() + " TEXT," +
                        Columns.ThumbnailPath.name() + " TEXT," +
                        Columns.NoteTypeID.name() + " TEXT NOT NULL REFERENCES NoteType (NoteTypeID)  ON DELETE CASCADE," +
                        Columns.Latitude.name() + " REAL," +
                        Columns.Longitude.name() + " REAL," +
                        Columns.CreatedBy.name() + " TEXT," +
                        Columns.WasRead.name() + " INTEGER NOT NULL DEFAULT 0," +
                        Columns.GlobalDeliveryStatus.name() + " INTEGER NOT NULL DEFAULT 0," +
                        Columns.UploadHasFailed.name() + " INTEGER NOT NULL DEFAULT 0," +
                        Columns.IsDisabled.name() + " INTEGER NOT NULL DEFAULT 0," +
                        Columns.Synced.name() + " INTEGER NOT NULL DEFAULT 0," +
                        Columns.extraData1.name() + " TEXT DEFAULT ''," +
                        Columns.extraData2.name() + " TEXT DEFAULT ''," +
                        Columns.CreatedAt.name() + " TEXT NOT NULL DEFAULT ''," +
                        " " + Columns.CreatedAtTimeIntervalSince1970.name() + " INTEGER NOT NULL DEFAULT 0," +
                        Columns.UpdatedAt.name() + " TEXT NOT NULL DEFAULT ''," +
                        Columns.UpdatedAtTimeIntervalSince1970.name() + " INTEGER NOT NULL DEFAULT 0" +
                        ");";

        DatabaseHelper.executeSql(db, createText);
    }

    /**
     * Builds the replication model from the row the cursor is on. Unlike cursorToModel, it passes
     * the flag columns through as raw integers, so a stored 1 stays 1 instead of becoming true,
     * and it does not read extraData1 or extraData2. The cursor must be on a row and must contain
     * every column named here.
     */
    public ReplicateNote cursorToModelReplicateNote(Cursor cursor) {
        ReplicateNote model = new ReplicateNote();
        model.setNoteID(cursor.getString(cursor.getColumnIndexOrThrow(Columns.NoteID.name())));
        model.setActivityID(cursor.getString(cursor.getColumnIndexOrThrow(Columns.ActivityID.name())));
        model.setUserID(cursor.getString(cursor.getColumnIndexOrThrow(Columns.UserID.name())));
        model.setRemoteContentID(cursor.getString(cursor.getColumnIndexOrThrow(Columns.RemoteContentID.name())));
        model.setContentPath(cursor.getString(cursor.getColumnIndexOrThrow(Columns.ContentPath.name())));
        model.setFileName(cursor.getString(cursor.getColumnIndexOrThrow(Columns.FileName.name())));
        model.setRemoteThumbnailID(cursor.getString(cursor.getColumnIndexOrThrow(Columns.RemoteThumbnailID.name())));
        model.setThumbnailPath(cursor.getString(cursor.getColumnIndexOrThrow(Columns.ThumbnailPath.name())));
        model.setNoteTypeID(cursor.getString(cursor.getColumnIndexOrThrow(Columns.NoteTypeID.name())));
        // Latitude and Longitude are REAL columns read back through getFloat, so the model
        // receives float precision.
        model.setLatitude(cursor.getFloat(cursor.getColumnIndexOrThrow(Columns.Latitude.name())));
        model.setLongitude(cursor.getFloat(cursor.getColumnIndexOrThrow(Columns.Longitude.name())));
        model.setCreatedBy(cursor.getString(cursor.getColumnIndexOrThrow(Columns.CreatedBy.name())));
        model.setWasRead(cursor.getInt(cursor.getColumnIndexOrThrow(Columns.WasRead.name())));
        model.setGlobalDeliveryStatus(cursor.getInt(cursor.getColumnIndexOrThrow(Columns.GlobalDeliveryStatus.name())));
        model.setUploadHasFailed(cursor.getInt(cursor.getColumnIndexOrThrow(Columns.UploadHasFailed.name())));
        model.setIsDisabled(cursor.getInt(cursor.getColumnIndexOrThrow(Columns.IsDisabled.name())));
        model.setSynced(cursor.getInt(cursor.getColumnIndexOrThrow(Columns.Synced.name())));
        model.setCreatedAt(cursor.getString(cursor.getColumnIndexOrThrow(Columns.CreatedAt.name())));
        model.setCreatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow(Columns.CreatedAtTimeIntervalSince1970.name())));
        model.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow(Columns.UpdatedAt.name())));
        model.setUpdatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow(Columns.UpdatedAtTimeIntervalSince1970.name())));

        return model;

    }

    /**
     * Fills the Note held inside a new NoteWrapper from the row the cursor is on. Flags are
     * converted with == 1, as in cursorToModel. Each setter goes through getNote(), so it must
     * return the same non-null Note on every call for the values to land together.
     */
    NoteWrapper cursorToNoteDetailModel(Cursor cursor) {
        NoteWrapper model = new NoteWrapper();

        model.getNote().setNoteId(cursor.getString(cursor.getColumnIndexOrThrow(Columns.NoteID.name())));
        model.getNote().setActivityId(cursor.getString(cursor.getColumnIndexOrThrow(Columns.ActivityID.name())));
        model.getNote().setUserId(cursor.getString(cursor.getColumnIndexOrThrow(Columns.UserID.name())));
        model.getNote().setRemoteContentId(cursor.getString(cursor.getColumnIndexOrThrow(Columns.RemoteContentID.name())));
        model.getNote().setContentPath(cursor.getString(cursor.getColumnIndexOrThrow(Columns.ContentPath.name())));
        model.getNote().setFileName(cursor.getString(cursor.getColumnIndexOrThrow(Columns.FileName.name())));
        model.getNote().setRemoteThumbnailId(cursor.getString(cursor.getColumnIndexOrThrow(Columns.RemoteThumbnailID.name())));
        model.getNote().setThumbnailPath(cursor.getString(cursor.getColumnIndexOrThrow(Columns.ThumbnailPath.name())));
        model.getNote().setNoteTypeId(cursor.getString(cursor.getColumnIndexOrThrow(Columns.NoteTypeID.name())));
        model.getNote().setLatitude(cursor.getFloat(cursor.getColumnIndexOrThrow(Columns.Latitude.name())));
        model.getNote().setLongitude(cursor.getFloat(cursor.getColumnIndexOrThrow(Columns.Longitude.name())));
        model.getNote().setCreatedBy(cursor.getString(cursor.getColumnIndexOrThrow(Columns.CreatedBy.name())));
        model.getNote().setWasRead(cursor.getInt(cursor.getColumnIndexOrThrow(Columns.WasRead.name())) == 1);
        model.getNote().setGlobalDeliveryStatus(cursor.getInt(cursor.getColumnIndexOrThrow(Columns.GlobalDeliveryStatus.name())));
        model.getNote().setUploadHasFailed(cursor.getInt(cursor.getColumnIndexOrThrow(Columns.UploadHasFailed.name())) == 1);
        model.getNote().setDisabled(cursor.getInt(cursor.getColumnIndexOrThrow(Columns.IsDisabled.name())) == 1);
        model.getNote().setSynced(cursor.getInt(cursor.getColumnIndexOrThrow(Columns.Synced.name())) == 1);
        model.getNote().setExtraData1(cursor.getString(cursor.getColumnIndexOrThrow(Columns.extraData1.name())));
        model.getNote().setExtraData2(cursor.getString(cursor.getColumnIndexOrThrow(Columns.extraData2.name())));
        model.getNote().setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow(Columns.UpdatedAt.name())));
        model.getNote().setUpdatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow(Columns.UpdatedAtTimeIntervalSince1970.name())));

        return model;
    }


    @Override
    public List<Note> getAll() {
        List<Note> newModelList = new ArrayList<>();

        // The writable handle is opened with the helper's password even for reads, because
        // SQLCipher needs the key to read the encrypted file at all.
        SQLiteDatabase db =
                DatabaseHelper.getInstance()
                        .getWritableDatabase(DatabaseHelper.databasePassword);

        // There is no selection and no ORDER BY, so every note is returned, disabled ones
        // included, in whatever order SQLite produces.
        Cursor cursor =
                db.query(NAME,
                        allColumns,
                        null,
                        null,
                        null,
                        null,
                        null);

        // On an empty result moveToFirst leaves the cursor past the end, so isAfterLast is true at
        // once, the loop never runs, and an empty list is returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Note newModel = cursorToModel(cursor);
            newModelList.add(newModel);
            cursor.moveToNext();
        }

        // make sure to close the cursor
        cursor.close();
        return newModelList;
    }

    /**
     * Returns all notes of one activity, disabled ones included. Compare getByActivityID, which
     * leaves them out.
     */
    public List<Note> getAllByActivityID(String activityID) {
        List<Note> newModelList = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String[] whereArgs = {
                activityID
        };

        // The activity id is bound as a ? argument, so its text is never spliced into the SQL.
        Cursor cursor =
                db.query(NAME,
                        allColumns,
                        Columns.ActivityID.name() + "= ? ",
                        whereArgs,
                        null,
                        null,
                        null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Note newModel = cursorToModel(cursor);
            newModelList.add(newModel);
            cursor.moveToNext();
        }

        // make sure to close the cursor
        cursor.close();
        return newModelList;
    }

    /**
     * Returns the notes of one activity whose IsDisabled is not 1. The test is != 1, while the
     * count queries use = 0, so a stored value such as 2 is kept here but not counted there.
     */
    public List<Note> getByActivityID(String activityID) {
        List<Note> newModelList = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String[] whereArgs = {
                activityID
        };

        Cursor cursor =
                db.query(NAME,
                        allColumns,
                        Columns.ActivityID.name() + "= ? " + "AND " + Columns.IsDisabled.name() + " != 1 ",
                        whereArgs,
                        null,
                        null,
                        null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Note newModel = cursorToModel(cursor);
            newModelList.add(newModel);
            cursor.moveToNext();
        }

        // make sure to close the cursor
        cursor.close();
        return newModelList;
    }

    /**
     * Counts the enabled notes of an activity per note type. A type appears only if it has at
     * least one matching note. For example, three enabled notes of type A and one of type B give
     * two entries, (3, A) and (1, B); a type with none is absent rather than listed with 0.
     */
    public List<NoteTypeCount> getCountByActivityIDGroupByNoteType(String activityID) {
        List<NoteTypeCount> items = new ArrayList<>();
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // SQLite identifiers are not case sensitive, so the lowercase activityid here matches the
        // ActivityID column that create defines.
        String sql = "select COUNT(1) AS Count, NoteTypeID from Note where activityid = ? AND IsDisabled = 0 GROUP BY NoteTypeID";

        android.database.Cursor cursor = database.rawQuery(sql, new String[]{activityID});
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            NoteTypeCount item = new NoteTypeCount();
            // Column 0 is the COUNT and column 1 the NoteTypeID, following the order of the select
            // list.
            item.setCount(cursor.getInt(0));
            item.setNoteTypeId(cursor.getString(1));
            items.add(item);

            cursor.moveToNext();
        }
        cursor.close();
        return items;
    }

    /**
     * Serialises each note with its own toJson, keeping list order; an empty list gives an empty
     * array.
     */
    public JSONArray getJSONArray(List<Note> models) {
        JSONArray jsonArray = new JSONArray();
        for (Note item : models) {
            jsonArray.put(item.toJson());
        }

        return jsonArray;
    }

    /**
     * Does the same as getJSONArray for per-type counts, one JSON element per NoteTypeCount in
     * list order.
     */
    public JSONArray getNoteTypeCountJSONArray(List<NoteTypeCount> models) {
        JSONArray jsonArray = new JSONArray();
        for (NoteTypeCount item : models) {
            jsonArray.put(item.toJson());
        }

        return jsonArray;
    }

    /**
     * Returns the enabled notes of one activity and one note type, each mapped through
     * cursorToModel.
     */
    public List<Note> getNotesByActivityIdAndNoteTypeId(String activityId, String noteTypeId) {
        List<Note> list = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String[] whereArgs = {
                activityId,
                noteTypeId
        };

        Cursor cursor =
                db.query(NAME,
                        allColumns,
                        "ActivityID = ?" + " AND " + Columns.NoteTypeID.name() + " = ?" + " AND " + Columns.IsDisabled.name() + " = 0",
                        whereArgs,
                        null,
                        null,
                        null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Note newModel = cursorToModel(cursor);
            list.add(newModel);
            cursor.moveToNext();
        }

        // make sure to close the cursor
        cursor.close();
        return list;
    }

    /**
     * Returns the number of enabled notes for one activity and type. COUNT without GROUP BY always
     * yields exactly one row, so moveToFirst succeeds and 0 is read when nothing matches.
     */
    public int getNotesCountByActivityIdAndNoteType(String activityId, String noteType) {
        int count = 0;

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String[] whereArgs = {
                activityId,
                noteType
        };

        String query = "SELECT COUNT(1) AS Count FROM Note WHERE ActivityID = ? AND NoteTypeID= ? AND IsDisabled= 0";

        android.database.Cursor cursor = db.rawQuery(query, whereArgs);

        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }

        // make sure to close the cursor
        cursor.close();
        return count;
    }


    /**
     * Applies the same filter as getNotesCountByActivityIdAndNoteType and adds WasRead = 0, so a
     * note marked by updateWasReadByID no longer counts here.
     */
    public int getNotesCountByActivityIdAndNoteTypeUnread(String activityId, String noteType) {
        int count = 0;

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String[] whereArgs = {
                activityId,
                noteType
        };

        String query = "SELECT COUNT(1) AS Count FROM Note WHERE ActivityID = ? AND NoteTypeID= ? AND IsDisabled= 0 AND WasRead= 0";

        android.database.Cursor cursor = db.rawQuery(query, whereArgs);

        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }

        // make sure to close the cursor
        cursor.close();
        return count;
    }


    /**
     * Uses the same filter as getNotesByActivityIdAndNoteTypeId but maps each row to a NoteWrapper
     * through cursorToNoteDetailModel.
     */
    public List<NoteWrapper> getNotesDetailContractByActivityIdAndNoteTypeId(String
                                                                                     activityId, String noteTypeId) {
        List<NoteWrapper> list = new ArrayList<>();

        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String[] whereArgs = {
                activityId,
                noteTypeId
        };

        Cursor cursor =
                db.query(NAME,
                        allColumns,
                        "ActivityID = ?" + " AND " + Columns.NoteTypeID.name() + " = ?" + " AND " + Columns.IsDisabled.name() + " = 0",
                        whereArgs,
                        null,
                        null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            NoteWrapper newModel = cursorToNoteDetailModel(cursor);
            list.add(newModel);
            cursor.moveToNext();
        }

        // make sure to close the cursor
        cursor.close();
        return list;
    }


    /**
     * Returns the enabled notes of one note type that have a ContentPath and a ThumbnailPath other
     * than empty text, reduced to one row per RemoteContentID.
     */
    public List<Note> getNotesNoteTypeId(String noteTypeID) {
        List<Note> list = new ArrayList<>();

        SQLiteDatabase db =
                DatabaseHelper.getInstance()
                        .getWritableDatabase(DatabaseHelper.databasePassword);

        // The two empty strings are bound to the <> ? tests. A NULL path makes <> evaluate to NULL
        // rather than true, so notes with no path are excluded along with notes whose path is
        // empty.
        String[] whereArgs = {
                noteTypeID,
                "",
                ""
        };

        // Because distinct is true and RemoteContentID is the GROUP BY column, notes that share a
        // RemoteContentID collapse into one result row. SQLite chooses which note supplies that
        // row's other columns, and all notes with a NULL RemoteContentID fall into one group.
        Cursor cursor =
                db.query(true,
                        NAME,
                        allColumns,
                        Columns.NoteTypeID.name() + " = ? AND " + Columns.IsDisabled.name() + " = 0 AND " +
                                Columns.ContentPath.name() + " <> ? " +
                                " AND " + Columns.ThumbnailPath.name() + " <> ? ",
                        whereArgs,
                        Columns.RemoteContentID.name(),
                        null,
                        null,
                        null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Note newModel = cursorToModel(cursor);
            list.add(newModel);
            cursor.moveToNext();
        }

        // make sure to close the cursor
        cursor.close();
        return list;
    }

    /**
     * Looks up a note by exact ContentPath and returns it, or null when no row matches. There is
     * no ORDER BY, so if several notes share the path, SQLite decides which one comes first and is
     * returned.
     */
    public Note getPath(String path) {
        SQLiteDatabase db =
                DatabaseHelper.getInstance()
                        .getWritableDatabase(DatabaseHelper.databasePassword);

        String[] whereArgs = {
                path,
        };

        Cursor cursor =
                db.query(NAME,
                        allColumns,
                        Columns.ContentPath.name() + "= ?",
                        whereArgs,
                        null,
                        null,
                        null);

        Note model = null;

        if (cursor.moveToFirst()) {
            model = cursorToModel(cursor);
        }

        // make sure to close the cursor
        cursor.close();
        return model;
    }

    /**
     * Fetches one note by NoteID as a ReplicateNote, or returns null if there is none. NoteID is
     * the primary key, so at most one row matches.
     */
    public ReplicateNote getReplicate(String noteID) {
        SQLiteDatabase db =
                DatabaseHelper.getInstance()
                        .getWritableDatabase(DatabaseHelper.databasePassword);

        String[] whereArgs = {
                noteID,
        };

        Cursor cursor =
                db.query(NAME,
                        allColumns,
                        Columns.NoteID.name() + "= ?",
                        whereArgs,
                        null,
                        null,
                        null);

        ReplicateNote model = null;

        if (cursor.moveToFirst()) {
            model = cursorToModelReplicateNote(cursor);
        }

        // make sure to close the cursor
        cursor.close();
        return model;
    }

    /**
     * Every enabled note of the activity is added, in cursor order.
     */
    public List<ReplicateNote> getReplicateNoteByActivityID(String categoryID) {
        List<ReplicateNote> newModelList = new ArrayList<>();

        SQLiteDatabase db =
                DatabaseHelper.getInstance()
                        .getWritableDatabase(DatabaseHelper.databasePassword);

        // The categoryID argument is matched against the ActivityID column, with the same != 1
        // disabled test as getByActivityID.
        String[] whereArgs = {
                categoryID
        };

        Cursor cursor =
                db.query(NAME,
                        allColumns,
                        Columns.ActivityID.name() + "= ? " + "AND " + Columns.IsDisabled.name() + " != 1 ",
                        whereArgs,
                        null,
                        null,
                        null);

        // A fresh cursor sits before the first row, so moveToNext both starts and advances the
        // walk, and it returns false at once on an empty result.
        while (cursor.moveToNext()) {
            ReplicateNote newModel = new ReplicateNote();

            newModel = cursorToModelReplicateNote(cursor);
            newModelList.add(newModel);
        }


        // make sure to close the cursor
        cursor.close();
        return newModelList;
    }

    /**
     * Counts unread, enabled notes whose activity is enabled and has the given categoryid in the
     * activity table. The aggregate always returns one row, so the item always gets a count, 0
     * when nothing matches, and the constant '1' as its note type id.
     */
    public NoteTypeCount getToDoListItemsCountBadgeByToDoListID(String toDoList) {
        NoteTypeCount item = new NoteTypeCount();
        String sql = "SELECT count(1) AS Count,'1' as NoteTypeID" +
                " FROM  note where activityid in(SELECT activityid FROM  activity WHERE ISDISABLED = 0 and categoryid  = ? )and wasread=0 and ISDISABLED = 0";

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // a null list id is bound as the text "null"
        android.database.Cursor cursor = database.rawQuery(sql, new String[]{String.valueOf(toDoList)});
        if (cursor.moveToFirst()) {
            item.setCount(cursor.getInt(0));
            item.setNoteTypeId(cursor.getString(1));
            cursor.moveToNext();
        }
        cursor.close();

        return item;
    }

    /**
     * Counts unread notes reachable from a tag. Activities tagged with tagID are joined to
     * category rows whose ActivityID equals theirs, those categories lead to the activities that
     * carry the same CategoryID, and the unread notes of those activities are counted. IsDisabled
     * is checked on the tagged activity and on the activity reached; on the note itself only
     * wasread = 0 is tested.
     */
    public NoteTypeCount getToDoListNoteinHome(String tagID) {
        NoteTypeCount item = new NoteTypeCount();
        String sql = "SELECT count(1) AS Count,'1' as NoteTypeID" +
                " FROM  note where activityid in( select item.ActivityID from activity  " +
                " join category lista on lista.ActivityID = activity.ActivityID" +
                " join ActivityTag on activity.activityid= ActivityTag.activityid" +
                " join activity item on item.CategoryID =lista.CategoryID " +
                " where ActivityTag.tagid= ? and activity.ISDISABLED = 0 and item.ISDISABLED=0) and note.wasread=0";

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        android.database.Cursor cursor = database.rawQuery(sql, new String[]{tagID});
        // The single aggregate row means this branch is always taken. The constant '1' fills the
        // note type id, as in the badge count above.
        if (cursor.moveToFirst()) {
            item.setCount(cursor.getInt(0));
            item.setNoteTypeId(cursor.getString(1));
            cursor.moveToNext();
        }
        cursor.close();

        return item;
    }

    /**
     * Per note type of an activity, counts the notes whose WasRead is not 1, disabled notes
     * included. Unlike getCountByActivityIDGroupByNoteType, a type whose notes are all read still
     * appears with 0. For example, type A with two read notes and one unread gives (A, 1), and
     * type B with only read notes gives (B, 0).
     */
    public List<NoteTypeCount> getUnreadCountByActivityIDGroupByNoteType(String activityID) {
        List<NoteTypeCount> items = new ArrayList<>();
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String sql = "select NoteTypeID, " +
                "sum(CASE WHEN WasRead!= 1 THEN 1 ELSE 0 END ) AS Count " +
                "from Note where ActivityID = ? GROUP BY NoteTypeID";

        android.database.Cursor cursor = database.rawQuery(sql, new String[]{activityID});

        cursor.moveToFirst();

        while (!cursor.isAfterLast()) {
            NoteTypeCount item = new NoteTypeCount();
            // Here the select list is NoteTypeID first and Count second, so the indexes are the
            // reverse of getCountByActivityIDGroupByNoteType.
            item.setCount(cursor.getInt(1));
            item.setNoteTypeId(cursor.getString(0));
            items.add(item);
            cursor.moveToNext();
        }

        cursor.close();

        return items;
    }


    /**
     * Totals the notes of the activity whose WasRead is not 1, across all note types and including
     * disabled notes.
     */
    public long getUnreadCountByActivityIDGroupByNoteTypeCount(String activityID) {
        SQLiteDatabase database = DatabaseHelper
                .getInstance()
                .getWritableDatabase(DatabaseHelper.databasePassword);

        // There is no GROUP BY, so exactly one row comes back and the loop adds that single value.
        // When the activity has no notes, SUM over zero rows is NULL rather than 0.
        String sql = "select sum(CASE WHEN WasRead != 1 THEN 1 ELSE 0 END) AS Count " +
                "from Note where ActivityID = ? ";

        android.database.Cursor cursor = database.rawQuery(sql, new String[]{activityID});
        cursor.moveToFirst();
        long count = 0;

        while (!cursor.isAfterLast()) {
            count += cursor.getInt(0);
            cursor.moveToNext();
        }

        cursor.close();
        return count;
    }

    /**
     * Counts unread, enabled notes on enabled activities. Each such activity's category row C must
     * not be disabled and must match, through the IT self-join on ActivityID, a category row whose
     * ACTIVITYID is the given id. The result has one row, with the constant '1' as note type id
     * and a count of 0 when nothing matches.
     */
    public NoteTypeCount getUnreadListsItemsNotesCountByActivityID(String activityID) {
        NoteTypeCount item = new NoteTypeCount();
        String sql = "SELECT count(1) AS Count,'1' as NoteTypeID" +
                " FROM  note  N" +
                " inner join activity A on N.Activityid = A.Activityid and A.ISDISABLED = 0 " +
                " inner join category C on A.categoryid = C.categoryid " +
                " inner join category IT on C.Activityid = IT.Activityid and C.ISDISABLED  != 1 " +
                " where N.wasread=0 and N.isdisabled = 0 and  IT.ACTIVITYID  =? ";

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        android.database.Cursor cursor = database.rawQuery(sql, new String[]{activityID});
        if (cursor.moveToFirst()) {
            item.setCount(cursor.getInt(0));
            item.setNoteTypeId(cursor.getString(1));
            cursor.moveToNext();
        }
        cursor.close();

        return item;
    }


    /**
     * Sums the unread notes of one activity. The join keeps only notes whose Activity row exists,
     * and IsDisabled is tested on neither table. As in the totals above, SUM over no rows gives
     * NULL.
     */
    public int getUnreadToDoListItemNotesCountByToDoListItemID(String activityID) {
        int count = 0;
        SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String sql = "SELECT " +
                "SUM(CASE WHEN N.WasRead != 1 THEN 1 ELSE 0 END) AS Count " +
                " From Note N" +
                " JOIN Activity A ON A.ActivityID = N.ActivityID" +
                " WHERE A.ActivityID = ? ";

        String[] whereArgs = {
                activityID
        };

        android.database.Cursor cursor = db.rawQuery(sql, whereArgs);
        if (cursor.moveToFirst()) {
            count = cursor.getInt(0);
        }
        cursor.close();
        return count;
    }

    /**
     * Runs a full get by NoteID and returns true when a row exists; insert relies on this to
     * choose between inserting and updating.
     */
    public boolean isAlreadySaved(Note model) {
        Note aux = get(model.getNoteId());
        return !(aux == null);
    }


    /**
     * Acts only when previousVersion is 8 or 65. Version 8 creates the table, and 65 rebuilds it
     * through migrateV65 so the extraData columns are present. Any other value leaves the table as
     * it is.
     */
    @Override
    public void migrate(SQLiteDatabase db, int previousVersion) {
        switch (previousVersion) {
            case 8:
                create(db);
                break;
            case 65:
                migrateV65(db);
                break;
        }
    }

    /**
     * Sets ContentPath, FileName and both update stamps for one note and leaves the other columns
     * alone. UpdatedAtTimeIntervalSince1970 is NOT NULL, so updatedAtTimestamp must not be null.
     * The changed-row count is discarded, so an unknown noteID goes unreported.
     */
    public void updateContentPathByID(String contentPath, String fileName, String updatedAt, Long updatedAtTimestamp, String noteID) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();
        values.put(Columns.ContentPath.name(), contentPath);
        values.put(Columns.FileName.name(), fileName);
        values.put(Columns.UpdatedAt.name(), updatedAt);
        values.put(Columns.UpdatedAtTimeIntervalSince1970.name(), updatedAtTimestamp);

        database.update(NAME,
                values,
                Columns.NoteID.name() + " = ?",
                new String[]{noteID});
    }

    /**
     * Writes the two paths, the file name, both remote ids and the UpdatedAt text in one
     * statement. UpdatedAtTimeIntervalSince1970 is not in these values and keeps its stored
     * number.
     */
    public void updateFileDataByID(String contentPath, String fileName, String thumbnail, String remoteContentID, String remoteThumbnailId, String updatedAt, String noteID) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();
        values.put(Columns.ContentPath.name(), contentPath);
        values.put(Columns.FileName.name(), fileName);
        values.put(Columns.ThumbnailPath.name(), thumbnail);
        values.put(Columns.RemoteContentID.name(), remoteContentID);
        values.put(Columns.RemoteThumbnailID.name(), remoteThumbnailId);
        values.put(Columns.UpdatedAt.name(), updatedAt);

        database.update(NAME,
                values,
                Columns.NoteID.name() + " =? ",
                new String[]{noteID});
    }

    /**
     * Replaces the stored coordinates of one note; the float arguments are written into the REAL
     * columns without touching the update stamps.
     */
    public void updateGeolocationByID(String noteID, float latitude, float longitude) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();
        values.put(Columns.Latitude.name(), latitude);
        values.put(Columns.Longitude.name(), longitude);

        database.update(NAME,
                values,
                Columns.NoteID.name() + " =? ",
                new String[]{noteID});
    }

    /**
     * Returns the number of rows changed, which is 1 when the note exists and 0 otherwise, because
     * NoteID is the primary key.
     */
    public int updateGlobalDeliveryStatusServer(String noteID, int globalDeliveryStatus) {
        SQLiteDatabase database =
                DatabaseHelper
                        .getInstance()
                        .getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();
        values.put(Columns.GlobalDeliveryStatus.name(), globalDeliveryStatus);

        return database.update(NAME,
                values,
                Columns.NoteID.name() + " = ?",
                new String[]{noteID});
    }

    /**
     * Stores the remote content id and the UpdatedAt text and returns the changed-row count, which
     * is 1 or 0 for the same primary-key reason.
     */
    public int updateRemoteContentIDByID(String remoteContentID, String updatedAt, String noteID) {
        SQLiteDatabase database =
                DatabaseHelper
                        .getInstance()
                        .getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();
        values.put(Columns.RemoteContentID.name(), remoteContentID);
        values.put(Columns.UpdatedAt.name(), updatedAt);

        return database.update(NAME,
                values,
                Columns.NoteID.name() + " =? ",
                new String[]{noteID});
    }

    /**
     * Does for ThumbnailPath what updateContentPathByID does for ContentPath. The boxed timestamp
     * must likewise be non-null because its column is NOT NULL.
     */
    public void updateThumbnailPathByID(String thumbnailPath, String updatedAt, Long updatedAtTimestamp, String noteID) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();
        values.put(Columns.ThumbnailPath.name(), thumbnailPath);
        values.put(Columns.UpdatedAt.name(), updatedAt);
        values.put(Columns.UpdatedAtTimeIntervalSince1970.name(), updatedAtTimestamp);

        database.update(NAME,
                values,
                Columns.NoteID.name() + " =? ",
                new String[]{noteID});
    }

    /**
     * The boolean is stored as 1 or 0, the encoding that cursorToModel turns back into a boolean
     * with == 1.
     */
    public void updateUploadHasFailedByID(String noteID, String updatedAt, long updatedAtTimestamp, boolean uploadHasFailed) {
        SQLiteDatabase database =
                DatabaseHelper
                        .getInstance()
                        .getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();

        int value = uploadHasFailed ? 1 : 0;
        values.put(Columns.UploadHasFailed.name(), value);
        values.put(Columns.UpdatedAt.name(), updatedAt);
        values.put(Columns.UpdatedAtTimeIntervalSince1970.name(), updatedAtTimestamp);

        database.update(NAME,
                values,
                Columns.NoteID.name() + " =? ",
                new String[]{noteID});
    }

    /**
     * Sets WasRead to 1 and refreshes both update stamps. Only a full update with isWasRead false
     * writes 0 back.
     */
    public void updateWasReadByID(String noteID, String updatedAt, long updatedAtTimestamp) {
        SQLiteDatabase database =
                DatabaseHelper
                        .getInstance()
                        .getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();

        values.put(Columns.WasRead.name(), 1);
        values.put(Columns.UpdatedAt.name(), updatedAt);
        values.put(Columns.UpdatedAtTimeIntervalSince1970.name(), updatedAtTimestamp);

        database.update(NAME,
                values,
                Columns.NoteID.name() + " =? ",
                new String[]{noteID});
    }

    /**
     * Builds a Note from the row the cursor is on and serves as the mapper for get, getAll and the
     * other queries that return Note. Flags become booleans through == 1, so a stored 0, 2 or any
     * other value except 1 reads as false.
     */
    @Override
    public Note cursorToModel(Cursor cursor) {
        Note model = new Note();
        model.setNoteId(cursor.getString(cursor.getColumnIndexOrThrow(Columns.NoteID.name())));
        model.setActivityId(cursor.getString(cursor.getColumnIndexOrThrow(Columns.ActivityID.name())));
        model.setUserId(cursor.getString(cursor.getColumnIndexOrThrow(Columns.UserID.name())));
        model.setRemoteContentId(cursor.getString(cursor.getColumnIndexOrThrow(Columns.RemoteContentID.name())));
        model.setContentPath(cursor.getString(cursor.getColumnIndexOrThrow(Columns.ContentPath.name())));
        model.setFileName(cursor.getString(cursor.getColumnIndexOrThrow(Columns.FileName.name())));
        model.setRemoteThumbnailId(cursor.getString(cursor.getColumnIndexOrThrow(Columns.RemoteThumbnailID.name())));
        model.setThumbnailPath(cursor.getString(cursor.getColumnIndexOrThrow(Columns.ThumbnailPath.name())));
        model.setNoteTypeId(cursor.getString(cursor.getColumnIndexOrThrow(Columns.NoteTypeID.name())));
        // REAL values come back through getFloat, so a stored double is narrowed to float
        // precision.
        model.setLatitude(cursor.getFloat(cursor.getColumnIndexOrThrow(Columns.Latitude.name())));
        model.setLongitude(cursor.getFloat(cursor.getColumnIndexOrThrow(Columns.Longitude.name())));
        model.setCreatedBy(cursor.getString(cursor.getColumnIndexOrThrow(Columns.CreatedBy.name())));
        model.setWasRead(cursor.getInt(cursor.getColumnIndexOrThrow(Columns.WasRead.name())) == 1);
        model.setGlobalDeliveryStatus(cursor.getInt(cursor.getColumnIndexOrThrow(Columns.GlobalDeliveryStatus.name())));
        model.setUploadHasFailed(cursor.getInt(cursor.getColumnIndexOrThrow(Columns.UploadHasFailed.name())) == 1);
        model.setDisabled(cursor.getInt(cursor.getColumnIndexOrThrow(Columns.IsDisabled.name())) == 1);
        model.setSynced(cursor.getInt(cursor.getColumnIndexOrThrow(Columns.Synced.name())) == 1);
        model.setExtraData1(cursor.getString(cursor.getColumnIndexOrThrow(Columns.extraData1.name())));
        model.setExtraData2(cursor.getString(cursor.getColumnIndexOrThrow(Columns.extraData2.name())));
        model.setCreatedAt(cursor.getString(cursor.getColumnIndexOrThrow(Columns.CreatedAt.name())));
        model.setCreatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow(Columns.CreatedAtTimeIntervalSince1970.name())));
        model.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow(Columns.UpdatedAt.name())));
        model.setUpdatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow(Columns.UpdatedAtTimeIntervalSince1970.name())));


        return model;
    }

    /**
     * Deletes the row whose NoteID equals the model's id. The model's other fields are ignored,
     * and a missing row is not reported.
     */
    @Override
    public void delete(Note model) {
        SQLiteDatabase database =
                DatabaseHelper
                        .getInstance()
                        .getWritableDatabase(DatabaseHelper.databasePassword);

        database.delete(NAME, Columns.NoteID.name() + " = ?", new String[]{model.getNoteId()});
    }

    /**
     * NoteID is the primary key, so at most one row is read; null means there is no such note.
     */
    @Override
    public Note get(String ID) {
        SQLiteDatabase db =
                DatabaseHelper.getInstance()
                        .getWritableDatabase(DatabaseHelper.databasePassword);

        String[] whereArgs = {
                ID,
        };

        Cursor cursor =
                db.query(NAME,
                        allColumns,
                        Columns.NoteID.name() + "= ?",
                        whereArgs,
                        null,
                        null,
                        null);

        Note model = null;

        if (cursor.moveToFirst()) {
            model = cursorToModel(cursor);
        }

        // make sure to close the cursor
        cursor.close();
        return model;
    }

    /**
     * Works as an upsert: an existing NoteID goes through update, and otherwise a new row is
     * inserted. The existence check and the write are two separate statements.
     */
    @Override
    public boolean insert(Note model) {
        if (isAlreadySaved(model)) {
            return update(model);
        } else {
            SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

            ContentValues values = new ContentValues();
            values.put(Columns.NoteID.name(), model.getNoteId());
            values.put(Columns.ActivityID.name(), model.getActivityId());
            values.put(Columns.UserID.name(), model.getUserId());
            values.put(Columns.RemoteContentID.name(), model.getRemoteContentId());
            values.put(Columns.ContentPath.name(), model.getContentPath());
            values.put(Columns.FileName.name(), model.getFileName());
            values.put(Columns.RemoteThumbnailID.name(), model.getRemoteThumbnailId());
            values.put(Columns.ThumbnailPath.name(), model.getThumbnailPath());
            values.put(Columns.NoteTypeID.name(), model.getNoteTypeId());
            values.put(Columns.Latitude.name(), model.getLatitude());
            values.put(Columns.Longitude.name(), model.getLongitude());
            values.put(Columns.CreatedBy.name(), model.getCreatedBy());
            values.put(Columns.WasRead.name(), model.isWasRead() ? 1 : 0);
            values.put(Columns.GlobalDeliveryStatus.name(), model.getGlobalDeliveryStatus());
            values.put(Columns.UploadHasFailed.name(), model.isUploadHasFailed() ? 1 : 0);
            values.put(Columns.IsDisabled.name(), model.isDisabled() ? 1 : 0);
            values.put(Columns.Synced.name(), model.isSynced() ? 1 : 0);
            values.put(Columns.extraData1.name(), model.getExtraData1());
            values.put(Columns.extraData2.name(), model.getExtraData2());
            values.put(Columns.CreatedAt.name(), model.getCreatedAt());
            values.put(Columns.CreatedAtTimeIntervalSince1970.name(), model.getCreatedAtTimeIntervalSince1970());
            values.put(Columns.UpdatedAt.name(), model.getUpdatedAt());
            values.put(Columns.UpdatedAtTimeIntervalSince1970.name(), model.getUpdatedAtTimeIntervalSince1970());

            // SQLiteDatabase.insert returns the new rowid, or -1 on failure. Rowids start at 1, so
            // a value above 0 means the row was written.
            long insertId = database.insert(NAME, null, values);
            return insertId > 0;

        }
    }

    /**
     * Overwrites every column except CreatedAt and CreatedAtTimeIntervalSince1970, so the creation
     * stamps written by insert survive later updates. Returns true when a row with that NoteID was
     * changed and false when none matched.
     */
    @Override
    public boolean update(Note item) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();
        // NoteID is written with the same value used in the where clause, so the key itself never
        // changes here.
        values.put(Columns.NoteID.name(), item.getNoteId());
        values.put(Columns.ActivityID.name(), item.getActivityId());
        values.put(Columns.UserID.name(), item.getUserId());
        values.put(Columns.RemoteContentID.name(), item.getRemoteContentId());
        values.put(Columns.ContentPath.name(), item.getContentPath());
        values.put(Columns.FileName.name(), item.getFileName());
        values.put(Columns.RemoteThumbnailID.name(), item.getRemoteThumbnailId());
        values.put(Columns.ThumbnailPath.name(), item.getThumbnailPath());
        values.put(Columns.NoteTypeID.name(), item.getNoteTypeId());
        values.put(Columns.Latitude.name(), item.getLatitude());
        values.put(Columns.Longitude.name(), item.getLongitude());
        values.put(Columns.CreatedBy.name(), item.getCreatedBy());
        values.put(Columns.WasRead.name(), item.isWasRead() ? 1 : 0);
        values.put(Columns.GlobalDeliveryStatus.name(), item.getGlobalDeliveryStatus());
        values.put(Columns.UploadHasFailed.name(), item.isUploadHasFailed() ? 1 : 0);
        values.put(Columns.IsDisabled.name(), item.isDisabled() ? 1 : 0);
        values.put(Columns.Synced.name(), item.isSynced() ? 1 : 0);
        values.put(Columns.extraData1.name(), item.getExtraData1());
        values.put(Columns.extraData2.name(), item.getExtraData2());
        values.put(Columns.UpdatedAt.name(), item.getUpdatedAt());
        values.put(Columns.UpdatedAtTimeIntervalSince1970.name(), item.getUpdatedAtTimeIntervalSince1970());


        return database.update(NAME, values, Columns.NoteID.name() + "= ?", new String[]{item.getNoteId()}) > 0;
    }

    /**
     * Each constant's name() is used verbatim as a SQL column name in create, the migration,
     * allColumns, the mappers and the writes. Renaming a constant therefore renames the column
     * throughout this class, while existing databases keep the old name and the hand-written SQL
     * strings keep their own spelling.
     */
    enum Columns {
        NoteID,
        ActivityID,
        UserID,
        RemoteContentID,
        ContentPath,
        FileName,
        RemoteThumbnailID,
        ThumbnailPath,
        NoteTypeID,
        Latitude,
        Longitude,
        CreatedBy,
        WasRead,
        GlobalDeliveryStatus,
        UploadHasFailed,
        IsDisabled,
        Synced,
        extraData1,
        extraData2,
        CreatedAt,
        CreatedAtTimeIntervalSince1970,
        UpdatedAt,
        UpdatedAtTimeIntervalSince1970
    }
}
