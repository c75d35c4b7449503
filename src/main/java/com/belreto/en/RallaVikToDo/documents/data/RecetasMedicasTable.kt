package com.belreto.en.RallaVikToDo.documents.data

import android.content.ContentValues
import com.belreto.en.RallaVikToDo.data.local.DatabaseTable
import com.belreto.en.RallaVikToDo.documents.model.Recetas
import net.sqlcipher.Cursor
import net.sqlcipher.DatabaseUtils
import net.sqlcipher.database.SQLiteDatabase
import org.json.JSONArray

/**
 * A class that extends [DatabaseTable] to provide access and CRUD operations on the `Recetas` table.
 */
class RecetasMedicasTable : DatabaseTable<Recetas>() {

    /**
     * An object that stores the columns of the table.
     */
    object RecetasMedicasColumns {
        val uuidMedicoColumn = "uuidMedico"
        val medicoColumn = "medico"
        val diagnosticoColumn = "diagnostico"
        val dosisColumn = "dosis"
        val fechaColumn = "fecha"
        val telColumn = "tel"
        val imgFrontalColumn = "imgFrontal"
        val createdAtColumn = "createdAt"
        val modifiedAtColumn = "modifiedAt"
    }

    /**
     * A companion object that stores the constants of the table.
     */
    companion object {
        private var NAME: String = "Recetas"
    }

    /**
     * An array that contains all the columns of the table.
     */
    private val allColumns = arrayOf(
            RecetasMedicasColumns.uuidMedicoColumn,
            RecetasMedicasColumns.medicoColumn,
            RecetasMedicasColumns.diagnosticoColumn,
            RecetasMedicasColumns.dosisColumn,
            RecetasMedicasColumns.fechaColumn,
            RecetasMedicasColumns.telColumn,
            RecetasMedicasColumns.imgFrontalColumn,
            RecetasMedicasColumns.createdAtColumn,
            RecetasMedicasColumns.modifiedAtColumn
    )

    /**
     * Creates the table in the specified [db].
     *
     * @param db The database where the table will be created.
     */
    override fun create(db: SQLiteDatabase) {
        // uuidMedico is the primary key and medico is also UNIQUE, so two rows can never share a
        // medico value. An insert that repeats either one fails.
        val sql = " CREATE TABLE IF NOT EXISTS $NAME ( " +
                "${RecetasMedicasColumns.uuidMedicoColumn}  TEXT PRIMARY KEY ASC NOT NULL UNIQUE," +
                "${RecetasMedicasColumns.medicoColumn}  TEXT NOT NULL UNIQUE," +
                "${RecetasMedicasColumns.diagnosticoColumn} TEXT," +
                "${RecetasMedicasColumns.dosisColumn} TEXT," +
                "${RecetasMedicasColumns.fechaColumn} TEXT," +
                "${RecetasMedicasColumns.telColumn} TEXT," +
                "${RecetasMedicasColumns.imgFrontalColumn} BLOB ," +
                "${RecetasMedicasColumns.createdAtColumn} INTEGER NOT NULL DEFAULT 0," +
                "${RecetasMedicasColumns.modifiedAtColumn} INTEGER NOT NULL DEFAULT 0" +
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
        // The where clause "1" matches every row. The method reports true only if at least one row
        // was removed, so clearing an empty table returns false.
        return db.delete(NAME, "1", null) > 0
    }

    /**
     * Migrates the table to a [toVersion] migration version; at version 5 the table is dropped and created again.
     *
     * @param db The database used to migrate.
     * @param toVersion The migration version to migrate.
     */
    override fun migrate(db: SQLiteDatabase, toVersion: Int) {
        // Only a migration to version 5 changes anything; other versions leave the table as it is.
        // Dropping the table discards every stored row before create runs again.
        if (toVersion == 5) {
            DocumentTableHelper.dropTable(db, NAME)
            create(db)
        }
    }

    /**
     * Checks if [fact] object is already saved in the [NAME] table in the database or not.
     *
     * @param fact the [Recetas] object to check.
     *
     */
    private fun isAlreadySaved(fact: Recetas): Boolean {
        return get(fact.medico!!) != null
    }

    /**
     * The number of rows stored in the [NAME] table.
     *
     */
    val count: Int?
        get() {
            // COUNT(*) comes back as a Long, and toInt keeps only its low 32 bits.
            val count = DatabaseUtils.longForQuery(DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA), "SELECT COUNT(*) FROM $NAME", null)
            return count.toInt()
        }

    /**
     * Converts a list of [Recetas] objects into a [JSONArray].
     * @param list of [Recetas] objects.
     * @return the [JSONArray] with the JSON object of each [Recetas] in the list.
     */
    fun getJSONArray(list: MutableList<Recetas>): JSONArray {
        val finder = JSONArray()
        list.forEach { finder.put(it.getJSONObject()) }
        return finder
    }

    /**
     * Creates a [Recetas] object from a [Cursor] object.
     *
     * @param c the [Cursor] object with the fields of the [Recetas] object to be created.
     *
     * @return the [Recetas] object from a cursor.
     */
    override fun cursorToModel(c: Cursor): Recetas {
        val receta = Recetas()
        with(receta) {
            // Each column is found by name with getColumnIndexOrThrow, so the order of allColumns
            // does not matter. A column missing from the projection throws here.
            uuidMedico = c.getString(c.getColumnIndexOrThrow(RecetasMedicasColumns.uuidMedicoColumn))
            medico = c.getString(c.getColumnIndexOrThrow(RecetasMedicasColumns.medicoColumn))
            diagnostico = c.getString(c.getColumnIndexOrThrow(RecetasMedicasColumns.diagnosticoColumn))
            dosis = c.getString(c.getColumnIndexOrThrow(RecetasMedicasColumns.dosisColumn))
            fecha = c.getString(c.getColumnIndexOrThrow(RecetasMedicasColumns.fechaColumn))
            tel = c.getString(c.getColumnIndexOrThrow(RecetasMedicasColumns.telColumn))
            // A NULL imgFrontal column is read with getBlob.
            imgFrontal = c.getBlob(c.getColumnIndexOrThrow(RecetasMedicasColumns.imgFrontalColumn))
            // createdAt and modifiedAt are NOT NULL DEFAULT 0, so a row stored without them reads
            // back as 0.
            createdAt = c.getLong(c.getColumnIndexOrThrow(RecetasMedicasColumns.createdAtColumn))
            modifiedAt = c.getLong(c.getColumnIndexOrThrow(RecetasMedicasColumns.modifiedAtColumn))
        }
        return receta
    }

    /**
     * Delete a specific object of [Recetas] from the [NAME] table, matched by its medico column.
     *
     * @param fact the [Recetas] object to delete.
     */
    override fun delete(fact: Recetas) {
        // Rows are matched on medico, not on the uuidMedico key. medico must be non-null here or
        // the !! throws.
        DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA).delete(NAME, "${RecetasMedicasColumns.medicoColumn} = ?", arrayOf(fact.medico!!))
    }

    /**
     * Get a [Recetas] object based on the uuidMedico column; null when no row matches.
     *
     * @param medico the key of the [Recetas] object to get.
     */
    override fun get(medico: String): Recetas? = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        .query(
            NAME,
            allColumns,
            "${RecetasMedicasColumns.uuidMedicoColumn}= ?", arrayOf(medico),
            null, null, null
        ).let {
            // When no row matches, null is returned, so a caller can use a null check to detect
            // absence.
            var data: Recetas? = null
            if (it.moveToFirst()) {
                data = cursorToModel(it)
            }
            // The cursor is closed whether or not a row was found.
            it.close()
            data
        }

    /**
     * Get all the [Recetas] objects from the [NAME] table
     */
    override fun getAll(): ArrayList<Recetas> {
        val dataList = arrayListOf<Recetas>()
        val cursor = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA).query(
            NAME,
            allColumns,
            null, null,
            null,
            null,
            null
        )
        // On an empty result moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list is returned.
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
     * Inserts a new [Recetas] object in the [NAME] table.
     *
     * @param fact the [Recetas] object to insert.
     *
     * @return `true` if it inserts successfully.
     */
    override fun insert(fact: Recetas): Boolean {
        // A null uuidMedico or medico violates NOT NULL, and a repeated one violates UNIQUE.
        // Either way no row is added and insert reports false.
        val value = ContentValues().apply {
            put(RecetasMedicasColumns.uuidMedicoColumn, fact.uuidMedico)
            put(RecetasMedicasColumns.medicoColumn, fact.medico)
            put(RecetasMedicasColumns.diagnosticoColumn, fact.diagnostico)
            put(RecetasMedicasColumns.dosisColumn, fact.dosis)
            put(RecetasMedicasColumns.telColumn, fact.tel)
            put(RecetasMedicasColumns.fechaColumn, fact.fecha)
            put(RecetasMedicasColumns.imgFrontalColumn, fact.imgFrontal)
            put(RecetasMedicasColumns.createdAtColumn, fact.createdAt)
            put(RecetasMedicasColumns.modifiedAtColumn, fact.modifiedAt)
        }

        return DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
            .insert(NAME, null, value) > 0
    }

    /**
     * Update a specific object of [Recetas] from the [NAME] table.
     *
     * @param fact the [Recetas] object to update in the database.
     *
     * @return `true` if is updated successfully,
     *          `false` otherwise.
     */
    override fun update(fact: Recetas): Boolean {
        val value = ContentValues().apply {
            put(RecetasMedicasColumns.uuidMedicoColumn, fact.uuidMedico)
            put(RecetasMedicasColumns.medicoColumn, fact.medico)
            put(RecetasMedicasColumns.diagnosticoColumn, fact.diagnostico)
            put(RecetasMedicasColumns.dosisColumn, fact.dosis)
            put(RecetasMedicasColumns.telColumn, fact.tel)
            put(RecetasMedicasColumns.fechaColumn, fact.fecha)
            put(RecetasMedicasColumns.imgFrontalColumn, fact.imgFrontal)
            put(RecetasMedicasColumns.createdAtColumn, fact.createdAt)
            put(RecetasMedicasColumns.modifiedAtColumn, fact.modifiedAt)
        }
        // The row is located by uuidMedico, and the same value is written back, so the key stays
        // unchanged. A changed medico must still be unique among the other rows, or the update
        // affects nothing and returns false.
        return DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA).update(
            NAME,
            value,
            "${RecetasMedicasColumns.uuidMedicoColumn}= ?",
            arrayOf(fact.uuidMedico!!)
        ) > 0
    }
}
