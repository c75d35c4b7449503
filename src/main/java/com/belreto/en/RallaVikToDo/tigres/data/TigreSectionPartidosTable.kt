/*
 * Stores match records in a single SQLCipher table and converts between its rows and
 * TigresSectionPartidos objects. create builds the schema, migrate rebuilds it on the move to
 * version 13, and clear empties it, each using the database it is handed. The data methods open
 * the database through TigresDatabaseHelper on each call rather than keeping a handle. insert and
 * update share one column mapping, and every read path turns cursor rows into models through
 * cursorToModel. Lookup, update and the duplicate check key on the idPartido column rather than
 * the idSection primary key, while delete keys on jornada.
 */
package com.belreto.en.RallaVikToDo.tigres.data

import android.content.ContentValues
import com.belreto.en.RallaVikToDo.data.local.DatabaseTable
import com.belreto.en.RallaVikToDo.documents.data.DocumentTableHelper
import com.belreto.en.RallaVikToDo.tigres.model.TigresSectionPartidos
import net.sqlcipher.Cursor
import net.sqlcipher.DatabaseUtils
import net.sqlcipher.database.SQLiteDatabase

class TigreSectionPartidosTable : DatabaseTable<TigresSectionPartidos>() {

    /**
     * Queries use these string values, not the Kotlin property names; for example, clubLocalColumn
     * names the SQL column "cub_local".
     */
    object TigreSectionPartidosColumns {

        val idSectionColumn = "idSection"
        val idPartidoColumn = "idPartido"
        val divisionColumn = "division"
        val jornadaColumn = "jornada"
        val clubLocalColumn = "cub_local"
        val clubVisitaColumn = "club_visita"
        val golLocalColumn = "gol_local"
        val golVistaColumn = "gol_vista"
        val escudoLocalColumn = "escudo_local"
        val escudoVistaColumn = "escudo_vista"
        val fechaColumn = "fecha"
        val horaColumn = "hora"
        val currentColumn = "current"
        val generoColumn = "genero"
        val liveColumn = "live"
        val minuteColumn = "minute"
        val periodoColumn = "periodo"
        val dateLongColumn = "dateLong"
        val isDisabledColumn = "IsDisabled"
    }

    /**
     * This is the projection for every query. Its order (periodo before minute) differs from the
     * object above, which does no harm because cursorToModel looks each column up by name with
     * getColumnIndexOrThrow.
     */
    private val allColumns = arrayOf(
        TigreSectionPartidosColumns.idSectionColumn, TigreSectionPartidosColumns.idPartidoColumn,
        TigreSectionPartidosColumns.divisionColumn,
        TigreSectionPartidosColumns.jornadaColumn,
        TigreSectionPartidosColumns.clubLocalColumn,
        TigreSectionPartidosColumns.clubVisitaColumn,
        TigreSectionPartidosColumns.golLocalColumn,
        TigreSectionPartidosColumns.golVistaColumn,
        TigreSectionPartidosColumns.escudoLocalColumn,
        TigreSectionPartidosColumns.escudoVistaColumn,
        TigreSectionPartidosColumns.fechaColumn,
        TigreSectionPartidosColumns.horaColumn,
        TigreSectionPartidosColumns.currentColumn,
        TigreSectionPartidosColumns.generoColumn,
        TigreSectionPartidosColumns.liveColumn,
        TigreSectionPartidosColumns.periodoColumn,
        TigreSectionPartidosColumns.minuteColumn,
        TigreSectionPartidosColumns.dateLongColumn,
        TigreSectionPartidosColumns.isDisabledColumn
    )

    companion object {
        // Table name used by every SQL statement in this class.
        private var NAME = "SectionPartidos"

    }

    override fun clear(db: SQLiteDatabase): Boolean {
        // Passing "1" as the where clause deletes every row and makes delete return the number
        // removed. The result is therefore true only when the table had rows, and an already empty
        // table yields false.
        return db.delete(NAME, "1", null) > 0
    }

    override fun create(db: SQLiteDatabase) {
        // With IF NOT EXISTS, a repeat call does nothing. The text primary key idSection rejects a
        // second row with the same value. The current, genero, live and IsDisabled columns are NOT
        // NULL with default 0, so a row written without them reads back as false or 0.
        val createClause = "CREATE TABLE IF NOT EXISTS " + NAME + " ( " +
                TigreSectionPartidosColumns.idSectionColumn + " TEXT PRIMARY KEY ASC NOT NULL UNIQUE ," +
                TigreSectionPartidosColumns.idPartidoColumn + " INTEGER ," +
                TigreSectionPartidosColumns.divisionColumn + " TEXT ," +
                TigreSectionPartidosColumns.jornadaColumn + "  TEXT ," +
                TigreSectionPartidosColumns.clubLocalColumn + " TEXT ," +
                TigreSectionPartidosColumns.clubVisitaColumn + " TEXT ," +
                TigreSectionPartidosColumns.golLocalColumn + " TEXT," +
                TigreSectionPartidosColumns.golVistaColumn + " TEXT," +
                TigreSectionPartidosColumns.escudoLocalColumn + " TEXT," +
                TigreSectionPartidosColumns.escudoVistaColumn + " TEXT," +
                TigreSectionPartidosColumns.fechaColumn + " TEXT," +
                TigreSectionPartidosColumns.horaColumn + " TEXT, " +
                TigreSectionPartidosColumns.currentColumn + " INTEGER NOT NULL DEFAULT 0, " +
                TigreSectionPartidosColumns.generoColumn + " INTEGER NOT NULL DEFAULT 0, " +
                TigreSectionPartidosColumns.liveColumn + " INTEGER NOT NULL DEFAULT 0, " +
                TigreSectionPartidosColumns.periodoColumn + " TEXT," +
                TigreSectionPartidosColumns.minuteColumn+ " INTEGER DEFAULT 0, " +
                TigreSectionPartidosColumns.dateLongColumn+ " INTEGER DEFAULT 0, " +
                TigreSectionPartidosColumns.isDisabledColumn + " INTEGER NOT NULL DEFAULT 0 );"

        TigresDatabaseHelper.execute(db, createClause)
    }


    /**
     * Returns the enabled matches for one genero, sorted by dateLong ascending so the smallest
     * timestamp comes first.
     */
    fun getAllbyGenero(genero : String): ArrayList<TigresSectionPartidos> {
        val parentList = ArrayList<TigresSectionPartidos>()

        val db = TigresDatabaseHelper.instance.getWritableDatabase(TigresDatabaseHelper.rallaVikA)
        // genero and the literal "0" are bound as text. SQLite applies the INTEGER affinity of the
        // genero and IsDisabled columns to them, so a genero of "2" matches a stored 2.
        val cursor = db.query(
            NAME, allColumns,
            TigreSectionPartidosColumns.generoColumn + "= ? and  "+TigreSectionPartidosColumns.isDisabledColumn +" = ?", arrayOf(genero,"0"), null, null,
            TigreSectionPartidosColumns.dateLongColumn + " ASC"
        )
        cursor.moveToFirst()

        // On an empty result, moveToFirst leaves the cursor past the end, so the loop never runs
        // and an empty list is returned.
        while (!cursor.isAfterLast) {
            parentList.add(cursorToModel(cursor))
            cursor.moveToNext()

        }
        cursor.close()
        return parentList
    }

    /**
     * The return type allows null, but this body always returns a number: longForQuery reads the
     * single COUNT(*) value and toInt narrows it.
     */
    fun getCount(): Int? {
        val db = TigresDatabaseHelper.instance.getWritableDatabase(TigresDatabaseHelper.rallaVikA)
        val statement = "SELECT COUNT(*) FROM $NAME"

        return DatabaseUtils.longForQuery(db, statement, null).toInt()
    }

    /**
     * Compares the match's idpartido against the idPartido column, because get() filters on idPartido.
     * It is true only when some row's idPartido equals this idpartido value.
     */
    fun isAlreadySaved(tigreSection: TigresSectionPartidos): Boolean {
        // For example, an idpartido of 42 becomes "42", which get binds against the INTEGER
        // idPartido column.
        val id: String = tigreSection.idpartido.toString()
        return get(id) != null
    }


    override fun migrate(db: SQLiteDatabase, toVersion: Int) {
        // Only an upgrade to version 13 touches this table. At that point it is dropped and
        // recreated empty, so every stored match is lost; other versions leave it as it is.
        if (toVersion == 13) {
            DocumentTableHelper.dropTable(db, NAME)
            create(db)
        }
    }


    /**
     * Reads the row the cursor currently points at. Positioning and closing the cursor are left to
     * the caller.
     */
    override fun cursorToModel(c: Cursor): TigresSectionPartidos {

        val partidos = TigresSectionPartidos()

        partidos.idSection =
            c.getString(c.getColumnIndexOrThrow(TigreSectionPartidosColumns.idSectionColumn))
        partidos.idpartido =
            c.getInt(c.getColumnIndexOrThrow(TigreSectionPartidosColumns.idPartidoColumn))

        partidos.division =
            c.getString(c.getColumnIndexOrThrow(TigreSectionPartidosColumns.divisionColumn))
        partidos.jornada =
            c.getString(c.getColumnIndexOrThrow(TigreSectionPartidosColumns.jornadaColumn))
        partidos.clubLocal =
            c.getString(c.getColumnIndexOrThrow(TigreSectionPartidosColumns.clubLocalColumn))
        partidos.clubVisita =
            c.getString(c.getColumnIndexOrThrow(TigreSectionPartidosColumns.clubVisitaColumn))
        partidos.golLocal =
            c.getString(c.getColumnIndexOrThrow(TigreSectionPartidosColumns.golLocalColumn))
        partidos.golVisita =
            c.getString(c.getColumnIndexOrThrow(TigreSectionPartidosColumns.golVistaColumn))
        partidos.escudoLocal =
            c.getString(c.getColumnIndexOrThrow(TigreSectionPartidosColumns.escudoLocalColumn))
        partidos.escudoVisita =
            c.getString(c.getColumnIndexOrThrow(TigreSectionPartidosColumns.escudoVistaColumn))
        partidos.fecha =
            c.getString(c.getColumnIndexOrThrow(TigreSectionPartidosColumns.fechaColumn))
        partidos.hora =
            c.getString(c.getColumnIndexOrThrow(TigreSectionPartidosColumns.horaColumn))
        // Flags stored as integers become booleans by comparison with 1, so any other stored
        // value, such as 2, reads as false.
        partidos.current =
            c.getInt(c.getColumnIndexOrThrow(TigreSectionPartidosColumns.currentColumn)) == 1
        partidos.genero =
            c.getInt(c.getColumnIndexOrThrow(TigreSectionPartidosColumns.generoColumn))
        partidos.live =
            c.getInt(c.getColumnIndexOrThrow(TigreSectionPartidosColumns.liveColumn)) == 1
        partidos.periodo = c.getString(c.getColumnIndexOrThrow(TigreSectionPartidosColumns.periodoColumn))
        // minute is an INTEGER column but is read as a string, so a stored 37 arrives as "37".
        partidos.minuto = c.getString(c.getColumnIndexOrThrow(TigreSectionPartidosColumns.minuteColumn))
        partidos.dateLong = c.getLong(c.getColumnIndexOrThrow(TigreSectionPartidosColumns.dateLongColumn))
        partidos.disable =
            c.getInt(c.getColumnIndexOrThrow(TigreSectionPartidosColumns.isDisabledColumn)) == 1
        return partidos
    }

    /**
     * Deletes by jornada, so every row sharing this match's jornada is removed, not only this
     * match. The count of deleted rows is discarded.
     */
    override fun delete(tigreSection: TigresSectionPartidos) {
        val db = TigresDatabaseHelper.instance.getWritableDatabase(TigresDatabaseHelper.rallaVikA)


        db.delete(
            NAME,
            TigreSectionPartidosColumns.jornadaColumn + " = ?", arrayOf(tigreSection.jornada)
        )
    }

    /**
     * Matches id against idPartido, not the idSection primary key. When several rows share an
     * idPartido, only the first row returned is used, and null means no row matched.
     */
    override fun get(id: String?): TigresSectionPartidos? {

        val db = TigresDatabaseHelper.instance.getWritableDatabase(TigresDatabaseHelper.rallaVikA)
        val cursor = db.query(
            NAME,
            allColumns,
            TigreSectionPartidosColumns.idPartidoColumn + "= ?",
            arrayOf(id),
            null,
            null,
            null
        )
        var tigreSection: TigresSectionPartidos? = null
        if (cursor.moveToFirst()) {
            tigreSection = cursorToModel(cursor)
        }
        cursor.close()
        return tigreSection
    }

    /**
     * No filter and no ORDER BY, so disabled rows are included and the order is whatever SQLite
     * returns.
     */
    override fun getAll(): ArrayList<TigresSectionPartidos> {

        val parentList = ArrayList<TigresSectionPartidos>()
        val db = TigresDatabaseHelper.instance.getWritableDatabase(TigresDatabaseHelper.rallaVikA)

        val cursor = db.query(NAME, allColumns, null, null, null, null, null)
        cursor.moveToFirst()

        while (!cursor.isAfterLast) {
            val parent = cursorToModel(cursor)
            parentList.add(parent)
            cursor.moveToNext()
        }
        cursor.close()
        return parentList
    }

    /**
     * Maps each model property to its column. current, live and disable are forced with !!, so a
     * null in any of them throws NullPointerException before anything is written.
     */
    override fun insert(tigreSection: TigresSectionPartidos): Boolean {

        val db = TigresDatabaseHelper.instance.getWritableDatabase(TigresDatabaseHelper.rallaVikA)
        val values = ContentValues()
        values.put(TigreSectionPartidosColumns.idSectionColumn, tigreSection.idSection)
        values.put(TigreSectionPartidosColumns.idPartidoColumn, tigreSection.idpartido)
        values.put(TigreSectionPartidosColumns.divisionColumn, tigreSection.division)
        values.put(TigreSectionPartidosColumns.jornadaColumn, tigreSection.jornada)
        values.put(TigreSectionPartidosColumns.clubLocalColumn, tigreSection.clubLocal)
        values.put(TigreSectionPartidosColumns.clubVisitaColumn, tigreSection.clubVisita)
        values.put(TigreSectionPartidosColumns.golLocalColumn, tigreSection.golLocal)
        values.put(TigreSectionPartidosColumns.golVistaColumn, tigreSection.golVisita)
        values.put(TigreSectionPartidosColumns.escudoLocalColumn, tigreSection.escudoLocal)
        values.put(TigreSectionPartidosColumns.escudoVistaColumn, tigreSection.escudoVisita)
        values.put(TigreSectionPartidosColumns.fechaColumn, tigreSection.fecha)
        values.put(TigreSectionPartidosColumns.horaColumn, tigreSection.hora)
        values.put(TigreSectionPartidosColumns.currentColumn, if (tigreSection.current!!) 1 else 0)
        values.put(TigreSectionPartidosColumns.generoColumn, tigreSection.genero)
        values.put(TigreSectionPartidosColumns.liveColumn, if (tigreSection.live!!) 1 else 0)
        values.put(TigreSectionPartidosColumns.periodoColumn, tigreSection.periodo)
        values.put(TigreSectionPartidosColumns.minuteColumn, tigreSection.minuto)
        values.put(TigreSectionPartidosColumns.dateLongColumn, tigreSection.dateLong)
        values.put(TigreSectionPartidosColumns.isDisabledColumn, if (tigreSection.disable!!) 1 else 0)
        // db.insert returns the new row id, or -1 when the insert fails, for example when the
        // idSection already exists. A true result therefore means a row was added.
        val rowsAffected = db.insert(NAME, null, values)
        return rowsAffected > 0
    }

    /**
     * Uses the same mapping as insert, including the !! preconditions. It overwrites every column,
     * idSection included, in each row whose idPartido equals the model's idpartido.
     */
    override fun update(tigreSection: TigresSectionPartidos): Boolean {
        val db = TigresDatabaseHelper.instance.getWritableDatabase(TigresDatabaseHelper.rallaVikA)
        val values = ContentValues()
        values.put(TigreSectionPartidosColumns.idSectionColumn, tigreSection.idSection)
        values.put(TigreSectionPartidosColumns.idPartidoColumn, tigreSection.idpartido)
        values.put(TigreSectionPartidosColumns.divisionColumn, tigreSection.division)
        values.put(TigreSectionPartidosColumns.jornadaColumn, tigreSection.jornada)
        values.put(TigreSectionPartidosColumns.clubLocalColumn, tigreSection.clubLocal)
        values.put(TigreSectionPartidosColumns.clubVisitaColumn, tigreSection.clubVisita)
        values.put(TigreSectionPartidosColumns.golLocalColumn, tigreSection.golLocal)
        values.put(TigreSectionPartidosColumns.golVistaColumn, tigreSection.golVisita)
        values.put(TigreSectionPartidosColumns.escudoLocalColumn, tigreSection.escudoLocal)
        values.put(TigreSectionPartidosColumns.escudoVistaColumn, tigreSection.escudoVisita)
        values.put(TigreSectionPartidosColumns.fechaColumn, tigreSection.fecha)
        values.put(TigreSectionPartidosColumns.horaColumn, tigreSection.hora)
        values.put(TigreSectionPartidosColumns.currentColumn, if (tigreSection.current!!) 1 else 0)
        values.put(TigreSectionPartidosColumns.generoColumn, tigreSection.genero)
        values.put(TigreSectionPartidosColumns.liveColumn, if (tigreSection.live!!) 1 else 0)
        values.put(TigreSectionPartidosColumns.periodoColumn, tigreSection.periodo)
        values.put(TigreSectionPartidosColumns.minuteColumn, tigreSection.minuto)
        values.put(TigreSectionPartidosColumns.dateLongColumn, tigreSection.dateLong)
        values.put(TigreSectionPartidosColumns.isDisabledColumn, if (tigreSection.disable!!) 1 else 0)

        // Because the match is on idPartido, a model whose idpartido is in no row changes nothing
        // and the method returns false. Saving a new match requires insert.
        val rowsAffected = db.update(
            NAME,
            values,
            TigreSectionPartidosColumns.idPartidoColumn + " = ?",
            arrayOf(tigreSection.idpartido.toString())
        )

        // db.update returns the number of rows changed, so two rows sharing idPartido 42 give 2,
        // which still yields true.
        return rowsAffected > 0
    }

}
