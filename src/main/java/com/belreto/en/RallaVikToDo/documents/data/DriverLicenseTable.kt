/*
 * Stores driver license records in a SQLCipher table, mapping each DriverLicense field to one
 * column and back. DriverLicenseColumns supplies the column names, and the same names are used by
 * the CREATE statement, the ContentValues writes and the cursor reads, so all three stay in step.
 * The table must exist, through create or the version 5 branch of migrate, before any query runs.
 * The query methods open the database themselves through the shared DocumentsDatabaseHelper
 * instance, while clear, create and migrate work on the handle they are given. get, update and
 * isAlreadySaved find rows by uuid, but delete matches on the folio number.
 */
package com.belreto.en.RallaVikToDo.documents.data

import android.content.ContentValues
import com.belreto.en.RallaVikToDo.data.local.DatabaseTable
import com.belreto.en.RallaVikToDo.documents.model.DriverLicense
import net.sqlcipher.Cursor
import net.sqlcipher.DatabaseUtils
import net.sqlcipher.database.SQLiteDatabase
import org.json.JSONArray

class DriverLicenseTable : DatabaseTable<DriverLicense>() {
    /**
     * Column names are private values behind getters, and every SQL string and cursor lookup below
     * goes through these getters. Renaming a value changes all of them at once, but a table that
     * already exists keeps its old columns because create uses CREATE TABLE IF NOT EXISTS.
     */
    object DriverLicenseColumns {
        private val uuidColumn = "uuidDriverLicense"
        private val numFolioColumn = "numFolio"
        private val fullNameColumn = "fullName"
        private val addressColumn = "address"
        private val expeditionDateColumn = "expeditionDate"
        private val expirationDateColumn = "expirationDate"
        private val typeLicenseColumn = "typeLicense"
        private val imgFrontalColumn = "imgFrontal"
        private val imgTraseraColumn = "imgTrasera"
        private val createdAtColumn = "createdAt"
        private val modifiedAtColumn = "modifiedAt"

        fun getNumFolio() = numFolioColumn
        fun getFullName() = fullNameColumn
        fun getUuidDriverLicense() = uuidColumn
        fun getAddress() = addressColumn
        fun getExpeditionDate() = expeditionDateColumn
        fun getExpirationDate() = expirationDateColumn
        fun getTypeLicense() = typeLicenseColumn
        fun getImgFrontal() = imgFrontalColumn
        fun getImgTrasera() = imgTraseraColumn
        fun getCreatedAt() = createdAtColumn
        fun getModifiedAt() = modifiedAtColumn
    }

    /**
     * Projection used by get and getAll. It must name every column that cursorToModel reads,
     * because that method looks each column up by name and throws when one is missing. The order
     * of the names here does not matter.
     */
    private val allColumns = arrayOf(
        DriverLicenseColumns.getUuidDriverLicense(), DriverLicenseColumns.getNumFolio(), DriverLicenseColumns.getFullName(),
        DriverLicenseColumns.getAddress(), DriverLicenseColumns.getExpeditionDate(), DriverLicenseColumns.getExpirationDate(), DriverLicenseColumns.getTypeLicense(),
        DriverLicenseColumns.getImgFrontal(), DriverLicenseColumns.getImgTrasera(), DriverLicenseColumns.getCreatedAt(), DriverLicenseColumns.getModifiedAt()
    )

    /**
     * The where clause "1" is true for every row, so the whole table is emptied. The result is
     * true only if at least one row was removed, so an empty table gives false.
     */
    override fun clear(db: SQLiteDatabase): Boolean {
        return db.delete(NAME, "1", null) > 0
    }

    override fun create(db: SQLiteDatabase) {
        // uuid is the primary key and numFolio is NOT NULL UNIQUE, so a row that repeats either
        // value, or has no folio, is rejected. The two timestamp columns fall back to 0 when they
        // are left out.
        val CREATE_TABLE_STATEMENT = "CREATE TABLE IF NOT EXISTS " + NAME + " (" +
                DriverLicenseColumns.getUuidDriverLicense() + "  TEXT PRIMARY KEY ASC NOT NULL UNIQUE," +
                DriverLicenseColumns.getNumFolio() + "  TEXT NOT NULL UNIQUE," +
                DriverLicenseColumns.getFullName() + " TEXT," +
                DriverLicenseColumns.getAddress() + " TEXT," +
                DriverLicenseColumns.getExpeditionDate() + " TEXT ," +
                DriverLicenseColumns.getExpirationDate() + " TEXT," +
                DriverLicenseColumns.getTypeLicense() + " TEXT," +
                DriverLicenseColumns.getImgFrontal() + " BLOB ," +
                DriverLicenseColumns.getImgTrasera() + " BLOB," +
                DriverLicenseColumns.getCreatedAt() + " INTEGER NOT NULL DEFAULT 0," +
                DriverLicenseColumns.getModifiedAt() + " INTEGER NOT NULL DEFAULT 0" + ");"

        DocumentsDatabaseHelper.executeSql(db, CREATE_TABLE_STATEMENT)
    }

    /**
     * longForQuery reads the single COUNT(*) value as a Long, which is then narrowed to Int. The
     * value returned here is never null, even though the type allows it.
     */
    fun getCount() : Int? {
        val QUERY_COUNT_STATEMENT = "SELECT COUNT(*) FROM $NAME"
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val count = DatabaseUtils.longForQuery(db, QUERY_COUNT_STATEMENT, null)
        return count.toInt()
    }

    /**
     * Builds the array from each license's own getJSONObject and keeps the list order. An empty
     * list gives an empty array, and nothing is read from the database.
     */
    fun getJSONArray(list : List<DriverLicense>) : JSONArray{
        val licencesList = JSONArray()
        list.forEach {
            licencesList.put(it.getJSONObject())
        }
        return licencesList
    }

    /**
     * Makes one query through get and reads the whole matching row, images included, only to test
     * whether it exists.
     */
    fun isAlreadySaved(driverLicense : DriverLicense) : Boolean {
        // Throws NullPointerException when the uuid is null. The uuid is passed to get, which
        // matches it against the uuid column.
        return get(driverLicense.uuidDriverLicense!!) != null
    }

    /**
     * Only a move to version 5 does anything: the table is dropped and rebuilt empty, so every
     * stored license is lost. Any other version leaves the table as it is.
     */
    override fun migrate(db: SQLiteDatabase, toVersion: Int) {
        when(toVersion){
            5 -> {
                DocumentTableHelper.dropTable(db, NAME)
                create(db)
            }
        }
    }

    /**
     * Reads only the row the cursor currently points at, so callers must position the cursor
     * first. Columns are fetched by name, so their order in the cursor does not matter.
     */
    override fun cursorToModel(c: Cursor): DriverLicense {
        val model = DriverLicense()
        model.uuidDriverLicense = c.getString(c.getColumnIndexOrThrow(DriverLicenseColumns.getUuidDriverLicense()))
        model.numFolio = c.getString(c.getColumnIndexOrThrow(DriverLicenseColumns.getNumFolio()))
        model.fullName = c.getString(c.getColumnIndexOrThrow(DriverLicenseColumns.getFullName()))
        model.address = c.getString(c.getColumnIndexOrThrow(DriverLicenseColumns.getAddress()))
        model.expeditionDate = c.getString(c.getColumnIndexOrThrow(DriverLicenseColumns.getExpeditionDate()))
        model.expirationDate = c.getString(c.getColumnIndexOrThrow(DriverLicenseColumns.getExpirationDate()))
        model.typeLicense = c.getString(c.getColumnIndexOrThrow(DriverLicenseColumns.getTypeLicense()))
        model.imgFrontal = c.getBlob(c.getColumnIndexOrThrow(DriverLicenseColumns.getImgFrontal()))
        model.imgTrasera = c.getBlob(c.getColumnIndexOrThrow(DriverLicenseColumns.getImgTrasera()))
        model.createdAt = c.getLong(c.getColumnIndexOrThrow(DriverLicenseColumns.getCreatedAt()))
        model.modifiedAt = c.getLong(c.getColumnIndexOrThrow(DriverLicenseColumns.getModifiedAt()))
        return model
    }

    /**
     * Matches on the folio column rather than on the uuid used by get and update. A null numFolio
     * throws NullPointerException, and a folio that matches no row deletes nothing, with no result
     * to signal it.
     */
    override fun delete(driverLicense: DriverLicense) {
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        db.delete(NAME, DriverLicenseColumns.getNumFolio() + " = ?", arrayOf(driverLicense.numFolio!!))
    }

    /**
     * The argument is compared with the uuid column. Since uuid is the primary key, at most one
     * row can match, and moveToFirst returns false when none does.
     */
    override fun get(folio: String): DriverLicense? {
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        var driverLicense: DriverLicense? = null
        val columns = allColumns
        val selection = DriverLicenseColumns.getUuidDriverLicense() + "= ?"
        val selectionArgs = arrayOf(folio)
        val cursor = db.query(NAME, columns, selection, selectionArgs, null, null, null)
        if (cursor.moveToFirst()) {
            driverLicense = cursorToModel(cursor)
        }
        cursor.close()
        return driverLicense
    }

    /**
     * No sort order is given, so rows come back in whatever order the database returns them. On an
     * empty table moveToFirst leaves the cursor after the last row, so the loop never runs and the
     * list stays empty.
     */
    override fun getAll(): ArrayList<DriverLicense> {
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val driverLicenses = ArrayList<DriverLicense>()
        val cursor = db.query(NAME, allColumns, null, null, null, null, null)
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val driverLicense = cursorToModel(cursor)
            driverLicenses.add(driverLicense)
            cursor.moveToNext()
        }
        cursor.close()
        return driverLicenses
    }

    /**
     * Writes all eleven fields, uuid included, so the model must already carry its uuid and folio.
     */
    override fun insert(driverLicense: DriverLicense): Boolean {
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val values = ContentValues()
        values.put(DriverLicenseColumns.getUuidDriverLicense(), driverLicense.uuidDriverLicense)
        values.put(DriverLicenseColumns.getNumFolio(), driverLicense.numFolio)
        values.put(DriverLicenseColumns.getFullName(), driverLicense.fullName)
        values.put(DriverLicenseColumns.getAddress(), driverLicense.address)
        values.put(DriverLicenseColumns.getExpeditionDate(), driverLicense.expeditionDate)
        values.put(DriverLicenseColumns.getExpirationDate(), driverLicense.expirationDate)
        values.put(DriverLicenseColumns.getTypeLicense(), driverLicense.typeLicense)
        values.put(DriverLicenseColumns.getImgFrontal(), driverLicense.imgFrontal)
        values.put(DriverLicenseColumns.getImgTrasera(), driverLicense.imgTrasera)
        values.put(DriverLicenseColumns.getCreatedAt(), driverLicense.createdAt)
        values.put(DriverLicenseColumns.getModifiedAt(), driverLicense.modifiedAt)

        // db.insert returns the new row id, or -1 when the row is rejected, for example for a
        // duplicate uuid or folio. A result of true therefore means exactly one row was added.
        val rowsAffected = db.insert(NAME, null, values)
        return rowsAffected > 0
    }

    /**
     * Rewrites every column except uuid from the model, createdAt included. The uuid only selects
     * the row and is never changed.
     */
    override fun update(driverLicense: DriverLicense): Boolean {
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val values = ContentValues()
        values.put(DriverLicenseColumns.getNumFolio(), driverLicense.numFolio)
        values.put(DriverLicenseColumns.getFullName(), driverLicense.fullName)
        values.put(DriverLicenseColumns.getAddress(), driverLicense.address)
        values.put(DriverLicenseColumns.getExpeditionDate(), driverLicense.expeditionDate)
        values.put(DriverLicenseColumns.getExpirationDate(), driverLicense.expirationDate)
        values.put(DriverLicenseColumns.getTypeLicense(), driverLicense.typeLicense)
        values.put(DriverLicenseColumns.getImgFrontal(), driverLicense.imgFrontal)
        values.put(DriverLicenseColumns.getImgTrasera(), driverLicense.imgTrasera)
        values.put(DriverLicenseColumns.getCreatedAt(), driverLicense.createdAt)
        values.put(DriverLicenseColumns.getModifiedAt(), driverLicense.modifiedAt)
        // Gives false when no row has this uuid. A null uuid throws NullPointerException.
        val rowsAffected = db.update(NAME, values, DriverLicenseColumns.getUuidDriverLicense() + " = ?", arrayOf(driverLicense.uuidDriverLicense!!))
        return rowsAffected > 0
    }

    companion object {
        /**
         * Table name read by every statement in this class. It lives in the companion, so a single
         * value is shared by all instances.
         */
        var NAME = "DriverLicense"
    }
}
