/*
 * Collects payment-card details in a form, groups the typed card number into blocks of four,
 * checks every field and passes a filled PaymentCard to the host activity. onAttach requires the
 * host to be a CheckoutListener, and onCreateView binds the fields through addValidations before
 * clearFields empties them, so the lateinit views exist before any other method touches them.
 * showCardEditView opens the form for manual entry, while showSelectCardView locks it for a saved
 * card that onActivityResult then fills with masked text. The toolbar "next" item runs
 * checkRegistration, which on success fills paymentCard and calls onPaymentCardCreate and then
 * onSendOrder on the listener.
 */
package com.rallavik.license.ui.fragment

import android.annotation.TargetApi
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.MenuItem
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.RequiresApi
import androidx.fragment.app.Fragment
import common.internal.logging.Logger2
import app.resources.core.R
import com.rallavik.license.ui.model.swaggerModels.PaymentCard
import com.rallavik.license.view.CreditCardEditText
import com.rallavik.license.view.CreditCardTextWatcher
import com.rallavik.license.view.ExpirationTextWatcher

class FragmentPay : Fragment() {

    private lateinit var selectedAliasEditText: EditText
    /**
     * Kept across submissions: the uuid set in onActivityResult stays here while checkRegistration
     * overwrites the other properties on each successful pass.
     */
    internal var paymentCard = PaymentCard()
    private lateinit var alias: EditText
    private lateinit var customerName: EditText
    private lateinit var creditCardEditText: CreditCardEditText
    private lateinit var expirationEditText: EditText
    private var mastercard: ImageView? = null
    private var visa: ImageView? = null
    private lateinit var cvcNo: EditText
    private var cardExp: EditText? = null
    private var cardCvv: EditText? = null
    private lateinit var pin: EditText
    private lateinit var cardNumbersEditText: EditText

    private lateinit var cvvHelp: TextView

    /**
     * Set in onAttach and cleared in onDetach; every call goes through ?., so nothing is sent
     * while the fragment is detached.
     */
    var mListener: CheckoutListener? = null


    /**
     * Binds the form fields from the inflated view and attaches the card-number watchers; the
     * lateinit fields below are only usable after this runs.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    private fun addValidations(view: View) {
        cvcNo = view.findViewById(R.id.cvc_no)
        expirationEditText = view.findViewById(R.id.et_fragment_add_credit_card_expiry)
        customerName = view.findViewById(R.id.customerName)
        alias = view.findViewById(R.id.alias)
        pin = view.findViewById(R.id.payment_pin)
        selectedAliasEditText = view.findViewById(R.id.selected_alias_edit_text)
        creditCardEditText = view.findViewById(R.id.credit_card_edit_text)
        creditCardEditText.addTextChangedListener(CreditCardTextWatcher(creditCardEditText))
        expirationEditText.addTextChangedListener(ExpirationTextWatcher(expirationEditText))
        // The order of the patterns matters: the brand watchers below map a match at index 0, 1
        // and 2 to the "Visa", "MasterCard" and "AmeExp" toasts.
        val listOfPattern = ArrayList<String>()
        listOfPattern.add("^4[0-9]{6,}$")
        listOfPattern.add("^5[1-5][0-9]{5,}$")
        listOfPattern.add("^3[47][0-9]{5,}$")

        creditCardEditText.addTextChangedListener(object : TextWatcher {

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {}

            override fun afterTextChanged(s: Editable) {
                var counter = 0

                // Spaces are stripped before matching, so formatted input such as "4111 111" is
                // tested as "4111111" and matches the first pattern.
                val str = s.toString().trim { it <= ' ' }.replace(" ".toRegex(), "")
                for (pattern in listOfPattern) {
                    if (Regex(pattern).matches(str)) {
                        Logger2.debug("DEBUG: afterTextChanged : discover")
                        break
                    }

                    counter++
                }

            }
        })

        // Taps on the CVV help text go to CvvHelpListener, which gets the fragment's root view.
        cvvHelp = view.findViewById(R.id.cvvHelp)
        cvvHelp.setOnClickListener(CvvHelpListener(view))

        cardNumbersEditText = view.findViewById(R.id.cardNumbers)

        // On each change, shows a toast naming the brand of the first matching pattern; the loop
        // stops at that match, so at most one toast appears per change.
        cardNumbersEditText.addTextChangedListener(object : TextWatcher {
            override fun afterTextChanged(editable: Editable) {
                var counter = 0
                val str = editable.toString().trim { it <= ' ' }.replace(" ".toRegex(), "")
                for (pattern in listOfPattern) {
                    if (Regex(pattern).matches(str)) {
                        Logger2.debug("DEBUG: afterTextChanged : discover")
                        if (counter == 0)
                            Toast.makeText(activity, "Visa", Toast.LENGTH_SHORT).show()
                        else if (counter == 1)
                            Toast.makeText(activity, "MasterCard", Toast.LENGTH_SHORT).show()
                        else if (counter == 2)
                            Toast.makeText(activity, "AmeExp", Toast.LENGTH_SHORT).show()

                        break
                    }

                    counter++
                }
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {

            }
        })

        // Detects the brand like the watcher above, then rewrites the text in place into groups of
        // four digits separated by single spaces.
        cardNumbersEditText.addTextChangedListener(object : TextWatcher {
            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                val currCounter = cardNumbersEditText.text.toString().trim { it <= ' ' }.length
            }

            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}

            private val space = ' '
            override fun afterTextChanged(sb: Editable) {
                var counter = 0
                Logger2.debug("DEBUG: afterTextChanged")
                val str = sb.toString().trim { it <= ' ' }.replace(" ".toRegex(), "")
                for (pattern in listOfPattern) {

                    if (Regex(pattern).matches(str)) {
                        Logger2.debug("DEBUG: afterTextChanged : discover")
                        if (counter == 0)
                            Toast.makeText(activity, "Visa", Toast.LENGTH_SHORT).show()
                        else if (counter == 1)
                            Toast.makeText(activity, "MasterCard", Toast.LENGTH_SHORT).show()
                        else if (counter == 2)
                            Toast.makeText(activity, "AmeExp", Toast.LENGTH_SHORT).show()

                        break
                    }

                    counter++
                }
                // Remove spaces that are not at every fifth position or that trail the text.
                var i = 0
                // Drops a space unless it sits at index 4, 9, 14 and so on, and drops a trailing
                // space; "41 11" loses the space at index 2 because 3 % 5 != 0. The loop skips i++
                // after a delete so the character that shifts into i is checked too.
                while (i < sb.length) {
                    if (space == sb[i]) {
                        // "4111 " keeps no space: at i = 4, (4 + 1) % 5 == 0, but i + 1 equals the
                        // length of 5, so the space is deleted as trailing.
                        if ((i + 1) % 5 != 0 || i + 1 == sb.length) {
                            sb.delete(i, i + 1)
                            continue
                        }
                    }
                    i++
                }

                // Insert char where needed.
                var cursorPosition = 4
                // Checks each position where a separator belongs (4, 9, 14 and so on) and inserts
                // a space where a digit sits there; "41111" becomes "4111 1". Editing the Editable
                // here makes it report another change, and on that pass the text is already
                // grouped, so no further edits are made.
                while (cursorPosition < sb.length) {
                    var c = sb[cursorPosition]
                    // Only if its a digit where there should be a space we insert a space
                    if ("0123456789".indexOf(c) >= 0) {
                        sb.insert(cursorPosition, "" + space)
                    }
                    cursorPosition += 5
                }
            }

        })
    }

    /**
     * Runs every check without returning early, so all invalid fields show their errors at once;
     * focusView ends on the last failing field in check order, with the PIN checked last.
     */
    private fun checkRegistration() {

        // Reset errors.
        alias.error = null
        customerName.error = null
        creditCardEditText.error = null
        expirationEditText.error = null
        cvcNo.error = null
        pin.error = null

        var cancel = false
        var focusView: View? = null
        if (TextUtils.isEmpty(alias.text.toString())) {
            alias.error = getString(R.string.ErrorFieldRequired)
            focusView = alias
            cancel = true
        }
        if (TextUtils.isEmpty(customerName.text.toString())) {
            customerName.error = getString(R.string.ErrorFieldRequired)
            focusView = customerName
            cancel = true
        }
        // The card-number checks apply only while that field is visible; in saved-card mode it is
        // GONE and the number is not checked.
        if (TextUtils.isEmpty(creditCardEditText.text.toString())) {
            if (creditCardEditText!!.visibility == View.VISIBLE) {
                creditCardEditText.error = getString(R.string.ErrorFieldRequired)
                focusView = creditCardEditText
                cancel = true
            }
        }
        if (!TextUtils.isEmpty(creditCardEditText.text.toString())) {
            if (creditCardEditText!!.visibility == View.VISIBLE) {
                // Whitespace is removed before counting, so "4111 1111 1111 1111" passes with 16
                // digits, while a 15-digit number gets the length error.
                if (creditCardEditText.text.toString().replace("\\s".toRegex(), "").length != 16) {
                    creditCardEditText.error = getString(R.string.ErrorFieldMaxLenght)
                    focusView = creditCardEditText
                    cancel = true
                }
            }
        }
        if (TextUtils.isEmpty(expirationEditText.text.toString())) {
            expirationEditText.error = getString(R.string.ErrorFieldRequired)
            focusView = expirationEditText
            cancel = true
        }
        // This length check also catches an empty field, and its message replaces the one set
        // above; "12/2" has 4 characters and fails.
        if (expirationEditText.text.toString().length < 5) {
            expirationEditText.error = getString(R.string.ErrorFieldDateFormat)
            focusView = expirationEditText
            cancel = true
        }
        if (TextUtils.isEmpty(cvcNo.text.toString())) {
            cvcNo.error = getString(R.string.ErrorFieldRequired)
            focusView = cvcNo
            cancel = true
        }
        // As with the expiry date, an empty CVV fails both checks and ends with the minimum-length
        // message.
        if (cvcNo.text.toString().length < 3) {
            cvcNo.error = getString(R.string.ErrorFieldCvvMinLenght)
            focusView = cvcNo
            cancel = true
        }
        if (TextUtils.isEmpty(pin.text.toString())) {
            pin.error = getString(R.string.ErrorFieldRequired)
            focusView = pin
            cancel = true
        }
        // Fewer than four characters fails, so a PIN such as "123" is refused.
        if (pin.text.toString().length < 4) {
            pin.error = getString(R.string.ErrorFieldPinMinLenght)
            focusView = pin
            cancel = true
        }
        if (cancel) {
            // There was an error; don't attempt anything and focus the last
            // form field with an error.
            if (focusView != null) {
                focusView!!.requestFocus()
            }
        } else {
            var dtn: List<String>? = null
            // The expiry text is split on "/", and the parts are stored year first, so "08/27"
            // becomes expirationDate "2708".
            if (expirationEditText.text.contains("/")) {
                dtn = expirationEditText.text?.split("/")
            }
            paymentCard.alias = alias.text.toString()
            paymentCard.customerName = customerName.text.toString()
            paymentCard.cardNumber = creditCardEditText.text.toString().replace("\\s".toRegex(), "")
            paymentCard.expirationDate = dtn?.get(1).toString() + dtn?.get(0).toString()
            paymentCard.cvv = cvcNo.text.toString()
            paymentCard.pin = pin.text.toString()
            // The card is passed to the listener before the order is sent.
            mListener?.onPaymentCardCreate(paymentCard)
            mListener?.onSendOrder()
        }
    }

    /**
     * Resets errors and text only; enabled and focusable state is left to showCardEditView and
     * showSelectCardView.
     */
    private fun clearFields() {
        alias.error = null
        customerName.error = null
        creditCardEditText.error = null
        expirationEditText.error = null
        cvcNo.error = null
        pin.error = null
        creditCardEditText.setText("")
        selectedAliasEditText.setText("")
        expirationEditText.setText("")
        cvcNo.setText("")
        customerName.setText("")
        alias.setText("")
        pin.setText("")
    }

    /**
     * Fills the fields with asterisks when the matching request returns OK. The lengths are chosen
     * so that checkRegistration passes: "*****" meets the expiry minimum of 5, "***" the CVV
     * minimum of 3 and "****" the PIN minimum of 4, and the card number is not checked while
     * hidden.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        if (requestCode == 666 && resultCode == Activity.RESULT_OK) {
            // Because this is a non-null cast, a result without a "savedCard" extra throws here.
            var card = data?.extras?.get("savedCard") as PaymentCard
            alias.setText("******")
            alias.isEnabled = false
            alias.isFocusable = false
            selectedAliasEditText.setText(card.alias)
            customerName.setText("******")
            customerName.isEnabled = false
            customerName.isFocusable = false
            expirationEditText.setText("*****")
            expirationEditText.isEnabled = false
            expirationEditText.isFocusable = false
            cvcNo.setText("***")
            cvcNo.isFocusable = false
            cvcNo.isEnabled = false
            pin.setText("****")
            pin.isFocusable = false
            pin.isEnabled = false
            // Of the chosen card, only its uuid is copied into paymentCard; the visible alias
            // appears only in selectedAliasEditText.
            paymentCard.uuid = card.uuid
        }
    }

    /**
     * A host that is not a CheckoutListener makes attachment fail with a RuntimeException.
     */
    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is CheckoutListener)
            mListener = context
        else
            throw RuntimeException(context.toString() + " must implement OnFramgentInteractionListener")
    }

    /**
     * setHasOptionsMenu lets onOptionsItemSelected receive the home and next items; addValidations
     * must run before clearFields because clearFields uses the lateinit fields.
     */
    @RequiresApi(Build.VERSION_CODES.LOLLIPOP)
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.fragment_pay, container, false)
        setHasOptionsMenu(true)
        addValidations(view as View)
        clearFields()
        return view
    }

    override fun onDetach() {
        super.onDetach()
        mListener = null
    }

    /**
     * Both handled items return true so the event is consumed; any other item goes to the
     * superclass.
     */
    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when {
            item.itemId == android.R.id.home -> {
                mListener?.goBack()
                return true
            }
            item.getItemId() == R.id.next -> {
                checkRegistration()
                return true
            }
            else -> return super.onOptionsItemSelected(item)
        }
    }

    /**
     * Clears masked saved-card text first, then shows the card-number field and makes every input
     * editable again, so the card-number checks in checkRegistration apply.
     */
    fun showCardEditView() {
        clearFields()
        selectedAliasEditText.setFocusable(false)
        selectedAliasEditText.setVisibility(View.GONE)
        creditCardEditText.setVisibility(View.VISIBLE)
        alias.isEnabled = true
        alias.isFocusable = true
        alias.isFocusableInTouchMode = true
        customerName.isEnabled = true
        customerName.isFocusable = true
        customerName.isFocusableInTouchMode = true
        expirationEditText.isEnabled = true
        expirationEditText.isFocusable = true
        expirationEditText.isFocusableInTouchMode = true
        cvcNo.isFocusable = true
        cvcNo.isEnabled = true
        cvcNo.isFocusableInTouchMode = true
        pin.isFocusable = true
        pin.isEnabled = true
        pin.isFocusableInTouchMode = true
    }

    /**
     * Hides the card-number field and locks the other inputs, leaving the non-focusable
     * selected-alias field as the only control, whose clicks go to OpenSavedCardListener with this
     * fragment.
     */
    fun showSelectCardView() {
        clearFields()
        creditCardEditText.setVisibility(View.GONE)
        selectedAliasEditText.setVisibility(View.VISIBLE)
        selectedAliasEditText.setHint(R.string.payment_select_card_number_hint)
        selectedAliasEditText.setFocusable(false)
        selectedAliasEditText.setClickable(true)
        alias.isEnabled = false
        alias.isFocusable = false
        customerName.isEnabled = false
        customerName.isFocusable = false
        expirationEditText.isEnabled = false
        expirationEditText.isFocusable = false
        cvcNo.isFocusable = false
        cvcNo.isEnabled = false
        pin.isFocusable = false
        pin.isEnabled = false
        selectedAliasEditText.setOnClickListener(OpenSavedCardListener(this))
    }

    companion object {
        private val TAG = "FragmentPay"
    }

}
