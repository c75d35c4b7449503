package com.belreto.en.RallaVikToDo.utils

import android.annotation.SuppressLint
import android.app.Dialog
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ArrayAdapter
import android.widget.Button
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.Spinner
import android.widget.TextView
import com.belreto.en.RallaVikToDo.data.local.AppDatabaseHelper
import com.belreto.en.RallaVikToDo.documents.model.Document
import com.belreto.en.RallaVikToDo.pagos.model.AliasRegistration
import com.belreto.en.RallaVikToDo.pagos.model.CardUpdateRequest
import com.belreto.en.RallaVikToDo.pagos.model.VirtualCardRequest
import com.belreto.qbitsapp.todo.cams.R
import java.text.DecimalFormat
import java.util.ArrayList

@SuppressLint("StaticFieldLeak")
class UtilActivity {

    //INTERFACE CALLBACK DIALOG PIN
    interface ActivityIdListener {
        fun onActivityId(activityId: String)
    }

    interface PaymentListener2 {
        fun onPayment(payment: CardUpdateRequest)
    }

    interface CardEditCallback {
        fun onCardEdited(card: VirtualCardRequest)
    }


    fun dialogEditCardC(
        context: Context,
        myCardData: AliasRegistration.VirtualCardDetail,
        pinOld: String,
        delegate: CardEditCallback
    ) {
        val mDialogo = Dialog(context, R.style.Theme_Dialog)
        mDialogo.setContentView(R.layout.dialog_edit_card_c)

        val df = DecimalFormat("0.00")
        val dfi = DecimalFormat("0")

        var inputAlias: EditText = mDialogo.findViewById(R.id.inputAlias)
        var inputPin: EditText = mDialogo.findViewById(R.id.inputPin)
        var inputAmount: EditText = mDialogo.findViewById(R.id.inputAmout)
        var inputPinMaster: EditText = mDialogo.findViewById(R.id.inputPinMaster)
        var txtCard: TextView = mDialogo.findViewById(R.id.txtCard)
        var rdbUseDay: RadioButton = mDialogo.findViewById(R.id.rdbUseDay)
        var rdbUseWeek: RadioButton = mDialogo.findViewById(R.id.rdbUseWeek)
        var rdbUseMonth: RadioButton = mDialogo.findViewById(R.id.rdbUseMonth)

        var inputRefillAmount: EditText = mDialogo.findViewById(R.id.inputRefillAmount)
        var rdbAmountMinimun: RadioButton = mDialogo.findViewById(R.id.rdbAmountMinimun)
        var rdbConcurrent: RadioButton = mDialogo.findViewById(R.id.rdbConcurrent)
        var rdbWeekly: RadioButton = mDialogo.findViewById(R.id.rdbWeekly)
        var rdbMonthly: RadioButton = mDialogo.findViewById(R.id.rdbMonthly)
        var rdbSi: RadioButton = mDialogo.findViewById(R.id.rdbSi)
        var rdbNo: RadioButton = mDialogo.findViewById(R.id.rdbNo)
        var layoutPay: LinearLayout = mDialogo.findViewById(R.id.layoutPay)

        // The yes/no pair only toggles layoutPay's visibility; the values themselves are read by
        // the save listener.
        rdbSi.setOnClickListener(ShowLayoutClickListener(layoutPay))
        rdbNo.setOnClickListener(HideLayoutClickListener(layoutPay))
        var rdbgConcurrent: RadioGroup = mDialogo.findViewById(R.id.rdbgConcurrent)
        var inputAmountMinum: EditText = mDialogo.findViewById(R.id.inputAmountMinum)
        // The two recharge modes are exclusive on screen: choosing one shows its own input and
        // hides the other's.
        rdbAmountMinimun.setOnClickListener(
            ShowEditTextClickListener(rdbAmountMinimun, inputAmountMinum, rdbgConcurrent)
        )
        rdbConcurrent.setOnClickListener(
            ShowRadioGroupClickListener(rdbConcurrent, rdbgConcurrent, inputAmountMinum)
        )

        // limitTypeCatId picks the preselected period: 1 checks day, 2 week, 3 month; null or any
        // other value leaves all three unchecked.
        if (myCardData.limitTypeCatId == null || myCardData.limitTypeCatId!! != 1) {
            if (myCardData.limitTypeCatId == null || myCardData.limitTypeCatId!! != 2) {
                if (myCardData.limitTypeCatId != null && myCardData.limitTypeCatId!! == 3) {
                    rdbUseMonth.isChecked = true
                }
            } else {
                rdbUseWeek.isChecked = true
            }
        } else {
            rdbUseDay.isChecked = true
        }

        // Amounts are stored in cents
        if (myCardData.automaticRecharge!!.automaticRechargeTypeCatId == null
            || myCardData.automaticRecharge!!.automaticRechargeTypeCatId!! != 1
        ) {
            rdbConcurrent.isChecked = true
            rdbgConcurrent.visibility = View.VISIBLE
            inputAmountMinum.visibility = View.GONE
        } else {
            rdbAmountMinimun.isChecked = true
            inputAmountMinum.visibility = View.VISIBLE
            rdbgConcurrent.visibility = View.GONE
            // minAmount is read only in the type-1 branch, so it may be null for other types; e.g.
            // 1050 cents shows as "$ 10.50".
            inputAmountMinum.setText(
                "$ " +
                        df.format(myCardData.automaticRecharge!!.minAmount!!.toDouble() / 100.0)
            )
        }

        // refillAmount is required for every card and must be non-null or this throws.
        inputRefillAmount.setText(
            "$ " + df.format(myCardData.automaticRecharge!!.refillAmount!!.toDouble() / 100.0)
        )

        inputAlias.setText(myCardData.alias)
        // amountLimit must be non-null; e.g. 250000 shows as "$ 2500.00".
        inputAmount.setText("$ " + df.format(myCardData.amountLimit!!.toDouble() / 100.0))

        txtCard.setText(myCardData.aliasMaster)

        val spinner: Spinner = mDialogo.findViewById<View>(R.id.spinner) as Spinner
        // The spinner lists the activityId of every row getAllType returns for "0"; an empty
        // result gives an empty spinner, which the save listener receives as is.
        val list2 = AppDatabaseHelper.getBovedaCardTable().getAllType("0")

        val list = ArrayList<String?>()

        for (data in list2) {
            list.add(data.activityId)
        }

        val adapter = ArrayAdapter(context, R.layout.spinner_item, list)
        adapter.setDropDownViewResource(R.layout.simple_spinner_dropdown_item)
        spinner.adapter = adapter

        val btClose = mDialogo.findViewById(R.id.bt_close) as Button
        btClose.setOnClickListener(
            DialogDismissClickListener(mDialogo)
        )

        // All field reading, checks and the callback happen inside EditCardSaveListener; dfi is
        // passed so amounts can be formatted without decimals there.
        val btSave = mDialogo.findViewById(R.id.bt_save) as Button

        btSave.setOnClickListener(
            EditCardSaveListener(
                inputPin, inputAlias, inputAmount, rdbSi, inputPinMaster, inputRefillAmount,
                rdbAmountMinimun, inputAmountMinum, myCardData, pinOld, dfi,
                spinner, rdbConcurrent, rdbWeekly,
                delegate, mDialogo, context
            )
        )

        // Copying the current attributes first keeps the theme's other window settings while only
        // width and height are overridden.
        val params = android.view.WindowManager.LayoutParams()
        params.copyFrom(mDialogo.window!!.attributes)
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT
        params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT

        // Both flags are off so the dialog closes only through its close or save buttons, never by
        // back or an outside tap.
        mDialogo.setCancelable(false)
        mDialogo.setCanceledOnTouchOutside(false)
        mDialogo.window!!.attributes = params
        // The animation is set on the attributes object after it was assigned, relying on the
        // window returning the live attributes.
        mDialogo.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        mDialogo.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        // A zero dim amount leaves the screen behind undimmed, matching the transparent
        // background.
        mDialogo.window!!.setDimAmount(0.0f)
        mDialogo.show()
    }


        

    /**
     * mount is a Document whose holder, documentId and notes fields carry the period, alias and
     * amount shown in this dialog.
     */
    fun dialogEditPurse(context: Context, mount: Document, delegate: PaymentListener2) {
        val mDialogo2 = Dialog(context, R.style.Theme_Dialog)
        mDialogo2.setContentView(R.layout.dialog_edit_purse)

        val dfi = DecimalFormat("0")
        var inputName: EditText = mDialogo2.findViewById(R.id.inputName)
        var inputAlias: EditText = mDialogo2.findViewById(R.id.inputAlias)
        var inputPin: EditText = mDialogo2.findViewById(R.id.inputPin)
        var inputAmout: EditText = mDialogo2.findViewById(R.id.inputAmout)
        var inputPinMaster: EditText = mDialogo2.findViewById(R.id.inputPinMaster)

        var rdbUseDay: RadioButton = mDialogo2.findViewById(R.id.rdbUseDay)
        var rdbUseWeek: RadioButton = mDialogo2.findViewById(R.id.rdbUseWeek)
        var rdbUseMonth: RadioButton = mDialogo2.findViewById(R.id.rdbUseMonth)


        // Only the exact strings "Diario", "Semanal" and "Mensual" preselect a period; anything
        // else, including null, leaves none checked.
        if (mount.holder.equals("Diario")) {
            rdbUseDay.isChecked = true
        } else if (mount.holder.equals("Semanal")) {
            rdbUseWeek.isChecked = true
        } else if (mount.holder.equals("Mensual")) {
            rdbUseMonth.isChecked = true
        }

        inputName.setText(mount.name)
        inputAlias.setText(mount.documentId)
        // notes is shown as stored, with no cents conversion or currency prefix, unlike the card
        // dialog.
        inputAmout.setText(mount.notes)

        val btClose = mDialogo2.findViewById(R.id.bt_close) as Button
        btClose.setOnClickListener(
            DialogDismissTapListener(mDialogo2)
        )

        val btSave = mDialogo2.findViewById(R.id.bt_save) as Button

        btSave.setOnClickListener(
            PurseSaveListener(
                inputPin, inputPinMaster, inputName, inputAlias, inputAmout, mount, dfi,
                rdbUseDay, rdbUseWeek, rdbUseMonth,
                delegate, mDialogo2, context
            )
        )

        val params = android.view.WindowManager.LayoutParams()
        params.copyFrom(mDialogo2.window!!.attributes)
        params.width = android.view.WindowManager.LayoutParams.MATCH_PARENT
        params.height = android.view.WindowManager.LayoutParams.WRAP_CONTENT

        mDialogo2.setCancelable(false)
        mDialogo2.setCanceledOnTouchOutside(false)
        mDialogo2.window!!.attributes = params
        mDialogo2.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        mDialogo2.window!!.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))

        mDialogo2.window!!.setDimAmount(0.0f)
        mDialogo2.show()
    }




    /**
     * Unlike the other dialogs this one stays cancelable with the back key, and only outside taps
     * are blocked.
     */
    fun dialogPIN(context: Context, delegate: ActivityIdListener) {
        val mDialogo3 = Dialog(context, R.style.Theme_Dialog)
        mDialogo3.setContentView(R.layout.dialog_pin_waiter)
        val btnSi = mDialogo3.findViewById(R.id.btn_yes) as Button
        val btnNo = mDialogo3.findViewById(R.id.btn_no) as Button
        var input_pin = mDialogo3.findViewById<EditText>(R.id.input_pin)

        // PinConfirmListener reads input_pin and reports through delegate; the "no" button just
        // dismisses.
        btnSi.setOnClickListener(
            PinConfirmListener(input_pin, mDialogo3, delegate, context)
        )

        btnNo.setOnClickListener(
            DialogDismissViewListener(mDialogo3)
        )

        mDialogo3.setCanceledOnTouchOutside(false)
        mDialogo3.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        mDialogo3.show()
    }
}
