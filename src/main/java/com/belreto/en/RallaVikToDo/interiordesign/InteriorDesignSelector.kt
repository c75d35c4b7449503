/*
 * Builds and shows the list and detail dialogs of the interior-design flow. The three list dialogs
 * share one layout and one window setup: full width, height wrapped to content, no dimming, closed
 * by touching outside, and a slide animation. They differ only in the adapter placed in the
 * RecyclerView. showProducts first narrows the products to active ones that have images, and shows
 * nothing when none are left. showDataSheet fills a product sheet with a title, a price and an
 * image loaded by Picasso, and wires up the quantity buttons and the caller's QuantityListener.
 */
package com.belreto.en.RallaVikToDo.interiordesign

import android.app.Dialog
import android.app.ProgressDialog
import android.content.Context
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.EditText
import kotlin.jvm.internal.Ref
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.activity.model.Task
import com.belreto.en.RallaVikToDo.interiordesign.adapters.AdapterCommerce
import com.belreto.en.RallaVikToDo.interiordesign.adapters.AdapterIDCategories
import com.belreto.en.RallaVikToDo.interiordesign.adapters.AdapterIDProducts
import com.belreto.en.RallaVikToDo.interiordesign.model.Category2
import com.belreto.en.RallaVikToDo.interiordesign.model.IDProducts
import com.belreto.en.RallaVikToDo.rallavik.entity.MotionEntity
import com.belreto.en.RallaVikToDo.utils.CollectionUtils
import com.belreto.en.RallaVikToDo.utils.IUtilList
import com.belreto.qbitsapp.todo.cams.R
import com.squareup.picasso.Picasso

object InteriorDesignSelector {
    fun showCategories(
        listCategories: List<Category2>,
        context: Context,
        pDialog: ProgressDialog
    ) {
        val dialogCateguties = Dialog(context, R.style.Theme_Dialog)
        dialogCateguties.setContentView(R.layout.dialog_interior_design_categories)
        val recyclerView = dialogCateguties.findViewById<RecyclerView>(R.id.recycler_remove_permission)
        val manager = LinearLayoutManager(context)
        recyclerView.layoutManager = manager
        // Besides the categories, the adapter also receives this dialog and pDialog.
        recyclerView.adapter = AdapterIDCategories(listCategories, context, dialogCateguties, pDialog)
        // The attributes are copied, edited and assigned back, because the window applies the new
        // size only when the attributes are reassigned.
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialogCateguties.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogCateguties.window!!.attributes = lp
        // A dim amount of 0 leaves the screen behind the dialog undarkened.
        dialogCateguties.window!!.setDimAmount(0f)
        dialogCateguties.setCanceledOnTouchOutside(true)
        // This is set after the reassignment, directly on the window's current attributes object.
        dialogCateguties.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide

        dialogCateguties.show()
    }

    fun showPlaces(
        listPlace: List<Task>,
        context: Context,
        pDialog: ProgressDialog
    ) {
        val dialogCateguties = Dialog(context, R.style.Theme_Dialog)
        dialogCateguties.setContentView(R.layout.dialog_interior_design_categories)
        val recyclerView = dialogCateguties.findViewById<RecyclerView>(R.id.recycler_remove_permission)
        val manager = LinearLayoutManager(context)
        recyclerView.layoutManager = manager
        // Same setup as showCategories, except that AdapterCommerce lists the places.
        recyclerView.adapter = AdapterCommerce(listPlace, context, dialogCateguties, pDialog)
        val lp = WindowManager.LayoutParams()
        lp.copyFrom(dialogCateguties.window!!.attributes)
        lp.width = WindowManager.LayoutParams.MATCH_PARENT
        lp.height = WindowManager.LayoutParams.WRAP_CONTENT
        dialogCateguties.window!!.attributes = lp
        dialogCateguties.window!!.setDimAmount(0f)
        dialogCateguties.setCanceledOnTouchOutside(true)
        dialogCateguties.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide

        dialogCateguties.show()
    }

    fun showProducts(
        listIdProducts: List<IDProducts>,
        context: Context
    ) {
        val llista = ArrayList<IDProducts>()
        // llista is filled inside apply, not from what filter returns. An item is kept only when
        // its itemId status is true and it has at least one idView. Example: statuses true, true
        // and false with idViews sizes 2, 0 and 3 keep only the first item. A null itemId throws.
        CollectionUtils.filter(listIdProducts, object : IUtilList<IDProducts> {
            override fun apply(o: IDProducts): Boolean {
                val item = o as IDProducts
                val tem = item.item!!
                if (tem.status && item.views != null && item.views!!.size > 0)
                    llista.add(item)
                val item2 = item.item!!
                return item2.status
            }
        })
        // When no item is left, no dialog is shown.
        if (llista.size > 0) {
            val dialog = Dialog(context, R.style.Theme_Dialog)
            dialog.setContentView(R.layout.dialog_interior_design_categories)
            val recyclerView = dialog.findViewById<RecyclerView>(R.id.recycler_remove_permission)
            val manager = LinearLayoutManager(context)
            recyclerView.layoutManager = manager
            // The adapter gets the filtered list, not listIdProducts.
            recyclerView.adapter = AdapterIDProducts(llista, context, dialog)
            val lp = WindowManager.LayoutParams()
            lp.copyFrom(dialog.window!!.attributes)
            lp.width = WindowManager.LayoutParams.MATCH_PARENT
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT
            dialog.window!!.attributes = lp
            dialog.window!!.setDimAmount(0f)
            dialog.setCanceledOnTouchOutside(true)
            dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
            dialog.show()
        }

    }

    fun showDataSheet(
        context: Context,
        motionEntity: MotionEntity,
        descripcion: String,
        title: String,
        delegate: QuantityListener
    ) {
        val dialog = Dialog(context, R.style.Theme_Dialog)
        dialog.setContentView(R.layout.dialog_data_sheet)
        val tvTitulo = dialog.findViewById<TextView>(R.id.tv_titulo)
        val tv_precio = dialog.findViewById<TextView>(R.id.txt_precio)
        val tv_descripcion = dialog.findViewById<TextView>(R.id.tv_descripcion)
        val btnAddCart = dialog.findViewById<Button>(R.id.bt_add_cart)
        val ivAdd = dialog.findViewById<Button>(R.id.addItemproduct)
        val ivSubtract = dialog.findViewById<Button>(R.id.deleteItemproduct)
        val tvQuantity = dialog.findViewById<EditText>(R.id.numProductDialog)
        tvTitulo.text = title
        tv_descripcion.text = descripcion
        // The description text is set, but the view is hidden, so it is never displayed.
        tv_descripcion.visibility = View.GONE
        // The raw price value is appended as it is, without the two-decimal formatting
        // CartActivity uses.
        tv_precio.text = "Precio $ " + motionEntity.product.item!!.price
        val ivQR = dialog.findViewById<ImageView>(R.id.iv_qr)
        // The image comes from the product's technicalSheet location. The catch only prints the
        // stack trace, so the dialog still opens if loading throws.
        try {
            // Error picture, then the placeholder (as the app's Glide loads pair them): a second
            // error() would make Picasso throw.
            Picasso.get().load(motionEntity.product.technicalSheet).error(R.drawable.icos_phpicture)
                .placeholder(context.resources.getDrawable(R.drawable.seccion_default)).into(ivQR)
        } catch (e: IllegalArgumentException) {
            e.printStackTrace()
        }

        // Both quantity listeners share the same EditText, and both also receive the subtract
        // button.
        val quantityRef = Ref.ObjectRef<EditText>()
        quantityRef.element = tvQuantity
        val subtractRef = Ref.ObjectRef<Button>()
        subtractRef.element = ivSubtract
        ivAdd.setOnClickListener(IncrementQuantityListener(quantityRef, subtractRef))
        ivSubtract.setOnClickListener(DecrementQuantityListener(quantityRef, subtractRef))
        // The confirm listener receives the dialog, the quantity field, the caller's delegate and
        // the entity.
        btnAddCart.setOnClickListener(ConfirmQuantityListener( dialog,quantityRef, delegate, motionEntity))

        dialog.setCanceledOnTouchOutside(true)
        dialog.window!!.attributes.windowAnimations = R.style.CustomAnimations_slide
        dialog.show()
    }

    /**
     * Callback for a quantity chosen for a MotionEntity. showDataSheet passes the caller's
     * implementation on to the confirm button's listener.
     */
    interface QuantityListener {
        fun onAction(
            motionEntity: MotionEntity, quantity: Int
        )
    }
}
