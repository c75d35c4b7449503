/*
 * Stores add-on records in the Addon table of the encrypted license database and maps each row to
 * and from a Course object. Every query method opens the database through the LicenseDatabase
 * singleton with its shared key, runs one statement and, for reads, walks the cursor with
 * cursorToModel. insert first looks the row up by AddonID and hands over to update when it exists,
 * so callers get insert-or-update from one call. migrate takes a target version number and runs
 * the matching schema step, and create is the one place that defines the columns the other methods
 * rely on.
 */
package com.belreto.en.RallaVikToDo.license.data;

import android.content.ContentValues;

import com.belreto.en.RallaVikToDo.utils.AppUtils;

import java.util.ArrayList;
import java.util.List;

import net.sqlcipher.Cursor;
import net.sqlcipher.database.SQLiteDatabase;

import app.activity.model.Course;

public class AddonTable extends DatabaseTable<Course> {
    public static final String NAME = "Addon";

    /**
     * Column list passed to every query here; cursorToModel looks each column up by name, so any
     * column it reads must be listed here as well as in create.
     */
    private String[] allColumns = {
        "AddonID",
        "UUID",
        "AddonLevelID",
        "AddonDurationID",
        "LicenseID",

        "ExpirationDate",
        "Assigned",
        "AssignedTo",
        "OrganizationID",
        "JidID",

        "Jid",
        "Expired",
        "RallaVikModulesID",
        "Enabled",
        "CreatedAt",

        "UpdatedAt"
    };

    // We are migrating this schema; move the old table to a temp table
    private void createTemporal(SQLiteDatabase db) {

        // The DROP TABLE statement removes a table added with the CREATE TABLE statement
        // from the database schema. It is irreversible.
        db.execSQL("DROP TABLE IF EXISTS temp_" + AddonTable.NAME);

        // The ALTER TABLE RENAME command is used to move a table from one name to another
        db.execSQL("ALTER TABLE "+AddonTable.NAME+" RENAME TO temp_" + AddonTable.NAME);
    }

    /**
     * Removes the live Addon table with all its rows; migrateV4 follows it with create.
     */
    private void drop(SQLiteDatabase db) {

        // The DROP TABLE statement removes a table added with the CREATE TABLE statement
        // from the database schema. It is irreversible.
        db.execSQL("DROP TABLE IF EXISTS " + AddonTable.NAME);
    }

    /**
     * Removes the copy left by createTemporal once migrateV5 has moved its rows into the new
     * table; IF EXISTS keeps it harmless when no copy exists.
     */
    private void dropTemporal(SQLiteDatabase db) {

        // The DROP TABLE statement removes a table added with the CREATE TABLE statement
        // from the database schema. It is irreversible.
        db.execSQL("DROP TABLE IF EXISTS temp_" + AddonTable.NAME);
    }



    /**
     * Version 2 step: the table named Addons is discarded with its data and an empty Addon table
     * is made, so no rows are carried over from the old name.
     */
    private void migrateV2(SQLiteDatabase db) {

        // We are just destroying the old Addons table
        // We need to create a new Addon table now

        // The DROP TABLE statement removes a table added with the CREATE TABLE statement
        // from the database schema. It is irreversible.
        db.execSQL("DROP TABLE IF EXISTS Addons");

        // Make sure Addon table exists
        this.create(db);
    }

    /**
     * Version 4 step: all stored add-ons are lost and the table is rebuilt from the current create
     * definition.
     */
    private void migrateV4(SQLiteDatabase db) {

        // Wipe it clean
        drop(db);
        // create uses IF NOT EXISTS, so it only builds a fresh table because drop ran first.
        create(db);
    }

    /**
     * Version 5 step that rebuilds the table while keeping its rows: rename it to temp_Addon,
     * create the new table, copy the rows across, then drop the copy.
     */
    private void migrateV5(SQLiteDatabase db) {

        // Rename existing table to a temporal table
        // And create a new table
        createTemporal(db);
        // Must follow the rename: while a table still holds the name Addon, the IF NOT EXISTS in
        // create would skip building the new one.
        create(db);

        // Fill new table with data from the old table
        String query = "";

        // The 16 columns are named in both the INSERT and the SELECT list, so values land by name
        // rather than by position; a column absent from the old table makes the statement fail
        // with no such column.
        query += String.format(" INSERT INTO %1$s (AddonID, UUID, AddonLevelID, AddonDurationID, LicenseID, ExpirationDate, Assigned, AssignedTo, OrganizationID, JidID, Jid, Expired, RallaVikModulesID, Enabled, CreatedAt, UpdatedAt) ", AddonTable.NAME);

        query += String.format(" SELECT AddonID, UUID, AddonLevelID, AddonDurationID, LicenseID, ExpirationDate, Assigned, AssignedTo, OrganizationID, JidID, Jid, Expired, RallaVikModulesID, Enabled, CreatedAt, UpdatedAt FROM temp_%1$s ", AddonTable.NAME);
        // The INSERT and SELECT halves run as a single INSERT ... SELECT statement.
        db.execSQL(query);


        // Drop temp table
        dropTemporal(db);
    }



    /**
     * Deletes every row, the whereClause "1" matching all rows so delete returns the count
     * removed; true only if at least one row went. Foreign key enforcement is switched on for the
     * delete and off afterwards, and when an exception is caught it is switched off and false is
     * returned.
     */
    @Override
    boolean clear(SQLiteDatabase db) {
        boolean deleted = false;
        try {
            db.execSQL("PRAGMA foreign_keys = ON;");
            // An empty table gives 0 and leaves deleted false.
            if (db.delete(AddonTable.NAME, "1", null) > 0) {
                deleted = true;
            }
            db.execSQL("PRAGMA foreign_keys = OFF;");
        } catch (Exception ex) {
            db.execSQL("PRAGMA foreign_keys = OFF;");
        }

        return deleted;
    }

    /**
     * Builds the Addon table when it does not exist yet; an existing table is left as it is even
     * if its columns differ, which is why the migrate steps drop or rename first.
     */
    @Override
    void create(SQLiteDatabase db) {

        String query;

        query = "CREATE TABLE IF NOT EXISTS ";
        query += AddonTable.NAME;
        query += " (";

        query += "AddonID";
        // As an INTEGER PRIMARY KEY, AddonID is also the row id, so the value insert gets back is
        // the stored AddonID.
        query += " INTEGER PRIMARY KEY ASC NOT NULL UNIQUE, ";

        query += "UUID";
        query += " TEXT, ";

        query += "AddonLevelID";
        query += " INTEGER, ";

        query += "AddonDurationID";
        query += " INTEGER, ";

        query += "LicenseID";
        query += " INTEGER, ";


        query += "ExpirationDate";
        query += " REAL, ";

        query += "Assigned";
        // Boolean columns default to 0; insert and update write Java booleans, stored as 1 or 0,
        // and cursorToModel reads them back with 1 == getInt.
        query += " INTEGER DEFAULT 0, ";

        query += "AssignedTo";
        query += " TEXT, ";

        query += "OrganizationID";
        query += " INTEGER, ";

        query += "JidID";
        query += " INTEGER, ";


        query += "Jid";
        query += " TEXT, ";

        query += "Expired";
        query += " INTEGER DEFAULT 0, ";

        query += "RallaVikModulesID";
        query += " TEXT, ";

        query += "Enabled";
        query += " INTEGER DEFAULT 0,";

        query += "CreatedAt";
        query += " REAL, ";

        query += "UpdatedAt";
        query += " REAL);";

        LicenseDatabase.execRaw(db, query);
    }

    /**
     * Public entry for clear: opens the writable database with the shared key and discards clear's
     * result, so callers cannot tell an empty table from a cleared one.
     */
    public void deleteAll() {
        LicenseDatabase db = LicenseDatabase.getInstance();
        String key = LicenseDatabase.databaseKey;
        // getWritableDatabase takes the passphrase of the SQLCipher database; every method here
        // opens it the same way.
        SQLiteDatabase database =  db.getWritableDatabase(key);
        this.clear(database);
    }

    /**
     * Returns one Course per row in no set order (no ORDER BY); an empty table yields an empty
     * list, never null.
     */
    @Override
    public List<Course> getAll() {
        List<Course> list = new ArrayList<>();
        Cursor cursor = null;

        LicenseDatabase db = LicenseDatabase.getInstance();
        String key = LicenseDatabase.databaseKey;
        SQLiteDatabase database =  db.getWritableDatabase(key);

        cursor = database.query(AddonTable.NAME,
                allColumns, null, null, null, null, null);

        // moveToFirst is false on an empty result, which skips the loop; moveToNext after each row
        // ends the loop once isAfterLast turns true.
        if ( cursor.moveToFirst() ) {
            while ( !cursor.isAfterLast() ) {
                Course model = this.cursorToModel(cursor);
                list.add( model );
                cursor.moveToNext();
            }
        }

        cursor.close();
        return list;
    }

    /**
     * Same as getAll but limited to rows whose LicenseID equals the argument, bound as its decimal
     * string; for example 42 binds "42" and matches rows with LicenseID 42.
     */
    public List<Course> getAllByLicenseID(Long licenseID) {
        List<Course> list = new ArrayList<>();
        Cursor cursor = null;

        LicenseDatabase db = LicenseDatabase.getInstance();
        String key = LicenseDatabase.databaseKey;
        SQLiteDatabase database =  db.getWritableDatabase(key);

        cursor = database.query(AddonTable.NAME, allColumns,
                "LicenseID = ?",
                new String[] { String.valueOf(licenseID) },
                null, null, null);

        if ( cursor.moveToFirst() ) {
            while ( !cursor.isAfterLast() ) {
                Course model = this.cursorToModel(cursor);
                list.add( model );
                cursor.moveToNext();
            }
        }

        cursor.close();
        return list;
    }

    /**
     * Looks the add-on up by its server id, which is stored as AddonID; insert uses it to choose
     * between inserting and updating.
     */
    public boolean isAlreadySaved(Course course) {
        String serverId = String.valueOf(course.getServerId());
        return this.get(serverId) != null;
    }

    /**
     * Runs the schema step for one target version: 1 creates the table, 2, 4 and 5 run their
     * migrate steps, and any other number, 3 included, leaves the table untouched.
     */
    @Override
    void migrate(SQLiteDatabase db, int migrateToVersion) {

        switch (migrateToVersion) {
            case 1:
                create(db);
                break;
            case 2:
                migrateV2(db);
                break;
            case 4:
                migrateV4(db);
                break;
            case 5:
                migrateV5(db);
                break;

            default:
                break;
        }
    }

    // We pass in a cursor and convert the current row to its corresponding model
    @Override
    Course cursorToModel(Cursor cursor) {
        // Columns are found by name, so the cursor's column order does not matter. Each column
        // goes into a Course field with an unrelated name (LicenseID into duration, Jid into code,
        // and so on); insert and update read the same fields back, so these pairs must match
        // across all three methods.
        Course model = new Course();

        long id = cursor.getLong(cursor.getColumnIndex("AddonID"));
        model.setServerId(id);

        String uuid = cursor.getString(cursor.getColumnIndex("UUID"));
        model.setTitle(uuid);

        long addonLevelID = cursor.getLong(cursor.getColumnIndex("AddonLevelID"));
        model.setLastSync(addonLevelID);

        long addonDurationID = cursor.getLong(cursor.getColumnIndex("AddonDurationID"));
        model.setPosition(addonDurationID);

        long licenseID = cursor.getLong(cursor.getColumnIndex("LicenseID"));
        model.setDuration(licenseID);


        long expirationDate = cursor.getLong(cursor.getColumnIndex("ExpirationDate"));
        model.setStartTime(expirationDate);

        // A boolean column counts as true only for the value 1; any other stored value gives
        // false.
        boolean assigned = 1 == cursor.getInt(cursor.getColumnIndex("Assigned"));
        model.setActive(assigned);

        String assignedTo = cursor.getString(cursor.getColumnIndex("AssignedTo"));
        model.setSummary(assignedTo);

        long organizationID = cursor.getLong(cursor.getColumnIndex("OrganizationID"));
        model.setEndTime(organizationID);

        long jidID = cursor.getLong(cursor.getColumnIndex("JidID"));
        model.setLength(jidID);


        String jid = cursor.getString(cursor.getColumnIndex("Jid"));
        model.setCode(jid);

        boolean expired = 1 == cursor.getInt(cursor.getColumnIndex("Expired"));
        model.setFlagged(expired);

        long rallavikModuleID = cursor.getLong(cursor.getColumnIndex("RallaVikModulesID"));
        model.setCreatedAt(rallavikModuleID);

        boolean enabled = 1 == cursor.getInt(cursor.getColumnIndex("Enabled"));
        model.setVisible(enabled);

        long createdAt = cursor.getLong(cursor.getColumnIndex("CreatedAt"));
        model.setCreatedTime(createdAt);

        long updatedAt = cursor.getLong(cursor.getColumnIndex("UpdatedAt"));
        model.setUpdatedTime(updatedAt);

        return model;
    }


    /**
     * Removes the row whose AddonID equals the model's server id; when no row matches, nothing
     * happens and nothing is reported.
     */
    @Override
    public void delete(Course model) {

        LicenseDatabase db = LicenseDatabase.getInstance();
        String key = LicenseDatabase.databaseKey;
        SQLiteDatabase database =  db.getWritableDatabase(key);

        database.delete(AddonTable.NAME,
                "AddonID = ?",
                new String[] { String.valueOf(model.getServerId()) });
    }

    /**
     * Returns the row with the given AddonID, or null when there is none; AddonID is unique, so
     * only the first row is read. The id is bound as a query argument.
     */
    @Override
    public Course get(String id) {

        Course model = null;
        Cursor cursor = null;

        LicenseDatabase db = LicenseDatabase.getInstance();
        String key = LicenseDatabase.databaseKey;
        SQLiteDatabase database =  db.getWritableDatabase(key);

        cursor = database.query(AddonTable.NAME, allColumns,
                "AddonID = ?",
                new String[] { id }, null, null, null);

        if ( cursor.moveToFirst() ) {
            model = this.cursorToModel(cursor);
        }

        cursor.close();
        return model;
    }


    // Will insert or update
    @Override
    public boolean insert(Course model) {

        // Insert-or-update: an AddonID already stored is handed to update, which keeps the model's
        // CreatedAt; only a new row gets CreatedAt and UpdatedAt set to the current time.
        boolean isAlreadyStored = this.isAlreadySaved(model);
        if (isAlreadyStored) {
            return this.update(model);
        }

        LicenseDatabase db = LicenseDatabase.getInstance();
        String key = LicenseDatabase.databaseKey;
        SQLiteDatabase database =  db.getWritableDatabase(key);

        ContentValues values = new ContentValues();

        // One timestamp is read and used for both columns, so a new row has CreatedAt equal to
        // UpdatedAt.
        long timestamp = AppUtils.currentTimeMillis();
        values.put("AddonID", model.getServerId() );
        values.put("UUID", model.getTitle() );

        values.put("AddonLevelID", model.getLastSync() );
        values.put("AddonDurationID", model.getPosition() );
        values.put("LicenseID", model.getDuration() );

        values.put("ExpirationDate", model.getStartTime() );
        values.put("Assigned", model.isActive() );
        values.put("AssignedTo", model.getSummary() );
        values.put("OrganizationID", model.getEndTime() );
        values.put("JidID", model.getLength() );

        values.put("Jid", model.getCode() );
        values.put("Expired", model.isFlagged() );
        values.put("RallaVikModulesID", model.getCreatedAt() );
        values.put("Enabled", model.isVisible() );
        values.put("CreatedAt", timestamp);

        values.put("UpdatedAt", timestamp);

        // insert returns the new row id, here the AddonID, or -1 on failure, which gives false.
        long result = database.insert(AddonTable.NAME, null, values);
        boolean inserted = result > 0;

        return inserted;
    }

    /**
     * Rewrites every column of the row matched by AddonID. CreatedAt is copied from the model, so
     * the model should come from cursorToModel or carry the stored time, while UpdatedAt is set to
     * now. Returns false when no row has that AddonID.
     */
    @Override
    public boolean update(Course model) {

        LicenseDatabase db = LicenseDatabase.getInstance();
        String key = LicenseDatabase.databaseKey;
        SQLiteDatabase database =  db.getWritableDatabase(key);

        ContentValues values = new ContentValues();
        values.put("AddonID", model.getServerId() );
        values.put("UUID", model.getTitle() );

        values.put("AddonLevelID", model.getLastSync() );
        values.put("AddonDurationID", model.getPosition() );
        values.put("LicenseID", model.getDuration() );

        values.put("ExpirationDate", model.getStartTime() );
        values.put("Assigned", model.isActive() );
        values.put("AssignedTo", model.getSummary() );
        values.put("OrganizationID", model.getEndTime() );
        values.put("JidID", model.getLength() );

        values.put("Jid", model.getCode() );
        values.put("Expired", model.isFlagged() );
        values.put("RallaVikModulesID", model.getCreatedAt() );
        values.put("Enabled", model.isVisible() );
        values.put("CreatedAt", model.getCreatedTime() );

        values.put("UpdatedAt", AppUtils.currentTimeMillis());

        int rowsAffected = database.update(
                AddonTable.NAME, values,
                "AddonID = ?", new String[] { String.valueOf(model.getServerId()) } );

        boolean updated = rowsAffected > 0;

        return updated;
    }


}
