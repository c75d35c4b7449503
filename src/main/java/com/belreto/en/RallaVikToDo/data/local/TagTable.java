/*
 * Keeps tags in an SQLCipher table named Tag. It creates the schema and seeds six default rows,
 * maps rows to Tag2 objects, and offers lookup, insert, update and delete by TagID. insert first
 * looks the tag up with get and hands existing tags to update, so it works as an upsert. Four
 * detail queries join Tag with ActivityTag and Activity to count activities per enabled tag, and
 * each result row becomes a ScheduleRecord through cursorToTagDetailContract. create and clear
 * receive the database from their caller, while the other data methods open it themselves through
 * the DatabaseHelper singleton with its password.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.ScheduleRecord;
import com.belreto.en.RallaVikToDo.model.Tag2;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;

public class TagTable extends DatabaseTable<Tag2> {

  /**
   * Projection used by get and getAll; cursorToModel reads every one of these names with
   * getColumnIndexOrThrow, so a name dropped here makes that read throw.
   */
  private String[] allColumns = new String[] { "TagID", "Name", "Description", "Icon", "CanShow", "MustShowBadge", "UseAsDefault", "UseToFilter", "TagOrder", "IsDisabled", "UpdatedAt", "UpdatedAtTimeIntervalSince1970" };

  /**
   * The detail queries write the table name as the literal Tag, so renaming this constant alone
   * would not move them.
   */
  public static final String NAME = "Tag";

  /**
   * Creating the table also seeds the defaults. When the table already holds a row with one of the
   * default TagIDs, the PRIMARY KEY on TagID rejects that insert and execSQL throws.
   */
  @Override public void create(SQLiteDatabase database) {
    String sql = "CREATE TABLE IF NOT EXISTS " + NAME
        + " (TagID TEXT PRIMARY KEY NOT NULL UNIQUE,"
        + "Name TEXT,"
        + "Description TEXT,"
        + "Icon TEXT,"
        + "CanShow INTEGER DEFAULT 1,"
        + "MustShowBadge INTEGER DEFAULT 1,"
        + "UseAsDefault INTEGER DEFAULT 0,"
        + "UseToFilter INTEGER DEFAULT 0,"
        + "TagOrder INTEGER DEFAULT 0,"
        + "IsDisabled INTEGER DEFAULT 0,"
        + "UpdatedAt TEXT,"
        + "UpdatedAtTimeIntervalSince1970 INTEGER DEFAULT 0"
        + ");";

    DatabaseHelper.executeSql(database, sql);

    // Runs even when IF NOT EXISTS skipped the CREATE, so the seed rows must still be absent at
    // this point.
    insertAllDefaultTags(database);
  }

  /**
   * The where clause "1" matches every row. The result reports whether anything was deleted before
   * reseeding, so an already empty table returns false yet still ends up holding the six defaults.
   */
  @Override public boolean clear(SQLiteDatabase database) {
    boolean deleted = database.delete(NAME, "1", null) > 0;
    insertAllDefaultTags(database);
    return deleted;
  }

  /**
   * Builds only the INSERT head with the twelve column names in allColumns order;
   * insertDefaultTags appends the matching VALUES template.
   */
  public String getInitialInsertExpression() {
    String query = String.format("INSERT INTO %1$s", NAME)
        + String.format(" (%1$s, %2$s, %3$s, %4$s, %5$s, %6$s, %7$s, %8$s, %9$s, %10$s,"
        + " %11$s, %12$s)", "TagID", "Name", "Description", "Icon", "CanShow", "MustShowBadge",
        "UseAsDefault", "UseToFilter", "TagOrder", "IsDisabled", "UpdatedAt",
        "UpdatedAtTimeIntervalSince1970");

    return query;
  }

  /**
   * Entry point used by create and clear; it currently delegates to the single default set.
   */
  public void insertAllDefaultTags(SQLiteDatabase database) {
    insertDefaultTags(database);
  }

  /**
   * Inserts default tags
   */
  public void insertDefaultTags(SQLiteDatabase database) {
    String insertExpression = getInitialInsertExpression()
        + " VALUES ('%1$s', '%2$s', '%3$s', '%4$s', %5$s, %6$s, %7$s, %8$s, %9$s, %10$s,"
        + " '%11$s', %12$s)";

    // The argument order follows the column list: id, name, description, icon, CanShow,
    // MustShowBadge, UseAsDefault, UseToFilter, TagOrder, IsDisabled, UpdatedAt, interval.
    database.execSQL(String.format(insertExpression, "CB8DBCCF-B020-4D3A-B63F-E32F69CB725E",
        "Notas", "Notas", "ToDoTagNotes", 1, 1, 0, 0, 1, 0, "2016-12-08 15:17:12", 1481231832));

    database.execSQL(String.format(insertExpression, "FAA4EB9B-D7C7-4CE3-B3FA-DA1CCA298658",
        "Asignado a", "Asignado a", "ToDoTagPendingActivities", 1, 1, 0, 0, 2, 0, "2016-12-08 15:17:12", 1481231832));

    database.execSQL(String.format(insertExpression, "4C9BE826-CA09-4E48-B046-C0E3D46DBA6F",
        "Pagos", "Pagos", "ToDoTagPayment", 1, 1, 0, 0, 3, 0, "2017-01-13 17:48:48", 1481231832));

    database.execSQL(String.format(insertExpression, "5936EB7F-E9F6-4274-8E2B-B07C9422A882",
        "Actividades laborales", "Actividades laborales", "ToDoTagMyWorkActivities", 1, 1, 0, 0, 4, 0, "2017-01-13 17:52:21",
        1481231832));

    database.execSQL(String.format(insertExpression, "1AAB9150-80B4-427D-AB88-FA2EDA8DBE4E",
        "Actividades laborales asignadas a", "Actividades laborales asignadas a", "ToDoTagPendingWorkActivities", 1, 1, 0, 0, 5, 0, "2017-01-13 17:53:01",
        1481231832));

    // The only default with UseAsDefault 1 and TagOrder 0; the other five take orders 1 to 5, so
    // the GROUP BY TagOrder queries see six separate groups.
    database.execSQL(String.format(insertExpression, "7602BD0F-7102-48CB-9E1A-A16082D57F90",
        "Mis actividades", "MisActividades", "ToDoTagMyActivities", 1, 1, 1, 0, 0, 0, "2017-01-13 17:53:01",
            1481231832));
  }

  /**
   * A non-null result from get means a row with this TagID exists. The local name does not reflect
   * the type.
   */
  public boolean isAlreadySaved(Tag2 tag) {
    Tag2 expense = get(tag.getTagID());
    return expense != null;
  }

  /**
   * Only an upgrade from version 8 creates and seeds the table; every other old version leaves it
   * untouched.
   */
  @Override public void migrate(SQLiteDatabase database, int oldVersion) {

    if (oldVersion == 8) {
      create(database);
    }
  }

  /**
   * Expects a cursor carrying the allColumns names. The Icon column fills the model's color field.
   * CanShow and IsDisabled become booleans only when exactly 1, so a stored 2 reads as false. The
   * remaining flags and TagOrder are passed on as plain ints.
   */
  @Override public Tag2 cursorToModel(Cursor cursor) {

    Tag2 tag = new Tag2();
    tag.setTagID(cursor.getString(cursor.getColumnIndexOrThrow("TagID")));
    tag.setName(cursor.getString(cursor.getColumnIndexOrThrow("Name")));
    tag.setDescription(cursor.getString(cursor.getColumnIndexOrThrow("Description")));
    tag.setColor(cursor.getString(cursor.getColumnIndexOrThrow("Icon")));
    tag.setCanShow(cursor.getInt(cursor.getColumnIndexOrThrow("CanShow")) == 1);
    tag.setMustShowBadge(cursor.getInt(cursor.getColumnIndexOrThrow("MustShowBadge")));
    tag.setUseAsDefault(cursor.getInt(cursor.getColumnIndexOrThrow("UseAsDefault")));
    tag.setUseToFilter(cursor.getInt(cursor.getColumnIndexOrThrow("UseToFilter")));
    tag.setTagOrder(cursor.getInt(cursor.getColumnIndexOrThrow("TagOrder")));
    tag.setDisabled(cursor.getInt(cursor.getColumnIndexOrThrow("IsDisabled")) == 1);
    tag.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow("UpdatedAt")));
    tag.setUpdatedAtTimeIntervalSince1970(
        cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAtTimeIntervalSince1970")));

    return tag;
  }

  /**
   * Removes the row matching the TagID. An unknown id affects no rows and nothing is reported
   * back.
   */
  @Override public void delete(Tag2 tag) {

    SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

    // Delete by ID
    db.delete(NAME, "TagID = ?",
        new String[] {
            tag.getTagID()
        });
  }

  /**
   * Returns the first matching row, or null when none matches. The cursor is closed on both paths.
   */
  @Override public Tag2 get(String id) {

    SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

    String whereClause = "TagID= ?";
    String[] args = { id };

    Cursor cursor = db.query(NAME, allColumns, whereClause, args, null, null, null);
    Tag2 tag = null;
    if (cursor.moveToFirst()) {
      tag = cursorToModel(cursor);
    }
    cursor.close();

    return tag;
  }

  /**
   * On an empty table moveToFirst fails and isAfterLast is already true, so the loop is skipped
   * and an empty list is returned. No ORDER BY is given, so row order is whatever SQLite yields.
   */
  @Override public List<Tag2> getAll() {

    List<Tag2> categories = new ArrayList<>();

    SQLiteDatabase sqLiteDatabase =
        DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
    Cursor cursor =
        sqLiteDatabase.query(NAME, allColumns, null, null, null, null, null);
    cursor.moveToFirst();
    while (!cursor.isAfterLast()) {
      Tag2 tag = cursorToModel(cursor);
      categories.add(tag);
      cursor.moveToNext();
    }
    // make sure to close the cursor
    cursor.close();
    return categories;
  }

  /**
   * One row per enabled tag, grouped by TagOrder, so two tags sharing an order collapse into a
   * single row. The activity filters sit in the ON clause of the LEFT JOIN. Unmatched tags
   * therefore stay, and COUNT ignores their NULL ActivityID, giving 0. Only enabled, uncompleted
   * activities tracked on the given local day are counted.
   */
  public List<ScheduleRecord> getAllTagsDetail(String Day, String Month, String Year) {
    List<ScheduleRecord> tagDetailContracts = new ArrayList<>();

    String query =
            "SELECT Tag.TagID as TagID, Tag.Name, Tag.Description,Tag.Icon,Tag.CanShow,Tag.IsDisabled as IsDisabled,"
                    + "Tag.UpdatedAt as UpdatedAt, Tag.UpdatedAtTimeIntervalSince1970 as UpdatedAtTimeIntervalSince1970,"
                    + "COUNT(Activity.ActivityID) AS ActivityCount \n"
                    + "FROM Tag \n"
                    + "LEFT JOIN ActivityTag \n"
                    + "ON ActivityTag.TagID = Tag.TagID \n"
                    + "LEFT JOIN Activity \n"
                    + "ON ActivityTag.ActivityID = Activity.ActivityID \n"
                    + "AND Activity.IsDisabled = 0 \n"
                    + "AND Activity.IsCompleted = 0 \n"
                    + "AND Activity.ActivityID in (\n"
                    + "Select cat.ActivityID\n"
                    + "FROM CalendarActivityTracking cat\n"
                    + "WHERE cast (strftime('%d', datetime(cat.dateasutc, 'localtime')) as int)= ?\n"
                    + "AND cast (strftime('%m', datetime(cat.dateasutc, 'localtime')) as int)= ?\n"
                    + "AND cast (strftime('%Y', datetime(cat.dateasutc, 'localtime')) as int)= ?\n"
                    + ")\n"
                    + "WHERE Tag.IsDisabled = 0  GROUP BY Tag.TagOrder";

    SQLiteDatabase sqLiteDatabase =
        DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

    // The casts give the strftime parts integer affinity, so the bound text is compared as a
    // number: Day "5" and "05" both match the fifth.
    String[] selectionArgs = {Day, Month, Year};
    Cursor cursor = sqLiteDatabase.rawQuery(query, selectionArgs);

    if (cursor.moveToFirst()) {
      while (!cursor.isAfterLast()) {
        ScheduleRecord tagDetailContract = cursorToTagDetailContract(cursor);
        tagDetailContracts.add(tagDetailContract);
        cursor.moveToNext();
      }
    }

    cursor.close();

    return tagDetailContracts;
  }

  /**
   * Same query as getAllTagsDetail except that it has no IsCompleted condition, so completed
   * activities tracked on that day are counted as well.
   */
  public List<ScheduleRecord> getAllTagsDetailRestaunrantes(String Day, String Month, String Year) {
    List<ScheduleRecord> tagDetailContracts = new ArrayList<>();
    String query =
            "SELECT Tag.TagID as TagID, Tag.Name, Tag.Description,Tag.Icon,Tag.CanShow,Tag.IsDisabled as IsDisabled,"
                    + "Tag.UpdatedAt as UpdatedAt, Tag.UpdatedAtTimeIntervalSince1970 as UpdatedAtTimeIntervalSince1970,"
                    + "COUNT(Activity.ActivityID) AS ActivityCount \n"
                    + "FROM Tag \n"
                    + "LEFT JOIN ActivityTag \n"
                    + "ON ActivityTag.TagID = Tag.TagID \n"
                    + "LEFT JOIN Activity \n"
                    + "ON ActivityTag.ActivityID = Activity.ActivityID \n"
                    + "AND Activity.IsDisabled = 0 \n"
                    + "AND Activity.ActivityID in (\n"
                    + "Select cat.ActivityID\n"
                    + "FROM CalendarActivityTracking cat\n"
                    + "WHERE cast (strftime('%d', datetime(cat.dateasutc, 'localtime')) as int)= ?\n"
                    + "AND cast (strftime('%m', datetime(cat.dateasutc, 'localtime')) as int)= ?\n"
                    + "AND cast (strftime('%Y', datetime(cat.dateasutc, 'localtime')) as int)= ?\n"
                    + ")\n"
                    + "WHERE Tag.IsDisabled = 0  GROUP BY Tag.TagOrder";

    SQLiteDatabase sqLiteDatabase =
            DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

    String[] selectionArgs = {Day, Month, Year};
    Cursor cursor = sqLiteDatabase.rawQuery(query, selectionArgs);

    if (cursor.moveToFirst()) {
      while (!cursor.isAfterLast()) {
        ScheduleRecord tagDetailContract = cursorToTagDetailContract(cursor);
        tagDetailContracts.add(tagDetailContract);
        cursor.moveToNext();
      }
    }

    cursor.close();

    return tagDetailContracts;
  }

  /**
   * Filters on the activity's own StartDate instead of CalendarActivityTracking. The strftime
   * parts are compared as text without a cast, so the arguments must be zero-padded: day "07" and
   * month "09" match, while "7" and "9" never do.
   */
  public List<ScheduleRecord> getAllTagsDetailToday(String Day, String Month, String Year) {
    List<ScheduleRecord> tagDetailContracts = new ArrayList<>();

    String query =
            "SELECT Tag.TagID as TagID, Tag.Name, Tag.Description,Tag.Icon,Tag.CanShow,Tag.IsDisabled as IsDisabled,"
                    + "Tag.UpdatedAt as UpdatedAt, Tag.UpdatedAtTimeIntervalSince1970 as UpdatedAtTimeIntervalSince1970,"
                    + "COUNT(Activity.ActivityID) AS ActivityCount "
                    + "FROM Tag "
                    + "LEFT JOIN ActivityTag "
                    + "ON ActivityTag.TagID = Tag.TagID "
                    + "LEFT JOIN Activity "
                    + "ON ActivityTag.ActivityID = Activity.ActivityID "
                    + "AND strftime('%d', datetime(Activity.StartDate, 'localtime')) = ?"
                    + " AND strftime('%m', datetime(Activity.StartDate, 'localtime')) = ?"
                    + " AND strftime('%Y', datetime(Activity.StartDate, 'localtime')) = ? "
                    + " AND Activity.IsDisabled = 0 "
                    + "WHERE Tag.IsDisabled = 0  GROUP BY Tag.TagOrder";

    SQLiteDatabase sqLiteDatabase =
            DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

    String[] selectionArgs = {Day, Month, Year};
    Cursor cursor = sqLiteDatabase.rawQuery(query, selectionArgs);

    if (cursor.moveToFirst()) {
      while (!cursor.isAfterLast()) {
        ScheduleRecord tagDetailContract = cursorToTagDetailContract(cursor);
        tagDetailContracts.add(tagDetailContract);
        cursor.moveToNext();
      }
    }

    cursor.close();

    return tagDetailContracts;
  }

  /**
   * Takes no date. Each count covers all enabled activities regardless of date or completion.
   */
  public List<ScheduleRecord> getAllTagsDetailForToday() {
    List<ScheduleRecord> tagDetailContracts = new ArrayList<>();

    SQLiteDatabase sqLiteDatabase =
        DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

    // First row counts activities without any tag, then one row per enabled tag
    String query = " SELECT " + String.format(" '' AS %1$s, ", "TagID") +
        String.format(" 'Mis Actividades' AS %1$s, ", "Name") +
        String.format(" 'Mis Actividades' AS %1$s, ", "Description") +
        String.format(" '' AS %1$s, ", "Icon") +
        String.format(" 1 AS %1$s, ", "CanShow") +
        String.format(" 0 AS %1$s, ", "IsDisabled") +
        String.format(" '' AS %1$s, ", "UpdatedAt") +
        String.format(" 0 AS %1$s, ", "UpdatedAtTimeIntervalSince1970") +
        String.format(" (SELECT COUNT(1) FROM %1$s SA WHERE SA.%2$s = 0 AND SA.%3$s NOT IN (" +
            "SELECT SAT.%4$s FROM %5$s SAT)" +
            ") AS %6$s ",
            "Activity", "IsDisabled", "ActivityID",
            "ActivityID", "ActivityTag", "ActivityCount") +
        String.format(" FROM %1$s T ", TagTable.NAME) +
        String.format(" WHERE (T.%1$s = 0) ", "IsDisabled") +
        " UNION " +
        " SELECT " +
        String.format(" T.%1$s, ", "TagID") +
        String.format(" T.%1$s, ", "Name") +
        String.format(" T.%1$s, ", "Description") +
        String.format(" T.%1$s, ", "Icon") +
        String.format(" T.%1$s, ", "CanShow") +
        String.format(" T.%1$s, ", "IsDisabled") +
        String.format(" T.%1$s, ", "UpdatedAt") +
        String.format(" T.%1$s, ", "UpdatedAtTimeIntervalSince1970") +
        String.format(" (SELECT COUNT(1) AS Count FROM %1$s SA JOIN %2$s SAT " +
            "ON SA.%3$s = SAT.%4$s WHERE SAT.%5$s = T.%6$s AND SA.%7$s = 0) AS %8$s ",
            "Activity", "ActivityTag", "ActivityID",
            "ActivityID", "TagID", "TagID", "IsDisabled",
            "ActivityCount") +
        String.format(" FROM %1$s T ", TagTable.NAME) +
        String.format(" WHERE (T.%1$s = 0) ", "IsDisabled") +
        String.format(" ORDER BY T.%1$s ", "Name");

    // No placeholders are used, so an empty argument array is bound.
    Cursor cursor = sqLiteDatabase.rawQuery(query, new String[] {});

    if (cursor.moveToFirst()) {
      while (!cursor.isAfterLast()) {
        ScheduleRecord tagDetailContract = cursorToTagDetailContract(cursor);
        tagDetailContracts.add(tagDetailContract);
        cursor.moveToNext();
      }
    }

    cursor.close();

    return tagDetailContracts;
  }

  /**
   * For an existing TagID the result is update's, true only if a row changed. For a new one,
   * db.insert returns the new row id, or -1 on failure, so success gives true. The Icon column is
   * written from getColor, mirroring cursorToModel.
   */
  @Override public boolean insert(Tag2 tag) {

    if (isAlreadySaved(tag)) {
      return update(tag);
    }

    SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

    ContentValues values = new ContentValues();
    values.put("TagID", tag.getTagID());
    values.put("Name", tag.getName());
    values.put("Description", tag.getDescription());
    values.put("Icon", tag.getColor());
    values.put("CanShow", tag.getCanShow());
    values.put("MustShowBadge", tag.getMustShowBadge());
    values.put("UseAsDefault", tag.getUseAsDefault());
    values.put("UseToFilter", tag.getUseToFilter());
    values.put("TagOrder", tag.getTagOrder());
    values.put("IsDisabled", tag.isDisabled());
    values.put("UpdatedAt", tag.getUpdatedAt());
    values.put("UpdatedAtTimeIntervalSince1970", tag.getUpdatedAtTimeIntervalSince1970());

    long status = db.insert(NAME, null, values);

    return status > 0;
  }

  /**
   * TagID is rewritten with its own value. Returns false when no row has that id, so nothing is
   * created.
   */
  @Override public boolean update(Tag2 tag) {

    SQLiteDatabase db = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

    ContentValues values = new ContentValues();
    values.put("TagID", tag.getTagID());
    values.put("Name", tag.getName());
    values.put("Description", tag.getDescription());
    values.put("Icon", tag.getColor());
    values.put("CanShow", tag.getCanShow());
    values.put("MustShowBadge", tag.getMustShowBadge());
    values.put("UseAsDefault", tag.getUseAsDefault());
    values.put("UseToFilter", tag.getUseToFilter());
    values.put("TagOrder", tag.getTagOrder());
    values.put("IsDisabled", tag.isDisabled());
    values.put("UpdatedAt", tag.getUpdatedAt());
    values.put("UpdatedAtTimeIntervalSince1970", tag.getUpdatedAtTimeIntervalSince1970());

    int status = db.update(NAME, values, "TagID = ?", new String[] { tag.getTagID() });

    return status > 0;
  }

  /**
   * Serialises each tag with toJSONObject in list order; an empty list gives an empty array.
   */
  public JSONArray getJSONArray(List<Tag2> categories) {
    JSONArray jsonArray = new JSONArray();
    for (Tag2 category : categories) {
      jsonArray.put(category.toJSONObject());
    }
    return jsonArray;
  }

  /**
   * Needs the columns every detail query supplies, including ActivityCount. Rows from get or
   * getAll lack that column, and getColumnIndexOrThrow would throw for them.
   */
  public ScheduleRecord cursorToTagDetailContract(Cursor cursor) {
    ScheduleRecord tagDetailContract = new ScheduleRecord();
    tagDetailContract.setRecordId(cursor.getString(cursor.getColumnIndexOrThrow("TagID")));
    tagDetailContract.setName(cursor.getString(cursor.getColumnIndexOrThrow("Name")));
    tagDetailContract.setTitle(cursor.getString(cursor.getColumnIndexOrThrow("Description")));
    // The count is the row's ActivityCount; Icon holds the tag's icon name, which this record
    // does not keep.
    tagDetailContract.setCount(cursor.getInt(cursor.getColumnIndexOrThrow("ActivityCount")));
    // CanShow sets enabled and IsDisabled sets hidden, each true only for the value 1. For the
    // synthetic row from getAllTagsDetailForToday this gives enabled true and hidden false.
    tagDetailContract.setEnabled(cursor.getInt(cursor.getColumnIndexOrThrow("CanShow")) == 1);
    tagDetailContract.setHidden(cursor.getInt(cursor.getColumnIndexOrThrow("IsDisabled")) == 1);
    // UpdatedAt is stored as the note and the interval as the start time. For the synthetic row
    // these come through as an empty note and a start time of 0.
    tagDetailContract.setNote(cursor.getString(cursor.getColumnIndexOrThrow("UpdatedAt")));
    tagDetailContract
        .setStartTime(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAtTimeIntervalSince1970")));
    // ActivityCount is read a second time here, as a long, into the end time, so it holds the same
    // number as the count set above.
    tagDetailContract
        .setEndTime(cursor.getLong(cursor.getColumnIndexOrThrow("ActivityCount")));
    return tagDetailContract;
  }

}
