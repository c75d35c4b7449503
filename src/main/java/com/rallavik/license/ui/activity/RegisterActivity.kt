/*
 * Shows a sign-up form, checks every field on the device and, when all checks pass, sends a
 * UserRequest through the Retrofit LicenseApi. onCreate binds the views, adds emoji filters, fills
 * the gender spinner and hands this activity to small listener classes for the date field, the
 * terms text, the password eye icons and the register button. attemptRegister copies the field
 * text into the String properties, runs the checks in form order, and then either focuses a
 * failing field or queues signUp or signUpTodo. The progress overlay is shown at the start of each
 * attempt and hidden on every exit path, and a successful response opens showSuccessDialog.
 */
package com.rallavik.license.ui.activity

import android.content.DialogInterface
import android.os.Build
import android.os.Bundle
import android.text.Html
import android.text.TextUtils
import android.text.method.LinkMovementMethod
import android.view.Menu
import android.view.MenuInflater
import android.view.MenuItem
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.CheckBox
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.Spinner
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AlertDialog
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.google.android.material.textfield.TextInputLayout
import app.resources.DebugFlags
import com.rallavik.license.R
import app.api.LicenseApi
import app.api.RetrofitClient
import com.rallavik.license.data.UserRequest
import com.rallavik.license.ui.fragment.FragmentRegister
import app.license.Gender
import com.rallavik.license.utils.ValidationUtils

import java.text.SimpleDateFormat
import java.util.Calendar
import java.util.Locale
import java.util.regex.Pattern

import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class RegisterActivity : AppCompatActivity() {

    /**
     * The form values are set in the init block rather than at declaration, which Kotlin allows
     * because each non-lateinit property is assigned there before use. attemptRegister overwrites
     * them on every attempt.
     */
    private var name: String
    private var lastName: String
    private var secondLastName: String
    private var cellPhoneNumber: String
    @JvmField var email:String
    private var birthdate: String
    @JvmField var pass:String
    private var confirmPass:String
    /**
     * Starts at the current moment; onCreate moves its year back 18, and updateDateInView formats
     * whatever date it then holds.
     */
    @JvmField val cal: Calendar
    /**
     * Every lateinit view below is bound in onCreate, so reading one before onCreate has run
     * throws UninitializedPropertyAccessException.
     */
    private lateinit var nameEt: EditText
    private lateinit var lastNameEt: EditText
    private lateinit var secondLastNameEt: EditText
    private lateinit var cellPhoneNumberEt: EditText
    private lateinit var emailEt: EditText
    lateinit var passEt: EditText
    private lateinit var birthdateEt : EditText
    lateinit var confirmPassEt : EditText

    private lateinit var birthdateInputLayout : TextInputLayout
    private lateinit var emailInputLayout: TextInputLayout
    private lateinit var passLinearLayout: LinearLayout
    private lateinit var confirmPassLinearLayout: LinearLayout
    private lateinit var confirmPassInputLayout: TextInputLayout
    private lateinit var passInputLayout: TextInputLayout
    private lateinit var secondLastNameInputLayout : TextInputLayout
    private lateinit var lastNameInputLayout: TextInputLayout
    private lateinit var nameInputLayout: TextInputLayout
    private lateinit var cellPhoneNumberInputLayout: TextInputLayout
    lateinit var confirmPassView:ImageView
    lateinit var passView:ImageView
    private lateinit var registerBtn:Button
    private lateinit var termsTv:TextView
    lateinit var mProgressView: FrameLayout
    private lateinit var genderSpinner: Spinner
    lateinit var termsCheckBox: CheckBox
    /**
     * Built once when the activity is created, from the shared RetrofitClient.client, and reused
     * for every registration attempt.
     */
    private val request: LicenseApi = RetrofitClient.getClient().create(LicenseApi::class.java)
    /**
     * Starts false; it is not private, so the helper listener classes that receive this activity
     * can reach it.
     */
    @JvmField var showPass: Boolean

    init {
        name = ""
        lastName = ""
        secondLastName = ""
        cellPhoneNumber = ""
        email = ""
        birthdate = ""
        pass = ""
        confirmPass = ""
        cal = Calendar.getInstance()
        showPass = false
    }

    /**
     * Runs every check in turn without stopping at the first failure, so all invalid fields show
     * their errors at once. focusView ends up holding the last failing field in check order. For
     * example, with a bad name and a bad email, focus goes to the email field.
     */
    fun attemptRegister(){
        // The overlay is shown before any checks run, so the cancel branch and both network
        // callbacks must hide it again.
        mProgressView.visibility = View.VISIBLE
        // Reset errors.
        nameInputLayout.error = null
        lastNameInputLayout.error = null
        secondLastNameInputLayout.error = null
        cellPhoneNumberInputLayout.error = null
        emailInputLayout.error = null
        passInputLayout.error = null
        confirmPassInputLayout.error = null
        birthdateInputLayout.error = null

        // Store values at the time of the form submission.
        name = nameEt.text.toString()
        lastName = lastNameEt.text.toString()
        secondLastName = secondLastNameEt.text.toString()
        cellPhoneNumber = cellPhoneNumberEt.text.toString()
        birthdate = birthdateEt.text.toString()
        email = emailEt.text.toString()
        pass = passEt.text.toString()
        confirmPass = confirmPassEt.text.toString()


        var cancel = false
        var focusView: View? = null

        // Check for a valid name.
        if (TextUtils.isEmpty(name)) {
            nameInputLayout.error = getString(R.string.ErrorFieldRequired)
            focusView = nameEt
            cancel = true
        } else if (!isTextValid(name)) {
            nameInputLayout.error = getString(R.string.ErrorInvalidCharacters)
            focusView = nameEt
            cancel = true
        }

        // Check for a valid last name.
        if (TextUtils.isEmpty(lastName)) {
            lastNameInputLayout.error = getString(R.string.ErrorFieldRequired)
            focusView = lastNameEt
            cancel = true
        } else if (!isTextValid(lastName)) {
            lastNameInputLayout.error = getString(R.string.ErrorInvalidCharacters)
            focusView = lastNameEt
            cancel = true
        }

        // Check for a valid second last name, if provided.
        if(secondLastName.isNotEmpty() && !isTextValid(secondLastName)){
            secondLastNameInputLayout.error = getString(R.string.ErrorInvalidCharacters)
            focusView = secondLastNameEt
            cancel = true
        }

        // Check for a valid cell phone number.
        if(TextUtils.isEmpty(cellPhoneNumber)){
            cellPhoneNumberInputLayout.error = getString(R.string.ErrorFieldRequired)
            focusView = cellPhoneNumberEt
            cancel = true
        }else if (!isCellPhoneNumberValid(cellPhoneNumber)) {
            cellPhoneNumberInputLayout.error = getString(R.string.ErrorInvalidPhone)
            focusView = cellPhoneNumberEt
            cancel = true
        }

        // Check for a valid birth date, and if its age is 18 years old or over
        if(TextUtils.isEmpty(birthdate)){
            birthdateInputLayout.error = getString(R.string.ErrorFieldRequired)
            focusView = birthdateEt
            cancel = true
        }else if(ValidationUtils.calculateAge(birthdate) < 18) {
                birthdateInputLayout.error = String.format(getString(R.string.ErrorInvalidAge),18)
                focusView = birthdateEt
                cancel = true
        }

        // Check for a valid email address.
        if (TextUtils.isEmpty(email)) {
            emailInputLayout.error = getString(R.string.ErrorFieldRequired)
            focusView = emailEt
            cancel = true
        } else if (!isEmailValid(email)) {
            emailInputLayout.error = getString(R.string.ErrorInvalidEmail)
            focusView = emailEt
            cancel = true
        }

        // Check if both the password and its confirmation match
        if(pass == confirmPass){
            if (TextUtils.isEmpty(pass)){
                passInputLayout.error = getString(R.string.ErrorFieldRequired)
                focusView = passEt
                cancel = true
            }else if (!isPasswordValid(pass)) {
                // Each helper below matches passwords that meet every rule but one. For example,
                // abcdefg1 has a lowercase letter and a digit, so isOneUpper matches and the
                // missing-uppercase message is shown.
                if (pass.length < 8) {
                    passInputLayout.error = getString(R.string.ErrorMinLength)
                } else if (isOneUpper(pass)) {
                    passInputLayout.error = getString(R.string.ErrorMinUpper)
                } else if (isOneLower(pass)) {
                    passInputLayout.error = getString(R.string.ErrorMinLower)
                } else if (isOneNumber(pass)) {
                    passInputLayout.error = getString(R.string.ErrorMinNumber)
                } else {
                    passInputLayout.error = getString(R.string.ErrorMinUpper)
                }
                focusView = passEt
                cancel = true
            }

            // The confirmation goes through the same rules on its own, so when both fields hold
            // the same weak password, both layouts show the same error.
            if (TextUtils.isEmpty(confirmPass)){
                confirmPassInputLayout.error = getString(R.string.ErrorFieldRequired)
                focusView = confirmPassEt
                cancel = true
            } else if (!isPasswordValid(confirmPass)) {
                if (confirmPass.length < 8) {
                    confirmPassInputLayout.error = getString(R.string.ErrorMinLength)
                } else if (isOneUpper(confirmPass)) {
                    confirmPassInputLayout.error = getString(R.string.ErrorMinUpper)
                } else if (isOneLower(confirmPass)) {
                    confirmPassInputLayout.error = getString(R.string.ErrorMinLower)
                } else if (isOneNumber(confirmPass)) {
                    confirmPassInputLayout.error = getString(R.string.ErrorMinNumber)
                } else {
                    confirmPassInputLayout.error = getString(R.string.ErrorMinUpper)
                }
                focusView = confirmPassEt
                cancel = true
            }

        } else {
            
            confirmPassInputLayout.error = getString(R.string.ErrorPasswordMatch)
            focusView = confirmPassEt
            cancel = true
        }


        // requestFocus moves the cursor to the chosen field. On a failed check no request is
        // built, and the progress overlay is hidden straight away.
        if(cancel){
            mProgressView.visibility = View.GONE
            if (focusView!= null) (focusView).requestFocus() 
        }else {
            // Sent as rallavikModuleId with every request from this screen.
            val rallavikModuleId = 67
            // The cast holds because onCreate fills the spinner's adapter only with Gender items.
            // The server receives genderValue, not the label the user sees.
            val selectedGender = genderSpinner.selectedItem as Gender

            val uRequest = UserRequest(email = email,
                firstName = name,
                lastName = lastName,
                birthdateSt = birthdate ,
                genderReference = selectedGender.genderValue,
                organizationUuid = "ENROLLMENT_ID_PLACEHOLDER",
                secondLastName = secondLastName  ,
                password = pass,
                rallavikModuleId = rallavikModuleId,
                cellPhoneNumber = cellPhoneNumber)
           // DebugFlags.signUpTodo chooses between two endpoints that both take the same
           // UserRequest and return Call<Void>.
           val call = if(DebugFlags.signUpTodo ==true) request.signUpTodo(uRequest) else request.signUp(uRequest)

            // enqueue runs the request in the background. On Android, Retrofit delivers these
            // callbacks on the main thread, which is why they can touch views and show toasts
            // directly.
            call.enqueue(object : Callback<Void> {

                // onFailure covers transport problems such as no network or a timeout. These get a
                // generic toast, while server-side rejections are handled in onResponse.
                override fun onFailure(call: Call<Void>, t: Throwable) {
                    mProgressView.visibility = View.GONE
                    showToast(getString(R.string.signup_error))
                }

                override fun onResponse(call: Call<Void>, response: Response<Void>) {
                    mProgressView.visibility = View.GONE


                    if(response.isSuccessful){
                      showSuccessDialog()

                    }else {
                        // The error body can be read only once. When the body is a JSON object
                        // with a message field, that message is shown; any other body gets the
                        // generic sign-up error.
                        val errorBody = response.errorBody()?.string()

                        errorBody?.let {
                            val message = try {
                                JSONObject(it).getString("message")
                            } catch (e: JSONException) {
                                getString(R.string.signup_error)
                            }
                            showToast(message)
                        }

                    }
                }
            })
        }
    }

    /**
     * Regex.matches tests the whole string, so the value must be exactly ten ASCII digits.
     * 5512345678 passes, but +525512345678 and 55-1234-5678 fail.
     */
    private fun isCellPhoneNumberValid(cellphoneNumber: String): Boolean {
        val regex = Regex("[0-9]{10}")
        return regex.matches(cellphoneNumber)
    }


    private fun isEmailValid(email: String): Boolean {
        val pattern = Pattern.compile(
            "^[\\w!#\$%&'*+/=?`{|}~^-]+(?:\\.[\\w!#\$%&'*+/=?`{|}~^-]+)*@(?!-)(?:[a-zA-Z0-9-]+\\.)+[a-zA-Z]{2,6}$"
        )
        return pattern.matcher(email).matches()
    }

    /**
     * Matches a valid-length password that has an uppercase letter and a digit, which means the
     * only missing rule is a lowercase letter.
     */
    private fun isOneLower(password: String): Boolean {
        val pattern = Pattern.compile("^(?=.*[A-ZÑ])(?=.*\\d)[a-zA-ZÑñ\\d!@#\$%&=?^*+-._]{8,20}\$")
        return pattern.matcher(password).matches()
    }

    /**
     * Matches a password that has both lowercase and uppercase letters but lacks only a digit.
     */
    private fun isOneNumber(password: String): Boolean {
        val pattern = Pattern.compile("^(?=.*[a-zñ])(?=.*[A-ZÑ])[a-zA-ZÑñ\\d!@#\$%&=?^*+-._]{8,20}\$")
        return pattern.matcher(password).matches()
    }

    /**
     * Matches a password that has a lowercase letter and a digit but lacks only an uppercase
     * letter.
     */
    private fun isOneUpper(password: String): Boolean {
        val pattern = Pattern.compile("^(?=.*[a-zñ])(?=.*\\d)[a-zA-ZÑñ\\d!@#\$%&=?^*+-._]{8,20}\$")
        return pattern.matcher(password).matches()
    }

    /**
     * All three lookaheads must hold: a lowercase letter (a-z or ñ), an uppercase letter (A-Z or
     * Ñ) and a digit. The whole string must be 8 to 20 characters from the allowed set. Abcdefg1
     * passes.
     */
    private fun isPasswordValid(password: String): Boolean {
        val pattern = Pattern.compile("^(?=.*[a-zñ])(?=.*[A-ZÑ])(?=.*\\d)[a-zA-ZÑñ\\d!@#\$%&=?^*+-._]{8,20}\$")
        return pattern.matcher(password).matches()
    }

    /**
     * Letters, the accented vowels, Ñ/ñ, dot, plus, space and hyphen are allowed, and at least one
     * character is required. María-José passes, while O'Brien fails because of the apostrophe.
     */
    private fun isTextValid(name: String): Boolean {
        val regex = Regex("[A-Za-zÑñáéíóúÁÉÍÓÚ.+ -]+")
        return regex.matches(name)
    }

    private fun setUpToolbar() {
        // The layout's toolbar becomes the action bar. The title is hidden, and the home arrow
        // leads to onOptionsItemSelected.
        setSupportActionBar(findViewById<Toolbar>(R.id.toolbar))

        supportActionBar?.apply {
            setDisplayHomeAsUpEnabled(true)
            setHomeButtonEnabled(true)
            setDisplayShowTitleEnabled(false)
        }
    }
    /**
     * Writes cal into the birth date field as day-month-year with Locale.US digits. For example, 5
     * March 2006 becomes 05-03-2006.
     */
    fun updateDateInView() {
        val myFormat = "dd-MM-yyyy"
        val sdf = SimpleDateFormat(myFormat, Locale.US)
        birthdateEt.setText(sdf.format(cal.time))
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_tigres_register)
        setUpToolbar()

        nameEt = findViewById(R.id.name)
        // setFilters replaces the field's whole filter array, so each field set here ends up with
        // only the emoji filter.
        nameEt.setFilters(arrayOf(FragmentRegister.EmojiExcludeFilter()))

        lastNameEt = findViewById(R.id.lastname)
        lastNameEt.setFilters(arrayOf(FragmentRegister.EmojiExcludeFilter()))

        secondLastNameEt = findViewById(R.id.second_lastname)
        secondLastNameEt.setFilters(arrayOf(FragmentRegister.EmojiExcludeFilter()))

        cellPhoneNumberEt = findViewById(R.id.cellPhoneNumber)
        cellPhoneNumberEt.setFilters(arrayOf(FragmentRegister.EmojiExcludeFilter()))

        emailEt = findViewById(R.id.email)
        emailEt.setFilters(arrayOf(FragmentRegister.EmojiExcludeFilter()))

        emailInputLayout  = findViewById(R.id.emailInputLayout)

        passEt = findViewById(R.id.password)
        passInputLayout = findViewById(R.id.pass_input_layout)

        confirmPassEt = findViewById(R.id.confirm_password)
        confirmPassInputLayout = findViewById(R.id.confirm_pass_input_layout)

        secondLastNameInputLayout = findViewById(R.id.secondLastNameInputLayout)
        lastNameInputLayout = findViewById(R.id.lastNameInputLayout)
        nameInputLayout = findViewById(R.id.nameInputLayout)
        cellPhoneNumberInputLayout = findViewById(R.id.cellPhoneNumberInputLayout)

        passLinearLayout = findViewById(R.id.passLayout)
        confirmPassLinearLayout = findViewById(R.id.confirmPassLayout)

        confirmPassView = findViewById(R.id.confirmpasseye)
        passView = findViewById(R.id.passeye)
        mProgressView = findViewById(R.id.login_progress)
        termsCheckBox = findViewById(R.id.termsCheckbox)
        registerBtn = findViewById(R.id.btnSend)
        termsTv = findViewById(R.id.termsTextView)
        // LinkMovementMethod makes links in the terms text respond to taps, alongside the click
        // listener added later.
        termsTv.movementMethod = LinkMovementMethod()

        birthdateEt = findViewById(R.id.birthdayTv)
        birthdateInputLayout = findViewById(R.id.birthdayInputLayout)

        genderSpinner = findViewById(R.id.gender_spinner)

        val adapter = ArrayAdapter(
            this,
            android.R.layout.simple_spinner_dropdown_item,
            arrayOf(Gender(resources.getString(R.string.male_gender), Gender.Companion.GenderNames.maleText), Gender(resources.getString(R.string.female_gender), Gender.Companion.GenderNames.femaleText))
        )

        genderSpinner.setAdapter(adapter)

        val date = RegisterDateSetListener(this)

        // Moves the shared calendar back 18 years, matching the minimum age that attemptRegister
        // enforces.
        cal.set(Calendar.YEAR, cal.get(Calendar.YEAR) - 18)
        birthdateEt.setOnClickListener(OpenDatePickerClick(this,date))
        termsTv.setOnClickListener(TermsClickListener(this))
        passView.setOnClickListener(PasswordToggleClick(this))
        confirmPassView.setOnClickListener(ConfirmPasswordToggleClick(this))
        registerBtn.setOnClickListener(RegisterClickListener(this))
    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {

        val inflater: MenuInflater = menuInflater
        inflater.inflate(R.menu.register, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {

        return when (item.itemId) {

            android.R.id.home -> {
                onBackPressed()

                true
            }

            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPrepareOptionsMenu(menu: Menu?): Boolean {

        // Hides the next item from the shared menu on this screen. Returning true still lets the
        // rest of the menu show.
        menu?.findItem(R.id.next)?.isVisible = false

        return true
    }

    fun showSuccessDialog() {
        val dialog: AlertDialog = AlertDialog.Builder(this@RegisterActivity).create()
        dialog.setTitle(getString(R.string.dialog_success))
        // From API 24 on, the two-argument fromHtml is used. Older versions fall back to the
        // one-argument form, which is the only one they have.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            dialog.setMessage(Html.fromHtml(getString(R.string.dialog_msg_success), Html.FROM_HTML_MODE_LEGACY))
        } else {
            dialog.setMessage(Html.fromHtml(getString(R.string.dialog_msg_success)))
        }

        // Only a positive button is added, and what happens after sign-up is left to
        // ReturnSignUpResultClick.
        dialog.setButton(DialogInterface.BUTTON_POSITIVE, getString(R.string.btn_continue), ReturnSignUpResultClick(this))
        dialog.show()

    }

    /**
     * Short toasts carry both the generic failure text and any message field taken from the
     * server's error body.
     */
    fun showToast(message: String){
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show()
    }
}
