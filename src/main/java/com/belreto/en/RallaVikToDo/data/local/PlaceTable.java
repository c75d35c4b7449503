/*
 * Stores Place rows in an SQLCipher-encrypted table and maps them to and from Place objects. Every
 * read goes through cursorToModel, which looks columns up by name, so the full-column queries and
 * the raw joins with categoryPlace and ActivityPlace all reuse it. insert calls update instead
 * when get already finds the PlaceID, so it acts as an upsert. Each method fetches its own handle
 * from the DatabaseHelper singleton with the shared password, and each read closes its cursor
 * before returning normally. delete turns foreign-key enforcement on around the removal so that
 * the cascade on AnchorPointID applies.
 */
package com.belreto.en.RallaVikToDo.data.local;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.model.NoteTypeCount;
import com.belreto.en.RallaVikToDo.model.Place;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import org.json.JSONArray;
import org.json.JSONObject;

public class PlaceTable extends DatabaseTable<Place> {
    public static final String NAME = "Place";
    /**
     * Column order matches the table definition, and migrate addresses columns by index into this
     * array. Reordering it changes which columns the version-29 copy fills and which values it
     * replaces with constants.
     */
    private String[] allColumns = {
        "PlaceID",
        "GooglePlaceID",
        "PlaceTypeID",
        "AnchorPointID",
        "UserID",
        "Name",
        "FormattedAddress",
        "Latitude",
        "Longitude",
        "Radius",
        "MarkerColorTag",
        "CanShow",
        "IsFavorite",
        "IsDisabled",
        "Synced",
        "UpdatedAt",
        "UpdatedAtTimeIntervalSince1970"
    };

    @Override
    public boolean clear(SQLiteDatabase database) {
        // Passing "1" instead of a null where clause makes delete return the number of removed
        // rows. An already empty table therefore returns false, even though nothing failed.
        return database.delete(NAME, "1", null) > 0;
    }

    @Override
    public void create(SQLiteDatabase database) {
        // PlaceID is the key, and AnchorPointID references another Place row. Once foreign keys
        // are enabled, deleting an anchor also deletes the places that point to it. The defaults
        // fill any column that insert leaves out. insert never writes CanShow, so new rows get 1.
        DatabaseHelper.executeSql(database, "CREATE TABLE IF NOT EXISTS Place (" +
        "PlaceID  TEXT PRIMARY KEY NOT NULL UNIQUE, " +
        "GooglePlaceID TEXT, " +
        "PlaceTypeID INTEGER, " +
        "AnchorPointID  TEXT  REFERENCES Place (PlaceID) ON DELETE CASCADE, " +
        "UserID TEXT NOT NULL DEFAULT '',"  + // 5
        "Name TEXT NOT NULL DEFAULT '',"  +
        "FormattedAddress TEXT, " +
        "Latitude REAL NOT NULL DEFAULT 0, " +
        "Longitude REAL NOT NULL DEFAULT 0, " +
        "Radius REAL NOT NULL DEFAULT 0, " + // end 10
        "MarkerColorTag INTEGER NOT NULL DEFAULT 255, " +
        "CanShow INTEGER NOT NULL DEFAULT 1, " +
        "IsFavorite INTEGER NOT NULL DEFAULT 0, " +
        "IsDisabled INTEGER NOT NULL DEFAULT 0, " +
        "Synced INTEGER NOT NULL DEFAULT 0, " + // end 15
        "UpdatedAt TEXT NOT NULL DEFAULT '',"  +
        "UpdatedAtTimeIntervalSince1970 INTEGER NOT NULL DEFAULT 0);");
    }

    @Override
    public Place cursorToModel(Cursor cursor) {
        // Booleans are stored as integers, and only exactly 1 reads as true. REAL columns are read
        // through getFloat. CanShow is not copied into the model. A SQL NULL in an integer or real
        // column comes back as 0, and a NULL text column comes back as null.
        Place place = new Place();
        place.setPlaceID(cursor.getString(cursor.getColumnIndexOrThrow("PlaceID")));
        place.setGooglePlaceID(cursor.getString(cursor.getColumnIndexOrThrow("GooglePlaceID")));
        place.setPlaceTypeID(cursor.getInt(cursor.getColumnIndexOrThrow("PlaceTypeID")));
        place.setAnchorPointID(cursor.getString(cursor.getColumnIndexOrThrow("AnchorPointID")));
        place.setUserID(cursor.getString(cursor.getColumnIndexOrThrow("UserID")));
        place.setName(cursor.getString(cursor.getColumnIndexOrThrow("Name")));
        place.setFormattedAddress(cursor.getString(cursor.getColumnIndexOrThrow("FormattedAddress")));
        place.setLatitude(cursor.getFloat(cursor.getColumnIndexOrThrow("Latitude")));
        place.setLongitude(cursor.getFloat(cursor.getColumnIndexOrThrow("Longitude")));
        place.setRadius(cursor.getFloat(cursor.getColumnIndexOrThrow("Radius")));
        place.setMarkerColorTag(cursor.getInt(cursor.getColumnIndexOrThrow("MarkerColorTag")));
        place.setFavorite(cursor.getInt(cursor.getColumnIndexOrThrow("IsFavorite")) == 1);
        place.setDisabled(cursor.getInt(cursor.getColumnIndexOrThrow("IsDisabled")) == 1);
        place.setSynced(cursor.getInt(cursor.getColumnIndexOrThrow("Synced")) == 1);
        place.setUpdatedAt(cursor.getString(cursor.getColumnIndexOrThrow("UpdatedAt")));
        place.setUpdatedAtTimeIntervalSince1970(cursor.getLong(cursor.getColumnIndexOrThrow("UpdatedAtTimeIntervalSince1970")));
        return place;
    }

    @Override
    public void delete(Place entity) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        try
        {
            // SQLite leaves foreign-key enforcement off on a connection unless it is enabled.
            // Turning it on here lets the ON DELETE CASCADE on AnchorPointID remove the places
            // anchored to this one.
            database.execSQL("PRAGMA foreign_keys = ON;");

            database.delete(NAME,
            "PlaceID = ?",
            new String[]{entity.getPlaceID()});
            // Enforcement is switched off again afterwards, so other writes on this connection run
            // without constraint checks as before. Only the PlaceID of entity is used to pick the
            // row.
            database.execSQL("PRAGMA foreign_keys = OFF;");
        }catch (Exception ignored)
        {
            database.execSQL("PRAGMA foreign_keys = OFF;");
        }

    }

    @Override
    public Place get(String id) {
        // Returns null when no row has this PlaceID. Because PlaceID is the primary key, at most
        // one row can match.
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String[] whereArgs = new String[]{id};
        Cursor cursor =
            database.query(
            NAME, allColumns,
            "PlaceID= ?",
            whereArgs, null, null, null);
        Place item = null;

        if (cursor.moveToFirst()) {
            item = cursorToModel(cursor);
        }
        // to ensure you close the cursor
        cursor.close();

        return item;
    }

    @Override
    public List<Place> getAll() {
        List<Place> items = new ArrayList<>();
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);
        Cursor cursor =
                database.query(
                        NAME,
                        allColumns ,null, null, null, null, null);

        // On an empty result, moveToFirst leaves the cursor after the last row. The loop body then
        // never runs, and an empty list is returned instead of null.
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Place category = cursorToModel(cursor);
            items.add(category);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();

        return items;
    }

    /**
     * PlaceID is the primary key, so the returned list holds zero or one element. This is the list
     * form of get.
     */
    public List<Place> getAllByPlaceID(String id) {
        List<Place> items = new ArrayList<>();
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String whereClause = "PlaceID= ?";
        String[] whereArgs = new String[]{id};

        Cursor cursor =
                database.query(
                        NAME,
                        allColumns,
                        whereClause,
                        whereArgs, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Place category = cursorToModel(cursor);
            items.add(category);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();

        return items;
    }

    /**
     * Lists the places whose AnchorPointID equals the given ID. These are the rows that the
     * cascade in delete removes together with that anchor, which makes this a way to preview what
     * a delete will take with it.
     */
    public List<Place> getAllByAnchorPoint(String anchorPointID) {
        List<Place> items = new ArrayList<>();
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String whereClause = "AnchorPointID= ?";
        String[] whereArgs = new String[]{anchorPointID};

        Cursor cursor =
                database.query(
                        NAME,
                        allColumns,
                        whereClause,
                        whereArgs, null, null, null);

        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            Place category = cursorToModel(cursor);
            items.add(category);
            cursor.moveToNext();
        }
        // Make sure to close the cursor
        cursor.close();

        return items;
    }


    /**
     * Each result pairs an ID with a count, but the query's second column is the constant 0. So
     * every count is 0, and noteTypeId actually carries the PlaceID. placeNoteID is compared with
     * PlaceTypeID. DISTINCT collapses a place linked to the category more than once into a single
     * entry.
     */
    public List<NoteTypeCount> getByDistinctAnchorPonit(String placeNoteID, String categoryid) {
         List<NoteTypeCount> categoryCounts = new ArrayList<>();

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sql = "SELECT DISTINCT p.placeID,0 as NoteTypeID from Place p  " +
                "join  categoryPlace  cp on p.placeId =cp.placeid  " +
                " where PlaceTypeID = ? and cp.categoryId = ?";

        String [] selectionArgs = new String[2];

        selectionArgs[0] = placeNoteID;
        selectionArgs[1] = categoryid;

        // Both values are bound as parameters in order: the place type first, then the category
        // ID.
        Cursor cursor = database.rawQuery(sql, selectionArgs);

        while (cursor.moveToNext()) {
            NoteTypeCount item = new NoteTypeCount();
            item.setNoteTypeId(cursor.getString(0)); //ID
            item.setCount(cursor.getInt(1)); // Counter
            categoryCounts.add(item);
        }
        cursor.close();

        return categoryCounts;
    }

    /**
     * Same join as getByDistinctAnchorPonit but without DISTINCT. A place linked twice to the
     * category in categoryPlace therefore yields two entries. For example, two link rows give two
     * items with the same ID and count 0.
     */
    public List<NoteTypeCount> getByDistinctAnchorPonitEqual(String placeNoteID, String categoryid) {
        List<NoteTypeCount> categoryCounts = new ArrayList<>();

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sql = "SELECT  p.placeID, " +
                "0 as NoteTypeID from Place p  " +
                "join  categoryPlace  cp on p.placeId = cp.placeid " +
                " where PlaceTypeID = ? and cp.categoryId = ?";

        String [] selectionArgs = new String[2];

        selectionArgs[0] = placeNoteID;
        selectionArgs[1] = categoryid;

        Cursor cursor = database.rawQuery(sql, selectionArgs);

        while (cursor.moveToNext()) {
            NoteTypeCount item = new NoteTypeCount();
            item.setNoteTypeId(cursor.getString(0)); //ID
            item.setCount(cursor.getInt(1)); // Counter
            categoryCounts.add(item);
        }
        cursor.close();

        return categoryCounts;
    }

    /**
     * Runs exactly the same SQL and mapping as getByDistinctAnchorPonit, so both return equal
     * lists for equal arguments.
     */
    public List<NoteTypeCount> getByDistinctAnchorPonitSchool(String placeNoteID, String categoryid) {
        List<NoteTypeCount> categoryCounts = new ArrayList<>();

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sql = "SELECT DISTINCT p.placeID,0 as NoteTypeID from Place p  " +
                "join  categoryPlace  cp on p.placeId =cp.placeid  " +
                " where PlaceTypeID = ? and cp.categoryId = ?";

        String [] selectionArgs = new String[2];

        selectionArgs[0] = placeNoteID;
        selectionArgs[1] = categoryid;

        Cursor cursor = database.rawQuery(sql, selectionArgs);

        while (cursor.moveToNext()) {
            NoteTypeCount item = new NoteTypeCount();
            item.setNoteTypeId(cursor.getString(0)); //ID
            item.setCount(cursor.getInt(1)); // Counter
            categoryCounts.add(item);
        }
        cursor.close();

        return categoryCounts;
    }

    public List<Place> getByCategoryPlaceId(String categoryPlaceId)
    {
        List<Place> categoryCounts = new ArrayList<>();

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // Selects the places of type 1 that appear in categoryPlace under the given category ID.
        // select * returns every Place column, and cursorToModel finds each one by name. The
        // subquery form yields each place once, however many link rows it has.
        String sql = "select * from Place where placeid in  (select PlaceId from categoryPlace where categoryid = ?) " +
                " and placeTypeId = 1";

        String [] selectionArgs = new String[1];

        selectionArgs[0] = categoryPlaceId;

        Cursor cursor = database.rawQuery(sql, selectionArgs);

        while (cursor.moveToNext()) {

            Place place = cursorToModel(cursor);
            categoryCounts.add(place);
        }
        cursor.close();

        return categoryCounts;
    }

    public JSONArray getJSONArray(List<Place> list)
    {
        // Keeps the list's order, with one JSON object per place as built by Place.getJSONObject.
        // An empty list gives an empty array.
        JSONArray jArray = new JSONArray();

        for (Place p: list)
        {
            JSONObject json = p.getJSONObject();
            jArray.put(json);
        }
        return jArray;
    }

    public List<Place> getByActivityID(String activityID)
    {
        List<Place> categoryCounts = new ArrayList<>();

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // The left join keeps ActivityPlace rows whose PlaceID has no Place row. Such a row has
        // only nulls in p.*, so the mapped Place gets null strings and zero numbers.
        String sql = "select p.* from ActivityPlace ap left join Place p on p.PlaceID = ap.PlaceID where ap.ActivityID = ? ";

        String [] selectionArgs = new String[1];

        selectionArgs[0] = activityID;

        Cursor cursor = database.rawQuery(sql, selectionArgs);

        while (cursor.moveToNext()) {

            Place place = cursorToModel(cursor);
            categoryCounts.add(place);
        }
        cursor.close();

        return categoryCounts;
    }

    public List<Place> getByActivityIDByPoligone(String activityID)
    {
        List<Place> categoryCounts = new ArrayList<>();

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        // Testing p.placeTypeId in the WHERE clause drops those unmatched rows, because a null
        // type never equals 2. Only existing places of type 2 are returned.
        String sql = "select p.* from ActivityPlace ap left join Place p on p.PlaceID = ap.PlaceID where ap.ActivityID = ? and p.placeTypeId = 2 ";


        String [] selectionArgs = new String[1];

        selectionArgs[0] = activityID;

        Cursor cursor = database.rawQuery(sql, selectionArgs);

        while (cursor.moveToNext()) {

            Place place = cursorToModel(cursor);
            categoryCounts.add(place);
        }
        cursor.close();

        return categoryCounts;
    }

    public int getCountByActivityID(String activityID)
    {

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        String sql = "select p.* from ActivityPlace ap left join Place p on p.PlaceID = ap.PlaceID where ap.ActivityID = ? ";

        String [] selectionArgs = new String[1];

        selectionArgs[0] = activityID;

        Cursor cursor = database.rawQuery(sql, selectionArgs);
        // The count is taken over ActivityPlace rows, so links without a Place row are counted
        // too. For example, three links where one points to a missing place give 3 here, while
        // getByActivityID returns three items, one of them blank.
        int count = cursor.getCount();
        cursor.close();

        return count;
    }

    /**
     * Determines whether a Place with the same PlaceID is already stored.
     */
    public boolean isAlreadySaved(Place entity)
    {
        // Runs a full query through get just to test for existence. Only the PlaceID of entity is
        // consulted.
        Place place = get(entity.getPlaceID());
        return place != null;
    }

    @Override
    public boolean insert(Place entity) {

        // An existing PlaceID is routed to update, so callers can always call insert. In that case
        // the result means whether a row was changed, not whether one was added.
        if (isAlreadySaved(entity)) {
            return update(entity);
        }

        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();
        values.put("PlaceID", entity.getPlaceID());
        values.put("AnchorPointID", entity.getAnchorPointID());
        values.put("GooglePlaceID", entity.getGooglePlaceID());
        values.put("PlaceTypeID", entity.getPlaceTypeID());
        values.put("UserID", entity.getUserID());
        values.put("Name", entity.getName());
        values.put("FormattedAddress", entity.getFormattedAddress());
        values.put("Latitude", entity.getLatitude());
        values.put("Longitude", entity.getLongitude());
        values.put("Radius", entity.getRadius());
        values.put("MarkerColorTag", entity.getMarkerColorTag());
        values.put("IsFavorite", entity.isFavorite() ? 1 : 0);
        values.put("IsDisabled", entity.isDisabled() ? 1 : 0);
        values.put("Synced", entity.isSynced() ? 1 : 0);
        values.put("UpdatedAt", entity.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", entity.getUpdatedAtTimeIntervalSince1970());

        // insert returns the new row ID, or -1 on failure such as a constraint violation. So > 0
        // means the row was added.
        return database.insert(
                NAME,
                null, values) > 0;
    }

    @Override
    public boolean update(Place entity) {
        SQLiteDatabase database = DatabaseHelper.getInstance().getWritableDatabase(DatabaseHelper.databasePassword);

        ContentValues values = new ContentValues();

        // PlaceID is rewritten with the same value it is matched on, so the key never changes.
        // CanShow is not in the values and keeps whatever the row already holds.
        values.put("PlaceID", entity.getPlaceID());
        values.put("AnchorPointID", entity.getAnchorPointID());
        values.put("GooglePlaceID", entity.getGooglePlaceID());
        values.put("PlaceTypeID", entity.getPlaceTypeID());
        values.put("UserID", entity.getUserID());
        values.put("Name", entity.getName());
        values.put("FormattedAddress", entity.getFormattedAddress());
        values.put("Latitude", entity.getLatitude());
        values.put("Longitude", entity.getLongitude());
        values.put("Radius", entity.getRadius());
        values.put("MarkerColorTag", entity.getMarkerColorTag());
        values.put("IsFavorite", entity.isFavorite() ? 1 : 0);
        values.put("IsDisabled", entity.isDisabled() ? 1 : 0);
        values.put("Synced", entity.isSynced() ? 1 : 0);
        values.put("UpdatedAt", entity.getUpdatedAt());
        values.put("UpdatedAtTimeIntervalSince1970", entity.getUpdatedAtTimeIntervalSince1970());

        // Which row to update, based on the ID
        String selection = "PlaceID = ?";
        String[] selectionArgs = new String[]{entity.getPlaceID()};

        int count = database.update(
                NAME,
                values,
                selection,
                selectionArgs);

        // 0 means no row with that PlaceID exists. update does not create one.
        return count > 0;
    }

    @Override
    public void migrate(SQLiteDatabase database, int oldVersion) {

        // Each branch runs only when oldVersion equals its number exactly. Any other value leaves
        // the table as it is.
        if (oldVersion == 8)
        {
            // create uses IF NOT EXISTS, so running it when Place already exists changes nothing.
            create(database);
        }

        if (oldVersion == 29)
        {
            // A temp_Place table left from an earlier run is dropped first, so the rename cannot
            // collide with it.
            database.execSQL("DROP TABLE IF EXISTS temp_" + NAME );
            database.execSQL("ALTER TABLE " + NAME + " RENAME TO temp_" + NAME );
            // Rebuilds Place with the current schema, including the AnchorPointID reference,
            // before the old rows are copied back.
            create(database);

            // The copy keeps every other column but sets AnchorPointID to an empty string and
            // CanShow to 0 for each old row. The old table therefore has to provide the columns at
            // indexes 0 to 2, 4 to 10 and 12 to 16 of allColumns.
            String sql = "INSERT INTO " + NAME +
                    "(" + allColumns[0] + "," + // PlaceID
                    allColumns[1] + "," + // GooglePlaceID
                    allColumns[2] + "," + // PlaceTypeID
                    allColumns[3] + "," + // AnchorPointID
                    allColumns[4] + "," + // UserID
                    allColumns[5] + "," + // Name
                    allColumns[6] + "," + // FormattedAddress
                    allColumns[7] + "," + // Latitude
                    allColumns[8] + "," + // Longitude
                    allColumns[9] + "," + // Radius
                    allColumns[10] + "," + // MarkerColorTag
                    allColumns[11] + "," + // CanShow
                    allColumns[12] + "," + // IsFavorite
                    allColumns[13] + "," + // IsDisabled
                    allColumns[14] + "," + // Synced
                    allColumns[15] + "," + // UpdatedAt
                    allColumns[16] + // UpdatedAtTimeIntervalSince1970
                    ") SELECT " + allColumns[0] + "," + // PlaceID
                    allColumns[1] + "," + // GooglePlaceID
                    allColumns[2] + "," + // PlaceTypeID
                    "''," + // AnchorPointID
                    allColumns[4] + "," + // UserID
                    allColumns[5] + "," + // Name
                    allColumns[6] + "," + // FormattedAddress
                    allColumns[7] + "," + // Latitude
                    allColumns[8] + "," + // Longitude
                    allColumns[9] + "," + // Radius
                    allColumns[10] + "," + // MarkerColorTag
                    "0," + // CanShow
                    allColumns[12] + "," + // IsFavorite
                    allColumns[13] + "," + // IsDisabled
                    allColumns[14] + "," + // Synced
                    allColumns[15] + "," + // UpdatedAt
                    allColumns[16] + // UpdatedAtTimeIntervalSince1970
                    " From  temp_" + NAME;

            database.execSQL(sql);

            // Removes the renamed original once its rows are in the new table.
            database.execSQL("DROP TABLE IF EXISTS temp_" + NAME);
        }
    }

}
