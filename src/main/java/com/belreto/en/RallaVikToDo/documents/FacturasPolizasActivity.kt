/*
 * Collects an invoice, policy, warranty or maintenance record: concept, document number, web
 * addresses, phones, issue, expiry and maintenance dates, and front and rear photos, then
 * inserts a new record or updates an existing one through DocumentsDatabaseHelper. Started by
 * ListPolizasGarantiasMantenimientos (add, with its "title") and by FacturasPolizasOpenClickListener
 * ("origenFactura" 10 with "factId", edit). The photo flow is that of VisaActivity.
 */
package com.belreto.en.RallaVikToDo.documents

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.provider.MediaStore
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.documents.events.FacturasRefreshEvent
import com.belreto.en.RallaVikToDo.documents.events.FacturasHolder
import com.belreto.en.RallaVikToDo.documents.model.Facturas
import com.belreto.en.RallaVikToDo.multimedia.PhotoViewerActivity
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.qbitsapp.todo.cams.R
import org.greenrobot.eventbus.EventBus

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

class FacturasPolizasActivity : AppCompatActivity() {

    /** Maintenance date; FacturasPolizasBirthClickListener picks it in mode 2 (brithDate). */
    var textFnacimiento: TextView? = null
    var textFexpedicion: TextView? = null
    var textFcaducida: TextView? = null
    private var imgFrontal: ImageView? = null
    private var imgTrasera: ImageView? = null
    var bitmapFron: Bitmap? = null
    var bitmapRear: Bitmap? = null
    var input_concepto: EditText? = null
    var input_numDocument: EditText? = null
    var input_url: EditText? = null
    var input_urlAdditional: EditText? = null
    var input_tel: EditText? = null
    var input_telSecundario: EditText? = null
    var facturas: Facturas? = null
    private var photoFile: File? = null
    @JvmField internal var photoFront = false
    @JvmField internal var photoRear = false
    private val PERMISSION_REQUEST_CAMERA = 0x10
    val REQUEST_IMAGE_CAPTURE = 1

    /** Set by FacturasPolizasDateListener: 0 issue, 1 expiry, other = maintenance date. */
    var expeditionDate = Date()
    var endDate = Date()
    var brithDate = Date()

    /** From the "origenFactura" extra: 10 makes save update; anything else (add) inserts. */
    var origen: Int? = 0
    /** Blocks a second save while one is in progress; failures set it back to true. */
    var statebuttom = true

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (photoFile != null) {
            outState.putString("photoFilePath", photoFile!!.absolutePath)
        }
        outState.putBoolean("photoFront", photoFront)
        outState.putBoolean("photoRear", photoRear)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            val savedPath = savedInstanceState.getString("photoFilePath")
            if (savedPath != null) {
                photoFile = File(savedPath)
            }
            photoFront = savedInstanceState.getBoolean("photoFront", false)
            photoRear = savedInstanceState.getBoolean("photoRear", false)
        }
        setContentView(R.layout.activity_facturas_polizas)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val tituloBar = findViewById<TextView>(R.id.bartitle)
        setSupportActionBar(toolbar)

        AppUtils2.configureActionBar(supportActionBar)
        tituloBar.text = intent.getStringExtra("title")

        val linearLayoutView = findViewById<LinearLayout>(R.id.fondo)
        ThemeBackgroundHelper(toolbar, linearLayoutView, 5)
        AppUtils2.runStartupChecks(this)

        textFnacimiento = findViewById(R.id.txtFmantenimiento)
        textFnacimiento!!.setOnClickListener(FacturasPolizasBirthClickListener(this))
        textFexpedicion = findViewById(R.id.txtFexpedicion)
        textFexpedicion!!.setOnClickListener(FacturasPolizasExpeditionClickListener(this))
        textFcaducida = findViewById(R.id.txtFcaducidad)
        textFcaducida!!.setOnClickListener(FacturasPolizasExpiryClickListener(this))

        imgFrontal = findViewById(R.id.img_factura_front)
        imgFrontal!!.setOnClickListener(FacturasFrontClickListener(this))
        imgTrasera = findViewById(R.id.img_factura_rear)
        imgTrasera!!.setOnClickListener(FacturasRearClickListener(this))

        input_concepto = findViewById(R.id.input_concepto)
        input_numDocument = findViewById(R.id.input_numdocument)
        input_url = findViewById(R.id.input_url)
        input_urlAdditional = findViewById(R.id.input_url_additional)
        input_tel = findViewById(R.id.input_tel)
        input_telSecundario = findViewById(R.id.input_tel_secundario)

        origen = intent.getIntExtra("origenFactura", 0)
        if (origen == 10) {
            facturas = DocumentsDatabaseHelper.facturasPolizasTable.get(intent.getStringExtra("factId")!!)!!
            initFacturas(facturas!!)
        }
    }

    /** Opens the shared picker; FacturasPolizasDateListener stores the date for the given mode. */
    internal fun DialogDateTimePicker(textView: TextView, from: Int) {
        AppUtils2.showDateTimePicker(this, false, FacturasPolizasDateListener(this, from, textView))
    }

    /**
     * When the camera permission is missing, this only requests it and returns without opening the
     * camera. Below API 23, permissions are granted at install time, so checkSelfPermission
     * already reports them as granted there.
     */
    fun addPhoto() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), PERMISSION_REQUEST_CAMERA)
            }
        } else {
            dispatchTakePictureIntent()
        }
    }

    fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If no app can handle ACTION_IMAGE_CAPTURE, the method does nothing.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Clearing photoFile first means a failed file creation cannot reuse an earlier
            // photo's file.
            photoFile = null
            try {
                photoFile = AppUtils.createPicturesFile(AppUtils.randomUuid())
            } catch (ex: IOException) {
                // photoFile stays null and no picture is requested
                showMsg(resources.getString(R.string.error_camera))
            }
            if (photoFile != null) {
                takePictureIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                // The authority string must match a provider declared in the manifest; if it
                // doesn't, getUriForFile throws.
                val photoURI = FileProvider.getUriForFile(this,
                        "com.belreto.qbitsapp.todo.cams.fileprovider",
                        photoFile as File)

                // Every activity that can take the capture intent gets read and write access to
                // the URI, so the camera the user picks can write into the file.
                val resInfoList = packageManager.queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY)
                val packageNameList = ArrayList<String>()
                for (resolveInfo in resInfoList) {
                    packageNameList.add(resolveInfo.activityInfo.packageName)
                }

                for (packageName in packageNameList) {
                    grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile))
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                takePictureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 960)
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
            }
        }
    }


    /** Fills the form from a stored record and parses its dates back for save's checks. */
    fun initFacturas(fact: Facturas) {
        input_concepto!!.setText(fact.concepto)
        input_numDocument!!.setText(fact.numDocument)
        input_url!!.setText(fact.url)
        input_urlAdditional!!.setText(fact.urlAdditional)
        input_tel!!.setText(fact.tel)
        input_telSecundario!!.setText(fact.telSecundario)
        textFnacimiento!!.text = fact.mantenimientoDate
        textFexpedicion!!.text = fact.expeditionDate
        textFcaducida!!.text = fact.expirationDate

        bitmapFron = UtilActivity.getImage(fact.imgFrontal!!)
        bitmapRear = UtilActivity.getImage(fact.imgTrasera!!)
        imgFrontal!!.setImageBitmap(bitmapFron)
        imgTrasera!!.setImageBitmap(bitmapRear)

        val format = SimpleDateFormat("EE, MMM dd, yyyy")
        expeditionDate = format.parse(fact.expeditionDate)
        endDate = format.parse(fact.expirationDate)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The camera result only starts the editor. The photo is decoded and assigned to a slot
        // only when the editor returns OK under code 10.
        if (requestCode == REQUEST_IMAGE_CAPTURE) {
            if (resultCode == RESULT_OK) {
                if (photoFile != null) {
                    val editPhotoIntent = Intent(this, PhotoViewerActivity::class.java)
                    // The editor receives the captured file's absolute path and the flag that puts
                    // it in edit mode.
                    editPhotoIntent.putExtra("extra_photo_path", photoFile!!.absolutePath)
                    editPhotoIntent.putExtra("extra_put_edit", true)
                    startActivityForResult(editPhotoIntent, 10)
                } else {
                    showMsg(resources.getString(R.string.error_camera))
                }
            }
        } else if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                // An OK result from the editor must carry extras; otherwise this line throws.
                val extras = data!!.extras!!
                val photoPath = extras.getString("photoPath")
                // A returned "photoPath" replaces the captured file. Without one, the file the
                // camera wrote is used as it is.
                if (photoPath != null) {
                    photoFile = File(photoPath)
                }

                if (photoFile != null) {
                    // The compressed copy becomes photoFile, so the display, the decode and the
                    // deletes below all work on that copy.
                    val compressFile = AppUtils.compressImage(photoFile!!)
                    photoFile = compressFile

                    if (photoFront) {
                        UtilActivity.showphoto(photoFile!!, imgFrontal!!, this)
                        photoFront = false       //Ya no sera frontal
                        bitmapFron = BitmapFactory.decodeFile(photoFile!!.absolutePath)       //Bitmap de la frontal
                        // After decoding, both the compressed file and its ".jpg"-named twin are
                        // deleted. For example, "/p/a.jpeg" also deletes "/p/a.jpg".
                        val canonicalPath = photoFile!!.canonicalPath
                        val fileJpegPath = canonicalPath.replace(".jpeg", ".jpg")
                        val fileJpegFile = File(fileJpegPath)
                        AppUtils.secureDelete(photoFile)
                        AppUtils.secureDelete(fileJpegFile)

                    } else if (photoRear) {
                        UtilActivity.showphoto(photoFile!!, imgTrasera!!, this)
                        photoRear = false        //Ya no sera trasera
                        bitmapRear = BitmapFactory.decodeFile(photoFile!!.absolutePath)       //Bitmap de la trasera
                        val canonicalPath = photoFile!!.canonicalPath
                        val fileJpegPath = canonicalPath.replace(".jpeg", ".jpg")
                        val fileJpegFile = File(fileJpegPath)
                        AppUtils.secureDelete(photoFile)
                        AppUtils.secureDelete(fileJpegFile)
                    }
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        this.finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.meeting, menu)
        return true
    }

    /**
     * Home asks for confirmation through FacturasResultListener. Accept runs save only while
     * statebuttom is true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home ->  //Se preciono la casita home de arriba.
                AppUtils2.showConfirmDialog(this, resources.getString(R.string.exitsalir),
                        FacturasResultListener(this), true)
            R.id.aceptar ->
                if (statebuttom) {
                    save()
                }
            else -> {
            }
        }
        // Every item, handled or not, falls through to the superclass result.
        return super.onOptionsItemSelected(item)
    }



    /**
     * Checks concept, document number and the issue and expiry texts in that order, then that the
     * expiry is after the issue date and both photos are taken, and writes the record.
     */
    fun save() {
        if (UtilActivity.validaView(this.input_concepto!!) || UtilActivity.validaView(this.input_numDocument!!)) {
            return
        }
        if (UtilActivity.validaView(textFexpedicion!!) || UtilActivity.validaView(textFcaducida!!)) {
            UtilActivity.hideKeyboard(this, input_concepto!!)
            showMsg(this.resources.getString(R.string.require_field))
            return
        }
        if (!endDate.after(expeditionDate)) {
            textFcaducida!!.text = ""
            showMsg(this.resources.getString(R.string.data_error_expired_time))
            return
        }
        if (this.bitmapFron == null || this.bitmapRear == null) {
            showMsg(this.resources.getString(R.string.image_neccesary))
            return
        }
        statebuttom = false
        val created = AppUtils.currentTimeMillis()
        val fact = Facturas("",
                input_concepto!!.text.toString().trim(),
                input_numDocument!!.text.toString().trim(),
                input_url!!.text.toString().trim(),
                input_urlAdditional!!.text.toString().trim(),
                input_tel!!.text.toString().trim(),
                input_telSecundario!!.text.toString().trim(),
                textFexpedicion!!.text.toString().trim(),
                textFcaducida!!.text.toString().trim(),
                UtilActivity.getBytes(bitmapFron!!),
                UtilActivity.getBytes(bitmapRear!!),
                created, created,
                textFnacimiento!!.text.toString().trim(), false)

        if (this.origen == 10) {
            fact.uuidFacturas = this.facturas!!.uuidFacturas
            if (DocumentsDatabaseHelper.facturasPolizasTable.update(fact)) {
                showMsg(this.resources.getString(R.string.document_update))
                EventBus.getDefault().post(FacturasRefreshEvent())
                this.onBackPressed()
            } else {
                statebuttom = true
                showMsg(this.resources.getString(R.string.error_duplicate))
            }
        } else {
            if (DocumentsDatabaseHelper.facturasPolizasTable.insert(fact)) {
                showMsg(this.resources.getString(R.string.document_saved))
                EventBus.getDefault().post(FacturasHolder(fact))
                this.onBackPressed()
            } else {
                statebuttom = true
                showMsg(this.resources.getString(R.string.error_duplicate))
            }
        }
    }

    /**
     * Shows a short toast centred on the screen, which all of the activity's validation and save
     * feedback uses.
     */
    fun showMsg(msg: String) {
        val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL, 0, 0)
        toast.show()
    }

}
