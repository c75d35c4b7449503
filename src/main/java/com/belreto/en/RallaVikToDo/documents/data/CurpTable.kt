/*
 * Stores CURP records, one row each, in the encrypted documents database and maps them to and from
 * Curp objects. create and migrate work on a database supplied by the caller, while each other
 * query opens the writable database through DocumentsDatabaseHelper.INSTANCE. Rows are read
 * through allColumns and cursorToModel and are written from ContentValues built from the model.
 * get and update find a row by uuid, whereas delete and isAlreadySaved use the CURP number, which
 * the schema keeps unique.
 */
package com.belreto.en.RallaVikToDo.documents.data

import android.content.ContentValues
import com.belreto.en.RallaVikToDo.data.local.DatabaseTable
import com.belreto.en.RallaVikToDo.documents.model.Curp
import net.sqlcipher.Cursor
import net.sqlcipher.DatabaseUtils
import net.sqlcipher.database.SQLiteDatabase
import org.json.JSONArray

class CurpTable : DatabaseTable<Curp>() {
    object CurpColumns {
        val uuidColumn = "uuidCurp"
        val fullNameColumn = "fullName"
        val numCurpColumn = "numCurp"
        val expeditionDateColumn = "expeditionDate"
        val imgFrontalColumn = "imgFrontal"
        val imgTrasteraColumn = "imgTrasera"
        val createdAtColumn = "createdAt"
        val modifiedAtColumn = "modifiedAt"
    }

    /**
     * This is the projection for get and getAll. cursorToModel looks up each of these eight
     * columns by name and throws if one is missing.
     */
    private val allColumns = arrayOf(CurpColumns.uuidColumn, CurpColumns.fullNameColumn,
        CurpColumns.numCurpColumn,CurpColumns.expeditionDateColumn, CurpColumns.imgFrontalColumn,
        CurpColumns.imgTrasteraColumn,CurpColumns.createdAtColumn,CurpColumns.modifiedAtColumn)

    /**
     * The where clause "1" deletes every row. The result is true only when at least one row was
     * removed, so an empty table gives false.
     */
    override fun clear(db: SQLiteDatabase): Boolean = db.delete(NAME, "1", null) > 0

    /**
     * IF NOT EXISTS keeps an existing table as it is. numCurp must be present and unique, so a
     * second record with the same CURP number cannot be inserted. The timestamps default to 0.
     */
    override fun create(db: SQLiteDatabase) {
        DocumentsDatabaseHelper.executeSql(
            db,
            (
                "CREATE TABLE IF NOT EXISTS ${Companion.NAME} ( " +
                        "${CurpColumns.uuidColumn} TEXT PRIMARY KEY ASC NOT NULL UNIQUE," +
                        "${CurpColumns.numCurpColumn} TEXT NOT NULL UNIQUE," +
                        "${CurpColumns.fullNameColumn}  TEXT," +
                        "${CurpColumns.expeditionDateColumn} TEXT ," +
                        "${CurpColumns.imgFrontalColumn} BLOB ," +
                        "${CurpColumns.imgTrasteraColumn} BLOB," +
                        "${CurpColumns.createdAtColumn} INTEGER NOT NULL DEFAULT 0," +
                        "${CurpColumns.modifiedAtColumn} INTEGER NOT NULL DEFAULT 0);"
                )
            )
    }

    /**
     * Counts all rows and narrows the long to Int; it never returns null despite the return type.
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
     * Serialises each record through its getJSONObject in list order; an empty list yields an
     * empty array.
     */
    fun getJSONArray(list: List<Curp>): JSONArray {
        val jarray = JSONArray()
        for (certificadoconsComment in list) {
            jarray.put(certificadoconsComment.getJSONObject())
        }
        return jarray
    }

    /**
     * The CURP number is compared with the numCurp column; a null numCurp
     * throws before any query runs.
     */
    fun isAlreadySaved(curp: Curp): Boolean {
        // Counts the matching rows rather than loading one; any count above zero means the record
        // is saved.
        return DatabaseUtils.longForQuery(
            DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA),
            "SELECT COUNT(*) FROM $NAME WHERE ${CurpColumns.numCurpColumn} = ?",
            arrayOf(curp.numCurp!!)
        ) > 0
    }

    /**
     * A move to version 5 drops and recreates the table empty, losing all stored records; any
     * other version changes nothing.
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
     * Fills a new Curp from the cursor's current row, which the caller must already have
     * positioned. Strings, the two image blobs and the two long timestamps are each looked up by
     * column name.
     */
    override fun cursorToModel(c: Cursor): Curp {
        val CertificateConscomment = Curp()

        CertificateConscomment.uuidCurp = c.getString(
            c.getColumnIndexOrThrow(
                CurpColumns.uuidColumn
            )
        )

        CertificateConscomment.numCurp = c.getString(
            c.getColumnIndexOrThrow(
                CurpColumns.numCurpColumn
            )
        )

        CertificateConscomment.fullName = c.getString(
            c.getColumnIndexOrThrow(
                CurpColumns.fullNameColumn
            )
        )

        CertificateConscomment.expeditionDate = c.getString(
            c.getColumnIndexOrThrow(
                CurpColumns.expeditionDateColumn
            )
        )
        CertificateConscomment.imgFrontal = c.getBlob(
            c.getColumnIndexOrThrow(
                CurpColumns.imgFrontalColumn
            )
        )

        CertificateConscomment.imgTrasera = c.getBlob(
            c.getColumnIndexOrThrow(
                CurpColumns.imgTrasteraColumn
            )
        )

        CertificateConscomment.createdAt = c.getLong(
            c.getColumnIndexOrThrow(
                CurpColumns.createdAtColumn
            )
        )
        CertificateConscomment.modifiedAt = c.getLong(
            c.getColumnIndexOrThrow(
                CurpColumns.modifiedAtColumn
            )
        )
        return CertificateConscomment
    }

    /**
     * Deletes by CURP number, so at most one row is removed given the UNIQUE constraint. A null
     * numCurp throws before the query runs, and a missing row passes silently.
     */
    override fun delete(curp: Curp) {
        val db =
            DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        db.delete(
                NAME,
                "${CurpColumns.numCurpColumn} = ?",
                arrayOf(curp.numCurp!!)
        )
    }

    /**
     * Matches the id against the uuid column and maps only the first row; the result is null when
     * nothing matches. The cursor is closed before returning.
     */
    override fun get(id: String?): Curp? {
        var curp: Curp? = null
        val db =
            DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val whereArgs = arrayOf(id)
        val whereClause = CurpColumns.uuidColumn + "= ?"
        val cursor = db.query(
            NAME,
            allColumns,
            whereClause,
            whereArgs, null, null, null
        )
        if (cursor.moveToFirst()) {
            curp = cursorToModel(cursor)
        }
        cursor.close()
        return curp
    }

    /**
     * With no ORDER BY, rows come back in query order. On an empty table the cursor is already
     * after the last row, so the list comes back empty.
     */
    override fun getAll(): ArrayList<Curp> {
        val curps = ArrayList<Curp>()
        val db =
            DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val cursor = db.query(
            NAME,
            allColumns,
            null,
            null, null, null, null
        )
        cursor.moveToFirst();
        while (!cursor.isAfterLast()) {
            val curp = cursorToModel(cursor);
            curps.add(curp);
            cursor.moveToNext();
        }
        cursor.close();
        return curps;
    }

    /**
     * Writes all eight columns. insert yields -1 instead of a row id on failure, such as a
     * repeated uuid or CURP number, so only a positive id counts as success.
     */
    override fun insert(curp: Curp): Boolean {
        var success = false
        val db =
            DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val values = ContentValues()
        values.put(CurpColumns.uuidColumn, curp!!.uuidCurp)
        values.put(CurpColumns.numCurpColumn, curp!!.numCurp)
        values.put(CurpColumns.fullNameColumn, curp!!.fullName)
        values.put(CurpColumns.expeditionDateColumn, curp!!.expeditionDate)
        values.put(CurpColumns.imgFrontalColumn, curp!!.imgFrontal)
        values.put(CurpColumns.imgTrasteraColumn, curp!!.imgTrasera)
        values.put(CurpColumns.createdAtColumn, curp!!.createdAt)
        values.put(CurpColumns.modifiedAtColumn, curp!!.modifiedAt)
        success = db.insert(NAME, null, values) > 0
        return success
    }

    /**
     * Overwrites every column but the uuid on the row with the matching uuid. A null uuidCurp
     * throws first, and false means no row had that uuid.
     */
    override fun update(curp: Curp): Boolean {
        var success = false
        val db =
            DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val values = ContentValues()
        values.put(CurpColumns.numCurpColumn, curp!!.numCurp)
        values.put(CurpColumns.fullNameColumn, curp!!.fullName)
        values.put(CurpColumns.expeditionDateColumn, curp!!.expeditionDate)
        values.put(CurpColumns.imgFrontalColumn, curp!!.imgFrontal)
        values.put(CurpColumns.imgTrasteraColumn, curp!!.imgTrasera)
        values.put(CurpColumns.createdAtColumn, curp!!.createdAt)
        values.put(CurpColumns.modifiedAtColumn, curp!!.modifiedAt)
        val rowsAffected = db.update(
                NAME, values,
            "${CurpColumns.uuidColumn} = ?",
            arrayOf(curp!!.uuidCurp!!)
        )
        if (rowsAffected > 0) {
            success = true
        }
        return success
    }

    companion object {
         /**
          * The table name used by every statement and by dropTable in migrate.
          */
         val NAME = "Curp"
    }
}
