package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.Category;
import com.belreto.en.RallaVikToDo.model.Category2;
import com.belreto.en.RallaVikToDo.model.NoteTypeCount;
import com.belreto.en.RallaVikToDo.replicate.model.CategoryReplicate;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

/**
 * Categories and the to-do lists of an activity (a list is a category whose ActivityID is the
 * activity and whose ActivityType is 9999), keyed by CategoryID. Booleans are stored as 0 or 1.
 */
public class CategoryTable extends DatabaseTable<Category> {

    public static final String NAME = "Category";
    private static final String TO_DO_LIST_TYPE = "9999";
    private final String[] allColumns = {
            "CategoryID", "ActivityID", "UserID", "Name", "Description", "Icon", "ActivityType",
            "IsProject", "ProjectProgress", "CanCaptureInformation", "IsErasable", "InAppPurchasing",
            "RequiresConfirmation", "IsDisabled", "Sorting", "Synced", "EntryType", "WasRead",
            "UpdatedAt", "UpdatedAtTimeIntervalSince1970"
    };

    private static SQLiteDatabase database() {
        return DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
    }

    @Override
    public void create(SQLiteDatabase db) {
        create(db, true);
    }

    public void create(SQLiteDatabase db, boolean ifNotExists) {
        DatabaseHelper.executeSql(db, "CREATE TABLE " + (ifNotExists ? "IF NOT EXISTS " : "") + NAME + " (" +
                "CategoryID TEXT PRIMARY KEY NOT NULL UNIQUE," +
                "ActivityID TEXT NOT NULL DEFAULT ''," +
                "UserID TEXT NOT NULL DEFAULT ''," +
                "Name TEXT NOT NULL DEFAULT ''," +
                "Description TEXT NOT NULL DEFAULT ''," +
                "Icon TEXT NOT NULL DEFAULT ''," +
                "ActivityType INTEGER NOT NULL DEFAULT 0," +
                "IsProject INTEGER NOT NULL DEFAULT 0," +
                "ProjectProgress REAL NOT NULL DEFAULT 0," +
                "CanCaptureInformation INTEGER NOT NULL DEFAULT 0," +
                "IsErasable INTEGER NOT NULL DEFAULT 0," +
                "InAppPurchasing INTEGER NOT NULL DEFAULT 0," +
                "RequiresConfirmation INTEGER NOT NULL DEFAULT 0," +
                "IsDisabled INTEGER NOT NULL DEFAULT 0," +
                "Sorting INTEGER NOT NULL DEFAULT 0," +
                "Synced INTEGER NOT NULL DEFAULT 0," +
                "EntryType INTEGER NOT NULL DEFAULT 0," +
                "WasRead INTEGER NOT NULL DEFAULT 0," +
                "UpdatedAt TEXT NOT NULL DEFAULT ''," +
                "UpdatedAtTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0" +
                ");");
    }

    @Override
    public void migrate(SQLiteDatabase db, int oldVersion) {
        if (oldVersion == 1)
            create(db, true);
    }

    @Override
    public boolean clear(SQLiteDatabase db) {
        return db.delete(NAME, "1", null) > 0;
    }

    @Override
    public Category cursorToModel(Cursor cursor) {
        return new Category(
                cursor.getString(cursor.getColumnIndexOrThrow("CategoryID")),
                cursor.getString(cursor.getColumnIndexOrThrow("ActivityID")),
                cursor.getString(cursor.getColumnIndexOrThrow("UserID")),
                cursor.getString(cursor.getColumnIndexOrThrow("Name")),
                cursor.getString(cursor.getColumnIndexOrThrow("Description")),
                cursor.getString(cursor.getColumnIndexOrThrow("Icon")),
                cursor.getInt(cursor.getColumnIndexOrThrow("ActivityType")),
                cursor.getInt(cursor.getColumnIndexOrThrow("IsProject")) == 1,
                cursor.getFloat(cursor.getColumnIndexOrThrow("ProjectProgress")),
                cursor.getInt(cursor.getColumnIndexOrThrow("CanCaptureInformation")) == 1,
                cursor.getInt(cursor.getColumnIndexOrThrow("IsErasable")) == 1,
                cursor.getInt(cursor.getColumnIndexOrThrow("InAppPurchasing")) == 1,
                cursor.getInt(cursor.getColumnIndexOrThrow("RequiresConfirmation")) == 1,
                cursor.getInt(cursor.getColumnIndexOrThrow("IsDisabled")) == 1,
                cursor.getInt(cursor.getColumnIndexOrThrow("Sorting")),
                cursor.getInt(cursor.getColumnIndexOrThrow("Synced")) == 1,
                cursor.getInt(cursor.getColumnIndexOrThrow("EntryType")),
                cursor.getInt(cursor.getColumnIndexOrThrow("WasRead")) == 1,
                cursor.getString(cursor.getColumnIndexOrThrow("UpdatedAt")),
                cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAtTimeIntervalSince1970")));
    }

    private List<Category> query(String selection, String[] args) {
        List<Category> list = new ArrayList<>();
        Cursor cursor = database().query(NAME, allColumns, selection, args, null, null, "Sorting ASC");
        while (cursor.moveToNext())
            list.add(cursorToModel(cursor));
        cursor.close();
        return list;
    }

    private int count(String selection, String[] args) {
        Cursor cursor = database().rawQuery("SELECT COUNT(1) FROM " + NAME + " WHERE " + selection, args);
        int count = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        cursor.close();
        return count;
    }

    @Override
    public List<Category> getAll() {
        return query(null, null);
    }

    @Override
    public Category get(String categoryId) {
        List<Category> list = query("CategoryID = ?", new String[]{categoryId});
        return list.isEmpty() ? null : list.get(0);
    }

    /** The incidents category (the one the home and the sharing code treat as incidents): an incident report is filed under it. */
    public Category getCategoryByCategoryType() {
        return get("14178325-9E4E-4251-ADE9-1922872E89F0");
    }

    public Category getByActivityID(String activityId) {
        List<Category> list = query("ActivityID = ?", new String[]{activityId});
        return list.isEmpty() ? null : list.get(0);
    }

    /** The categories a user may capture in (lists and disabled ones left out). */
    public List<Category> getAllCanCapture() {
        return query("CanCaptureInformation = 1 AND IsDisabled <> 1 AND ActivityType <> ?", new String[]{TO_DO_LIST_TYPE});
    }

    /** Every category that is not a to-do list, as title, icon name and update time. */
    public List<Category2> getAllCategoriesDetail() {
        List<Category2> details = new ArrayList<>();
        for (Category category : query("IsDisabled <> 1 AND ActivityType <> ?", new String[]{TO_DO_LIST_TYPE})) {
            Category2 detail = new Category2();
            detail.setCategoryId(category.getCategoryId());
            detail.setTitle(category.getName());
            detail.setIcon(category.getIcon());
            detail.setColor(category.getIcon());
            detail.setUpdatedAt(category.getUpdatedAtTimeIntervalSince1970());
            details.add(detail);
        }
        return details;
    }

    public List<Category> getToDoListsByActivityID(String activityId) {
        return query("ActivityID = ? AND IsDisabled <> 1", new String[]{activityId});
    }

    public int getToDoListsCountByActivityID(String activityId) {
        return count("ActivityID = ? AND IsDisabled <> 1", new String[]{activityId});
    }

    public int getUnreadToDoListCount(String activityId) {
        return count("ActivityID = ? AND IsDisabled <> 1 AND WasRead = 0", new String[]{activityId});
    }

    /** The ids of the activity's lists, each as a NoteTypeCount. */
    public List<NoteTypeCount> getCategoryIdByActivityID(String activityId) {
        List<NoteTypeCount> ids = new ArrayList<>();
        for (Category list : getToDoListsByActivityID(activityId)) {
            NoteTypeCount id = new NoteTypeCount();
            id.setNoteTypeId(list.getCategoryId());
            ids.add(id);
        }
        return ids;
    }

    public void updateToDoListWasReadByActivityID(String updatedAt, String activityId) {
        ContentValues values = new ContentValues();
        values.put("WasRead", 1);
        values.put("UpdatedAt", updatedAt);
        database().update(NAME, values, "ActivityID = ?", new String[]{activityId});
    }

    public List<CategoryReplicate> getCategoryReplicate(String activityId) {
        List<CategoryReplicate> replicates = new ArrayList<>();
        for (Category category : query("ActivityID = ?", new String[]{activityId}))
            replicates.add(toReplicate(category));
        return replicates;
    }

    public CategoryReplicate getCategoryReplicateByID(String categoryId) {
        Category category = get(categoryId);
        return category == null ? null : toReplicate(category);
    }

    private CategoryReplicate toReplicate(Category category) {
        CategoryReplicate replicate = new CategoryReplicate();
        replicate.setCategoryId(category.getCategoryId());
        replicate.setActivityId(category.getActivityId());
        replicate.setUserId(category.getUserId());
        replicate.setName(category.getName());
        replicate.setDescription(category.getDescription());
        replicate.setIcon(category.getIcon());
        replicate.setActivityType(category.getActivityType());
        replicate.setIsProject(category.isProject() ? 1 : 0);
        replicate.setProjectProgress(category.getProjectProgress());
        replicate.setCanCaptureInformation(category.canCaptureInfo() ? 1 : 0);
        replicate.setIsErasable(category.isErasable() ? 1 : 0);
        replicate.setIsDisabled(category.isDisabled() ? 1 : 0);
        replicate.setSorting(category.getSorting());
        replicate.setSynced(category.getSynced() ? 1 : 0);
        replicate.setUpdatedAt(category.getUpdatedAt());
        replicate.setUpdatedAtTimeIntervalSince1970(category.getUpdatedAtTimeIntervalSince1970());
        return replicate;
    }

    private ContentValues toValues(Category category) {
        ContentValues values = new ContentValues();
        values.put("CategoryID", category.getCategoryId());
        values.put("ActivityID", category.getActivityId());
        values.put("UserID", category.getUserId());
        values.put("Name", category.getName());
        values.put("Description", category.getDescription());
        values.put("Icon", category.getIcon());
        values.put("ActivityType", category.getActivityType());
        values.put("IsProject", category.isProject() ? 1 : 0);
        values.put("ProjectProgress", category.getProjectProgress());
        values.put("CanCaptureInformation", category.canCaptureInfo() ? 1 : 0);
        values.put("IsErasable", category.isErasable() ? 1 : 0);
        values.put("InAppPurchasing", category.isInAppPurchasing() ? 1 : 0);
        values.put("RequiresConfirmation", category.isRequiresConfirmation() ? 1 : 0);
        values.put("IsDisabled", category.isDisabled() ? 1 : 0);
        values.put("Sorting", category.getSorting());
        values.put("Synced", category.getSynced() ? 1 : 0);
        values.put("EntryType", category.getEntryType());
        values.put("WasRead", category.wasRead() ? 1 : 0);
        values.put("UpdatedAt", category.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", category.getUpdatedAtTimeIntervalSince1970());
        return values;
    }

    /** Inserts, or updates the stored row when the CategoryID is already saved. */
    @Override
    public boolean insert(Category category) {
        if (get(category.getCategoryId()) != null)
            return update(category);
        return database().insert(NAME, null, toValues(category)) > 0;
    }

    @Override
    public boolean update(Category category) {
        return database().update(NAME, toValues(category), "CategoryID = ?", new String[]{category.getCategoryId()}) > 0;
    }

    @Override
    public void delete(Category category) {
        database().delete(NAME, "CategoryID = ?", new String[]{category.getCategoryId()});
    }
}
