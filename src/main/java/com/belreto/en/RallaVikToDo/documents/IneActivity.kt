/*
 * Collects an INE (voter id): elector key, holder name, age, gender, address, state, municipality,
 * locality, section, issue, folio, issue and expiry dates, and front and rear photos, then
 * inserts a new record or updates an existing one through DocumentsDatabaseHelper. Started by
 * ListIneActivity ("origenIne" 0, add) and by IneOpenClickListener ("origenIne" 1 with "ineId",
 * edit). The photo flow is that of VisaActivity: camera, then PhotoViewerActivity (request 10).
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
import com.belreto.en.RallaVikToDo.documents.events.IneRefreshEvent
import com.belreto.en.RallaVikToDo.documents.events.IneHolder
import com.belreto.en.RallaVikToDo.documents.model.Ine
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

class IneActivity : AppCompatActivity() {

    var textFexpedicion: TextView? = null
    var textFvigencia: TextView? = null
    private var imgFrontal: ImageView? = null
    private var imgTrasera: ImageView? = null
    var bitmapFron: Bitmap? = null
    var bitmapRear: Bitmap? = null
    var input_claveElector: EditText? = null
    var input_fullName: EditText? = null
    var input_age: EditText? = null
    var input_address: EditText? = null
    var input_state: EditText? = null
    var input_municipality: EditText? = null
    var input_location: EditText? = null
    var input_section: EditText? = null
    var input_issue: EditText? = null
    var input_folio: EditText? = null
    var spinner_genero: Spinner? = null
    var ine: Ine? = null
    private var photoFile: File? = null
    internal var photoFront = false
    internal var photoRear = false
    private val PERMISSION_REQUEST_CAMERA = 0x10
    val REQUEST_IMAGE_CAPTURE = 1

    /** Set by IneDateListener (0 = issue date, 1 = expiry date); save compares them. */
    var expeditionDate = Date()
    var endDate = Date()

    /** From the "origenIne" extra: 0 makes save insert, 1 makes it update. */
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
        setContentView(R.layout.activity_ine)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val tituloBar = findViewById<TextView>(R.id.bartitle)
        setSupportActionBar(toolbar)

        AppUtils2.configureActionBar(supportActionBar)
        tituloBar.text = "INE"

        val linearLayoutView = findViewById<LinearLayout>(R.id.fondo)
        ThemeBackgroundHelper(toolbar, linearLayoutView, 5)
        AppUtils2.runStartupChecks(this)

        textFexpedicion = findViewById(R.id.txtFexpedicion)
        textFexpedicion!!.setOnClickListener(IneExpeditionClickListener(this))
        textFvigencia = findViewById(R.id.txtFvigencia)
        textFvigencia!!.setOnClickListener(IneExpiryClickListener(this))

        imgFrontal = findViewById(R.id.img_ine_front)
        imgFrontal!!.setOnClickListener { photoFront = true; addPhoto() }
        imgTrasera = findViewById(R.id.img_ine_rear)
        imgTrasera!!.setOnClickListener { photoRear = true; addPhoto() }

        input_claveElector = findViewById(R.id.input_claveelector)
        input_fullName = findViewById(R.id.input_fullname)
        input_age = findViewById(R.id.input_age)
        input_address = findViewById(R.id.input_address)
        input_state = findViewById(R.id.input_state)
        input_municipality = findViewById(R.id.input_municipality)
        input_location = findViewById(R.id.input_location)
        input_section = findViewById(R.id.input_section)
        input_issue = findViewById(R.id.input_issue)
        input_folio = findViewById(R.id.input_folio)

        spinner_genero = findViewById(R.id.spinner_genero)
        val adaptergenero = ArrayAdapter.createFromResource(this, R.array.tipo_genero, android.R.layout.simple_spinner_item)
        adaptergenero.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item)
        spinner_genero!!.adapter = adaptergenero

        val extras = intent.extras!!
        origen = extras.getInt("origenIne")
        if (origen == 1) {
            val idIne = extras.getString("ineId")
            ine = DocumentsDatabaseHelper.ineTable.get(idIne)!!
            initIne(ine!!)
        }
    }

    /** Opens the shared picker; IneDateListener stores the date picked for the given mode. */
    internal fun DialogDateTimePicker(textView: TextView, from: Int) {
        AppUtils2.showDateTimePicker(this, false, IneDateListener(this, from, textView))
    }

    /**
     * When the camera permission is missing, this only requests it and returns without opening the
     * camera. Below API 23, permissions are granted at install time, so checkSelfPermission
     * already reports them as granted there.
     */
    internal fun addPhoto() {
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


    /** Fills the form from a stored record and parses its dates back for save's checks. */
    fun initIne(ine: Ine) {
        input_claveElector!!.setText(ine.claveElector)
        input_fullName!!.setText(ine.fullName)
        input_age!!.setText(ine.age)
        input_address!!.setText(ine.address)
        input_state!!.setText(ine.state)
        input_municipality!!.setText(ine.municipality)
        input_location!!.setText(ine.location)
        input_section!!.setText(ine.section)
        input_issue!!.setText(ine.issue)
        input_folio!!.setText(ine.folio)
        spinner_genero!!.setSelection(this.getIndex(ine.gender.toString()))

        textFexpedicion!!.text = ine.expeditionDate
        textFvigencia!!.text = ine.expirationDate

        bitmapFron = UtilActivity.getImage(ine.imgFrontal!!)
        bitmapRear = UtilActivity.getImage(ine.imgTrasera!!)
        imgFrontal!!.setImageBitmap(bitmapFron)
        imgTrasera!!.setImageBitmap(bitmapRear)

        val format = SimpleDateFormat("EE, MMM dd, yyyy")
        expeditionDate = format.parse(ine.expeditionDate)
        endDate = format.parse(ine.expirationDate)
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
     * Home asks for confirmation through a ResultCallback. Accept runs save only while
     * statebuttom is true.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home ->  //Se preciono la casita home de arriba.
                AppUtils2.showConfirmDialog(this, resources.getString(R.string.exitsalir),
                        AppUtils2.ResultCallback { accepted, _ -> if (accepted) onBackPressed() }, true)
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
     * Checks name, elector key and both date texts in that order, then that the expiry is after
     * the issue date and both photos are taken, and writes the record.
     */
    fun save() {
        if (UtilActivity.validaView(this.input_fullName!!)
                || !UtilActivity.validaExpresionAlfabeto(input_fullName!!, this)) {
            return
        }
        if (UtilActivity.validaView(this.input_claveElector!!)) {
            return
        }
        if (UtilActivity.validaView(textFexpedicion!!) || UtilActivity.validaView(textFvigencia!!)) {
            UtilActivity.hideKeyboard(this, input_fullName!!)
            showMsg(this.resources.getString(R.string.require_field))
            return
        }
        if (!endDate.after(expeditionDate)) {
            textFvigencia!!.text = ""
            showMsg(this.resources.getString(R.string.data_error_expired_time))
            return
        }
        if (this.bitmapFron == null || this.bitmapRear == null) {
            showMsg(this.resources.getString(R.string.image_neccesary))
            return
        }
        statebuttom = false
        val created = AppUtils.currentTimeMillis()
        val ine = Ine("",
                input_claveElector!!.text.toString().trim(),
                input_fullName!!.text.toString().trim(),
                input_age!!.text.toString().trim(),
                spinner_genero!!.selectedItem.toString(),
                input_address!!.text.toString().trim(),
                textFexpedicion!!.text.toString().trim(),
                textFvigencia!!.text.toString().trim(),
                input_state!!.text.toString().trim(),
                input_municipality!!.text.toString().trim(),
                input_location!!.text.toString().trim(),
                input_section!!.text.toString().trim(),
                input_issue!!.text.toString().trim(),
                input_folio!!.text.toString().trim(),
                UtilActivity.getBytes(bitmapFron!!),
                UtilActivity.getBytes(bitmapRear!!),
                created, created)

        if (this.origen == 0) {
            if (DocumentsDatabaseHelper.ineTable.insert(ine)) {
                showMsg(this.resources.getString(R.string.document_saved))
                EventBus.getDefault().post(IneHolder(ine))
                this.onBackPressed()
            } else {
                statebuttom = true
                showMsg(this.resources.getString(R.string.error_duplicate))
            }
        } else if (this.origen == 1) {
            ine.uuidIne = this.ine!!.uuidIne
            if (DocumentsDatabaseHelper.ineTable.update(ine)) {
                showMsg(this.resources.getString(R.string.document_update))
                EventBus.getDefault().post(IneRefreshEvent())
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
