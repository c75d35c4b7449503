/*
 * Shows OrderDraft items as rows that can be dragged and dropped. The adapter is the touch
 * listener for every row: pressing down on a row's frame starts a platform drag, and the dragged
 * view is passed as local state. Each row also gets its own DragListener built from the shared
 * EmptyListListener, and its position is stored as the view tag. updateList swaps the backing list
 * without notifying, so the caller has to trigger the redraw. A row's text is the dish name, cut
 * to 25 characters unless the session profile allows full names, followed by the total.
 */
package com.belreto.en.RallaVikToDo.waiter.adapter

import android.content.ClipData
import android.os.Build
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.license.manager.AccessPermissions
import com.belreto.en.RallaVikToDo.profile.model.ProfileManager
import com.belreto.en.RallaVikToDo.rallavik.model.OrderDraft
import com.belreto.qbitsapp.todo.cams.R
import common.internal.logging.Logger2
import java.text.DecimalFormat
import java.util.ArrayList

class SplitAdapter(internal var listDetail: ArrayList<OrderDraft>, internal var listener: EmptyListListener) : RecyclerView.Adapter<SplitAdapter.ViewHolder>(), View.OnTouchListener {

    /**
     * Every read builds a new DragListener around the shared listener. The null branch only logs
     * and returns null.
     */
    val dragInstance: DragListener?
        get() {

            if (listener != null) {
                return DragListener(listener!!)
            } else {
                Logger2.log("ListAdapter", "Listener wasn't initialized!")
                return null
            }
        }
    val list :  ArrayList<OrderDraft>
        get() = listDetail

    override fun getItemCount(): Int {
        return listDetail.size
    }

    override fun onTouch(view: View?, motionEvent: MotionEvent?): Boolean {

        // Only ACTION_DOWN starts a drag. Returning false for every other action leaves those
        // events to the view's normal handling.
        if (motionEvent!!.action != MotionEvent.ACTION_DOWN) {
            return false
        }

        // startDragAndDrop exists from API 24 onward, and older versions call startDrag with the
        // same arguments. Passing the view as local state lets a drop target identify the source
        // row.
        if (Build.VERSION.SDK_INT >= 24) {
            view!!.startDragAndDrop(ClipData.newPlainText("", ""), View.DragShadowBuilder(view), view, 0)
        } else {
            view!!.startDrag(ClipData.newPlainText("", ""), View.DragShadowBuilder(view), view, 0)

        }

        return true
    }

    /**
     * No notify happens here, so the RecyclerView keeps showing the old rows until the caller
     * notifies it.
     */
    fun updateList(listDetail: ArrayList<OrderDraft>) {
        this.listDetail = listDetail
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBinTo(listDetail[position], position, this, listener!!)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view: View = LayoutInflater.from(parent.context).inflate(R.layout.item_split, parent, false)
        return ViewHolder(view)
    }

    class ViewHolder(that: View) : RecyclerView.ViewHolder(that) {

        val decimalFormat: DecimalFormat = DecimalFormat("0.00")
        internal var title: TextView? = itemView.findViewById(com.belreto.bsdn900wallet.R.id.text)
        internal var frameLayout: FrameLayout? = itemView.findViewById(R.id.frame_layout_item)
        var that: View = that
        fun onBinTo(product: OrderDraft, position: Int, touchListener: View.OnTouchListener, listener: EmptyListListener) {
            // Dish names longer than 25 characters are cut unless the profile allows full names
            var title_ : String = ""
            // A 30-character name keeps only its first 25 characters, and a name of exactly 25
            // characters stays whole. This shortened form is used only when the session does not
            // allow full names.
            title_ = if(product.menuItem.dishName.length > 25){
                product.menuItem.dishName.substring(0,25)
            }else{
                product.menuItem.dishName
            }
            val session: AccessPermissions = ProfileManager.getInstance().session
            if(session.isFullDishNameAllowed()){
                title!!.text = product.menuItem.dishName + " " + "$ " + decimalFormat.format(product.total)
            }else{

                title!!.text = title_ + " " + "$ " + decimalFormat.format(product.total)

            }

            frameLayout!!.setOnTouchListener(touchListener)
            frameLayout!!.setOnDragListener(DragListener(listener))
            // The tag lets drag handling read which position this view showed. It is set again on
            // every bind because holders get reused.
            frameLayout!!.setTag(position)
        }
    }
}
