/*
 * Maps Visa records to and from the Visa table of the encrypted documents database. Every read and
 * write gets the shared database through DocumentsDatabaseHelper.INSTANCE with the rallaVikA
 * passphrase. cursorToModel turns rows into Visa objects, and ContentValues keyed by the
 * VisaColumns names turn objects into rows. uuidVisa picks the row for get, update and delete,
 * while numVisa is unique and is what isAlreadySaved checks. The helper calls create and migrate
 * during creation and upgrade.
 */
package com.belreto.en.RallaVikToDo.documents.data

import android.content.ContentValues

import com.belreto.en.RallaVikToDo.data.local.DatabaseTable
import com.belreto.en.RallaVikToDo.documents.model.Visa

import net.sqlcipher.Cursor
import net.sqlcipher.DatabaseUtils
import net.sqlcipher.database.SQLiteDatabase

import org.json.JSONArray

class VisaTable : DatabaseTable<Visa>() {

    override fun create(db: SQLiteDatabase) {
        // IF NOT EXISTS turns a repeated call into a no-op; both uuidVisa and numVisa are UNIQUE,
        // so storing either value twice fails.
        val sql = ("CREATE TABLE IF NOT EXISTS "
                + NAME + " ("
                + VisaColumns.uuidVisaColumn + " TEXT PRIMARY KEY ASC NOT NULL UNIQUE,"
                + VisaColumns.numVisaColumn + " TEXT NOT NULL UNIQUE,"
                + VisaColumns.fullNameColumn + "  TEXT,"
                + VisaColumns.birthdateColumn + " TEXT,"
                + VisaColumns.nationalidadColumn + " TEXT,"
                + VisaColumns.genderColumn + " TEXT,"
                + VisaColumns.expeditionDateColumn + " TEXT ,"
                + VisaColumns.expirationDateColumn + " TEXT,"
                + VisaColumns.imgFrontalColumn + " BLOB ,"
                + VisaColumns.imgTrasteraColumn + " BLOB,"
                + VisaColumns.createdAtColumn + " INTEGER NOT NULL DEFAULT 0,"
                + VisaColumns.modifiedAtColumn + " INTEGER NOT NULL DEFAULT 0"
                + ");")
        DocumentsDatabaseHelper.executeSql(db, sql)
    }

    /**
     * Reads every column by name with getColumnIndexOrThrow, so the order of allColumns does not
     * matter, but a column missing from the cursor throws IllegalArgumentException; the cursor
     * must already be positioned on a row.
     */
    override fun cursorToModel(cursor: Cursor): Visa {
        val visa = Visa()

        visa.uuidVisa = cursor.getString(cursor.getColumnIndexOrThrow(VisaColumns.uuidVisaColumn))
        visa.numVisa = cursor.getString(cursor.getColumnIndexOrThrow(VisaColumns.numVisaColumn))
        visa.fullName = cursor.getString(cursor.getColumnIndexOrThrow(VisaColumns.fullNameColumn))
        visa.nationalidad = cursor.getString(cursor.getColumnIndexOrThrow(VisaColumns.nationalidadColumn))
        visa.birthdate = cursor.getString(cursor.getColumnIndexOrThrow(VisaColumns.birthdateColumn))
        visa.gender = cursor.getString(cursor.getColumnIndexOrThrow(VisaColumns.genderColumn))
        visa.expeditionDate = cursor.getString(cursor.getColumnIndexOrThrow(VisaColumns.expeditionDateColumn))
        visa.expirationDate = cursor.getString(cursor.getColumnIndexOrThrow(VisaColumns.expirationDateColumn))
        visa.imgFrontal = cursor.getBlob(cursor.getColumnIndexOrThrow(VisaColumns.imgFrontalColumn))
        visa.imgTrasera = cursor.getBlob(cursor.getColumnIndexOrThrow(VisaColumns.imgTrasteraColumn))
        visa.createdAt = cursor.getLong(cursor.getColumnIndexOrThrow(VisaColumns.createdAtColumn))
        visa.modifiedAt = cursor.getLong(cursor.getColumnIndexOrThrow(VisaColumns.modifiedAtColumn))

        return visa
    }

    override fun delete(model: Visa) {
        // Rows are matched by uuidVisa alone; a null uuidVisa throws before the database call, and
        // a uuid with no row deletes nothing without error.
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)

        val whereClause = VisaColumns.uuidVisaColumn + " = ?"
        val whereArgs = arrayOf<String?>(model.uuidVisa!!)

        db.delete(NAME, whereClause, whereArgs)
    }

    /**
     * The argument is compared with the uuidVisa column, so callers pass a uuid; the result is
     * null when no row matches, and only the first row is read since uuidVisa is unique.
     */
    override fun get(numVisa: String): Visa? {
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)

        var visa: Visa? = null

        val selectionArgs = arrayOf<String?>(numVisa)
        val selection = VisaColumns.uuidVisaColumn + "= ?"

        val cursor = db.query(NAME, allColumns, selection, selectionArgs, null, null, null)
        if (cursor.moveToFirst()) {
            visa = cursorToModel(cursor)
        }

        cursor.close()
        return visa
    }

    override fun getAll(): ArrayList<Visa> {
        val visaImages = ArrayList<Visa>()

        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)

        val cursor = db.query(NAME, allColumns, null, null, null, null, null)
        // On an empty table moveToFirst fails and isAfterLast is already true, so the loop is
        // skipped and an empty list is returned; with no ORDER BY the row order is not fixed.
        cursor.moveToFirst()
        while (!cursor.isAfterLast()) {
            val visa = cursorToModel(cursor)
            visaImages.add(visa)
            cursor.moveToNext()
        }
        cursor.close()
        return visaImages
    }

    fun getCount(): Int? {
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        // COUNT(*) always yields one row, so the result is never null despite the nullable type;
        // the Long is narrowed to Int.
        return DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM $NAME", null).toInt()
    }

    /**
     * Keeps the list order with one getJSONObject per model and never touches the database; an
     * empty list gives an empty array.
     */
    fun getJSONArray(list: MutableList<Visa>): JSONArray {
        val jsonArray = JSONArray()
        for (model in list) {
            jsonArray.put(model.getJSONObject())
        }
        return jsonArray
    }

    override fun insert(model: Visa): Boolean {
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)

        val initialValues = ContentValues()
        initialValues.put(VisaColumns.uuidVisaColumn, model.uuidVisa)
        initialValues.put(VisaColumns.numVisaColumn, model.numVisa)
        initialValues.put(VisaColumns.fullNameColumn, model.fullName)
        initialValues.put(VisaColumns.birthdateColumn, model.birthdate)
        initialValues.put(VisaColumns.nationalidadColumn, model.nationalidad)
        initialValues.put(VisaColumns.genderColumn, model.gender)
        initialValues.put(VisaColumns.expeditionDateColumn, model.expeditionDate)
        initialValues.put(VisaColumns.expirationDateColumn, model.expirationDate)
        initialValues.put(VisaColumns.imgFrontalColumn, model.imgFrontal)
        initialValues.put(VisaColumns.imgTrasteraColumn, model.imgTrasera)
        initialValues.put(VisaColumns.createdAtColumn, model.createdAt)
        initialValues.put(VisaColumns.modifiedAtColumn, model.modifiedAt)

        // insert yields the new rowid, or -1 on failure such as a repeated uuidVisa or numVisa, so
        // any positive id means the row was written.
        return db.insert(NAME, null, initialValues) > 0
    }

    /**
     * Matches numVisa against the numVisa column, so this is true when some row already stores
     * this visa number. Throws if numVisa is null.
     */
    fun isAlreadySaved(visa: Visa): Boolean {
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)
        return DatabaseUtils.longForQuery(db, "SELECT COUNT(*) FROM $NAME WHERE " + VisaColumns.numVisaColumn + " = ?",
                arrayOf<String?>(visa.numVisa!!)) > 0
    }

    override fun migrate(db: SQLiteDatabase, toVersion: Int) {
        // Only the step to version 5 acts: the table is dropped and rebuilt with the current
        // schema, which discards stored visas; going from 4 to 6 rebuilds at step 5 and does
        // nothing at step 6.
        if (toVersion == 5) {
            DocumentTableHelper.dropTable(db, NAME)
            create(db)
        }
    }

    override fun update(model: Visa): Boolean {
        val db = DocumentsDatabaseHelper.INSTANCE.getWritableDatabase(DocumentsDatabaseHelper.rallaVikA)

        // uuidVisa is left out because it is the key in the WHERE clause; every other column,
        // timestamps included, is overwritten from the model.
        val updateValues = ContentValues()
        updateValues.put(VisaColumns.numVisaColumn, model.numVisa)
        updateValues.put(VisaColumns.fullNameColumn, model.fullName)
        updateValues.put(VisaColumns.birthdateColumn, model.birthdate)
        updateValues.put(VisaColumns.nationalidadColumn, model.nationalidad)
        updateValues.put(VisaColumns.genderColumn, model.gender)
        updateValues.put(VisaColumns.expeditionDateColumn, model.expeditionDate)
        updateValues.put(VisaColumns.expirationDateColumn, model.expirationDate)
        updateValues.put(VisaColumns.imgFrontalColumn, model.imgFrontal)
        updateValues.put(VisaColumns.imgTrasteraColumn, model.imgTrasera)
        updateValues.put(VisaColumns.createdAtColumn, model.createdAt)
        updateValues.put(VisaColumns.modifiedAtColumn, model.modifiedAt)

        val whereClause = VisaColumns.uuidVisaColumn + " = ?"
        val whereArgs = arrayOf<String?>(model.uuidVisa!!)

        // True when at least one row changed; a uuidVisa with no row matches nothing and gives
        // false.
        return !(db.update(NAME, updateValues, whereClause, whereArgs) <= 0)
    }

    /**
     * Column names shared by create, the projection, the WHERE clauses and the ContentValues keys,
     * so renaming one here changes every query, while an existing table keeps the old name until
     * it is rebuilt.
     */
    object VisaColumns {
        val uuidVisaColumn = "uuidVisa"
        val fullNameColumn = "fullName"
        val numVisaColumn = "numVisa"
        val birthdateColumn = "birthdate"
        val nationalidadColumn = "nationalidad"
        val genderColumn = "gender"
        val expeditionDateColumn = "expeditionDate"
        val expirationDateColumn = "expirationDate"
        val imgFrontalColumn = "imgFrontal"
        val imgTrasteraColumn = "imgTrasera"
        val createdAtColumn = "createdAt"
        val modifiedAtColumn = "modifiedAt"
    }

    /**
     * Projection for get and getAll; it must list every column cursorToModel reads, or that read
     * throws.
     */
    private val allColumns = arrayOf<String>(
        VisaColumns.uuidVisaColumn,
        VisaColumns.fullNameColumn,
        VisaColumns.numVisaColumn,
        VisaColumns.birthdateColumn,
        VisaColumns.nationalidadColumn,
        VisaColumns.genderColumn,
        VisaColumns.expeditionDateColumn,
        VisaColumns.expirationDateColumn,
        VisaColumns.imgFrontalColumn,
        VisaColumns.imgTrasteraColumn,
        VisaColumns.createdAtColumn,
        VisaColumns.modifiedAtColumn
    )

    override fun clear(db: SQLiteDatabase): Boolean {
        // A where clause of 1 matches every row and makes delete report how many rows it removed,
        // so the result is false when the table was already empty.
        return db.delete(NAME, "1", null) > 0
    }

    companion object {
        private var NAME = "Visa"

        init {
            NAME = "Visa"
        }
    }
}
