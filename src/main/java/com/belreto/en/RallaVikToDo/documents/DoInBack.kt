/*
 * Started by ListDocumentsActivity.onCreate: counts the stored documents of each vault category
 * off the main thread and posts them as a DocumentList event, which the activity's updateBadge
 * turns into the category list. The row order is the one AdapterListDocuments (icons, badges) and
 * DocumentClickListener (which list each row opens) go by: 0 passport, 1 visa, 2 INE, 3 driver
 * licence, 4 CURP, 5 car insurance, 6 health insurance, 7 cards, 8 computer equipment,
 * 9 vehicles, 10 invoices/policies, 11 service bills, 12 prescriptions, 13 other documents,
 * 14 gift cards/purses. Each row's type holds its count.
 */
package com.belreto.en.RallaVikToDo.documents

import android.os.AsyncTask
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.documents.events.DocumentList
import com.belreto.en.RallaVikToDo.documents.model.DocumentItem
import com.belreto.qbitsapp.todo.cams.R
import org.greenrobot.eventbus.EventBus

class DoInBack(private val activity: ListDocumentsActivity) : AsyncTask<String, Void, ArrayList<DocumentItem>>() {

    override fun doInBackground(vararg params: String?): ArrayList<DocumentItem> {
        val db = DocumentsDatabaseHelper
        val cards = DatabaseHelper.getBovedaCardTable()
        val list = ArrayList<DocumentItem>()
        list.add(DocumentItem("Pasaporte", db.passportTable.getCount() ?: 0))
        list.add(DocumentItem("Visa", db.visaTable.getCount() ?: 0))
        list.add(DocumentItem("INE", db.ineTable.getCount() ?: 0))
        list.add(DocumentItem("Licencia de conducir", db.driverLicenseTable.getCount() ?: 0))
        list.add(DocumentItem("CURP", db.curpTable.getCount() ?: 0))
        list.add(DocumentItem(activity.getString(R.string.card_insurance), db.carInsuranceTable.getCount() ?: 0))
        list.add(DocumentItem(activity.getString(R.string.medico_insurance), db.healthInsuranceTable.count ?: 0))
        list.add(DocumentItem(activity.getString(R.string.cards), cards.getCount(0)))
        list.add(DocumentItem(activity.getString(R.string.visit_computers), DatabaseHelper.getEquipoComputoTable().count))
        list.add(DocumentItem(activity.getString(R.string.vehiculos), DatabaseHelper.getEquipoVehiculoTable().count))
        list.add(DocumentItem("Facturas, pólizas y garantías", db.facturasPolizasTable.getCount() ?: 0))
        list.add(DocumentItem("Pago de servicios", db.serviciosTable.count ?: 0))
        list.add(DocumentItem("Recetas médicas", db.recetasMedicasTable.count ?: 0))
        list.add(DocumentItem("Otros documentos", db.otrosTable.getCount() ?: 0))
        list.add(DocumentItem("Monederos", cards.getCountModeneros(0)))
        return list
    }

    override fun onPostExecute(result: ArrayList<DocumentItem>) {
        EventBus.getDefault().post(DocumentList(result))
    }
}
