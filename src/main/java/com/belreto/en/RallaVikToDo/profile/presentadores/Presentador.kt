/*
 * Drives the profile screen, turning taps on menu items into activity launches, toasts or dialogs,
 * and running the avatar flow from choosing a source to decoding, showing and saving the image.
 * setView must come first, because every path ends in calls on the non-null-asserted view. The
 * intent field holds the target of each tap and is launched at the end of onItemSelected. tempFile
 * is created in the source dialog's callback and handed to the view with choseAvatar.
 */
package com.belreto.en.RallaVikToDo.profile.presentadores

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.provider.MediaStore

import androidx.core.content.FileProvider

import app.license.manager.LicenseManager

import com.belreto.en.RallaVikToDo.activity.AboutActivity
import com.belreto.en.RallaVikToDo.application.ApplicationSingleton
import com.belreto.en.RallaVikToDo.contactos.ContactoInfo
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.documents.PinActivity
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.residentialareas.details.OperationResponse
import com.belreto.en.RallaVikToDo.scanner.ShareCodeQrActivity
import com.belreto.en.RallaVikToDo.profile.contratos.Contrato
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.settings.SettingsActivity
import com.belreto.en.RallaVikToDo.utils.ChoiceDialogs
import com.belreto.en.RallaVikToDo.utils.FileDialogs
import com.belreto.en.RallaVikToDo.xmpp.ConnectionManager
import com.belreto.qbitsapp.todo.cams.R
import com.rallavik.license.ui.activity.LicHomeActivity

import java.io.ByteArrayOutputStream
import java.io.File
import java.io.IOException

import common.internal.logging.Logger2

class Presentador : Contrato.Presentador {

    private var view : Contrato.Vista? = null
    /**
     * Target of the latest tap; it is reset to null for items that open nothing directly, so an
     * earlier tap's intent is not launched again.
     */
    private var intent: Intent? = null
    /**
     * Destination file for the avatar, made anew on each source choice; the camera intent receives
     * its FileProvider URI as EXTRA_OUTPUT.
     */
    private var tempFile: File? = null

    override fun saveAvatar(bitmap: Bitmap) {
        val stream = ByteArrayOutputStream()
        // JPEG at quality 70; these bytes are both stored in the profile row and passed to
        // ProfileManager.
        bitmap.compress(Bitmap.CompressFormat.JPEG, 70, stream)
        val images = stream.toByteArray()
        val table = DatabaseHelper.getProfileTable()
        // Getting user to save its photo
        val currentUser = table.getCurrentUser()
        currentUser.photo = images
        DatabaseHelper.getProfileTable().update(currentUser)
        // Runs after the local update, so an exception here leaves the new photo already saved
        // locally.
        ProfileManager.getInstance().updateAvatar(ConnectionManager.getInstance().getConnection(), images)
    }

    override fun setView(vista: Contrato.Vista) {
        view = vista
    }

    override fun onItemSelected(viewId: Int, context: Context) {
        when (viewId) {

            R.id.avatar -> {
                // The dialog callback hands its intent to choseAvatar itself; clearing intent
                // keeps the launch at the end of this method from reusing a stale one.
                intent = null
                ChoiceDialogs.showImageSourceDialog(context,
                    context.getResources().getString(R.string.change_image_from),
                    object : ChoiceDialogs.ResultCallback {
                        override fun resultDialog(camera: Boolean, value: String?) {
                            try {
                                // A file with a random UUID name is made for camera and gallery
                                // alike, because choseAvatar always receives it.
                                tempFile = FileDialogs.createPicturesFile(FileDialogs.randomUuid() + ".jpeg")
                                if (camera) {
                                    intent = Intent(MediaStore.ACTION_IMAGE_CAPTURE)
                                    if (tempFile != null) {
                                        intent!!.flags = Intent.FLAG_GRANT_READ_URI_PERMISSION
                                        intent!!.putExtra(
                                            MediaStore.EXTRA_OUTPUT, FileProvider.getUriForFile(context,
                                                "com.belreto.qbitsapp.todo.cams.fileprovider",
                                                tempFile!!
                                            )
                                        )
                                    }
                                } else {
                                    // For a gallery choice, the picked image comes back as a URI
                                    // rather than being written to tempFile.
                                    intent = Intent(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI)
                                }
                                view!!.choseAvatar(intent!!, camera, tempFile!!)
                            } catch (e: IOException) {
                                e.printStackTrace()
                            }

                        }
                    }, true
                )
            }
            R.id.contacto -> intent = Intent(context, ContactoInfo::class.java)

            R.id.documentos -> {
                intent = null
                // With access granted the vault's unlock opens; without it only a toast is shown.
                if(!ProfileManager.getInstance().session.hasDocumentsAccess()) FileDialogs.showPermissionsToast(context)
                else intent = Intent(context, PinActivity::class.java)
            }
            com.belreto.bsdn900wallet.R.id.info -> intent = Intent(context, AboutActivity::class.java)

            R.id.opciones -> intent = Intent(context, SettingsActivity::class.java)

            R.id.share_qr -> intent = Intent(context, ShareCodeQrActivity::class.java)

            R.id.rebuy -> {
                intent = null
                // The license screen is started directly, so intent stays null and nothing else is
                // launched below.
                LicHomeActivity.start(context, true, "", "")
            }

            R.id.settingsHelpTextView -> {
                intent = null
                askForHelp()
            }
        }


        // Items that left intent null, including the avatar dialog, launch nothing here.
        intent?.let { view!!.goToActivity(it) }
    }

    override fun processPickedImage(uri: Uri?, file: File) {
        try {
            var path: String?
            if(uri == Uri.EMPTY){
                path = FileDialogs().getPathFromUri(Uri.fromFile(file))
            }else{
                path = FileDialogs().getPathFromUri(uri)
            }
            // The source is copied to a new JPEG file first, so decoding and the EXIF rotation
            // both read that copy.
            val lastfile = FileDialogs.createJpegFile(path)
            val mPhoto = File(path)
            FileDialogs.copyFile(mPhoto, lastfile)
            var bitmap = BitmapFactory.decodeFile(lastfile.absolutePath)
            bitmap = ChoiceDialogs.rotateByExif(bitmap, lastfile.absolutePath)
            view!!.showAvatar(bitmap, false)
        } catch (ex: IOException) {
            ex.printStackTrace()
        }

    }

    override fun displayAvatar(bitmap: Bitmap) {
        view!!.showAvatar(bitmap, true)
    }

    fun askForHelp() {
        Logger2.debug("Ask for help!")
        val packageManager = ApplicationSingleton.getInstance().applicationContext.packageManager
        // If this check fails, no request is made and the download dialog is shown instead.
        if (FileDialogs.isPackageInstalled("", packageManager)) {
            // The license's suffix, description and location go with the request; the result
            // arrives in the callback below.
            CloudApi.getInstance().requestSupportCode("", true, LicenseManager.getInstance().license.suffix,
                LicenseManager.getInstance().license.description,
                LicenseManager.getInstance().license.location,
                "YOUR_SUPPORT_APP_ID", object : CloudApi.SupportCodeCallback {
                    override fun onFailed(message: String?) {
                        Logger2.debug("_SuportCenter:Settings:Presenter:AskForHelp:onFailed$message")
                        view!!.showRallaVikChatHelpAppProblemFoundDialog(message)
                    }

                    override fun onFinished(supportCodeResponse: OperationResponse?) {
                        Logger2.debug("_SuportCenter:Settings:Presenter:AskForHelp:onFinished" + supportCodeResponse!!.supportCode)
                        // The returned support code becomes the session id for the support chat
                        // screen.
                        val sessionId = supportCodeResponse.supportCode
                        view!!.goToRallaVikChatSupport(sessionId)
                    }
                })
        } else {
            view!!.showRallaVikChatHelpAppDownloadDialog()
        }
    }



}
