/*
 * Runs a form screen for creating or editing a driver license record: full name, folio number,
 * address, issue and expiry dates, a license type picked from a spinner, and front and rear
 * photos. onCreate wires the views and click listeners, and in edit mode (origin 1) loads the
 * stored record and fills the form. A photo is taken in three steps: addPhoto checks the camera
 * permission, dispatchTakePictureIntent has a camera app write into a new file, and
 * onActivityResult sends that file through PhotoViewerActivity for editing, then stores the result
 * as the front or rear bitmap according to the photoFront/photoRear flags. save checks the fields
 * in a fixed order, builds a DriverLicense, inserts or updates it through DocumentsDatabaseHelper,
 * posts an EventBus event and closes the screen.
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
import android.widget.ArrayAdapter
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider
import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.documents.events.DriverLicenseRefreshEvent
import com.belreto.en.RallaVikToDo.documents.events.DriverLicenseHolder
import com.belreto.en.RallaVikToDo.documents.model.DriverLicense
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

class DriverLicenseActivity : AppCompatActivity() {

    //VISTAS
    private var photoFile: File? = null
    var input_fullName: EditText? = null
    var input_numFolio: EditText? = null
    var input_address: EditText? = null
    var spinner_license: Spinner? = null
    var textFexpedicion: TextView? = null
    var textFcaducida: TextView? = null
    private var imgFrontal: ImageView? = null
    private var imgTrasera: ImageView? = null
    /**
     * Tell onActivityResult which slot the next edited photo fills. Front is checked first, and
     * each flag is cleared once used; if both are false, the edited photo is compressed but
     * neither shown nor kept.
     */
    @JvmField var photoFront = false
    @JvmField var photoRear = false
    /**
     * Request code sent with the runtime camera permission request in addPhoto.
     */
    private val PERMISSION_REQUEST_CAMERA = 0x10
    /**
     * Request code for the camera app; the photo viewer that follows uses request code 10.
     */
    val REQUEST_IMAGE_CAPTURE = 1
    /**
     * In-memory images that save requires to be non-null; they are filled by initDriverLicense or
     * by an edited capture, and are turned into bytes only when the record is saved.
     */
    var bitmapFron: Bitmap? = null
    var bitmapRear: Bitmap? = null
    var todayDate = Date()
    /**
     * Compared in save, where the issue date must not be in the future and the expiry must not
     * precede it. Both hold the activity's creation time until something assigns them.
     */
    var expeditionDate = Date()
    var endDate = Date()
    /**
     * Selects what save does: 0 inserts a new record, 1 updates the one loaded in onCreate; any
     * other value saves nothing.
     */
    var origen: Int? = 0
    /**
     * Set only in edit mode; save copies its uuid onto the rebuilt record so the update targets
     * the same row.
     */
    var driverLicense: DriverLicense? = null
    /**
     * Cleared by save once validation passes, so later taps on the accept item no longer start
     * another save.
     */
    var statebuttom= true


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
        setContentView(com.belreto.qbitsapp.todo.cams.R.layout.activity_license)
        val toolbar = findViewById<Toolbar>(com.belreto.qbitsapp.todo.cams.R.id.toolbar)
        val bartitle = findViewById<TextView>(com.belreto.qbitsapp.todo.cams.R.id.bartitle)
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(getSupportActionBar())
        bartitle.text = this.resources.getString(com.belreto.qbitsapp.todo.cams.R.string.licensia)
        val fondo = findViewById<LinearLayout>(com.belreto.qbitsapp.todo.cams.R.id.fondo)
        ThemeBackgroundHelper(toolbar, fondo, 5)
        val formatter = SimpleDateFormat("EE, MMM dd, yyyy")
        AppUtils2.runStartupChecks(this)
        textFexpedicion = findViewById<TextView>(com.belreto.qbitsapp.todo.cams.R.id.txtFexpedicion)
        textFexpedicion!!.setOnClickListener(DriverLicenseExpeditionClickListener(this))
        textFcaducida = findViewById<TextView>(com.belreto.qbitsapp.todo.cams.R.id.txtFcaducidad)
        textFcaducida!!.setOnClickListener(DriverLicenseExpiryClickListener(this))
        imgFrontal = findViewById<ImageView>(com.belreto.qbitsapp.todo.cams.R.id.img_pasaporte_front)
        imgFrontal!!.setOnClickListener(DriverLicenseFrontClickListener(this))
        imgTrasera = findViewById<ImageView>(com.belreto.qbitsapp.todo.cams.R.id.img_pasaporte_rear)
        imgTrasera!!.setOnClickListener(DriverLicenseRearClickListener(this))
        input_numFolio = findViewById<EditText>(com.belreto.qbitsapp.todo.cams.R.id.input_folio)
        input_fullName = findViewById<EditText>(com.belreto.qbitsapp.todo.cams.R.id.input_fullname)
        input_address = findViewById<EditText>(com.belreto.qbitsapp.todo.cams.R.id.input_address)
        spinner_license = findViewById<Spinner>(com.belreto.qbitsapp.todo.cams.R.id.spinner_typelicense)
        val adapter = ArrayAdapter.createFromResource(
            this,
            com.belreto.qbitsapp.todo.cams.R.array.tipo_driverLicense,
            android.R.layout.simple_spinner_item)
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner_license!!.setAdapter(adapter)
        // The intent must carry extras, or the !! throws; Bundle.getInt returns 0 when the key is
        // absent, which means insert mode.
        origen =  intent.extras!!.getInt("origendriverLicense")
        // Edit mode needs a "driverLicenseId" extra that matches a stored record, and that record
        // must have both images, because initDriverLicense dereferences them with !!.
        if (origen == 1) {
            val uuiddriverLicense = intent.extras!!.getString("driverLicenseId")
            val driverLicenseTable = DocumentsDatabaseHelper.driverLicenseTable
            driverLicense = driverLicenseTable.get(uuiddriverLicense!!)
            initDriverLicense(driverLicense!!)
        }
    }


    /**
     * Opens a date picker; DriverLicenseDateListener gets this activity, the from code and the
     * target text view to handle the chosen date.
     */
    internal fun DialogDateTimePicker(textView: TextView, from: Int){
        AppUtils2.showDateTimePicker(this,
            false,
            DriverLicenseDateListener(this, from, textView))
    }

    /**
     * With the permission missing on API 23+, only the permission request is made and the camera
     * is not started during this call. Below API 23 no request is made here.
     */
    fun addPhoto() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(
                this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Permission is not granted
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    PERMISSION_REQUEST_CAMERA)
            }
        } else {
            dispatchTakePictureIntent()
        }
    }

    /**
     * Does nothing unless some app can handle the capture intent and the target file can be
     * created. An IOException leaves photoFile null, which skips the launch.
     */
    fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // Ensure that there's a camera activity to handle the intent
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Create the File where the photo should go
            photoFile = null
            try {
                // The file gets a random uuid name, so each capture writes to a new file.
                photoFile = AppUtils.createPicturesFile(AppUtils.randomUuid())
            } catch (ex: IOException) {
                // Error occurred while creating the File
                showMsg(resources.getString(com.belreto.qbitsapp.todo.cams.R.string.error_camera))
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                // The content URI belongs to this app's FileProvider, so every camera activity
                // that can resolve the intent gets read and write access to it. Without this the
                // camera app could not write the photo.
                takePictureIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                val photoUri = FileProvider.getUriForFile(this, "com.belreto.qbitsapp.todo.cams"+".fileprovider", photoFile!!)
                val resInfoList = packageManager.queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY)
                for (resolveInfo in resInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    grantUriPermission(packageName, photoUri, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile))
                }
                // Uses the same key as the pre-M extra above, so this content URI is the value the
                // camera receives on every API level.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                takePictureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 960)
                // The result arrives in onActivityResult with REQUEST_IMAGE_CAPTURE; the photo
                // itself is read from photoFile, not from the returned data.
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
            }
        }
    }

    /**
     * Scans the spinner's items in order and returns the first position whose text equals
     * myString, or 0 if none matches. For example, with items [A, B, C], "B" gives 1 and "Z" gives
     * 0, so an unknown stored type selects the first entry.
     */
    fun getIndex(myString: String): Int {
        var index = 0
        for (i:Int in 0..(spinner_license!!.getCount()-1))  {
            if (spinner_license!!.getItemAtPosition(i).toString() == myString) {
                index = i
                break
            }
        }
        return index
    }

    /**
     * Fills the form from a stored record. It also sets bitmapFron and bitmapRear, so save's photo
     * check passes without retaking photos. The dates are placed in the text views and, when they
     * can be read, in the Date fields.
     */
    fun initDriverLicense(driverLicense:DriverLicense){
        input_fullName!!.setText(driverLicense.fullName)
        input_numFolio!!.setText(driverLicense.numFolio)
        input_address!!.setText(driverLicense.address)
        textFexpedicion!!.setText(driverLicense.expeditionDate)
        textFcaducida!!.setText(driverLicense.expirationDate)
        val format = SimpleDateFormat("EE, MMM dd, yyyy")
        expeditionDate = format.parse(driverLicense.expeditionDate.toString(), ParsePosition(0)) ?: expeditionDate
        endDate = format.parse(driverLicense.expirationDate.toString(), ParsePosition(0)) ?: endDate
        spinner_license!!.setSelection(getIndex(driverLicense.typeLicense.toString()))
        bitmapFron = UtilActivity.getImage(driverLicense.imgFrontal!!)
        bitmapRear = UtilActivity.getImage(driverLicense.imgTrasera!!)
        imgFrontal!!.setImageBitmap(bitmapFron)
        imgTrasera!!.setImageBitmap(bitmapRear)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Step one: the camera has written photoFile, which now goes to the photo viewer in edit
        // mode. The viewer's result comes back below as request code 10.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            if (photoFile != null) {
                val intent = Intent(this, PhotoViewerActivity::class.java)
                intent.putExtra("extra_photo_path", photoFile!!.absolutePath)
                intent.putExtra("extra_put_edit", true)
                startActivityForResult(intent, 10)
            } else {
                val msg = resources.getString(com.belreto.qbitsapp.todo.cams.R.string.error_camera)
                showMsg(msg)
            }

        } else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            // The viewer must return extras, or the !! throws. A missing "photoPath" keeps the
            // original capture file.
            val extras = data!!.extras
            val photoPath = extras!!.getString("photoPath")
            if (photoPath != null) {
                photoFile = File(photoPath)
            }
            if (photoFile != null) {
                // The compressed file replaces photoFile, and all later steps use it.
                photoFile = AppUtils.compressImage(photoFile!!)
                if (photoFront) {
                    UtilActivity.showphoto(photoFile!!, imgFrontal!!, this)
                    // The bitmap is decoded before the files are deleted, so the image survives in
                    // memory for save.
                    bitmapFron = BitmapFactory.decodeFile(photoFile!!.absolutePath)
                    photoFront = false
                    val value1 = photoFile!!.canonicalPath
                    // Deletes both the file and the same path with ".jpeg" changed to ".jpg", for
                    // example ".../a.jpeg" and ".../a.jpg", so neither copy stays on disk.
                    val newPath1 = value1.replace(".jpeg", ".jpg")
                    val newName1 = File(newPath1)
                    AppUtils.secureDelete(photoFile!!)
                    AppUtils.secureDelete(newName1)
                } else if (photoRear) {
                    UtilActivity.showphoto(photoFile!!, imgTrasera!!, this)
                    // Mirrors the front branch: decode, clear the flag, then delete both path
                    // variants.
                    bitmapRear = BitmapFactory.decodeFile(photoFile!!.absolutePath)
                    photoRear = false
                    val value2 = photoFile!!.canonicalPath
                    val newPath2 = value2.replace(".jpeg", ".jpg")
                    val newName2 = File(newPath2)
                    AppUtils.secureDelete(photoFile!!)
                    AppUtils.secureDelete(newName2)
                }
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // finish() is called after super, so the screen closes even when the superclass does not
        // finish it.
        finish()
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(com.belreto.qbitsapp.todo.cams.R.menu.meeting, menu)
        return true
    }

    /**
     * Accept runs save only while statebuttom is true. Home opens an exit confirmation handled by
     * DriverLicenseResultListener. Every path still returns the superclass result.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId
        when (id) {
            R.id.aceptar ->
                if(statebuttom)save()
            android.R.id.home -> {
                val title = this.resources.getString(com.belreto.qbitsapp.todo.cams.R.string.exitsalir)
                AppUtils2.showConfirmDialog(this,title,DriverLicenseResultListener(this),true)
            }
        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Checks the fields in order and stops at the first one that fails: name, folio, address, then
     * the issue date text. Date and photo checks come after, and only then is the record built and
     * written.
     */
    fun save() {
        //TRY TO SAVE
        if(UtilActivity.validaView(input_fullName!!)){return}
        if(UtilActivity.isZero(input_numFolio!!, this)){return}
        if(!UtilActivity.validaExpresionAlfaNumeric(input_numFolio!!, this)){return}
        if(!UtilActivity.validaExpresionAlfabeto(input_fullName!!, this)){return}
        if(UtilActivity.validaView(input_numFolio!!)){return}
        if(UtilActivity.isZero(input_numFolio!!, this)){return}
        if(UtilActivity.validaView(input_address!!)){return}
        if(UtilActivity.validaView(textFexpedicion!!)){return}
            // A future issue date clears only the issue text and shows an error; nothing is saved
            // and the method ends.
            if (expeditionDate.after(Date())) {
                UtilActivity.hideKeyboard(this, input_fullName!!)
                textFexpedicion!!.text = ""
                val msg = resources.getString(com.belreto.qbitsapp.todo.cams.R.string.data_error_expired_time)
                showMsg(msg)
            } else {
                if(UtilActivity.validaView(textFcaducida!!)){return}
                    // An expiry before the issue date clears the issue text, and identical issue
                    // and expiry text clears both. Each shows the same error and saves nothing.
                    if (endDate.before(expeditionDate)) {
                        UtilActivity.hideKeyboard(this, input_fullName!!)
                        textFexpedicion!!.text = ""
                        val msg = resources.getString(com.belreto.qbitsapp.todo.cams.R.string.data_error_expired_time)
                        showMsg(msg)
                    } else if (textFexpedicion!!.text.toString().trim() == textFcaducida!!.text.toString().trim()){
                        UtilActivity.hideKeyboard(this, input_fullName!!)
                        textFexpedicion!!.text = ""
                        textFcaducida!!.text = ""
                        val msg = resources.getString(com.belreto.qbitsapp.todo.cams.R.string.data_error_expired_time)
                        showMsg(msg)
                    }else {
                            // Both photos are required; the method returns after showing the
                            // message.
                            if (bitmapFron == null) {
                                val msg = resources.getString(com.belreto.qbitsapp.todo.cams.R.string.image_neccesary)
                                showMsg(msg)
                                return
                            }
                             if (bitmapRear == null) {
                                val msg = resources.getString(com.belreto.qbitsapp.todo.cams.R.string.image_neccesary)
                                showMsg(msg)
                                return
                            }
                        //---------------Succes Save------------
                                        statebuttom = false
                                        val fullname = input_fullName!!.text.toString().trim()
                                        val numfolio = input_numFolio!!.text.toString().trim()
                                        val address = input_address!!.text.toString().trim()
                                        val fexped = textFexpedicion!!.text.toString().trim()
                                        val fcadu = textFcaducida!!.text.toString().trim()
                                        val t_licencia = spinner_license!!.selectedItem.toString()
                                        val imgfront = UtilActivity.getBytes(bitmapFron!!)
                                        val imgRear = UtilActivity.getBytes(bitmapRear!!)
                                        // Creation and update times come from two separate calls,
                                        // so they may differ by a few milliseconds.
                                        val creationTime = AppUtils.currentTimeMillis()
                                        val updateTime = AppUtils.currentTimeMillis()
                                        val licenci = DriverLicense(
                                            "",
                                            fullname,
                                            numfolio,
                                            address,
                                            fexped,
                                            fcadu,
                                            t_licencia,
                                            imgfront,
                                            imgRear,
                                            creationTime,
                                            updateTime)
                                        //INSERT (0) / UPDATE (1) MODE
                                        when (origen) {
                                            // Insert mode: on success, posts the new record in a
                                            // DriverLicenseHolder and closes. On failure, shows
                                            // the duplicate error and the form stays open.
                                            0 ->
                                                if(DocumentsDatabaseHelper.driverLicenseTable.insert(licenci)){
                                                val msg = resources.getString(com.belreto.qbitsapp.todo.cams.R.string.document_saved)
                                                showMsg(msg)
                                                EventBus.getDefault().post(DriverLicenseHolder(licenci))
                                                onBackPressed()
                                            } else {
                                                                val msg = resources.getString(com.belreto.qbitsapp.todo.cams.R.string.error_duplicate)
                                                                showMsg(msg)}
                                            1 -> {
                                                      // Update mode reuses the loaded record's uuid, and
                                                      // on success posts a DriverLicenseRefreshEvent event
                                                      // instead of the record.
                                                      licenci.uuidDriverLicense = driverLicense!!.uuidDriverLicense
                                                      if(DocumentsDatabaseHelper.driverLicenseTable.update(licenci)){
                                                      val msg = resources.getString(com.belreto.qbitsapp.todo.cams.R.string.document_update)
                                                      showMsg(msg)
                                                      EventBus.getDefault().post(DriverLicenseRefreshEvent())
                                                      onBackPressed()
                                            }else {
                                                                val msg = resources.getString(com.belreto.qbitsapp.todo.cams.R.string.error_duplicate)
                                                                showMsg(msg)}

                                                    }
                                        }
                        //---------------End Succes Save------------
                    }
            }
    }

    /**
     * Shows a short toast centred on the screen; all of this screen's messages go through it.
     */
    fun showMsg(msg: String) {
        val toast = Toast.makeText(this,
            msg,
            Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER,
            0,
            0)
        toast.show()
    }
}
