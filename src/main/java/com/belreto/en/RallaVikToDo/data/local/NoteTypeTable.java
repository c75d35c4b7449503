/*
 * Keeps note types in the encrypted NoteType table and seeds it with a fixed set of built-in
 * types. Both create and clear end by calling insertAllDefaultNoteTypes, which builds raw INSERT
 * statements from getInitialInsertExpression plus a VALUES template. Single rows go through get,
 * insert, update and delete, all mapped by cursorToModel; insert is an upsert keyed on NoteTypeID
 * through isAlreadySaved. getNoteTypeDetailByActivityIDAndNoteTypeID adds per-activity note counts
 * from the Note table and maps each row to a Participant through
 * cursorToNoteTypeDetailContractModel.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.NoteType;
import com.belreto.en.RallaVikToDo.model.Participant;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;

/**
 * Proxy class for the note type database table entry.
 */

public class NoteTypeTable extends DatabaseTable<NoteType>
{

    /** The table name. */
    private static final String NAME = "NoteType";

    /** List of all the table columns. */
    private String[] allColumns =
            {
                    "NoteTypeID",
                    "Name",
                    "Description",
                    "MimeType",
                    "Icon",
                    "LocalPath",
                    "ImagePlaceHolder",
                    "CanCaptureInformation",
                    "IsRemoteURL",
                    "AutomaticDownload",
                    "IsDisabled",
                    "Synced",
                    "UpdatedAt",
                    "UpdatedAtTimeIntervalSince1970"

            };

    /**
     * Retrieve the list of note types.
     *
     * @return a valid List instance of NoteType objects. Never null.
     */
    @Override
    public List<NoteType> getAll()
    {
        List<NoteType> list = new ArrayList<>();

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        Cursor cursor = database.query(NAME, allColumns, null, null, null, null, null);

        // On an empty result moveToFirst leaves isAfterLast true, so the loop never runs and the
        // empty list created above is returned.
        cursor.moveToFirst();

        while (!cursor.isAfterLast())
        {
            NoteType note = cursorToModel(cursor);
            list.add(note);
            cursor.moveToNext();
        }
        // make sure to close the cursor
        cursor.close();

        return list;
    }

    /**
     * Create the table.
     */
    @Override
    public void create(SQLiteDatabase aSQLiteDatabase)
    {
        // Creates the table only when it is absent, but always seeds the default rows afterwards.
        // Those rows go in through plain INSERTs, so none of the default NoteTypeIDs may already
        // be present: a repeated key breaks the primary key constraint and execSQL throws.
        StringBuilder sqlBuilder = new StringBuilder();

        sqlBuilder.append(String.format("CREATE TABLE IF NOT EXISTS %1$s (", NAME));

        sqlBuilder.append(String.format("%1$s  TEXT PRIMARY KEY ASC NOT NULL UNIQUE,", "NoteTypeID"));
        sqlBuilder.append(String.format("%1$s TEXT NOT NULL,", "Name"));
        sqlBuilder.append(String.format("%1$s TEXT,", "Description"));
        sqlBuilder.append(String.format("%1$s TEXT,", "MimeType"));
        sqlBuilder.append(String.format("%1$s TEXT,", "Icon"));
        sqlBuilder.append(String.format("%1$s TEXT,", "LocalPath"));
        sqlBuilder.append(String.format("%1$s TEXT,", "ImagePlaceHolder"));
        // CanCaptureInformation defaults to 1 and the other flags default to 0. These defaults
        // apply only when an insert leaves a column out, which neither insert nor the seeded rows
        // do.
        sqlBuilder.append(String.format("%1$s INTEGER NOT NULL DEFAULT 1,", "CanCaptureInformation"));
        sqlBuilder.append(String.format("%1$s INTEGER NOT NULL DEFAULT 0,", "IsRemoteURL"));
        sqlBuilder.append(String.format("%1$s INTEGER  DEFAULT 0,", "AutomaticDownload"));
        sqlBuilder.append(String.format("%1$s INTEGER NOT NULL DEFAULT 0,", "IsDisabled"));
        sqlBuilder.append(String.format("%1$s INTEGER NOT NULL DEFAULT 0,", "Synced"));
        // The update time is kept in two forms: UpdatedAt as text and
        // UpdatedAtTimeIntervalSince1970 as a whole number. cursorToModel reads them with
        // getString and getLong.
        sqlBuilder.append(String.format("%1$s TEXT NOT NULL DEFAULT '',", "UpdatedAt"));
        sqlBuilder.append(String.format("%1$s INTEGER NOT NULL DEFAULT 0", "UpdatedAtTimeIntervalSince1970"));


        sqlBuilder.append(");");

        String createSql = sqlBuilder.toString();

        DatabaseHelper.executeSql(aSQLiteDatabase, createSql);

        insertAllDefaultNoteTypes(aSQLiteDatabase);
    }

    /**
     * Deletes first, so the default keys are free again before the reseed, which would otherwise
     * hit the primary key. The "1" clause makes delete return the row count. The result reflects
     * only that delete, so clearing an empty table returns false even though the defaults are
     * inserted.
     */
    @Override
    public boolean clear(SQLiteDatabase sqLiteDatabase)
    {
        boolean result = sqLiteDatabase.delete(NAME, "1", null) > 0;

        //Add default noteTypes
        insertAllDefaultNoteTypes(sqLiteDatabase);

        return result;
    }


    /** Note type detail, including the note counts */
    Participant cursorToNoteTypeDetailContractModel(Cursor cursor)
    {
        Participant ntdcm = new Participant();

        ntdcm.setAccountId(
                cursor.getString(cursor.getColumnIndexOrThrow(
                        "NoteTypeID")));
        ntdcm.setDisplayName(
                cursor.getString(cursor.getColumnIndexOrThrow(
                        "Name")));
        ntdcm.setDescription(
                cursor.getString(cursor.getColumnIndexOrThrow(
                        "Description")));
        ntdcm.setMimeType(
                cursor.getString(cursor.getColumnIndexOrThrow(
                        "MimeType")));
        ntdcm.setLocale(
                cursor.getString(cursor.getColumnIndexOrThrow(
                        "Icon")));
        ntdcm.setLocalPath(
                cursor.getString(cursor.getColumnIndexOrThrow(
                        "LocalPath")));
        ntdcm.setImagePlaceHolder(
                cursor.getString(cursor.getColumnIndexOrThrow(
                        "ImagePlaceHolder")));


        ntdcm.setCanCaptureInformation(cursor.getInt(cursor.getColumnIndexOrThrow(
                "CanCaptureInformation")) == 1);
        ntdcm.setRemoteURL(cursor.getInt(cursor.getColumnIndexOrThrow(
                "IsRemoteURL")) == 1);
        ntdcm.setAutomaticDownload(cursor.getInt(cursor.getColumnIndexOrThrow(
                "AutomaticDownload")) == 1);
        ntdcm.setDisabled(cursor.getInt(cursor.getColumnIndexOrThrow(
                "IsDisabled")) == 1);
        ntdcm.setSynced(cursor.getInt(cursor.getColumnIndexOrThrow(
                "Synced")) == 1);

        ntdcm.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow(
                "UpdatedAt")));
        ntdcm.setUpdatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow(
                "UpdatedAtTimeIntervalSince1970")));


        // NotesCount and UnreadNotesCount are carried in the Participant through setJoinedAt and
        // setExpiresAt, both as longs.
        ntdcm.setJoinedAt( cursor.getLong( cursor.getColumnIndexOrThrow( "NotesCount" ) ) );
        ntdcm.setExpiresAt( cursor.getLong( cursor.getColumnIndexOrThrow( "UnreadNotesCount" ) ) ) ;


        return ntdcm;
    }

    /// <summary>
    /// Gets the predefined initial insert expression for the current table.
    /// </summary>
    /// <returns>The initial insert expression.</returns>

    public String getInitialInsertExpression()
    {
        // Returns only the INSERT INTO NoteType header with its fourteen column names and no
        // VALUES part. insertDefaultNoteTypes appends a VALUES template whose fourteen positional
        // placeholders must follow this same column order.
        String sql = String.format("INSERT INTO %1$s", NAME);
        sql += String.format(" (%1$s, %2$s, %3$s, %4$s, %5$s, %6$s, %7$s, %8$s, %9$s, %10$s, %11$s, %12$s, %13$s, %14$s)",

                "NoteTypeID",
                "Name",
                "Description",
                "MimeType",
                "Icon",
                "LocalPath",
                "ImagePlaceHolder",
                "CanCaptureInformation",
                "IsRemoteURL",
                "AutomaticDownload",
                "IsDisabled",
                "Synced",
                "UpdatedAt",
                "UpdatedAtTimeIntervalSince1970");

        return sql;
    }


    /**
     * Serialises each note type through toJson, keeping list order. An empty list gives an empty
     * array, and a null list throws a NullPointerException at the loop.
     */
    public JSONArray getJSONArray(List<NoteType> aNoteTypeList)
    {
        JSONArray result = new JSONArray();

        for (NoteType nt : aNoteTypeList)
        {
            result.put(nt.toJson());
        }

        return result;
    }


    /**
     * Retrieve the list of note type details by activity.
     *
     * @param aActivityID The id of the activity.
     * @param aNoteTypeID The id of the note type, or an empty string for all of them.
     * @return a valid List instance of {@link  Participant} objects. Never null.
     */
    public List<Participant> getNoteTypeDetailByActivityIDAndNoteTypeID(String aActivityID, String aNoteTypeID)
    {

        List<Participant> list = new ArrayList<>();
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String selectStatement;
        selectStatement = " SELECT ";

        selectStatement += String.format(" NT.%1$s, ", "NoteTypeID");
        selectStatement += String.format(" NT.%1$s, ", "Name");
        selectStatement += String.format(" NT.%1$s, ", "Description");
        selectStatement += String.format(" NT.%1$s, ", "MimeType");
        selectStatement += String.format(" NT.%1$s, ", "Icon");
        selectStatement += String.format(" NT.%1$s, ", "LocalPath");
        selectStatement += String.format(" NT.%1$s, ", "ImagePlaceHolder");
        selectStatement += String.format(" NT.%1$s, ", "CanCaptureInformation");

        selectStatement += String.format(" NT.%1$s, ", "IsRemoteURL");
        selectStatement += String.format(" NT.%1$s, ", "AutomaticDownload");
        selectStatement += String.format(" NT.%1$s, ", "IsDisabled");
        selectStatement += String.format(" NT.%1$s, ", "Synced");
        selectStatement += String.format(" NT.%1$s, ", "UpdatedAt");
        selectStatement += String.format(" NT.%1$s, ", "UpdatedAtTimeIntervalSince1970");
        // NotesCount counts the enabled notes (IsDisabled = 0) that belong to the given activity
        // and carry this row's NoteTypeID; the subquery is matched against each note type row.
        selectStatement += String.format(" (SELECT COUNT(1) FROM %1$s SN WHERE SN.%2$s = ? AND SN.%3$s = 0 AND SN.%4$s = NT.%5$s) AS %6$s,", "Note", "ActivityID", "IsDisabled", "NoteTypeID", "NoteTypeID", "NotesCount");
        // UnreadNotesCount adds WasRead = 0 to the same filter, so for any row it can never exceed
        // NotesCount.
        selectStatement += String.format(" (SELECT COUNT(1) FROM %1$s SN WHERE SN.%2$s = ? AND SN.%3$s = 0 AND SN.%4$s = NT.%5$s AND SN.%6$s = 0) AS %7$s", "Note", "ActivityID", "IsDisabled", "NoteTypeID", "NoteTypeID", "WasRead", "UnreadNotesCount");

        selectStatement += String.format(" FROM %1$s NT ", NAME);
        // Disabled note types are always left out, so asking for a disabled type by ID yields an
        // empty list.
        selectStatement += String.format(" WHERE (NT.%1$s = 0) ", "IsDisabled");
        // The '' = ? test turns the type filter off. With aNoteTypeID "" the right side is true,
        // so every enabled type is returned. With "X" only a row whose NoteTypeID is "X" passes.
        selectStatement += String.format(" AND (NT.%1$s = ? OR '' = ?) ", "NoteTypeID");
        selectStatement += String.format(" ORDER BY NT.%1$s ", "Name");

        // The four arguments fill the placeholders in text order: the activity ID twice for the
        // two count subqueries, then the note type ID twice for the filter. Any change to the
        // order of the SELECT pieces must keep this array in step.
        Cursor cursor = database.rawQuery(
                selectStatement,
                // The parameters of the select statement NOTE TYPE
                new String[]{aActivityID, aActivityID, aNoteTypeID, aNoteTypeID});

        // check if something was retrieved
        if (cursor.moveToFirst())
        {
            while (!cursor.isAfterLast())
            {
                Participant ntdcm = cursorToNoteTypeDetailContractModel(cursor);
                list.add(ntdcm);
                cursor.moveToNext();
            }
        }
        // make sure to close the cursor
        cursor.close();
        return list;
    }


    /**
     * Used by create and clear as the single seeding entry point; it forwards to
     * insertDefaultNoteTypes.
     */
    public void insertAllDefaultNoteTypes(SQLiteDatabase aSQLiteDatabase)
    {
            insertDefaultNoteTypes(aSQLiteDatabase );
    }


    /**
     * Inserts eight fixed rows with one execSQL call each, using the same VALUES template for
     * every row.
     */
    public void insertDefaultNoteTypes(SQLiteDatabase aSQLiteDatabase)
    {

        String result = getInitialInsertExpression();

        // Placeholders 1 to 7 and 13 sit inside single quotes as SQL text; the rest go in as bare
        // numbers. Values are spliced in without escaping, so a new text value must not contain a
        // single quote. For example, the Images call yields 'image/jpeg' quoted, followed by 1, 0,
        // 0, 0, 1 unquoted for the five flags.
        result += " VALUES ('%1$s', '%2$s', '%3$s', '%4$s', '%5$s', '%6$s', '%7$s', %8$s, %9$s, %10$s, %11$s, %12$s, '%13$s', %14$s)";


        // Insert the note types which are predefined in the system.

     aSQLiteDatabase.execSQL(
                String.format(result,
                        "A3ED4C1A-87F6-46E9-AC7B-AA59282A6206",
                        "Documents",
                        "Documents",
                        "application/pdf",
                        "attachment-type-pdf-icon",
                        "media/pdf",
                        "AttachmentTypePlaceHolderDocument",
                        0, // can capture
                        0,  // is Remote
                        0,  // automatic download
                        0,  // disabled
                        1,  // sync
                        "2016-12-01 12:44:04",
                        1480617844  // updated at
                ));

        aSQLiteDatabase.execSQL(
                String.format(result,
                        "38ABA34C-91CF-4A6F-90B0-D25DA036EA36",
                        "Images",
                        "Images",
                        "image/jpeg",
                        "attachment-type-img-icon",
                        "media/image",
                        "AttachmentTypePlaceHolderImage",
                        1, // can capture
                        0,  // is Remote
                        0,  // automatic download
                        0,  // disabled
                        1,  // sync
                        "2016-12-01 12:44:04",
                        1480617844  // updated at
                ));

        aSQLiteDatabase.execSQL(
                String.format(result,
                        "787B16D1-A009-4A54-8938-AF3224845C1D",
                        "Videos",
                        "Videos",
                        "video/mp4",
                        "attachment-type-mov-icon",
                        "media/video",
                        "AttachmentTypePlaceHolderVideo",
                        1, // can capture
                        0,  // is Remote
                        0,  // automatic download
                        0,  // disabled
                        1,  // sync
                        "2016-12-01 12:44:04",
                        1480617844  // updated at
                ));

        aSQLiteDatabase.execSQL(
                String.format(result,
                        "E58E6CAB-1C81-4574-8A63-F3C6812BA869",
                        "Audio",
                        "Audio",
                        "audio/mpeg",
                        "attachment-type-mp3-icon",
                        "media/audio",
                        "AttachmentTypePlaceHolderAudio",
                        1, // can capture
                        0,  // is Remote
                        0,  // automatic download
                        0,  // disabled
                        1,  // sync
                        "2016-12-01 12:44:04",
                        1480617844  // updated at
                ));

        aSQLiteDatabase.execSQL(
                String.format(result,
                        "D7D7F652-F550-46BE-9644-4C686AE2C3EF",
                        "Text notes",
                        "Text notes",
                        "text/plain",
                        "attachment-type-txt-icon",
                        "media/note",
                        "AttachmentTypePlaceHolderTextNotes",
                        1, // can capture
                        0,  // is Remote
                        0,  // automatic download
                        0,  // disabled
                        1,  // sync
                        "2016-12-01 12:44:04",
                        1480617844  // updated at
                ));

        // MimeType and LocalPath are stored as empty text rather than NULL here. The row is marked
        // as remote with IsRemoteURL 1, and CanCaptureInformation is 0.
        aSQLiteDatabase.execSQL(
                String.format(result,
                        "C1D5F9B2-B3CA-4D98-B860-CCBD56D2CA4D",
                        "URL",
                        "URL",
                        "",
                        "attachment-type-url-icon",
                        "",
                        "AttachmentTypePlaceHolderURL",
                        0, // can capture
                        1,  // is Remote
                        0,  // automatic download
                        0,  // disabled
                        1,  // sync
                        "2016-12-01 12:44:04",
                        1480617844  // updated at
                ));

        // This row and the next share an icon and placeholder name and differ only in ID and name.
        aSQLiteDatabase.execSQL(
                String.format(result,
                        "A2S5EA42-A14K-K90Q-P7WJ-BCA78I2ZN9D1",
                        "Multiforms",
                        "Multiforms",
                        "",
                        "attachment-type-multi-form-icon",
                        "",
                        "AttachmentTypePlaceHolderSurvey",
                        0, // can capture
                        1,  // is Remote
                        0,  // automatic download
                        0,  // disabled
                        1,  // sync
                        "2016-12-01 12:44:04",
                        1480617844  // updated at
                ));
        aSQLiteDatabase.execSQL(
                String.format(result,
                        "2CEEF1C5-80BD-44D3-B2F9-FBA38343D4FB",
                        "Visit Document",
                        "Visit Document",
                        "",
                        "attachment-type-multi-form-icon",
                        "",
                        "AttachmentTypePlaceHolderSurvey",
                        0, // can capture
                        1,  // is Remote
                        0,  // automatic download
                        0,  // disabled
                        1,  // sync
                        "2016-12-01 12:44:04",
                        1480617844  // updated at
                ));
    }

    /**
     * Checks if the NoteType object was already saved.
     *
     * @param aNoteType The NoteType
     * @return true if was already saved, false otherwise
     */
    public boolean isAlreadySaved(NoteType aNoteType)
    {
        // Existence is decided through get by NoteTypeID alone; insert uses this to choose update
        // over a fresh insert.
        return (this.get(aNoteType.getNoteTypeId()) != null);
    }

    /**
     * Executes migrations scripts that will migrate the database from an old version to the new one.
     *
     * @param aSQLiteDatabase The database to migrate.
     * @param oldVersion      The migration's current last version.
     */
    @Override
    public void migrate(SQLiteDatabase aSQLiteDatabase, int oldVersion)
    {
        // Only an oldVersion of exactly 8 acts: create builds the table and seeds the defaults.
        // Any other version leaves the table unchanged.
        switch (oldVersion)
        {
            case (8):
            {
                create(aSQLiteDatabase);
                break;
            }
        }
    }

    /**
     * Gets a NoteType from a data cursor reference.
     *
     * @param cursor The reference to the cursor.
     * @return The NoteType.
     */
    @Override
    public NoteType cursorToModel(Cursor cursor)
    {
        // Finds each allColumns entry by name. Each flag becomes true only when its stored integer
        // is 1, matching the 1/0 that insert and update write.
        NoteType note = new NoteType();

        note.setNoteTypeId(
                cursor.getString(cursor.getColumnIndexOrThrow(
                        "NoteTypeID")));
        note.setName(
                cursor.getString(cursor.getColumnIndexOrThrow(
                        "Name")));
        note.setDescription(
                cursor.getString(cursor.getColumnIndexOrThrow(
                        "Description")));
        note.setMimeType(
                cursor.getString(cursor.getColumnIndexOrThrow(
                        "MimeType")));
        note.setIcon(
                cursor.getString(cursor.getColumnIndexOrThrow(
                        "Icon")));
        note.setLocalPath(
                cursor.getString(cursor.getColumnIndexOrThrow(
                        "LocalPath")));
        note.setImagePlaceholder(
                cursor.getString(cursor.getColumnIndexOrThrow(
                        "ImagePlaceHolder")));


        note.setCanCaptureInformation(cursor.getInt(cursor.getColumnIndexOrThrow(
                "CanCaptureInformation")) == 1);
        note.setRemoteUrl(cursor.getInt(cursor.getColumnIndexOrThrow(
                "IsRemoteURL")) == 1);
        note.setAutomaticDownload(cursor.getInt(cursor.getColumnIndexOrThrow(
                "AutomaticDownload")) == 1);
        note.setDisabled(cursor.getInt(cursor.getColumnIndexOrThrow(
                "IsDisabled")) == 1);
        note.setSynced(cursor.getInt(cursor.getColumnIndexOrThrow(
                "Synced")) == 1);

        note.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow(
                "UpdatedAt")));
        note.setUpdatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow(
                "UpdatedAtTimeIntervalSince1970")));

        return note;
    }

    /**
     * Deletes a NoteType from the database.
     *
     * @param aNotetype The NoteType to delete.
     */
    @Override
    public void delete(NoteType aNotetype)
    {
        // Removes by NoteTypeID only. A built-in type deleted here returns on the next clear,
        // because clear reseeds the defaults.
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String deleteClause = "NoteTypeID" + " = ?";
        String[] deleteArgs = {aNotetype.getNoteTypeId()};

        database.delete(NAME, deleteClause, deleteArgs);
    }

    /**
     * Retrieves a note type from the database.
     *
     * @param noteTypeID The NoteType ID.
     * @return The note type.
     */
    @Override
    public NoteType get(String noteTypeID)
    {
        // Returns the row with that key as a model, or null when none exists. The cursor is closed
        // on both paths.
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String selectString = "NoteTypeID" + "= ?";
        String[] selectArgs = {noteTypeID};

        Cursor cursor = database.query(NAME,
                allColumns, selectString, selectArgs, null, null, null);

        NoteType note = null;

        if (cursor.moveToFirst())
        {
            note = cursorToModel(cursor);
        }
        // Make sure to close the cursor
        cursor.close();
        return note;
    }

    /**
     * Inserts the note type into the database.
     *
     * @param aNoteType The NoteType to insert.
     * @return True if the note type was inserted or updated, false otherwise.
     */
    @Override
    public boolean insert(NoteType aNoteType)
    {
        boolean result = false;

        // When the key already exists, update overwrites the row and its result is returned.
        // Otherwise all fourteen columns are written, and because insert returns -1 on failure,
        // only a row ID above 0 counts as success.
        if (isAlreadySaved(aNoteType))
        {
            result = update(aNoteType);
        }
        else
        {

            SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

            ContentValues contentValues = new ContentValues();

            contentValues.put("NoteTypeID", aNoteType.getNoteTypeId());
            contentValues.put("Name", aNoteType.getName());
            contentValues.put("Description", aNoteType.getDescription());
            contentValues.put("MimeType", aNoteType.getMimeType());
            contentValues.put("Icon", aNoteType.getIcon());
            contentValues.put("LocalPath", aNoteType.getLocalPath());
            contentValues.put("ImagePlaceHolder", aNoteType.getImagePlaceholder());


            // Booleans are stored as 1 or 0 so that the == 1 test in cursorToModel reads them back
            // unchanged.
            contentValues.put("CanCaptureInformation", (aNoteType.isCanCaptureInformation()) ? 1 : 0);
            contentValues.put("IsRemoteURL", (aNoteType.isRemoteUrl()) ? 1 : 0);
            contentValues.put("AutomaticDownload", (aNoteType.isAutomaticDownload()) ? 1 : 0);
            contentValues.put("IsDisabled", (aNoteType.isDisabled()) ? 1 : 0);
            contentValues.put("Synced", (aNoteType.isSynced()) ? 1 : 0);

            contentValues.put("UpdatedAt", aNoteType.getUpdatedAt());
            contentValues.put("UpdatedAtTimeIntervalSince1970", aNoteType.getUpdatedAtTimeIntervalSince1970());

            long insertID = database.insert(NAME, null, contentValues);

            result = (insertID > 0);
        }

        return result;
    }

    /**
     * Updates the note type from the parameter note type.
     *
     * @param aNoteType The NoteType to update.
     * @return True if the note type was updated, false otherwise.
     */
    @Override
    public boolean update(NoteType aNoteType)
    {
        // Writes every column from the model, including the key, and matches rows on that same
        // key, so the key never changes. When no row has that NoteTypeID it returns false and does
        // not add a row.
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues contentValues = new ContentValues();

        contentValues.put("NoteTypeID", aNoteType.getNoteTypeId());
        contentValues.put("Name", aNoteType.getName());
        contentValues.put("Description", aNoteType.getDescription());
        contentValues.put("MimeType", aNoteType.getMimeType());
        contentValues.put("Icon", aNoteType.getIcon());
        contentValues.put("LocalPath", aNoteType.getLocalPath());
        contentValues.put("ImagePlaceHolder", aNoteType.getImagePlaceholder());
        contentValues.put("CanCaptureInformation", (aNoteType.isCanCaptureInformation()) ? 1 : 0);
        contentValues.put("IsRemoteURL", (aNoteType.isRemoteUrl()) ? 1 : 0);
        contentValues.put("AutomaticDownload", (aNoteType.isAutomaticDownload()) ? 1 : 0);
        contentValues.put("IsDisabled", (aNoteType.isDisabled()) ? 1 : 0);
        contentValues.put("Synced", (aNoteType.isSynced()) ? 1 : 0);
        contentValues.put("UpdatedAt", aNoteType.getUpdatedAt());
        contentValues.put("UpdatedAtTimeIntervalSince1970", aNoteType.getUpdatedAtTimeIntervalSince1970());

        String selectString = "NoteTypeID" + "= ?";
        String[] selectArgs = {aNoteType.getNoteTypeId()};

        int affected = database.update(NAME, contentValues, selectString, selectArgs);

        return affected > 0;
    }


}
