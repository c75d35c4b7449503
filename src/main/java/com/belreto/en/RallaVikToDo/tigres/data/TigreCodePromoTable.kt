/*
 * Stores CodePromo records in a SQLCipher table keyed by uuidCode, with code and email as plain
 * text columns. create builds the table and migrate rebuilds it at schema version 14. The other
 * methods each open the writable database from TigresDatabaseHelper, run one statement, and map
 * rows back through cursorToModel. Lookups by key (get, isAlreadySaved) and by email plus code
 * (getEmailCode) return the first matching row or null, while insert and update report success as
 * a Boolean.
 */
package com.belreto.en.RallaVikToDo.tigres.data

import android.content.ContentValues
import com.belreto.en.RallaVikToDo.data.local.DatabaseTable
import com.belreto.en.RallaVikToDo.documents.data.DocumentTableHelper
import com.belreto.en.RallaVikToDo.tigres.model.CodePromo
import net.sqlcipher.Cursor
import net.sqlcipher.DatabaseUtils
import net.sqlcipher.database.SQLiteDatabase

class TigreCodePromoTable : DatabaseTable<CodePromo>() {

    object Columns {
        val uuidCode = "uuidCode"
        val code = "code"
        val email = "email"
    }

    override fun clear(db: SQLiteDatabase): Boolean {
        // Passing "1" as the where clause makes delete report how many rows it removed, so the
        // result is false when the table was already empty.
        return db.delete(NAME, "1", null) > 0
    }

    override fun create(db: SQLiteDatabase) {
        // IF NOT EXISTS lets this run again on an existing table without error; uuidCode is the
        // primary key, so a second row with the same uuidCode is rejected.
        val sql = "CREATE TABLE IF NOT EXISTS " + NAME + " ( " +
                Columns.uuidCode + " TEXT PRIMARY KEY ASC NOT NULL UNIQUE ," +
                Columns.code + " TEXT ," +
                Columns.email + " TEXT );"
        TigresDatabaseHelper.execute(db, sql)
    }

    fun getCount(): Int? {
        val db = TigresDatabaseHelper.instance.getWritableDatabase(TigresDatabaseHelper.rallaVikA)
        val countQuery = "SELECT COUNT(*) FROM $NAME"
        // COUNT always yields exactly one row, which longForQuery reads as a Long; toInt narrows
        // it, so the Int? result is never actually null.
        val count = DatabaseUtils.longForQuery(db, countQuery, null)
        return count.toInt()
    }

    fun getEmailCode(email: String?, code: String): CodePromo? {
        val db = TigresDatabaseHelper.instance.getWritableDatabase(TigresDatabaseHelper.rallaVikA)

        val selectionArgs = arrayOf(email, code)
        // Both email and code must match exactly; when several rows match, only the first row the
        // cursor yields is returned.
        val selectionQuery = "${Columns.email} = ? and ${Columns.code} = ? "

        val cursor = db.query(
            NAME, allColumns, selectionQuery, selectionArgs,
            null, null, null)

        var result: CodePromo? = null
        if (cursor.moveToFirst()) {
            result = cursorToModel(cursor)
        }
        cursor.close()
        return result
    }

    fun isAlreadySaved(codePromo: CodePromo): Boolean {
        // Checks through get using the string form of uuidCode, so true means a row with that
        // primary key already exists.
        return get(codePromo.uuidCode.toString()) != null
    }

    override fun migrate(db: SQLiteDatabase, toVersion: Int) {
        // Only the step to version 14 touches this table, and any rows it held are lost when it is
        // rebuilt.
        if (toVersion == 14) {
            // Drop the table and build it again with the current schema
            DocumentTableHelper.dropTable(db, NAME)
            create(db)
        }
    }

    override fun cursorToModel(c: Cursor): CodePromo {
        val codePromo = CodePromo()
        // Columns are found by name, so the order in allColumns does not matter, but a name
        // missing from the projection makes getColumnIndexOrThrow throw.
        codePromo.uuidCode = c.getString(c.getColumnIndexOrThrow(Columns.uuidCode))
        codePromo.code = c.getString(c.getColumnIndexOrThrow(Columns.code))
        codePromo.email = c.getString(c.getColumnIndexOrThrow(Columns.email))
        return codePromo
    }

    override fun delete(codePromo: CodePromo) {
        val db = TigresDatabaseHelper.instance.getWritableDatabase(TigresDatabaseHelper.rallaVikA)
        // Removes the row whose uuidCode matches; nothing changes when no row does.
        db.delete(NAME, "${Columns.uuidCode} = ?", arrayOf(codePromo.uuidCode))
    }

    override fun get(key: String?): CodePromo? {
        val db = TigresDatabaseHelper.instance.getWritableDatabase(TigresDatabaseHelper.rallaVikA)

        val selectionArgs = arrayOf(key)
        val selectionQuery = "${Columns.uuidCode} = ?"

        val cursor = db.query(
            NAME, allColumns, selectionQuery, selectionArgs,
            null, null, null)

        var result: CodePromo? = null
        if (cursor.moveToFirst()) {
            result = cursorToModel(cursor)
        }
        cursor.close()
        return result
    }

    override fun getAll(): ArrayList<CodePromo> {
        val rows = arrayListOf<CodePromo>()
        val db = TigresDatabaseHelper.instance.getWritableDatabase(TigresDatabaseHelper.rallaVikA)
        val cursor = db.query(NAME, allColumns, null, null, null, null, null)
        // On an empty result isAfterLast is already true after moveToFirst, so the loop is skipped
        // and an empty list is returned.
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            rows.add(cursorToModel(cursor))
            cursor.moveToNext()
        }
        cursor.close()
        return rows
    }

    override fun insert(codePromo: CodePromo): Boolean {
        val db = TigresDatabaseHelper.instance.getWritableDatabase(TigresDatabaseHelper.rallaVikA)

        val values = ContentValues()
        values.put(Columns.uuidCode, codePromo.uuidCode)
        values.put(Columns.code, codePromo.code)
        values.put(Columns.email, codePromo.email)
        // insert returns -1 on failure, for example when the uuidCode is already stored, and that
        // gives false; a new row gets a positive row id and gives true.
        return db.insert(NAME, null, values) > 0
    }

    override fun update(codePromo: CodePromo): Boolean {
        val db = TigresDatabaseHelper.instance.getWritableDatabase(TigresDatabaseHelper.rallaVikA)

        val values = ContentValues()
        values.put(Columns.uuidCode, codePromo.uuidCode)
        values.put(Columns.code, codePromo.code)
        values.put(Columns.email, codePromo.email)
        // Rewrites the row with the same uuidCode; when no row matches, nothing is inserted and
        // the result is false.
        return db.update(NAME, values, "${Columns.uuidCode} = ?", arrayOf(codePromo.uuidCode)) > 0
    }

    companion object {
        private var NAME = "SectionCodePromo"
    }

    private val allColumns = arrayOf(
        Columns.uuidCode, Columns.code, Columns.email)
}
