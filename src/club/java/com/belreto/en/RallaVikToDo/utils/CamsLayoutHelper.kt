package com.belreto.en.RallaVikToDo.utils

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.fragment.app.Fragment
import com.belreto.en.RallaVikToDo.tigres.HomeTigresFragment
import com.belreto.qbitsapp.todo.cams.R
import com.google.android.material.appbar.AppBarLayout

/**
 * Helper de layout de la variante del club (perfil Maven "club"), en lugar de utils/CamsLayoutHelper.kt:
 * el inicio es HomeTigresFragment; los demás valores son los de la otra variante.
 */
class CamsLayoutHelper : AppHelper() {

    /**
     * Retorna el índice de tab por defecto.
     */
    fun getDefaultTabIndex(): Int {
        return 0
    }

    /**
     * Oculta la vista si existe.
     */
    fun hideView(view: ImageView?) {
        if (view != null) {
            view.visibility = View.GONE
        }
    }

    /**
     * Muestra el logo y la barra, oculta el encabezado del cliente.
     */
    fun showLogoAndBar(rallaVikLogoImageView: ImageView,
                                customerConstraintLayout: View,
                                barLayout: AppBarLayout) {
        rallaVikLogoImageView.visibility = View.VISIBLE
        barLayout.visibility = View.VISIBLE
        customerConstraintLayout.visibility = View.GONE
    }

    /**
     * Crea el fragmento principal: el inicio del club.
     */
    fun createHomeFragment(): Fragment {
        return HomeTigresFragment()
    }

    /**
     * Deshabilita los botones de acción y les pone su ícono gris.
     * Pago, chats, adjuntos, audios, documentos, imágenes, notas, urls y videos
     * no se modifican.
     */
    fun disableActionButtons(
            completeView: LinearLayout, completeImage: ImageView,
            postponeView: LinearLayout, postponeImage: ImageView,
            editView: LinearLayout, editImage: ImageView,
            payView: LinearLayout, payImage: ImageView,
            removeView: LinearLayout, removeImage: ImageView,
            checkInView: LinearLayout, checkInImage: ImageView,
            checkOutView: LinearLayout, checkOutImage: ImageView,
            mapView: LinearLayout, mapImage: ImageView,
            sharedView: LinearLayout, sharedImage: ImageView,
            listsView: LinearLayout, listsImage: ImageView,
            chatsView: LinearLayout, chatsImage: ImageView,
            attachmentsView: LinearLayout, attachmentsImage: ImageView,
            audiosView: LinearLayout, audiosImage: ImageView,
            documentsView: LinearLayout, documentsImage: ImageView,
            imagesView: LinearLayout, imagesImage: ImageView,
            multiformsView: LinearLayout, multiformsImage: ImageView,
            notesView: LinearLayout, notesImage: ImageView,
            urlsView: LinearLayout, urlsImage: ImageView,
            videosView: LinearLayout, videosImage: ImageView,
            signsView: LinearLayout, signsImage: ImageView) {
        // Only these eight groups are disabled; pay, chats, attachments, audios, documents,
        // images, notes, urls and videos keep their state.
        completeView.isEnabled = false
        completeImage.setImageResource(R.drawable.ic_terminar_grey)
        postponeView.isEnabled = false
        postponeImage.setImageResource(R.drawable.ic_posponer_grey)
        editView.isEnabled = false
        editImage.setImageResource(R.drawable.ic_editar_grey)
        removeView.isEnabled = false
        removeImage.setImageResource(R.drawable.ic_borrar_grey)

        // Check-in, check-out y mapa
        checkInView.isEnabled = false
        checkInImage.setImageResource(R.drawable.ic_checkin_grey)
        checkOutView.isEnabled = false
        checkOutImage.setImageResource(R.drawable.ic_checkout_grey)
        mapView.isEnabled = false
        mapImage.setImageResource(R.drawable.ic_mapa_grey)

        // Compartir
        sharedView.isEnabled = false
        sharedImage.setImageResource(R.drawable.ic_compartir_grey)

        // Listas, multiformas y firmas
        listsView.isEnabled = false
        listsImage.setImageResource(R.drawable.ic_listas_grey)
        multiformsView.isEnabled = false
        multiformsImage.setImageResource(R.drawable.ic_multiforma_grey)
        signsView.isEnabled = false
        signsImage.setImageResource(R.drawable.ic_firma_grey)
    }

    /**
     * Oculta una imagen específica.
     */
    fun hideImage(imageView: ImageView) {
        // GONE also frees the image's layout space.
        imageView.visibility = View.GONE
    }

    /**
     * Indica si el logo debe ser visible.
     */
    fun isLogoVisible(): Boolean {
        // Returns false even though showLogoAndBar makes the logo visible; callers decide which to
        // use.
        return false
    }

    /**
     * Oculta el logo, la barra y el encabezado del cliente.
     */
    fun hideLogoAndBar(rallaVikLogoImageView: ImageView,
                                customerConstraintLayout: View,
                                barLayout: AppBarLayout) {
        rallaVikLogoImageView.visibility = View.GONE
        barLayout.visibility = View.GONE
        // The customer header is hidden whether the logo is shown or hidden.
        customerConstraintLayout.visibility = View.GONE
    }

    /**
     * Etiqueta activa por defecto: la misma con la que arranca TasksFragment.
     */
    fun getTagId(): String {
        return "7602BD0F-7102-48CB-9E1A-A16082D57F90"
    }

    /**
     * Tipo de lugar con el que se abren los favoritos (el de las demás listas de lugares).
     */
    fun getFavoritesType(): String {
        return "COLO"
    }

    /**
     * Layout de inicio guardado la primera vez: el índice del tab por defecto.
     */
    fun getDefaultHomeLayout(): String {
        return getDefaultTabIndex().toString()
    }
}
