/*
 * Fan photo: the user adds a photo and emoji stickers on a MotionView laid over a club frame
 * ("marco"), arranges them with the edit panel, and generates the final picture, shown in the
 * fan-photo dialog. The item's children (getDetailCoin with the "parentId" extra) bring the frame
 * ("Marcos"), the emoji assets ("Emojis") and the photos to vote ("Votacion"); the vote button opens
 * TigreVoteActivity with them.
 */
package com.belreto.en.RallaVikToDo.tigres

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.graphics.Canvas
import android.os.AsyncTask
import android.os.Bundle
import android.provider.MediaStore
import android.view.MenuItem
import android.view.View
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.rallavik.widget.MotionView
import com.belreto.en.RallaVikToDo.tigres.model.NewsItem
import com.belreto.en.RallaVikToDo.tigres.model.NewsPreview
import com.belreto.en.RallaVikToDo.tigres.utils.TigresDialogs
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.qbitsapp.todo.cams.R
import com.squareup.picasso.Picasso
import io.nlopez.smartlocation.SmartLocation
import java.io.File
import java.io.FileOutputStream

class TigreFanActivity : AppCompatActivity() {

    var motionView: MotionView? = null
    var imagenEntityEditPanel: View? = null
    /** The frame the picture is composed on; its background is the marco image. */
    var layoutBase: View? = null
    var latitud = 0.0
    var longitud = 0.0
    var listVote = ArrayList<NewsItem>()
    var desc = ""
    val REQUETS_SELECT_IMAGE = 1
    private val REQUEST_PICK_PHOTO = 2
    /** Picasso keeps targets weakly, so the frame's target is held here while it loads. */
    private var marcoTarget: PicassoBackgroundCallback? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tigre_fan)

        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(supportActionBar)
        desc = intent.getStringExtra("titulo") ?: ""
        toolbar.title = desc

        layoutBase = findViewById(R.id.layout_base)
        motionView = findViewById(R.id.motion_view)
        imagenEntityEditPanel = findViewById(R.id.image_entity_edit_panel)
        motionView!!.setMotionViewCallback(MotionViewListener(this))

        findViewById<View>(R.id.img_previous).setOnClickListener(PreviousImageClickListener(this))
        findViewById<View>(R.id.img_next).setOnClickListener(NextImageClickListener(this))
        findViewById<View>(R.id.img_flip_back).setOnClickListener(BackImageClickListener(this))
        findViewById<View>(R.id.img_flip_front).setOnClickListener(FrontImageClickListener(this))
        findViewById<View>(R.id.img_rotate).setOnClickListener(ThreeDImageClickListener(this))
        findViewById<View>(R.id.img_copy).setOnClickListener(MotionCopyClickListener(this))
        findViewById<View>(R.id.img_remove).setOnClickListener(ImagePanelCloseListener(this))
        findViewById<View>(R.id.add_photo).setOnClickListener(AddPhotoClickListener(this))
        findViewById<View>(R.id.add_emoji).setOnClickListener(EmojiPickerClickListener(this))
        findViewById<View>(R.id.vote).setOnClickListener(VoteClickListener(this))
        findViewById<View>(R.id.generate).setOnClickListener { GenerateImageTask(this).execute() }

        SmartLocation.with(this).location().start(LocationUpdateListener(this))

        CloudApi.getInstance().getDetailCoin(intent.getIntExtra("parentId", 0).toString(), object : CloudApi.ResultCallback {
            override fun onFailed(msg: String?) {
                Toast.makeText(this@TigreFanActivity, msg, Toast.LENGTH_SHORT).show()
            }

            override fun onFinished(result: Any?) {
                for (preview in result as List<NewsPreview>) {
                    val children = preview.children ?: continue
                    when (preview.header) {
                        "Marcos" -> if (children.isNotEmpty()) getMarcoFoto(children[0].newsPic)
                        "Emojis" -> emojiAssets = ArrayList(children)
                        "Votacion" -> listVote = ArrayList(children)
                    }
                }
            }
        })
    }

    /** Loads the frame image as the background of layoutBase; PicassoBackgroundCallback retries on failure. */
    fun getMarcoFoto(marcoId: String) {
        marcoTarget = PicassoBackgroundCallback(this, marcoId)
        Picasso.get().load(marcoId).into(marcoTarget!!)
    }

    fun addPhoto() {
        startActivityForResult(Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI), REQUEST_PICK_PHOTO)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode != RESULT_OK || data == null) return
        val bitmap: Bitmap? = when (requestCode) {
            REQUETS_SELECT_IMAGE -> data.getByteArrayExtra("bitmap")?.let { BitmapFactory.decodeByteArray(it, 0, it.size) }
            REQUEST_PICK_PHOTO -> data.data?.let { contentResolver.openInputStream(it)?.use { s -> BitmapFactory.decodeStream(s) } }
            else -> null
        }
        if (bitmap != null) {
            motionView!!.post(TigreFanBitmapRunnable(this, bitmap))
        }
    }

    fun movePreviousImageEntity() {
        motionView!!.movePrevious()
    }

    fun moveNextImageEntity() {
        motionView!!.moveNext()
    }

    fun moverBackImageEntity() {
        motionView!!.moveBack()
    }

    fun moveFrontImageView() {
        motionView!!.moveFront()
    }

    fun move3dImageEntity() {
        motionView!!.move3d()
    }

    /** Adds a copy of the selected sticker with the same place, size, angle and flip. */
    fun motionEntityCopy() {
        val entity = motionView!!.selectedEntity ?: return
        val layer = entity.layer
        val bitmap = entity.bitmap.copy(entity.bitmap.config, true)
        motionView!!.post(TigreFanStickerRunnable(this, layer.positionX, layer.positionY, layer.scale, layer.angle,
                layer.isFlipped, bitmap, entity.matrixValues))
    }

    fun removeItem() {
        motionView!!.deleteSelected()
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        if (item.itemId == android.R.id.home) {
            finish()
        }
        return super.onOptionsItemSelected(item)
    }

    override fun onDestroy() {
        super.onDestroy()
        SmartLocation.with(this).location().stop()
    }

    /**
     * Draws the composed frame into a bitmap, writes it as a JPEG in the app's pictures folder and
     * shows it in the fan-photo dialog; closing the dialog goes home (GenerateImageDoneCallback).
     */
    class GenerateImageTask(val activity: TigreFanActivity) : AsyncTask<Void, Void, File?>() {
        private var bitmap: Bitmap? = null

        override fun onPreExecute() {
            activity.motionView!!.unselectEntity()
            val base = activity.layoutBase!!
            bitmap = Bitmap.createBitmap(base.width, base.height, Bitmap.Config.ARGB_8888)
            base.draw(Canvas(bitmap!!))
        }

        override fun doInBackground(vararg params: Void?): File? {
            return try {
                val file = File(activity.getExternalFilesDir(android.os.Environment.DIRECTORY_PICTURES),
                        "tigre_fan_" + System.currentTimeMillis() + ".jpg")
                FileOutputStream(file).use { bitmap!!.compress(Bitmap.CompressFormat.JPEG, 90, it) }
                file
            } catch (e: Exception) {
                e.printStackTrace()
                null
            }
        }

        override fun onPostExecute(file: File?) {
            if (file == null) {
                Toast.makeText(activity, "No se pudo generar la imagen", Toast.LENGTH_SHORT).show()
                return
            }
            TigresDialogs.showFotoFanDialog(activity, file, GenerateImageDoneCallback(this))
        }
    }

    companion object {
        /** Emoji stickers of the last loaded fan item, read by ListAssetEmojiActivity. */
        private var emojiAssets = ArrayList<NewsItem>()

        fun getEmojiAssets(): List<NewsItem> = emojiAssets
    }
}
