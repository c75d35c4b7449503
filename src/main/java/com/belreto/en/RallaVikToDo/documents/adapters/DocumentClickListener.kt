/*
 * Routes a tap on a document-category row to that category's list screen, gated by the current
 * profile's permissions. The adapter builds one listener per row, giving it the row's holder, an
 * integer category code and a context. onClick compares the code against 0 through 14 and asks the
 * ProfileManager singleton's session for the matching permission. It then either shows a
 * permission toast or starts the category's list activity, passing the row title as an extra. The
 * session is read at click time rather than when the listener is built, and a code outside 0..14
 * makes a click do nothing.
 */
package com.belreto.en.RallaVikToDo.documents.adapters

import android.content.Context
import android.content.Intent
import android.view.View
import com.belreto.en.RallaVikToDo.data.local.BovedaCardTable
import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.data.local.EquipoComputoTable
import com.belreto.en.RallaVikToDo.data.local.EquipoVehiculoTable
import com.belreto.en.RallaVikToDo.documents.ListCarInsuranceActivity
import com.belreto.en.RallaVikToDo.documents.ListCreditCard
import com.belreto.en.RallaVikToDo.documents.ListCurpActivity
import com.belreto.en.RallaVikToDo.documents.ListDriverLicenseActivity
import com.belreto.en.RallaVikToDo.documents.ListEquipoComputoActivity
import com.belreto.en.RallaVikToDo.documents.ListEquipoVehiculoActivity
import com.belreto.en.RallaVikToDo.documents.ListGiftActivity
import com.belreto.en.RallaVikToDo.documents.ListHealthInsuranceActivity
import com.belreto.en.RallaVikToDo.documents.ListIneActivity
import com.belreto.en.RallaVikToDo.documents.ListOtros
import com.belreto.en.RallaVikToDo.documents.ListPagoServicios
import com.belreto.en.RallaVikToDo.documents.ListPasaporteActivity
import com.belreto.en.RallaVikToDo.documents.ListPolizasGarantiasMantenimientos
import com.belreto.en.RallaVikToDo.documents.ListRecetasMedicas
import com.belreto.en.RallaVikToDo.documents.ListVisaActivity
import com.belreto.en.RallaVikToDo.documents.data.DocumentsDatabaseHelper
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.utils.AppUtils

// Opens the list screen of the clicked document category if the profile has access to it.
internal class DocumentClickListener(holder: AdapterListDocuments.DocumentViewHolder, documentType: Int, context: Context) :
    View.OnClickListener {
    /**
     * Integer code that picks the branch in onClick; each of the codes 0 through 14 has a branch,
     * and any other value falls through every check without effect.
     */
    private val documentType: Int
    /**
     * Context used to build and start the list Intent; the denial toast uses the adapter's own
     * context instead of this one.
     */
    private val context: Context
    /**
     * Row holder, consulted on each click for its title text and, through its adapter, for the
     * context given to the permission toast.
     */
    private val holder: AdapterListDocuments.DocumentViewHolder

    /**
     * Copies the constructor arguments into the private fields; they are never reassigned, so a
     * listener stays tied to one row, one category and one context for its lifetime.
     */
    init {
        this.holder = holder
        this.documentType = documentType
        this.context = context
    }

    /**
     * Every branch follows the same order: fetch the session, check one permission, then either
     * toast or launch. The title is read from the holder's title view at click time, so text
     * changed after binding is what the list screen receives. The title view must be non-null
     * here, or the !! throws before any screen opens.
     */
    override fun onClick(v: View) {
        if (documentType == 0) {
            // The session is fetched anew on each click rather than cached in the field list, so a
            // permission granted or removed after the row was bound takes effect on the very next
            // tap.
            val profileManager = ProfileManager.getInstance()
            val access =
                profileManager.session

            // When access is denied, only the toast appears; no Intent is created and no screen is
            // started.
            if (!access.hasPassportAccess()) {
                // The toast is shown with holder.adapter.mContex, not with the context field, so
                // the two contexts may differ if the adapter and listener were given different
                // ones.
                AppUtils.showPermissionsToast(holder.adapter.mContex)
            } else {
                val list = Intent(context, ListPasaporteActivity::class.java)
                // The title travels under the key "title" as a plain string; whatever the row
                // displays at the moment of the tap becomes the extra the passport list reads.
                list.putExtra("title", holder.title!!.text.toString())
                context.startActivity(list)
            }

        } else if (documentType == 1) {
            val profileManager = ProfileManager.getInstance()
            val access =
                profileManager.session

            // Visa follows the passport pattern exactly, with its own permission check and list
            // activity but no extra beyond the title.
            if (!access.hasVisaAccess()) {
                AppUtils.showPermissionsToast(holder.adapter.mContex)
            } else {
                val list = Intent(context, ListVisaActivity::class.java)
                list.putExtra("title", holder.title!!.text.toString())
                context.startActivity(list)
            }
        } else if (documentType == 2) {
            val profileManager = ProfileManager.getInstance()
            val access =
                profileManager.session

            if (!access.hasIneAccess()) {
                AppUtils.showPermissionsToast(holder.adapter.mContex)
            } else {
                val db = DocumentsDatabaseHelper.ineTable
                val persons = db.all
                val list = Intent(context, ListIneActivity::class.java)
                list.putExtra("title", holder.title!!.text.toString())
                context.startActivity(list)
            }
        } else if (documentType == 3) {

            val profileManager = ProfileManager.getInstance()
            val access =
                profileManager.session

            if (!access.hasDriverLicenseAccess()) {
                AppUtils.showPermissionsToast(holder.adapter.mContex)
            } else {
                val db = DocumentsDatabaseHelper.driverLicenseTable
                val persons = db.all
                val list = Intent(context, ListDriverLicenseActivity::class.java)
                list.putExtra("title", holder.title!!.text.toString())
                context.startActivity(list)
            }
        } else if (documentType == 4) {

            val profileManager = ProfileManager.getInstance()
            val access =
                profileManager.session

            if (!access.hasCurpAccess()) {
                AppUtils.showPermissionsToast(holder.adapter.mContex)
            } else {
                val db = DocumentsDatabaseHelper.curpTable
                val persons = db.all

                val list = Intent(context, ListCurpActivity::class.java)
                list.putExtra("title", holder.title!!.text.toString())
                context.startActivity(list)
            }
        } else if (documentType == 5) {

            val profileManager = ProfileManager.getInstance()
            val access =
                profileManager.session

            if (!access.hasCarInsuranceAccess()) {
                AppUtils.showPermissionsToast(holder.adapter.mContex)
            } else {
                val db = DocumentsDatabaseHelper.carInsuranceTable
                val persons =
                    db.all
                val list = Intent(context, ListCarInsuranceActivity::class.java)
                list.putExtra("title", holder.title!!.text.toString())
                context.startActivity(list)
            }
        } else if (documentType == 6) {

            val profileManager = ProfileManager.getInstance()
            val access =
                profileManager.session

            if (!access.hasHealthInsuranceAccess()) {
                AppUtils.showPermissionsToast(holder.adapter.mContex)
            } else {
                val db = DocumentsDatabaseHelper.healthInsuranceTable
                val persons =
                    db.all
                val list = Intent(context, ListHealthInsuranceActivity::class.java)
                list.putExtra("title", holder.title!!.text.toString())
                context.startActivity(list)
            }
        } else if (documentType == 7) {

            val db: BovedaCardTable = DatabaseHelper.getBovedaCardTable()
            val cards = db.all
            val profileManager = ProfileManager.getInstance()
            val access = profileManager.session

            // This branch compares the result with Boolean.FALSE instead of negating it. Only a
            // result equal to false shows the toast, and every other result opens the card list.
            if (java.lang.Boolean.FALSE == access.hasCreditCardAccess()) {
                AppUtils.showPermissionsToast(holder.adapter.mContex)

            } else {
                // The card list gets the same single "title" extra as the other categories;
                // nothing about the cards themselves is passed through the Intent.
                val list = Intent(context, ListCreditCard::class.java)
                list.putExtra("title", holder.title!!.text.toString())
                context.startActivity(list)
            }
        } else if (documentType == 8) {

            val profileManager = ProfileManager.getInstance()
            val access =
                profileManager.session

            if (!access.hasComputerEquipmentAccess()) {
                AppUtils.showPermissionsToast(holder.adapter.mContex)
            } else {
                val db: EquipoComputoTable = DatabaseHelper.getEquipoComputoTable()
                val persons = db.all
                val list = Intent(context, ListEquipoComputoActivity::class.java)
                list.putExtra("title", holder.title!!.text.toString())
                context.startActivity(list)
            }
        } else if (documentType == 9) {

            val profileManager = ProfileManager.getInstance()
            val access =
                profileManager.session

            if (!access.hasVehicleAccess()) {
                AppUtils.showPermissionsToast(holder.adapter.mContex)
            } else {
                val db: EquipoVehiculoTable = DatabaseHelper.getEquipoVehiculoTable()
                val persons = db.all
                val list = Intent(context, ListEquipoVehiculoActivity::class.java)
                list.putExtra("title", holder.title!!.text.toString())
                context.startActivity(list)
            }
        } else if (documentType == 10) {
            val profileManager = ProfileManager.getInstance()
            val access =
                profileManager.session

            // Code 10 is gated by the policy permission; denial leaves the user on the current
            // screen with only the toast.
            if (!access.hasPolicyAccess()) {
                AppUtils.showPermissionsToast(holder.adapter.mContex)
            } else {
                val list = Intent(context, ListPolizasGarantiasMantenimientos::class.java)
                list.putExtra("title", holder.title!!.text.toString())
                context.startActivity(list)
            }
        } else if (documentType == 11) {
            val profileManager = ProfileManager.getInstance()
            val access =
                profileManager.session
            // Code 11 checks the service-payment permission, a separate flag from the policy one,
            // so each of these two categories can be allowed or denied independently.
            if (!access.hasServicePaymentAccess()) {
                AppUtils.showPermissionsToast(holder.adapter.mContex)
            } else {
                val list = Intent(context, ListPagoServicios::class.java)
                list.putExtra("title", holder.title!!.text.toString())
                context.startActivity(list)
            }
        } else if (documentType == 12) {
            val profileManager = ProfileManager.getInstance()
            val access =
                profileManager.session
            // Code 12 checks the prescription permission before opening the medical-prescription
            // list; denial behaves like every other branch.
            if (!access.hasPrescriptionAccess()) {
                AppUtils.showPermissionsToast(holder.adapter.mContex)
            } else {
                val list = Intent(context, ListRecetasMedicas::class.java)
                list.putExtra("title", holder.title!!.text.toString())
                context.startActivity(list)
            }
        } else if (documentType == 13) {
            val profileManager = ProfileManager.getInstance()
            val access =
                profileManager.session
            // Code 13 covers the remaining document kinds under their own permission; it is the
            // last category with a dedicated flag.
            if (!access.hasOtherDocumentsAccess()) {
                AppUtils.showPermissionsToast(holder.adapter.mContex)
            } else {
                val list = Intent(context, ListOtros::class.java)
                list.putExtra("title", holder.title!!.text.toString())
                context.startActivity(list)
            }
        } else if (documentType == 14) {
            val profileManager = ProfileManager.getInstance()
            val access = profileManager.session

            // Gift items reuse the credit-card permission of code 7, so one flag governs both
            // screens. Unlike code 7, this branch uses plain negation rather than a comparison
            // with Boolean.FALSE.
            if (!access.hasCreditCardAccess()) {
                AppUtils.showPermissionsToast(holder.adapter.mContex)

            } else {
                // Like every branch, this starts the activity from the stored context with only
                // the title extra; the gift list must load its own data.
                val list = Intent(context, ListGiftActivity::class.java)
                list.putExtra("title", holder.title!!.text.toString())
                context.startActivity(list)
            }
        }
    }
}
