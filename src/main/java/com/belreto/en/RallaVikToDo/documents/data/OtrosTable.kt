/*
 * Maps Otros model objects to rows of the "Others" table in an SQLCipher database and back. Reads
 * run a query over allColumns and turn each row into a model through cursorToModel, while insert
 * and update copy every model field into ContentValues under the same column names. Rows are
 * identified by the uuid column, and description must also be unique. create, clear and migrate
 * act on the database handle they are given. The other database methods open their own handle
 * through DocumentsDatabaseHelper.INSTANCE.
 */
package com.belreto.en.RallaVikToDo.documents.data

import android.content.ContentValues

import com.belreto.en.RallaVikToDo.data.local.DatabaseTable
import com.belreto.en.RallaVikToDo.documents.data.OtrosTable.OtrosColumns.createdAtColumn
import com.belreto.en.RallaVikToDo.documents.data.OtrosTable.OtrosColumns.descriptionColumn
import com.belreto.en.RallaVikToDo.documents.data.OtrosTable.OtrosColumns.expeditionDateColumn
import com.belreto.en.RallaVikToDo.documents.data.OtrosTable.OtrosColumns.expirationDateColumn
import com.belreto.en.RallaVikToDo.documents.data.OtrosTable.OtrosColumns.imgFrontalColumn
import com.belreto.en.RallaVikToDo.documents.data.OtrosTable.OtrosColumns.modifiedAtColumn
import com.belreto.en.RallaVikToDo.documents.data.OtrosTable.OtrosColumns.telColumn
import com.belreto.en.RallaVikToDo.documents.data.OtrosTable.OtrosColumns.urlColumn
import com.belreto.en.RallaVikToDo.documents.data.OtrosTable.OtrosColumns.uuidOtrosColumn
import com.belreto.en.RallaVikToDo.documents.model.Otros

import net.sqlcipher.Cursor
import net.sqlcipher.DatabaseUtils
import net.sqlcipher.database.SQLiteDatabase

import org.json.JSONArray

class OtrosTable : DatabaseTable<Otros>() {

    companion object {
        /**
         * Table name used by every statement here. create and migrate also use it to build or drop
         * the table, so changing it points all methods at a different table.
         */
        private var NAME: String = "Others"
    }

    /**
     * Column names shared by the schema string in create, the projection, cursorToModel and both
     * writers. create uses IF NOT EXISTS, so renaming a value here leaves existing databases with
     * the old column, and getColumnIndexOrThrow would then throw on read.
     */
    object OtrosColumns { //podria ser private las columnas
        val uuidOtrosColumn = "uuidOtros"
        val descriptionColumn = "description"
        val urlColumn = "url"
        val telColumn = "tel"
        val expeditionDateColumn = "expeditionDate"
        val expirationDateColumn = "expirationDate"
        val imgFrontalColumn = "imgFrontal"
        val createdAtColumn = "createdAt"
        val modifiedAtColumn = "modifiedAt"
    }

    /**
     * Projection for get and getAll. It must hold every column that cursorToModel looks up,
     * because each lookup is by name and throws when the column is absent. The order of the
     * entries does not matter.
     */
    private val allColumns = arrayOf(
        uuidOtrosColumn,
        descriptionColumn,
        urlColumn,
        telColumn,
        expeditionDateColumn,
        expirationDateColumn,
        imgFrontalColumn,
        createdAtColumn,
        modifiedAtColumn
    )

    /**
     * Looks the record up by uuid through get, and the !! throws NullPointerException when
     * uuidOtro is null. Returns true only when a row with that uuid exists.
     */
    private fun isAlreadySaved(fact: Otros): Boolean {
        val otro = get(fact.uuidOtro!!)
        return otro != null
    }

    override fun clear(db: SQLiteDatabase): Boolean {
        // A where clause of "1" matches every row. Three rows give a count of 3 and true, while an
        // empty table gives 0 and false.
        return db.delete(NAME, "1", null) > 0
    }

    override fun create(db: SQLiteDatabase) {
        // uuid is the primary key, and description is NOT NULL UNIQUE, so two records with the
        // same description cannot both be stored. Both timestamps default to 0 when a row leaves
        // them out.
        val sql = (" CREATE TABLE IF NOT EXISTS " + NAME + " ( "
                + uuidOtrosColumn + "  TEXT PRIMARY KEY ASC NOT NULL UNIQUE,"
                + descriptionColumn + "  TEXT NOT NULL UNIQUE,"
                + urlColumn + " TEXT,"
                + expeditionDateColumn + " TEXT ,"
                + expirationDateColumn + " TEXT,"
                + telColumn + " TEXT,"
                + imgFrontalColumn + " BLOB ,"
                + createdAtColumn + " INTEGER NOT NULL DEFAULT 0,"
                + modifiedAtColumn + " INTEGER NOT NULL DEFAULT 0);")

        DocumentsDatabaseHelper.executeSql(db, sql)
    }

    /**
     * longForQuery reads the single COUNT(*) value and toInt narrows it, so 7 rows give 7. The
     * result is never null despite the Int? type.
     */
    fun getCount(): Int? {
        return DatabaseUtils.longForQuery(
            DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA),
            "SELECT COUNT(*) FROM $NAME",
            null
        ).toInt()
    }

    /**
     * Builds the array in list order from each model's getJSONObject. An empty list gives an empty
     * array.
     */
    fun getJSONArray(list: List<Otros>): JSONArray {
        val JSONArray = JSONArray()
        for (i in list) {
            JSONArray.put(i.getJSONObject())
        }
        return JSONArray
    }

    override fun migrate(db: SQLiteDatabase, toVersion: Int) {
        // Only the step to version 5 does anything, and every other target version leaves the
        // table unchanged. create uses IF NOT EXISTS, so it builds the new schema only when
        // dropTable has removed the old table.
        if (toVersion == 5) {
            DocumentTableHelper.dropTable(db, NAME)
            create(db)
        }
    }

    /**
     * Expects the cursor to sit on a row whose projection includes every column read here.
     * getString gives null for a NULL text column, so url, tel and both dates may come back null.
     */
    override fun cursorToModel(c: Cursor): Otros {
        val otros = Otros()
        otros.uuidOtro = c.getString(c.getColumnIndexOrThrow(uuidOtrosColumn))
        otros.descripcion = c.getString(c.getColumnIndexOrThrow(descriptionColumn))
        otros.url = c.getString(c.getColumnIndexOrThrow(urlColumn))
        otros.expeditionDate = c.getString(c.getColumnIndexOrThrow(expeditionDateColumn))
        otros.expirationDate = c.getString(c.getColumnIndexOrThrow(expirationDateColumn))
        otros.tel = c.getString(c.getColumnIndexOrThrow(telColumn))
        otros.imgFrontal = c.getBlob(c.getColumnIndexOrThrow(imgFrontalColumn))
        otros.createdAt = c.getLong(c.getColumnIndexOrThrow(createdAtColumn))
        otros.modifiedAt = c.getLong(c.getColumnIndexOrThrow(modifiedAtColumn))
        return otros
    }

    /**
     * Removes the row with the record's uuid, and nothing reports whether such a row existed. The
     * !! throws NullPointerException when uuidOtro is null.
     */
    override fun delete(fact: Otros) {
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        db.delete(NAME, uuidOtrosColumn + " = ?", arrayOf(fact.uuidOtro!!))
    }

    override fun get(otro: String): Otros? {
        // null is returned when no row matches
        var otros: Otros? = null
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)

        // uuid is the primary key, so at most one row can match.
        val cursor: Cursor = db.query(
            NAME, allColumns,
            "$uuidOtrosColumn= ?", arrayOf(otro), null, null, null
        )
        // moveToFirst is false when no row has this uuid. In that case null is returned.
        if (cursor.moveToFirst()) {
            otros = cursorToModel(cursor)
        }
        cursor.close()
        return otros
    }

    override fun getAll(): ArrayList<Otros> {
        val otros: ArrayList<Otros> = ArrayList()
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val cursor: Cursor = db.query(
            NAME, allColumns,
            null,
            null,
            null,
            null,
            null
        )
        // On an empty result isAfterLast is already true after moveToFirst, so the loop never runs
        // and an empty list is returned.
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val p = cursorToModel(cursor)
            otros.add(p)
            cursor.moveToNext()
        }
        cursor.close()
        return otros
    }

    override fun insert(fact: Otros): Boolean {
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val values = ContentValues()

        values.put(uuidOtrosColumn, fact.uuidOtro)
        values.put(descriptionColumn, fact.descripcion)
        values.put(urlColumn, fact.url)
        values.put(telColumn, fact.tel)
        values.put(expeditionDateColumn, fact.expeditionDate)
        values.put(expirationDateColumn, fact.expirationDate)
        values.put(imgFrontalColumn, fact.imgFrontal)
        values.put(createdAtColumn, fact.createdAt)
        values.put(modifiedAtColumn, fact.modifiedAt)

        // insert returns the new rowid, or -1 when the row is rejected. That happens, for example,
        // when the uuid or description already exists or when description is null, and the method
        // then returns false.
        val insertId = db.insert(NAME, null, values)
        return insertId > 0
    }

    /**
     * Rewrites every column on the row whose uuid matches, including uuid with its unchanged
     * value. It returns false when no row has that uuid and does not add the record in that case.
     * The !! throws when uuidOtro is null.
     */
    override fun update(fact: Otros): Boolean {
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val values = ContentValues()
        values.put(uuidOtrosColumn, fact.uuidOtro)
        values.put(descriptionColumn, fact.descripcion)
        values.put(urlColumn, fact.url)
        values.put(telColumn, fact.tel)
        values.put(expeditionDateColumn, fact.expeditionDate)
        values.put(expirationDateColumn, fact.expirationDate)
        values.put(imgFrontalColumn, fact.imgFrontal)
        values.put(createdAtColumn, fact.createdAt)
        values.put(modifiedAtColumn, fact.modifiedAt)

        val rowsAffected = db.update(
            NAME, values,
            "$uuidOtrosColumn= ?",
            arrayOf(fact.uuidOtro!!)
        )

        return rowsAffected > 0
    }

}
