/*
 * Stores Ine records in an SQLCipher table and maps them between rows, Ine objects and JSON.
 * create and migrate build the schema on a database handed to them. The other data methods fetch
 * the writable database from DocumentsDatabaseHelper.INSTANCE with the rallaVikA argument. insert
 * and update copy the Ine properties into ContentValues keyed by the Columns names. Reads query
 * with the allColumns projection and rebuild each row through cursorToModel. get, update and
 * isAlreadySaved look rows up by uuidIne, while delete matches on claveElector, which the schema
 * also keeps unique.
 */
package com.belreto.en.RallaVikToDo.documents.data

import android.content.ContentValues
import com.belreto.en.RallaVikToDo.data.local.DatabaseTable
import com.belreto.en.RallaVikToDo.documents.model.Ine
import net.sqlcipher.Cursor
import net.sqlcipher.DatabaseUtils
import net.sqlcipher.database.SQLiteDatabase
import org.json.JSONArray

class IneTable : DatabaseTable<Ine>() {
    companion object {
        /**
         * Table name shared by every IneTable instance, used in the schema, the queries and the
         * drop in migrate.
         */
        private var NAME = "Ine"
    }

    /**
     * Projection passed to get and getAll; it must contain every column cursorToModel reads, or
     * getColumnIndexOrThrow throws for the one left out.
     */
    private val allColumns = arrayOf(
        Columns.uuidIne,
        Columns.claveElector,
        Columns.fullName,
        Columns.age,
        Columns.gender,
        Columns.address,
        Columns.expeditionDate,
        Columns.expirationDate,
        Columns.state,
        Columns.municipality,
        Columns.location,
        Columns.section,
        Columns.issue,
        Columns.folio,
        Columns.imgFrontal,
        Columns.imgTrasera,
        Columns.createdAt,
        Columns.modifiedAt
    )

    /**
     * These names serve both as SQL column names in create and as ContentValues keys in insert and
     * update, so renaming one changes the stored schema.
     */
    object Columns {
        val uuidIne = "uuidIne"
        val claveElector = "claveElector"
        val fullName = "fullName"
        val age = "age"
        val gender = "gender"
        val address = "address"
        val expeditionDate = "expeditionDate"
        val expirationDate = "expirationDate"
        val folio = "folio"
        val imgFrontal = "imgFrontal"
        val imgTrasera = "imgTrasera"
        val createdAt = "createdAt"
        val modifiedAt = "modifiedAt"
        val municipality = "municipality"
        val location = "location"
        val section = "section"
        val issue = "issue"
        val state = "state"
    }


    /**
     * The where clause "1" is true for every row, so all rows are removed. The result is false
     * when the table was already empty, because no row was deleted.
     */
    override fun clear(db: SQLiteDatabase): Boolean {
        return db.delete(NAME, "1", null ) > 0
    }

    override fun create(db: SQLiteDatabase) {
        // IF NOT EXISTS turns a repeated call into a no-op once the table exists. The UNIQUE
        // constraints on uuidIne and claveElector make a second row with either value fail. The
        // timestamps default to 0 when a write omits them.
        val query = "CREATE TABLE IF NOT EXISTS $NAME (" +
                "${Columns.uuidIne}  TEXT PRIMARY KEY ASC NOT NULL UNIQUE," +
                "${Columns.claveElector}  TEXT NOT NULL UNIQUE," +
                "${Columns.fullName} TEXT," +
                "${Columns.age} TEXT," +
                "${Columns.gender} TEXT," +
                "${Columns.address} TEXT," +
                "${Columns.expeditionDate} TEXT ," +
                "${Columns.expirationDate} TEXT," +
                "${Columns.state} TEXT," +
                "${Columns.municipality} TEXT," +
                "${Columns.location} TEXT," +
                "${Columns.section} TEXT," +
                "${Columns.issue} TEXT," +
                "${Columns.folio} TEXT," +
                "${Columns.imgFrontal} BLOB ," +
                "${Columns.imgTrasera} BLOB," +
                "${Columns.createdAt} INTEGER NOT NULL DEFAULT 0," +
                "${Columns.modifiedAt} INTEGER NOT NULL DEFAULT 0);"
        DocumentsDatabaseHelper.executeSql(db,query)
    }

    fun getCount(): Int? {
       // COUNT(*) comes back as a long and is narrowed to Int; the query always yields one row, so
       // an empty table gives 0.
       return DatabaseUtils.longForQuery(DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA),"SELECT COUNT(*) FROM $NAME",null).toInt()
    }

    /**
     * Keeps the list order, and an empty list yields an empty array; each element contributes the
     * object its own getJSONObject returns.
     */
    fun getJSONArray(list: List<Ine>): JSONArray {
        val jsonArray = JSONArray()
        for (ine in list) {
            jsonArray.put(ine.getJSONObject())
        }
        return jsonArray
    }

    /**
     * Saved means a row with the same uuidIne exists; a row that only shares claveElector is not
     * detected here.
     */
    fun isAlreadySaved(ine: Ine): Boolean {
        val aux = get(ine.uuidIne)
        return aux != null
    }

    override fun migrate(db: SQLiteDatabase, toVersion: Int) {
        // Only the move to version 5 rebuilds the table, and dropping it discards every stored
        // row; any other toVersion leaves the table unchanged.
        when(toVersion) {
            5 -> {
                DocumentTableHelper.dropTable(db,NAME)
                create(db)
            }
        }
    }

    /**
     * The cursor must already sit on a row. Columns are located by name, so the order of
     * allColumns does not matter.
     */
    override fun cursorToModel(cursor: Cursor): Ine {
        return Ine().apply {
            uuidIne = cursor.getString(cursor.getColumnIndexOrThrow(Columns.uuidIne))
            claveElector = cursor.getString(cursor.getColumnIndexOrThrow(Columns.claveElector))
            fullName = cursor.getString(cursor.getColumnIndexOrThrow(Columns.fullName))
            age = cursor.getString(cursor.getColumnIndexOrThrow(Columns.age))
            gender = cursor.getString(cursor.getColumnIndexOrThrow(Columns.gender))
            address = cursor.getString(cursor.getColumnIndexOrThrow(Columns.address))
            expeditionDate = cursor.getString(cursor.getColumnIndexOrThrow(Columns.expeditionDate))
            expirationDate = cursor.getString(cursor.getColumnIndexOrThrow(Columns.expirationDate))
            state = cursor.getString(cursor.getColumnIndexOrThrow(Columns.state))
            municipality = cursor.getString(cursor.getColumnIndexOrThrow(Columns.municipality))
            location = cursor.getString(cursor.getColumnIndexOrThrow(Columns.location))
            section = cursor.getString(cursor.getColumnIndexOrThrow(Columns.section))
            issue = cursor.getString(cursor.getColumnIndexOrThrow(Columns.issue))
            folio = cursor.getString(cursor.getColumnIndexOrThrow(Columns.folio))
            // BLOB columns are read as byte arrays, and a NULL image comes back as null.
            imgFrontal = cursor.getBlob(cursor.getColumnIndexOrThrow(Columns.imgFrontal))
            imgTrasera = cursor.getBlob(cursor.getColumnIndexOrThrow(Columns.imgTrasera))
            createdAt = cursor.getLong(cursor.getColumnIndexOrThrow(Columns.createdAt))
            modifiedAt = cursor.getLong(cursor.getColumnIndexOrThrow(Columns.modifiedAt))
        }
    }

    override fun delete(ine: Ine) {
        // Matches on claveElector rather than uuidIne; the UNIQUE constraint means at most one row
        // is removed, and nothing happens when none matches.
        DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA).delete(
            NAME,
            Columns.claveElector + " = ?",
            arrayOf(ine.claveElector)
        )
    }

    override fun get(claveElector: String?): Ine? {
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        // Despite the parameter name, the argument is compared with the uuidIne column.
        val cursor = db.query(NAME, allColumns, Columns.uuidIne+ "= ?", arrayOf(claveElector), null, null, null)
        var llc: Ine? = null

        // moveToFirst is false for no match, leaving the result null; otherwise only the first row
        // is mapped.
        if (cursor.moveToFirst()) {
            llc = cursorToModel(cursor)
        }
        cursor.close()
        return llc
    }

    override fun getAll(): ArrayList<Ine> {
        val list = ArrayList<Ine>()
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val cursor = db.query(NAME, allColumns, null, null, null, null, null)

        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val ine = cursorToModel(cursor)
            list.add(ine)
            cursor.moveToNext()
        }
        cursor.close()
        return list
    }

    override fun insert(ine: Ine): Boolean {
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val values = ContentValues().apply {
            put(Columns.uuidIne, ine.uuidIne)
            put(Columns.claveElector, ine.claveElector)
            put(Columns.fullName, ine.fullName)
            put(Columns.age, ine.age)
            put(Columns.gender, ine.gender)
            put(Columns.address, ine.address)
            put(Columns.expeditionDate, ine.expeditionDate)
            put(Columns.expirationDate, ine.expirationDate)
            put(Columns.state, ine.state)
            put(Columns.municipality, ine.municipality)
            put(Columns.location, ine.location)
            put(Columns.section, ine.section)
            put(Columns.issue, ine.issue)
            put(Columns.folio, ine.folio)
            put(Columns.imgFrontal, ine.imgFrontal)
            put(Columns.imgTrasera, ine.imgTrasera)
            put(Columns.createdAt, ine.createdAt)
            put(Columns.modifiedAt, ine.modifiedAt)
        }
        // insert returns the new row id, or -1 when the row can't be stored, for example when
        // uuidIne or claveElector is a duplicate, so that case yields false.
        return db.insert(NAME, null, values) > 0
    }

    override fun update(ine: Ine): Boolean {
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)

        // uuidIne is left out because it is the key in the where clause below; every other column
        // is overwritten, including createdAt.
        val values = ContentValues().apply {
            put(Columns.claveElector, ine.claveElector)
            put(Columns.fullName, ine.fullName)
            put(Columns.age, ine.age)
            put(Columns.gender, ine.gender)
            put(Columns.address, ine.address)
            put(Columns.expeditionDate, ine.expeditionDate)
            put(Columns.expirationDate, ine.expirationDate)
            put(Columns.state, ine.state)
            put(Columns.municipality, ine.municipality)
            put(Columns.location, ine.location)
            put(Columns.section, ine.section)
            put(Columns.issue, ine.issue)
            put(Columns.folio, ine.folio)
            put(Columns.imgFrontal, ine.imgFrontal)
            put(Columns.imgTrasera, ine.imgTrasera)
            put(Columns.createdAt, ine.createdAt)
            put(Columns.modifiedAt, ine.modifiedAt)
        }
        // True when at least one row matched the uuidIne. Changing claveElector to a value another
        // row already holds breaks its UNIQUE constraint.
        return db.update(NAME, values, Columns.uuidIne + " = ?", arrayOf(ine.uuidIne)) > 0
    }
}
