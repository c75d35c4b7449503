/*
 * Keeps TigreSection records in a SQLCipher table whose primary key is idSection. It also holds
 * idPartido, idJugador, team, posicion and other text columns, plus an ourTeam flag stored as 0 or
 * 1. Each method opens the writable database from TigresDatabaseHelper and runs one statement, and
 * rows come back through cursorToModel. Single-record reads and updates go through idJugador and
 * deletes go through idPartido, so these keys play different roles from the primary key. Bulk
 * reads filter by team and posicion, or count rows by idPartido. create builds the table and
 * migrate rebuilds it at schema version 12.
 */
package com.belreto.en.RallaVikToDo.tigres.data

import android.content.ContentValues
import com.belreto.en.RallaVikToDo.data.local.DatabaseTable
import com.belreto.en.RallaVikToDo.documents.data.DocumentTableHelper
import com.belreto.en.RallaVikToDo.tigres.model.TigreSection
import net.sqlcipher.Cursor
import net.sqlcipher.DatabaseUtils
import net.sqlcipher.database.SQLiteDatabase

class TigreSectionAlineacionTable : DatabaseTable<TigreSection>() {

    object Columns {
        val idSection = "idSection"
        val idPartido = "idPartido"
        val idJugador = "idJugador"
        val idClub = "idClub"
        val puesto = "puesto"
        val nombreJugador = "nombreJugador"
        val nombreCorto = "nombreCorto"
        val nombreCompleto = "nombreCompleto"
        val numerojugador = "numerojugador"
        val posicionJugador = "posicionJugador"
        val avatar = "avatar"
        val posicion = "posicion"
        val ourTeam = "ourTeam"
        val team = "Team"
    }

    override fun clear(db: SQLiteDatabase): Boolean {
        // The "1" where clause makes delete return the number of removed rows, so an already empty
        // table gives false.
        return db.delete(NAME, "1", null) > 0
    }

    override fun create(db: SQLiteDatabase) {
        // ourTeam defaults to 0 when an insert leaves it out, idSection as primary key rejects a
        // second row with the same value, and IF NOT EXISTS makes a repeated call harmless.
        val sql = "CREATE TABLE IF NOT EXISTS " + NAME + " ( " +
                Columns.idSection + " TEXT PRIMARY KEY ASC NOT NULL UNIQUE ," +
                Columns.idPartido + " INTEGER ," +
                Columns.idJugador + " TEXT ," +
                Columns.idClub + "  TEXT ," +
                Columns.puesto + " TEXT ," +
                Columns.nombreJugador + " TEXT ," +
                Columns.nombreCorto + " TEXT," +
                Columns.nombreCompleto + " TEXT," +
                Columns.numerojugador + " TEXT," +
                Columns.posicionJugador + " TEXT," +
                Columns.avatar + " TEXT," +
                Columns.ourTeam + " INTEGER NOT NULL DEFAULT 0," +
                Columns.team + " TEXT," +
                Columns.posicion + " TEXT );"
        TigresDatabaseHelper.execute(db, sql)
    }

    fun getAllbyIdPartidoCount(idPartido: String): Int {
        // The table name is spelled out literally here, so it has to stay equal to NAME.
        // count(idPartido) skips rows whose idPartido is NULL, and the single result row gives 0
        // when nothing matches.
        val selectQuery = "SELECT count(idPartido) FROM SectionAlineacion WHERE idPartido = ?"
        val db = TigresDatabaseHelper.instance.getWritableDatabase(TigresDatabaseHelper.rallaVikA)

        val c = db.rawQuery(selectQuery, arrayOf(idPartido))
        var count = 0
        if (c.moveToFirst()) {
            count = c.getInt(0)
        }
        c.close()
        return count
    }

    fun getAllbyType(team: String, posicion: String): ArrayList<TigreSection> {
        val rows = arrayListOf<TigreSection>()
        val db = TigresDatabaseHelper.instance.getWritableDatabase(TigresDatabaseHelper.rallaVikA)

        val selectionArgs = arrayOf(team, posicion)
        // Both team and posicion must match exactly; for example team "A" with posicion "B"
        // returns only rows holding both values, in no guaranteed order.
        val selectionQuery = "${Columns.team} = ? and ${Columns.posicion} = ? "

        val cursor = db.query(
            NAME, allColumns, selectionQuery, selectionArgs,
            null, null, null)
        // With no matches isAfterLast is already true after moveToFirst, so the loop does not run
        // and the list comes back empty.
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            rows.add(cursorToModel(cursor))
            cursor.moveToNext()
        }
        cursor.close()
        return rows
    }

    fun getCount(): Int? {
        val db = TigresDatabaseHelper.instance.getWritableDatabase(TigresDatabaseHelper.rallaVikA)
        val countQuery = "SELECT COUNT(*) FROM $NAME"
        // COUNT(*) counts every row, and the Long from longForQuery is narrowed to Int, so the
        // result is never null.
        val count = DatabaseUtils.longForQuery(db, countQuery, null)
        return count.toInt()
    }

    fun isAlreadySaved(tigreSection: TigreSection): Boolean {
        // Looks up by idJugador through get rather than by the idSection primary key, so any
        // stored row for the same player counts as saved.
        return get(tigreSection.idJugador.toString()) != null
    }

    override fun migrate(db: SQLiteDatabase, toVersion: Int) {
        // Only the move to version 12 rebuilds this table and discards its rows; every other
        // version leaves it as it is.
        if (toVersion == 12) {
            // Drop the table and build it again with the current schema
            DocumentTableHelper.dropTable(db, NAME)
            create(db)
        }
    }

    override fun cursorToModel(c: Cursor): TigreSection {
        val tigreSection = TigreSection()
        // idPartido is declared INTEGER, and getString returns its text form, so a stored 7 reads
        // back as "7".
        tigreSection.idPartido = c.getString(c.getColumnIndexOrThrow(Columns.idPartido))
        tigreSection.idJugador = c.getString(c.getColumnIndexOrThrow(Columns.idJugador))
        tigreSection.idClub = c.getString(c.getColumnIndexOrThrow(Columns.idClub))
        tigreSection.puesto = c.getString(c.getColumnIndexOrThrow(Columns.puesto))
        tigreSection.nombreJugador = c.getString(c.getColumnIndexOrThrow(Columns.nombreJugador))
        tigreSection.nombreCorto = c.getString(c.getColumnIndexOrThrow(Columns.nombreCorto))
        tigreSection.nombreCompleto = c.getString(c.getColumnIndexOrThrow(Columns.nombreCompleto))
        tigreSection.numerojugador = c.getString(c.getColumnIndexOrThrow(Columns.numerojugador))
        tigreSection.posicionJugador = c.getString(c.getColumnIndexOrThrow(Columns.posicionJugador))
        tigreSection.avatar = c.getString(c.getColumnIndexOrThrow(Columns.avatar))
        // Only a stored 1 reads as true; 0, the column default, or any other number reads as
        // false.
        tigreSection.ourTeam = c.getInt(c.getColumnIndexOrThrow(Columns.ourTeam)) == 1
        tigreSection.team = c.getString(c.getColumnIndexOrThrow(Columns.team))
        tigreSection.posicion = c.getString(c.getColumnIndexOrThrow(Columns.posicion))
        return tigreSection
    }

    override fun delete(tigreSection: TigreSection) {
        val db = TigresDatabaseHelper.instance.getWritableDatabase(TigresDatabaseHelper.rallaVikA)
        // Matches on idPartido, so every row sharing this section's idPartido is removed, not only
        // this one.
        db.delete(NAME, "${Columns.idPartido} = ?", arrayOf(tigreSection.idPartido))
    }

    override fun get(key: String?): TigreSection? {
        val db = TigresDatabaseHelper.instance.getWritableDatabase(TigresDatabaseHelper.rallaVikA)

        val selectionArgs = arrayOf(key)
        // idJugador is not unique in the schema, so when several rows match, the first one the
        // cursor returns is used.
        val selectionQuery = "${Columns.idJugador} = ?"

        val cursor = db.query(
            NAME, allColumns, selectionQuery, selectionArgs,
            null, null, null)

        var result: TigreSection? = null
        if (cursor.moveToFirst()) {
            result = cursorToModel(cursor)
        }
        cursor.close()
        return result
    }

    override fun getAll(): ArrayList<TigreSection> {
        val rows = arrayListOf<TigreSection>()
        val db = TigresDatabaseHelper.instance.getWritableDatabase(TigresDatabaseHelper.rallaVikA)
        val cursor = db.query(NAME, allColumns, null, null, null, null, null)
        // Returns every row with no filter or ordering; an empty table skips the loop the same way
        // as in getAllbyType.
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            rows.add(cursorToModel(cursor))
            cursor.moveToNext()
        }
        cursor.close()
        return rows
    }

    override fun insert(tigreSection: TigreSection): Boolean {
        val db = TigresDatabaseHelper.instance.getWritableDatabase(TigresDatabaseHelper.rallaVikA)

        val values = ContentValues()
        values.put(Columns.idSection, tigreSection.idSection)
        values.put(Columns.idPartido, tigreSection.idPartido)
        values.put(Columns.idJugador, tigreSection.idJugador)
        values.put(Columns.idClub, tigreSection.idClub)
        values.put(Columns.puesto, tigreSection.puesto)
        values.put(Columns.nombreJugador, tigreSection.nombreJugador)
        values.put(Columns.nombreCorto, tigreSection.nombreCorto)
        values.put(Columns.nombreCompleto, tigreSection.nombreCompleto)
        values.put(Columns.numerojugador, tigreSection.numerojugador)
        values.put(Columns.posicionJugador, tigreSection.posicionJugador)
        values.put(Columns.avatar, tigreSection.avatar)
        // ourTeam is written as 1 or 0, and the !! means a null ourTeam throws
        // NullPointerException before anything is stored.
        values.put(Columns.ourTeam, if (tigreSection.ourTeam!!) 1 else 0)
        values.put(Columns.team, tigreSection.team)
        values.put(Columns.posicion, tigreSection.posicion)
        // insert returns -1 on failure, for example when the idSection is already present, and
        // that gives false; a new row id gives true.
        return db.insert(NAME, null, values) > 0
    }

    override fun update(tigreSection: TigreSection): Boolean {
        val db = TigresDatabaseHelper.instance.getWritableDatabase(TigresDatabaseHelper.rallaVikA)

        val values = ContentValues()
        values.put(Columns.idSection, tigreSection.idSection)
        values.put(Columns.idPartido, tigreSection.idPartido)
        values.put(Columns.idJugador, tigreSection.idJugador)
        values.put(Columns.idClub, tigreSection.idClub)
        values.put(Columns.puesto, tigreSection.puesto)
        values.put(Columns.nombreJugador, tigreSection.nombreJugador)
        values.put(Columns.nombreCorto, tigreSection.nombreCorto)
        values.put(Columns.nombreCompleto, tigreSection.nombreCompleto)
        values.put(Columns.numerojugador, tigreSection.numerojugador)
        values.put(Columns.posicionJugador, tigreSection.posicionJugador)
        values.put(Columns.avatar, tigreSection.avatar)
        // The same !! rule as in insert applies here: a null ourTeam throws before the update
        // runs.
        values.put(Columns.ourTeam, if (tigreSection.ourTeam!!) 1 else 0)
        values.put(Columns.team, tigreSection.team)
        values.put(Columns.posicion, tigreSection.posicion)
        // Matches on idJugador, so every row with that player id receives these values; when no
        // row matches, the result is false and nothing is inserted.
        return db.update(NAME, values, "${Columns.idJugador} = ?", arrayOf(tigreSection.idJugador.toString())) > 0
    }

    companion object {
        private var NAME = "SectionAlineacion"
    }

    /**
     * cursorToModel looks columns up by name, so this array only has to include every name it
     * reads; its order does not matter.
     */
    private val allColumns = arrayOf(
        Columns.idSection, Columns.idPartido, Columns.idJugador,
        Columns.idClub, Columns.puesto,
        Columns.nombreJugador, Columns.nombreCorto, Columns.nombreCompleto,
        Columns.numerojugador, Columns.posicionJugador, Columns.avatar,
        Columns.ourTeam, Columns.team, Columns.posicion)
}
