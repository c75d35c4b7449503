/*
 * Stores TigresSectionHome items in the SectionHome table of the encrypted database and reads them
 * back. Columns supplies the column names; create builds the table, and migrate rebuilds it at
 * version 8. Each query or write opens the database through the shared TigresDatabaseHelper
 * instance with its passphrase, except clear, which takes the caller's database. Reads project
 * allColumns and turn each row into a model with cursorToModel. get, update and delete match rows
 * by newsId, not by the idSection primary key.
 */
package com.belreto.en.RallaVikToDo.tigres.data

import android.content.ContentValues

import com.belreto.en.RallaVikToDo.data.local.DatabaseTable
import com.belreto.en.RallaVikToDo.documents.data.DocumentTableHelper
import com.belreto.en.RallaVikToDo.tigres.model.TigresSectionHome

import net.sqlcipher.Cursor
import net.sqlcipher.DatabaseUtils
import net.sqlcipher.database.SQLiteDatabase

class TigresSectionHomeTable
    : DatabaseTable<TigresSectionHome>() {

    // Column names used in the schema, projections, selections and ContentValues, so one spelling
    // serves every query.
    object Columns {
        fun getIdSection(): String {
            return idSectionColumn
        }

        fun getNewsId(): String {
            return newsIdColumn
        }

        fun getHeader(): String {
            return headerColumn
        }

        fun getNewsPic(): String {
            return newsPicColumn
        }

        fun getAbstractText(): String {
            return abstractTextColumn
        }

        fun getUrl(): String {
            return urlColumn
        }

        fun getActive(): String {
            return activeColumn
        }

        fun getPlaceId(): String {
            return placeIdColumn
        }

        fun getNewsLevel(): String {
            return newsLevelColumn
        }

        fun getNewsDate(): String {
            return newsDateColumn
        }

        fun getIcon(): String {
            return iconColumn
        }

        fun getGenero(): String {
            return generoColumn
        }

        fun getNewsOrder(): String {
            return newsOrderColumn
        }

        fun getAds(): String {
            return adsColumn
        }

        fun getBackground(): String {
            return backgroundColumn
        }

        fun getContentType(): String {
            return contentTypeColumn
        }

        private val idSectionColumn = "idSection"
        private val newsIdColumn = "newsId"
        private val headerColumn = "header"
        private val newsPicColumn = "newsPic"
        private val abstractTextColumn = "abstractText"
        private val urlColumn = "url"
        private val activeColumn = "active"
        private val placeIdColumn = "placeId"
        private val newsLevelColumn = "newsLevel"
        private val newsDateColumn = "newsDate"
        private val iconColumn = "icon"
        private val generoColumn = "genero"
        private val newsOrderColumn = "newsOrder"
        private val adsColumn = "ads"
        private val backgroundColumn = "background"
        private val contentTypeColumn = "ContentType"
    }

    // Projection for every query; its order differs from the CREATE statement, which is harmless
    // because cursorToModel looks columns up by name.
    private val allColumns = arrayOf(
            Columns.getIdSection(),
            Columns.getNewsId(),
            Columns.getHeader(),
            Columns.getNewsPic(),
            Columns.getAbstractText(),
            Columns.getUrl(),
            Columns.getActive(),
            Columns.getPlaceId(),
            Columns.getNewsLevel(),
            Columns.getNewsDate(),
            Columns.getIcon(),
            Columns.getAds(),
            Columns.getBackground(),
            Columns.getGenero(),
            Columns.getNewsOrder(),
            Columns.getContentType())

    // idSection is the primary key and newsId is also UNIQUE, so an insert that repeats either
    // value breaks a constraint. IF NOT EXISTS makes a repeat call a no-op.
    override fun create(db: SQLiteDatabase) {
        val sql = "CREATE TABLE IF NOT EXISTS $NAME ( " +
                "${Columns.getIdSection()} TEXT PRIMARY KEY ASC NOT NULL UNIQUE," +
                "${Columns.getNewsId()} INTEGER NOT NULL UNIQUE," +
                "${Columns.getHeader()}  TEXT," +
                "${Columns.getNewsPic()} TEXT ," +
                "${Columns.getAbstractText()} TEXT ," +
                "${Columns.getUrl()} TEXT," +
                "${Columns.getIcon()} TEXT," +
                "${Columns.getAds()} TEXT," +
                "${Columns.getBackground()} TEXT," +
                "${Columns.getActive()} INTEGER NOT NULL DEFAULT 0," +
                "${Columns.getPlaceId()} INTEGER NOT NULL DEFAULT 0," +
                "${Columns.getNewsLevel()} INTEGER NOT NULL DEFAULT 0," +
                "${Columns.getGenero()} INTEGER NOT NULL DEFAULT 0," +
                "${Columns.getNewsOrder()} INTEGER NOT NULL DEFAULT 0," +
                "${Columns.getNewsDate()} INTEGER NOT NULL DEFAULT 0," +
                "${Columns.getContentType()} TEXT );"

        TigresDatabaseHelper.execute(db, sql)
    }

    // Only the step to version 8 does anything: the old table and its rows are dropped and the
    // current schema is created empty. Every other toVersion leaves the table unchanged.
    override fun migrate(db: SQLiteDatabase, toVersion: Int) {
        if(toVersion == 8){
            DocumentTableHelper.dropTable(db, NAME)//always create a new table
            create(db)
        }
    }

    // Reads by column name, so the cursor must include every name in allColumns or
    // getColumnIndexOrThrow throws.
    override fun cursorToModel(c: Cursor): TigresSectionHome {
        val section = TigresSectionHome()
        section.idSection = c.getString(c.getColumnIndexOrThrow(Columns.getIdSection()))
        section.newsId = c.getInt(c.getColumnIndexOrThrow(Columns.getNewsId()))
        section.header = c.getString(c.getColumnIndexOrThrow(Columns.getHeader()))
        section.newsPic = c.getString(c.getColumnIndexOrThrow(Columns.getNewsPic()))
        section.abstractText = c.getString(c.getColumnIndexOrThrow(Columns.getAbstractText()))
        section.url = c.getString(c.getColumnIndexOrThrow(Columns.getUrl()))
        section.ico = c.getString(c.getColumnIndexOrThrow(Columns.getIcon()))
        section.ads = c.getString(c.getColumnIndexOrThrow(Columns.getAds()))
        section.background = c.getString(c.getColumnIndexOrThrow(Columns.getBackground()))
        // Only a stored 1 becomes true; 0 or any other number becomes false.
        section.active = c.getInt(c.getColumnIndexOrThrow(Columns.getActive())) == 1
        section.placeId = c.getInt(c.getColumnIndexOrThrow(Columns.getPlaceId()))
        section.newsLevel = c.getInt(c.getColumnIndexOrThrow(Columns.getNewsLevel()))
        section.newsDate = c.getLong(c.getColumnIndexOrThrow(Columns.getNewsDate()))
        // The genero column fills parentId, and insert and update write parentId back into genero.
        section.parentId = c.getInt(c.getColumnIndexOrThrow(Columns.getGenero()))
        section.newsOrder = c.getInt(c.getColumnIndexOrThrow(Columns.getNewsOrder()))
        section.contentType = c.getString(c.getColumnIndexOrThrow(Columns.getContentType()))
        return section
    }


    // Returns active rows whose genero matches the argument, sorted by newsOrder ascending. The
    // genero string is bound as a selection argument.
    fun getAllbyGenero(genero: String): ArrayList<TigresSectionHome> {

        val sections = ArrayList<TigresSectionHome>()
        val db = TigresDatabaseHelper.instance.getWritableDatabase(TigresDatabaseHelper.rallaVikA)
        val cursor = db.query(NAME, allColumns, Columns.getGenero() + "= ? and " + Columns.getActive() + " = 1",
                arrayOf(genero),
                null,
                null,
                Columns.getNewsOrder() + " ASC")

        // With no matching rows, moveToFirst leaves the cursor after the end, the loop is skipped,
        // and an empty list is returned.
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            sections.add(cursorToModel(cursor))
            cursor.moveToNext()
        }
        cursor.close()
        return sections
    }

    // COUNT(*) comes back as a long and is narrowed to Int, so the result is never null despite
    // the nullable type.
    fun getCount(): Int? {
        val db = TigresDatabaseHelper.instance.getWritableDatabase(TigresDatabaseHelper.rallaVikA)
        return DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM $NAME", null).toInt()
    }

    // The lookup is by newsId through get, so an item whose idSection is already stored under a
    // different newsId counts as not saved.
    fun isAlreadySaved(tigreSection: TigresSectionHome): Boolean {
        return get(tigreSection.newsId.toString()) != null;
    }


    companion object {
        private val NAME : String = "SectionHome"
    }



    // The WHERE clause "1" matches every row. The result is true only if at least one row was
    // removed, so clearing an empty table returns false.
    override fun clear(db: SQLiteDatabase): Boolean {
        return db.delete(NAME, "1", null) > 0
    }

    // Removes the row whose newsId matches the item; the number of rows removed is ignored.
    override fun delete(tigreSection: TigresSectionHome) {
        val db = TigresDatabaseHelper.instance.getWritableDatabase(TigresDatabaseHelper.rallaVikA)
        db.delete(NAME, Columns.getNewsId() + " = ?", arrayOf(tigreSection.newsId.toString()))
    }

    // newsId is UNIQUE, so at most one row matches. The result is null when no row matches.
    override fun get(id: String?): TigresSectionHome? {
        var section: TigresSectionHome? = null
        val db = TigresDatabaseHelper.instance.getWritableDatabase(TigresDatabaseHelper.rallaVikA)
        val cursor = db.query(NAME, allColumns, Columns.getNewsId() + "= ?",
                arrayOf(id),
                null,
                null,
                null)

        if (cursor.moveToFirst()) {
            section = cursorToModel(cursor)
        }

        cursor.close()
        return section

    }

    // Returns every row, active or not, in no set order.
    override fun getAll(): ArrayList<TigresSectionHome> {
        val sections = ArrayList<TigresSectionHome>()

        val db = TigresDatabaseHelper.instance.getWritableDatabase(TigresDatabaseHelper.rallaVikA)
        val cursor = db.query(NAME, allColumns, null, null, null, null, null)

        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            sections.add(cursorToModel(cursor))
            cursor.moveToNext()
        }

        cursor.close()
        return sections
    }


    // A null active throws a NullPointerException before anything is written.
    override fun insert(tigreSection: TigresSectionHome): Boolean {
        val db = TigresDatabaseHelper.instance.getWritableDatabase(TigresDatabaseHelper.rallaVikA)
        val values = ContentValues()
        values.put(Columns.getIdSection(), tigreSection.idSection)
        values.put(Columns.getNewsId(), tigreSection.newsId)
        values.put(Columns.getHeader(), tigreSection.header)
        values.put(Columns.getNewsPic(), tigreSection.newsPic)
        values.put(Columns.getAbstractText(), tigreSection.abstractText)
        values.put(Columns.getUrl(), tigreSection.url)
        values.put(Columns.getIcon(), tigreSection.ico)
        values.put(Columns.getAds(), tigreSection.ads)
        values.put(Columns.getBackground(), tigreSection.background)
        values.put(Columns.getActive(), if (tigreSection.active!!) 1 else 0)
        values.put(Columns.getPlaceId(), tigreSection.placeId)
        values.put(Columns.getNewsLevel(), tigreSection.newsLevel)
        values.put(Columns.getNewsDate(), tigreSection.newsDate)
        values.put(Columns.getGenero(), tigreSection.parentId)
        values.put(Columns.getNewsOrder(), tigreSection.newsOrder)
        values.put(Columns.getContentType(), tigreSection.contentType)

        // A constraint failure, such as a repeated newsId or idSection, makes insert return -1,
        // and this returns false.
        return db.insert(NAME, null, values) > 0
    }

    // Rewrites every column, idSection included, of the row found by newsId. If no row has that
    // newsId, nothing is inserted and the result is false.
    override fun update(tigreSection: TigresSectionHome): Boolean {
        val db = TigresDatabaseHelper.instance.getWritableDatabase(TigresDatabaseHelper.rallaVikA)

        val values = ContentValues()
        values.put(Columns.getIdSection(), tigreSection.idSection)
        values.put(Columns.getNewsId(), tigreSection.newsId)
        values.put(Columns.getHeader(), tigreSection.header)
        values.put(Columns.getNewsPic(), tigreSection.newsPic)
        values.put(Columns.getAbstractText(), tigreSection.abstractText)
        values.put(Columns.getUrl(), tigreSection.url)
        values.put(Columns.getIcon(), tigreSection.ico)
        values.put(Columns.getAds(), tigreSection.ads)
        values.put(Columns.getBackground(), tigreSection.background)
        values.put(Columns.getActive(), if (tigreSection.active!!) 1 else 0)
        values.put(Columns.getPlaceId(), tigreSection.placeId)
        values.put(Columns.getNewsLevel(), tigreSection.newsLevel)
        values.put(Columns.getNewsDate(), tigreSection.newsDate)
        values.put(Columns.getGenero(), tigreSection.parentId)
        values.put(Columns.getNewsOrder(), tigreSection.newsOrder)
        values.put(Columns.getContentType(), tigreSection.contentType)


        // Returns true when at least one row changed. Setting idSection to a value already held by
        // another row breaks the primary key.
        return db.update(NAME,
                values,
                Columns.getNewsId() + " = ?",
                arrayOf(tigreSection.newsId.toString())) > 0

    }

}
