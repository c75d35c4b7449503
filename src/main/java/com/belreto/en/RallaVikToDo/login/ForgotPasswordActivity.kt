/*
 * Runs a two-step password recovery screen. First, the entered email goes to
 * ForgotPasswordPresenter.requestPassword. Once replaceInput sets confirmationCode and reveals the
 * code and password fields, the same Send button validates the new password locally and passes
 * code, email and password to validateRequestPassCode. As a LoginView, the activity is driven by
 * the presenter through replaceInput, showDialog, showSuccessDialog, showToast and hideProgressBar
 * while attached between onResume and onPause. A FrameLayout overlay is the progress indicator:
 * each local failure hides it again, while presenter calls leave it shown.
 */
package com.belreto.en.RallaVikToDo.login

import android.app.AlertDialog
import android.os.Bundle
import android.text.TextUtils
import android.view.MenuItem
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.en.RallaVikToDo.utils.CamsLayoutHelper
import com.belreto.en.RallaVikToDo.utils.ThemeStyler
import com.belreto.qbitsapp.todo.cams.R
import com.belreto.bsdn900wallet.R.id as WalletViewIds
import com.google.android.material.textfield.TextInputLayout

import java.util.regex.Pattern

class ForgotPasswordActivity : AppCompatActivity(), LoginView {

    /**
     * False until replaceInput runs, and it decides whether Send requests a code or submits the
     * new password. Nothing in this file sets it back to false.
     */
    private var confirmationCode: Boolean = false
    private lateinit var codeInput: EditText
    private lateinit var codeLayout: TextInputLayout
    private lateinit var emailInput: EditText
    private lateinit var emailLayout: TextInputLayout
    /**
     * The password inputs and their eye icons are internal so code elsewhere in the module can
     * reach them.
     */
    internal lateinit var passInput: EditText
    private lateinit var passLayout: TextInputLayout
    internal lateinit var confirmPassInput: EditText
    private lateinit var confirmPassLayout: TextInputLayout
    private lateinit var passLinearLayout: LinearLayout
    private lateinit var confirmPassLinearLayout: LinearLayout

    private lateinit var forgotImage: ImageView
    private lateinit var btnSend: Button
    internal lateinit var passView: ImageView
    internal lateinit var confirmPassView: ImageView

    @JvmField internal var showPass = false
    /**
     * Snapshots of both password fields, refreshed at the start of every validatePassword call.
     */
    private var pass = ""
    private var confirmPass = ""

    private lateinit var forgotTv: TextView
    private lateinit var forgotTv2: TextView
    private lateinit var progressBar: FrameLayout
    private lateinit var passHelp: TextView

    /**
     * Created lazily on first access, which is the attachView call in onResume, then reused for
     * the life of this activity instance.
     */
    private val mPresenter: ForgotPasswordPresenter by lazy { ForgotPasswordPresenter() }

    /**
     * Matches only with an uppercase letter and a digit, 8 to 20 characters from the allowed set.
     * It has no lowercase lookahead, so once the full check has failed, a true result means a
     * lowercase letter is what is missing.
     */
    private fun isOneLower(password: String): Boolean {
        val pattern =
            "^(?=.*[A-Z])(?=.*\\d)[a-zA-Z\\d!@#\$%&=?^*+-._]{8,20}\$"

        val p = Pattern.compile(pattern)
        return p.matcher(password).matches()
    }

    /**
     * Requires lowercase and uppercase but no digit, so after isPasswordValid fails, true pins the
     * failure on the missing digit: Passworda matches here.
     */
    private fun isOneNumber(password: String): Boolean {
        val pattern =
            "^(?=.*[a-z])(?=.*[A-Z])[a-zA-Z\\d!@#\$%&=?^*+-._]{8,20}\$"

        val p = Pattern.compile(pattern)
        return p.matcher(password).matches()
    }

    /**
     * Requires lowercase and a digit but not uppercase: password1 matches here yet fails
     * isPasswordValid, which yields the uppercase error.
     */
    private fun isOneUpper(password: String): Boolean {
        val pattern =
            "^(?=.*[a-z])(?=.*\\d)[a-zA-Z\\d!@#\$%&=?^*+-._]{8,20}\$"

        val p = Pattern.compile(pattern)
        return p.matcher(password).matches()
    }

    /**
     * The full rule needs at least one lowercase letter, one uppercase letter and one digit, with
     * 8 to 20 characters from the allowed set, so Password1 passes.
     */
    private fun isPasswordValid(password: String): Boolean {

        val pattern =
            "^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[a-zA-Z\\d!@#\$%&=?^*+-._]{8,20}\$"

        val p = Pattern.compile(pattern)
        return p.matcher(password).matches()
    }

    private fun setupToolbar() {
        val toolbar = findViewById<Toolbar>(R.id.toolbar)
        val themeStyler = ThemeStyler()
        themeStyler.setToolbarHeaderBackground(toolbar)
        setSupportActionBar(toolbar)

        val actionBar = supportActionBar
        if (actionBar != null) {
            actionBar.show()
            actionBar.setDisplayHomeAsUpEnabled(true)
            actionBar.setHomeButtonEnabled(true)
            actionBar.title = getString(R.string.login_label_recover_password)
        }
    }

    /**
     * Sets at most one error per layout and calls validateRequestPassCode only when every check
     * passes and the network is up. On any failure it hides the overlay and focuses the last field
     * that received an error.
     */
    private fun validatePassword() {

        // Reset errors.
        passLayout.error = null
        confirmPassLayout.error = null

        //Store values at the time of the reset attempt.
        pass = passInput.text.toString()
        confirmPass = confirmPassInput.text.toString()

        var cancel = false
        var focusView: View? = null

        // Check for a valid password, if the user entered one.
        if (pass != confirmPass) {
            confirmPassLayout.error = getString(R.string.ErrorPasswordMatch)
            focusView = confirmPassInput
            cancel = true
        } else {
            if (TextUtils.isEmpty(pass)) {
                passLayout.error = getString(R.string.error_field_required)
                focusView = passInput
                cancel = true
            } else if (!isPasswordValid(pass)) {
                // The length test goes first, then each helper that lacks one lookahead names the
                // single missing class. Tracing: pass is too short; PASSWORD1 fails isOneUpper but
                // matches isOneLower, giving the lowercase error; password, missing both uppercase
                // and a digit, matches no helper and takes the default branch.
                when {
                    pass.length < 8 -> passLayout.error = getString(R.string.ErrorMinLength)
                    isOneUpper(pass) -> passLayout.error = getString(R.string.ErrorMinUpper)
                    isOneLower(pass) -> passLayout.error = getString(R.string.ErrorMinLower)
                    isOneNumber(pass) -> passLayout.error = getString(R.string.ErrorMinNumber)
                    else -> passLayout.error = getString(R.string.ErrorMinUpper)
                }

                focusView = passInput
                cancel = true
            }

            // The strings are equal here, so these checks repeat the results above on the confirm
            // layout, and focus ends on the confirm input.
            if (TextUtils.isEmpty(confirmPass)) {
                confirmPassLayout.error = getString(R.string.error_field_required)
                focusView = confirmPassInput
                cancel = true
            } else if (!isPasswordValid(confirmPass)) {
                when {
                    confirmPass.length < 8 -> confirmPassLayout.error =
                        getString(R.string.ErrorMinLength)
                    isOneUpper(confirmPass) -> confirmPassLayout.error =
                        getString(R.string.ErrorMinUpper)
                    isOneLower(confirmPass) -> confirmPassLayout.error =
                        getString(R.string.ErrorMinLower)
                    isOneNumber(confirmPass) -> confirmPassLayout.error =
                        getString(R.string.ErrorMinNumber)
                    else -> confirmPassLayout.error = getString(R.string.ErrorMinUpper)
                }

                focusView = confirmPassInput
                cancel = true
            }
        }

        if (cancel) {
            hideProgressBar()
            focusView?.requestFocus()
        } else {
            // Start sending code and password
            if (!AppUtils.isNetworkConnected(this)) {
                showToast(getString(R.string.no_internet))
                hideProgressBar()
            } else {
                // Code and email are trimmed but the password is sent exactly as typed and
                // validated. The email field is hidden by now but still holds the address from the
                // first step.
                mPresenter.validateRequestPassCode(
                    codeInput.text.toString().trim(), emailInput.text.toString().trim(),
                    passInput.text.toString()
                )
            }
        }
    }

    /**
     * Also clears the touch-mode focusability that showProgressBar turned on for the overlay.
     */
    override fun hideProgressBar() {
        progressBar.visibility = View.GONE;
        progressBar.setFocusableInTouchMode(false)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)

        setTheme(R.style.AppTheme)
        setContentView(R.layout.activity_forgot_password)

        // Must follow setContentView, because it looks up the toolbar in the inflated layout.
        setupToolbar()

        forgotImage = findViewById(R.id.forgot_icon)
        btnSend = findViewById(R.id.btnSend)
        emailInput = findViewById(R.id.username)
        emailLayout = findViewById(R.id.user_text_input_layout)
        codeInput = findViewById(R.id.confirmationCode)
        codeLayout = findViewById(R.id.code_text_input_layout)
        passInput = findViewById(WalletViewIds.password)
        passLayout = findViewById(R.id.pass_input_layout)
        confirmPassInput = findViewById(R.id.confirm_password)
        confirmPassLayout = findViewById(R.id.confirm_pass_input_layout)
        passLinearLayout = findViewById(R.id.passLayout)
        confirmPassLinearLayout = findViewById(R.id.confirmPassLayout)
        passView = findViewById(R.id.passeye)
        passHelp = findViewById(R.id.passHelp)
        confirmPassView = findViewById(R.id.confirmpasseye)
        forgotTv = findViewById(R.id.forgot_tv)
        forgotTv2 = findViewById(R.id.forgot_tv2)
        progressBar = findViewById(R.id.progressBar)

        // Setting up visibility
        val imageHelper = CamsLayoutHelper()
        imageHelper.hideImage(forgotImage)

        //Status bar color
        val themeStyler = ThemeStyler()
        themeStyler.setStatusBarAccent(this)

        //onClicks

        passView.setOnClickListener(PasswordToggleListener(this))
        confirmPassView.setOnClickListener(ConfirmPasswordToggleListener(this))

        btnSend.setOnClickListener {
            showProgressBar()
            // Runs in both steps. In the second step the hidden email field still holds the
            // address entered before.
            if (emailInput.text.isEmpty()) {
                showToast(getString(R.string.login_message_forgot_missing_email_error))
                hideProgressBar()
            } else {
                //send email
                if (!confirmationCode) {
                    if (!AppUtils.isNetworkConnected(this)) {
                        showToast(getString(R.string.no_internet))
                        hideProgressBar()
                    } else {
                        mPresenter.requestPassword(emailInput.text.toString().trim())
                    }
                } else {
                    //verify password

                    showProgressBar()
                    validatePassword()


                }
            }
        }


    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        return when(item.itemId) {
            // The up arrow enabled in setupToolbar behaves like the back key.
            android.R.id.home -> {
                onBackPressed()
                true
            }
            else -> super.onOptionsItemSelected(item)
        }
    }

    override fun onPause() {
        super.onPause()
        // Paired with attachView in onResume, so the view is attached only while the activity is
        // resumed.
        mPresenter.detachView()
    }

    override fun onResume() {
        super.onResume()
        mPresenter.attachView(this)
    }

    /**
     * Moves the screen to the second step. Setting confirmationCode makes Send call
     * validatePassword, the email field is hidden, and the code, password and help views are shown
     * before the code input takes focus.
     */
    override fun replaceInput() {
        confirmationCode = true
        emailLayout.visibility = View.GONE
        codeLayout.visibility = View.VISIBLE
        passLayout.visibility = View.VISIBLE
        confirmPassLayout.visibility = View.VISIBLE
        passHelp.visibility = View.VISIBLE
        passLinearLayout.visibility = View.VISIBLE
        confirmPassLinearLayout.visibility = View.VISIBLE

        codeInput.requestFocus()
    }

    override fun showDialog() {
        // INVISIBLE rather than GONE keeps the labels' space in the layout. The null button
        // listener lets OK simply dismiss the dialog.
        forgotTv.visibility = View.INVISIBLE
        forgotTv2.visibility = View.INVISIBLE
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.login_label_forgot_password_confirmation_code)
        builder.setMessage(R.string.login_message_forgot_password_code_sent)
        builder.setPositiveButton(R.string.btn_ok, null)
        builder.create().show()
    }

    /**
     * Shown first in the Send handler; every path that stops early calls hideProgressBar.
     */
    fun showProgressBar() {
        progressBar.visibility = View.VISIBLE
        progressBar.setFocusableInTouchMode(true)
    }

    override fun showSuccessDialog() {
        val builder = AlertDialog.Builder(this)
        builder.setTitle(R.string.login_label_recover_password)
        builder.setMessage(R.string.login_message_forgot_password_email_sent)
        // OK is wired to a FinishOnClickListener built with this activity rather than plain
        // dismissal.
        builder.setPositiveButton(R.string.btn_ok, FinishOnClickListener(this))
        builder.create().show()
    }

    override fun showToast(msg: String) {
        Toast.makeText(this, msg, Toast.LENGTH_SHORT).show()
    }

    companion object {

        /**
         * Regex for email validation
         */
        const val PATTERN_EMAIL =
            "^[a-zA-Z0-9.+_-]+@[A-Za-z0-9-]+(\\.[A-Za-z0-9]+)*(\\.[A-Za-z]{2,})\$"
    }
}
