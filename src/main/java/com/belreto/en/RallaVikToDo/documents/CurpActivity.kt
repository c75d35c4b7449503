/*
 * Lets the user enter or edit a CURP record: an 18-character key split over four text fields, a
 * full name, an expedition date, and front and rear photos. onCreate wires the views and, when the
 * origenCurp extra is 1, loads the stored record and fills the form through initCurp. Photos
 * travel from the camera to PhotoViewerActivity and back to onActivityResult, which keeps the
 * chosen side's image in bitmapFron or bitmapRear and deletes the file. save checks every field
 * and both bitmaps, inserts or updates the record in DocumentsDatabaseHelper.curpTable, posts a
 * CurpHolder or CurpRefreshEvent on EventBus and closes the screen.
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
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.annotation.RequiresApi
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.core.content.FileProvider

import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.documents.events.CurpHolder
import com.belreto.en.RallaVikToDo.documents.events.CurpRefreshEvent
import com.belreto.en.RallaVikToDo.documents.model.Curp
import com.belreto.en.RallaVikToDo.multimedia.PhotoViewerActivity
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.FileUtils
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.qbitsapp.todo.cams.R

import java.io.File
import java.io.IOException
import java.text.SimpleDateFormat
import java.util.Date

import org.apache.commons.lang3.text.WordUtils
import org.greenrobot.eventbus.EventBus

class CurpActivity : AppCompatActivity() {

    /**
     * Decoded images for each side. save refuses to run while either is null and converts both to
     * bytes, so once onActivityResult deletes the photo file these bitmaps are what gets stored.
     */
    var bitmapFron: Bitmap? = null
    var bitmapRear: Bitmap? = null
    /**
     * Marks that the next viewer result belongs to the front image; photoRear does the same for
     * the rear. onActivityResult clears each flag after using it, and onSaveInstanceState keeps
     * both across recreation.
     */
    var photoFront = false
    private var imgFrontal: ImageView? = null
    /**
     * Valida el estado actual del boton.
     *
     * Es true cuando esta habilitado. False
     * cuando el boton esta deshabilitado.
     */
    var statebuttom = true
    /**
     * Fecha actual
     */
    var todayDate = Date()

    /**
     * Holds the file the camera writes to, then the path the viewer returns, then the compressed
     * copy of that file.
     */
    private var photoFile: File? = null
    var photoRear = false
    private var imgTrasera: ImageView? = null

    var input_claveCurp: EditText? = null
    var input_claveCurp2: EditText? = null
    var input_claveCurp3: EditText? = null
    var input_claveCurp4: EditText? = null
    var input_fullName: EditText? = null
    var textFexpedicion: TextView? = null
    /**
     * Request codes: REQUEST_IMAGE_CAPTURE is matched for the camera result, while the viewer is
     * started and matched with the literal 10.
     */
    private val PERMISSION_REQUEST_CAMERA = 16
    val REQUEST_IMAGE_CAPTURE = 1
    /**
     * Define si es nueva o recuperada de la base de datos
     */
    var origen: Int? = 0

    /**
     * CURP recuperada de la base de datos cuando se edita
     */
    var curp: Curp? = null

    /**
     * The chosen value goes to an ExpiryDateListener bound to the given TextView; the false flag
     * is passed to AppUtils.showDateTimePicker unchanged.
     */
    fun DialogDateTimePicker(textView: TextView) {
        AppUtils.showDateTimePicker(this@CurpActivity, false, ExpiryDateListener(this@CurpActivity, textView))
    }

    /**
     * The camera opens from this call only when permission is already held; otherwise only the
     * permission request is made, and below API 23 nothing happens.
     */
    fun addPhoto() {
        if (androidx.core.content.ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
            != PackageManager.PERMISSION_GRANTED
        ) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                requestPermissions(
                    arrayOf(Manifest.permission.CAMERA),
                    PERMISSION_REQUEST_CAMERA
                )
            }
        } else {
            dispatchTakePictureIntent()
        }
    }

    fun dispatchTakePictureIntent() {
        val takePictureIntent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
        // If no app can handle image capture, the method returns without any message.
        if (takePictureIntent.resolveActivity(packageManager) != null) {
            photoFile = null
            try {
                // A new randomly named file for the photo; on IOException photoFile stays null and
                // the later block is skipped.
                photoFile = FileUtils.createPicturesFile(FileUtils.randomUuid())
            } catch (e: IOException) {
                // photoFile queda en null y no se abre la camara
                showMsg(resources.getString(R.string.error_camera))
            }

            if (photoFile != null) {
                takePictureIntent.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                val photoUri: Uri? = FileProvider.getUriForFile(
                    this,
                    "com.belreto.qbitsapp.todo.cams.fileprovider", photoFile!!
                )
                // Collects every package that can handle the capture intent and grants each one
                // read and write access to the content URI, so whichever camera app runs can write
                // into the file.
                val resInfoList = packageManager
                    .queryIntentActivities(takePictureIntent, PackageManager.MATCH_DEFAULT_ONLY)

                val packageNames = ArrayList<String>()
                for (resolveInfo in resInfoList) {
                    val packageName = resolveInfo.activityInfo.packageName
                    packageNames.add(packageName)
                }

                for (packageName in packageNames) {
                    grantUriPermission(
                        packageName, photoUri,
                        Intent.FLAG_GRANT_WRITE_URI_PERMISSION or Intent.FLAG_GRANT_READ_URI_PERMISSION
                    )
                }

                // Below API 23 a file URI is put first, but the next putExtra uses the same key
                // and replaces it with the content URI.
                if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
                    takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, Uri.fromFile(photoFile))
                }

                takePictureIntent.putExtra(MediaStore.EXTRA_OUTPUT, photoUri)
                takePictureIntent.putExtra(MediaStore.EXTRA_SIZE_LIMIT, 960)
                startActivityForResult(takePictureIntent, REQUEST_IMAGE_CAPTURE)
            }
        }
    }

    /**
     * Requires numCurp to have at least 18 characters, or substring throws. An 18-character key is
     * split as 0–4, 4–10, 10–16 and 16–18, giving 4, 6, 6 and 2 characters, the same lengths save
     * checks.
     */
    fun initCurp(curp: Curp) {
        input_claveCurp!!.setText(curp.numCurp.toString().substring(0, 4))
        input_claveCurp2!!.setText(curp.numCurp.toString().substring(4, 10))
        input_claveCurp3!!.setText(curp.numCurp.toString().substring(10, 16))
        input_claveCurp4!!.setText(curp.numCurp.toString().substring(16, 18))
        input_fullName!!.setText(curp.fullName)
        textFexpedicion!!.setText(curp.expeditionDate)
        // A missing front image throws before either view is set. A missing rear image leaves
        // bitmapFron assigned but still skips both views.
        try {
            bitmapFron = UtilActivity.getImage(curp.imgFrontal ?: throw NullPointerException())


            bitmapRear = UtilActivity.getImage(curp.imgTrasera ?: throw NullPointerException())
            imgFrontal!!.setImageBitmap(bitmapFron)
            imgTrasera!!.setImageBitmap(bitmapRear)
        } catch (e: Exception) {
            // Si falta alguna imagen no se muestran las fotos
        }
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // First step of the photo flow: the captured file is handed to PhotoViewerActivity in edit
        // mode, and its result comes back under request code 10.
        if (requestCode == REQUEST_IMAGE_CAPTURE && resultCode == RESULT_OK) {
            if (photoFile != null) {
                // These values are read but not used in this method (the user's id and jid).
                val uuid = ProfileManager.getInstance().user.userId.toString()
                val memberId = ProfileManager.getInstance().user.jid
                val intent = Intent(this, PhotoViewerActivity::class.java)
                intent.putExtra("extra_photo_path", photoFile!!.absolutePath)
                intent.putExtra(
                    "extra_put_edit",
                    true
                ) //true: se edita
                startActivityForResult(
                    intent,
                    10
                )
            } else {
                var msgError = resources.getString(R.string.error_camera)
                showMsg(msgError)
            }

        } else if (requestCode == 10 && resultCode == RESULT_OK) {

            // The viewer must return extras carrying "photoPath"; a null data intent or missing
            // extras throws here.
            val bundle = data!!.extras

            val path = bundle!!.getString("photoPath")
            if (path != null) {
                photoFile = File(path)
            }

            if (photoFile != null) {
                // Compression returns a new File that replaces photoFile, so later reads and
                // deletes use the compressed copy.
                photoFile = FileUtils.compressImage(photoFile!!)

                // Only the side whose flag is set receives the photo. The bitmap is decoded before
                // the file is deleted because save needs it after the file is gone.
                if (photoFront) {
                    UtilActivity.showphoto(photoFile!!, this.imgFrontal!!, this)
                    bitmapFron = BitmapFactory.decodeFile(photoFile!!.absolutePath)
                    photoFront = false
                    val pathJpg: String
                    // Builds the .jpg twin of the file so both are deleted. For example,
                    // ".../abc.jpeg" becomes ".../abc.jpg". replace changes every ".jpeg" in the
                    // path, not only the extension.
                    pathJpg = photoFile!!.canonicalPath.replace(".jpeg", ".jpg")
                    val fileJpg = File(pathJpg)

                    FileUtils.secureDelete(photoFile)
                    FileUtils.secureDelete(fileJpg)
                }

                if (photoRear) {
                    UtilActivity.showphoto(photoFile!!, this.imgTrasera!!, this)
                    bitmapRear = BitmapFactory.decodeFile(photoFile!!.absolutePath)
                    photoRear = false
                    val pathJpg: String
                    pathJpg = photoFile!!.canonicalPath.replace(".jpeg", ".jpg")
                    val fileJpg = File(pathJpg)

                    FileUtils.secureDelete(photoFile)
                    FileUtils.secureDelete(fileJpg)
                }

            }
        }
    }
    /**
     * save calls this after a successful write, so it is also the exit path for saving, not just
     * for the back key.
     */
    override fun onBackPressed() {
        super.onBackPressed()
        finish()
    }

    /**
     * Keeps the photo path and side flags so that, if the activity is recreated while the camera
     * or viewer is open, onActivityResult still knows the file and the target view.
     */
    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        if (photoFile != null) {
            outState.putString("photoFilePath", photoFile!!.absolutePath)
        }
        outState.putBoolean("photoFront", photoFront)
        outState.putBoolean("photoRear", photoRear)
    }

    @RequiresApi(Build.VERSION_CODES.HONEYCOMB)
    override fun onCreate(savedInstanceState: Bundle?) {

        var format: SimpleDateFormat

        super.onCreate(savedInstanceState)
        // State is restored before the layout is set, so later results still find photoFile and
        // the side flags.
        if (savedInstanceState != null) {
            val savedPath = savedInstanceState.getString("photoFilePath")
            if (savedPath != null) {
                photoFile = File(savedPath)
            }
            photoFront = savedInstanceState.getBoolean("photoFront", false)
            photoRear = savedInstanceState.getBoolean("photoRear", false)
        }
        setContentView(R.layout.activity_curp)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        val title = findViewById<View>(R.id.bartitle) as TextView
        setSupportActionBar(toolbar)
        AppUtils.configureActionBar(supportActionBar)
        title.text = "CURP"
        val relativeLayout = findViewById<View>(R.id.fondo) as LinearLayout
        ThemeBackgroundHelper(toolbar, relativeLayout, 5)
        // Today's date is shown in this pattern with each word capitalized by WordUtils. In edit
        // mode, initCurp later overwrites it with the stored date.
        format = SimpleDateFormat("EE, MMM dd, yyyy")
        AppUtils.runStartupChecks(this)

        textFexpedicion = findViewById<View>(R.id.txtFexpedicion) as TextView
        textFexpedicion!!.setOnClickListener(CurpExpeditionClickListener(this))
        textFexpedicion!!.setText(WordUtils.capitalize(format.format(todayDate)))
        imgFrontal = findViewById<View>(R.id.img_pasaporte_front) as ImageView
        imgFrontal!!.setOnClickListener(CurpFrontPhotoListener(this))

        imgTrasera = findViewById<View>(R.id.img_pasaporte_rear) as ImageView
        imgTrasera!!.setOnClickListener(CurpRearPhotoListener(this))

        input_fullName = findViewById<View>(R.id.input_fullname) as EditText
        input_claveCurp = findViewById<View>(R.id.input_clavecurp) as EditText
        input_claveCurp!!.setOnEditorActionListener(CurpClave1FocusListener(this))
        input_claveCurp2 = findViewById<View>(R.id.input_clavecurp2) as EditText
        input_claveCurp2!!.setOnEditorActionListener(CurpClave2FocusListener(this))
        input_claveCurp3 = findViewById<View>(R.id.input_clavecurp3) as EditText
        input_claveCurp3!!.setOnEditorActionListener(CurpClave3FocusListener(this))
        input_claveCurp4 = findViewById<View>(R.id.input_clavecurp4) as EditText
        input_claveCurp4!!.setOnEditorActionListener(CurpClave4FocusListener(this))

        // The launching intent must carry extras. 0 means a new record; 1 means editing the record
        // whose key is in "curpid".
        origen = intent.extras!!.getInt("origenCurp")
        if (origen == 1) {
            val pass = intent.extras!!.getString("curpid")
            // Throws if no record exists for that key.
            curp = DocumentsDatabaseHelper.curpTable[pass]!!
            initCurp(curp!!)
        }
    }

    override public fun onCreateOptionsMenu(menu: Menu): Boolean {
        // Inflate the menu; this adds items to the action bar if it is present.
        menuInflater.inflate(R.menu.meeting, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId


        if (id == android.R.id.home) {
            val msg = this.resources.getString(R.string.exitsalir)
            AppUtils.showConfirmDialog(
                this,
                msg,
                CurpDialogListener(this), true
            )
        } else if (id == R.id.aceptar) {
            // statebuttom is false while a save is running or after it succeeded, which stops a
            // second tap from writing twice.
            if (statebuttom) {
                save()
            }
        }
        return super.onOptionsItemSelected(item)
    }

    fun save() {

        var msgError: String? = null
        // Each length check that returns true stops the save. The expected lengths 4, 6, 6 and 2
        // add up to the 18 characters that initCurp splits.
        if (UtilActivity.validaViewLenght(this.input_claveCurp!!, 4, this)) return
        if (UtilActivity.validaViewLenght(this.input_claveCurp2!!, 6, this)) return
        if (UtilActivity.validaViewLenght(this.input_claveCurp3!!, 6, this)) return
        if (UtilActivity.validaViewLenght(this.input_claveCurp4!!, 2, this)) return
        if (!UtilActivity.validaExpresionAlfabeto(this.input_fullName!!, this)) return

        // A true result from validaView ends the save without a message here. Only the date field
        // shows require_field itself, after hiding the keyboard.
        if (UtilActivity.validaView(input_claveCurp!!)) {
            return
        }
        if (UtilActivity.validaView(input_claveCurp2!!)) {
            return
        }
        if (UtilActivity.validaView(input_claveCurp3!!)) {
            return
        }
        if (UtilActivity.validaView(input_claveCurp4!!)) {
            return
        }
        if (UtilActivity.validaView(input_fullName!!)) {
            return
        }
        if (UtilActivity.validaView(textFexpedicion!!)) {
            UtilActivity.hideKeyboard(this, this.input_fullName!!)
            msgError = this.resources.getString(R.string.require_field)
            this.showMsg(msgError)
            return
        }
        // Both photos must be present; a record loaded by initCurp already has them set when its
        // stored images decoded.
        if (bitmapFron == null) {
            msgError = this.resources.getString(R.string.image_neccesary)
            this.showMsg(msgError)
            return
        }

        if (bitmapRear == null) {
            msgError = this.resources.getString(R.string.image_neccesary)
            this.showMsg(msgError)
            return
        }


        // Joins the four parts in order; only the last part is trimmed, so spaces in the first
        // three stay in the key.
        val clavecurp =
            StringBuilder().append(this.input_claveCurp!!.text.toString()).append(this.input_claveCurp2!!.text.toString()).append(
                this.input_claveCurp3!!.text.toString()
            ).append(this.input_claveCurp4!!.text.toString().trim()).toString()
        val name = this.input_fullName!!.text.toString().trim()
        val expedition = this.textFexpedicion!!.text.toString().trim()
        val imgFrontal = UtilActivity.getBytes(bitmapFron!!)
        val imgTrasera = UtilActivity.getBytes(bitmapRear!!)

        val curpBean =
            Curp("", clavecurp, name, expedition, imgFrontal, imgTrasera, FileUtils.currentTimeMillis(), FileUtils.currentTimeMillis())

        // The button is locked before the database call and unlocked only on failure. With an
        // origen other than 0 or 1, nothing is written and it stays locked.
        statebuttom = false
        // A false insert is reported as a duplicate; on success the new bean is posted in a
        // CurpHolder.
        if (this.origen != null && this.origen == 0) {
            if (DocumentsDatabaseHelper.curpTable.insert(curpBean)) {
                var msg = this.resources.getString(R.string.document_saved)
                this.showMsg(msg)
                val documentsHolder = CurpHolder(curpBean)
                EventBus.getDefault().post(documentsHolder)
                this.onBackPressed()
            } else {
                statebuttom = true
                msgError = this.resources.getString(R.string.error_duplicate)
                this.showMsg(msgError)
            }

        } else if (this.origen == 1) {
            // Reusing the stored uuidCurp makes the update target the loaded record instead of the
            // empty id the bean was built with.
            curpBean.uuidCurp = curp!!.uuidCurp
            if (DocumentsDatabaseHelper.curpTable.update(curpBean)) {
                val curpRefreshEvent = CurpRefreshEvent()
                EventBus.getDefault().post(curpRefreshEvent)
                // The toast is created after the screen starts closing; it still shows because
                // Toast is not tied to this activity's window.
                this.onBackPressed()
                val msg = this.resources.getString(R.string.document_update)
                this.showMsg(msg)
            } else {
                statebuttom = true
                msgError = this.resources.getString(R.string.error_duplicate)
                this.showMsg(msgError)
            }

        }

    }


    /**
     * A short toast centered on screen instead of at the default bottom position.
     */
    fun showMsg(msg: String) {
        val toast = Toast.makeText(this@CurpActivity, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }
}
