/*
 * Keeps Document records in a SQLCipher table named Money and reads them back. Every query,
 * insert, update and delete opens the writable database from DocumentsDatabaseHelper.INSTANCE with
 * rallaVikA. Column names come from Columns, and each Document field is stored under a column of a
 * different name. insert and update write that mapping, and cursorToModel reads it back. insert
 * first checks getVerificar on the jid and vault id pair, then either updates by uuidMount or
 * inserts a new row.
 */
package com.belreto.en.RallaVikToDo.documents.data

import android.content.ContentValues
import com.belreto.en.RallaVikToDo.data.local.DatabaseTable
import com.belreto.en.RallaVikToDo.documents.model.Document
import net.sqlcipher.Cursor
import net.sqlcipher.DatabaseUtils
import net.sqlcipher.database.SQLiteDatabase
import org.json.JSONArray

class MoneyTable : DatabaseTable<Document>() {
    /**
     * Projection shared by every query here; cursorToModel looks columns up by name, so the order
     * of this array does not matter.
     */
    private val allColumns = arrayOf(Columns.uuidMount, Columns.name, Columns.by, Columns.pin, Columns.vaultId,
        Columns.jid, Columns.mount, Columns.alias, Columns.deliveryStatus, Columns.braceletUuid, Columns.createdAt, Columns.modifiedAt)

    /**
     * The where clause "1" matches every row, so this empties the table and returns true only if
     * at least one row existed.
     */
    override fun clear(db: SQLiteDatabase): Boolean {
        return db.delete(NAME, "1", null) > 0
    }

    /**
     * deliveryStatus defaults to -1 and both timestamps to 0 when an insert leaves them out;
     * uuidMount is the key that update and delete match on.
     */
    override fun create(db: SQLiteDatabase) {
        val sql = (" CREATE TABLE IF NOT EXISTS " + NAME + " ( "
                + Columns.uuidMount + "  TEXT PRIMARY KEY ASC NOT NULL UNIQUE,"
                + Columns.name + "  TEXT NOT NULL," + Columns.by + " TEXT," + Columns.pin + " TEXT,"
                + Columns.vaultId + " TEXT,"
                + Columns.jid + " TEXT," + Columns.mount + " TEXT,"
                + Columns.alias + " TEXT ,"
                + Columns.deliveryStatus + " INTEGER NOT NULL DEFAULT -1,"
                + Columns.braceletUuid + " TEXT,"
                + Columns.createdAt + " INTEGER NOT NULL DEFAULT 0,"
                + Columns.modifiedAt + " INTEGER NOT NULL DEFAULT 0"
                + ");")
        DocumentsDatabaseHelper.executeSql(db, sql)
    }

    /**
     * The argument is uppercased before matching, and = compares case-sensitively in SQLite by
     * default, so only rows whose stored vault id is already uppercase come back.
     */
    fun getAllMoney(id: String): ArrayList<Document> {
        val money = ArrayList<Document>()
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val args = arrayOf(id.toUpperCase())
        val where = Columns.vaultId + "= ?"
        val cursor = db.query(NAME, allColumns, where, args, null, null, null)
        // On an empty result the cursor is after the last row straight away, so the loop is
        // skipped and an empty list is returned.
        cursor.moveToFirst()
        while (!cursor.isAfterLast) {
            val notification = cursorToModel(cursor)
            money.add(notification)
            cursor.moveToNext()
        }
        cursor.close()
        return money
    }

    /**
     * Uses the same uppercased vault id filter as getAllMoney but keeps only the first row; with
     * no match it returns a blank Document rather than null.
     */
    fun getByCardID(id: String): Document? {
        var money = Document()
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val args = arrayOf(id.toUpperCase())
        val where = Columns.vaultId + "= ?"
        val cursor = db.query(NAME, allColumns, where, args, null, null, null)

        if (cursor.moveToFirst()) {
            money = cursorToModel(cursor)
        }
        cursor.close()
        return money
    }

    /**
     * Looks up by primary key without changing case; a miss yields a blank Document, so callers
     * cannot test for null to detect absence.
     */
    fun getByID(id: String): Document? {
        var money: Document? = Document()
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val args = arrayOf(id)
        val where = Columns.uuidMount + "= ?"
        val cursor = db.query(NAME, allColumns, where, args, null, null, null)

        if (cursor.moveToFirst()) {
            money = cursorToModel(cursor)
        }
        cursor.close()
        return money
    }

    /**
     * COUNT(*) comes back as a long and is narrowed to Int.
     */
    fun getCount(): Int? {
        val db = DocumentsDatabaseHelper.INSTANCE
            .getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val count = DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM " + NAME, null)
        return count.toInt()
    }

    /**
     * Serialises each Document through toJson in list order; an empty list gives an empty array.
     */
    fun getJSONArray(list: List<Document>): JSONArray {
        val jsonArray = JSONArray()
        for (moneyDocument in list) {
            jsonArray.put(moneyDocument.toJson())
        }
        return jsonArray
    }

    /**
     * id is matched against jid and user against the vault id column, with no uppercasing. A miss
     * returns a blank Document whose name and documentId isAlreadySaved treats as unset.
     */
    fun getVerificar(id: String?, user: String?): Document {
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val args = arrayOf(id, user)
        val where = Columns.jid + " = ?  AND " + Columns.vaultId + " = ? "
        val cursor = db.query(NAME, allColumns, where, args, null, null, null)

        if (cursor.moveToFirst()) {
            val money = cursorToModel(cursor)
            cursor.close()
            return money
        }
        cursor.close()
        return Document()
    }

    /**
     * Only the step to version 6 acts, and it drops and recreates the table, losing every stored
     * row; any other target version leaves the table untouched.
     */
    override fun migrate(db: SQLiteDatabase, toVersion: Int) {
        if (toVersion == 6) {
            DocumentTableHelper.dropTable(db, NAME)
            create(db)
        }
    }

    /**
     * Reverses the field-to-column mapping used by insert and update: for example, the jid column
     * fills photoPath, vaultId fills number, alias fills documentId and deliveryStatus fills type.
     */
    override fun cursorToModel(c: Cursor): Document {
        val document = Document()
        document.uuidMount = c.getString(c.getColumnIndexOrThrow(Columns.uuidMount))
        document.name = c.getString(c.getColumnIndexOrThrow(Columns.name))
        document.holder = c.getString(c.getColumnIndex(Columns.by))
        document.expiration = c.getString(c.getColumnIndex(Columns.pin))
        document.setPhotoPath(c.getString(c.getColumnIndex(Columns.jid)))
        document.number = c.getString(c.getColumnIndex(Columns.vaultId))
        document.notes = c.getString(c.getColumnIndexOrThrow(Columns.mount))
        document.setDocumentId(c.getString(c.getColumnIndexOrThrow(Columns.alias)))
        document.type = c.getInt(c.getColumnIndexOrThrow(Columns.deliveryStatus))
        document.status = c.getString(c.getColumnIndexOrThrow(Columns.braceletUuid))
        document.createdAt = c.getLong(c.getColumnIndexOrThrow(Columns.createdAt))
        document.updatedAt = c.getLong(c.getColumnIndexOrThrow(Columns.modifiedAt))
        return document
    }

    /**
     * Deletes by primary key only, and throws if the Document has no uuidMount.
     */
    override fun delete(fact: Document) {
        val db = DocumentsDatabaseHelper.INSTANCE
            .getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        db.delete(NAME, Columns.uuidMount + " = ?", arrayOf(fact.uuidMount!!))
    }

    /**
     * Unlike getByID, this matches the jid column, which holds photo paths, and returns the first
     * hit or a blank Document.
     */
    override operator fun get(otro: String): Document? {
        var document: Document? = Document()
        val db = DocumentsDatabaseHelper.INSTANCE
            .getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val args = arrayOf(otro)
        val where  = Columns.jid + "= ?"
        val cursor = db.query(NAME, allColumns, where, args, null, null, null)
        if (cursor.moveToFirst()) {
            document = cursorToModel(cursor)
        }
        cursor.close()
        return document
    }

    /**
     * Reads every row with no filter or ordering, so the list order is whatever the database
     * returns.
     */
    override fun getAll(): ArrayList<Document> {
            val documents = ArrayList<Document>()
            val db = DocumentsDatabaseHelper.INSTANCE
                .getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
            val cursor = db.query(NAME, allColumns, null, null, null, null, null)

            cursor.moveToFirst()
            while (!cursor.isAfterLast) {
                val document = cursorToModel(cursor)
                documents.add(document)
                cursor.moveToNext()
            }
            cursor.close()
            return documents
        }

    /**
     * This works as an upsert. When a named, aliased row already has this Document's photo path
     * and number, the row is rewritten through update instead. Update then matches on uuidMount,
     * so if the existing row has a different uuidMount, no row changes and false is returned.
     */
    override fun insert(fact: Document): Boolean {
        if (isAlreadySaved(fact))
            return update(fact)
        val db = DocumentsDatabaseHelper.INSTANCE
            .getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val values = ContentValues()
        values.put(Columns.uuidMount, fact.uuidMount)
        values.put(Columns.name, fact.name)
        values.put(Columns.by, fact.holder)
        // The pin column holds the document's expiration, as in update.
        values.put(Columns.pin, fact.expiration)
        values.put(Columns.vaultId, fact.number)
        values.put(Columns.jid, fact.getPhotoPath())
        values.put(Columns.mount, fact.notes)
        values.put(Columns.braceletUuid, fact.status)
        values.put(Columns.alias, fact.getDocumentId())
        values.put(Columns.deliveryStatus, fact.type)
        values.put(Columns.createdAt, fact.createdAt)
        values.put(Columns.modifiedAt, fact.updatedAt)
        return db.insert(NAME, null, values) > 0
    }

    /**
     * Writes every column, uuidMount included, over the row whose key equals fact.uuidMount; the
     * result is true only if a row was changed.
     */
    override fun update(fact: Document): Boolean {
        val db = DocumentsDatabaseHelper.INSTANCE
            .getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        val values = ContentValues()
        values.put(Columns.uuidMount, fact.uuidMount)
        values.put(Columns.name, fact.name)
        values.put(Columns.by, fact.holder)
        values.put(Columns.pin, fact.expiration)
        values.put(Columns.vaultId, fact.number)
        values.put(Columns.jid, fact.getPhotoPath())
        values.put(Columns.mount, fact.notes)
        values.put(Columns.braceletUuid, fact.getStatus())
        values.put(Columns.alias, fact.getDocumentId())
        values.put(Columns.deliveryStatus, fact.type)
        values.put(Columns.createdAt, fact.createdAt)
        values.put(Columns.modifiedAt, fact.updatedAt)

        // The key comes from the incoming Document, so a Document without a uuidMount throws here.
        val where = Columns.uuidMount + "= ?"
        val args = arrayOf<String>(fact.uuidMount!!)
        return db.update(NAME, values, where, args) > 0
    }

    // A row counts as saved when the same jid and vault id already hold a named entry with an alias.
    private fun isAlreadySaved(document: Document): Boolean {
        // photoPath and number are force-unwrapped, so insert throws before touching the database
        // if either is null.
        val saved = getVerificar(document.photoPath!!, document.number!!)
        return saved.name != null && saved.documentId != null
    }

    /**
     * Single source of the column names used by create, the queries and the two write paths;
     * renaming a value here changes the schema for new tables only.
     */
    object Columns {
        private val uuidMountColumn = "uuidMount"
        private val nameColumn = "nombre"
        private val mountColumn = "mount"
        private val aliasColumn = "alias"
        private val byColumn = "by"
        private val jidColumn = "jid"
        private val vaultIdColumn = "BovedadID"

        private val pinColumn = "Pin"
        private val braceletUuidColumn = "uuiPulsera"
        private val deliveryStatusColumn = "globalDeliveryStatus"
        private val createdAtColumn = "createdAt"
        private val modifiedAtColumn = "modifiedAt"

        val uuidMount: String
            get() = uuidMountColumn

        val name: String
            get() = nameColumn

        val mount: String
            get() = mountColumn
        val alias: String
            get() = aliasColumn
        val by: String
            get() = byColumn
        val jid: String
            get() = jidColumn
        val vaultId: String
            get() = vaultIdColumn
        val pin: String
            get() = pinColumn
        val braceletUuid: String
            get() = braceletUuidColumn
        val deliveryStatus: String
            get() = deliveryStatusColumn
        val createdAt: String
            get() = createdAtColumn
        val modifiedAt: String
            get() = modifiedAtColumn
    }

    companion object {
        /**
         * Table name used by every statement in this class and by the drop in migrate.
         */
        private var NAME = "Money"
    }
}
