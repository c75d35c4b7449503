/*
 * Edits a medical prescription record, either new or loaded from the documents database, with a
 * doctor, diagnosis, dose, phone, date and front image. onCreate wires the views and, when the
 * extra "origenRecetas" is 12, loads the record named by "factId" and fills the form through
 * initPassport. A photo goes from the camera intent through PhotoViewerActivity (request 10), is
 * compressed, shown and decoded into a bitmap, and then its files are deleted so only the bitmap
 * remains. save validates the fields, builds a Recetas, inserts or updates it, posts an EventBus
 * event and closes the screen.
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
import com.belreto.en.RallaVikToDo.documents.events.RecetasRefreshEvent
import com.belreto.en.RallaVikToDo.documents.events.RecetasHolder
import com.belreto.en.RallaVikToDo.documents.model.Recetas
import com.belreto.en.RallaVikToDo.multimedia.PhotoViewerActivity
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.qbitsapp.todo.cams.R
import common.internal.logging.Logger2
import org.greenrobot.eventbus.EventBus
import java.io.File
import java.io.IOException
import java.util.Date

class RecetasMedicasActivity : AppCompatActivity() {
    var medico: EditText? = null
    var diagnostico: EditText? = null
    var dosis: EditText? = null
    var telefono: EditText? = null
    var fecha: TextView? = null
    private var imgFrontal: ImageView? = null
    private var imgTrasera: ImageView? = null
    /**
     * Holds the capture target between dispatchTakePictureIntent and onActivityResult, where it is
     * replaced by the edited and then the compressed file.
     */
    private var photoFile: File? = null
    var endDate = Date()
    /**
     * The only copy of the front image kept after its files are deleted; save refuses to run while
     * it is null and stores its bytes.
     */
    var bitmapFron: Bitmap? = null
    var bitmapRear: Bitmap? = null
    private val PERMISSION_REQUEST_CAMERA = 16
    val REQUEST_IMAGE_CAPTURE = 1
    var todayDate = Date()
    var expeditionDate = Date()
    var brithDate = Date()
    /**
     * 0 selects insert and 12 selects update of recetas; with any other nonzero value save stops
     * silently after validation.
     */
    var origen: Int? = 0
    /**
     * Gates the accept menu item; save sets it back to true when a database write fails.
     */
    var statebuttom: Boolean = true
    /**
     * onActivityResult shows and decodes the edited photo only when one of these flags is true,
     * then clears that flag.
     */
    internal var photoRear = false
    internal var photoFront = false
    var recetas: Recetas? = null
    fun DialogDateTimePicker(textView: TextView, from: Int) {
        // DatePickedListener gets the from code and the target TextView so it can write the picked
        // value into it.
        AppUtils2.showDateTimePicker(this@RecetasMedicasActivity, false, DatePickedListener(this@RecetasMedicasActivity, from, textView))
    }

    fun addPhoto() {
        // Without camera permission this only requests it with code 16 and returns without taking
        // a photo; below API 23 no request is made at all.
        if (ContextCompat.checkSelfPermission(this@RecetasMedicasActivity,
                        Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(arrayOf(Manifest.permission.CAMERA),
                        PERMISSION_REQUEST_CAMERA)
            }
        } else {
            dispatchTakePictureIntent()
        }
    }

    fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            // Reset first so that a failed file creation leaves photoFile null and no intent is
            // sent; the IOException is reported to the user with a message.
            photoFile = null
            try {
                photoFile = AppUtils.createPicturesFile(AppUtils.randomUuid())
            } catch (ex: IOException) {
                showMsg(resources.getString(R.string.error_camera))
            }
            if (photoFile != null) {
                takePictureIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                val photoURI = FileProvider.getUriForFile(this, "com.belreto.qbitsapp.todo.cams.fileprovider",
                        photoFile!!)
                // Grants read and write on the content URI to every app that can handle the
                // capture intent, so whichever camera app is chosen can write into the file.
                val resInfoList = packageManager.queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY)
                val packagesName = ArrayList<String>()
                for (resolveInfo in resInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    packagesName.add(packageName)
                }
                for (packageName in packagesName) {
                    grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile))
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                // Passes 960 to the camera app as the size limit extra.
                takePictureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 960)
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
            }
        }
    }
    /**
     * bitmapFron is also set here, so an existing record passes the image check in save without a
     * new photo; imgFrontal must not be null.
     */
    fun initPassport(fact: Recetas) {
        medico!!.setText(fact.medico)
        diagnostico!!.setText(fact.diagnostico)
        dosis!!.setText(fact.dosis)
        fecha!!.text = fact.fecha
        telefono!!.setText(fact.tel)
        bitmapFron = UtilActivity.getImage(fact.imgFrontal!!)
        imgFrontal!!.setImageBitmap(bitmapFron)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 1 is the camera and returns nothing needed, so the captured file is opened in
        // PhotoViewerActivity in edit mode under request 10.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == Activity.RESULT_OK) {
            if (photoFile != null) {
                val i = Intent(this, PhotoViewerActivity::class.java)
                i.putExtra("extra_photo_path", photoFile!!.absolutePath)
                i.putExtra("extra_put_edit", true)
                startActivityForResult(i, 10)
            } else {
                showMsg(resources.getString(R.string.error_camera))
            }
        } else if (requestCode == 10 && resultCode == Activity.RESULT_OK) {
            // On RESULT_OK for request 10 the result must carry extras; if "photoPath" is missing,
            // the captured file is used as it is.
            val extras = data!!.extras!!
            val photoPth = extras.getString("photoPath")
            if (photoPth != null) {
                photoFile = File(photoPth)
            }
            if (photoFile != null) {
                // From here on, the file returned by compressImage is the one shown, decoded and
                // deleted.
                photoFile = AppUtils.compressImage(photoFile!!)
                if (photoFront) {
                    UtilActivity.showphoto(photoFile!!, imgFrontal!!, this)
                    // Decoded before the deletes below, so the image survives in memory once both
                    // files are gone.
                    bitmapFron = BitmapFactory.decodeFile(photoFile!!.absolutePath)
                    photoFront = false
                    // remove the photo and its .jpg variant
                    val fileJpeg = photoFile!!.canonicalPath.replace(".jpeg", ".jpg")
                    val file = File(fileJpeg)
                    AppUtils.secureDelete(photoFile)
                    AppUtils.secureDelete(file)
                    Logger2.log("Deleted file: " + photoFile!!.absoluteFile)
                } else if (photoRear) {
                    UtilActivity.showphoto(photoFile!!, imgTrasera!!, this)
                    bitmapRear = BitmapFactory.decodeFile(photoFile!!.absolutePath)
                    photoRear = false
                    // remove the photo and its .jpg variant
                    val fileJpeg = photoFile!!.canonicalPath.replace(".jpeg", ".jpg")
                    val file = File(fileJpeg)
                    AppUtils.secureDelete(photoFile)
                    AppUtils.secureDelete(file)
                    Logger2.log("Deleted file: " + photoFile!!.absoluteFile)
                }
            }
        }
    }

    /**
     * super already finishes the activity in the default case; finish makes sure it closes.
     */
    override fun onBackPressed() {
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
        setContentView(R.layout.activity_recetas)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        val barTitle = findViewById<View>(R.id.bartitle) as TextView
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        val bundle = intent
        barTitle.text = intent.getStringExtra("title")
        val fondo = findViewById<LinearLayout>(R.id.fondo)
        // Applies the theme to the toolbar and the root layout, with 5 passed as the helper's
        // third argument.
        ThemeBackgroundHelper(toolbar, fondo, 5)

        com.belreto.en.RallaVikToDo.utils.AppUtils2.runStartupChecks(this)
        imgFrontal = findViewById(R.id.img_pasaporte_front)
        imgFrontal!!.setOnClickListener(RecetasFrontPhotoListener(this))
        medico = findViewById(R.id.medico)
        diagnostico = findViewById(R.id.diagnostico)
        dosis = findViewById(R.id.dosis)
        telefono = findViewById(R.id.telefono)
        fecha = findViewById(R.id.fecha)
        fecha!!.setOnClickListener(DateFieldClickListener(this))
        // The launching intent must carry extras; getInt returns 0 when "origenRecetas" is absent,
        // which selects insert mode.
        val bundleMessage = bundle.extras!!
        origen = bundleMessage.getInt("origenRecetas")
        if (origen == 12) {
            val factId = bundleMessage.getString("factId")
            // In update mode both factId and the stored record must exist, or the !! assertions
            // throw.
            recetas = DocumentsDatabaseHelper.recetasMedicasTable.get(factId!!)!!
            initPassport(recetas!!)
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        val inflater = menuInflater
        inflater.inflate(R.menu.meeting, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            // Home asks for confirmation, and RecetasDialogListener handles the answer, instead of
            // leaving at once.
            android.R.id.home -> AppUtils2.showConfirmDialog(
                    this@RecetasMedicasActivity,
                    resources.getString(R.string.exitsalir),
                    RecetasDialogListener(this@RecetasMedicasActivity), true)
            R.id.aceptar -> if (statebuttom) {
                save()
            }
        }
        // Returns the superclass result even for items handled here.
        return super.onOptionsItemSelected(item)
    }

    fun save() {
        // Stops at the first blank required field, focusing it and setting its error. Dose and
        // date are optional.
        when {
            medico!!.text.toString().isBlank() -> {
                medico!!.requestFocus()
                medico!!.error = resources.getString(R.string.require_field)
                return
            }
            diagnostico!!.text.toString().isBlank() -> {
                diagnostico!!.requestFocus()
                diagnostico!!.error = resources.getString(R.string.require_field)
                return
            }
            telefono!!.text.toString().isBlank() -> {
                telefono!!.requestFocus()
                telefono!!.error = resources.getString(R.string.require_field)
                return
            }
            bitmapFron == null -> {
                showMsg(resources.getString(R.string.image_neccesary))
                return
            }
        }
        val fondo = medico!!.text.toString().trim()
        val diag = diagnostico!!.text.toString().trim()
        val dos = dosis!!.text.toString().trim()
        val tel = telefono!!.text.toString().trim()
        val fe = fecha!!.text.toString().trim()
        val bytes = UtilActivity.getBytes(bitmapFron!!)
        val created = AppUtils.currentTimeMillis()
        val updated = AppUtils.currentTimeMillis()
        // The id is empty here; for an update it is copied from the loaded record just below so
        // the same row is targeted. created and updated get the same current time, so an update
        // also stores a new created time.
        val recetas_ = Recetas("", fondo, diag, dos, tel, fe, bytes, created, updated, false)
        statebuttom = false
        if (origen != 0) {
            if (origen == 12) {
                //Case Update
                recetas_.uuidMedico = (recetas!!.uuidMedico)
                // A false result keeps the screen open with the duplicate message.
                val result = DocumentsDatabaseHelper.recetasMedicasTable.update(recetas_)
                if (result) {
                    showMsg(resources.getString(R.string.document_update))
                    // An update posts RecetasRefreshEvent, while an insert posts RecetasHolder
                    // carrying the new record.
                    EventBus.getDefault().post(RecetasRefreshEvent())
                    // Closes the screen through onBackPressed, which also calls finish.
                    onBackPressed()
                } else {
                    statebuttom = true
                    showMsg(resources.getString(R.string.error_duplicate))
                }
            }
        } else {
            val result = DocumentsDatabaseHelper.recetasMedicasTable.insert(recetas_)
            if (result) {
                showMsg(resources.getString(R.string.document_saved))
                EventBus.getDefault().post(RecetasHolder(recetas_))
                onBackPressed()
            } else {
                statebuttom = true
                showMsg(resources.getString(R.string.error_duplicate))
            }
        }
    }

    fun showMsg(msg: String) {
        // A short toast centred on the screen.
        val toast = Toast.makeText(this@RecetasMedicasActivity, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
