/*
 * Opens a non-cancelable dialog for editing the invoice company data. Each field is inflated,
 * stored on the fragment and filtered for emojis, and the fields are prefilled when the
 * organization already has a zip code. After the dialog is shown, InvoiceDialogShowListener
 * attaches SaveCompanyListener to the OK button.
 */
package com.rallavik.license.ui.fragment

import android.view.LayoutInflater
import android.view.View
import androidx.appcompat.app.AlertDialog
import app.license.base.R

/**
 * Interacción para: Billing Edit
 * Para el usuario de Edición en la interface de checkout
 * se lanza un cuadro de dialogo para recifir sus datos.
 */
class BillingEditClickListener(@JvmField internal val fragment: FragmentCheckoutDynamic): View.OnClickListener {

    /**
     * Handle Click Callback
     * Startup input modal.
     */
    @Override
    override fun onClick(view: View) {
        val layout = R.layout.dialog_invoice_add
        // The view is inflated without a parent because the AlertDialog becomes its container once
        // setView is called.
        val itemView = LayoutInflater.from(fragment.activity).inflate(layout, null)
        // These fragment fields are reassigned on every click, so they point at the fields of the
        // most recent dialog.
        fragment.edtCompanyName = itemView.findViewById(R.id.company_name)
        // Assigning filters replaces any input filters the layout declared, so only the emoji
        // filter stays on each field.
        fragment.edtCompanyName.filters = arrayOf(FragmentCheckoutDynamic.EmojiExcludeFilter())
        fragment.edtCompanyRfc = itemView.findViewById(R.id.company_rfc)
        fragment.edtCompanyRfc.filters = arrayOf(FragmentCheckoutDynamic.EmojiExcludeFilter())
        fragment.edtCompanyStreet = itemView.findViewById(R.id.company_street)
        fragment.edtCompanyStreet.filters = arrayOf(FragmentCheckoutDynamic.EmojiExcludeFilter())
        fragment.edtCompanyHood = itemView.findViewById(R.id.company_hood)
        fragment.edtCompanyHood.filters = arrayOf(FragmentCheckoutDynamic.EmojiExcludeFilter())
        fragment.edtCompanyCity = itemView.findViewById(R.id.company_city)
        fragment.edtCompanyCity.filters = arrayOf(FragmentCheckoutDynamic.EmojiExcludeFilter())
        fragment.edtCompanyState = itemView.findViewById(R.id.company_estate)
        fragment.edtCompanyState.filters = arrayOf(FragmentCheckoutDynamic.EmojiExcludeFilter())

        fragment.edtCompanyZipCode = itemView.findViewById(R.id.company_zipcode)
        fragment.edtCompanyZipCode.filters = arrayOf(FragmentCheckoutDynamic.EmojiExcludeFilter())

        // ya hay datos
        if (fragment.organization.zipCode != null && fragment.organization.zipCode != "") {
            fragment.edtCompanyName.setText(fragment.organization.name)
            fragment.edtCompanyRfc.setText(fragment.organization.taxId)
            fragment.edtCompanyStreet.setText(fragment.organization.streetAddress)
            fragment.edtCompanyHood.setText(fragment.organization.addressLine2)
            fragment.edtCompanyCity.setText(fragment.organization.city)
            fragment.edtCompanyState.setText(fragment.organization.state)
            fragment.edtCompanyZipCode.setText(fragment.organization.zipCode)
        }

        val builder = AlertDialog.Builder(view.context)
        builder.setView(itemView)
        // Back and outside taps do not close the dialog, so it closes only through its buttons.
        builder.setCancelable(false)
        builder.setTitle(R.string.modifyInformationBilling)
        // The OK button gets no listener here because its real handler is attached in onShow,
        // after the button exists. That handler replaces the default dismiss, so the dialog stays
        // open until SaveCompanyListener closes it.
        builder.setPositiveButton(android.R.string.ok, null)
        builder.setNegativeButton(android.R.string.cancel, null)

        val dialog = builder.create()
        dialog.setOnShowListener(InvoiceDialogShowListener(this, dialog))
        dialog.show()
    }
}
