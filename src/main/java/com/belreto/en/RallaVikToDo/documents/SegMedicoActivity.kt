/*
 * Collects and edits a health insurance card record: text fields, an issue date, an expiry date
 * and front and rear photos. onCreate binds the views and, when the launching intent marks the
 * screen as an edit, loads the stored record and fills the form from it. A photo tap runs
 * addPhoto, which checks the camera permission and then launches the camera into a FileProvider
 * file; the shot goes through PhotoViewerActivity, is compressed, and is decoded into the bitmap
 * for the side flagged by photoFront or photoRear. save runs every field and date check in turn,
 * turns both bitmaps into bytes, inserts or updates through the card DAO, posts an EventBus event
 * and closes the screen.
 */
package com.belreto.en.RallaVikToDo.documents

import android.Manifest
import android.app.Activity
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
import com.belreto.en.RallaVikToDo.documents.events.HealthInsuranceRefreshEvent
import com.belreto.en.RallaVikToDo.documents.events.HealthInsuranceHolder
import com.belreto.en.RallaVikToDo.documents.model.HealthInsurance
import com.belreto.en.RallaVikToDo.multimedia.PhotoViewerActivity
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.qbitsapp.todo.cams.R
import org.greenrobot.eventbus.EventBus

import java.io.File
import java.io.IOException
import java.text.ParsePosition
import java.text.SimpleDateFormat
import java.util.Date

class SegMedicoActivity : AppCompatActivity() {


    /**
     * Front and rear thumbnails; their click listeners start the photo flow for that side, and
     * onActivityResult draws the chosen photo into the matching one.
     */
    private var imgFrontal: ImageView? = null
    private var imgTrasera: ImageView? = null


    /**
     * The decoded rear image. save refuses to write without it and converts it to bytes for the
     * record.
     */
    var bitmapRear: Bitmap? = null

    var input_nameInsure : EditText? = null
    var input_familyNumber : EditText? = null
    var input_insuranceCompany : EditText? = null

    var input_numPoliza: EditText? = null
    var input_typeInsurance: EditText? = null


    var textFexpedicion : TextView? = null
    var textFcaducida : TextView? = null


    /**
     * Compared with expeditionDate in save; both start at the moment the activity is created until
     * the date listener or a loaded record changes them.
     */
    var endDate = Date()
    /**
     * The record loaded in edit mode; save copies its uuid onto the rebuilt record so the update
     * targets the same row.
     */
    var healthInsurance: HealthInsurance? = null
    var bitmapFron: Bitmap? = null


    /**
     * The camera output file, later swapped for the path PhotoViewerActivity returns and then for
     * the compressed file; it must outlive the camera round trip.
     */
    private var photoFile: File? = null

    /**
     * Tells onActivityResult which thumbnail a returning photo belongs to; each flag is cleared
     * once its photo is placed.
     */
    @JvmField internal var photoFront = false
    @JvmField internal var photoRear = false


    /**
     * Request code passed with the camera permission request.
     */
    private val PERMISSION_REQUEST_CAMERA = 16

    val REQUEST_IMAGE_CAPTURE = 1 //creamos nuestra constante

    var todayDate = Date()

    var expeditionDate = Date()
    /**
     * Set from the launching intent's extras: 0 means a new record is inserted and 1 means an
     * existing record is loaded and updated.
     */
    var origen: Int? = 0
    /**
     * Cleared while a save is writing so a second tap on accept can't start another write;
     * restored when the DAO call fails.
     */
    var statebuttom = true


    /**
     * Opens the shared date picker and hands SegMedicoDateSetListener the activity, the caller's
     * from code and the label, so the listener handles the picked date.
     */
    internal fun DialogDateTimePicker(textView: TextView, from: Int) {
        AppUtils2.showDatePickerDialog(this, false, SegMedicoDateCallback(this, from, textView))
    }


    fun addPhoto() {

        // Without the camera grant, the permission is requested on API 23+ and the method returns
        // without launching. Below API 23 nothing is requested here.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                this.requestPermissions(
                    arrayOf(Manifest.permission.CAMERA), PERMISSION_REQUEST_CAMERA
                )
            }

            return
        }
        dispatchTakePictureIntent()

    }


    /**
     * Launches a camera app that writes full size into a new file instead of returning a
     * thumbnail. Nothing starts if no app handles the capture intent or the file can't be created.
     */
    fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)

        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            photoFile = null
            try {

                photoFile = AppUtils.createPicturesFile(AppUtils.randomUuid())

            } catch (ex: IOException) {
                // Error occurred while creating the File
                showMsg(resources.getString(R.string.error_camera))
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {

                takePictureIntent.setFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION)

                val photoURI: Uri

                photoURI = FileProvider.getUriForFile(
                    this,
                    "com.belreto.qbitsapp.todo.cams.fileprovider",
                    photoFile!!
                )

                // Each activity that can take the intent gets read and write access to the content
                // URI. Whichever camera app the user picks can then save into this app's file.
                val resInfoList = packageManager.queryIntentActivities(
                    takePictureIntent!!,
                    PackageManager.MATCH_DEFAULT_ONLY
                )
                for (resolveInfo in resInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName

                    grantUriPermission(
                        packageName,
                        photoURI,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }


                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile))
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)

                val from = 960
                takePictureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, from)

                // The result comes back to onActivityResult under REQUEST_IMAGE_CAPTURE.
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
            }
        }
    }


    /**
     * Fills the form from a stored record. Both photos are decoded and shown only when front and
     * rear are both stored. Any exception while decoding is caught, so the text fields stay filled
     * and the form still opens.
     */
    fun initHealthInsurance(healthInsurance: HealthInsurance) {
        input_insuranceCompany!!.setText(healthInsurance.insuranceCompany)
        input_numPoliza!!.setText(healthInsurance.numPoliza)
        input_nameInsure!!.setText(healthInsurance.nameInsure)
        textFexpedicion!!.text = healthInsurance.expeditionDate
        textFcaducida!!.text = healthInsurance.expirationDate
        val format = SimpleDateFormat("EE, MMM dd, yyyy")
        expeditionDate = format.parse(healthInsurance.expeditionDate.toString(), ParsePosition(0)) ?: expeditionDate
        endDate = format.parse(healthInsurance.expirationDate.toString(), ParsePosition(0)) ?: endDate
        input_familyNumber!!.setText(healthInsurance.familyNumber)
        input_typeInsurance!!.setText(healthInsurance.typeInsurance)

        try {
            val frontPhoto = healthInsurance.imgFrontal
            if (frontPhoto != null) {
                bitmapFron = UtilActivity.getImage(healthInsurance.imgFrontal!!)
                val rearPhoto = healthInsurance.imgTrasera
                if (rearPhoto != null) {
                    bitmapRear = UtilActivity.getImage(healthInsurance.imgTrasera!!)
                    imgFrontal!!.setImageBitmap(bitmapFron)
                    imgTrasera!!.setImageBitmap(bitmapRear)
                }
            }
        } catch (e: Exception) {

        }

    }

    /**
     * Photos pass through two results in order: the camera result sends the file to
     * PhotoViewerActivity, and that viewer's result (request 10) gives the final image for the
     * flagged side.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            if (photoFile != null) {
                val photoViewer = Intent(this, PhotoViewerActivity::class.java)
                photoViewer.putExtra("extra_photo_path", photoFile!!.absolutePath)
                photoViewer.putExtra("extra_put_edit", true)

                // Request code 10 must match the literal checked in the second branch below.
                this.startActivityForResult(photoViewer, 10)
            } else {
                // Reached when the camera returned OK but no output file is held.
                val message = resources.getString(R.string.error_camera)

                this.showMsg(message)
            }

        } else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {

            // The viewer may return a different path under "photoPath"; when it does, that file
            // replaces the camera file.
            val extras = data!!.extras
            val photoPath = extras!!.getString("photoPath")
            if (photoPath != null) {
                photoFile = File(photoPath)
            }
            if (photoFile != null) {

                //comprimir photo

                photoFile = AppUtils.compressImage(photoFile!!)

                if (photoFront) {
                    UtilActivity.showphoto(photoFile!!, imgFrontal!!, this)
                    // The bitmap is decoded before the files are deleted below, so the image
                    // survives only in memory until save turns it into bytes.
                    bitmapFron = BitmapFactory.decodeFile(photoFile!!.absolutePath)
                    photoFront = false
                    var pathefoto = photoFile!!.canonicalPath
                    // The .jpg twin of the compressed file is deleted too; for example,
                    // ".../abc.jpeg" also removes ".../abc.jpg".
                    pathefoto = pathefoto.replace(".jpeg", ".jpg")
                    val pathcover = File(pathefoto)
                    AppUtils.secureDelete(photoFile)
                    AppUtils.secureDelete(pathcover)
                } else if (photoRear) {
                    UtilActivity.showphoto(photoFile!!, imgTrasera!!, this)
                    bitmapRear = BitmapFactory.decodeFile(photoFile!!.absolutePath)
                    photoRear = false
                    var pathefoto = photoFile!!.canonicalPath
                    pathefoto = pathefoto.replace(".jpeg", ".jpg")
                    val pathcover = File(pathefoto)
                    AppUtils.secureDelete(photoFile)
                    AppUtils.secureDelete(pathcover)
                }
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (photoFile != null) {
            outState.putString("photoFilePath", photoFile!!.absolutePath)
        }
        outState.putBoolean("photoFront", photoFront)
        outState.putBoolean("photoRear", photoRear)
    }

    /**
     * save calls this to close the screen after a successful write.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_seg_medico)
        if (savedInstanceState != null) {
            val savedPath = savedInstanceState.getString("photoFilePath")
            if (savedPath != null) {
                photoFile = File(savedPath)
            }
            photoFront = savedInstanceState.getBoolean("photoFront", false)
            photoRear = savedInstanceState.getBoolean("photoRear", false)
        }
        val myToolbar = findViewById<Toolbar>(R.id.toolbar)
        val mtitle = findViewById<TextView>(R.id.bartitle)

        setSupportActionBar(myToolbar)

        AppUtils2.configureActionBar(supportActionBar)

        mtitle.text = this.resources.getString(R.string.medico_insurance)

        val fondo = findViewById<LinearLayout>(R.id.fondo)

        // Applies the theme background to the toolbar and the root layout.
        ThemeBackgroundHelper(myToolbar, fondo, 5)
        val dateFormat = SimpleDateFormat("EE, MMM dd, yyyy")
        AppUtils2.runStartupChecks(this)

        textFexpedicion = findViewById(R.id.txtFexpedicion)
        textFexpedicion!!.setOnClickListener(SegMedicoExpeditionClickListener(this))

        textFcaducida = findViewById(R.id.txtFcaducidad)

        textFcaducida!!.setOnClickListener(SegMedicoExpiryClickListener(this))

        this.imgFrontal = findViewById(R.id.img_pasaporte_front)
        this.imgFrontal!!.setOnClickListener(SegMedicoFrontPhotoListener(this))

        this.imgTrasera = findViewById(R.id.img_pasaporte_rear)
        this.imgTrasera!!.setOnClickListener(SegMedicoRearClickListener(this))


        input_insuranceCompany = findViewById(R.id.input_insurancecompany)

        input_numPoliza = findViewById(R.id.input_numpoliza)

        input_nameInsure = findViewById(R.id.input_nameinsure)
        input_familyNumber = findViewById(R.id.input_familynumber)
        input_typeInsurance = findViewById(R.id.input_typeInsurance)


        val i = intent
        val b = i.extras
        // The extras bundle must be present. getInt gives 0 when the key is absent, which selects
        // insert mode.
        origen = b!!.getInt("origenhealtInsurance")
        if (origen == 1) {

            val healtInsuranceId = b.getString("healtInsuranceID")
            // In edit mode the record must exist for the given id, since the result is forced
            // non-null.
            healthInsurance = DocumentsDatabaseHelper.healthInsuranceTable.get(healtInsuranceId)!!
            this.initHealthInsurance(healthInsurance!!)
        }
    }


    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        this.menuInflater.inflate(R.menu.meeting, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId
        when (id) {
            // The toolbar's up button asks for confirmation before leaving;
            // SegMedicoResultListener handles the answer.
            android.R.id.home -> {
                val nombreAlert = resources.getString(R.string.exitsalir)
                AppUtils2.showConfirmDialog(
                    this,
                    nombreAlert,
                    SegMedicoResultListener(this),
                    true
                )
            }
            R.id.aceptar -> {
                // Ignored while a previous save is still in progress.
                if (statebuttom) {
                    save()
                }
            }
        }
        return super.onOptionsItemSelected(item)


    }


    /**
     * Checks run in a fixed order and the first failure returns without saving. The helper checks
     * show their own feedback: the validaView calls stop the save when they return true, and the
     * pattern checks stop it when they return false. After the fields come the date rules and then
     * the two required photos.
     */
    fun save() {

        val validation = UtilActivity.validaView(input_insuranceCompany!!)
        if (validation) {
            return
        }
        val isZero = UtilActivity.isZero(input_numPoliza!!, this)
        if (isZero) {
            return
        }
        val validationExpresionUpcaseAlfaNumL50 =
            UtilActivity.validaExpresionAlfabeto(input_insuranceCompany!!, this)
        if (!validationExpresionUpcaseAlfaNumL50) {
            return
        }
        val validationExpresionAlphaNum50 =
            UtilActivity.validaExpresionAlfaNumeric(
                input_numPoliza!!,
                this
            )
        if (!validationExpresionAlphaNum50) {
            return
        }
        val validationExpresionUpcaseAlfaNumLt51 =
            UtilActivity.validaExpresionAlfabeto(input_nameInsure!!, this)
        if (!validationExpresionUpcaseAlfaNumLt51) {
            return
        }
        val validationExpresionUpcaseNum =
            UtilActivity.validaExpresioNumeros(input_familyNumber!!, this)
        if (!validationExpresionUpcaseNum) {
            return
        }
        val validationExpresionTypeIns =
            UtilActivity.validaExpresionAlfabeto(input_typeInsurance!!, this)
        if (!validationExpresionTypeIns) {
            return
        }
        val validation1 = UtilActivity.validaView(input_numPoliza!!)
        if (validation1) {
            return
        }
        val validation2 = UtilActivity.validaView(input_nameInsure!!)
        if (validation2) {
            return
        }
        val validation3 = UtilActivity.validaView(input_familyNumber!!)
        if (validation3) {
            return
        }
        val validation4 = UtilActivity.validaView(input_typeInsurance!!)
        if (validation4) {
            return
        }
        // An issue date in the future, or an expiry before the issue date, clears the issue label
        // so the user must pick it again.
        if (expeditionDate.after(Date())) {

            UtilActivity.hideKeyboard(this, input_insuranceCompany!!)

            textFexpedicion!!.text = ""

            val msg = this.resources.getString(R.string.data_error_expired_time)

            this.showMsg(msg)

            return
        } else if (endDate.before(expeditionDate)) {

            UtilActivity.hideKeyboard(this, input_insuranceCompany!!)

            textFexpedicion!!.text = ""

            val msg = this.resources.getString(R.string.data_error_expired_time)

            this.showMsg(msg)

            return
        }
        val fexpedicion = textFexpedicion!!.text.toString().trim()
        if (fexpedicion.isEmpty() || textFcaducida!!.text.toString().trim().isEmpty()) {

            UtilActivity.hideKeyboard(this, input_insuranceCompany!!)

            val msg = this.resources.getString(R.string.data_error_expired_time)

            this.showMsg(msg)

            return
        }
        // Comparison of the shown text: if both labels read the same, both are cleared and the
        // same date error is shown.
        if (fexpedicion == textFcaducida!!.text.toString().trim()) {

            UtilActivity.hideKeyboard(this, input_insuranceCompany!!)

            textFexpedicion!!.text = ""

            textFcaducida!!.text = ""

            val msg = this.resources.getString(R.string.data_error_expired_time)

            this.showMsg(msg)

            return
        }
        if (bitmapFron == null) {
            val msg = this.resources.getString(R.string.image_neccesary)
            this.showMsg(msg)
            return
        }
        if (bitmapRear == null) {
            val msg = this.resources.getString(R.string.image_neccesary)
            this.showMsg(msg)
            return
        }

        // Set only after every check passes, so a rejected form leaves the accept button usable.
        statebuttom = false

        val policyNumber = input_numPoliza!!.text.toString().trim()
        val insuranceCompany = input_insuranceCompany!!.text.toString().trim()
        val insure = input_nameInsure!!.text.toString().trim()
        val expirationDate = textFcaducida!!.text.toString().trim()
        val nfamily = input_familyNumber!!.text.toString().trim()
        val typeinsuranc = input_typeInsurance!!.text.toString().trim()
        // Both images are stored as byte arrays in the record, not as file paths; the temporary
        // files were already deleted.
        val insuranceFrontal = UtilActivity.getBytes(bitmapFron!!)
        val insurancerRear = UtilActivity.getBytes(bitmapRear!!)
        val created = AppUtils.currentTimeMillis()
        val modified = AppUtils.currentTimeMillis()

        val healthInsurance = HealthInsurance(
            "", policyNumber, insuranceCompany, insure,
            fexpedicion, expirationDate, nfamily, typeinsuranc, insuranceFrontal,
            insurancerRear, created, modified
        )
        // Insert mode posts a HealthInsuranceHolder with the new record; update mode posts
        // HealthInsuranceRefreshEvent. Each path closes the screen only on success, and a false DAO result
        // shows the duplicate message.
        if (origen != null && origen == 0) {
            //insertar
            if (DocumentsDatabaseHelper.healthInsuranceTable.insert(healthInsurance)) {
                val msg = this.resources.getString(R.string.document_saved)
                this.showMsg(msg)
                EventBus.getDefault().post(HealthInsuranceHolder(healthInsurance))
                this.onBackPressed()
            } else {
                statebuttom = true
                val msg = this.resources.getString(R.string.error_duplicate)
                this.showMsg(msg)
            }
        } else if (origen == 1) {
            //Actualizar
            healthInsurance.uuidHealtInsurance = this.healthInsurance!!.uuidHealtInsurance

            if (DocumentsDatabaseHelper.healthInsuranceTable.update(healthInsurance)) {
                val msg = this.resources.getString(R.string.document_update)
                this.showMsg(msg)
                EventBus.getDefault().post(HealthInsuranceRefreshEvent())
                this.onBackPressed()
            } else {
                statebuttom = true

                val msg = this.resources.getString(R.string.error_duplicate)
                this.showMsg(msg)
            }
        }

    }

    /**
     * Every validation, error and success message in this screen goes through this short toast,
     * centred on screen.
     */
    fun showMsg(msg: String) {

        val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }


}
