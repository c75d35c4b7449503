/*
 * On tap, closes the adapter's dialog and opens ListAssetImageActivity for the selected product.
 * The request code 1004 returns the result to the calling activity.
 */
package com.belreto.en.RallaVikToDo.interiordesign.adapters

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Parcelable
import android.view.View
import com.belreto.en.RallaVikToDo.interiordesign.ListAssetImageActivity
import com.belreto.en.RallaVikToDo.interiordesign.model.IDProducts

class ProductDialogClickListener(private val holder: AdapterIDProducts.ProductViewHolder,
                                 private val  context: Context?,
                                 private val products: IDProducts?):
        View.OnClickListener {
    override fun onClick(v: View?) {
        holder.adapter.dialog.dismiss()
        val intent = Intent(context, ListAssetImageActivity::class.java)
        // products must be a non-null Parcelable, or this cast throws. The context must be an
        // Activity for the call below.
        intent.putExtra("itemSelect",products as Parcelable)
        intent.putExtra("change",false)
        (context as Activity).startActivityForResult(intent,1004)
    }

}
