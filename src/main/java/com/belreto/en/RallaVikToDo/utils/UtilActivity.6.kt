package com.belreto.en.RallaVikToDo.utils

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.text.Editable
import android.view.Window
import android.view.WindowManager
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.Spinner
import android.widget.TextView
import com.belreto.en.RallaVikToDo.pagos.CurrencyTextWatcher
import com.belreto.en.RallaVikToDo.waiter.model.ReasonInfo
import com.belreto.en.RallaVikToDo.waiter.model.WaiterUser
import com.belreto.qbitsapp.todo.cams.R
import org.apache.commons.lang3.text.b_2
import java.text.DecimalFormat
import java.text.SimpleDateFormat
import java.util.ArrayList
import java.util.Date

/**
 * Builds and shows dialogs, among them the ones for deleting a purse,
 * activating a purse, viewing a balance, charging a purse and cancelling a group.
 */
@SuppressLint("StaticFieldLeak")
class UtilActivity {

    /**
     * Callback for the purse dialogs; the button listeners pass their result to resultDialog.
     */
    interface PrintListener {
        fun resultDialog(result: Any)
    }

    interface ObjectResultListener {
        fun resultDialog(result: Any)
    }

    /**
     * Receives the text entered in the PIN dialog from deletePurse.
     */
    interface CancelListener {
        fun onCancel(reason: String)
    }

    fun dialogCancelGroup(context: Context, placeId: String, groupId: String,
                          cancelaciones: ArrayList<ReasonInfo>, listUser: List<WaiterUser>,
                          delegate: ObjectResultListener) {
        val dialogBuilder = Dialog(context, R.style.Theme_Dialog)
        dialogBuilder.setContentView(R.layout.dialog_cancel_group)

        val inputOption = dialogBuilder.findViewById<EditText>(R.id.detailCancel)
        val spinner = dialogBuilder.findViewById<Spinner>(R.id.spinner)
        val list = ArrayList<String>()
        // Spinner positions match the order of cancelaciones, so the confirm listener can map the
        // selected position back to a ReasonInfo. An empty list leaves the spinner with no
        // entries.
        for (reasonInfo in cancelaciones) {
            list.add(reasonInfo.description)
        }
        val adapter = ArrayAdapter(context, R.layout.spinner_item, list)
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter

        val btAceptar = dialogBuilder.findViewById<Button>(R.id.btAceptar)
        // The listener gets the dialog, the spinner and the detail field, so it reads the choice
        // when the button is pressed, not when the dialog is built.
        btAceptar.setOnClickListener(SharedCancelConfirmListener(cancelaciones, spinner, placeId,
            inputOption, groupId, listUser, context, delegate, dialogBuilder))

        val layoutParams = WindowManager.LayoutParams()
        // Starts from the theme's current attributes so only width and height change; the rest of
        // the window setup is kept.
        layoutParams.copyFrom(dialogBuilder.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // The copied attributes must be assigned back to the window, or the new width and height
        // have no effect.
        dialogBuilder.window!!.attributes = layoutParams
        // A dim amount of zero leaves the screen behind the dialog undimmed.
        dialogBuilder.window!!.setDimAmount(0f)
        dialogBuilder.setCanceledOnTouchOutside(true)
        // Changed on the attributes object taken from the window after the assignment above, just
        // before show.
        dialogBuilder.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialogBuilder.show()
    }

    fun dialogBalancePurse(saldo: String, context: Context, delegate: PrintListener) {
        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_balance_purse)

        val saldoText = dialog.findViewById<TextView>(R.id.txtSaldo)
        val fecha = dialog.findViewById<TextView>(R.id.txtFecha)
        val df = DecimalFormat("0.00")
        // saldo is an integer count of hundredths; 12345 becomes 123.45 and formats as "123.45". A
        // non-numeric or empty string throws NumberFormatException before the dialog is built.
        val money = saldo.toDouble() / 100
        // Appends to the label text from the layout, so the layout's prefix is kept and the amount
        // follows it.
        saldoText.text = saldoText.text.toString() + df.format(money)
        // The pattern has no explicit Locale, so day and month names follow the device's default
        // locale.
        val date = SimpleDateFormat("EE, MMM dd, yyyy")
        val today = Date()
        fecha.text = fecha.text.toString() + b_2.a(date.format(today))

        val btClose = dialog.findViewById<Button>(R.id.bt_close)
        btClose.setOnClickListener(CancelDialogListener(dialog))

        val btPrint = dialog.findViewById<Button>(R.id.bt_print)
        btPrint.setOnClickListener(ResultDialogAcceptListener(delegate))

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Not cancelable by back or by outside touch, so the dialog closes only through its own
        // buttons.
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.attributes = layoutParams
        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        // A transparent window background lets the layout's own shape show instead of the theme's
        // frame.
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setDimAmount(0f)
        dialog.show()
    }

    fun dialogActivationPurse(context: Context, delegate: PrintListener) {
        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_activation_purse)

        val etName = dialog.findViewById<EditText>(R.id.inputName)
        val etPin = dialog.findViewById<EditText>(R.id.inputPin)
        val etPinM = dialog.findViewById<EditText>(R.id.inputPinMaster)

        val btClose = dialog.findViewById<Button>(R.id.bt_close)
        btClose.setOnClickListener(CloseDialogListener(dialog))

        val btSave = dialog.findViewById<Button>(R.id.bt_save)
        btSave.setOnClickListener(ActivationSaveListener(etPin, etPinM, etName, delegate, dialog, context))

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.attributes = layoutParams
        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setDimAmount(0f)
        dialog.show()
    }

    fun dialogActivationPrint(folio: String, name: String, description: String, saldo: String,
                              context: Context, delegate: PrintListener) {
        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_activation_purse_print)

        val folioText = dialog.findViewById<TextView>(R.id.txtFolio)
        val nameText = dialog.findViewById<TextView>(R.id.textName)
        val descriptionText = dialog.findViewById<TextView>(R.id.txtDesc)
        val saldoText = dialog.findViewById<TextView>(R.id.txtSaldo)
        val fecha = dialog.findViewById<TextView>(R.id.txtFecha)

        val df = DecimalFormat("0.00")
        // Each field appends its value to the layout's own label text instead of replacing it.
        folioText.text = folioText.text.toString() + folio
        nameText.text = nameText.text.toString() + name
        descriptionText.text = descriptionText.text.toString() + description
        // Same hundredths rule as the balance dialog: "500" shows as "5.00", and a non-numeric
        // saldo throws before anything is shown.
        val money = saldo.toDouble() / 100
        saldoText.text = saldoText.text.toString() + df.format(money)
        val date = SimpleDateFormat("EE, MMM dd, yyyy")
        val today = Date()
        fecha.text = fecha.text.toString() + b_2.a(date.format(today))

        val btClose = dialog.findViewById<Button>(R.id.bt_close)
        btClose.setOnClickListener(HideDialogClickListener(dialog))

        val btPrint = dialog.findViewById<Button>(R.id.bt_print)
        btPrint.setOnClickListener(PrintButtonListener(delegate))

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.attributes = layoutParams
        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setDimAmount(0f)
        dialog.show()
    }

    fun dialogChargePurse(context: Context, delegate: PrintListener) {
        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_recharge_purse)

        val inputRecharge = dialog.findViewById<EditText>(R.id.inputRecharge)
        inputRecharge.addTextChangedListener(CurrencyTextWatcher(inputRecharge))
        // The text is set after the watcher is attached, so the initial "0.0" also passes through
        // CurrencyTextWatcher.
        inputRecharge.setText(Editable.Factory.getInstance().newEditable("0.0"))
        val btClose = dialog.findViewById<Button>(R.id.bt_close)
        btClose.setOnClickListener(HideDialogListener(dialog))

        val btPrint = dialog.findViewById<Button>(R.id.bt_print)
        btPrint.setOnClickListener(ChargePrintListener(inputRecharge, delegate, dialog))

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialog.setCancelable(false)
        dialog.setCanceledOnTouchOutside(false)
        dialog.window!!.attributes = layoutParams
        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog.window!!.setDimAmount(0f)
        dialog.show()
    }

    fun deletePurse(mContex: Context, delgate: CancelListener) {
        val dialog = Dialog(mContex)
        // Must run before setContentView; requesting a window feature after content is set throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE)
        dialog.setContentView(R.layout.layout_validate_pin)
        // Opens the soft keyboard with the dialog so the PIN can be typed at once.
        dialog.window!!.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_VISIBLE)

        // Title and PIN field ids come from the wallet library's resources
        val title = dialog.findViewById<TextView>(com.belreto.bsdn900wallet.R.id.title)
        title.text = mContex.resources.getString(R.string.inpasi)
        val pin = dialog.findViewById<EditText>(com.belreto.bsdn900wallet.R.id.pin)
        val accept = dialog.findViewById<Button>(R.id.btn_yes)
        val cancel = dialog.findViewById<Button>(R.id.btn_no)

        // Gets the PIN field as well as the dialog, so the keyboard opened for it can be hidden
        // when cancelling.
        cancel.setOnClickListener(DismissDialogHideKeyboardListener(dialog, mContex, pin))
        // The PIN is read from the field when accept is pressed and handed on through delgate.
        accept.setOnClickListener(DeletePurseConfirmListener(pin, delgate, dialog, mContex))

        val layoutParams = WindowManager.LayoutParams()
        layoutParams.copyFrom(dialog.window!!.attributes)
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT
        // Unlike the purse dialogs, this one and the cancel group dialog close when the user
        // touches outside them.
        dialog.setCanceledOnTouchOutside(true)
        dialog.window!!.attributes = layoutParams
        dialog.show()
    }
}
