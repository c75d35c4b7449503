/*
 * Runs an account activation form. onCreate binds the layout's views and attaches the listeners,
 * and attemptActivate reads and validates every field, then sends one request through Retrofit.
 * While the call runs, showProgress swaps the form for a spinner. A response with a body opens the
 * login screen and closes this activity; anything else brings the form back. The String fields
 * keep what the last attemptActivate read, and getInvoiceData serialises them.
 */
package com.rallavik.license.ui.activity

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.annotation.TargetApi
import android.content.ComponentName
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.text.TextUtils
import android.util.Patterns
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import app.api.ActivationApi
import app.api.RetrofitClient
import app.license.dto.ActivateUserRequest
import app.license.dto.ActivationPost
import app.license.dto.AddonLevelResponse
import app.resources.LayoutIds
import app.resources.StringIds
import app.resources.ViewIds
import com.google.gson.JsonObject
import com.hbb20.CountryCodePicker
import com.rallavik.license.ui.model.swaggerModels.ActivationUser
import com.rallavik.license.ui.model.swaggerModels.CodeEmailRequest
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class ActivationActivity : AppCompatActivity() {

    private var mToolbar: Toolbar? = null

    /**
     * Each String field holds the text copied from its EditText by the last attemptActivate call
     * and starts empty; the matching r-prefixed view is bound in onCreate.
     */
    private var name: String = ""
    private var rName: EditText? = null

    private var lastname: String = ""
    private var rLastname: EditText? =null


    private var secondLastname: String = ""
    private var rSecond_lastname: EditText? =null

    private var email: String = ""
    private var rEmail: EditText? = null

    private var mobile: String = ""
    private var rMobile: EditText? = null

    private var password: String = ""
    private var rPassword: EditText? = null

    private var rPhone: EditText? = null
    private var rActivation: EditText? = null
    private var code: String = ""

    internal var ProgressView: View? = null
    internal var ActivationFormView: View? = null

    internal var okLabel: TextView? =null

    // Country code pickers
    internal var ccp: CountryCodePicker? = null
    internal var ccp2: CountryCodePicker? = null

    var activationPost: ActivationPost? = null


    /**
     * Checks run in a fixed order (name, lastname, email, password, mobile, code), and nothing is
     * sent unless all pass. Each failing check overwrites focusView, so the last failing field
     * gets focus: with name and mobile both empty, both show errors and mobile is focused.
     */
    fun attemptActivate() {

        var cancel = false
        var focusView: View? = null

        // Old errors are cleared first so only fields failing this pass show a message.
        rName?.error = null
        rLastname?.error = null
        rEmail?.error = null
        rMobile?.error = null
        rActivation?.error = null
        rPassword?.error = null

        // toString on a null-safe result yields the text "null" when a view is unbound, and that
        // passes the empty checks, so onCreate must have run first; secondLastname is read but
        // never required.
        name =  rName?.text.toString()
        lastname = rLastname?.text.toString()
        secondLastname = rSecond_lastname?.text.toString()
        email = rEmail?.text.toString()
        mobile = rMobile?.text.toString()
        code = rActivation?.text.toString()
        password = rPassword?.text.toString()


        if (TextUtils.isEmpty(name)) {
            rName?.error = getString(StringIds.ErrorFieldRequired)
            focusView = rName
            cancel = true
        }

        if (TextUtils.isEmpty(lastname)) {
            rLastname?.error = getString(StringIds.ErrorFieldRequired)
            focusView = rLastname
            cancel = true
        }

        if (TextUtils.isEmpty(email)) {
            rEmail?.error = getString(StringIds.ErrorFieldRequired)
            focusView = rEmail
            cancel = true
        } else if (!isEmailValid(email)) {
            rEmail?.error = getString(StringIds.ErrorInvalidEmail)
            focusView = rEmail
            cancel = true
        }

        if (TextUtils.isEmpty(password)) {
            rPassword?.error = getString(StringIds.ErrorFieldRequired)
            focusView = rPassword
            cancel = true
        }

        if (TextUtils.isEmpty(mobile)) {
            rMobile?.error = getString(StringIds.ErrorFieldRequired)
            focusView = rMobile
            cancel = true
        } else if (!isMobilelValid(mobile)) {
            rMobile?.error = getString(StringIds.error_invalid_mobile)
            focusView = rMobile
            cancel = true
        }

        if (TextUtils.isEmpty(code)) {
            rActivation?.error = getString(StringIds.ErrorFieldRequired)
            focusView = rActivation
            cancel = true
        }
        if (cancel) {
            // There was an error; don't attempt activation and focus the last
            // form field with an error.
            focusView?.requestFocus()
        } else {
            // Show a progress spinner, and send the activation request.
            showProgress(true)

            // Arguments are positional, so their order must match each constructor; mobile fills
            // two positions of ActivationUser, and the password is not put in the request.
            val codeEmailRequest = CodeEmailRequest( code, email)
            val activationUser = ActivationUser( mobile, true, name, lastname, mobile, secondLastname)
            val activateUserRequest = ActivateUserRequest( codeEmailRequest,activationUser)

            // A new service proxy is made on each attempt; enqueue runs the call in the
            // background, and on Android Retrofit delivers the callbacks on the main thread.
            val retrofit2 = RetrofitClient.getClient().create(ActivationApi::class.java)
            retrofit2.activateUser(activateUserRequest)
                    .enqueue(object : Callback<AddonLevelResponse> {
                        // On a network or parsing failure the form returns with no message, so the
                        // user can try again.
                        override fun onFailure(call: Call<AddonLevelResponse>, t: Throwable) {

                            showProgress(false);

                        }

                        override fun onResponse(call: Call<AddonLevelResponse>, response: Response<AddonLevelResponse>) {

                            // Retrofit leaves body() null for non-2xx responses, so an HTTP error
                            // or an empty success body falls to the else branch and brings the
                            // form back.
                            if (response.body() != null) {
                                // The login screen is named by a class string, so it is resolved
                                // only at run time and startActivity throws if no such activity
                                // exists in the installed app.
                                val name = ComponentName(this@ActivationActivity, "com.rallavik.messenger.login.LoginActivity")
                                val intent = Intent().setComponent(name)
                                startActivity(intent)
                                finish()
                            } else {
                                showProgress(false)
                            }

                        }

                    })


        }
    }

    private fun isCodeValid(code: String): Boolean {

        val emailPattern = "^[_A-Za-z0-9-\\\\+]+(\\\\.[_A-Za-z0-9-]+)*@"
        val pattern = Regex(emailPattern)
        return pattern.matches(code)
    }

    /**
     * Uses the platform address pattern, and the whole string must match, so a trailing space
     * fails.
     */
    private fun isEmailValid(email: String): Boolean {
        return Patterns.EMAIL_ADDRESS.matcher(email).matches();
    }

    /**
     * Regex.matches needs the whole input to match, so only exactly ten ASCII digits pass:
     * "5551234567" is accepted, while "+15551234567" and "555-123-4567" are rejected. The country
     * pickers are not consulted.
     */
    private fun isMobilelValid(mobile: String): Boolean {

        val mobilePattern = "[0-9]{10}"
        val pattern = Regex(mobilePattern)
        return  pattern.matches(mobile)

    }


    /**
     * Shows the progress UI and hides the activation form, or the reverse.
     */
    @TargetApi(Build.VERSION_CODES.HONEYCOMB_MR2)
    private fun showProgress(show: Boolean) {
        // On Honeycomb MR2 we have the ViewPropertyAnimator APIs, which allow
        // for very easy animations. If available, use these APIs to fade-in
        // the progress spinner.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB_MR2) {
            // The platform's short animation duration in milliseconds, used for both fades.
            val shortAnimTime = resources.getInteger(android.R.integer.config_shortAnimTime)

            // Visibility is set before the fade and again in onAnimationEnd, so each view ends in
            // the state given by show. With show true, the form goes GONE and fades to alpha 0
            // while the spinner becomes VISIBLE and fades to 1.
            ActivationFormView?.visibility = if (show) View.GONE else View.VISIBLE
            ActivationFormView?.animate()?.setDuration(shortAnimTime.toLong())?.alpha(
                    (if (show) 0 else 1).toFloat()
            )?.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    ActivationFormView?.visibility = if (show) View.GONE else View.VISIBLE
                }
            })

            ProgressView?.visibility = if (show) View.VISIBLE else View.GONE
            ProgressView?.animate()?.setDuration(shortAnimTime.toLong())?.alpha(
                    (if (show) 1 else 0).toFloat()
            )?.setListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    ProgressView?.visibility = if (show) View.VISIBLE else View.GONE
                }
            })
        } else {
            // The ViewPropertyAnimator APIs are not available, so simply show
            // and hide the relevant UI components.
            ProgressView?.visibility = if (show) View.VISIBLE else View.GONE
            ActivationFormView?.visibility = if (show) View.GONE else View.VISIBLE
        }
    }


    /**
     * Builds {"userDefault": {cellphoneNumber, email, lastName, name, secondLastName}} from the
     * fields captured by the last attemptActivate; before any attempt every value is an empty
     * string. The password and code are not included.
     */
    fun getInvoiceData(): JsonObject {

        val body = JsonObject()
        val invoiceData = JsonObject()
        invoiceData.addProperty("cellphoneNumber", mobile)
        invoiceData.addProperty("email", email)
        invoiceData.addProperty("lastName", lastname)
        invoiceData.addProperty("name", name)
        invoiceData.addProperty("secondLastName", secondLastname)
        body.add("userDefault", invoiceData)

        return body
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before the lookups below and must contain each id with the type
        // it is cast to, since an as cast throws on a missing or different view.
        setContentView(LayoutIds.activity_activation)


        ActivationFormView = findViewById(ViewIds.register_form)
        ProgressView = findViewById(ViewIds.register_progress)


        // Country code pickers
        ccp = findViewById(ViewIds.ccp) as CountryCodePicker
        ccp?.setOnCountryChangeListener(PrimaryCountryListener(this))

        ccp2 = findViewById(ViewIds.ccp2) as CountryCodePicker
        ccp2?.setOnCountryChangeListener(SecondaryCountryListener(this))

        rName = findViewById(ViewIds.name) as EditText
        rName?.setOnEditorActionListener(EditorActivateListenerOne(this))

        rLastname = findViewById(ViewIds.lastname) as EditText
        rLastname?.setOnEditorActionListener(EditorActivateListenerTwo(this))

        rSecond_lastname = findViewById(ViewIds.second_lastname) as EditText

        rEmail = findViewById(ViewIds.email) as EditText
        rEmail?.setOnEditorActionListener(EditorActivateListenerThree(this))

        rPassword = findViewById(ViewIds.password) as EditText
        rPassword?.setOnEditorActionListener(EditorActivateListenerThreeAlt(this))

        rMobile = findViewById(ViewIds.mobile) as EditText
        rMobile?.setOnEditorActionListener(EditorActivateListenerFour(this))

        rPhone = findViewById(ViewIds.phoneNumber) as EditText

        rActivation = findViewById(ViewIds.code) as EditText

        rActivation?.setOnEditorActionListener(ActivationEditorActionListener(this))



        (this.findViewById(ViewIds.okLabel) as TextView).setOnClickListener(ActivationClickListener(this ))


    }

    companion object {
        private val TAG = "Activity_Activation"

    }

}
