/*
 * Shows license levels as RecyclerView rows, each with an expandable detail area, label text,
 * prices, monthly and annual counters, and a cart icon chosen from the row's own flags and from
 * the matching orders. The adapter holds the row list, the orders, the expanded row's position and
 * its license. Every ViewHolder reads these when it binds or is clicked. Full binds go through
 * bindTo, while partial updates travel as change payloads: a CollapsePayload collapses a row and
 * an OrderDetail2 recolours one counter group. A host that sets the listener is told which license
 * was expanded before each row tap.
 */
package com.rallavik.license.ui.adapter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.OvershootInterpolator
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.resources.DrawableIds
import app.resources.LayoutIds
import app.resources.ViewIds
import app.license.LicenseLevel
import com.rallavik.license.ui.model.swaggerModels.OrderDetail2
import net.cachapa.expandablelayout.ExpandableLayout

class LicenseAdapter(list: ArrayList<LicenseLevel>) :
    RecyclerView.Adapter<LicenseAdapter.ViewHolder>() {

    /**
     * Positions from onBindViewHolder index straight into this list, and refreshData replaces it
     * by reference.
     */
    private var list: ArrayList<LicenseLevel> = list
    /**
     * bindTo reads this to choose the monthly cart icon; it stays empty until refreshData is
     * called.
     */
    private var orders: ArrayList<OrderDetail2> = ArrayList()
    /**
     * The license of the row last expanded by a tap, handed to the listener on the next tap before
     * the state changes.
     */
    private var currentExpandedLicense: LicenseLevel? = null
    /**
     * Adapter position of the expanded row, or UNSELECTED; bindTo compares against it so a
     * recycled holder takes the right expanded state.
     */
    private var selectedItem: Int = UNSELECTED

    /**
     * When this is null, listener calls are skipped through the safe calls.
     */
    @JvmField internal var listener: LicenseListener? = null

    interface LicenseListener {
        fun onVideoItemClicked(url: String)
        fun collapsePreviousLicense(position: LicenseLevel)
    }

    companion object {
        /**
         * A sentinel of -1, which no adapter position can equal.
         */
        private var UNSELECTED = -1
    }

    /**
     * Returns the backing list itself, typed as read-only, not a copy.
     */
    fun getList(): List<LicenseLevel> = list

    fun setListener(listener: LicenseListener) {
        this.listener = listener
    }

    /**
     * Rows are matched by addonLevelId, not by identity, so every row sharing that id gets a
     * CollapsePayload; with no match nothing is notified.
     */
    fun collapsePreviousLicense(license: LicenseLevel) {
        if (list.size > 0) {
            for (i in list.indices) {
                if (list[i].license.addonLevelId == license.license.addonLevelId) {
                    notifyItemChanged(i, CollapsePayload())
                }
            }
        }
    }

    /**
     * Both lists are swapped and every row rebinds; selectedItem keeps its value, so whatever row
     * now sits at that position binds expanded.
     */
    fun refreshData(list: ArrayList<LicenseLevel>, orders: ArrayList<OrderDetail2>) {
        this.list = list
        this.orders = orders
        notifyDataSetChanged()
    }

    /**
     * Sends orderDetail as a payload to each row with the same addonLevelId, which the payload
     * overload passes to updateMonthBatchColor.
     */
    fun refreshItem(license: LicenseLevel, orderDetail: OrderDetail2) {
        if (list.size > 0) {
            for (i in list.indices) {
                if (list[i].license.addonLevelId == license.license.addonLevelId) {
                    notifyItemChanged(i, orderDetail)
                }
            }
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(viewGroup.context)
                .inflate(LayoutIds.item_license_list, viewGroup, false)
        )
    }

    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        viewHolder.bindTo(list[position])
    }

    /**
     * Payloads can arrive batched and are applied in order; an empty list means a full bind, and
     * payloads of other types are ignored.
     */
    override fun onBindViewHolder(holder: ViewHolder, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            for (i in payloads.indices) {
                if (payloads[i] is CollapsePayload) {
                    holder.closeElement()
                } else if (payloads[i] is OrderDetail2) {
                    holder.updateMonthBatchColor(list[position], payloads[i] as OrderDetail2)
                }
            }
        }
    }

    // Change payload that tells a bound row to collapse its expandable part
    private class CollapsePayload()

    override fun getItemCount(): Int = list.size ?: 0

    /**
     * Also registered as the expansion listener of its ExpandableLayout.
     */
    inner class ViewHolder(itemView: View) :
        RecyclerView.ViewHolder(itemView),
        ExpandableLayout.OnExpansionUpdateListener {

        /** The adapter of this row, for the Java click listeners that get the holder. */
        @JvmField val adapter = this@LicenseAdapter

        /**
         * All views are nullable and used only through safe calls, so a layout missing an id
         * leaves that part of the row blank.
         */
        var name: TextView? = null
        var description: TextView? = null
        var costAnnually: TextView? = null
        var costMonthly: TextView? = null
        var numLicMes: TextView? = null
        var numLicAnual: TextView? = null
        var titleLicMes: TextView? = null
        var titleLicAnual: TextView? = null
        var subtMes: TextView? = null
        var subtAnual: TextView? = null
        var btnPlus1: ImageView? = null
        var btnMin1: ImageView? = null
        var btnPlus2: ImageView? = null
        var btnMin2: ImageView? = null
        var urlVideo: ImageView? = null
        var etOutput: TextView? = null
        var btnUsers: View? = null
        var expandableLayout: ExpandableLayout? = null

        /**
         * Lookups run once per holder and are reused each time it is recycled.
         */
        init {
            name = itemView.findViewById(ViewIds.parentTitle)
            description = itemView.findViewById(ViewIds.LicLevelDescription)
            costAnnually = itemView.findViewById(ViewIds.lic_costAnual)
            costMonthly = itemView.findViewById(ViewIds.lic_costMes)
            numLicMes = itemView.findViewById(ViewIds.num_licMES)
            numLicAnual = itemView.findViewById(ViewIds.num_licANUAL)
            titleLicMes = itemView.findViewById(ViewIds.title_licMES)
            titleLicAnual = itemView.findViewById(ViewIds.title_licANUAL)
            subtMes = itemView.findViewById(ViewIds.subt_MES)
            subtAnual = itemView.findViewById(ViewIds.subt_ANUAL)
            btnPlus1 = itemView.findViewById(ViewIds.btn_plus1)
            btnMin1 = itemView.findViewById(ViewIds.btn_min1)
            btnPlus2 = itemView.findViewById(ViewIds.btn_plus2)
            btnMin2 = itemView.findViewById(ViewIds.btn_min2)
            urlVideo = itemView.findViewById(ViewIds.urlVideo)
            etOutput = itemView.findViewById(ViewIds.etOutput)
            btnUsers = itemView.findViewById(ViewIds.btn_users)
            expandableLayout =
                itemView.findViewById(ViewIds.expandable_layout) as ExpandableLayout?

            expandableLayout?.setInterpolator(OvershootInterpolator())
            expandableLayout?.setOnExpansionUpdateListener(this)
        }

        /**
         * Rebinds every part of the row, including the click listener, which captures this
         * licenseLevel.
         */
        fun bindTo(licenseLevel: LicenseLevel) {

            val license = licenseLevel.license
            val expanded = adapterPosition == selectedItem

            // Passing false for animate snaps the layout, so a recycled holder does not animate
            // into its state.
            expandableLayout?.setExpanded(expanded, false)
            itemView.setOnClickListener {

                // The previous license goes to the listener first, even when it is this same row's
                // license.
                if (currentExpandedLicense != null)
                    listener?.collapsePreviousLicense(currentExpandedLicense!!)

                // Position is read at tap time rather than bind time, because the row may have
                // moved since binding.
                val position = adapterPosition
                if (position == selectedItem) {
                    // Tapping the expanded row only clears the state here; this branch makes no
                    // collapse call itself.
                    currentExpandedLicense = null
                    selectedItem = UNSELECTED
                } else {
                    expandableLayout?.expand()
                    currentExpandedLicense = licenseLevel
                    selectedItem = position
                }
            }

            costAnnually?.setText("$" + (license.cost.annualPrice))
            costMonthly?.setText("$" + (license.cost.monthlyPrice))

            name?.setText(license.name)
            description?.setText(license.description)

            // Joins label values with ", " in key order, e.g. values "Basic" and "Video" give
            // "Basic, Video"; while the text is still empty, a value replaces it with no
            // separator, so an empty first value leaves no leading comma.
            var licenseLabels = StringBuilder()
            for (i in licenseLevel.labels.keys) {
                if (licenseLabels.toString().equals(""))
                    licenseLabels = StringBuilder(licenseLevel.labels.get(i) ?: "")
                else {
                    licenseLabels.append(", ")
                    licenseLabels.append(licenseLevel.labels.get(i))
                }
            }
            etOutput?.text = licenseLabels.toString()

            urlVideo?.setOnClickListener(VideoItemClickListener(this, license))


            numLicMes?.setText(licenseLevel.rank.toString())
            titleLicMes?.setText(licenseLevel.rank.toString())
            // For a rank above zero, the icon is set only by a matching order below; without one,
            // the background is left as it was.
            if (licenseLevel.rank == 0) {
                titleLicMes?.setBackgroundResource(DrawableIds.icon_cart_default)
            }

            // Only orders with this addonLevelId and duration id 1 count, and the last match sets
            // the icon: rank above zero and selected gives green for a new license and blue
            // otherwise, rank above zero and not selected gives loaded, and any other rank gives
            // default.
            orders.filter { it.addonLevelId == licenseLevel.license.addonLevelId && it.addonDurationId == 1 }
                .forEach {
                    if (licenseLevel.rank > 0) {
                        if (licenseLevel.selected) {
                            if (it.isNewLicense) {
                                titleLicMes?.setBackgroundResource(DrawableIds.icon_cart_green)
                            } else {
                                titleLicMes?.setBackgroundResource(DrawableIds.icon_cart_blue)
                            }
                        } else {
                            titleLicMes?.setBackgroundResource(DrawableIds.icon_cart_loaded)
                        }
                    } else {
                        titleLicMes?.setBackgroundResource(DrawableIds.icon_cart_default)
                    }
                }

            // E.g. rank 3 and a monthly price of 5 give an enabled button, while rank 6 disables
            // it.
            btnPlus1?.isEnabled = licenseLevel.rank <= licenseLevel.license?.cost?.monthlyPrice!!
        }

        fun closeElement() {
            expandableLayout?.collapse()
        }

        /**
         * The payload path: rebuilds the label text the same way bindTo does, then updates only
         * the counter group that the order's duration id selects.
         */
        fun updateMonthBatchColor(licenseLevel: LicenseLevel, orderDetail: OrderDetail2) {
            var licenseLabels = StringBuilder()
            for (i in licenseLevel.labels.keys) {
                if (licenseLabels.toString().equals(""))
                    licenseLabels = StringBuilder(licenseLevel.labels.get(i) ?: "")
                else {
                    licenseLabels.append(", ")
                    licenseLabels.append(licenseLevel.labels.get(i))
                }
            }
            etOutput?.text = licenseLabels.toString()


            // Duration id 1 updates the Mes views; any other id updates the Anual views.
            if (orderDetail.addonDurationId == 1) {
                numLicMes?.setText(licenseLevel.rank.toString())
                titleLicMes?.setText(licenseLevel.rank.toString())

                if (licenseLevel.rank > 0) {
                    // The checks run in the reverse order from bindTo: a new license gives green
                    // if selected and loaded if not, and a license that is not new gives blue
                    // whatever its selected flag.
                    if (orderDetail.isNewLicense) {
                        if (licenseLevel.selected) {
                            titleLicMes?.setBackgroundResource(DrawableIds.icon_cart_green)
                        } else {
                            titleLicMes?.setBackgroundResource(DrawableIds.icon_cart_loaded)
                        }
                    } else {
                        titleLicMes?.setBackgroundResource(DrawableIds.icon_cart_blue)
                    }
                } else {
                    titleLicMes?.setBackgroundResource(DrawableIds.icon_cart_default)
                }
                btnPlus1?.isEnabled = licenseLevel.rank <= licenseLevel.license?.cost?.monthlyPrice!!

            } else {
                // The annual group shows the LicenseLevel's position field, not the adapter
                // position, and chooses green or loaded by the locked flag.
                numLicAnual?.setText(licenseLevel.position.toString())
                titleLicAnual?.setText(licenseLevel.position.toString())

                if (licenseLevel.position > 0) {
                    if (orderDetail.isNewLicense) {
                        if (licenseLevel.locked) {
                            titleLicAnual?.setBackgroundResource(DrawableIds.icon_cart_green)
                        } else {
                            titleLicAnual?.setBackgroundResource(DrawableIds.icon_cart_loaded)
                        }
                    } else {
                        titleLicAnual?.setBackgroundResource(DrawableIds.icon_cart_blue)
                    }
                } else {
                    titleLicAnual?.setBackgroundResource(DrawableIds.icon_cart_default)
                }
                // Uses the same rule as btnPlus1, with position compared against annualPrice.
                btnPlus2?.isEnabled = licenseLevel.position <= licenseLevel.license?.cost?.annualPrice!!
            }
        }

        /**
         * Left empty; the override exists only because the holder registers itself as the
         * listener.
         */
        override fun onExpansionUpdate(expansionFraction: Float, state: Int) {

        }
    }
}
