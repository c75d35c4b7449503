/*
 * Shows the front and rear photos stored with one vault document. The "typeDocument" extra says
 * which table holds it and which extra carries its id (sent by the *PhotosClickListener classes
 * of the list adapters): 1 passport (passportId), 2 visa (visaId), 3 INE (ineId), 4 driver
 * licence (driverLicenseId), 5 CURP (curpid), 6 car insurance (carInsuranceID), 7 health
 * insurance (healtInsuranceID), 8 invoice/policy, 9 service bill, 10 prescription and 11 other
 * document (all four factId). Prescriptions and other documents only have a front photo, so the
 * rear view stays hidden for them and for any document stored without one.
 */
package com.belreto.en.RallaVikToDo.documents

import android.os.Bundle
import android.view.MenuItem
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.qbitsapp.todo.cams.R

class PhotosActivity : AppCompatActivity() {

    private var imgFrontal: ImageView? = null
    private var imgTrasera: ImageView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_photos)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val tituloBar = findViewById<TextView>(R.id.bartitle)
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        ThemeBackgroundHelper(toolbar, findViewById<LinearLayout>(R.id.fondo), 5)

        imgFrontal = findViewById(R.id.img_front)
        imgTrasera = findViewById(R.id.img_rear)

        val db = DocumentsDatabaseHelper
        var front: ByteArray? = null
        var rear: ByteArray? = null
        when (intent.getIntExtra("typeDocument", 0)) {
            1 -> db.passportTable.get(intent.getStringExtra("passportId")!!)?.let { front = it.imgFrontal; rear = it.imgTrasera; tituloBar.text = it.numPassport }
            2 -> db.visaTable.get(intent.getStringExtra("visaId")!!)?.let { front = it.imgFrontal; rear = it.imgTrasera; tituloBar.text = it.numVisa }
            3 -> db.ineTable.get(intent.getStringExtra("ineId"))?.let { front = it.imgFrontal; rear = it.imgTrasera; tituloBar.text = it.claveElector }
            4 -> db.driverLicenseTable.get(intent.getStringExtra("driverLicenseId")!!)?.let { front = it.imgFrontal; rear = it.imgTrasera }
            5 -> db.curpTable.get(intent.getStringExtra("curpid"))?.let { front = it.imgFrontal; rear = it.imgTrasera }
            6 -> db.carInsuranceTable.get(intent.getStringExtra("carInsuranceID"))?.let { front = it.imgFrontal; rear = it.imgTrasera }
            7 -> db.healthInsuranceTable.get(intent.getStringExtra("healtInsuranceID")!!)?.let { front = it.imgFrontal; rear = it.imgTrasera }
            8 -> db.facturasPolizasTable.get(intent.getStringExtra("factId")!!)?.let { front = it.imgFrontal; rear = it.imgTrasera; tituloBar.text = it.concepto }
            9 -> db.serviciosTable.get(intent.getStringExtra("factId")!!)?.let { front = it.imgFrontal; rear = it.imgTrasera }
            10 -> db.recetasMedicasTable.get(intent.getStringExtra("factId")!!)?.let { front = it.imgFrontal }
            11 -> db.otrosTable.get(intent.getStringExtra("factId")!!)?.let { front = it.imgFrontal }
        }
        front?.let { imgFrontal!!.setImageBitmap(UtilActivity.getImage(it)) }
        if (rear != null) {
            imgTrasera!!.setImageBitmap(UtilActivity.getImage(rear!!))
        } else {
            imgTrasera!!.visibility = View.GONE
        }
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            onBackPressed()
        }
        return super.onOptionsItemSelected(item)
    }
}
