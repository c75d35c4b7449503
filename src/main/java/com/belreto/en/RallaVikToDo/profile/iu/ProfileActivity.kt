package com.belreto.en.RallaVikToDo.profile.iu

import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout

import androidx.appcompat.app.AlertDialog
import androidx.fragment.app.Fragment

import com.belreto.en.RallaVikToDo.profile.contratos.Contrato
import com.belreto.en.RallaVikToDo.profile.dagger.ModuloApp
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.ThemeStyler
import com.belreto.qbitsapp.todo.cams.R

import java.io.File

/**
 * Profile tab of the home screen (a Fragment despite its name): the avatar and the items handled by
 * Presentador (contact us, documents, about, settings, share as QR, rebuy, help).
 */
class ProfileActivity : Fragment(), Contrato.Vista, View.OnClickListener {

    // The build runs no dagger code generation, so the module's provider is called directly.
    private val presentador: Contrato.Presentador = ModuloApp().provideMainActivityPresenter()
    private lateinit var avatar: ImageView
    private var avatarFile: File? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.fragment_profile, container, false)
        presentador.setView(this)
        ThemeBackgroundHelper(view.findViewById<LinearLayout>(R.id.fondo), 5, ThemeStyler.getSectionBackground(6))
        avatar = view.findViewById(R.id.avatar)
        // The ids Presentador.onItemSelected handles.
        for (id in intArrayOf(R.id.avatar, R.id.contacto, R.id.documentos, com.belreto.bsdn900wallet.R.id.info,
                R.id.opciones, R.id.share_qr, R.id.rebuy, R.id.settingsHelpTextView))
            view.findViewById<View>(id).setOnClickListener(this)
        ProfileManager.getInstance().user?.photo?.let { presentador.displayAvatar(BitmapFactory.decodeByteArray(it, 0, it.size)) }
        return view
    }

    override fun onClick(v: View) = presentador.onItemSelected(v.id, requireContext())

    override fun goToActivity(go: Intent?) = startActivity(go)

    override fun choseAvatar(go: Intent, choose: Boolean, file: File) {
        avatarFile = file
        startActivityForResult(go, if (choose) CAMERA else GALLERY)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val file = avatarFile ?: return
        // The camera wrote into the file; Uri.EMPTY tells the presenter to read it from there.
        if (resultCode == Activity.RESULT_OK)
            presentador.processPickedImage(if (requestCode == CAMERA) Uri.EMPTY else data?.data, file)
    }

    override fun showAvatar(bitmap: Bitmap, local: Boolean) {
        avatar.setImageBitmap(bitmap)
        // local = already the stored avatar; a newly picked one is saved (database + vCard upload,
        // which waits for the server, hence off the main thread).
        if (!local) Thread { presentador.saveAvatar(bitmap) }.start()
    }

    override fun goToRallaVikChatSupport(code: String) {
        val go = requireContext().packageManager.getLaunchIntentForPackage(SUPPORT_APP) ?: return
        startActivity(go.putExtra(Intent.EXTRA_TEXT, code))
    }

    override fun showRallaVikChatHelpAppDownloadDialog() {
        AlertDialog.Builder(requireContext()).setTitle(R.string.atention).setMessage(R.string.help_app_required)
            .setPositiveButton(R.string.download) { _, _ ->
                try {
                    startActivity(Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=$SUPPORT_APP")))
                } catch (e: ActivityNotFoundException) {
                }
            }
            .setNegativeButton(R.string.cancel, null).show()
    }

    override fun showRallaVikChatHelpAppProblemFoundDialog(message: String?) {
        AlertDialog.Builder(requireContext()).setTitle(R.string.atention).setMessage(message)
            .setPositiveButton(R.string.ok, null).show()
    }

    companion object {
        private const val CAMERA = 1
        private const val GALLERY = 2
        /** The support app Presentador.askForHelp checks for (its package name is blank in this tree). */
        private const val SUPPORT_APP = ""
    }
}
