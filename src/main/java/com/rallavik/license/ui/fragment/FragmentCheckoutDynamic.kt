/*
 * Shows a license checkout screen with a list of license levels and order details, order totals,
 * and billing company fields that can be validated. onCreateView inflates the layout, and
 * initViews binds the list adapter, text views and two buttons. After that, the host pushes data
 * through onRefreshCheckoutView, which fills the adapter and formats the totals. attemptModify
 * checks the billing values, marks each failing EditText and focuses one of them. Menu presses
 * reach the host Activity through mListener, which onAttach requires and onDetach clears.
 */
package com.rallavik.license.ui.fragment

import android.content.Context
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.license.LicenseLevel
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import com.rallavik.license.ui.adapter.LicenceCheckoutAdapter
import com.rallavik.license.ui.model.swaggerModels.OrderDetail2
import com.rallavik.license.ui.model.swaggerModels.Organization2

class FragmentCheckoutDynamic : Fragment() {

    private lateinit var adapter: LicenceCheckoutAdapter
    private lateinit var txtTicketSubtotal: TextView
    private lateinit var txtTicketTotal: TextView
    private lateinit var txtTotalOrder: TextView
    private lateinit var txtTicketTax: TextView
    private lateinit var txtTotalLic: TextView

    private lateinit var btnModInv: Button
    private lateinit var btnModLic: Button

    /**
     * Holds the field to focus after validation. It is assigned only when a check fails, so it
     * stays uninitialized until attemptModify first finds an error.
     */
    private lateinit var focusView: View

    /**
     * These are the billing values attemptModify checks, apart from the RFC. Nothing in this class
     * assigns them, so they stay empty and fail as required until set from outside.
     */
    @JvmField internal var companyZipCode: String = ""
    @JvmField internal var companyStreet: String = ""
    @JvmField internal var companyEstate: String = ""
    @JvmField internal var companyName: String = ""
    @JvmField internal var companyHood: String = ""
    @JvmField internal var companyCity: String = ""
    @JvmField internal var companyRFC: String = ""

    internal lateinit var edtCompanyName: EditText

    internal lateinit var edtCompanyRfc: EditText

    internal lateinit var edtCompanyStreet: EditText

    internal lateinit var edtCompanyHood: EditText

    internal lateinit var edtCompanyCity: EditText

    internal lateinit var edtCompanyState: EditText

    internal lateinit var edtCompanyZipCode: EditText

    /**
     * Set only by onRefreshCheckoutView; reading it before that call throws.
     */
    internal lateinit var organization: Organization2

    @JvmField internal var mListener: CheckoutListener? = null

    class EmojiExcludeFilter : InputFilter {

        /**
         * Scans only the inserted range start until end. Any surrogate unit (as in characters
         * outside the basic plane, such as most emoji) or any OTHER_SYMBOL char rejects the whole
         * insertion by returning an empty string. Returning null tells the framework to keep the
         * input unchanged.
         */
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned, dstart: Int, dend: Int): CharSequence? {
            for (index in start until end) {
                val type = Character.getType(source[index])
                if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                    return ""
                }
            }
            return null
        }
    }

    /**
     * Returns true when at least one check failed and false when all pass. Every field is checked
     * even after an earlier failure, so each bad field gets its own error. Each failure overwrites
     * focusView, so with several failures the zip code, checked last, wins.
     */
    fun attemptModify(): Boolean {
        // Reset errors.
        edtCompanyName.error = null
        edtCompanyRfc.error = null
        edtCompanyStreet.error = null
        edtCompanyHood.error = null
        edtCompanyCity.error = null
        edtCompanyState.error = null
        edtCompanyZipCode.error = null
        var cancel = false
        // Check for a valid RFC.
        val RFC = edtCompanyRfc!!.text.toString()
        if (TextUtils.isEmpty(RFC)) {
            edtCompanyRfc!!.error = getString(StringIds.ErrorFieldRequired)
            focusView = edtCompanyRfc
            cancel = true
        } else if (!isRFCValid(RFC)) {
            edtCompanyRfc!!.error = getString(StringIds.error_invalid_rfc)
            focusView = edtCompanyRfc
            cancel = true
        }
        if (TextUtils.isEmpty(companyName)) {
            edtCompanyName!!.error = getString(StringIds.ErrorFieldRequired)
            focusView = edtCompanyName
            cancel = true
        } else if (!isAddressValid(companyName)) {
            edtCompanyName!!.error = getString(StringIds.ErrorInvalidCharacters)
            focusView = edtCompanyName
            cancel = true
        }
        if (TextUtils.isEmpty(companyStreet)) {
            edtCompanyStreet!!.error = getString(StringIds.ErrorFieldRequired)
            focusView = edtCompanyStreet
            cancel = true
        } else if (!isAddressValid(companyStreet)) {
            edtCompanyStreet!!.error = getString(StringIds.ErrorInvalidCharacters)
            focusView = edtCompanyStreet
            cancel = true
        }
        if (TextUtils.isEmpty(companyHood)) {
            edtCompanyHood!!.error = getString(StringIds.ErrorFieldRequired)
            focusView = edtCompanyHood
            cancel = true
        } else if (!isAddressValid(companyHood)) {
            edtCompanyHood!!.error = getString(StringIds.ErrorInvalidCharacters)
            focusView = edtCompanyHood
            cancel = true
        }
        if (TextUtils.isEmpty(companyCity)) {
            edtCompanyCity!!.error = getString(StringIds.ErrorFieldRequired)
            focusView = edtCompanyCity
            cancel = true
        } else if (!isAddressValid(companyCity)) {
            edtCompanyCity!!.error = getString(StringIds.ErrorInvalidCharacters)
            focusView = edtCompanyCity
            cancel = true
        }
        if (TextUtils.isEmpty(companyEstate)) {
            edtCompanyState!!.error = getString(StringIds.ErrorFieldRequired)
            focusView = edtCompanyState
            cancel = true
        } else if (!isAddressValid(companyEstate)) {
            edtCompanyState!!.error = getString(StringIds.ErrorInvalidCharacters)
            focusView = edtCompanyState
            cancel = true
        }

        if (TextUtils.isEmpty(companyZipCode)) {
            edtCompanyZipCode!!.error = getString(StringIds.ErrorFieldRequired)
            focusView = edtCompanyZipCode
            cancel = true
        } else if (!isZipCodeValid(companyZipCode)) {
            edtCompanyZipCode!!.error = getString(StringIds.ErrorInvalidZipCode)
            focusView = edtCompanyZipCode
            cancel = true
        }
        return if (cancel) {
            // There was an error; focus the last field that failed validation.
            focusView.requestFocus()
            true
        } else {
            false
        }
    }

    /**
     * Runs from onCreateView and sets every lateinit view and the adapter, so
     * onRefreshCheckoutView must not be called before the view exists.
     */
    private fun initViews(v: View) {
        val recyclerView = v.findViewById<RecyclerView>(ViewIds.recyclerView)
        adapter =  LicenceCheckoutAdapter()

        recyclerView?.layoutManager = LinearLayoutManager(context)
        recyclerView?.adapter = adapter

        txtTicketSubtotal =  v.findViewById(ViewIds.ticket_subtotal)
        txtTicketTotal = v.findViewById(ViewIds.ticket_total)
        txtTotalOrder = v.findViewById(ViewIds.total_order)
        txtTicketTax = v.findViewById(ViewIds.ticket_tax)

        btnModInv = v.findViewById(ViewIds.btnModInv)
        btnModLic = v.findViewById(ViewIds.btnModLic)

        txtTotalLic = v.findViewById(ViewIds.total_lic)
        btnModLic.setOnClickListener(GoBackListener(this))
        btnModInv.setOnClickListener(BillingEditClickListener (this))
    }

    private fun isAddressValid(name: String): Boolean {
        // Needs one or more letters, digits, spaces or the listed accented letters. Punctuation
        // fails, so "Av. Juárez" is rejected because of the period.
        return name.matches("[A-Za-zÑñáéíóúÁÉÍÓÚ0-9 ]+".toRegex())
    }

    private fun isRFCValid(rfc: String): Boolean {
        // Accepts three or four characters from the leading class, two digits, a month 01 to 12
        // and a day 01 to 31. An optional three-character uppercase-or-digit suffix may follow,
        // with or without a hyphen. ABCD850101 and ABCD850101-X1Z pass, ABCD851301 fails on month
        // 13, and lowercase letters fail.
        return rfc.matches("^([A-ZÑ\\x26]{3,4}([0-9]{2})(0[1-9]|1[0-2])(0[1-9]|1[0-9]|2[0-9]|3[0-1]))((-)?([A-Z\\d]{3}))?$".toRegex())
    }

    private fun isTextValid(name: String): Boolean {
        return name.matches("[A-Za-zÑñ]+".toRegex())
    }


    private fun isZipCodeValid(zipCode: String): Boolean {
        // Exactly five ASCII digits; 1234 and 123456 both fail.
        return zipCode.matches("[0-9]{5}".toRegex())
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // The host must implement CheckoutListener; any other context throws, so the fragment
        // cannot attach without it.
        mListener = if (context is CheckoutListener) {
            context
        } else {
            throw RuntimeException(context!!.toString() + " must implement OnFramgentInteractionListener")
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(LayoutIds.fragment_checkout_dynamic, container, false)
        setHasOptionsMenu(true)
        initViews(view)
        return view
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        val id = item.itemId

        // Both handled items return true even when mListener is null, so the press is consumed and
        // never reaches super.
        if (id == android.R.id.home) {
            if (mListener != null) {
                mListener!!.goBack()
            }
            return true

        } else if (id == ViewIds.next) {
            if (mListener != null) {
                mListener!!.onNextPressed()
            }
            return true
        }

        return super.onOptionsItemSelected(item)
    }


    fun onRefreshCheckoutView(organization: Organization2, list: List<LicenseLevel>, orderDetail: List<OrderDetail2>, quantityTotal: Int, total: Float, subtotal: Float) {

        // Hands the adapter a new mutable copy of the level list together with the order details.
        adapter.setList(list.toMutableList(), orderDetail)

        this.organization = organization
        this.txtTotalLic.text = quantityTotal.toString()
        // Any positive count shows the loaded cart icon; zero or a negative count shows the
        // default icon.
        if (quantityTotal > 0) {
            this.txtTotalLic.setBackgroundResource(DrawableIds.icon_cart_loaded)
        } else {
            this.txtTotalLic.setBackgroundResource(DrawableIds.icon_cart_default)
        }
        // Formats with two decimals in the default locale, so a total of 116.0 shows "116.00 MXN".
        txtTotalOrder.text = String.format("%.2f",total) + " MXN"
        txtTicketTotal.text = "$" + String.format("%.2f",total)
        txtTicketSubtotal.text = "$" + String.format("%.2f",subtotal)
        // Tax is not passed in but derived as total minus subtotal. A total of 116.0 and a
        // subtotal of 100.0 give "$16.00", and a subtotal above the total would show a negative
        // amount.
        txtTicketTax.text = "$" +  String.format("%.2f",(total - subtotal))
    }
}
