/*
 * Maps HealthInsurance objects to and from rows of one SQLCipher table. create and migrate build
 * the schema, insert and update copy the model's fields into ContentValues, and cursorToModel
 * reads a row back by column name. Each query method opens its own writable database through
 * DocumentsDatabaseHelper.INSTANCE, passing DocumentsDatabaseHelper.rallaVikA, so no connection is
 * kept between calls. allColumns, the CREATE statement and cursorToModel must name the same
 * columns, because cursorToModel looks up every column by name. get, update and isAlreadySaved
 * find rows by the uuid column, while delete finds them by numPoliza.
 */
package com.belreto.en.RallaVikToDo.documents.data

import android.content.ContentValues
import com.belreto.en.RallaVikToDo.data.local.DatabaseTable
import com.belreto.en.RallaVikToDo.documents.model.HealthInsurance
import java.util.ArrayList
import net.sqlcipher.Cursor
import net.sqlcipher.DatabaseUtils
import net.sqlcipher.database.SQLiteDatabase
import org.json.JSONArray

class HealthInsuranceTable : DatabaseTable<HealthInsurance>() {

    companion object {
        /**
         * Table name used in every statement, including the drop in migrate.
         */
        private var NAME = "HealthInsurance"
    }

    object ColumnNames {
        val uuidHealthInsurance = "uuidHealthInsurance"
        val numPoliza = "numPoliza"
        val insuranceCompany = "insuranceCompany"
        val nameInsure = "nameInsure"
        val expeditionDate = "expeditionDate"
        val expirationDate = "expirationDate"
        val familyNumber = "familyNumber"
        val typeInsurance = "typeInsurance"
        val imgFrontal = "imgFrontal"
        val imgTrasera = "imgTrasera"
        val createdAt = "createdAt"
        val modifiedAt = "modifiedAt"
    }

    /**
     * Projection shared by get and getAll; it includes both BLOB image columns, so every read
     * loads the images too.
     */
    private val allColumns = arrayOf(
        ColumnNames.uuidHealthInsurance,
        ColumnNames.numPoliza,
        ColumnNames.insuranceCompany,
        ColumnNames.nameInsure,
        ColumnNames.expeditionDate,
        ColumnNames.expirationDate,
        ColumnNames.familyNumber,
        ColumnNames.typeInsurance,
        ColumnNames.imgFrontal,
        ColumnNames.imgTrasera,
        ColumnNames.createdAt,
        ColumnNames.modifiedAt
    )

    /**
     * The WHERE clause "1" matches every row. The method returns false when the table was already
     * empty, because delete then reports zero rows.
     */
    override fun clear(db: SQLiteDatabase): Boolean {
        return db.delete(NAME, "1", null) > 0
    }

    override fun create(db: SQLiteDatabase) {
        // uuid is the primary key and numPoliza is UNIQUE, so inserting a second row that repeats
        // either value fails. Both timestamps default to 0 when a row gives no value for them.
        val createTable = ("CREATE TABLE IF NOT EXISTS " + NAME + " ("
                + ColumnNames.uuidHealthInsurance + "  TEXT PRIMARY KEY ASC NOT NULL UNIQUE,"
                + ColumnNames.numPoliza + "  TEXT NOT NULL UNIQUE,"
                + ColumnNames.insuranceCompany + " TEXT,"
                + ColumnNames.nameInsure + " TEXT,"
                + ColumnNames.expeditionDate + " TEXT ,"
                + ColumnNames.expirationDate + " TEXT,"
                + ColumnNames.familyNumber + " TEXT,"
                + ColumnNames.typeInsurance + " TEXT,"
                + ColumnNames.imgFrontal + " BLOB ,"
                + ColumnNames.imgTrasera + " BLOB,"
                + ColumnNames.createdAt + " INTEGER NOT NULL DEFAULT 0,"
                + ColumnNames.modifiedAt + " INTEGER NOT NULL DEFAULT 0" + ");")
        DocumentsDatabaseHelper.executeSql(db, createTable)
    }

    /**
     * Runs COUNT(*) on the table and narrows the Long from longForQuery to Int.
     */
    val count: Int?
        get() = DatabaseUtils.longForQuery(
            DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(
                DocumentsDatabaseHelper.rallaVikA
            ), "SELECT COUNT(*) FROM $NAME", null
        ).toInt()


    /**
     * Keeps the order of the list, with one object per model from getJSONObject; an empty list
     * gives an empty array.
     */
    fun getJSONArray(list: List<HealthInsurance>): JSONArray {
        val jsonArray = JSONArray()
        for (document in list) {
            jsonArray.put(document.getJSONObject())
        }
        return jsonArray
    }

    /**
     * True when a row with the same uuid exists. It does a full read through get, blobs included,
     * just to test for presence.
     */
    fun isAlreadySaved(healthInsurance: HealthInsurance): Boolean {
        return get(healthInsurance.uuidHealtInsurance) != null
    }

    /**
     * Only a migration to version 5 does anything: the table is dropped and rebuilt empty, so its
     * stored rows are not kept. Any other version leaves the table as it is.
     */
    override fun migrate(db: SQLiteDatabase, toVersion: Int) {
        if (toVersion == 5) {
            DocumentTableHelper.dropTable(db, NAME)
            create(db)
        }
    }

    /**
     * Columns are found by name, so the order in allColumns doesn't matter. getColumnIndexOrThrow
     * throws if a column is absent from the cursor.
     */
    override fun cursorToModel(c: Cursor): HealthInsurance {
        val healtIn = HealthInsurance()
        healtIn.uuidHealtInsurance = c.getString(c.getColumnIndexOrThrow(ColumnNames.uuidHealthInsurance))
        healtIn.numPoliza = c.getString(c.getColumnIndexOrThrow(ColumnNames.numPoliza))
        healtIn.insuranceCompany = c.getString(c.getColumnIndexOrThrow(ColumnNames.insuranceCompany))
        healtIn.nameInsure = c.getString(c.getColumnIndexOrThrow(ColumnNames.nameInsure))
        healtIn.expeditionDate = c.getString(c.getColumnIndexOrThrow(ColumnNames.expeditionDate))
        healtIn.expirationDate = c.getString(c.getColumnIndexOrThrow(ColumnNames.expirationDate))
        healtIn.familyNumber = c.getString(c.getColumnIndexOrThrow(ColumnNames.familyNumber))
        healtIn.typeInsurance = c.getString(c.getColumnIndexOrThrow(ColumnNames.typeInsurance))
        healtIn.imgFrontal = c.getBlob(c.getColumnIndexOrThrow(ColumnNames.imgFrontal))
        healtIn.imgTrasera = c.getBlob(c.getColumnIndexOrThrow(ColumnNames.imgTrasera))
        healtIn.createdAt = c.getLong(c.getColumnIndexOrThrow(ColumnNames.createdAt))
        healtIn.modifiedAt = c.getLong(c.getColumnIndexOrThrow(ColumnNames.modifiedAt))
        return healtIn
    }

    override fun delete(healthInsurance: HealthInsurance) {
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(
            DocumentsDatabaseHelper.rallaVikA
        )

        // numPoliza is UNIQUE, so this removes at most one row. The deleted-row count is
        // discarded, so callers can't tell whether a row was removed.
        db.delete(NAME, "${ColumnNames.numPoliza} = ?", arrayOf(
            healthInsurance.numPoliza
        ))
    }

    /**
     * The argument is compared with the uuid column despite its name. Returns null when nothing
     * matches; because uuid is the primary key, at most one row can match.
     */
    override operator fun get(numPoliza: String?): HealthInsurance? {
        var healthInsurance: HealthInsurance? = null

        val database = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(
            DocumentsDatabaseHelper.rallaVikA)
        val cursor =
            database.query(NAME, allColumns, ColumnNames.uuidHealthInsurance + "= ?", arrayOf(numPoliza), null, null, null)

        if (cursor.moveToFirst()) {
            healthInsurance = cursorToModel(cursor)
        }

        // Closed on both the found and not-found paths before returning.
        cursor.close()

        return healthInsurance
    }

    override fun getAll(): ArrayList<HealthInsurance> {
            val healt = ArrayList<HealthInsurance>()
            val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(
                DocumentsDatabaseHelper.rallaVikA
            )
            val cursor = db.query(NAME, allColumns, null, null, null, null, null)
            // On an empty table moveToFirst fails and isAfterLast is already true, so the loop is
            // skipped and an empty list is returned.
            cursor.moveToFirst()

            while (!cursor.isAfterLast) {
                healt.add(cursorToModel(cursor))
                cursor.moveToNext()
            }
            cursor.close()

            return healt
        }

    override fun insert(healthInsurance: HealthInsurance): Boolean {
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(
            DocumentsDatabaseHelper.rallaVikA
        )

        val values = ContentValues()
        values.put(ColumnNames.uuidHealthInsurance, healthInsurance.uuidHealtInsurance)
        values.put(ColumnNames.numPoliza, healthInsurance.numPoliza)
        values.put(ColumnNames.insuranceCompany, healthInsurance.insuranceCompany)
        values.put(ColumnNames.nameInsure, healthInsurance.nameInsure)
        values.put(ColumnNames.expeditionDate, healthInsurance.expeditionDate)
        values.put(ColumnNames.expirationDate, healthInsurance.expirationDate)
        values.put(ColumnNames.familyNumber, healthInsurance.familyNumber)
        values.put(ColumnNames.typeInsurance, healthInsurance.typeInsurance)
        values.put(ColumnNames.imgFrontal, healthInsurance.imgFrontal)
        values.put(ColumnNames.imgTrasera, healthInsurance.imgTrasera)
        values.put(ColumnNames.createdAt, healthInsurance.createdAt)
        values.put(ColumnNames.modifiedAt, healthInsurance.modifiedAt)

        // SQLiteDatabase.insert returns -1 when the row can't be written, for example on a
        // duplicate uuid or numPoliza, so the result is false then.
        return db.insert(NAME, null, values) > 0
    }

    override fun update(healthInsurance: HealthInsurance): Boolean {
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(
            DocumentsDatabaseHelper.rallaVikA
        )

        // uuid is left out so that it stays the key matched in the WHERE clause. Every other
        // column is overwritten, createdAt included, so callers must pass the stored createdAt to
        // keep it.
        val values = ContentValues()
        values.put(ColumnNames.numPoliza, healthInsurance.numPoliza)
        values.put(ColumnNames.insuranceCompany, healthInsurance.insuranceCompany)
        values.put(ColumnNames.nameInsure, healthInsurance.nameInsure)
        values.put(ColumnNames.expeditionDate, healthInsurance.expeditionDate)
        values.put(ColumnNames.expirationDate, healthInsurance.expirationDate)
        values.put(ColumnNames.familyNumber, healthInsurance.familyNumber)
        values.put(ColumnNames.typeInsurance, healthInsurance.typeInsurance)
        values.put(ColumnNames.imgFrontal, healthInsurance.imgFrontal)
        values.put(ColumnNames.imgTrasera, healthInsurance.imgTrasera)
        values.put(ColumnNames.createdAt, healthInsurance.createdAt)
        values.put(ColumnNames.modifiedAt, healthInsurance.modifiedAt)

        // True when a row with this uuid was changed. An unknown uuid gives false, and no row is
        // inserted in its place.
        return db.update(NAME, values, "${ColumnNames.uuidHealthInsurance} = ?", arrayOf(
            healthInsurance.uuidHealtInsurance
        )) > 0
    }
}
