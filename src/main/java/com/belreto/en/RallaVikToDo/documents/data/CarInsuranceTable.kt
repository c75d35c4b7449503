/*
 * Stores car insurance policies, one row per policy, in the encrypted documents database and maps
 * them to and from CarInsurance objects. create and migrate work on a database handed in by the
 * caller, while each read and write method opens the writable database through
 * DocumentsDatabaseHelper.INSTANCE itself. Reads go through allColumns and then cursorToModel, and
 * insert and update build ContentValues from the model's fields. get and update find a row by its
 * uuid, but delete matches on the policy number, which the schema also keeps unique.
 */
package com.belreto.en.RallaVikToDo.documents.data

import android.content.ContentValues
import com.belreto.en.RallaVikToDo.data.local.DatabaseTable
import com.belreto.en.RallaVikToDo.documents.model.CarInsurance
import net.sqlcipher.Cursor
import net.sqlcipher.DatabaseUtils
import net.sqlcipher.database.SQLiteDatabase
import org.json.JSONArray

class CarInsuranceTable : DatabaseTable<CarInsurance>() {
    /**
     * These names are used by the schema, the projection, cursorToModel and the ContentValues keys
     * alike; the back-image column is named imgTrasera in SQL although its constant is
     * imgTrasteraColumn.
     */
    object CarInsuranceColumns {
        val uuidColumn = "uuidCarInsurance"
        val numPolizaColumn = "numPoliza"
        val insuranceCompanyColumn = "insuranceCompany"
        val nameInsureColumn = "nameInsure"
        val carModelColumn = "carModel"
        val carYearColumn = "carYear"
        val expeditionDateColumn = "expeditionDate"
        val expirationDateColumn = "expirationDate"
        val imgFrontalColumn = "imgFrontal"
        val imgTrasteraColumn = "imgTrasera"
        val createdAtColumn = "createdAt"
        val modifiedAtColumn = "modifiedAt"
    }

    /**
     * This is the projection for get and getAll. cursorToModel looks up each column by name, so a
     * column left out here makes it throw.
     */
    private val allColumns = arrayOf(CarInsuranceColumns.uuidColumn, CarInsuranceColumns.numPolizaColumn,
                                    CarInsuranceColumns.insuranceCompanyColumn,CarInsuranceColumns.nameInsureColumn,
                        CarInsuranceColumns.carModelColumn,CarInsuranceColumns.carYearColumn,
                        CarInsuranceColumns.expeditionDateColumn,CarInsuranceColumns.expirationDateColumn, CarInsuranceColumns.imgFrontalColumn,
                        CarInsuranceColumns.imgTrasteraColumn, CarInsuranceColumns.createdAtColumn,CarInsuranceColumns.modifiedAtColumn)
    /**
     * The where clause "1" matches every row. The result is true only if at least one row was
     * removed, so clearing an empty table returns false.
     */
    override fun clear(db: SQLiteDatabase): Boolean = db.delete(NAME, "1", null) > 0

    /**
     * IF NOT EXISTS leaves an existing table and its rows untouched. numPoliza is NOT NULL UNIQUE,
     * so a policy without a number, or a second policy with the same number, cannot be stored. The
     * two timestamps fall back to 0.
     */
    override fun create(db: SQLiteDatabase) {
        DocumentsDatabaseHelper.executeSql(
            db,
            (
                "CREATE TABLE IF NOT EXISTS ${Companion.NAME} ( " +
                        "${CarInsuranceColumns.uuidColumn}  TEXT PRIMARY KEY ASC NOT NULL UNIQUE," +
                        "${CarInsuranceColumns.numPolizaColumn}  TEXT NOT NULL UNIQUE," +
                        "${CarInsuranceColumns.insuranceCompanyColumn} TEXT," +
                        "${CarInsuranceColumns.nameInsureColumn} TEXT," +
                        "${CarInsuranceColumns.carModelColumn} TEXT," +
                        "${CarInsuranceColumns.carYearColumn} TEXT," +
                        "${CarInsuranceColumns.expeditionDateColumn} TEXT ," +
                        "${CarInsuranceColumns.expirationDateColumn} TEXT," +
                        "${CarInsuranceColumns.imgFrontalColumn} BLOB ," +
                        "${CarInsuranceColumns.imgTrasteraColumn} BLOB," +
                        "${CarInsuranceColumns.createdAtColumn} INTEGER NOT NULL DEFAULT 0," +
                        "${CarInsuranceColumns.modifiedAtColumn} INTEGER NOT NULL DEFAULT 0);"
                )
            )
    }

    /**
     * Counts all rows with COUNT(*) and narrows the long to Int; it never returns null despite the
     * nullable type.
     */
    fun getCount(): Int? {
        return DatabaseUtils.longForQuery(
            DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(
                DocumentsDatabaseHelper.rallaVikA
            ),
            "SELECT COUNT(*) FROM $NAME",
            null
        )
            .toInt()
    }

    /**
     * Serialises each policy through its own getJSONObject in list order; an empty list gives an
     * empty array.
     */
    fun getJSONArray(list: List<CarInsurance>): JSONArray {
        val jarray = JSONArray()
        for (certificadoconsComment in list) {
            jarray.put(certificadoconsComment.getJSONObject())
        }
        return jarray
    }

    /**
     * Returns true only when get finds a row whose uuid equals this policy's uuid value.
     */
    fun isAlreadySaved(carInsurance: CarInsurance): Boolean {
        return get(carInsurance.uuidCarInsrance) != null
    }

    /**
     * Only a move to version 5 acts: the table is dropped and rebuilt empty, so every stored
     * policy is lost. Any other version leaves the table as it is.
     */
    override fun migrate(db: SQLiteDatabase, toVersion: Int) {
        when (toVersion) {
            5 -> {
//                recreate the table
                DocumentTableHelper.dropTable(
                    db,
                    NAME
                )
                create(db)
            }
        }
    }

    /**
     * Copies the row the cursor currently points at into a new CarInsurance, so the caller must
     * position the cursor first. Text columns are read with getString, the two images with getBlob
     * and the timestamps with getLong, each found by name.
     */
    override fun cursorToModel(c: Cursor): CarInsurance {
        val CertificateConscomment = CarInsurance()

        CertificateConscomment.uuidCarInsrance = c.getString(
            c.getColumnIndexOrThrow(
                CarInsuranceColumns.uuidColumn
            )
        )

        CertificateConscomment.numPoliza = c.getString(
            c.getColumnIndexOrThrow(
                CarInsuranceColumns.numPolizaColumn
            )
        )

        CertificateConscomment.insuranceCompany = c.getString(
            c.getColumnIndexOrThrow(
                CarInsuranceColumns.insuranceCompanyColumn
            )
        )
        CertificateConscomment.nameInsure = c.getString(
            c.getColumnIndexOrThrow(
                CarInsuranceColumns.nameInsureColumn
            )
        )
        CertificateConscomment.carModel = c.getString(
            c.getColumnIndexOrThrow(
                CarInsuranceColumns.carModelColumn
            )
        )
        CertificateConscomment.carYear = c.getString(
            c.getColumnIndexOrThrow(
                CarInsuranceColumns.carYearColumn
            )
        )
        CertificateConscomment.expeditionDate = c.getString(
            c.getColumnIndexOrThrow(
                CarInsuranceColumns.expeditionDateColumn
            )
        )
        CertificateConscomment.expirationDate = c.getString(
            c.getColumnIndexOrThrow(
                CarInsuranceColumns.expirationDateColumn
            )
        )
        CertificateConscomment.imgFrontal = c.getBlob(
            c.getColumnIndexOrThrow(
                CarInsuranceColumns.imgFrontalColumn
            )
        )

        CertificateConscomment.imgTrasera = c.getBlob(
            c.getColumnIndexOrThrow(
                CarInsuranceColumns.imgTrasteraColumn
            )
        )

        CertificateConscomment.createdAt = c.getLong(
            c.getColumnIndexOrThrow(
                CarInsuranceColumns.createdAtColumn
            )
        )
        CertificateConscomment.modifiedAt = c.getLong(
            c.getColumnIndexOrThrow(
                CarInsuranceColumns.modifiedAtColumn
            )
        )
        return CertificateConscomment
    }

    /**
     * Removes the row whose policy number equals the given one, not the row with a matching uuid;
     * because numPoliza is unique, this is at most one row. Nothing reports whether a row was
     * found.
     */
    override fun delete(carInsurance: CarInsurance) {
        val db =
            DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        db.delete(
                NAME,
                "${CarInsuranceColumns.numPolizaColumn} = ?",
                arrayOf(carInsurance.numPoliza)
        )
    }

    /**
     * Despite the parameter name, the value is matched against the uuid column, and isAlreadySaved
     * passes a uuid. Only the first matching row is mapped; with no match the result stays null.
     * The cursor is closed before returning.
     */
    override fun get(numPoliza: String?): CarInsurance? {
        var carInsurance: CarInsurance? = null
        val db =
            DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val whereArgs = arrayOf(numPoliza)
        val whereClause = CarInsuranceColumns.uuidColumn + "= ?"
        val cursor = db.query(
            NAME, allColumns, whereClause, whereArgs, null, null, null
        )
        if (cursor.moveToFirst()) {
            carInsurance = cursorToModel(cursor)
        }
        cursor.close()
        return carInsurance
    }

    /**
     * With no ORDER BY, rows come back in whatever order the query yields. On an empty table,
     * moveToFirst leaves the cursor after the last row, so the loop never runs and the list is
     * empty.
     */
    override fun getAll(): ArrayList<CarInsurance> {
        val carInsurances = ArrayList<CarInsurance>()
        val db =
            DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val cursor = db.query(
            NAME, allColumns, null, null, null, null, null
        )
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            val carIns = cursorToModel(cursor);
            carInsurances.add(carIns);
            cursor.moveToNext();
        }
        cursor.close();
        return carInsurances;
    }

    /**
     * Writes all twelve columns, uuid included. insert returns the new row id, or -1 on failure
     * such as a repeated uuid or policy number, so success is true only for a positive id.
     */
    override fun insert(carInsurance: CarInsurance): Boolean {
        var success = false
        val db =
            DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val values = ContentValues()
        values.put(CarInsuranceColumns.uuidColumn, carInsurance!!.uuidCarInsrance)
        values.put(CarInsuranceColumns.numPolizaColumn, carInsurance!!.numPoliza)
        values.put(CarInsuranceColumns.insuranceCompanyColumn, carInsurance!!.insuranceCompany)
        values.put(CarInsuranceColumns.nameInsureColumn, carInsurance!!.nameInsure)
        values.put(CarInsuranceColumns.carModelColumn, carInsurance!!.carModel)
        values.put(CarInsuranceColumns.carYearColumn, carInsurance!!.carYear)
        values.put(CarInsuranceColumns.expeditionDateColumn, carInsurance!!.expeditionDate)
        values.put(CarInsuranceColumns.expirationDateColumn, carInsurance!!.expirationDate)
        values.put(CarInsuranceColumns.imgFrontalColumn, carInsurance!!.imgFrontal)
        values.put(CarInsuranceColumns.imgTrasteraColumn, carInsurance!!.imgTrasera)
        values.put(CarInsuranceColumns.createdAtColumn, carInsurance!!.createdAt)
        values.put(CarInsuranceColumns.modifiedAtColumn, carInsurance!!.modifiedAt)
        success = db.insert(NAME, null, values) > 0
        return success
    }

    /**
     * Overwrites every column except the uuid on the row whose uuid matches, so the uuid itself
     * cannot be changed here. Returns false when no row has that uuid.
     */
    override fun update(carInsurance: CarInsurance): Boolean {
        var success = false
        val db =
            DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val values = ContentValues()
        values.put(CarInsuranceColumns.numPolizaColumn, carInsurance!!.numPoliza)
        values.put(CarInsuranceColumns.insuranceCompanyColumn, carInsurance!!.insuranceCompany)
        values.put(CarInsuranceColumns.nameInsureColumn, carInsurance!!.nameInsure)
        values.put(CarInsuranceColumns.carModelColumn, carInsurance!!.carModel)
        values.put(CarInsuranceColumns.carYearColumn, carInsurance!!.carYear)
        values.put(CarInsuranceColumns.expeditionDateColumn, carInsurance!!.expeditionDate)
        values.put(CarInsuranceColumns.expirationDateColumn, carInsurance!!.expirationDate)
        values.put(CarInsuranceColumns.imgFrontalColumn, carInsurance!!.imgFrontal)
        values.put(CarInsuranceColumns.imgTrasteraColumn, carInsurance!!.imgTrasera)
        values.put(CarInsuranceColumns.createdAtColumn, carInsurance!!.createdAt)
        values.put(CarInsuranceColumns.modifiedAtColumn, carInsurance!!.modifiedAt)
        val rowsAffected = db.update(
                NAME, values,
            "${CarInsuranceColumns.uuidColumn} = ?",
            arrayOf(carInsurance!!.uuidCarInsrance)
        )
        if (rowsAffected > 0) {
            success = true
        }
        return success
    }

    companion object {
         /**
          * The table name used in every statement and passed to dropTable during migration.
          */
         val NAME = "CarInsurance"
    }
}
