/*
 * Stores Facturas records in a SQLCipher table whose fourteen column names come from
 * FacturasColumns. Those names are used alike by the CREATE statement, the ContentValues writes in
 * insert and update, and the lookups in cursorToModel. Methods that query open the database
 * themselves through the shared DocumentsDatabaseHelper instance, while clear, create and migrate
 * act on the handle passed in. get and update locate a row by its uuid column, while delete and
 * the private isAlreadySaved take numDocument as their key. The table has to exist, through create
 * or the version 5 rebuild, before anything else is called.
 */
package com.belreto.en.RallaVikToDo.documents.data

import android.content.ContentValues
import com.belreto.en.RallaVikToDo.data.local.DatabaseTable
import com.belreto.en.RallaVikToDo.documents.model.Facturas
import net.sqlcipher.Cursor
import net.sqlcipher.DatabaseUtils
import net.sqlcipher.database.SQLiteDatabase
import org.json.JSONArray

class FacturasPolizasTable : DatabaseTable<Facturas>() {
    /**
     * Each column name is a private value read through a getter, so the schema, the writes and the
     * reads all share one spelling. Because create uses IF NOT EXISTS, a renamed value does not
     * alter a table that is already on disk.
     */
    object FacturasColumns {
        private val uuidColumn = "uuidFacture"
        private val numDocumentColumn = "numDocument"
        private val conceptColumn = "concept"
        private val urlColumn = "url"
        private val urlAdditionalColumn = "urlAdditional"
        private val telColumn = "tel"
        private val telSecondaryColumn = "telSecondary"
        private val mantDateColumn = "mantDate"
        private val expeditionDateColumn = "expeditionDate"
        private val expirationDateColumn = "expirationDate"
        private val imgFrontalColumn = "imgFrontal"
        private val imgTraseraColumn = "imgTrasera"
        private val createdAtColumn = "createdAt"
        private val modifiedAtColumn = "modifiedAt"

        fun getNumDocument() = numDocumentColumn
        fun getConcept() = conceptColumn
        fun getUuidFacturas() = uuidColumn
        fun getUrl() = urlColumn
        fun getUrlAdditional() = urlAdditionalColumn
        fun getTel() = telColumn
        fun getTelSecundario() = telSecondaryColumn
        fun getMantenimientoDate() = mantDateColumn
        fun getExpeditionDate() = expeditionDateColumn
        fun getExpirationDate() = expirationDateColumn
        fun getImgFrontal() = imgFrontalColumn
        fun getImgTrasera() = imgTraseraColumn
        fun getCreatedAt() = createdAtColumn
        fun getModifiedAt() = modifiedAtColumn
    }

    /**
     * Projection for get and getAll. It lists numDocument before uuid, unlike the schema, which is
     * harmless because cursorToModel finds columns by name. It must still contain every column
     * that cursorToModel asks for, or the lookup throws.
     */
    private val allColumns = arrayOf(
        FacturasColumns.getNumDocument(), FacturasColumns.getUuidFacturas(), FacturasColumns.getConcept(),
        FacturasColumns.getUrl(), FacturasColumns.getUrlAdditional(), FacturasColumns.getTel(), FacturasColumns.getTelSecundario(),
        FacturasColumns.getMantenimientoDate(), FacturasColumns.getExpeditionDate(), FacturasColumns.getExpirationDate(), FacturasColumns.getImgFrontal(),
        FacturasColumns.getImgTrasera(), FacturasColumns.getCreatedAt(), FacturasColumns.getModifiedAt()
    )

    /**
     * Hands numDocument to get, which compares it with the uuid column. The result is true only
     * when some row's uuid equals that document number, and a null numDocument throws
     * NullPointerException.
     */
    private fun isAlreadySaved(fact : Facturas) : Boolean {
        return get(fact.numDocument!!) != null
    }

    /**
     * A where clause of "1" matches every row, so the table is emptied. The result is false when
     * there was nothing to delete.
     */
    override fun clear(db: SQLiteDatabase): Boolean {
        return db.delete(NAME, "1", null) > 0
    }

    override fun create(db: SQLiteDatabase) {
        // uuid is the primary key and numDocument must be present and unique, so inserting a
        // second invoice with either value already in use fails. createdAt and modifiedAt default
        // to 0 when omitted.
        val CREATE_TABLE_STATEMENT = " CREATE TABLE IF NOT EXISTS " + NAME + " ( " +
                FacturasColumns.getUuidFacturas() + "  TEXT PRIMARY KEY ASC NOT NULL UNIQUE," +
                FacturasColumns.getNumDocument() + "  TEXT NOT NULL UNIQUE," +
                FacturasColumns.getConcept() + " TEXT," +
                FacturasColumns.getUrl() + " TEXT," +
                FacturasColumns.getUrlAdditional() + " TEXT," +
                FacturasColumns.getTel() + " TEXT," +
                FacturasColumns.getTelSecundario() + " TEXT," +
                FacturasColumns.getMantenimientoDate() + " TEXT," +
                FacturasColumns.getExpeditionDate() + " TEXT ," +
                FacturasColumns.getExpirationDate() + " TEXT," +
                FacturasColumns.getImgFrontal() + " BLOB ," +
                FacturasColumns.getImgTrasera() + " BLOB," +
                FacturasColumns.getCreatedAt() + " INTEGER NOT NULL DEFAULT 0," +
                FacturasColumns.getModifiedAt() + " INTEGER NOT NULL DEFAULT 0);"

        DocumentsDatabaseHelper.executeSql(db, CREATE_TABLE_STATEMENT)
    }

    /**
     * COUNT(*) comes back as a Long from longForQuery and is narrowed to Int. The code never
     * produces null here, despite the nullable return type.
     */
    fun getCount() : Int? {
        val QUERY_COUNT_STATEMENT = "SELECT COUNT(*) FROM $NAME"
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val count = DatabaseUtils.longForQuery(db, QUERY_COUNT_STATEMENT, null)
        return count.toInt()
    }

    /**
     * Each invoice serializes itself through getJSONObject, and the array keeps the list order. An
     * empty list yields an empty array.
     */
    fun getJSONArray(list : List<Facturas>) : JSONArray{
        val bills = JSONArray()
        list.forEach {
            bills.put(it.getJSONObject())
        }
        return bills
    }

    /**
     * Moving to version 5 drops and recreates the table, which discards every stored invoice.
     * Every other target version is ignored.
     */
    override fun migrate(db: SQLiteDatabase, toVersion: Int) {
        when(toVersion){
            5 -> {
                DocumentTableHelper.dropTable(db, NAME)
                create(db)
            }
        }
    }

    /**
     * Fills a fresh model from the cursor's current row, looking up each of the fourteen columns
     * by name. The caller is responsible for moving the cursor onto a row first.
     */
    override fun cursorToModel(c: Cursor): Facturas {
        val billModel = Facturas()
        billModel.uuidFacturas = c.getString(c.getColumnIndexOrThrow(FacturasColumns.getUuidFacturas()))
        billModel.numDocument = c.getString(c.getColumnIndexOrThrow(FacturasColumns.getNumDocument()))
        billModel.concepto = c.getString(c.getColumnIndexOrThrow(FacturasColumns.getConcept()))
        billModel.url = c.getString(c.getColumnIndexOrThrow(FacturasColumns.getUrl()))
        billModel.urlAdditional = c.getString(c.getColumnIndexOrThrow(FacturasColumns.getUrlAdditional()))
        billModel.tel = c.getString(c.getColumnIndexOrThrow(FacturasColumns.getTel()))
        billModel.telSecundario = c.getString(c.getColumnIndexOrThrow(FacturasColumns.getTelSecundario()))
        billModel.mantenimientoDate = c.getString(c.getColumnIndexOrThrow(FacturasColumns.getMantenimientoDate()))
        billModel.expeditionDate = c.getString(c.getColumnIndexOrThrow(FacturasColumns.getExpeditionDate()))
        billModel.expirationDate = c.getString(c.getColumnIndexOrThrow(FacturasColumns.getExpirationDate()))
        billModel.imgFrontal = c.getBlob(c.getColumnIndexOrThrow(FacturasColumns.getImgFrontal()))
        billModel.imgTrasera = c.getBlob(c.getColumnIndexOrThrow(FacturasColumns.getImgTrasera()))
        billModel.createdAt = c.getLong(c.getColumnIndexOrThrow(FacturasColumns.getCreatedAt()))
        billModel.modifiedAt = c.getLong(c.getColumnIndexOrThrow(FacturasColumns.getModifiedAt()))
        return billModel
    }

    /**
     * Rows are matched by document number, not by uuid. A null numDocument throws
     * NullPointerException, and when nothing matches the call simply returns with no indication.
     */
    override fun delete(fact: Facturas) {
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        db.delete(NAME, FacturasColumns.getNumDocument() + " = ?", arrayOf(fact.numDocument!!))
    }

    /**
     * Despite the parameter name, the value is matched against the uuid column. Passing a document
     * number therefore finds a row only if it also happens to be that row's uuid.
     */
    override fun get(numDocument: String): Facturas? {
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        // Starts as null. When no row matches, null is what gets returned.
        var fact: Facturas? = null
        val columns = allColumns
        val selection = FacturasColumns.getUuidFacturas() + "= ?"
        val selectionArgs = arrayOf(numDocument)
        val cursor = db.query(NAME, columns, selection, selectionArgs, null, null, null)
        // Only the first row is read. Because uuid is the primary key, no more than one row can
        // match.
        if (cursor.moveToFirst()) {
            fact = cursorToModel(cursor)
        }
        cursor.close()
        return fact
    }

    /**
     * Returns rows in the order the query yields them, with no sorting. With no rows, moveToFirst
     * already leaves the cursor after the last row, so the loop is skipped and an empty list comes
     * back.
     */
    override fun getAll(): ArrayList<Facturas> {
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val facturas = ArrayList<Facturas>()
        val cursor = db.query(NAME, allColumns, null, null, null, null, null)
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val fact = cursorToModel(cursor)
            facturas.add(fact)
            cursor.moveToNext()
        }
        cursor.close()
        return facturas
    }

    /**
     * Puts all fourteen fields, uuid included. The order of the puts does not matter because
     * ContentValues is keyed by column name.
     */
    override fun insert(fact: Facturas): Boolean {
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val values = ContentValues()
        values.put(FacturasColumns.getUuidFacturas(), fact.uuidFacturas)
        values.put(FacturasColumns.getNumDocument(), fact.numDocument)
        values.put(FacturasColumns.getConcept(), fact.concepto)
        values.put(FacturasColumns.getTel(), fact.tel)
        values.put(FacturasColumns.getTelSecundario(), fact.telSecundario)
        values.put(FacturasColumns.getUrl(), fact.url)
        values.put(FacturasColumns.getUrlAdditional(), fact.urlAdditional)
        values.put(FacturasColumns.getMantenimientoDate(), fact.mantenimientoDate)
        values.put(FacturasColumns.getExpeditionDate(), fact.expeditionDate)
        values.put(FacturasColumns.getExpirationDate(), fact.expirationDate)
        values.put(FacturasColumns.getImgFrontal(), fact.imgFrontal)
        values.put(FacturasColumns.getImgTrasera(), fact.imgTrasera)
        values.put(FacturasColumns.getCreatedAt(), fact.createdAt)
        values.put(FacturasColumns.getModifiedAt(), fact.modifiedAt)

        // db.insert returns the new row id, or -1 when a constraint rejects the row, such as a
        // repeated uuid or document number. True therefore means a row was stored.
        val rowsAffected = db.insert(NAME, null, values)
        return rowsAffected > 0
    }

    /**
     * Every column except uuid is overwritten from the model, including numDocument and createdAt.
     * The uuid only picks the row to change.
     */
    override fun update(fact: Facturas): Boolean {
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val values = ContentValues()
        values.put(FacturasColumns.getNumDocument(), fact.numDocument)
        values.put(FacturasColumns.getConcept(), fact.concepto)
        values.put(FacturasColumns.getUrl(), fact.url)
        values.put(FacturasColumns.getUrlAdditional(), fact.urlAdditional)
        values.put(FacturasColumns.getTel(), fact.tel)
        values.put(FacturasColumns.getTelSecundario(), fact.telSecundario)
        values.put(FacturasColumns.getMantenimientoDate(), fact.mantenimientoDate)
        values.put(FacturasColumns.getExpeditionDate(), fact.expeditionDate)
        values.put(FacturasColumns.getExpirationDate(), fact.expirationDate)
        values.put(FacturasColumns.getImgFrontal(), fact.imgFrontal)
        values.put(FacturasColumns.getImgTrasera(), fact.imgTrasera)
        values.put(FacturasColumns.getCreatedAt(), fact.createdAt)
        values.put(FacturasColumns.getModifiedAt(), fact.modifiedAt)
        // Returns false when no row carries this uuid. A null uuidFacturas throws
        // NullPointerException before the update is sent.
        val rowsAffected = db.update(NAME, values, FacturasColumns.getUuidFacturas() + "= ?", arrayOf(fact.uuidFacturas!!))
        return rowsAffected > 0
    }

    companion object {
        /**
         * Private table name used by every statement here and shared through the companion by all
         * instances.
         */
        private var NAME = "Facturas"
    }
}
