/*
 * Shows each licence level as a checkout row in a RecyclerView, with its title, description and
 * the orders that belong to it. The host calls setList with the levels and the full order list.
 * onBindViewHolder then passes one level to the view holder, which filters the shared orders by
 * level id and duration and fills the row. Both lists live on the adapter, so every holder reads
 * whatever setList stored last. Which duration sections stay visible depends on which durations
 * have matching orders.
 */
package com.rallavik.license.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.LayoutIds
import app.license.core.R
import app.ui.ids.ViewIds
import app.license.LicenseLevel
import com.rallavik.license.ui.model.swaggerModels.OrderDetail2

class LicenceCheckoutAdapter :
    RecyclerView.Adapter<LicenceCheckoutAdapter.CheckOutViewHolder>() {

    /**
     * Row source: getItemCount and onBindViewHolder index straight into this list, so adapter
     * position maps one-to-one onto a level.
     */
    var list: MutableList<LicenseLevel> = mutableListOf()
    /**
     * Not indexed by position: every bound row scans the whole list, and an order's addonLevelId
     * alone decides which row lists it.
     */
    var orders: List<OrderDetail2> = mutableListOf()

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): CheckOutViewHolder {
        // attachToRoot is false because RecyclerView attaches rows itself; passing parent still
        // lets the root's layout params be resolved.
        val view = LayoutInflater.from(parent.context).inflate(
            LayoutIds.adapter_check_out_licence_item,
            parent,
            false
        )
        return CheckOutViewHolder(view)
    }

    override fun onBindViewHolder(holder: CheckOutViewHolder, position: Int) {
        holder.bindTo(list[position])
    }

    override fun getItemCount(): Int = list.size

    /**
     * Replaces both lists and redraws every row. Assigning the fields directly skips
     * notifyDataSetChanged, so rows already on screen keep their old content until they are bound
     * again.
     */
    fun setList(list: MutableList<LicenseLevel>, orderDetail: List<OrderDetail2>) {
        this.list = list
        this.orders = orderDetail
        notifyDataSetChanged()
    }

    /**
     * Declared inner so bindTo can read the adapter's orders field.
     */
    inner class CheckOutViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * Looked up once per holder and reused on every later bind of that holder.
         */
        private val monthlyCostTextView: TextView = itemView.findViewById(ViewIds.month_cost_item)
        private val annualCostItem: TextView = itemView.findViewById(ViewIds.annual_cost_item)
        private val typeId1: TextView = itemView.findViewById(ViewIds.type_id_1)
        private val typeId2: TextView = itemView.findViewById(ViewIds.type_id_2)
        private val typeId3: TextView = itemView.findViewById(ViewIds.type_id_3)
        private val titleTextView: TextView = itemView.findViewById(ViewIds.title_1)
        private val description: TextView = itemView.findViewById(ViewIds.description)

        private val monthlyView: View = itemView.findViewById(ViewIds.monthly_view)
        private val annuallyView: View = itemView.findViewById(ViewIds.annually_view)
        private val finalTotalCost: TextView = itemView.findViewById(ViewIds.final_total_cost)
        private val totalCostTextView: TextView = itemView.findViewById(ViewIds.totalCost)
        private val orderView: LinearLayout = itemView.findViewById(ViewIds.order_view)

        /**
         * Fills the row for one level; the branch below is chosen by which of the two filtered
         * lists are empty.
         */
        fun bindTo(licenseLevel: LicenseLevel) {
            titleTextView.text = licenseLevel.license.name
            description.text = licenseLevel.license.description
            // Orders for this licence level, split by duration id (1 = monthly, 2 = annually)
            val monthlyOrders = orders.indices.filter {
                orders[it].addonDurationId == 1 && orders[it].addonLevelId == licenseLevel.license.addonLevelId
                        && (orders[it].isNewLicense || orders[it].isRenewal)
            }.map { orders[it] }
            val annuallyOrders = orders.indices.filter {
                orders[it].addonDurationId == 2 && orders[it].addonLevelId == licenseLevel.license.addonLevelId
                        && (orders[it].isNewLicense || orders[it].isRenewal)
            }.map { orders[it] }

            // The four branches cover every empty/non-empty combination. Each non-empty case adds
            // one inflated order row per matching order, with monthly rows before annual ones.
            if (monthlyOrders.isNotEmpty() && annuallyOrders.isNotEmpty()) {
                orderView.visibility = View.VISIBLE
                for (i in monthlyOrders.indices) {
                    // Inflated without a parent, so the XML layout params of the item's root are
                    // dropped, and addView gives it the LinearLayout defaults.
                    val view = LayoutInflater.from(itemView.context)
                        .inflate(LayoutIds.adapter_order_item, null)
                    val itemName = view.findViewById<TextView>(ViewIds.name)
                    itemName.text =
                        view.context.getString(R.string.s_license_string) + " (${licenseLevel.license.name}), " + monthlyOrders[i].assignedTo
                    // Written once per order, so the total text holds the cost of the order
                    // handled last.
                    totalCostTextView.text =
                        "$${monthlyOrders[i].totalCost}"
                    orderView.addView(view)
                }
                for (i in annuallyOrders.indices) {
                    val view = LayoutInflater.from(itemView.context)
                        .inflate(LayoutIds.adapter_order_item, null)
                    val itemName = view.findViewById<TextView>(ViewIds.name)
                    itemName.text =
                        view.context.getString(R.string.s_license_string) + " (${licenseLevel.license.name}), " + annuallyOrders[i].assignedTo
                    totalCostTextView.text =
                        "$${annuallyOrders[i].totalCost}"
                    orderView.addView(view)
                }
            } else if (monthlyOrders.isEmpty() && annuallyOrders.isEmpty()) {
                orderView.visibility = View.VISIBLE
                annualCostItem.text = itemView.context.getString(R.string.s_free_string)
                totalCostTextView.setText(R.string.s_free_string)
                monthlyView.visibility = View.GONE
                annuallyView.visibility = View.GONE
            } else if (monthlyOrders.isNotEmpty() && annuallyOrders.isEmpty()) {
                orderView.visibility = View.VISIBLE
                for (i in monthlyOrders.indices) {
                    val view = LayoutInflater.from(itemView.context)
                        .inflate(LayoutIds.adapter_order_item, null)
                    val itemName = view.findViewById<TextView>(ViewIds.name)
                    itemName.text =
                        view.context.getString(R.string.s_license_string) + " (${licenseLevel.license.name}), " + monthlyOrders[i].assignedTo
                    totalCostTextView.text =
                        "$${monthlyOrders[i].totalCost}"
                    orderView.addView(view)
                }
                annuallyView.visibility = View.GONE
            } else if (monthlyOrders.isEmpty() && annuallyOrders.isNotEmpty()) {
                orderView.visibility = View.VISIBLE
                for (i in annuallyOrders.indices) {
                    val view = LayoutInflater.from(itemView.context)
                        .inflate(LayoutIds.adapter_order_item, null)
                    val itemName = view.findViewById<TextView>(ViewIds.name)
                    itemName.text =
                        view.context.getString(R.string.s_license_string) + " (${licenseLevel.license.name}), " + annuallyOrders[i].assignedTo
                    totalCostTextView.text =
                        "$${annuallyOrders[i].totalCost}"
                    orderView.addView(view)
                }
                monthlyView.visibility = View.GONE
            }
        }
    }
}
