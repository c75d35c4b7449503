/*
 * Shows OrderDetail2 rows in a RecyclerView, one item_license_users view per row, and sends taps
 * on a row's name, time, level and user-type views to click listener objects built with the row
 * and its holder. The data list is kept by reference and edited in place by updateupdateItem.
 * Every change of data or search text calls notifyDataSetChanged, so all visible rows are bound
 * again.
 */
package com.rallavik.license.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.resources.ViewIds
import com.rallavik.license.ui.model.swaggerModels.OrderDetail2
import java.util.Locale

class LicenseDetailsAdapter(
    val data: ArrayList<OrderDetail2>,
    val listener: ActionListener
)
    : RecyclerView.Adapter<LicenseDetailsAdapter.ViewHolder>() {

    /**
     * Set by searchText and reset to empty by clearSearch.
     */
    private var searchText = ""


    override fun getItemCount(): Int {
        return data.size
    }


    fun searchText(newText: String) {
        searchText = newText
        notifyDataSetChanged()
    }

    fun clearSearch() {
        searchText = ""
        notifyDataSetChanged()
    }


    /**
     * Finds the first stored row equal to the given detail and copies its level name, addon level
     * id and abbreviation onto that row. If no row is equal, indexOfFirst gives -1 and data[-1]
     * throws IndexOutOfBoundsException.
     */
    fun updateupdateItem(orderDetail: OrderDetail2) {
        val index = data.indexOfFirst { it == orderDetail }

        data[index].levelName=orderDetail.levelName
        data[index].addonLevelId=orderDetail.addonLevelId
        data[index].lvlAbbreviation=orderDetail.lvlAbbreviation
        notifyDataSetChanged()
    }


    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bindTo(data[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val v = LayoutInflater.from(parent.context)
            .inflate(LayoutIds.item_license_users, parent, false)
        return ViewHolder(v)
    }

    /**
     * Looks up the child views once for each inflated row; bindTo then reuses them each time the
     * row is recycled.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /** The adapter of this row, for the Java click listeners that get the holder. */
        @JvmField val adapter = this@LicenseDetailsAdapter
        private val nameTextView: TextView = itemView.findViewById(ViewIds.contact_name)
        private val itemTime: Button = itemView.findViewById(ViewIds.item_time)
        private val itemLevel: Button = itemView.findViewById(ViewIds.item_level)
        private val itemUserType: Button = itemView.findViewById(ViewIds.item_usertype)

        fun bindTo(orderDetail: OrderDetail2) {
            nameTextView.text = orderDetail.assignedTo

            // Owner rows get no mail click listener; any listener left on a recycled view by an
            // earlier non-owner binding is cleared.
            if(orderDetail.description!="owner") {
                nameTextView.setOnClickListener(EditMailClickListener(orderDetail, this))
            } else {
                nameTextView.setOnClickListener(null)
            }

            // Shows only the first character of levelName, upper-cased with the default locale, so
            // "monthly" becomes "M". An empty levelName throws at levelName[0].
            itemTime.text= orderDetail.levelName[0].uppercase(Locale.getDefault())
            itemTime.setOnClickListener(EditDurationClickListener(orderDetail,this))

            itemLevel.text=orderDetail.lvlAbbreviation
            itemLevel.setOnClickListener(EditAddonLevelClickListener(orderDetail, this))
            // Only these three values set the label. The when has no else branch, so any other
            // description leaves the text from the view's previous binding.
            when(orderDetail.description){
                "administrator"    ->  itemUserType.text="A"
                "user"   -> itemUserType.text="U"
                "owner"   -> itemUserType.text="O"
            }
            itemUserType.setOnClickListener(EditUserTypeClickListener(orderDetail, this))
        }
    }

    /**
     * Has one callback for each of the four editable parts of a row, and each callback gets that
     * row's OrderDetail2.
     */
    interface ActionListener {
        fun onEditMailClick(orderDetail: OrderDetail2)
        fun onEditDurationClick(orderDetail: OrderDetail2)
        fun onEditAddonLevelClick(orderDetail: OrderDetail2)
        fun onEditUserTypeClick(orderDetail: OrderDetail2)


    }
}
