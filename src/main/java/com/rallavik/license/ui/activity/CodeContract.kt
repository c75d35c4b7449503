/*
 * Declares what the code presenter may ask of its screen: progress, result dialogs, input reset,
 * navigation, and reading the device id and token.
 */
package com.rallavik.license.ui.activity

interface CodeContract {
    interface View : BaseView<CodePresenterContract> {

        fun showProgressBar()
        fun hideProgressBar()

        fun showLicHomeActivity(invitationCode: String, activationCode: String)
        fun refreshDataView()

        fun getMobileId() : String
        fun getWebJsonToken() : String

        fun showValidCodeDialog()
        fun showInvalidCodeDialog()

    }
}
