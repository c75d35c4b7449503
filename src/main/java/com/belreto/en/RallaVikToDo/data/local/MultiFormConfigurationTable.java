/*
 * Stores LocationFilter records in the encrypted MultiFormConfiguration table through SQLCipher,
 * with one column for each model field. create builds the schema and migrate rebuilds it for known
 * old versions. The read methods getAll, get and getMultiFormID query over allColumns and turn
 * each row into a model through cursorToModel. insert works as an upsert: it looks the key up
 * through isAlreadySaved and get, then either calls update or adds a new row. Every row method
 * opens the database from the DatabaseHelper singleton with its stored password.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.LocationFilter;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Proxy class for the multiform configuration database table entry.
 */

public class MultiFormConfigurationTable extends DatabaseTable<LocationFilter>
{
    /** The multiform configuration table name */
    public static final String NAME = "MultiFormConfiguration";


    /** The columns */
    private String[] allColumns = {

            "MultiFormConfigurationID",
            "MultiFormID",
            "NoteTypeID",
            "Name",
            "Description",
            "ConfigurationPath",
            "IsDisabled",
            "UpdatedAt",
            "CreatedAt",
    };

    /**
     * Removes every row. The where clause "1" makes SQLiteDatabase.delete report how many rows it
     * removed, so the result is false when the table was already empty.
     */
    @Override
    public boolean clear(SQLiteDatabase sqLiteDatabase)
    {
        return sqLiteDatabase.delete(NAME, "1", null) > 0;
    }


    /**
     * Builds the CREATE statement piece by piece and runs it through DatabaseHelper.executeSql. IF
     * NOT EXISTS lets it run again on an existing table without error, but then the existing
     * column layout is left as it is.
     */
    @Override
    public void create(SQLiteDatabase aSQLiteDatabase)
    {
        StringBuilder sqlBuilder = new StringBuilder();

        sqlBuilder.append(String.format("CREATE TABLE IF NOT EXISTS %1$s (", NAME));

        // The key is text and UNIQUE, so each MultiFormConfigurationID names at most one row; get,
        // update and delete all find rows by it.
        sqlBuilder.append(String.format("%1$s  TEXT PRIMARY KEY ASC NOT NULL UNIQUE,", "MultiFormConfigurationID"));
        sqlBuilder.append(String.format("%1$s INTEGER NOT NULL,", "MultiFormID"));
        // NoteTypeID is declared as a reference to NoteType.NoteTypeID, tying each configuration
        // to one note type row.
        sqlBuilder.append(String.format("%1$s TEXT NOT NULL REFERENCES %2$s (%3$s),", "NoteTypeID", "NoteType", "NoteTypeID"));
        sqlBuilder.append(String.format("%1$s TEXT NOT NULL,", "Name"));
        // Description is NOT NULL and has no default, so insert must put a value for it.
        sqlBuilder.append(String.format("%1$s TEXT NOT NULL, ", "Description"));
        sqlBuilder.append(String.format("%1$s TEXT, ", "ConfigurationPath"));

        sqlBuilder.append(String.format(" %1$s TEXT, ", "IsDisabled"));
        // Both timestamps fall back to CURRENT_TIMESTAMP only when an insert leaves the column
        // out; insert here always puts them, so the model's values are what get stored.
        sqlBuilder.append(String.format(" %1$s REAL    NOT NULL DEFAULT CURRENT_TIMESTAMP,", "UpdatedAt"));
        sqlBuilder.append(String.format("%1$s REAL    NOT NULL DEFAULT CURRENT_TIMESTAMP", "CreatedAt"));

        sqlBuilder.append(");");

        String createSql = sqlBuilder.toString();

        DatabaseHelper.executeSql(aSQLiteDatabase, createSql);


    }


    /**
     * Reads the whole table with no filter or order. On an empty cursor moveToFirst leaves
     * isAfterLast true, so the loop is skipped and an empty list comes back, never null.
     */
    @Override
    public List<LocationFilter> getAll()
    {
        List<LocationFilter> list = new ArrayList<>();
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = database.query(NAME, allColumns, null, null, null, null, null);
        cursor.moveToFirst();

        while (!cursor.isAfterLast())
        {
            LocationFilter lf = cursorToModel(cursor);
            list.add(lf);
            cursor.moveToNext();
        }

        // Make sure to close the cursor
        cursor.close();
        return list;
    }

    /**
     * Filters on MultiFormID rather than on the key. MultiFormID is not unique, so only the first
     * matching row becomes a model, and null means no row matched.
     */
    public LocationFilter getMultiFormID(String multiFormID)
    {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String selectString = "MultiFormID" + "= ?";
        String[] selectArgs = {multiFormID};

        Cursor cursor = database.query(NAME,
                allColumns, selectString, selectArgs, null, null, null);

        LocationFilter lf = null;

        if (cursor.moveToFirst())
        {
            lf = cursorToModel(cursor);
        }
        // Make sure to close the cursor
        cursor.close();
        return lf;
    }

    /**
     * Checks if the Location Filter object was already saved.
     *
     * @param aLocationFilter The location filter.
     * @return true if was already saved, false otherwise
     */
    public boolean isAlreadySaved(LocationFilter aLocationFilter)
    {
        // Existence is judged by the key alone through get; insert relies on this to choose
        // between update and a fresh insert.
        return (this.get(aLocationFilter.getMultiFormConfigurationID()) != null);
    }

    /**
     * Acts only on the exact oldVersion values listed; any other version leaves the table
     * unchanged. From 23 the table is created. From 26 it is dropped and created again, which
     * discards every stored configuration row.
     */
    @Override
    public void migrate(SQLiteDatabase aSQLiteDatabase, int oldVersion)
    {
        switch (oldVersion)
        {
            case (23):
            {

                create(aSQLiteDatabase);
                break;

            }
            case (26):
            {
                aSQLiteDatabase.execSQL("drop TABLE IF EXISTS " + NAME);
                create(aSQLiteDatabase);
                break;

            }
        }
    }

    /**
     * Finds each column by name through getColumnIndexOrThrow, so the cursor must carry every
     * column in allColumns or an IllegalArgumentException is thrown. The cursor is only read here,
     * never moved or closed.
     */
    @Override
    public LocationFilter cursorToModel(Cursor cursor)
    {
        LocationFilter mwf = new LocationFilter();

        mwf.setMultiFormConfigurationID(cursor.getString(cursor.getColumnIndexOrThrow("MultiFormConfigurationID")));
        mwf.setMultiFormID(cursor.getInt(cursor.getColumnIndexOrThrow("MultiFormID")));
        mwf.setNoteTypeID(cursor.getString(cursor.getColumnIndexOrThrow("NoteTypeID")));
        mwf.setName(cursor.getString(cursor.getColumnIndexOrThrow("Name")));
        mwf.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("Description")));
        mwf.setConfigurationPath(cursor.getString(cursor.getColumnIndexOrThrow("ConfigurationPath")));
        // IsDisabled becomes true only when the stored value reads as 1; any other value gives
        // false.
        mwf.setDisabled(cursor.getInt(cursor.getColumnIndexOrThrow("IsDisabled")) == 1);

        mwf.setUpdatedAt(cursor.getFloat(cursor.getColumnIndexOrThrow("UpdatedAt")));
        mwf.setCreatedAt(cursor.getFloat(cursor.getColumnIndexOrThrow("CreatedAt")));
        return mwf;
    }


    /**
     * Removes the row whose key equals the model's MultiFormConfigurationID. No other field of the
     * model is used, and nothing is returned.
     */
    @Override
    public void delete(LocationFilter aLocationFilter)
    {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String deleteClause = "MultiFormConfigurationID" + " = ?";
        String[] deleteArgs = {aLocationFilter.getMultiFormConfigurationID()};

        database.delete(NAME, deleteClause, deleteArgs);
    }

    /**
     * Matches the argument against MultiFormConfigurationID. Returns that row as a model, or null
     * when there is none, and closes the cursor in both cases.
     */
    @Override
    public LocationFilter get(String noteID)
    {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String selectString = "MultiFormConfigurationID" + "= ?";
        String[] selectArgs = {noteID};

        Cursor cursor = database.query(NAME,
                allColumns, selectString, selectArgs, null, null, null);

        LocationFilter lf = null;

        if (cursor.moveToFirst())
        {
            lf = cursorToModel(cursor);
        }
        // Make sure to close the cursor
        cursor.close();
        return lf;
    }

    /**
     * If the key exists, the call goes to update and that result is returned. Otherwise every
     * column is written, and database.insert returns the new row ID or -1 on failure, so a value
     * above 0 means the row was added.
     */
    @Override
    public boolean insert(LocationFilter aModel)
    {
        boolean result = false;

        if (isAlreadySaved(aModel))
        {
            result = update(aModel);
        }
        else
        {
            SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

            ContentValues contentValues = new ContentValues();

            contentValues.put("MultiFormConfigurationID", aModel.getMultiFormConfigurationID());
            contentValues.put("MultiFormID", aModel.getMultiFormID());
            contentValues.put("NoteTypeID", aModel.getNoteTypeID());
            contentValues.put("Name", aModel.getName());
            contentValues.put("Description", aModel.getDescription());
            contentValues.put("ConfigurationPath", aModel.getConfigurationPath());
            contentValues.put("IsDisabled", (aModel.isDisabled()) ? 1 : 0);
            contentValues.put("UpdatedAt", aModel.getUpdatedAt());
            contentValues.put("CreatedAt", aModel.getCreatedAt());

            long insertID = database.insert(NAME, null, contentValues);

            result = (insertID > 0);
        }

        return result;
    }

    @Override
    public boolean update(LocationFilter aModel)
    {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues contentValues = new ContentValues();

        contentValues.put("MultiFormConfigurationID", aModel.getMultiFormConfigurationID());
        contentValues.put("MultiFormID", aModel.getMultiFormID());
        contentValues.put("NoteTypeID", aModel.getNoteTypeID());
        contentValues.put("Name", aModel.getName());
        contentValues.put("ConfigurationPath", aModel.getConfigurationPath());
        contentValues.put("IsDisabled", (aModel.isDisabled()) ? 1 : 0);
        contentValues.put("UpdatedAt", aModel.getUpdatedAt());
        contentValues.put("CreatedAt", aModel.getCreatedAt());

        // The key in the values equals the one in this where clause, so an update never changes a
        // row's key. It returns false when no row has that key, and no row is added in that case.
        String selectString = "MultiFormConfigurationID" + "= ?";
        String[] selectArgs = {aModel.getMultiFormConfigurationID()};

        int affected = database.update(NAME, contentValues, selectString, selectArgs);

        return affected > 0;
    }


}
