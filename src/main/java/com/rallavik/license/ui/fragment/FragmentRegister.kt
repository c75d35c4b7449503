/*
 * Builds and checks a registration form for an owner and an optional company, then passes the
 * result to the host activity through CheckoutListener. onCreateView inflates the layout, binds
 * every field, adds the emoji filter and, when the launching intent carries an invitation,
 * prefills and locks the invited person's fields. Pressing the next menu item runs
 * attemptRegister. It clears old errors, checks each field with the regex helpers, and either
 * focuses a failing field or sends ContactInfo, Organization2 and the promo code to the listener
 * before asking it to move on.
 */
package com.rallavik.license.ui.fragment

import android.annotation.TargetApi
import android.content.Context
import android.os.Build
import android.os.Bundle
import android.text.InputFilter
import android.text.Spanned
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.Fragment
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import com.google.android.material.textfield.TextInputLayout
import com.hbb20.CountryCodePicker
import com.rallavik.license.ui.model.swaggerModels.ActivationRequest
import com.rallavik.license.ui.model.swaggerModels.ContactInfo
import com.rallavik.license.ui.model.swaggerModels.InvitationResponse
import com.rallavik.license.ui.model.swaggerModels.Organization2
import com.rallavik.license.utils.AddonRoomRepository
import com.rallavik.license.utils.LicenseActivator
import java.util.regex.Pattern

/**
 * The host activity must implement CheckoutListener (onAttach enforces this). All lateinit view
 * fields are bound in onCreateView, so attemptRegister and the listeners registered there may only
 * run after the view exists.
 */
class FragmentRegister : Fragment() {

    private lateinit var mRegisterFormView: View
    private lateinit var mProgressView: View

    internal lateinit var rName: EditText
    internal lateinit var rLastname: EditText
    internal lateinit var secondLastNameEditText: EditText
    internal lateinit var rEmail: EditText
    internal lateinit var promoCode: EditText
    private lateinit var rMobile: EditText

    private lateinit var companyCheckBox: CheckBox

    private lateinit var companyNameEditText: EditText
    private lateinit var companyRfcEditText: EditText
    private lateinit var companyStreetEditText: EditText
    private lateinit var companyHoodEditText: EditText
    private lateinit var companyCityEditText: EditText
    private lateinit var companyStateEditText: EditText
    private lateinit var companyZipEditText: EditText

    private var nextLabel: TextView? = null

    private var backButton: ImageView? = null

    private lateinit var nameInputLayout: TextInputLayout
    private lateinit var lastNameInputLayout: TextInputLayout
    private lateinit var secondLastNameInputLayout: TextInputLayout
    private lateinit var emailInputLayout: TextInputLayout
    private lateinit var referrerInputLayout: TextInputLayout
    private lateinit var mobileInputLayout: TextInputLayout

    internal lateinit var cityInputLayout: TextInputLayout
    internal lateinit var estateInputLayout: TextInputLayout
    internal lateinit var zipCodeInputLayout: TextInputLayout
    internal lateinit var streetInputLayout: TextInputLayout
    internal lateinit var hoodInputLayout: TextInputLayout
    internal lateinit var rfcInputLayout: TextInputLayout
    internal lateinit var companyNameInputLayout: TextInputLayout

    internal lateinit var ccp: CountryCodePicker

    /**
     * Copies of the form text, refreshed at the start of every attemptRegister. They hold the
     * values from the last attempt, not live input.
     */
    private var name = ""
    private var lastname = ""
    private var secondLastName = ""
    private var email = ""
    private var mobile = ""
    private var refererCode = ""


    /**
     * Set in onAttach and cleared in onDetach. Every use goes through ?., so calls made while
     * detached do nothing.
     */
    internal var mListener: CheckoutListener? = null

    /**
     * Every field is checked on its own rather than stopping at the first failure, so all invalid
     * fields show an error together. Company fields are checked only while companyCheckBox is
     * ticked.
     */
    private fun attemptRegister() {

        // Errors from a previous attempt are cleared first, so only the current failures stay
        // visible.
        nameInputLayout.error = null
        lastNameInputLayout.error = null
        emailInputLayout.error = null
        mobileInputLayout.error = null
        referrerInputLayout.error = null

        companyNameInputLayout.error = null
        rfcInputLayout.error = null
        streetInputLayout.error = null
        hoodInputLayout.error = null
        cityInputLayout.error = null
        estateInputLayout.error = null
        zipCodeInputLayout.error = null

        name = rName.text.toString()
        lastname = rLastname.text.toString()
        secondLastName = secondLastNameEditText.text.toString()
        email = rEmail.text.toString()
        mobile = rMobile.text.toString()
        refererCode = promoCode.text.toString()

        val companyName = companyNameEditText.text.toString()
        val companyRfc = companyRfcEditText.text.toString()
        val companyStreet = companyStreetEditText.text.toString()
        val companyHood = companyHoodEditText.text.toString()
        val companyCity = companyCityEditText.text.toString()
        val companyEstate = companyStateEditText.text.toString()
        val companyZipCodeCode = companyZipEditText.text.toString()

        // focusView is overwritten by each failing check, so focus lands on the last failure in
        // check order. For example, if the name and the zip code are both invalid, the zip field
        // gets focus because it is checked later.
        var cancel = false
        var focusView: View? = null

        if (TextUtils.isEmpty(name)) {
            nameInputLayout.error = getString(StringIds.ErrorFieldRequired)
            focusView = rName
            cancel = true
        } else if (!isTextValid(name)) {
            nameInputLayout.error = getString(StringIds.ErrorInvalidCharacters)
            focusView = rName
            cancel = true
        }

        if (TextUtils.isEmpty(lastname)) {
            lastNameInputLayout.error = getString(StringIds.ErrorFieldRequired)
            focusView = rLastname
            cancel = true
        } else if (!isTextValid(lastname)) {
            lastNameInputLayout.error = getString(StringIds.ErrorInvalidCharacters)
            focusView = rLastname
            cancel = true
        }


        // The second last name and the promo code are optional: an empty value passes, and only
        // non-empty text is checked.
        if ((secondLastName.isNotEmpty()) && (!isTextValid(secondLastName))) {
            secondLastNameEditText.error = getString(StringIds.ErrorInvalidCharacters)
            focusView = secondLastNameEditText
            cancel = true
        }

        if ((refererCode.isNotEmpty()) && (!isCodeValid(refererCode))) {
            referrerInputLayout.error = getString(StringIds.ErrorInvalidCharacters)
            focusView = promoCode
            cancel = true
        }

        if (TextUtils.isEmpty(email)) {
            emailInputLayout.error = getString(StringIds.ErrorFieldRequired)
            focusView = rEmail
            cancel = true
        } else if (!isEmailValid(email)) {
            emailInputLayout.error = getString(StringIds.ErrorFieldRequired)
            focusView = rEmail
            cancel = true
        }

        if (TextUtils.isEmpty(mobile)) {
            mobileInputLayout.error = getString(StringIds.ErrorFieldRequired)
            focusView = rMobile
            cancel = true
        } else if (!isMobileValid(mobile)) {
            mobileInputLayout.error = getString(StringIds.error_invalid_mobile)
            focusView = rMobile
            cancel = true
        }


        // Company checks use isAddressValid, which also allows digits, except for the tax-id field
        // and the zip field, which have their own patterns.
        if (companyCheckBox.isChecked) {
            if (TextUtils.isEmpty(companyName)) {
                companyNameInputLayout.error = getString(StringIds.ErrorFieldRequired)
                focusView = companyNameEditText
                cancel = true
            } else if (!isAddressValid(companyName)) {
                companyNameInputLayout.error = getString(StringIds.ErrorInvalidCharacters)
                focusView = companyNameEditText
                cancel = true
            }

            if (TextUtils.isEmpty(companyRfc)) {
                rfcInputLayout.error = getString(StringIds.ErrorFieldRequired)
                focusView = companyRfcEditText
                cancel = true
            } else if (!isRFCValid(companyRfc)) {
                rfcInputLayout.error = getString(StringIds.error_invalid_rfc)
                focusView = companyRfcEditText
                cancel = true
            }

            if (TextUtils.isEmpty(companyStreet)) {
                streetInputLayout.error = getString(StringIds.ErrorFieldRequired)
                focusView = companyStreetEditText
                cancel = true
            } else if (!isAddressValid(companyStreet)) {
                streetInputLayout.error = getString(StringIds.ErrorInvalidCharacters)
                focusView = companyStreetEditText
                cancel = true
            }

            if (TextUtils.isEmpty(companyHood)) {
                hoodInputLayout.error = getString(StringIds.ErrorFieldRequired)
                focusView = companyHoodEditText
                cancel = true
            } else if (!isAddressValid(companyHood)) {
                hoodInputLayout.error = getString(StringIds.ErrorInvalidCharacters)
                focusView = companyHoodEditText
                cancel = true
            }

            if (TextUtils.isEmpty(companyCity)) {
                cityInputLayout.error = getString(StringIds.ErrorFieldRequired)
                focusView = companyCityEditText
                cancel = true
            } else if (!isAddressValid(companyCity)) {
                cityInputLayout.error = getString(StringIds.ErrorInvalidCharacters)
                focusView = companyCityEditText
                cancel = true
            }

            if (TextUtils.isEmpty(companyEstate)) {
                estateInputLayout.error = getString(StringIds.ErrorFieldRequired)
                focusView = companyStateEditText
                cancel = true
            } else if (!isAddressValid(companyEstate)) {
                estateInputLayout.error = getString(StringIds.ErrorInvalidCharacters)
                focusView = companyStateEditText
                cancel = true
            }

            if (TextUtils.isEmpty(companyZipCodeCode)) {
                zipCodeInputLayout.error = getString(StringIds.ErrorFieldRequired)
                focusView = companyZipEditText
                cancel = true
            } else if (!isZipCodeValid(companyZipCodeCode)) {
                zipCodeInputLayout.error = getString(StringIds.ErrorInvalidZipCode)
                focusView = companyZipEditText
                cancel = true
            }
        }

        if (cancel) {
            if (focusView != null) {
                focusView.requestFocus()
            }
        } else {
            // The owner is built from the views' current text rather than the name/lastname fields
            // above, though both read the same text in this method.
            val owner = ContactInfo()
            owner.firstName = rName.text.toString()
            owner.lastName = rLastname.text.toString()
            owner.secondLastName = secondLastNameEditText.text.toString()
            owner.email = rEmail.text.toString()
            owner.cellPhoneNumber = rMobile.text.toString()
            mListener?.onOwnerCreate(owner)

            // An Organization2 is always sent. When the checkbox is off, its address fields are
            // left unset, and only the type id and the owner are filled in.
            val organization = Organization2()

            if (companyCheckBox.isChecked) {
                organization.name = companyNameEditText.text.toString()
                organization.taxId = companyRfcEditText.text.toString()
                organization.streetAddress = companyStreetEditText.text.toString()
                organization.city = companyCityEditText.text.toString()
                organization.addressLine2 = companyHoodEditText.text.toString()
                organization.state = companyStateEditText.text.toString()
                organization.zipCode = companyZipEditText.text.toString()
            }
            organization.setOrganizationTypeId(1)
            organization.setOwner(owner)
            mListener?.onOrganizationCreate(organization)
            mListener?.fillPromoCode(promoCode.text.toString())

            // Inside apply, `this` is the listener. The fragment's own promoCode therefore needs
            // this@FragmentRegister. Existing licenses are removed before the fetch, and the fetch
            // is skipped entirely if the fragment has no context.
            mListener?.apply {
                this.onRemoveAllLicenses()

                val context = getContext()
                if (context != null) {
                    val addonRepository = AddonRoomRepository.instance
                    // Passes the promo code, the listener's module id and a callback holding both
                    // the listener and this fragment. fetchData is called before onNextPressed,
                    // and nothing in this method waits for that callback.
                    addonRepository.fetchData(context, this@FragmentRegister.promoCode.text.toString(), this.onGetRallavikModuleId(), LicenseDataCallbackImpl(this, this@FragmentRegister))
                }
            }

            mListener?.onNextPressed()
        }
    }

    /**
     * Accepts letters (including Ñ/ñ and accented vowels), digits, dot, plus, space and hyphen,
     * one or more times. "Calle 5-B" passes; "Calle #5" fails on '#'.
     */
    private fun isAddressValid(name: String): Boolean {
        return name.matches("[A-Za-zÑñáéíóúÁÉÍÓÚ0-9.+ -]+".toRegex())
    }

    /**
     * Letters (including Ñ/ñ) and digits only, with no spaces or punctuation. "ABC123" passes;
     * "ABC 123" fails.
     */
    private fun isCodeValid(name: String): Boolean {
        return name.matches("[A-Za-zÑñ0-9]+".toRegex())
    }

    /**
     * The pattern is compiled again on every call. matches() requires the whole string to fit
     * PATTERN_EMAIL, not just part of it.
     */
    private fun isEmailValid(email: String): Boolean {
        val pattern = Pattern
                .compile(PATTERN_EMAIL)
        val matcher = pattern.matcher(email)
        return matcher.matches()
    }

    /**
     * Exactly ten digits with no prefix or separators. "5512345678" passes; "+525512345678" and
     * "55 1234 5678" fail.
     */
    private fun isMobileValid(mobile: String): Boolean {
        return mobile.matches("[0-9]{10}".toRegex())
    }

    /**
     * Case-sensitive: three or four characters from the upper-case set, then two digits, a month
     * 01–12 and a day 01–31. An optional block of three upper-case letters or digits can follow,
     * with or without a hyphen. "ABCD900115XYZ" passes; lower-case input or month 13 fails.
     */
    private fun isRFCValid(rfc: String): Boolean {
        return rfc.matches("^([A-ZÑ\\x26]{3,4}([0-9]{2})(0[1-9]|1[0-2])(0[1-9]|1[0-9]|2[0-9]|3[0-1]))((-)?([A-Z\\d]{3}))?$".toRegex())
    }

    /**
     * Same character set as isAddressValid but without digits, so "Ana2" fails while "Ana-María"
     * passes.
     */
    private fun isTextValid(name: String): Boolean {
        return name.matches("[A-Za-zÑñáéíóúÁÉÍÓÚ.+ -]+".toRegex())
    }

    /**
     * Exactly five digits. "01234" passes; "1234" and "012345" fail.
     */
    private fun isZipCodeValid(zipCode: String): Boolean {
        return zipCode.matches("[0-9]{5}".toRegex())
    }

    /**
     * Shows the progress UI and hides the register form.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private fun showProgress(show: Boolean) {
        mProgressView.visibility = if (show) View.VISIBLE else View.GONE
        mRegisterFormView.visibility = if (show) View.GONE else View.VISIBLE
    }

    /**
     * The host is checked when the fragment attaches. Any context that does not implement
     * CheckoutListener makes attach fail with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CheckoutListener) {
            this.mListener = context
        } else {
            throw RuntimeException(context.toString() + " must implement OnFramgentInteractionListener")
        }
    }

    /**
     * Dropping the reference stops the fragment from holding the activity after it detaches.
     */
    override fun onDetach() {
        super.onDetach()
        this.mListener = null
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        super.onCreate(savedInstanceState)
        // Needed for this fragment to receive onOptionsItemSelected for the home and next items.
        setHasOptionsMenu(true)

        val rootView = inflater.inflate(LayoutIds.fragment_register, container, false)
        activity?.setTitle("Registrate")

        companyNameEditText = rootView.findViewById<View>(ViewIds.company_name) as EditText
        // Assigning filters replaces the whole filter array, including any filters set in the
        // layout. The zip and mobile fields are left without the emoji filter.
        companyNameEditText.filters = arrayOf<InputFilter>(EmojiExcludeFilter())
        companyRfcEditText = rootView.findViewById<View>(ViewIds.company_rfc) as EditText
        companyRfcEditText.filters = arrayOf<InputFilter>(EmojiExcludeFilter())
        companyStreetEditText = rootView.findViewById<View>(ViewIds.company_street) as EditText
        companyStreetEditText.filters = arrayOf<InputFilter>(EmojiExcludeFilter())
        companyHoodEditText = rootView.findViewById<View>(ViewIds.company_hood) as EditText
        companyHoodEditText.filters = arrayOf<InputFilter>(EmojiExcludeFilter())
        companyCityEditText = rootView.findViewById<View>(ViewIds.company_city) as EditText
        companyCityEditText.filters = arrayOf<InputFilter>(EmojiExcludeFilter())
        companyStateEditText = rootView.findViewById<View>(ViewIds.company_estate) as EditText
        companyStateEditText.filters = arrayOf<InputFilter>(EmojiExcludeFilter())
        companyZipEditText = rootView.findViewById<View>(ViewIds.company_zipcode) as EditText

        promoCode = rootView.findViewById<EditText>(ViewIds.referrerCode)
        promoCode.filters = arrayOf<InputFilter>(EmojiExcludeFilter())

        zipCodeInputLayout = rootView.findViewById<TextInputLayout>(ViewIds.zipCodeInputLayout)
        estateInputLayout = rootView.findViewById<TextInputLayout>(ViewIds.estateInputLayout)
        cityInputLayout = rootView.findViewById<TextInputLayout>(ViewIds.cityInputLayout)
        hoodInputLayout = rootView.findViewById<TextInputLayout>(ViewIds.hoodInputLayout)
        streetInputLayout = rootView.findViewById<TextInputLayout>(ViewIds.streetInputLayout)
        rfcInputLayout = rootView.findViewById<TextInputLayout>(ViewIds.rfcInputLayout)
        companyNameInputLayout = rootView.findViewById<TextInputLayout>(ViewIds.companyNameInputLayout)

        mobileInputLayout = rootView.findViewById<TextInputLayout>(ViewIds.mobileInputLayout)
        referrerInputLayout = rootView.findViewById<TextInputLayout>(ViewIds.referrerInputLayout)
        emailInputLayout = rootView.findViewById<TextInputLayout>(ViewIds.emailInputLayout)
        secondLastNameInputLayout = rootView.findViewById<TextInputLayout>(ViewIds.secondLastNameInputLayout)
        lastNameInputLayout = rootView.findViewById<TextInputLayout>(ViewIds.lastNameInputLayout)
        nameInputLayout = rootView.findViewById<TextInputLayout>(ViewIds.nameInputLayout)

        ccp = rootView.findViewById(ViewIds.ccp) as CountryCodePicker
        // The country picker's change events go to a listener that holds a reference back to this
        // fragment.
        ccp.setOnCountryChangeListener(CountryUpdateListener(this))

        rName = rootView.findViewById(ViewIds.name) as EditText
        rName.filters = arrayOf<InputFilter>(EmojiExcludeFilter())
        rLastname = rootView.findViewById(ViewIds.lastname) as EditText
        rLastname.filters = arrayOf<InputFilter>(EmojiExcludeFilter())
        secondLastNameEditText = rootView.findViewById(ViewIds.second_lastname) as EditText
        secondLastNameEditText.filters = arrayOf<InputFilter>(EmojiExcludeFilter())
        rEmail = rootView.findViewById(ViewIds.email) as EditText
        rEmail.filters = arrayOf<InputFilter>(EmojiExcludeFilter())
        rMobile = rootView.findViewById(ViewIds.mobile) as EditText

        // The extras come from the host activity's launching intent, not from this fragment's
        // arguments.
        val arguments = activity?.intent?.extras
        arguments?.let{ extras ->
            if (extras.get("invitationCode") != "") {
                val invitationCode = extras.get("invitationCode") as String
                val activationCode = extras.get("activationCode") as String
                // On success, the invited name, last names and email are written into the form and
                // disabled, so the user cannot change them. The invitation code is entered and
                // locked as the promo code. If the response is null, the setText(null) calls empty
                // those fields, and they are still disabled.
                LicenseActivator.instance.activate(invitationCode, activationCode, false, object : LicenseActivator.ActivationCallback {
                    override fun onFinish(response: InvitationResponse?) {
                        rName.setText(response?.invitedFirstName)
                        rName.isEnabled = false

                        rLastname.setText(response?.invitedLastName)
                        rLastname.isEnabled = false

                        secondLastNameEditText.setText(response?.invitedSecondLastName)
                        secondLastNameEditText.isEnabled = false

                        rEmail.setText(response?.invitedEmail)
                        rEmail.isEnabled = false

                        promoCode.setText(invitationCode)
                        promoCode.isEnabled = false

                        // The activation and invitation codes are saved with the listener in every
                        // onFinish, while the invited email is saved only when the response and
                        // its email are non-null.
                        mListener?.saveInvitationCode(ActivationRequest(activationCode, invitationCode))
                        response?.let{ invitationData ->
                            invitationData.invitedEmail?.let{ mail ->
                                mListener?.saveInvitedEmail(mail)
                            }
                        }



                    }

                    override fun onFailure() {
                    }
                })
            }
        }

        mRegisterFormView = rootView.findViewById<View>(ViewIds.register_form)
        mProgressView = rootView.findViewById<View>(ViewIds.register_progress)

        companyCheckBox = rootView.findViewById<CheckBox>(ViewIds.checkBox_company)
        // The checkbox's change events go to a listener that holds a reference back to this
        // fragment.
        companyCheckBox.setOnCheckedChangeListener(CompanyFieldsToggleListener(this))

        return rootView
    }

    /**
     * The home item delegates back-navigation to the listener, and the next item is the only path
     * into attemptRegister. Any other item falls through to the default handling.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return if (item.itemId == android.R.id.home) {
            mListener?.goBack()
            true
        } else if (item.itemId == ViewIds.next) {
            attemptRegister()
            true
        } else {
            super.onOptionsItemSelected(item)
        }
    }


    /**
     * Rejects any input that contains surrogate or other-symbol characters, such as emoji.
     */
    class EmojiExcludeFilter : InputFilter {

        /**
         * Following the InputFilter contract, returning null keeps the inserted text unchanged and
         * returning "" replaces the whole inserted range. Pasting "Hi" followed by an emoji drops
         * the "Hi" too, because the emoji's surrogate characters reject the entire chunk.
         */
        override fun filter(source: CharSequence, start: Int, end: Int, dest: Spanned,
                            dstart: Int, dend: Int): CharSequence? {
            for (i in start until end) {
                val type = Character.getType(source[i])
                if (type == Character.SURROGATE.toInt() || type == Character.OTHER_SYMBOL.toInt()) {
                    return ""
                }
            }
            return null
        }
    }

    companion object {

        const val PATTERN_EMAIL = "^[\\w!#\$%&'*+/=?`{|}~^-]+(?:\\.[\\w!#\$%&'*+/=?`{|}~^-]+)*@(?!-)(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}\$"
    }
}
