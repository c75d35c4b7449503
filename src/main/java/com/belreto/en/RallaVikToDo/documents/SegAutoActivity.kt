/*
 * Collects a car insurance record (company, policy number, insured name, model, year, issue and
 * expiry dates, front and rear photos) and writes it through DocumentsDatabaseHelper, either as a
 * new entry or over an existing one. onCreate binds the views and, when the intent's
 * "origencarInsurance" extra is 1, loads the record named by "carInsuranceID" and fills the form
 * with it. A photo travels from the camera to PhotoViewerActivity (request 10), is compressed and
 * decoded into a bitmap, and photoFront or photoRear picks the image slot that receives it. save()
 * validates fields and dates in a fixed order, builds a CarInsurance, inserts or updates according
 * to origen, posts an EventBus event and closes the screen.
 */
package com.belreto.en.RallaVikToDo.documents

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
import com.belreto.en.RallaVikToDo.documents.events.CarInsuranceHolder
import com.belreto.en.RallaVikToDo.documents.events.CarInsuranceRefreshEvent
import com.belreto.en.RallaVikToDo.documents.model.CarInsurance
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

class SegAutoActivity : AppCompatActivity() {

    private var imgFrontal: ImageView? = null
    private var imgTrasera: ImageView? = null
    /**
     * File of the photo in progress; onActivityResult replaces it with the edited path and then
     * with the compressed file.
     */
    private var photoFile: File? = null

    /**
     * Decoded images for the two slots; save() refuses to store unless both are non-null, then
     * turns each into bytes.
     */
    var bitmapFron: Bitmap? = null
    var bitmapRear: Bitmap? = null

    /**
     * Routing flags for the next edited photo; this class only ever clears them, after the
     * matching slot has been filled.
     */
    var photoFront = false
    var photoRear = false

    private val PERMISSION_REQUEST_CAMERA = 16
    /**
     * Tells the camera result apart from the editor result, which uses the literal code 10.
     */
    val REQUEST_IMAGE_CAPTURE = 1

    /**
     * Both dates start at the moment the activity is created. If no expiry is picked, endDate
     * keeps that moment, so an issue date picked in the past still passes the
     * endDate.before(expeditionDate) check in save(); the empty expiry label then stops the save.
     */
    var todayDate = Date()
    var expeditionDate = Date()
    var endDate = Date()

    /**
     * 0 means a new record (insert) and 1 means editing a loaded one (update); any other value
     * matches neither branch of save(), so nothing is stored.
     */
    var origen: Int? = 0
    var carInsurance: CarInsurance? = null

    /**
     * Blocks repeated saves: save() clears it before writing and sets it back only when the
     * database call fails.
     */
    var statebuttom = true

    var textFexpedicion: TextView? = null
    var textFcaducida: TextView? = null

    var input_insuranceCompany: EditText? = null
    var input_numPoliza: EditText? = null
    var input_nameInsure: EditText? = null
    var input_carModel: EditText? = null
    var input_carYear: EditText? = null


    override fun onBackPressed() {
        super.onBackPressed()
        this.finish()
    }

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
        setContentView(R.layout.activity_seg_auto)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val titulo = findViewById<TextView>(R.id.bartitle)
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        titulo.text = resources.getString(R.string.card_insurance)

        val fondo = findViewById<LinearLayout>(R.id.fondo)

        //presetBackground
        ThemeBackgroundHelper(toolbar, fondo, 5)

        SimpleDateFormat("EE, MMM dd, yyyy")

        AppUtils2.runStartupChecks(this)

        this.textFexpedicion = findViewById(R.id.txtFexpedicion)
        textFexpedicion!!.setOnClickListener(SegAutoExpeditionClickListener(this))

        this.textFcaducida = findViewById(R.id.txtFcaducidad)
        textFcaducida!!.setOnClickListener(SegAutoExpiryClickListener(this))

        this.imgFrontal = findViewById(R.id.img_pasaporte_front)
        imgFrontal!!.setOnClickListener(SegAutoFrontPhotoListener(this))

        this.imgTrasera = findViewById(R.id.img_pasaporte_rear)
        imgTrasera!!.setOnClickListener(SegAutoRearPhotoListener(this))

        input_insuranceCompany = findViewById(R.id.input_insurancecompany)

        input_numPoliza = findViewById(R.id.input_numpoliza)

        input_nameInsure = findViewById(R.id.input_nameinsure)

        input_carModel = findViewById(R.id.input_carmodel)

        input_carYear = findViewById(R.id.input_caryear)

        // The launching intent must carry extras; without them the !! throws before the form is
        // usable.
        val bundle = intent.extras!!
        this.origen = bundle.getInt("origencarInsurance")
        if (origen == 1) {
            val extras = intent.extras!!
            val carInsuranceID = extras.getString("carInsuranceID")
            // In edit mode the id must match a stored record, or the !! throws here.
            this.carInsurance = DocumentsDatabaseHelper.carInsuranceTable.get(carInsuranceID)!!
            initCarInsurance(carInsurance!!)
        }
    }

    /**
     * Routes a picked date by from: 1 sets expeditionDate, 2 sets endDate, and both show it as
     * "EE, MMM dd, yyyy". After a 2 is handled, from becomes 0, so a later delivery to the same
     * callback changes nothing.
     */
    inner class SegAutoDateCallback(private var from: Int, private var textView: TextView) :
            AppUtils2.OnDateTimeSetListener {

        override fun onDateTimeSet(date: Date) {
            val dateTime = SimpleDateFormat("EE, MMM dd, yyyy").format(date)
            when (from) {
                1 -> {
                    expeditionDate = date
                    textView.text = dateTime
                }

                2 -> {
                    from = 0
                    endDate = date
                    textView.text = dateTime
                }
            }
        }
    }

    /**
     * Each call builds a new callback bound to the given TextView and slot code, so the two date
     * fields never share state.
     */
    fun DialogDateTimePicker(textView: TextView, from: Int) {

        val dateTimeListener = SegAutoDateCallback(from, textView)

        AppUtils2.showDateTimePicker(this, false, dateTimeListener)
    }



    /**
     * When the camera permission is missing, this only requests it and returns; the camera is
     * launched only by a call made while the permission is already granted.
     */
    fun addPhoto() {
        // verify for permissions on the device
        if (ContextCompat.checkSelfPermission(this, android.Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {

            // Runtime permissions can only be requested from Android M on
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(arrayOf(android.Manifest.permission.CAMERA), PERMISSION_REQUEST_CAMERA)
            }

        } else {
            dispatchTakePictureIntent()
        }
    }


    /**
     * Runs only if some activity handles the capture intent and a picture file could be created;
     * an IOException leaves photoFile null, so nothing is launched.
     */
    fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            photoFile = null
            try {
                val uuid = AppUtils.randomUuid()
                photoFile = AppUtils.createPicturesFile(uuid)
            } catch (ex: IOException) {
                showMsg(resources.getString(R.string.error_camera))
            }

            if (photoFile != null) {
                takePictureIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                // The camera writes into photoFile through this content URI, served by the app's
                // FileProvider.
                val photoURI = FileProvider.getUriForFile(this, "com.belreto.qbitsapp.todo.cams.fileprovider", photoFile as File)

                // ensure that the Uri is granted to the camera app
                val resInfoList = packageManager.queryIntentActivities(takePictureIntent,
                        PackageManager.MATCH_DEFAULT_ONLY)
                // Every package that can answer the capture intent gets read and write access to
                // the URI, so whichever camera app the user picks can store the image.
                val packages = ArrayList<String>()
                for (resInfo in resInfoList) {
                    val packageName = resInfo.activityInfo.packageName
                    packages.add(packageName)
                }
                for (pkg in packages) {
                    grantUriPermission(pkg, photoURI,
                            Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }

                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile))
                }

                // The result intent is never read for image data; the picture is taken from
                // photoFile once the camera returns RESULT_OK.
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // limit the size of the photo
                takePictureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 960)
                //start CAMERA
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
            }
        }
    }

    /**
     * Handles two stages in sequence: a successful capture opens the editor, and a successful edit
     * updates the photo slot. Cancelled or failed results in either stage are ignored.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {

            if (photoFile != null) {

                val intent = Intent(this, PhotoViewerActivity::class.java)
                intent.putExtra("extra_photo_path", photoFile!!.absolutePath)
                intent.putExtra("extra_put_edit", true)
                // The editor gets the raw file's path and the edit flag; its own result comes back
                // here under request code 10.
                startActivityForResult(intent, 10)

            } else {
                showMsg(resources.getString(R.string.error_camera))
            }

        } else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            // After editing the image we get the photoPath
            val photoPath = data!!.extras!!.getString("photoPath")
            // If the editor returns no path, the photo taken before editing is kept.
            if (photoPath != null) {
                photoFile = File(photoPath)
            }

            if (photoFile != null) {
                // compressImage hands back the file used from here on; the bitmap below is decoded
                // from it.
                photoFile = AppUtils.compressImage(photoFile!!)

                // If neither flag is set, the compressed photo fills no slot.
                if (photoFront) {
                    UtilActivity.showphoto(photoFile!!, imgFrontal!!,this)

                    // Clearing photoFront afterwards keeps the next edited photo from landing in
                    // the front slot again.
                    bitmapFron = BitmapFactory.decodeFile(photoFile!!.absolutePath)
                    photoFront = false

                    val filepath = photoFile!!.canonicalPath
                    // A ".jpeg" path also gets a ".jpg" sibling path, e.g. "a/b.jpeg" gives
                    // "a/b.jpg"; both go to secureDelete once the bitmap holds the image.
                    val filepath2 = filepath.replace(".jpeg", ".jpg")
                    val file2 = File(filepath2)

                    AppUtils.secureDelete(photoFile)
                    AppUtils.secureDelete(file2)

                } else if (photoRear) {
                    UtilActivity.showphoto(photoFile!!, imgTrasera!!, this)
                    bitmapRear = BitmapFactory.decodeFile(photoFile!!.absolutePath)
                    photoRear = false
                    val filepath = photoFile!!.canonicalPath
                    val filepath2 = filepath.replace(".jpeg", ".jpg")
                    val file2 = File(filepath2)

                    AppUtils.secureDelete(photoFile)
                    AppUtils.secureDelete(file2)

                }
            }

        }
    }



    //Fills the form with the data and photos of the given insurance
    fun initCarInsurance(carInsurance: CarInsurance) {

        // Text fields are copied straight from the record; the date labels get the stored strings,
        // which are also parsed into expeditionDate and endDate when they can be read.
        input_numPoliza!!.setText(carInsurance.numPoliza)
        input_insuranceCompany!!.setText(carInsurance.insuranceCompany)
        input_nameInsure!!.setText(carInsurance.nameInsure)
        input_carModel!!.setText(carInsurance.carModel)
        input_carYear!!.setText(carInsurance.carYear)

        textFexpedicion!!.setText(carInsurance.expeditionDate)
        textFcaducida!!.setText(carInsurance.expirationDate)
        val format = SimpleDateFormat("EE, MMM dd, yyyy")
        expeditionDate = format.parse(carInsurance.expeditionDate.toString(), ParsePosition(0)) ?: expeditionDate
        endDate = format.parse(carInsurance.expirationDate.toString(), ParsePosition(0)) ?: endDate

        // Both stored images must be non-null, or the !! throws; the decoded bitmaps also satisfy
        // save()'s photo checks, so an edit can be saved without retaking photos.
        bitmapFron = UtilActivity.getImage(carInsurance.imgFrontal!!)
        bitmapRear = UtilActivity.getImage(carInsurance.imgTrasera!!)

        imgFrontal!!.setImageBitmap(bitmapFron)
        imgTrasera!!.setImageBitmap(bitmapRear)
    }




    /**
     * Load the toolbar menu
     */
    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.meeting, menu)
        return true
    }

    /**
     * The up arrow asks for confirmation before leaving, and the accept item saves only while
     * statebuttom is true; both fall through to super.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> {
                AppUtils2.showConfirmDialog(this, resources.getString(R.string.exitsalir), SegAutoDialogListener(this),
                        true)
            }

            R.id.aceptar -> {

                if (statebuttom) save()
            }
        }
        return super.onOptionsItemSelected(item)
    }


    /**
     * Closes the form after the user confirms, with a slide-down exit animation.
     */
    inner class SegAutoDialogListener(private var activity: SegAutoActivity) :
            AppUtils2.SimpleAlertDialogListener {

        override fun onPositiveButtonClicked() {
            activity.finish()
            activity.overridePendingTransition(R.anim.remain, R.anim.slide_down)

        }
    }



    // Save the car insurance in the database
    fun save() {

        if (UtilActivity.validaView(input_insuranceCompany!!))
            return
        if (UtilActivity.validaView(input_numPoliza!!))
            return
        if (UtilActivity.isZero(input_numPoliza!!,this))
            return
        if (!UtilActivity.validaExpresionAlfaNumeric(input_numPoliza!!,this))
            return
        if (UtilActivity.validaView(input_nameInsure!!))
            return
        if (UtilActivity.isZero(input_nameInsure!!,this))
            return
        if (!UtilActivity.validaExpresioNumeros(input_carYear!!,this))
            return
        if (UtilActivity.validaView(input_carModel!!))
            return
        if (UtilActivity.validaView(input_carYear!!))
            return
        if (UtilActivity.isZero(input_carYear!!,this))
            return
        // An issue date in the future is rejected, and its label is cleared so a new one must be
        // picked.
        if (expeditionDate.after(Date())){
            UtilActivity.hideKeyboard(this,input_insuranceCompany!!)
            textFexpedicion!!.text = ""
            showMsg(resources.getString(R.string.data_error_expired))
            return
        }

        // An expiry earlier than the issue date is rejected; with issue on the 10th and expiry on
        // the 5th, endDate.before(expeditionDate) is true.
        if (endDate.before(expeditionDate)){
            UtilActivity.hideKeyboard(this,input_insuranceCompany!!)
            textFexpedicion!!.text = ""
            showMsg(resources.getString(R.string.data_error_expired_time))
            return
        }
        var StrDate = textFexpedicion!!.text.toString().trim()
        var StrExpiytDate = textFcaducida!!.text.toString().trim()
        if (StrDate.isEmpty() || StrExpiytDate.isEmpty()){
            UtilActivity.hideKeyboard(this,input_insuranceCompany!!)
            showMsg(resources.getString(R.string.data_error_expired_time))
            return
        }
        // The displayed strings are compared, not the Date values, so two picks on the same
        // calendar day match even with different times, and a same-day range is rejected.
        if (StrDate == StrExpiytDate){
            UtilActivity.hideKeyboard(this,input_insuranceCompany!!)
            textFexpedicion!!.text = ""
            textFcaducida!!.text = ""
            showMsg(resources.getString(R.string.data_error_expired_time))
            return
        }

        // Verify if there is a photo
        if (bitmapFron == null) {
            showMsg(resources.getString(R.string.image_neccesary))
            return
        }
        // Verify if there is a photo
        if (bitmapRear == null) {
            showMsg(resources.getString(R.string.image_neccesary))
            return
        }
        // Set before the database call so a second tap on accept cannot save twice while this one
        // runs.
        statebuttom = false
        val numPoliza = input_numPoliza!!.text.toString().trim()
        val insuranceCompany = input_insuranceCompany!!.text.toString().trim()
        val nameInsure = input_nameInsure!!.text.toString().trim()
        val carModel = input_carModel!!.text.toString().trim()
        val carYear = input_carYear!!.text.toString().trim()
        val expeditiondate = textFexpedicion!!.text.toString().trim()
        val expirationdate = textFcaducida!!.text.toString().trim()
        val imageFront = UtilActivity.getBytes(bitmapFron!!)
        val imageRear = UtilActivity.getBytes(bitmapRear!!)
        // The same clock is read twice, so both timestamps hold the save time.
        val utcMilli = AppUtils.currentTimeMillis()
        val filterTime = AppUtils.currentTimeMillis()
        val carInsurance = CarInsurance("",numPoliza,insuranceCompany,nameInsure,carModel,carYear,expeditiondate,expirationdate,
                imageFront,imageRear,utcMilli, filterTime)

        // After a successful write, the event is posted and the screen closes; on failure the
        // accept button is unlocked and a duplicate message is shown.
        when (origen) {
            0 -> if (DocumentsDatabaseHelper.carInsuranceTable.insert(carInsurance)) {
                showMsg(resources.getString(R.string.document_saved))
                EventBus.getDefault().post(CarInsuranceHolder(carInsurance))
                // finish
                onBackPressed()

            } else {
                statebuttom = true
                showMsg(resources.getString(R.string.error_duplicate))
            }
            1 ->{
                // The new object takes the loaded record's uuid so update() targets that record
                // instead of making a new one.
                carInsurance.uuidCarInsrance = this.carInsurance!!.uuidCarInsrance
                if (DocumentsDatabaseHelper.carInsuranceTable.update(carInsurance)) {
                    showMsg(resources.getString(R.string.document_update))
                    EventBus.getDefault().post(CarInsuranceRefreshEvent())
                    // finish
                    onBackPressed()

                } else {
                    statebuttom = true
                    showMsg(resources.getString(R.string.error_duplicate))
                }
            }
        }

    }


    /**
     * Shows a short toast centred on the screen.
     */
    fun showMsg(msg: String) {
        // Post message on screen
        val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }


}
