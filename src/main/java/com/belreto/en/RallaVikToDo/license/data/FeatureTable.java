/*
 * Keeps feature records in the Feature table of the encrypted license database and maps each row
 * to and from a Lesson object. Reads go through cursorToModel, whether from the plain table or
 * from a join with the AddonLevelFeature link table that picks the features of one add-on level.
 * insert checks for an existing FeatureID and hands over to update, giving insert-or-update in one
 * call. migrate builds the table at version 3 and wipes and rebuilds it at version 4.
 */
package com.belreto.en.RallaVikToDo.license.data;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import app.activity.model.Lesson;

public class FeatureTable extends DatabaseTable<Lesson> {

    public static final String NAME = "Feature";

    /**
     * Names read by cursorToModel; getAllByAddonLevelId repeats the same nine names in its select
     * list, so a change here must be made there too.
     */
    private String[] allColumns = {
        "FeatureID",
        "UUID",
        "Name",
        "Description",
        "Enabled",
        "FeatureType",
        "RallaVikModulesID",
        "CreatedAt",
        "UpdatedAt"
    };

    // We are migrating this schema; move the old table to a temp table
    private void createTemporal(SQLiteDatabase db) {

        // The DROP TABLE statement removes a table added with the CREATE TABLE statement
        // from the database schema. It is irreversible.
        db.execSQL("DROP TABLE IF EXISTS temp_" + FeatureTable.NAME);

        // The ALTER TABLE RENAME command is used to move a table from one name to another
        db.execSQL("ALTER TABLE "+FeatureTable.NAME+" RENAME TO temp_" + FeatureTable.NAME);
    }

    /**
     * Drops the live Feature table with its rows; only migrateV4 calls it, right before create.
     */
    private void drop(SQLiteDatabase db) {

        // The DROP TABLE statement removes a table added with the CREATE TABLE statement
        // from the database schema. It is irreversible.
        db.execSQL("DROP TABLE IF EXISTS " + FeatureTable.NAME);
    }

    private void dropTemporal(SQLiteDatabase db) {

        // The DROP TABLE statement removes a table added with the CREATE TABLE statement
        // from the database schema. It is irreversible.
        db.execSQL("DROP TABLE IF EXISTS temp_" + FeatureTable.NAME);
    }

    /**
     * Version 4 step: all stored features are discarded and the table is rebuilt from create.
     */
    private void migrateV4(SQLiteDatabase db) {

        // Wipe it clean
        drop(db);
        // create uses IF NOT EXISTS, so it builds a fresh table only because drop ran first.
        create(db);
    }

    
    @Override
    boolean clear(SQLiteDatabase db) {
        return db.delete(FeatureTable.NAME, "1", null) > 0;
    }

    /**
     * Builds the Feature table if absent and leaves an existing one unchanged; FeatureID is the
     * INTEGER PRIMARY KEY and so also the row id.
     */
    @Override
    void create(SQLiteDatabase db) {

        String query;

        query = "CREATE TABLE IF NOT EXISTS ";
        query += FeatureTable.NAME;
        query += " (";

        query += "FeatureID";
        query += " INTEGER PRIMARY KEY ASC NOT NULL UNIQUE, ";

        query += "UUID";
        query += " TEXT, ";

        query += "Name";
        query += " TEXT, ";


        query += "Description";
        query += " TEXT, ";

        query += "Enabled";
        query += " INTEGER DEFAULT 0, ";

        query += "FeatureType";
        query += " TEXT, ";



        query += "RallaVikModulesID";
        query += " INTEGER, ";


        query += "CreatedAt";
        query += " REAL, ";

        query += "UpdatedAt";
        query += " REAL);";

        LicenseDatabase.execRaw(db, query);
    }

    /**
     * Opens the writable database with the shared key and runs clear, discarding its result.
     */
    public void deleteAll() {
        LicenseDatabase db = LicenseDatabase.getInstance();
        String key = LicenseDatabase.databaseKey;
        SQLiteDatabase database =  db.getWritableDatabase(key);
        this.clear(database);
    }

    /**
     * One Lesson per row in no set order; an empty table gives an empty list.
     */
    @Override
    public List<Lesson> getAll() {
        List<Lesson> list = new ArrayList<Lesson>();
        Cursor cursor = null;

        LicenseDatabase db = LicenseDatabase.getInstance();
        String key = LicenseDatabase.databaseKey;
        SQLiteDatabase database =  db.getWritableDatabase(key);

        cursor = database.query(FeatureTable.NAME,
                allColumns, null, null, null, null, null);

        if ( cursor.moveToFirst() ) {
            while ( !cursor.isAfterLast() ) {
                Lesson model = this.cursorToModel(cursor);
                list.add( model );
                cursor.moveToNext();
            }
        }

        cursor.close();
        return list;
    }

    /**
     * Returns the features linked to one add-on level through AddonLevelFeature rows. A feature
     * linked to that level by two link rows appears twice, and a level with no links gives an
     * empty list.
     */
    public List<Lesson> getAllByAddonLevelId(long addonLevelId) {
        List<Lesson> list = new ArrayList<Lesson>();
        Cursor cursor = null;

        LicenseDatabase db = LicenseDatabase.getInstance();
        String key = LicenseDatabase.databaseKey;
        SQLiteDatabase database =  db.getWritableDatabase(key);

        String query = "";
        query += " SELECT ";

        // Each column is qualified with F because AddonLevelFeature also has a FeatureID; the
        // result columns keep the bare names that cursorToModel looks up.
        query += String.format(" F.%1$s, ", "FeatureID");
        query += String.format(" F.%1$s, ", "UUID");
        query += String.format(" F.%1$s, ", "Name");
        query += String.format(" F.%1$s, ", "Description");
        query += String.format(" F.%1$s, ", "Enabled");
        query += String.format(" F.%1$s, ", "FeatureType");
        query += String.format(" F.%1$s, ", "RallaVikModulesID");
        query += String.format(" F.%1$s, ", "CreatedAt");
        // The last column has no trailing comma because FROM follows.
        query += String.format(" F.%1$s ", "UpdatedAt");

        query += String.format(" FROM %1$s F ", FeatureTable.NAME);

        // Inner join, so features without a link row are left out; SQLite accepts == as equality.
        query += String.format(" JOIN %1$s AF ON AF.%2$s == F.%3$s", "AddonLevelFeature", "FeatureID", "FeatureID");
        query += String.format(" WHERE AF.%1$s == ?", "AddonLevelID");

        // The level id is bound as a parameter rather than formatted into the string.
        cursor = database.rawQuery(query,

                new String[] { String.valueOf(addonLevelId) } );

        if ( cursor.moveToFirst() ) {
            while ( !cursor.isAfterLast() ) {
                Lesson model = this.cursorToModel(cursor);
                list.add( model );
                cursor.moveToNext();
            }
        }

        cursor.close();
        return list;
    }

    /**
     * Finds the feature by its server id, stored as FeatureID; insert uses it to pick between
     * inserting and updating.
     */
    public boolean isAlreadySaved(Lesson lesson) {
        String serverId = String.valueOf(lesson.getServerId());
        return this.get(serverId) != null;
    }

    /**
     * Version 3 creates the table, version 4 wipes and recreates it, and any other number does
     * nothing to this table.
     */
    @Override
    void migrate(SQLiteDatabase db, int migrateToVersion) {

        switch (migrateToVersion) {
            case 3:
                create(db);
                break;
            case 4:
                migrateV4(db);
                break;
            default:
                break;
        }
    }

    // We pass in a cursor and convert the current row to its corresponding model
    @Override
    Lesson cursorToModel(Cursor cursor) {
        // Columns are fetched by name and put into Lesson fields with unrelated names (Name into
        // content, Description into url, FeatureType into guid, RallaVikModulesID into sortIndex);
        // insert and update read the same fields, so the pairs must stay matched.
        Lesson model = new Lesson();

        long id = cursor.getLong(cursor.getColumnIndex("FeatureID"));
        model.setServerId(id);

        String uuid = cursor.getString(cursor.getColumnIndex("UUID"));
        model.setTitle(uuid);

        String name = cursor.getString(cursor.getColumnIndex("Name"));
        model.setContent(name);

        String desciption = cursor.getString(cursor.getColumnIndex("Description"));
        model.setUrl(desciption);

        // Enabled counts as true only when stored as 1.
        boolean enabled = 1 == cursor.getInt(cursor.getColumnIndex("Enabled"));
        model.setCompleted(enabled);

        String featureType = cursor.getString(cursor.getColumnIndex("FeatureType"));
        model.setGuid(featureType);

        long rallavikModuleID = cursor.getLong(cursor.getColumnIndex("RallaVikModulesID"));
        model.setSortIndex(rallavikModuleID);

        long createdAt = cursor.getLong(cursor.getColumnIndex("CreatedAt"));
        model.setCreatedTime(createdAt);

        long updatedAt = cursor.getLong(cursor.getColumnIndex("UpdatedAt"));
        model.setUpdatedTime(updatedAt);

        return model;
    }


    /**
     * Removes the row whose FeatureID equals the model's server id; a missing row is silently
     * ignored.
     */
    @Override
    public void delete(Lesson model) {

        LicenseDatabase db = LicenseDatabase.getInstance();
        String key = LicenseDatabase.databaseKey;
        SQLiteDatabase database =  db.getWritableDatabase(key);

        database.delete(FeatureTable.NAME,
                "FeatureID = ?",
                new String[] { String.valueOf(model.getServerId()) });
    }

    /**
     * Returns the feature with this FeatureID, or null when there is none; the id is bound as a
     * string argument.
     */
    @Override
    public Lesson get(String id) {

        Lesson model = null;
        Cursor cursor = null;

        LicenseDatabase db = LicenseDatabase.getInstance();
        String key = LicenseDatabase.databaseKey;
        SQLiteDatabase database =  db.getWritableDatabase(key);

        cursor = database.query(FeatureTable.NAME, allColumns,
                "FeatureID = ?",
                new String[] { id }, null, null, null);

        if ( cursor.moveToFirst() ) {
            model = this.cursorToModel(cursor);
        }

        cursor.close();
        return model;
    }


    // Will insert or update
    @Override
    public boolean insert(Lesson model) {

        // An existing FeatureID goes to update, which keeps the model's CreatedAt; a new row gets
        // one current timestamp in both CreatedAt and UpdatedAt.
        boolean isAlreadyStored = this.isAlreadySaved(model);
        if (isAlreadyStored) {
            return this.update(model);
        }

        LicenseDatabase db = LicenseDatabase.getInstance();
        String key = LicenseDatabase.databaseKey;
        SQLiteDatabase database =  db.getWritableDatabase(key);

        ContentValues values = new ContentValues();

        long timestamp = AppUtils.currentTimeMillis();
        values.put("FeatureID", model.getServerId() );
        values.put("UUID", model.getTitle() );

        values.put("Name", model.getContent() );
        values.put("Description", model.getUrl() );
        values.put("Enabled", model.isCompleted() );

        values.put("FeatureType", model.getGuid() );
        values.put("RallaVikModulesID", model.getSortIndex() );

        values.put("CreatedAt", timestamp);
        values.put("UpdatedAt", timestamp);

        // insert returns the row id, here the FeatureID, or -1 on failure, which gives false.
        long result = database.insert(FeatureTable.NAME, null, values);
        boolean inserted = result > 0;

        return inserted;
    }

    /**
     * Rewrites all columns of the row with this FeatureID; CreatedAt comes from the model and
     * UpdatedAt is set to now. Returns false when no row matches.
     */
    @Override
    public boolean update(Lesson model) {

        LicenseDatabase db = LicenseDatabase.getInstance();
        String key = LicenseDatabase.databaseKey;
        SQLiteDatabase database =  db.getWritableDatabase(key);

        ContentValues values = new ContentValues();

        values.put("FeatureID", model.getServerId() );
        values.put("UUID", model.getTitle() );

        values.put("Name", model.getContent() );
        values.put("Description", model.getUrl() );
        values.put("Enabled", model.isCompleted() );

        values.put("FeatureType", model.getGuid() );
        values.put("RallaVikModulesID", model.getSortIndex() );

        values.put("CreatedAt", model.getCreatedTime() );
        values.put("UpdatedAt", AppUtils.currentTimeMillis());

        int rowsAffected = database.update(
                FeatureTable.NAME, values,
                "FeatureID = ?", new String[] { String.valueOf(model.getServerId()) } );

        boolean updated = rowsAffected > 0;

        return updated;
    }


}
