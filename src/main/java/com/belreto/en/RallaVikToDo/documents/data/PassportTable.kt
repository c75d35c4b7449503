/*
 * Maps Passport model objects to rows of the "Passport" table in an SQLCipher database and back.
 * Reads query allColumns and convert each row through cursorToModel, and insert and update copy
 * model fields into ContentValues keyed by the PassportColumns names. Two columns carry identity.
 * get and update match on uuidPassport, while delete matches on numPassport. Both columns are
 * unique, so either one selects at most one row. create, clear and migrate use the database handle
 * they receive, and the remaining database methods open their own through
 * DocumentsDatabaseHelper.INSTANCE.
 */
package com.belreto.en.RallaVikToDo.documents.data

import android.content.ContentValues

import com.belreto.en.RallaVikToDo.data.local.DatabaseTable
import com.belreto.en.RallaVikToDo.documents.data.PassportTable.PassportColumns.birthdateColumn
import com.belreto.en.RallaVikToDo.documents.data.PassportTable.PassportColumns.createdAtColumn
import com.belreto.en.RallaVikToDo.documents.data.PassportTable.PassportColumns.expeditionDateColumn
import com.belreto.en.RallaVikToDo.documents.data.PassportTable.PassportColumns.expirationDateColumn
import com.belreto.en.RallaVikToDo.documents.data.PassportTable.PassportColumns.fullNameColumn
import com.belreto.en.RallaVikToDo.documents.data.PassportTable.PassportColumns.genderColumn
import com.belreto.en.RallaVikToDo.documents.data.PassportTable.PassportColumns.imgFrontalColumn
import com.belreto.en.RallaVikToDo.documents.data.PassportTable.PassportColumns.imgTraseraColumn
import com.belreto.en.RallaVikToDo.documents.data.PassportTable.PassportColumns.modifiedAtColumn
import com.belreto.en.RallaVikToDo.documents.data.PassportTable.PassportColumns.nationalidadColumn
import com.belreto.en.RallaVikToDo.documents.data.PassportTable.PassportColumns.numPassportColumn
import com.belreto.en.RallaVikToDo.documents.data.PassportTable.PassportColumns.uuidPassportColumn
import com.belreto.en.RallaVikToDo.documents.model.Passport

import net.sqlcipher.Cursor
import net.sqlcipher.DatabaseUtils
import net.sqlcipher.database.SQLiteDatabase

import org.json.JSONArray

class PassportTable : DatabaseTable<Passport>() {

    companion object {
        /**
         * Table name shared by every statement here, including the CREATE in create and the drop
         * in migrate.
         */
        private var NAME: String = "Passport"
    }

    /**
     * Column names used by the schema string, the projection, cursorToModel and both writers.
     * Existing tables are never altered by create because of IF NOT EXISTS, so a renamed value
     * would make getColumnIndexOrThrow fail on old databases.
     */
    object PassportColumns {
        val uuidPassportColumn = "uuidPassport"
        val numPassportColumn = "numPassport"
        val fullNameColumn = "fullName"
        val nationalidadColumn = "nationalidad"
        val birthdateColumn = "birthdate"
        val genderColumn = "gender"
        val expeditionDateColumn = "expeditionDate"
        val expirationDateColumn = "expirationDate"
        val imgFrontalColumn = "imgFrontal"
        val imgTraseraColumn = "imgTrasera"
        val createdAtColumn = "createdAt"
        val modifiedAtColumn = "modifiedAt"
    }

    /**
     * Projection for get and getAll. Every name that cursorToModel looks up must appear here,
     * since each lookup is by name and throws on a missing column. The order here may differ from
     * the schema without effect.
     */
    private val allColumns = arrayOf(
        numPassportColumn,
        uuidPassportColumn,
        fullNameColumn,
        nationalidadColumn,
        birthdateColumn,
        genderColumn,
        expeditionDateColumn,
        expirationDateColumn,
        imgFrontalColumn,
        imgTraseraColumn,
        createdAtColumn,
        modifiedAtColumn
    )

    /**
     * The !! throws NullPointerException when numPassport is null. Otherwise the method returns
     * true exactly when get returns a row for the value passed.
     */
    private fun isAlreadySaved(passport: Passport): Boolean {
        val pass = get(passport.numPassport!!)
        return pass != null
    }

    override fun clear(db: SQLiteDatabase): Boolean {
        // The where clause "1" selects all rows. The method returns true when at least one was
        // removed, for example 4 rows give 4 and true, and an empty table gives 0 and false.
        return db.delete(NAME, "1", null) > 0
    }

    override fun create(db: SQLiteDatabase) {
        // uuidPassport is the primary key, and numPassport is NOT NULL UNIQUE, so a second
        // passport with the same number is rejected by the table. Both image sides are stored as
        // BLOB columns, and the timestamps default to 0.
        val sql = (" CREATE TABLE IF NOT EXISTS " + NAME + " ( "
                + uuidPassportColumn + "  TEXT PRIMARY KEY ASC NOT NULL UNIQUE,"
                + numPassportColumn + "  TEXT NOT NULL UNIQUE,"
                + fullNameColumn + " TEXT,"
                + nationalidadColumn + " TEXT,"
                + birthdateColumn + " TEXT,"
                + genderColumn + " TEXT,"
                + expeditionDateColumn + " TEXT ,"
                + expirationDateColumn + " TEXT,"
                + imgFrontalColumn + " BLOB ,"
                + imgTraseraColumn + " BLOB,"
                + createdAtColumn + " INTEGER NOT NULL DEFAULT 0,"
                + modifiedAtColumn + " INTEGER NOT NULL DEFAULT 0);")
        DocumentsDatabaseHelper.executeSql(db, sql)
    }

    fun getCount(): Int? {
        // COUNT(*) returns one value, which longForQuery reads as a Long and toInt narrows, so 12
        // rows give 12. The nullable return type is never null here.
        return DatabaseUtils.longForQuery(
            DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA),
            "SELECT COUNT(*) FROM $NAME",
            null
        ).toInt()
    }

    /**
     * Converts each passport with its own getJSONObject, keeping list order. An empty list yields
     * an empty array.
     */
    fun getJSONArray(list: List<Passport>): JSONArray {
        val JSONArray = JSONArray()
        for (i in list) {
            JSONArray.put(i.getJSONObject())
        }
        return JSONArray
    }

    override fun migrate(db: SQLiteDatabase, toVersion: Int) {
        // Only a migration whose target is version 5 changes this table, and other versions are a
        // no-op. create uses IF NOT EXISTS, so it builds the current schema only after dropTable
        // has removed the previous table.
        if (toVersion == 5) {
            DocumentTableHelper.dropTable(db, NAME)
            create(db)
        }
    }

    /**
     * Requires a cursor positioned on a row whose projection has all twelve columns. getString and
     * getBlob give null for NULL cells, so the text fields and both images may come back null,
     * while the timestamps are NOT NULL in the schema.
     */
    override fun cursorToModel(c: Cursor): Passport {
        val pass = Passport()
        pass.uuidPassport = c.getString(c.getColumnIndexOrThrow(uuidPassportColumn))
        pass.numPassport = c.getString(c.getColumnIndexOrThrow(numPassportColumn))
        pass.fullName = c.getString(c.getColumnIndexOrThrow(fullNameColumn))
        pass.nationalidad = c.getString(c.getColumnIndexOrThrow(nationalidadColumn))
        pass.birthdate = c.getString(c.getColumnIndexOrThrow(birthdateColumn))
        pass.gender = c.getString(c.getColumnIndexOrThrow(genderColumn))
        pass.expeditionDate = c.getString(c.getColumnIndexOrThrow(expeditionDateColumn))
        pass.expirationDate = c.getString(c.getColumnIndexOrThrow(expirationDateColumn))
        pass.imgFrontal = c.getBlob(c.getColumnIndexOrThrow(imgFrontalColumn))
        pass.imgTrasera = c.getBlob(c.getColumnIndexOrThrow(imgTraseraColumn))
        pass.createdAt = c.getLong(c.getColumnIndexOrThrow(createdAtColumn))
        pass.modifiedAt = c.getLong(c.getColumnIndexOrThrow(modifiedAtColumn))
        return pass
    }

    /**
     * Deletes by passport number rather than uuid, and because numPassport is unique this removes
     * at most one row. The !! throws NullPointerException when numPassport is null. No result
     * reports whether a row was deleted.
     */
    override fun delete(passport: Passport) {
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        db.delete(NAME, numPassportColumn + " = ?", arrayOf(passport.numPassport!!))
    }

    override fun get(numPassport: String): Passport? {
        // null is returned when no row matches
        var pass: Passport? = null
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)

        // uuidPassport is the primary key, so at most one row can match.
        val cursor: Cursor = db.query(
            NAME, allColumns,
            "$uuidPassportColumn= ?", arrayOf(numPassport), null, null, null
        )
        // When no row matches, null is returned. The
        // argument is matched against the uuidPassport column, whatever the parameter name says.
        if (cursor.moveToFirst()) {
            pass = cursorToModel(cursor)
        }
        cursor.close()
        return pass
    }

    override fun getAll(): ArrayList<Passport> {
        val passports: ArrayList<Passport> = ArrayList()
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val cursor: Cursor = db.query(
            NAME, allColumns,
            null,
            null,
            null,
            null,
            null
        )
        // For an empty table isAfterLast is true right after moveToFirst, so no model is built and
        // an empty list is returned.
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val p = cursorToModel(cursor)
            passports.add(p)
            cursor.moveToNext()
        }
        cursor.close()
        return passports
    }

    /**
     * Unlike update, this writes uuidPassport too, because a new row needs its primary key.
     */
    override fun insert(passport: Passport): Boolean {
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val values = ContentValues()
        values.put(uuidPassportColumn, passport.uuidPassport)
        values.put(numPassportColumn, passport.numPassport)
        values.put(fullNameColumn, passport.fullName)
        values.put(nationalidadColumn, passport.nationalidad)
        values.put(birthdateColumn, passport.birthdate)
        values.put(genderColumn, passport.gender)
        values.put(expeditionDateColumn, passport.expeditionDate)
        values.put(expirationDateColumn, passport.expirationDate)
        values.put(imgFrontalColumn, passport.imgFrontal)
        values.put(imgTraseraColumn, passport.imgTrasera)
        values.put(createdAtColumn, passport.createdAt)
        values.put(modifiedAtColumn, passport.modifiedAt)

        // insert returns the new rowid, or -1 when SQLite rejects the row. Causes include a uuid
        // or passport number already stored or a null numPassport, and the method then returns
        // false.
        val insertId = db.insert(NAME, null, values)
        return insertId > 0
    }

    /**
     * uuidPassport is left out of the values and used only in the where clause, so a stored
     * passport keeps its uuid. numPassport can be changed but must stay unique across rows.
     */
    override fun update(passport: Passport): Boolean {
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val values = ContentValues()
        values.put(numPassportColumn, passport.numPassport)
        values.put(fullNameColumn, passport.fullName)
        values.put(nationalidadColumn, passport.nationalidad)
        values.put(birthdateColumn, passport.birthdate)
        values.put(genderColumn, passport.gender)
        values.put(expeditionDateColumn, passport.expeditionDate)
        values.put(expirationDateColumn, passport.expirationDate)
        values.put(imgFrontalColumn, passport.imgFrontal)
        values.put(imgTraseraColumn, passport.imgTrasera)
        values.put(createdAtColumn, passport.createdAt)
        values.put(modifiedAtColumn, passport.modifiedAt)

        // Matches on uuidPassport, and the !! throws NullPointerException when it is null. When no
        // row has that uuid, no row changes and the method returns false rather than inserting
        // one.
        val rowsAffected = db.update(
            NAME, values,
            "$uuidPassportColumn= ?",
            arrayOf(passport.uuidPassport!!)
        )

        return rowsAffected > 0
    }

}
