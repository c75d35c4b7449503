/*
 * Lets the user enter a code twice: an invitation code first, then an activation code in the same
 * field. The activity looks up its views, gives the buttons their click listeners and upper-cases
 * input. It hands its work to the presenter, which calls back here to toggle progress, show result
 * dialogs, reset the field and open LicHomeActivity. It also reads a device uuid and token from a
 * content provider under its own package name.
 */
package com.rallavik.license.ui.activity

import android.app.AlertDialog
import android.content.Intent
import android.database.Cursor
import android.net.Uri
import android.os.Bundle
import android.text.InputFilter
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import app.license.core.R

class CodeActivity : AppCompatActivity(), CodeContract.View {

    lateinit var editTextCode: EditText
    private lateinit var btnAccept: Button
    private lateinit var btnCancel: Button
    private lateinit var labelTextView: TextView
    private lateinit var progressBar: FrameLayout

    /**
     * Created on first access, which is the attachView call in onCreate.
     */
    val mPresenter: CodePresenterContract by lazy {
        CodePresenter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setContentView(R.layout.activity_promo_code)
        // Attached before any button gets a listener, so a click that reaches the presenter finds
        // its lateinit view already set.
        mPresenter.attachView(this@CodeActivity)

        btnAccept = findViewById(R.id.btnAccept)
        btnCancel = findViewById(R.id.btnCancel)
        editTextCode = findViewById(R.id.codeET)
        labelTextView = findViewById(R.id.codeLabel)
        progressBar = findViewById(R.id.progressBar)

        // Register listener
        btnCancel.setOnClickListener(CodeBackClickListener(this))
        btnAccept.setOnClickListener(CodeValidateClickListener(this))
        // A user who was sent an activation code activates the account on its own form.
        findViewById<TextView>(R.id.activate_account).setOnClickListener { startActivity(Intent(this, ActivationActivity::class.java)) }

        //Input filters
        val inputFilter: InputFilter = InputFilter.AllCaps()
        // Appends to the layout's existing filters instead of replacing them, so limits such as a
        // max length still apply; typing "ab12" shows "AB12".
        editTextCode.filters = editTextCode.filters + inputFilter
    }

    /**
     * The null listener on the button means a click only dismisses the dialog.
     */
    override fun showValidCodeDialog() {

        // setup the alert builder
        var builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle("Código válido")
        builder.setMessage("Por favor verifique su correo e ingrese el código de activación")

        // add a button
        builder.setPositiveButton("Aceptar", null)

        // create and show the alert dialog
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    override fun showInvalidCodeDialog() {

        // setup the alert builder
        var builder: AlertDialog.Builder = AlertDialog.Builder(this)
        builder.setTitle("Código inválido")
        builder.setMessage("Revise su código.")

        // add a button
        builder.setPositiveButton("Aceptar", null)

        // create and show the alert dialog
        val dialog: AlertDialog = builder.create()
        dialog.show()
    }

    override fun showLicHomeActivity(invitationCode: String, activationCode:String) {
        // finish() takes this screen off the back stack after handing both codes to
        // LicHomeActivity.
        LicHomeActivity.start(this, false, invitationCode, activationCode)
        finish()
    }

    /**
     * After an accepted invitation code, this clears the field and relabels it so the next entry
     * is read as the activation code.
     */
    override fun refreshDataView() {
        editTextCode.setText("")
        labelTextView.text = "Ingrese su código de activación"
    }

    override fun showProgressBar() {
        progressBar.visibility = android.view.View.VISIBLE
    }

    override fun hideProgressBar() {
        progressBar.visibility = android.view.View.GONE
    }

    /**
     * Keeps overwriting mobileId while walking the cursor, so the last row's uuid wins. It returns
     * an empty string when the query gives null, there are no rows, or anything throws, including
     * a missing "uuid" column.
     */
    override fun getMobileId(): String {

        var mobileId = ""

        try {

            val uri: Uri = Uri.parse("content://" + applicationContext.packageName + ".RallaVikAppProvider/license/mobileData")
            val cs: Cursor = contentResolver.query(uri, null, null, null, null) ?: return mobileId
            cs.moveToFirst()
            while (!cs.isAfterLast) {
                mobileId = cs.getString(cs.getColumnIndexOrThrow("uuid"))
                cs.moveToNext()
            }
            cs.close()
            return mobileId
        }
        catch (e: Exception) {
            return mobileId
        }
    }

    /**
     * Runs its own query on the same URI as getMobileId and follows the same rules: last row wins,
     * and the result is empty on null, no rows or an exception.
     */
    override fun getWebJsonToken(): String {

        var webJsonToken = ""

        try {

            val uri: Uri = Uri.parse("content://" + applicationContext.packageName + ".RallaVikAppProvider/license/mobileData")
            val cs: Cursor = contentResolver.query(uri, null, null, null, null) ?: return webJsonToken
            cs.moveToFirst()
            while (!cs.isAfterLast) {
                webJsonToken = cs.getString(cs.getColumnIndexOrThrow("token"))
                cs.moveToNext()
            }
            cs.close()
            return webJsonToken
        }
        catch (e: Exception) {
            return webJsonToken
        }
    }

    /**
     * Left empty because the presenter comes from the lazy mPresenter property.
     */
    override fun setPresenter(presenter: CodePresenterContract) {}
}
