/*
 * Shows the discounts available for a place and returns the chosen one to the calling activity as
 * a result. onCreate reads placeId and amount from the launching intent, sets up the toolbar and
 * the list, shows the progress dialog and asks CloudApi for the discounts through a
 * DiscountListCallback bound to this activity. applyDiscount sorts a discount into one of three
 * kinds: fixed amount, percentage, or free entry. Each kind either opens a PIN dialog or is
 * settled directly. The direct paths put the formatted amount and the discount id into the result
 * intent under "amount" and "paymetFormCode", then finish.
 */
package com.belreto.en.RallaVikToDo.waiter

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.Gravity
import android.view.MenuItem
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.appcompat.app.AppCompatActivity
import androidx.appcompat.widget.Toolbar
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.belreto.en.RallaVikToDo.gasstations.util.ProgressDialogHelper
import com.belreto.en.RallaVikToDo.network.CloudApi
import com.belreto.en.RallaVikToDo.temas.ThemeBackgroundHelper
import com.belreto.en.RallaVikToDo.ui.ListDividerDecoration
import com.belreto.en.RallaVikToDo.utils.AppUtils2
import com.belreto.en.RallaVikToDo.utils.UtilActivity
import com.belreto.en.RallaVikToDo.waiter.model.DiscountInfo
import com.belreto.qbitsapp.todo.cams.R
import java.text.DecimalFormat

class DiscountActivity : AppCompatActivity()
{
    /**
     * Read-only from outside this class; set once in onCreate from the "placeId" extra and passed
     * to getDiscounts.
     */
    var placeId = ""
        private set
    var amount = ""
        private set
    var discountRecycler: RecyclerView? = null
    val barProgress = ProgressDialogHelper()
    /**
     * Last computed discount value, always written through decimales before it is returned.
     */
    var resultAmount = ""
    /**
     * The pattern "0.00" gives at least one integer digit and exactly two decimals: 12.5 becomes
     * "12.50" and 0.456 becomes "0.46".
     */
    val decimales: DecimalFormat = DecimalFormat("0.00")

    /** Stores the amount typed in the discount dialog as the result, in two-decimal form. */
    fun updateAmount(mount: String)
    {
        resultAmount = decimales.format(mount.toDouble())
    }

    override fun onCreate(savedInstanceState: Bundle?)
    {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_discount)
        val toolbar = findViewById<View>(R.id.toolbar) as Toolbar
        val tituloBarra = findViewById<View>(R.id.bartitle) as TextView
        val background = findViewById<View>(R.id.fondo) as LinearLayout
        setSupportActionBar(toolbar)
        AppUtils2.configureActionBar(getSupportActionBar())
        tituloBarra.text = "Descuentos"
        toolbar.setBackgroundResource(R.color.todo_blue)
        ThemeBackgroundHelper(toolbar, background, 1)
        AppUtils2.runStartupChecks(this)
        // The caller must supply both extras; they are read only here, once per creation.
        placeId = intent.getStringExtra("placeId")
        amount = intent.getStringExtra("amount")
        discountRecycler = findViewById<View>(R.id.recycleDiscount) as RecyclerView
        // Declares that adapter changes do not alter the RecyclerView's own size, so it can skip a
        // full relayout when items change.
        discountRecycler!!.setHasFixedSize(true)
        val layoutManager = LinearLayoutManager(this)
        discountRecycler!!.setLayoutManager(layoutManager)
        discountRecycler!!.addItemDecoration(ListDividerDecoration(this))

        // se invoca al API para obtener los descuentos
        barProgress.show(this, false)
        // The response is handled in DiscountListCallback, which receives this activity.
        CloudApi.getInstance().getDiscount(placeId, DiscountListCallback(this))
    }

    override fun onBackPressed()
    {
        super.onBackPressed()
        finish()
    }

    /* *********************************************************************************************
     * Eventos, callbacks e invocacion
     **********************************************************************************************/
    override fun onOptionsItemSelected(item: MenuItem): Boolean
    {
        // Only the toolbar home arrow asks for confirmation through BackPressCallback; every item,
        // home included, still falls through to the superclass.
        if (item.itemId == android.R.id.home)
        {
            AppUtils2.showConfirmDialog(
                this,
                resources.getString(R.string.exitsalir),
                BackPressCallback(this),
                true
            )

        }
        return super.onOptionsItemSelected(item)
    }

    /**
     * Short toast centered on the screen, used to report messages to the user.
     */
    fun showMsg(msg: String)
    {
        val toast = Toast.makeText(this, msg, Toast.LENGTH_SHORT)
        toast.setGravity(Gravity.CENTER, 0, 0)
        toast.show()
    }

    /**
     * Branches are tested in order, so a discount flagged as an amount counts as fixed even if its
     * percentage flag is also set; one with neither flag gets the free-entry dialog. The flags and
     * authorization must be non-null, or !! throws.
     */
    fun applyDiscount(discount: DiscountInfo)
    {
        if (discount.getIsAmount()!!)
        {
            if (discount.getAuthorization()!!)
            {
                // aplica el descuento del monto-fijo con pin
                UtilActivity.dialogPIN(this, DiscountPinListener(this, discount))
            }
            else
            {
                // retorna el monto descontado
                resultAmount = decimales.format(discount.getAmount())
                // Fixed discount: the discount's own amount is returned as is, apart from the
                // two-decimal formatting.
                val intent = Intent()
                intent.putExtra("amount", resultAmount)
                intent.putExtra("paymetFormCode", discount.getDiscountId())
                setResult(Activity.RESULT_OK, intent)
                finish()
            }
        }
        else if (discount.getIsPercentage()!!)
        {
            if (discount.getAuthorization()!!)
            {
                // aplica el descuento del monto-porcentaje con pin
                UtilActivity.dialogPIN(this, DiscountPinValidator(this, discount))
            }
            else
            {
                // invoca el dialogo y retorna el descuento calculado sobre el monto
                val minDiscount = discount.getMinDiscount()!!
                val maxDiscount = discount.getMaxDiscount()!!
                // The min and max bounds limit what the percentage dialog accepts; both must be
                // non-null.
                UtilActivity.dialogDiscountPorcentage(
                    this,
                    minDiscount,
                    maxDiscount,
                    object : UtilActivity.BooleanResultListener
                    {
                        override fun resultDialog(
                            state: Boolean,
                            mount: String,
                            paymentFormat: String
                        )
                        {
                            // A refused entry (empty, or 100 % or more) leaves the dialog open.
                            if (!state) return
                            // mount is the percentage typed in the dialog, applied to the order
                            // amount: amount "250" and mount "10" give 250*10/100 = "25.00".
                            // paymentFormat comes back to the caller as "notes".
                            resultAmount =
                                decimales.format(amount.toDouble() * mount.toDouble() / 100)
                            val intent = Intent()
                            intent.putExtra("amount", resultAmount)
                            intent.putExtra("paymetFormCode", discount.getDiscountId())
                            intent.putExtra("notes", paymentFormat)
                            setResult(Activity.RESULT_OK, intent)
                            finish()
                        }
                    })
            }
        }
        else
        {
            // Any other discount kind. The PIN path uses DiscountPinSubmitter, and the direct path
            // passes the bounds to dialogDiscount with DiscountDialogResultListener; both produce
            // the result outside this method.
            if (discount.getAuthorization()!!)
            {
                // aplica el descuento con pin
                UtilActivity.dialogPIN(this, DiscountPinSubmitter(this, discount))
            }
            else
            {
                // invoca el dialogo de descuento
                val minDiscount = discount.getMinDiscount()!!
                val maxDiscount = discount.getMaxDiscount()!!
                UtilActivity.dialogDiscount(
                    this, minDiscount, maxDiscount,
                    DiscountDialogResultListener(this, discount)
                )
            }
        }
    }
}
