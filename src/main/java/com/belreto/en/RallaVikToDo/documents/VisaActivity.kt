/*
 * Collects a visa's number, holder name, nationality, gender, birth, issue and expiry dates, and
 * front and rear photos, then inserts a new record or updates an existing one through
 * DocumentsDatabaseHelper. onCreate wires the views and, when the "origenVisa" extra is 1, loads
 * the record named by "visaId" and fills the form through initVisa; otherwise the form starts
 * blank. A photo takes two activity results: the camera writes into a FileProvider file (request
 * REQUEST_IMAGE_CAPTURE), then PhotoViewerActivity edits it (request 10). The photoFront/photoRear
 * flags must be set before the camera opens, because they decide which bitmap the result fills.
 * save validates the fields, checks the dates against each other, serialises both bitmaps, writes
 * the record and posts an EventBus event before closing.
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
import android.text.format.DateUtils
import android.view.Gravity
import android.view.Menu
import android.view.MenuItem
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.ContextCompat
import androidx.core.content.FileProvider

import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.documents.events.VisaRefreshEvent
import com.belreto.en.RallaVikToDo.documents.events.VisaHolder
import com.belreto.en.RallaVikToDo.documents.model.Visa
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

class VisaActivity : AppCompatActivity() {

    /**
     * These views hold the dates as display text, which save stores as it is. The date rules in
     * save compare the Date fields declared further down, not this text.
     */
    var textFnacimiento: TextView? = null
    var textFexpedicion: TextView? = null
    var textFcaducida: TextView? = null
    private var imgFrontal: ImageView? = null
    private var imgTrasera: ImageView? = null
    /**
     * After a photo is decoded, its files are deleted, so these bitmaps are the only copy of each
     * image until save turns them into bytes. save refuses to write while either one is null.
     */
    var bitmapFron: Bitmap? = null
    var bitmapRear: Bitmap? = null
    var input_numVisa: EditText? = null
    var input_fullName: EditText? = null
    var input_nationalidad: EditText? = null
    var spinner_genero: Spinner? = null
    var visa: Visa? = null
    private var photoFile: File? = null
    /**
     * These flags choose which slot the next edited photo fills. onActivityResult checks
     * photoFront first and clears whichever flag it used.
     */
    @JvmField internal var photoFront = false
    @JvmField internal var photoRear = false
    private val PERMISSION_REQUEST_CAMERA = 0x10
    /**
     * This code marks the camera result. The photo editor's result comes back under request code
     * 10, and onActivityResult tells the two apart by these codes.
     */
    val REQUEST_IMAGE_CAPTURE = 1

    /**
     * All four dates start at the activity's creation time. initVisa overwrites the last three
     * from the stored text and resets todayDate to the current time.
     */
    var todayDate = Date()
    var expeditionDate = Date()
    var brithDate = Date()
    var endDate = Date()

    /**
     * The value comes from the "origenVisa" extra: 0 makes save insert and 1 makes it update. With
     * any other value, save validates but writes nothing.
     */
    var origen: Int? = 0
    /**
     * This flag stops a second save while one is in progress. save sets it to false before writing
     * and sets it back to true only when the insert or update fails, so the Accept item stays
     * usable for a retry.
     */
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
        setContentView(R.layout.activity_visa)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val tituloBar = findViewById<TextView>(R.id.bartitle)
        setSupportActionBar(toolbar)

        AppUtils2.configureActionBar(supportActionBar)
        tituloBar.text = "Visa"

        val linearLayoutView = findViewById<LinearLayout>(R.id.fondo)
        ThemeBackgroundHelper(toolbar, linearLayoutView, 5)

        val format = SimpleDateFormat("EE, MMM dd, yyyy")
        AppUtils2.runStartupChecks(this)
        textFnacimiento = findViewById(R.id.txtFnacimiento)
        textFnacimiento!!.setOnClickListener(VisaBirthClickListener(this))
        textFexpedicion = findViewById(R.id.txtFexpedicion)
        textFexpedicion!!.setOnClickListener(VisaExpeditionClickListener(this))
        textFcaducida = findViewById(R.id.txtFcaducidad)
        textFcaducida!!.setOnClickListener(VisaExpiryClickListener(this))

        imgFrontal = findViewById(R.id.img_pasaporte_front)
        imgFrontal!!.setOnClickListener(VisaFrontClickListener(this))
        imgTrasera = findViewById(R.id.img_pasaporte_rear)
        imgTrasera!!.setOnClickListener(VisaRearClickListener(this))

        input_numVisa = findViewById(R.id.input_numvisa)
        input_fullName = findViewById(R.id.input_fullname)
        input_nationalidad = findViewById(R.id.input_nationalidad)

        spinner_genero = findViewById(R.id.spinner_genero)
        val adaptergenero = ArrayAdapter.createFromResource(this, R.array.tipo_genero, android.R.layout.simple_spinner_item)
        adaptergenero.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner_genero!!.adapter = adaptergenero

        // The activity must be started with an extras bundle. Without one, the non-null assertion
        // throws here.
        val extras = intent.extras!!
        origen = extras.getInt("origenVisa")
        if (origen == 1) {
            val b = intent.extras!!
            val idVisa = b.getString("visaId")
            // In edit mode, "visaId" must name an existing row. A missing id or a missing row
            // throws, and the activity never shows.
            visa = DocumentsDatabaseHelper.visaTable.get(idVisa!!)!!
            initVisa(visa!!)
        }
    }

    /**
     * Opens the shared picker and hands the target TextView and the from code to VisaDateListener,
     * which receives the chosen value.
     */
    internal fun DialogDateTimePicker(textView: TextView, from: Int) {
        AppUtils2.showDateTimePicker(this, false,
                VisaDateListener(this, from, textView))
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

    /**
     * Returns the spinner position whose text equals myString by a linear search. When nothing
     * matches it returns 0, so an unknown gender shows the first entry. With items [Male, Female],
     * "Female" gives 1 and "Other" gives 0.
     */
    fun getIndex(myString: String): Int {
        var index = 0
        val count = spinner_genero!!.count
        for (i in 0 until count) {
            if (spinner_genero!!.getItemAtPosition(i).toString() == myString) {
                index = i
                break
            }
        }
        return index
    }

    /**
     * Fills the form from a stored record. getImage rebuilds the bitmaps from the stored bytes,
     * and the date strings are parsed back with the same pattern the pickers display, so save can
     * compare them.
     */
    fun initVisa(visa: Visa) {
        input_numVisa!!.setText(visa.numVisa)
        input_fullName!!.setText(visa.fullName)
        input_nationalidad!!.setText(visa.nationalidad)
        spinner_genero!!.setSelection(this.getIndex(visa.gender.toString()))

        textFnacimiento!!.text = visa.birthdate
        textFexpedicion!!.text = visa.expeditionDate
        textFcaducida!!.text = visa.expirationDate

        bitmapFron = UtilActivity.getImage(visa.imgFrontal!!)
        bitmapRear = UtilActivity.getImage(visa.imgTrasera!!)
        imgFrontal!!.setImageBitmap(bitmapFron)
        imgTrasera!!.setImageBitmap(bitmapRear)

        val format = SimpleDateFormat("EE, MMM dd, yyyy")
        // parse expects text such as "Mon, Jan 05, 2015" in the default locale. Text that does not
        // match throws ParseException, which propagates out of onCreate.
        expeditionDate = format.parse(visa.expeditionDate)
        endDate = format.parse(visa.expirationDate)
        brithDate = format.parse(visa.birthdate)
        todayDate = Date()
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
     * Home asks for confirmation through VisaResultListener. Accept runs save only while
     * statebuttom is true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home ->  //Se preciono la casita home de arriba.
                AppUtils2.showConfirmDialog(this, resources.getString(R.string.exitsalir),
                        VisaResultListener(this), true)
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
     * Checks run in a fixed order: name, visa number, nationality, then the three date texts. The
     * first failing check returns. Dates are validated before photos, so a missing image is
     * reported only after the dates pass.
     */
    fun save() {
        if (UtilActivity.validaView(this.input_fullName!!)
                || !UtilActivity.validaExpresionAlfabeto(input_fullName!!, this)) {
            return
        }
        if (UtilActivity.validaView(this.input_numVisa!!) ||
                UtilActivity.isZero(input_numVisa!!, this)) {
            return
        }
        if (UtilActivity.validaView(this.input_nationalidad!!)
                || !UtilActivity.validaExpresionAlfabeto(input_nationalidad!!, this)) {
            return
        }
        if (UtilActivity.validaView(textFnacimiento!!)) {
            UtilActivity.hideKeyboard(this, input_fullName!!)
            showMsg(this.resources.getString(R.string.require_field))
            return
        }
        if (UtilActivity.validaView(textFexpedicion!!)) {
            UtilActivity.hideKeyboard(this, input_fullName!!)
            showMsg(this.resources.getString(R.string.require_field))
            return
        }
        if (UtilActivity.validaView(textFcaducida!!)) {
            UtilActivity.hideKeyboard(this, input_fullName!!)
            showMsg(this.resources.getString(R.string.require_field))
            return
        }

        //Si la de nacimiento es despues del print no este mal.
        if (!(brithDate.after(todayDate)) && !(DateUtils.isToday(brithDate.time)) && !(brithDate.after(expeditionDate)))
        {
            // An expiry before the issue date clears only the issue date text and stops the save.
            if (endDate.before(expeditionDate))
            {
                textFexpedicion!!.text = ""
                showMsg(this.resources.getString(R.string.data_error_expired_time))

            }
            else if (org.apache.commons.lang3.time.DateUtils.isSameDay(brithDate, expeditionDate))   //Si el de nacimiento fue el mismo de expedicion.
            {
                textFexpedicion!!.text = ""
                textFcaducida!!.text = ""
                textFnacimiento!!.text = ""
                showMsg(this.resources.getString(R.string.data_error_expired_time))
            }
            else if (org.apache.commons.lang3.time.DateUtils.isSameDay(expeditionDate, endDate))
            {
                textFexpedicion!!.text = ""
                textFcaducida!!.text = ""
                showMsg(this.resources.getString(R.string.data_error_expired_time))
            }
            else
            {
                if (this.bitmapFron == null) {
                    showMsg(this.resources.getString(R.string.image_neccesary))
                    return
                }
                if (this.bitmapRear == null) {
                    showMsg(this.resources.getString(R.string.image_neccesary))
                    return
                }
                // The button is blocked from here on. Only the failure branches below unblock it.
                statebuttom = false
                //foto frontal y trasera son requeridas
                val fName = input_fullName!!.text.toString().trim()
                val numV = input_numVisa!!.text.toString().trim()
                val birth = textFnacimiento!!.text.toString().trim()
                val nation = input_nationalidad!!.text.toString().trim()
                val gen = spinner_genero!!.selectedItem.toString()
                val fexpedicion = textFexpedicion!!.text.toString().trim()
                val fexpiration = textFcaducida!!.text.toString().trim()

                // Both bitmaps are serialised to bytes for storage. Nothing is copied back from
                // the photo files, because those were already deleted.
                val imgfront = UtilActivity.getBytes(bitmapFron!!)
                val imgrear = UtilActivity.getBytes(bitmapRear!!)

                val created = AppUtils.currentTimeMillis()
                val updated = AppUtils.currentTimeMillis()

                // The id is left blank here. The update branch copies the id from the record
                // loaded in onCreate, so the row is matched on it.
                val visa = Visa("", fName, numV, birth, nation, gen, fexpedicion, fexpiration, imgfront, imgrear, created, updated)

                // A false return from insert or update is reported to the user as a duplicate.
                if (this.origen == 0) {   //Hacia save
                    //Save
                    if (DocumentsDatabaseHelper.visaTable.insert(visa)) {
                        val msg = this.resources.getString(R.string.document_saved)
                        showMsg(msg)
                        // After an insert, the new record is posted in a VisaHolder. After an
                        // update, a VisaRefreshEvent event is posted instead.
                        EventBus.getDefault().post(VisaHolder(visa))
                        // onBackPressed ends the activity, because the override also calls finish.
                        this.onBackPressed()
                    } else {
                        statebuttom = true
                        val msg = this.resources.getString(R.string.error_duplicate)
                        showMsg(msg)
                    }
                }
                else if (this.origen == 1) {   //Hacia update
                    //Update
                    visa.uuidVisa = this.visa!!.uuidVisa   //Guardo su id
                    if (DocumentsDatabaseHelper.visaTable.update(visa)) {
                        val msg = this.resources.getString(R.string.document_update)
                        showMsg(msg)
                        EventBus.getDefault().post(VisaRefreshEvent())
                        this.onBackPressed()
                    } else {
                        statebuttom = true
                        val msg = this.resources.getString(R.string.error_duplicate)
                        showMsg(msg)
                    }
                }
            }
        }
        else {
            //Se resetean aqui los text's.
            textFexpedicion!!.text = ""
            textFcaducida!!.text = ""
            textFnacimiento!!.text = ""
            showMsg(this.resources.getString(R.string.data_error_bird))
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
