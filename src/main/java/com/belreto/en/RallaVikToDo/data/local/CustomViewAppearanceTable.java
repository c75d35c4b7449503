/*
 * Persists CustomViewAppearance rows in the encrypted database, using the Attachment model to
 * carry them. Each column maps to one Attachment field; for example, CustomViewAppearanceID maps
 * to fileId and CustomViewID to fileName. create and migrate set up the table. cursorToModel and
 * the paired insert and update keep the same field-to-column mapping in both directions. insert
 * goes through isAlreadySaved and get to decide between adding and updating, and all access except
 * clear goes through the DatabaseHelper singleton's writable database.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.Attachment;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

public class CustomViewAppearanceTable extends DatabaseTable<Attachment> {
    public static final String NAME = "CustomViewAppearance";

    /**
     * Projection for getAll and get. It must list every column cursorToModel reads by name,
     * otherwise getColumnIndexOrThrow throws.
     */
    private String[] allColumns = new String[]{"CustomViewAppearanceID", "CustomViewID", "NavigationBarBackgroundImage", "ToolBarBackgroundImage",
            "CollectionViewBackgroundImage", "CollectionViewCellBackgroundImage", "MainCollectionViewCellImage", "IsDisabled", "UpdatedAt", "CreatedAt"};

    @Override
    public void create(SQLiteDatabase database) {
        // Each row must point at an existing CustomView row, and ON DELETE CASCADE removes
        // appearances with their view when SQLite foreign-key enforcement is on. The five image
        // columns are NOT NULL, so an insert is rejected if any matching Attachment field is null.
        DatabaseHelper.executeSql(database, String.format("CREATE TABLE IF NOT EXISTS %1$s ", NAME) +
                "(CustomViewAppearanceID TEXT PRIMARY KEY ASC NOT NULL UNIQUE," +
                "CustomViewID TEXT NOT NULL REFERENCES CustomView (CustomViewID) ON DELETE CASCADE," +
                "NavigationBarBackgroundImage TEXT NOT NULL," +
                "ToolBarBackgroundImage TEXT NOT NULL," +
                "CollectionViewBackgroundImage TEXT NOT NULL," +
                "CollectionViewCellBackgroundImage TEXT NOT NULL," +
                "MainCollectionViewCellImage TEXT NOT NULL," +
                "IsDisabled INTEGER NOT NULL DEFAULT 0," +
                "UpdatedAt REAL NOT NULL DEFAULT CURRENT_TIMESTAMP,CreatedAt REAL NOT NULL DEFAULT CURRENT_TIMESTAMP);");
    }

    /**
     * Keyed on the Attachment's fileId, which holds CustomViewAppearanceID. True when get finds
     * that row.
     */
    public boolean isAlreadySaved(final Attachment appearance) {
        return get(appearance.getFileId()) != null;
    }

    @Override
    public void migrate(SQLiteDatabase database, int version) {
        // The table is created at the upgrade to version 23, and other versions leave it alone.
        switch (version) {
            case 23:
                create(database);
                break;
        }
    }

    @Override
    public Attachment cursorToModel(Cursor cursor) {
        Attachment appearance = new Attachment();
        // This mapping must mirror insert and update exactly. fileName carries CustomViewID,
        // mimeType the navigation bar image and url the toolbar image. thumbnailUrl carries the
        // collection background, uploadedBy the cell background and sizeLabel the main cell image.
        appearance.setFileId(cursor.getString(cursor.getColumnIndexOrThrow("CustomViewAppearanceID")));
        appearance.setFileName(cursor.getString(cursor.getColumnIndexOrThrow("CustomViewID")));
        appearance.setMimeType(cursor.getString(cursor.getColumnIndexOrThrow("NavigationBarBackgroundImage")));
        appearance.setUrl(cursor.getString(cursor.getColumnIndexOrThrow("ToolBarBackgroundImage")));
        appearance.setThumbnailUrl(cursor.getString(cursor.getColumnIndexOrThrow("CollectionViewBackgroundImage")));
        appearance.setUploadedBy(cursor.getString(cursor.getColumnIndexOrThrow("CollectionViewCellBackgroundImage")));
        appearance.setSizeLabel(cursor.getString(cursor.getColumnIndexOrThrow("MainCollectionViewCellImage")));
        // IsDisabled is written as 1 or 0, so comparing with 1 turns it back into the selected
        // flag. Any other stored value reads as false.
        appearance.setSelected(cursor.getFloat(cursor.getColumnIndexOrThrow("IsDisabled")) == 1);
        // The timestamps travel in the float fields progress (UpdatedAt) and ratio (CreatedAt),
        // and both are read with getFloat.
        appearance.setProgress(cursor.getFloat(cursor.getColumnIndexOrThrow("UpdatedAt")));
        appearance.setRatio(cursor.getFloat(cursor.getColumnIndexOrThrow("CreatedAt")));
        return appearance;
    }

    @Override
    public boolean clear(SQLiteDatabase database) {
        // The "1" condition matches all rows. The result is false for a table that was already
        // empty.
        int value = database.delete(NAME, "1", null);
        return value > 0;
    }

    @Override
    public void delete(Attachment appearance) {
        SQLiteDatabase writableDatabase = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        // Deletes by the primary key taken from fileId. An unknown id removes nothing.
        writableDatabase.delete(NAME, "CustomViewAppearanceID = ?", new String[]{appearance.getFileId()});
    }

    @Override
    public List<Attachment> getAll() {
        List<Attachment> fileMeta = new ArrayList<>();

        SQLiteDatabase writableDatabase = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor = writableDatabase.query(NAME,
                allColumns, null, null, null, null, null);

        // For an empty table moveToFirst fails and isAfterLast is true, so an empty list is
        // returned.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Attachment appearance = cursorToModel(cursor);
            fileMeta.add(appearance);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();
        return fileMeta;
    }

    @Override
    public boolean insert(Attachment appearance) {
        // Upsert: a stored fileId goes to update instead, so repeated inserts do not hit the
        // primary-key constraint.
        if (isAlreadySaved(appearance)) {
            return update(appearance);
        }
        SQLiteDatabase writableDatabase = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("CustomViewAppearanceID", appearance.getFileId());
        values.put("CustomViewID", appearance.getFileName());
        values.put("NavigationBarBackgroundImage", appearance.getMimeType());
        values.put("ToolBarBackgroundImage", appearance.getUrl());
        values.put("CollectionViewBackgroundImage", appearance.getThumbnailUrl());
        values.put("CollectionViewCellBackgroundImage", appearance.getUploadedBy());
        values.put("MainCollectionViewCellImage", appearance.getSizeLabel());
        // The boolean is stored as 1 or 0 to match the INTEGER column and the == 1 test in
        // cursorToModel.
        values.put("IsDisabled", appearance.isSelected() ? 1 : 0);
        values.put("UpdatedAt", appearance.getProgress());
        values.put("CreatedAt", appearance.getRatio());
        // insert yields the new rowid, or -1 on failure, for example when a NOT NULL image column
        // is given null.
        return writableDatabase.insert(NAME, null, values) > 0;
    }

    @Override
    public boolean update(Attachment appearance) {
        SQLiteDatabase writableDatabase = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        ContentValues values = new ContentValues();
        values.put("CustomViewAppearanceID", appearance.getFileId());
        values.put("CustomViewID", appearance.getFileName());
        values.put("NavigationBarBackgroundImage", appearance.getMimeType());
        values.put("ToolBarBackgroundImage", appearance.getUrl());
        values.put("CollectionViewBackgroundImage", appearance.getThumbnailUrl());
        values.put("CollectionViewCellBackgroundImage", appearance.getUploadedBy());
        values.put("MainCollectionViewCellImage", appearance.getSizeLabel());
        values.put("IsDisabled", appearance.isSelected() ? 1 : 0);
        values.put("UpdatedAt", appearance.getProgress());
        values.put("CreatedAt", appearance.getRatio());
        // False when no row has this fileId, because update never creates a row.
        return writableDatabase.update(NAME, values, "CustomViewAppearanceID= ?", new String[]{appearance.getFileId()}) > 0;
    }

    @Override
    public Attachment get(String fileID) {
        SQLiteDatabase writableDatabase = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        String[] selectionArgs = new String[]{fileID};
        Cursor cursor = writableDatabase.query(NAME, allColumns, "CustomViewAppearanceID= ?", selectionArgs, null, null, null);
        Attachment appearance = null;
        // At most one row can match the primary key, and null is returned when none does.
        if (cursor.moveToFirst()) {
            appearance = cursorToModel(cursor);
        }
        cursor.close();
        return appearance;
    }

}
