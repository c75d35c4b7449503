package com.belreto.en.RallaVikToDo.documents.data

import android.content.ContentValues
import com.belreto.en.RallaVikToDo.data.local.DatabaseTable
import com.belreto.en.RallaVikToDo.documents.model.Servicios
import net.sqlcipher.Cursor
import net.sqlcipher.DatabaseUtils
import net.sqlcipher.database.SQLiteDatabase
import org.json.JSONArray

/**
 * A class that extends [DatabaseTable] to provide access and CRUD operations on the `Servicios` table.
 */
class ServiciosTable : DatabaseTable<Servicios>() {

    /**
     * An object that stores the columns of the table.
     */
    object ServiciosColumns {
        val uuidServicesColumn = "uuidServices"
        val numContractColumn = "numContract"
        val numClientColumn = "numClient"
        val numDeviceColumn = "numDevice"
        val servicioColumn = "servicio"
        val telColumn = "tel"
        val imgFrontalColumn = "imgFrontal"
        val imgTraseraColumn = "imgTrasera"
        val createdAtColumn = "createdAt"
        val modifiedAtColumn = "modifiedAt"

    }

    /**
     * A companion object that stores the constants of the table.
     */
    companion object {
        private var NAME: String = "Servicios"
    }

    /**
     * An array that contains all the columns of the table.
     */
    private val allColumns = arrayOf(
            ServiciosColumns.uuidServicesColumn,
            ServiciosColumns.servicioColumn,
            ServiciosColumns.numContractColumn,
            ServiciosColumns.numClientColumn,
            ServiciosColumns.numDeviceColumn,
            ServiciosColumns.telColumn,
            ServiciosColumns.imgFrontalColumn,
            ServiciosColumns.imgTraseraColumn,
            ServiciosColumns.createdAtColumn,
            ServiciosColumns.modifiedAtColumn,
    )

    /**
     * Creates the table in the specified [db].
     *
     * @param db The database where the table will be created.
     */
    override fun create(db: SQLiteDatabase) {
        // uuidServices is the primary key and numContract is also UNIQUE, so two services can
        // never share a contract number. An insert repeating either one is rejected.
        val sql = " CREATE TABLE IF NOT EXISTS $NAME ( " +
                "${ServiciosColumns.uuidServicesColumn}  TEXT PRIMARY KEY ASC NOT NULL UNIQUE," +
                "${ServiciosColumns.numContractColumn}  TEXT NOT NULL UNIQUE," +
                "${ServiciosColumns.numClientColumn} TEXT," +
                "${ServiciosColumns.numDeviceColumn} TEXT," +
                "${ServiciosColumns.servicioColumn} TEXT," +
                "${ServiciosColumns.telColumn} TEXT," +
                "${ServiciosColumns.imgFrontalColumn} BLOB ," +
                "${ServiciosColumns.imgTraseraColumn} BLOB," +
                "${ServiciosColumns.createdAtColumn} INTEGER NOT NULL DEFAULT 0," +
                "${ServiciosColumns.modifiedAtColumn} INTEGER NOT NULL DEFAULT 0" +
                ");"
        DocumentsDatabaseHelper.executeSql(db, sql)
    }

    /**
     * Clears the data stored in the [SQLiteDatabase] database inside the table.
     *
     * @param db The database where the table will clear.
     *
     * @return `true` if is deleted successfully,
     *          `false` otherwise.
     */
    override fun clear(db: SQLiteDatabase): Boolean {
        // The where clause "1" deletes every row. The result is true only when something was
        // removed, so an already empty table yields false.
        return db.delete(NAME, "1", null) > 0
    }

    /**
     * Migrates the table to a [toVersion] migration version; at version 5 the table is dropped and created again.
     *
     * @param db The database used to migrate.
     * @param toVersion The migration version to migrate.
     */
    override fun migrate(db: SQLiteDatabase, toVersion: Int) {
        // Only version 5 triggers work here. The drop erases all stored services before the table
        // is created again with the current columns.
        if (toVersion == 5) {
            DocumentTableHelper.dropTable(db, NAME)
            create(db = db)
        }
    }

    /**
     * Checks if [fact] object is already saved in the [NAME] table in the database or not.
     *
     * @param fact the [Servicios] object to check.
     *
     */
    private fun isAlreadySaved(fact: Servicios): Boolean {
        return get(fact.numContracto!!) != null
    }

    /**
     * The number of rows stored in the [NAME] table.
     *
     */
    val count: Int?
        get() {
            // The count arrives as a Long and is narrowed to Int by keeping its low 32 bits.
            val count = DatabaseUtils.longForQuery(DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA), "SELECT COUNT(*) FROM $NAME", null)
            return count.toInt()
        }

    /**
     * Converts a list of [Servicios] objects into a [JSONArray].
     * @param list of [Servicios] objects.
     * @return the [JSONArray] with the JSON object of each [Servicios] in the list.
     */
    fun getJSONArray(list: MutableList<Servicios>): JSONArray {
        // The array keeps the list order, adding one entry per element from each jsonObject. An
        // empty list gives an empty array.
        val finder = JSONArray()
        list.forEach { finder.put(it.getJSONObject()) }
        return finder
    }

    /**
     * Creates a [Servicios] object from a [Cursor] object.
     *
     * @param c the [Cursor] object with the fields of the [Servicios] object to be created.
     *
     * @return the [Servicios] object from a cursor.
     */
    override fun cursorToModel(c: Cursor): Servicios {
        val servicios = Servicios()
        with(servicios) {
            // Columns are looked up by name, so the differing order between allColumns and the
            // CREATE statement is harmless. Any name absent from the query throws.
            uuidServicios = c.getString(c.getColumnIndexOrThrow(ServiciosColumns.uuidServicesColumn))
            numContracto = c.getString(c.getColumnIndexOrThrow(ServiciosColumns.numContractColumn))
            numCliente = c.getString(c.getColumnIndexOrThrow(ServiciosColumns.numClientColumn))
            servicio = c.getString(c.getColumnIndexOrThrow(ServiciosColumns.servicioColumn))
            numDispositivo = c.getString(c.getColumnIndexOrThrow(ServiciosColumns.numDeviceColumn))
            tel = c.getString(c.getColumnIndexOrThrow(ServiciosColumns.telColumn))
            // imgFrontal and imgTrasera are nullable BLOB columns read with getBlob.
            imgFrontal = c.getBlob(c.getColumnIndexOrThrow(ServiciosColumns.imgFrontalColumn))
            imgTrasera = c.getBlob(c.getColumnIndexOrThrow(ServiciosColumns.imgTraseraColumn))
            // The timestamps default to 0 in the schema, so rows written without them read back as
            // 0.
            createdAt = c.getLong(c.getColumnIndexOrThrow(ServiciosColumns.createdAtColumn))
            modifiedAt = c.getLong(c.getColumnIndexOrThrow(ServiciosColumns.modifiedAtColumn))
        }
        return servicios
    }

    /**
     * Delete a specific object of [Servicios] from the [NAME] table, matched by its contract number.
     *
     * @param fact the [Servicios] object to delete.
     */
    override fun delete(fact: Servicios) {
        // Deletion matches numContract, not the uuidServices key. numContracto must be non-null or
        // the !! throws before any query runs.
        DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA).delete(NAME, "${ServiciosColumns.numContractColumn} = ?", arrayOf(fact.numContracto!!))
    }

    /**
     * Get a [Servicios] object based on the uuidServices column; an empty [Servicios] when no row matches.
     *
     * @param numDocument the key of the [Servicios] object to get.
     */
    override fun get(numDocument: String): Servicios? = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        .query(
            NAME,
            allColumns,
            "${ServiciosColumns.uuidServicesColumn}= ?", arrayOf(numDocument),
            null, null, null
        ).let {
            // With no matching row the result is a blank Servicios rather than null, so callers
            // cannot detect absence by a null check.
            var data = Servicios()
            if (it.moveToFirst()) {
                data = cursorToModel(it)
            }
            // The cursor is closed on both paths, whether a row matched or not.
            it.close()
            data
        }

    /**
     * Get all the [Servicios] objects from the [NAME] table
     */
    override fun getAll(): ArrayList<Servicios> {
        val dataList = arrayListOf<Servicios>()
        val cursor = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA).query(
            NAME,
            allColumns,
            null, null,
            null,
            null,
            null
        )
        // For an empty table moveToFirst finds nothing and isAfterLast is true at once, so the
        // list comes back empty.
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val data = cursorToModel(cursor)
            dataList.add(data)
            cursor.moveToNext()
        }
        cursor.close()
        return dataList
    }

    /**
     * Inserts a new [Servicios] object in the [NAME] table.
     *
     * @param fact the [Servicios] object to insert.
     *
     * @return `true` if it inserts successfully.
     */
    override fun insert(fact: Servicios): Boolean {
        // A null uuidServicios or numContracto breaks NOT NULL, and a repeated value breaks
        // UNIQUE. In either case nothing is stored and insert returns false.
        val value = ContentValues().apply {
            put(ServiciosColumns.uuidServicesColumn, fact.uuidServicios)
            put(ServiciosColumns.numContractColumn, fact.numContracto)
            put(ServiciosColumns.numClientColumn, fact.numCliente)
            put(ServiciosColumns.servicioColumn, fact.servicio)
            put(ServiciosColumns.telColumn, fact.tel)
            put(ServiciosColumns.numDeviceColumn, fact.numDispositivo)
            put(ServiciosColumns.imgFrontalColumn, fact.imgFrontal)
            put(ServiciosColumns.imgTraseraColumn, fact.imgTrasera)
            put(ServiciosColumns.createdAtColumn, fact.createdAt)
            put(ServiciosColumns.modifiedAtColumn, fact.modifiedAt)
        }
        return DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
            .insert(NAME, null, value) > 0

    }

    /**
     * Update a specific object of [Servicios] from the [NAME] table.
     *
     * @param fact the [Servicios] object to update in the database.
     *
     * @return `true` if is updated successfully,
     *          `false` otherwise.
     */
    override fun update(fact: Servicios): Boolean {
        val value = ContentValues().apply {
            put(ServiciosColumns.uuidServicesColumn, fact.uuidServicios)
            put(ServiciosColumns.numContractColumn, fact.numContracto)
            put(ServiciosColumns.numClientColumn, fact.numCliente)
            put(ServiciosColumns.servicioColumn, fact.servicio)
            put(ServiciosColumns.telColumn, fact.tel)
            put(ServiciosColumns.numDeviceColumn, fact.numDispositivo)
            put(ServiciosColumns.imgFrontalColumn, fact.imgFrontal)
            put(ServiciosColumns.imgTraseraColumn, fact.imgTrasera)
            put(ServiciosColumns.createdAtColumn, fact.createdAt)
            put(ServiciosColumns.modifiedAtColumn, fact.modifiedAt)
        }
        // The update is keyed by uuidServicios, which is also written back unchanged. A new
        // numContracto must not collide with another row's, otherwise no row changes and false is
        // returned. uuidServicios must be non-null for the !!.
        return DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA).update(
            NAME,
            value,
            "${ServiciosColumns.uuidServicesColumn}= ?",
            arrayOf(fact.uuidServicios!!)
        ) > 0
    }
}
