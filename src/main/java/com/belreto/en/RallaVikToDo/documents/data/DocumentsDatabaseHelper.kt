/*
 * Opens one SQLCipher-encrypted database for the document screens and runs the schema lifecycle of
 * its twelve document tables. The companion holds one shared object per table and the single
 * helper INSTANCE, which the table classes open with rallaVikA as the passphrase. That first open
 * runs onCreate, or runs onUpgrade when the stored version is below databaseVersion, and then runs
 * onOpen. Creation and migration both pass the tables in the same fixed order and leave all SQL to
 * each table.
 */
package com.belreto.en.RallaVikToDo.documents.data

import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.data.store.ConfigStore

import common.internal.logging.Logger2

import net.sqlcipher.database.SQLiteDatabase
import net.sqlcipher.database.SQLiteOpenHelper

class DocumentsDatabaseHelper : SQLiteOpenHelper(ApplicationSingleton.getAppContext(),
    databaseFileName, null, databaseVersion
) {

    /**
     * Replaces each companion table reference with a new instance whenever a helper is
     * constructed, so onCreate and onUpgrade use the objects made here.
     */
    init {
        passportTable = PassportTable()
        visaTable = VisaTable()
        ineTable = IneTable()
        driverLicenseTable = DriverLicenseTable()
        curpTable = CurpTable()
        carInsuranceTable = CarInsuranceTable()
        healthInsuranceTable = HealthInsuranceTable()
        facturasPolizasTable = FacturasPolizasTable()
        serviciosTable = ServiciosTable()
        recetasMedicasTable = RecetasMedicasTable()
        otrosTable = OtrosTable()
        moneyTable = MoneyTable()
    }

    override fun onCreate(db: SQLiteDatabase) {
        passportTable.create(db)
        visaTable.create(db)
        ineTable.create(db)
        driverLicenseTable.create(db)
        curpTable.create(db)
        carInsuranceTable.create(db)
        healthInsuranceTable.create(db)
        facturasPolizasTable.create(db)
        serviciosTable.create(db)
        recetasMedicasTable.create(db)
        otrosTable.create(db)
        moneyTable.create(db)
    }

    override fun onUpgrade(db: SQLiteDatabase, oldVersion: Int, newVersion: Int) {
        // A request to go to a lower version returns without touching any table.
        if (oldVersion > newVersion)
            return
        // Each table migrates once per version step up to newVersion
        for (i in oldVersion + 1..newVersion) {
            // Example: going from version 4 to 6 calls every table's migrate with 5, then every
            // table's migrate with 6; a fresh install never reaches this loop because onCreate
            // builds the current schema directly.
            passportTable.migrate(db, i)
            visaTable.migrate(db, i)
            ineTable.migrate(db, i)
            driverLicenseTable.migrate(db, i)
            curpTable.migrate(db, i)
            carInsuranceTable.migrate(db, i)
            healthInsuranceTable.migrate(db, i)
            facturasPolizasTable.migrate(db, i)
            serviciosTable.migrate(db, i)
            recetasMedicasTable.migrate(db, i)
            otrosTable.migrate(db, i)
            moneyTable.migrate(db, i)
        }
    }

    override fun onOpen(db: SQLiteDatabase) {
        Logger2.log("onOpen")
        super.onOpen(db)
        // Runs on every open, after onCreate or onUpgrade, so foreign key enforcement is off for
        // all later statements on this connection.
        db.execSQL("PRAGMA foreign_keys = OFF;")
    }



    companion object {
        private val TAG = DocumentsDatabaseHelper::class.java.simpleName

        var passportTable: PassportTable = PassportTable()
        var visaTable: VisaTable = VisaTable()
        var ineTable: IneTable = IneTable()
        var driverLicenseTable: DriverLicenseTable = DriverLicenseTable()
        var curpTable: CurpTable = CurpTable()
        var carInsuranceTable: CarInsuranceTable = CarInsuranceTable()
        var healthInsuranceTable: HealthInsuranceTable = HealthInsuranceTable()
        var facturasPolizasTable: FacturasPolizasTable = FacturasPolizasTable()
        var serviciosTable: ServiciosTable = ServiciosTable()
        var recetasMedicasTable: RecetasMedicasTable = RecetasMedicasTable()
        var otrosTable: OtrosTable = OtrosTable()
        var moneyTable: MoneyTable = MoneyTable()

        /**
         * Raising this number makes the next open call onUpgrade, with one migrate step for each
         * version crossed.
         */
        var databaseVersion: Int = 6
        var databaseFileName: String = "RallaVikAppDocuments.db"
        /**
         * Read once when the companion initializes, then passed as the SQLCipher passphrase on
         * every getWritableDatabase call in the table classes.
         */
        var rallaVikA: String = ConfigStore.getSecureString()
        private const val encryptionKey = "ENCRYPTION_KEY_PLACEHOLDER"

        /**
         * Declared after databaseFileName and databaseVersion because the constructor reads them,
         * and companion properties initialize in declaration order.
         */
        val INSTANCE = DocumentsDatabaseHelper()

        fun executeSql(db: SQLiteDatabase, sql: String) {
            db.execSQL(sql)
        }


    }
}
