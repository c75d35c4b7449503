/*
 * Captures a service record (service type, contract, customer, device and phone numbers, plus a
 * front and a rear photo) and either inserts it as new or updates a stored one, depending on the
 * integer extra read in onCreate. Photos go from addPhoto through dispatchTakePictureIntent to a
 * camera app, then through PhotoViewerActivity with request code 10, and onActivityResult
 * compresses, shows and decodes the returned file into bitmapFron or bitmapRear according to
 * photoFront or photoRear. save validates the fields and both bitmaps, converts the bitmaps to
 * bytes, writes through DocumentsDatabaseHelper.serviciosTable, posts an EventBus event and closes
 * the screen.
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
import com.belreto.en.RallaVikToDo.documents.events.ServiciosUpdatedEvent
import com.belreto.en.RallaVikToDo.documents.events.ServiciosHolder
import com.belreto.en.RallaVikToDo.documents.model.Servicios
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

class ServiciosActivity : AppCompatActivity() {
    var servicio: EditText? = null
    var contracto: EditText? = null
    var cliente: EditText? = null
    var aparato: EditText? = null
    var telefono: EditText? = null
    var bitmapFron: Bitmap? = null
    var bitmapRear: Bitmap? = null
    var endDate: Date = Date()
    /**
     * File the camera writes to, shared by dispatchTakePictureIntent and both branches of
     * onActivityResult; it is later replaced by the viewer's returned path and then by the
     * compressed file.
     */
    private var photoFile: File? = null
    private val PERMISSION_REQUEST_CAMERA = 16
    val REQUEST_IMAGE_CAPTURE = 1
    /**
     * Chooses which side a returned photo fills; onActivityResult checks photoFront first and
     * clears whichever flag it used, so each photo fills only one side.
     */
    @JvmField internal var photoFront = false
    @JvmField internal var photoRear = false
    private var imgFrontal: ImageView? = null
    private var imgTrasera: ImageView? = null
    var todayDate: Date = Date()
    var expeditionDate: Date = Date()
    var brithDate: Date = Date()
    var servicios: Servicios? = null
    /**
     * 0 inserts a new record and 11 loads and updates the record named by the factId extra; with
     * any other value save validates and then writes nothing.
     */
    var origen: Int? = 0
    /**
     * save runs from the accept item only while this is true; it is set back to true after a
     * failed insert or update.
     */
    var statebuttom = true

    /**
     * When CAMERA is not granted, permission is requested only on API 23 and above, and no capture
     * starts in this call; the camera opens only when permission is already held.
     */
    fun addPhoto() {
        val permissionCheckCamera = ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
        if (permissionCheckCamera != PackageManager.PERMISSION_GRANTED) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(arrayOf(Manifest.permission.CAMERA), PERMISSION_REQUEST_CAMERA)
            }
        } else {
            dispatchTakePictureIntent()
        }
    }

    /**
     * Opens the camera only if some activity handles ACTION_IMAGE_CAPTURE and a new picture file
     * named by a random UUID could be created; otherwise it returns silently and leaves photoFile
     * null.
     */
    fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            photoFile = null
            try {
                photoFile = AppUtils.createPicturesFile(AppUtils.randomUuid())
            } catch (ex: IOException) {
                // Error creating the file.
                showMsg(resources.getString(R.string.error_camera))
            }

            // Continue only if the file was successfully created
            if (photoFile != null) {
                takePictureIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                val photoURI: Uri
                // The authority string must match the FileProvider declared for the app or
                // getUriForFile throws; each camera app that resolves the intent is then granted
                // read and write access to this URI.
                photoURI = FileProvider.getUriForFile(this@ServiciosActivity, "com.belreto.qbitsapp.todo.cams.fileprovider", photoFile!!)
                val resInfoList = packageManager.queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY)
                for (resolveInfo in resInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    grantUriPermission(packageName, photoURI, Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION)
                }
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile))
                }
                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoURI)
                takePictureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 960)
                // The result comes back to onActivityResult under REQUEST_IMAGE_CAPTURE.
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
            }
        }
    }

    /**
     * Fills the form from a stored record; both stored images must be non-null or the !! throws,
     * and the decoded bitmaps become the ones save writes back unless a new photo replaces them.
     */
    fun initPassport(fact: Servicios) {
        servicio!!.setText(fact.servicio)
        contracto!!.setText(fact.numContracto)
        cliente!!.setText(fact.numCliente)
        aparato!!.setText(fact.numDispositivo)
        telefono!!.setText(fact.tel)

        bitmapFron = UtilActivity.getImage(fact.imgFrontal!!)
        bitmapRear = UtilActivity.getImage(fact.imgTrasera!!)

        imgFrontal!!.setImageBitmap(bitmapFron)
        imgTrasera!!.setImageBitmap(bitmapRear)
    }

    /**
     * Two steps: a successful capture opens PhotoViewerActivity for editing under code 10, and the
     * viewer's OK result supplies the final path in the photoPath extra; a cancelled capture or
     * viewer result changes nothing.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            if (photoFile != null) {
                val intent = Intent(this, PhotoViewerActivity::class.java)
                intent.putExtra("extra_photo_path", photoFile!!.absolutePath)
                intent.putExtra("extra_put_edit", true)
                startActivityForResult(intent, 10)
            } else {
                val msg = resources.getString(R.string.error_camera)
                showMsg(msg)
            }
        } else if (requestCode == 10) {
            if (resultCode == RESULT_OK) {
                // An OK result from the viewer must carry extras or the !! throws.
                val extras = data!!.extras!!
                val photoPath = extras.getString("photoPath")
                if (photoPath != null) {
                    // If the viewer returns no path, the file captured earlier is used as it is.
                    photoFile = File(photoPath)
                }
                if (photoFile != null) {
                    // compressImage returns the file that is shown, decoded and deleted from here
                    // on.
                    photoFile = AppUtils.compressImage(photoFile!!)
                    if (photoFront) {
                        UtilActivity.showphoto(photoFile!!, imgFrontal!!, this)
                        // The bitmap is decoded before the files are deleted, because save reads
                        // only bitmapFron and never the file.
                        bitmapFron = BitmapFactory.decodeFile(photoFile!!.absolutePath)
                        photoFront = false


                        //delete imagens compressor
                        val canonicalPath = photoFile!!.canonicalPath
                        // Deletes both the compressed file and a .jpg-named sibling built by
                        // swapping the extension in its canonical path, so /x/a.jpeg also removes
                        // /x/a.jpg.
                        val result = canonicalPath.replace(".jpeg", ".jpg")
                        val file = File(result)
                        AppUtils.secureDelete(photoFile)
                        AppUtils.secureDelete(file)
                        Logger2.debug("Deleted file: " + photoFile!!.absoluteFile)
                    } else if (photoRear) {

                        // Same steps as the front branch, filling the rear image and bitmapRear.
                        UtilActivity.showphoto(photoFile!!, imgTrasera!!, this)
                        bitmapRear = BitmapFactory.decodeFile(photoFile!!.absolutePath)
                        photoRear = false


                        //delete imagens compressor
                        val canonicalPath = photoFile!!.canonicalPath
                        val result = canonicalPath.replace(".jpeg", ".jpg")
                        val file = File(result)
                        AppUtils.secureDelete(photoFile)
                        AppUtils.secureDelete(file)
                        Logger2.debug("Deleted file: " + photoFile!!.absoluteFile)
                    }
                }
            }

        }
    }

    /**
     * Also closes this screen through the save paths, which call this method after a successful
     * write.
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
        setContentView(R.layout.activity_servicios)
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val barTitle = findViewById<TextView>(R.id.bartitle)
        setSupportActionBar(toolbar)
        val ab = supportActionBar
        AppUtils2.configureActionBar(ab)
        barTitle.text = intent.getStringExtra("title")
        val fondo = findViewById<LinearLayout>(R.id.fondo)
        //custom theme
        val themeColor = ThemeBackgroundHelper(toolbar, fondo, 5)
        // Views are looked up after the startup checks; the click listeners receive this activity
        // so they can start a capture.
        AppUtils2.runStartupChecks(this)
        imgFrontal = findViewById(R.id.img_pasaporte_front)
        imgFrontal!!.setOnClickListener(ServiciosFrontClickListener(this))
        imgTrasera = findViewById(R.id.img_pasaporte_rear)
        imgTrasera!!.setOnClickListener(ServiciosRearClickListener(this))
        servicio = findViewById(R.id.servicio)
        contracto = findViewById(R.id.contracto)
        cliente = findViewById(R.id.cliente)
        aparato = findViewById(R.id.aparato)
        telefono = findViewById(R.id.telefono)
        // getInt returns 0 when the key is absent, so a launch without origenServicios behaves as
        // a new record; extras itself must be non-null or the !! throws.
        origen = intent.extras!!.getInt("origenServicios")
        if (origen != null) {
            if (origen == 11) {
                val factId = intent.extras!!.getString("factId")
                // The record for factId must exist in serviciosTable or the !! throws; it is kept
                // in servicios so save can reuse its uuid.
                servicios = DocumentsDatabaseHelper.serviciosTable[factId!!]!!
                initPassport(servicios!!)
            }
        }
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
// Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.meeting, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        val id = item.itemId
        when (id) {
            // Home asks for confirmation through ServiciosResultListener instead of closing
            // directly.
            android.R.id.home -> {
                AppUtils2.showConfirmDialog(this, resources.getString(R.string.exitsalir),
                        ServiciosResultListener(this), true)
                return super.onOptionsItemSelected(item)
            }
            R.id.aceptar -> {
                if (statebuttom) {
                    save()
                }
            }
            else -> {
            }
        }

        return super.onOptionsItemSelected(item)

    }

    /**
     * Checks service, contract and phone in that order, stopping at the first blank one with focus
     * and an error on it; customer and device numbers may be empty, and both photos are required.
     */
    fun save() {

        if (servicio!!.text.toString().isBlank()) {
            servicio!!.requestFocus()
            servicio!!.error = resources.getString(R.string.require_field)
            return

        }
        if (contracto!!.text.toString().isBlank()) {
            contracto!!.requestFocus()
            contracto!!.error = resources.getString(R.string.require_field)
            return

        }

        if (telefono!!.text.toString().isBlank()) {
            telefono!!.requestFocus()
            telefono!!.error = resources.getString(R.string.require_field)
            return

        }

        if (bitmapFron == null) {
            val msg = resources.getString(R.string.image_neccesary)
            showMsg(msg)
            return
        }


        if (bitmapRear == null) {
            val msg = resources.getString(R.string.image_neccesary)
            showMsg(msg)
            return
        }


        val numContracto = contracto!!.text.toString().trim()
        val numCliente = cliente!!.text.toString().trim()
        val numDispositivo = aparato!!.text.toString().trim()
        val tel = telefono!!.text.toString().trim()
        val tipoServicio = servicio!!.text.toString().trim()

        val imgFrontal = UtilActivity.getBytes(bitmapFron!!)
        val imgTrasera = UtilActivity.getBytes(bitmapRear!!)

        // Both the state date and the dispatch date take the current time at save.
        val dateState = AppUtils.currentTimeMillis()
        val dateDispatch = AppUtils.currentTimeMillis()



        // The uuid starts empty; on update it is replaced with the stored record's uuid so the
        // update targets that record.
        val newServicios = Servicios("", numContracto, numCliente, numDispositivo,
                tel, tipoServicio, imgFrontal, imgTrasera, dateState, dateDispatch, false)

        if (origen != null) {
            if (origen == 0) {
                //Nueva Solicitud
                statebuttom = false
                if (DocumentsDatabaseHelper.serviciosTable.insert(newServicios)) {

                    val msg = resources.getString(R.string.document_saved)
                    showMsg(msg)
                    // A new record is posted wrapped in ServiciosHolder, while the update path
                    // posts ServiciosUpdatedEvent instead.
                    EventBus.getDefault().post(ServiciosHolder(newServicios))
                    onBackPressed()
                } else {
                    statebuttom = true
                    val msg = resources.getString(R.string.error_duplicate)
                    showMsg(msg)
                }
            } else {
                if (origen == 11) {
                    //Actualizar
                    statebuttom = false
                    newServicios.uuidServicios = servicios!!.uuidServicios
                    if (DocumentsDatabaseHelper.serviciosTable.update(newServicios)) {
                        val msg = resources.getString(R.string.document_update)
                        showMsg(msg)
                        EventBus.getDefault().post(ServiciosUpdatedEvent())
                        onBackPressed()
                    } else {
                        statebuttom = true
                        val msg = resources.getString(R.string.error_duplicate)
                        showMsg(msg)
                    }
                }
            }
        }

    }

    /**
     * Shows a short toast centred on screen; every validation and save outcome is reported through
     * here.
     */
    fun showMsg(msg: String) {
        val toast = Toast.makeText(this@ServiciosActivity, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
