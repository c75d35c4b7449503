/*
 * Runs a form screen that creates or edits an Otros record: a description, a URL, a phone number,
 * two date labels filled through a picker dialog, and a front photo taken with the camera.
 * onCreate binds the views and, when the intent extra origenOtros is 13, loads the stored record
 * named by factId into the form. A photo goes from addPhoto to the camera, then to
 * PhotoViewerActivity under request code 10, and comes back through onActivityResult, which
 * compresses it, shows it and keeps it as a bitmap. save checks the fields in a fixed order,
 * builds a new Otros, and then either inserts it or updates the loaded record, posting an EventBus
 * event on success.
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
import android.view.View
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
import com.belreto.en.RallaVikToDo.documents.events.OtrosRefreshEvent
import com.belreto.en.RallaVikToDo.documents.events.OtrosHolder
import com.belreto.en.RallaVikToDo.documents.model.Otros
import com.belreto.en.RallaVikToDo.multimedia.PhotoViewerActivity
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.UiUtils
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.qbitsapp.todo.cams.R
import org.greenrobot.eventbus.EventBus

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

import org.apache.commons.lang3.time.DateUtils

class OtrosActivity : AppCompatActivity() {
    /**
     * Camera output file, created in dispatchTakePictureIntent. onActivityResult replaces it with
     * the path PhotoViewerActivity returns and then with the compressed file.
     */
    private var photoFile: File? = null
    private val PERMISSION_REQUEST_CAMERA = 16
    /**
     * A value of 0 means a new record and 13 means editing a stored one; onCreate reads it from
     * the intent and save uses it to choose between insert and update.
     */
    var origen: Int? = 0
    val REQUEST_IMAGE_CAPTURE = 1
    /**
     * initPassport parses endDate and expeditionDate from the stored date strings, and save passes
     * both to DateUtils.a.
     */
    var endDate: Date = Date()
    var todayDate: Date = Date()
    var expeditionDate: Date = Date()
    var brithDate: Date = Date()
    /**
     * Gates save when the accept item is pressed; save sets it back to true after a failed insert
     * or update.
     */
    var statebuttom = true

    var bitmapFron: Bitmap? = null
    var bitmapRear: Bitmap? = null

    /**
     * These flags pick which ImageView receives the next returned photo, and onActivityResult
     * clears the one it used. If neither flag is set, the photo is compressed but neither shown
     * nor kept.
     */
    internal var photoRear = false
    internal var photoFront = false

    var otros: Otros? = null

    private var imgFrontal: ImageView? = null
    private var imgTrasera: ImageView? = null
    var descripcion: EditText? = null
    var url: EditText? = null
    var telefono: EditText? = null
    var fechaex: TextView? = null
    var fechapi: TextView? = null
    var dosis:  EditText? = null

    /**
     * DateSetListener gets this activity, the from code and the target view, so the picked date is
     * written into that view.
     */
    fun DialogDateTimePicker(textView: TextView, from: Int) {
        UiUtils.showDateTimePicker(this, false, DateSetListener(this, from, textView))
    }

    /**
     * When the camera permission is missing, this requests it with code 16 on API 23 and up and
     * returns without starting the camera; below API 23 it does nothing.
     */
    fun addPhoto() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), PERMISSION_REQUEST_CAMERA)
            }
        } else {
            dispatchTakePictureIntent()
        }
    }

    /**
     * Nothing is launched unless some activity resolves the capture intent. If creating the file
     * throws IOException, photoFile stays null and the camera is not started.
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
                showMsg(resources.getString(R.string.error_camera))
            }

            // Continue only if the File was successfully created
            if (photoFile != null) {
                takePictureIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                // The authority string has to match a FileProvider declared by the app, or
                // getUriForFile throws.
                val photoURI = FileProvider.getUriForFile(
                    this,
                    "com.belreto.qbitsapp.todo.cams.fileprovider",
                    photoFile!!
                )
                // Every app that can handle the capture intent is granted read and write access to
                // the content URI, so whichever camera app runs can write the photo.
                val resInfoList = packageManager.queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY)
                val packageNames = ArrayList<String>(resInfoList.size)
                for (resolveInfo in resInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    packageNames.add(packageName)
                }
                for (packageName in packageNames) {
                    grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION
                            or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile!!))
                }

                // With EXTRA_OUTPUT set, the camera writes the full image into photoFile instead
                // of returning a thumbnail in the result intent.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                takePictureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 960)
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
            }
        }
    }


    /**
     * Fills the form from a stored record, and every view must already be bound. The stored date
     * strings must match the pattern "EE, MMM dd, yyyy" in the default locale, or parse throws
     * ParseException.
     */
    fun initPassport(fact: Otros) {
        descripcion!!.setText(fact.descripcion)
        url!!.setText(fact.url)
        fechaex!!.text = fact.expeditionDate
        fechapi!!.text = fact.expirationDate
        telefono!!.setText(fact.tel)

        bitmapFron = UtilActivity.getImage(fact.imgFrontal!!)
        imgFrontal!!.setImageBitmap(bitmapFron)


        todayDate = Date()
        val sdf = SimpleDateFormat("EE, MMM dd, yyyy")
        endDate = sdf.parse(fact.expirationDate)
        expeditionDate = sdf.parse(fact.expeditionDate)
        brithDate = Date()
    }

    /**
     * A photo takes two steps. Request 1 (the camera) forwards the file path to
     * PhotoViewerActivity in edit mode under code 10, and code 10 brings back the edited path.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            if (photoFile != null) {
                val i = Intent(this, PhotoViewerActivity::class.java)
                i.putExtra("extra_photo_path", photoFile!!.absolutePath)
                i.putExtra("extra_put_edit", true)
                startActivityForResult(i, 10)
            } else {
                val msg = resources.getString(R.string.error_camera)
                showMsg(msg)
            }
        } else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            // get the photo path
            val extras = data!!.extras
            // When the viewer returns no photoPath, photoFile keeps the camera file and that file
            // is processed instead.
            val photoPath = extras!!.getString("photoPath")

            if (photoPath != null) photoFile = File(photoPath)
            if (photoFile != null) {
                photoFile = AppUtils.compressImage(photoFile!!)

                if (photoFront) {
                    UtilActivity.showphoto(photoFile!!, imgFrontal!!, this)
                    // The bitmap must be decoded before secureDelete removes the file. From then
                    // on the image exists only in memory, in the bitmap that save checks and
                    // serializes.
                    bitmapFron = BitmapFactory.decodeFile(photoFile!!.absolutePath)
                    photoFront = false
                    //Delete not compressed file
                    val absolutePath = photoFile!!.canonicalPath
                    //replace ".jpeg" by ".jpg"
                    val newFilePath = absolutePath.replace(".jpeg", ".jpg")
                    val imageNotCompressed = File(newFilePath)
                    AppUtils.secureDelete(photoFile)
                    AppUtils.secureDelete(imageNotCompressed)
                    com.orhanobut.logger.Logger.d("Deleted file: ${photoFile!!.absoluteFile}")

                } else if (photoRear) {
                    UtilActivity.showphoto(photoFile!!, imgTrasera!!, this)
                    // Same steps as the front photo, but the result goes into imgTrasera and
                    // bitmapRear.
                    bitmapRear = BitmapFactory.decodeFile(photoFile!!.absolutePath)
                    photoRear = false
                    //Delete not compressed file
                    val absolutePath = photoFile!!.canonicalPath
                    //replace ".jpeg" by ".jpg"
                    val newFilePath = absolutePath.replace(".jpeg", ".jpg")
                    val imageNotCompressed = File(newFilePath)
                    AppUtils.secureDelete(photoFile)
                    AppUtils.secureDelete(imageNotCompressed)
                    com.orhanobut.logger.Logger.d("Deleted file: ${photoFile!!.absoluteFile}")

                }

            }
        }


    }

    /**
     * This hook method is called whenever the user presses on
     * the Back button.
     */
    override fun onBackPressed() {
        // save calls this after a successful insert or update to leave the screen.
        super.onBackPressed()
        finish()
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
     * Views must be bound before initPassport runs, since it dereferences them. Launching without
     * extras throws at extras!!.
     */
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
        setContentView(R.layout.activity_otros)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        val uTitle = findViewById<View>(R.id.bartitle) as TextView

        setSupportActionBar(toolbar)
        var actionBar = supportActionBar
        UiUtils.configureActionBar(actionBar)
        uTitle.text = intent.getStringExtra("title")
        val fondo = findViewById<View>(R.id.fondo) as LinearLayout
        ThemeBackgroundHelper(toolbar, fondo, 5)

        UiUtils.runStartupChecks(this)

        imgFrontal = findViewById<View>(R.id.img_pasaporte_front) as ImageView
        imgFrontal!!.setOnClickListener(OtrosFrontPhotoListener(this))
        descripcion = findViewById<View>(R.id.descripcion) as EditText
        url = findViewById<View>(R.id.url) as EditText
        telefono = findViewById<View>(R.id.telefono) as EditText
        fechaex = findViewById<View>(R.id.txtFexpedicion) as TextView
        fechaex!!.setOnClickListener (FechaexClickListener (this))
        fechapi = findViewById<View>(R.id.txtFcaducidad) as TextView
        fechapi!!.setOnClickListener (FechapiClickListener (this))

        val extras = intent.extras
        origen = extras!!.getInt("origenOtros")
        // In edit mode the record is looked up by factId. A missing id, or a lookup that returns
        // null, throws at the !! operators.
        if (origen != null && origen == 13) {
            val extras = intent.extras
            val id = extras!!.getString("factId")
            otros = DocumentsDatabaseHelper.otrosTable.get(id!!)!!
            initPassport(otros!!)
        }
    }


    /**
     * Initialize the contents of the Activity's options menu.
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu xml resource.
        val inflater = menuInflater
        // The inflated menu provides the R.id.aceptar item that triggers save.
        inflater!!.inflate(R.menu.meeting, menu)

        return true
    }


    /**
     * This hook method is called whenever an item in the options
     * menu is selected.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        // Handle presses on the action bar items
        when (item.itemId) {
            android.R.id.home -> {
                // The home button does not leave at once; it shows a confirm dialog whose answer
                // OtrosDialogListener handles.
                val dialogClickListener = OtrosDialogListener(this)
                UiUtils.showConfirmDialog(
                    this@OtrosActivity,
                    resources.getString(R.string.exitsalir),
                    dialogClickListener,
                    true
                )
            }
            R.id.aceptar -> {
                if (statebuttom) save()
            }
        }
        return super.onOptionsItemSelected(item)
    }



    /**
     * Checks run in order and stop at the first failure. First the description, URL and phone must
     * be non-blank, each getting focus and an error. Then the front bitmap must exist. Then each
     * date label must pass UtilActivity.validaView, where true means a failure. Last comes the
     * DateUtils.a check on the two dates.
     */
    fun save() {

        if (descripcion!!.text.toString().isBlank()) {
            descripcion!!.requestFocus()
            descripcion!!.error = resources.getString(R.string.require_field)
            return
        } else if (url!!.text.toString().isBlank()) {
            url!!.requestFocus()
            url!!.error = resources.getString(R.string.require_field)
            return
        } else if (telefono!!.text.toString().isBlank()) {
            telefono!!.requestFocus()
            telefono!!.error = resources.getString(R.string.require_field)
            return
        }

        if (bitmapFron == null) {
            val msg = resources.getString(R.string.image_neccesary)
            showMsg(msg)
            return
        }
        if (UtilActivity.validaView(fechaex!!)) {
            UtilActivity.hideKeyboard(this@OtrosActivity, descripcion!!)
            val msg = resources.getString(R.string.require_field)
            showMsg(msg)
            return
        }
        if (UtilActivity.validaView(fechapi!!)) {
            UtilActivity.hideKeyboard(this@OtrosActivity, descripcion!!)
            val msg = resources.getString(R.string.require_field)
            showMsg(msg)
            return
        }

        // When DateUtils.a returns true for expeditionDate and endDate, or endDate is before
        // expeditionDate, both date labels are cleared, an error message is shown and nothing is saved.
        if (DateUtils.isSameDay(expeditionDate, endDate) || endDate.before(expeditionDate)) {
            fechaex!!.text = ""
            fechapi!!.text = ""
            val msg = resources.getString(R.string.data_error_expired_time)
            showMsg(msg)
            return
        }


        // Values are trimmed before storing; the blank checks above reject a field holding only
        // spaces.
        val adescripcion = descripcion!!.text.toString().trim()
        val aurl = url!!.text.toString().trim()
        val atelefono = telefono!!.text.toString().trim()
        val afechaex = fechaex!!.text.toString().trim()
        val afechapi = fechapi!!.text.toString().trim()

        // The front image is stored as the bytes UtilActivity.getBytes produces from the in-memory
        // bitmap; the rear bitmap is not stored.
        val frontal = UtilActivity.getBytes(bitmapFron!!)

        // Two separate time reads fill the two time arguments of Otros.
        val time = AppUtils.currentTimeMillis()
        val time2 = AppUtils.currentTimeMillis()
        // The id starts empty. On update, the loaded record's uuidOtro is copied in before the
        // update runs.
        val newPassport = Otros("",adescripcion,aurl, atelefono
            , afechaex, afechapi, frontal, time, time2, false)

        statebuttom = false
        if (origen==0 || origen!=null && origen == 0) {
            // A false result from insert is reported as a duplicate. The screen stays open so the
            // user can edit and retry.
            if (DocumentsDatabaseHelper.otrosTable.insert(newPassport)) {
                val msg = resources.getString(R.string.document_saved)
                showMsg(msg)
                //Notify subscribers of the new document.
                EventBus.getDefault().post(OtrosHolder(newPassport))
                onBackPressed()
            } else {
                statebuttom = true
                val msg = resources.getString(R.string.error_duplicate)
                showMsg(msg)
            }
        } else if (origen!=null && origen == 13) {
            // The update is matched to the stored record through the copied uuidOtro.
            newPassport.uuidOtro= otros!!.uuidOtro
            // On success this posts a OtrosRefreshEvent event instead of an OtrosHolder, then
            // closes the screen.
            if (DocumentsDatabaseHelper.otrosTable.update(newPassport)) {
                val msg = resources.getString(R.string.document_update)
                showMsg(msg)
                //Notify subscribers of the updated document.
                EventBus.getDefault().post(OtrosRefreshEvent())
                //Exit from this activity
                onBackPressed()
            } else {
                statebuttom = true
                val msg = resources.getString(R.string.error_duplicate)
                showMsg(msg)
            }
        }
    }



    fun showMsg(msg: String) {
        // A short toast centered on screen reports every validation result and save outcome.
        val toast = Toast.makeText(this@OtrosActivity, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

}
