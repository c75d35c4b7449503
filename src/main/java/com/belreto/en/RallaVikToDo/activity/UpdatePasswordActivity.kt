/*
 * Screen where the user changes their password. Choosing the accept toolbar item runs changePass.
 * It first checks that the current password is filled in and that the new and repeated entries
 * match. It then checks both entries against the password rules, then compares the current
 * password with the locally stored credentials. Only if every check passes does it start
 * PasswordUpdateThread. That thread's PasswordUpdateCallback stores the new password, shows a
 * toast and calls onBackPressed to close the screen.
 */
package com.belreto.en.RallaVikToDo.activity

import android.os.Bundle
import android.text.TextUtils
import android.view.Menu
import android.view.MenuItem
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar

import com.belreto.en.RallaVikToDo.data.local.DatabaseHelper
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.utils.AppUtils
import com.belreto.qbitsapp.todo.cams.R
import com.google.android.material.textfield.TextInputLayout

class UpdatePasswordActivity : AppCompatActivity() {

    private var toolbar: Toolbar? = null
    private var bartitle: TextView? = null
    /**
     * Public JVM fields, because PasswordUpdateThread and PasswordUpdateCallback read these two
     * fields' text directly from the activity.
     */
    @JvmField var actual_pass: EditText? = null
    @JvmField var newpass: EditText? = null
    private var repeatpass: EditText? = null
    private var passInputLayout: TextInputLayout? = null
    private var confirmPassInputLayout: TextInputLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // The theme is set before super.onCreate and setContentView so the inflated layout uses
        // it.
        setTheme(R.style.AppTheme)
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_update_password)

        toolbar = findViewById<View>(R.id.toolbar) as Toolbar

        AppUtils.configureActionBar(supportActionBar)
        setSupportActionBar(toolbar)
        AppUtils.runStartupChecks(this)

        // Show arrow in toolbar
        supportActionBar!!.setDisplayShowHomeEnabled(true)
        supportActionBar!!.setDisplayHomeAsUpEnabled(true)

        // The action bar title is blanked because the custom bartitle view shows the screen title
        // instead.
        supportActionBar!!.setTitle("")

        val layoutBackground = findViewById<View>(R.id.fondo) as LinearLayout
        ThemeBackgroundHelper(toolbar, layoutBackground, 5)
        bartitle = findViewById<View>(R.id.bartitle) as TextView
        actual_pass = findViewById<View>(R.id.actual_pass) as EditText
        newpass = findViewById<View>(R.id.new_pass) as EditText
        repeatpass = findViewById<View>(R.id.repeat_pass) as EditText
        repeatpass!!.setOnClickListener(UpdatePasswordClickListener(this))

        passInputLayout = findViewById<View>(R.id.layoutpass) as TextInputLayout
        confirmPassInputLayout = findViewById<View>(R.id.layoutrepeatpass) as TextInputLayout

        bartitle!!.text = "" + resources.getString(R.string.update_password)

    }

    override fun onCreateOptionsMenu(menu: Menu): Boolean {
        menuInflater.inflate(R.menu.meeting, menu)
        return true
    }

    override fun onOptionsItemSelected(item: MenuItem): Boolean {
        when (item.itemId) {
            android.R.id.home -> finish()
            // The accept item is the only way changePass is started from this screen.
            R.id.aceptar -> changePass()
        }
        return super.onOptionsItemSelected(item)
    }

    fun changePass() {
        // The checks run in this order: an empty current password stops here, and if the new and
        // repeated entries differ, the else branch at the bottom runs. Rule checks run only when
        // the two entries are equal.
        if (actual_pass!!.text.toString().isEmpty()) actual_pass!!.setError(resources.getString(R.string.require_field)) else if (newpass!!.text.toString() == repeatpass!!.text.toString()) {
            val pass = newpass!!.text.toString()
            val repPass = repeatpass!!.text.toString()

            var cancel = false

            // Check for a valid password, if the user entered one.
            if (TextUtils.isEmpty(pass)) {
                passInputLayout!!.error = getResources().getString(R.string.ErrorFieldRequired)
                cancel = true
            } else if (!isPasswordValid(pass)) {
                // The helpers are tried in a fixed order to pick one message. For example, "Abc1"
                // has length 4 and gets ErrorMinLength. "abcdefg1" is 8 characters with no
                // uppercase, so isOneUpper matches and it gets ErrorMinUpper.
                if (pass.length < 8) {
                    passInputLayout!!.setError(getResources().getString(R.string.ErrorMinLength))
                } else if (isOneUpper(pass)) {
                    passInputLayout!!.error = getResources().getString(R.string.ErrorMinUpper)
                } else if (isOneLower(pass)) {
                    passInputLayout!!.error = getResources().getString(R.string.ErrorMinLower)
                } else if (isOneNumber(pass)) {
                    passInputLayout!!.error = getResources().getString(R.string.ErrorMinNumber)
                } else {
                    passInputLayout!!.setError(getResources().getString(R.string.ErrorMinUpper))
                }
                // Errors are set on the TextInputLayout wrappers, not on the EditTexts. A failed
                // new password still lets the repeat check below run, so both fields can show
                // errors at once.
                cancel = true
            }

            // Check the repeated password the same way.
            if (TextUtils.isEmpty(repPass)) {
                confirmPassInputLayout!!.setError(getResources().getString(R.string.ErrorFieldRequired))
                cancel = true
            } else if (!isPasswordValid(repPass)) {
                if (repPass.length < 8) {
                    confirmPassInputLayout!!.setError(getResources().getString(R.string.ErrorMinLength))
                } else if (isOneUpper(repPass)) {
                    confirmPassInputLayout!!.setError(getResources().getString(R.string.ErrorMinUpper))
                } else if (isOneLower(repPass)) {
                    confirmPassInputLayout!!.setError(getResources().getString(R.string.ErrorMinLower))
                } else if (isOneNumber(repPass)) {
                    confirmPassInputLayout!!.setError(getResources().getString(R.string.ErrorMinNumber))
                } else {
                    confirmPassInputLayout!!.error = getResources().getString(R.string.ErrorMinUpper)
                }
                cancel = true
            }

            // The stored current password is compared only after both entries pass, so no
            // credential lookup happens for invalid input.
            if (!cancel) {
                val credentials =
                    DatabaseHelper.getExtraTable().credentials
                // The entry at index 1 of the stored credentials is the value the typed current
                // password must equal exactly (case-sensitive).
                val correctPass = credentials!![1]
                val actualPass = actual_pass!!.text.toString()
                if (actualPass == correctPass) changePassword() else {
                    // On a wrong current password, the error moves to that field and both layout
                    // errors are cleared, so only one message shows.
                    this.actual_pass!!.setError(resources.getString(R.string.pass_previus))
                    this.actual_pass!!.requestFocus()
                    passInputLayout!!.error = null
                    confirmPassInputLayout!!.error = null
                }
            }
        } else {
            // This runs when the new and repeated entries differ, including when just one of them
            // is empty.
            newpass!!.setError(resources.getString(R.string.pass_previus))
            newpass!!.requestFocus()
        }
    }

    private fun isPasswordValid(password: String): Boolean {
        // A password is accepted only if it has 8 to 20 characters, all letters, digits or the
        // listed symbols, with at least one lowercase letter, one uppercase letter and one digit.
        return password.matches((("^(?=.*[a-z])(?=.*[A-Z])(?=.*\\d)[a-zA-Z\\d!@#$%&=?^*+-._]{8,20}$").toRegex()))
    }

    // Matches when the password lacks only a digit
    private fun isOneNumber(password: String): Boolean {
        return password.matches((("^(?=.*[a-z])(?=.*[A-Z])[a-zA-Z\\d!@#$%&=?^*+-._]{8,20}$").toRegex()))
    }

    // Matches when the password lacks only an uppercase letter
    private fun isOneUpper(password: String): Boolean {
        return password.matches((("^(?=.*[a-z])(?=.*\\d)[a-zA-Z\\d!@#$%&=?^*+-._]{8,20}$").toRegex()))
    }

    // Matches when the password lacks only a lowercase letter
    private fun isOneLower(password: String): Boolean {
        return password.matches((("^(?=.*[A-Z])(?=.*\\d)[a-zA-Z\\d!@#$%&=?^*+-._]{8,20}$").toRegex()))
    }

    /**
     * The network call runs on a new thread each time the checks pass; choosing accept again
     * starts another thread.
     */
    private fun changePassword() {
        PasswordUpdateThread(this).start()
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // PasswordUpdateCallback calls this method after a successful change, so the screen closes
        // through here as well as through the Back key.
        finish()
    }
}
