/*
 * Handles the confirm button of an email-edit dialog: a non-empty address that passes
 * ValidationUtils is sent with accountModel to the activity's presenter, and the dialog is
 * dismissed.
 */
package com.rallavik.license.ui.activity

import android.content.DialogInterface
import android.widget.EditText
import app.resources.StringIds
import com.rallavik.license.ui.model.swaggerModels.OrderDetail2
import com.rallavik.license.utils.ValidationUtils

class EditEmailClickListener(
        private val activity: LicHomeActivity,
        private val emailInput: EditText,
        private val accountModel: OrderDetail2
): DialogInterface.OnClickListener {

    override fun onClick(di: DialogInterface, which: Int) {
        if (ValidationUtils.isValidEmail(emailInput.text.toString()) && emailInput.text.toString() != "") {
            activity.mPresenter.editEmail(accountModel, emailInput.text.toString())
            di.dismiss()
        } else {
            // On failure dismiss is not called, and the error shows on the input.
            emailInput.error = activity.getString(StringIds.ErrorInvalidEmail)

        }
    }

}
