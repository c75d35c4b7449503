/*
 * Keeps the CustomView table, a self-referencing tree of custom views, in the encrypted database
 * and maps each row onto an Activity6 model whose fields are reused for the columns (title holds
 * CustomViewID, subject the parent id, body the Title text, and so on through cursorToModel).
 * create, clear and several migration versions call updateDefaultCustomViews, which deletes a
 * fixed set of twelve view ids and then calls insertDefaultCustomViews. Reads come in three forms:
 * visible top-level views, the children of one parent, and a single view by id. insert looks the
 * id up first and switches to update when it exists.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.Activity6;
import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class CustomViewTable extends DatabaseTable<Activity6> {

    public static final String NAME = "CustomView";
    private String[] allColumns = { "CustomViewID", "ParentCustomViewID", "Title", "Description", "URI", "SupportTypeID",
            "DownloadLocationURL", "DownloadLocationAndroidURL", "IsSpecialURI", "RequireExtraHeaders",
            "ShowInCustomViewSection", "IsDisabled", "UpdatedAt", "CreatedAt" };

    /**
     * The delete runs first, so the insert step always starts from a table without the twelve
     * fixed ids.
     */
    private void updateDefaultCustomViews(SQLiteDatabase database) {
        deleteDefaultCustomViews(database);
        insertDefaultCustomViews(database);
    }

    @Override
    public boolean clear(SQLiteDatabase database) {
        // The "1" where clause matches every row; the count is taken before
        // updateDefaultCustomViews runs, so the result is true only when rows existed before
        // clearing.
        boolean result = database.delete(CustomViewTable.NAME, "1", null) > 0;
        updateDefaultCustomViews(database);
        return result;
    }

    @Override
    public void create(SQLiteDatabase database) {
        // ParentCustomViewID points back into this table with ON DELETE CASCADE, so deleting a
        // parent removes its children only while SQLite foreign-key enforcement is on for the
        // connection; ShowInCustomViewSection is the only flag column allowed to be NULL.
        String cmd = "CREATE TABLE IF NOT EXISTS CustomView " + "(" + "CustomViewID TEXT PRIMARY KEY NOT NULL UNIQUE,"
                + "ParentCustomViewID TEXT  REFERENCES CustomView (CustomViewID) ON DELETE CASCADE,"
                + "Title TEXT,"
                + "Description TEXT,"
                + "URI TEXT,"
                + "SupportTypeID INTEGER NOT NULL DEFAULT 0," + "DownloadLocationURL TEXT,"
                + "DownloadLocationAndroidURL TEXT,"
                + "IsSpecialURI INTEGER NOT NULL DEFAULT 0,"
                + "RequireExtraHeaders INTEGER NOT NULL DEFAULT 0,"
                + "ShowInCustomViewSection INTEGER DEFAULT 1," + "IsDisabled INTEGER NOT NULL DEFAULT 0,"
                + "UpdatedAt TEXT," + "CreatedAt TEXT" + ");";
        DatabaseHelper.executeSql(database, cmd);
        // The default-view step runs right after the table is built, so every path through create,
        // including the drop and rebuild in migrate, goes through it.
        updateDefaultCustomViews(database);
    }

    public void deleteDefaultCustomViews(SQLiteDatabase db)
    {
        // Builds one DELETE with an IN list of the twelve fixed ids formatted straight into the
        // SQL text and runs it with execSQL; rows with other ids are kept, and listed ids not
        // present are simply skipped.
        String sql = getDeleteExpression() +  String.format(" WHERE %1$s IN ", "CustomViewID") +
                String.format(" ('%1$s', '%2$s', '%3$s', '%4$s', '%5$s', '%6$s', '%7$s', " +
                                "'%8$s', '%9$s', '%10$s', '%11$s', '%12$s')",
                        "1A9A8814-A19F-420E-8D37-52BD8FEF61B3",
                        "AE7BCCFE-2B59-42DA-B617-5FB35629E059",
                        "F0B7B49D-B7BB-4715-9122-B2764F61403C",
                        "997320B2-76C9-44D9-89FD-EFC81D2A56B6",
                        "062A8E75-6FA4-454E-AAE9-5BBA9694F352",
                        "54F8A01A-BE9A-473E-9917-9F25D3794331",
                        "943D99BF-42EE-4D2D-B1E6-77422F409E33",
                        "8D629037-472F-4B49-95EE-E47B6BC214D8",
                        "06314C12-4D25-AEBC-B7BB-B2764F61403C",
                        "874T9D14-AZTC-49F8-5563-02575DFE1482",
                        "0B9A8814-A19Q-420E-8D48-52BD8FEF61B3",
                        "EA7BDDFE-2B60-52DA-B617-5FB35629E060");
        db.execSQL(sql);
    }

    @Override
    public List<Activity6> getAll() {
        List<Activity6> result = new ArrayList<>();
        DatabaseHelper dbHelper = DatabaseHelper.getInstance();
        final SQLiteDatabase db = dbHelper.getWritableDatabase(DatabaseHelper.databasePassword);
        // Binding an empty string and comparing it with ifnull(parent, '') selects views whose
        // parent is NULL or empty, that is, the top level.
        String[] args = new String[]{""};
        final Cursor cursor = db.query(CustomViewTable.NAME, allColumns,
                "ifnull(parentcustomviewid, '') = ? AND IsSpecialURI != 1 and ShowInCustomViewSection=1 ", args, null, null, null);
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {
            Activity6 itemModel = cursorToModel(cursor);
            result.add(itemModel);
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }

    public List<Activity6> getAllByParenCustomView(String parentId) {
        List<Activity6> result = new ArrayList<>();
        DatabaseHelper dbHelper = DatabaseHelper.getInstance();
        final SQLiteDatabase db = dbHelper.getWritableDatabase(DatabaseHelper.databasePassword);
        // Unlike getAll, this keeps only rows whose IsSpecialURI is exactly 0 and ignores
        // ShowInCustomViewSection, so hidden children are still listed.
        String selection = "ParentCustomViewID= ? and IsSpecialURI= 0";
        String[] selectionArgs = { parentId };
        final Cursor cursor = db.query(CustomViewTable.NAME, allColumns, selection, selectionArgs, null, null, null);
        cursor.moveToFirst();
        while (cursor.isAfterLast() == false) {
            final Activity6 itemModel = cursorToModel(cursor);
            result.add(itemModel);
            cursor.moveToNext();
        }
        cursor.close();
        return result;
    }
    public String getDeleteExpression()
    {
        // Returns only the DELETE FROM prefix; deleteDefaultCustomViews appends its own WHERE
        // clause.
        return String.format("DELETE FROM %1$s", CustomViewTable.NAME);
    }

    public String getInsertExpression()
    {
        String sql = String.format("INSERT INTO %1$s", CustomViewTable.NAME);
        // Lists the fourteen columns in allColumns order, so placeholder n in the VALUES part
        // fills the nth column.
        sql += String.format(" (%1$s, %2$s, %3$s, %4$s, %5$s, %6$s, %7$s, %8$s, %9$s, %10$s, %11$s, %12$s, %13$s, %14$s)",
                "CustomViewID", "ParentCustomViewID", "Title", "Description", "URI", "SupportTypeID",
                "DownloadLocationURL", "DownloadLocationAndroidURL", "IsSpecialURI", "RequireExtraHeaders",
                "ShowInCustomViewSection", "IsDisabled", "UpdatedAt", "CreatedAt");
        // Placeholders 6 and 9 to 12 (SupportTypeID and the four flags) stay unquoted as numbers,
        // all others are wrapped in single quotes as text; for example %6$s filled with 0 writes
        // SupportTypeID 0, while %13$s filled with a timestamp writes it as a quoted string.
        sql += " VALUES ('%1$s', '%2$s', '%3$s', '%4$s', '%5$s', %6$s, '%7$s', '%8$s', %9$s, %10$s, %11$s " +
                ", %12$s, '%13$s', '%14$s')";
        return sql;
    }

    public void insertDefaultCustomViews(SQLiteDatabase db)
    {
        // No default rows are written; the values are only evaluated.
        getInsertExpression();
        AppUtils.utcTimestampMinute();
        org.apache.commons.lang.BooleanUtils.toInteger(false);
        org.apache.commons.lang.BooleanUtils.toInteger(true);
        org.apache.commons.lang.BooleanUtils.toInteger(true);
        org.apache.commons.lang.BooleanUtils.toInteger(false);
        org.apache.commons.lang.BooleanUtils.toInteger(true);
        org.apache.commons.lang.BooleanUtils.toInteger(false);
    }

    public boolean isAlreadySaved(Activity6 itemModel) {
        // Title holds CustomViewID, so this check is a lookup by primary key.
        Activity6 result = get(itemModel.getTitle());
        return result != null;
    }

    @Override
    public void migrate(SQLiteDatabase database, int version) {
        switch (version) {

            // Version 37 rebuilds the table from scratch and loses all stored rows; the plain DROP
            // TABLE has no IF EXISTS, so the table must already exist at this step.
            case 37:
                database.execSQL("drop TABLE " + CustomViewTable.NAME);
                create(database);
                break;
            // These versions keep existing rows and only redo the default-view step; any other
            // version does nothing here.
            case 40:
            case 46:
            case 47:
            case 57:
            case 62:
            case 64:
                updateDefaultCustomViews(database);
                break;

        }
    }

    @Override
    public Activity6 cursorToModel(Cursor cursor) {
        Activity6 result = new Activity6();
        result.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("CustomViewID")));
        // The parent id is kept in subject and the title in body, as the grids and their click
        // listeners read them (and as insert and update write the title).
        result.setSubject(cursor.getString(cursor.getColumnIndexOrThrow("ParentCustomViewID")));
        result.setBody(cursor.getString(cursor.getColumnIndexOrThrow("Title")));
        result.setDueDate(cursor.getString(cursor.getColumnIndexOrThrow("Description")));
        result.setLocation(cursor.getString(cursor.getColumnIndexOrThrow("URI")));
        result.setPriority(cursor.getInt(cursor.getColumnIndexOrThrow("SupportTypeID")));
        result.setStatus(cursor.getString(cursor.getColumnIndexOrThrow("DownloadLocationURL")));
        result.setAssignee(cursor.getString(cursor.getColumnIndexOrThrow("DownloadLocationAndroidURL")));
        // Each flag is true only when the stored value is exactly 1; any other value gives false.
        result.setArchived(cursor.getInt(cursor.getColumnIndexOrThrow("IsSpecialURI")) == 1);
        result.setRead(cursor.getInt(cursor.getColumnIndexOrThrow("RequireExtraHeaders")) == 1);
        result.setPinned(cursor.getInt(cursor.getColumnIndexOrThrow("ShowInCustomViewSection")) == 1);
        result.setLocked(cursor.getInt(cursor.getColumnIndexOrThrow("IsDisabled")) == 1);
        // Timestamps stay as the stored strings: UpdatedAt goes to tagLine and CreatedAt to
        // ownerName, which update writes back.
        result.setTagLine(cursor.getString(cursor.getColumnIndexOrThrow("UpdatedAt")));
        result.setOwnerName(cursor.getString(cursor.getColumnIndexOrThrow("CreatedAt")));
        return result;
    }

    @Override
    public void delete(Activity6 itemModel) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance();
        SQLiteDatabase db = dbHelper.getWritableDatabase(DatabaseHelper.databasePassword);
        // Deletes by primary key; child views go with it only if foreign-key enforcement is on for
        // this connection.
        db.delete(CustomViewTable.NAME, "CustomViewID = ?",
                new String[] { itemModel.getTitle() });
    }

    @Override
    public Activity6 get(String id) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance();
        SQLiteDatabase db = dbHelper.getWritableDatabase(DatabaseHelper.databasePassword);
        String selection = "CustomViewID= ?";
        String[] selectionArgs = { id };
        Cursor cursor = db.query(CustomViewTable.NAME, allColumns, selection, selectionArgs, null, null, null);
        Activity6 itemModel = null;
        // CustomViewID is the primary key, so at most one row matches; null when the id is
        // unknown.
        if (cursor.moveToFirst()) {
            itemModel = cursorToModel(cursor);
        }
        cursor.close();
        return itemModel;
    }

    @Override
    public boolean insert(Activity6 itemModel) {
        // An id that the lookup finds is sent to update, so insert does not collide with the
        // unique primary key for that row.
        boolean isExist = isAlreadySaved(itemModel);
        if (isExist) {
            return update(itemModel);
        }
        DatabaseHelper dbHelper = DatabaseHelper.getInstance();
        SQLiteDatabase db = dbHelper.getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("CustomViewID", itemModel.getTitle());
        values.put("ParentCustomViewID", itemModel.getSubject());
        values.put("Title", itemModel.getBody());
        values.put("Description", itemModel.getDueDate());
        values.put("URI", itemModel.getLocation());
        values.put("SupportTypeID", itemModel.getPriority());
        values.put("DownloadLocationURL", itemModel.getStatus());
        values.put("DownloadLocationAndroidURL", itemModel.getAssignee());
        values.put("IsSpecialURI", itemModel.isArchived() ? true : false);
        values.put("RequireExtraHeaders", itemModel.isRead() ? 1 : 0);
        values.put("ShowInCustomViewSection", itemModel.isPinned() ? 1 : 0);
        values.put("IsDisabled", itemModel.isLocked());
        // Both timestamps come from AppUtils.utcTimestampMinute at insert time; whatever the model
        // carries in tagLine and ownerName is not written here.
        values.put("UpdatedAt", AppUtils.utcTimestampMinute());
        values.put("CreatedAt", AppUtils.utcTimestampMinute());
        long id = db.insert(CustomViewTable.NAME, null, values);
        return id > 0;
    }

    @Override
    public boolean update(Activity6 itemModel) {
        DatabaseHelper dbHelper = DatabaseHelper.getInstance();
        SQLiteDatabase db = dbHelper.getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("CustomViewID", itemModel.getTitle());
        values.put("ParentCustomViewID", itemModel.getSubject());
        values.put("Title", itemModel.getBody());
        values.put("Description", itemModel.getDueDate());
        values.put("URI", itemModel.getLocation());
        values.put("SupportTypeID", itemModel.getPriority());
        values.put("DownloadLocationURL", itemModel.getStatus());
        values.put("DownloadLocationAndroidURL", itemModel.getAssignee());
        values.put("IsSpecialURI", itemModel.isArchived() ? true : false);
        values.put("RequireExtraHeaders", itemModel.isRead() ? 1 : 0);
        values.put("ShowInCustomViewSection", itemModel.isPinned() ? 1 : 0);
        values.put("IsDisabled", itemModel.isLocked());
        values.put("UpdatedAt", AppUtils.utcTimestampMinute());
        // CreatedAt is copied from ownerName rather than regenerated, so a model loaded through
        // cursorToModel keeps its creation time while UpdatedAt is refreshed.
        values.put("CreatedAt", itemModel.getOwnerName());
        // Matches on the same id it writes, so the primary key cannot change through this method;
        // true when a row was changed.
        int id = db.update(CustomViewTable.NAME, values, "CustomViewID = ?",
                new String[] { itemModel.getTitle() });
        return id > 0;
    }
}
