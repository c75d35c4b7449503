/*
 * Holds a cart of order lines and answers the cost and count questions of `OrderContainer` by
 * filtering that list. Most queries keep only lines at the requested level that are new licenses
 * or renewals. Some also select one duration id and then sum `subTotalCost` or `totalCost`, or
 * count the matches. Because the costs are read live from each `OrderDetail2`, results change
 * whenever those lines' costs or flags are updated.
 */
package com.rallavik.license.ui.model.swaggerModels

import app.license.OrderContainer
import com.google.gson.annotations.SerializedName

/**
 * Only `orders` sits in the primary constructor, so the generated `equals`, `hashCode`, `toString`
 * and `copy` ignore `promoCode` and `savedCardUuid`.
 */
data class LicenseOrder(@SerializedName("details") var orders: ArrayList<OrderDetail2> = ArrayList()): OrderContainer {

    @SerializedName("promoCode")
    var promoCode: String = ""

    @SerializedName("savedCardUuid")
    var savedCardUuid: String = ""

    /**
     * Sums with `fold` from 0f, so an empty match gives 0. For example, at level 3 a new line with
     * subtotal 10 and a renewal with subtotal 5 give 15. A level-3 line that is neither new nor a
     * renewal is skipped, and `getOrdersByLevel(3)` would report 2.
     */
    override fun getSubTotalOrdersCostByLevel(level: Int): Float{
        return orders.filter { order -> order.addonLevelId == level
                && (order.isNewLicense || order.isRenewal) }
            .fold(0f) { total, order -> total + order.subTotalCost }
    }

    override fun getTotalOrdersCostByLevel(level: Int): Float{
        return orders.filter { order -> order.addonLevelId == level
                && (order.isNewLicense || order.isRenewal) }
            .fold(0f) { total, order -> total + order.totalCost }
    }

    override fun getOrdersByLevel(level: Int): Int{
        return orders.filter { order -> order.addonLevelId == level
                && (order.isNewLicense || order.isRenewal) }.size
    }

    /**
     * Same filter as the level totals plus `addonDurationId == 2`; the monthly variants below use
     * `addonDurationId == 1`.
     */
    override fun getYearlyTotalCostByLevel(level: Int): Float{
        return orders.filter { order -> order.addonLevelId == level
                && order.addonDurationId == 2
                && (order.isNewLicense || order.isRenewal) }
            .fold(0f) { total, order -> total + order.totalCost }
    }

    override fun getMonthlyTotalCostByLevel(level: Int): Float{
        return orders.filter { order -> order.addonLevelId == level
                && order.addonDurationId == 1
                && (order.isNewLicense || order.isRenewal) }
            .fold(0f) { total, order -> total + order.totalCost }
    }

    override fun getYearlySubTotalCostByLevel(level: Int): Float{
        return orders.filter { order -> order.addonLevelId == level
                && order.addonDurationId == 2
                && (order.isNewLicense || order.isRenewal) }
            .fold(0f) { total, order -> total + order.subTotalCost }
    }

    override fun getMonthlySubTotalCostByLevel(level: Int): Float{
        return orders.filter { order -> order.addonLevelId == level
                && order.addonDurationId == 1
                && (order.isNewLicense || order.isRenewal) }
            .fold(0f) { total, order -> total + order.subTotalCost }
    }


    override fun getYearlyTotalCountByLevel(level: Int): Int{
        return orders.filter { order -> order.addonLevelId == level
                && order.addonDurationId == 2
                && (order.isNewLicense || order.isRenewal)
        }.size
    }

    override fun getMonthlyTotalCountByLevel(level: Int): Int{
        return orders.filter { order -> order.addonLevelId == level
                && order.addonDurationId == 1
                && (order.isNewLicense || order.isRenewal)
        }.size
    }

    /**
     * True when any line for the same `licenseId` started at this detail's current level. A detail
     * always sees itself, so it matches when its own level is unchanged. Two lines with null
     * `licenseId` also match each other.
     */
    override fun isOriginalAddonLevel(orderDetail: OrderDetail2): Boolean {
        return orders.filter { order -> order.licenseId == orderDetail.licenseId && order.originalAddonLevelId == orderDetail.addonLevelId}.isNotEmpty()
    }

    override fun isOriginalDuration(orderDetail: OrderDetail2): Boolean {
        return orders.filter { order -> order.licenseId == orderDetail.licenseId && order.originalDurationId == orderDetail.addonDurationId}.isNotEmpty()
    }

    companion object {

        fun copyWithNewLicenses(licensesOrder: LicenseOrder): LicenseOrder{
            // The new order shares the same `OrderDetail2` objects as the source, so changes to a
            // line show in both. Lines that are neither new nor renewals are dropped.
            val list =  licensesOrder.orders.filter { order -> order.isNewLicense || order.isRenewal  } as ArrayList<OrderDetail2>
            return LicenseOrder(list).apply{
                promoCode = licensesOrder.promoCode
                savedCardUuid = licensesOrder.savedCardUuid }
        }

        fun copyFilteredByAddonLevelId(licensesOrder: LicenseOrder, addonLevelId: Int): java.util.ArrayList<OrderDetail2>{
            // Unlike `copyWithNewLicenses`, this keeps every line at the level, whatever its new
            // or renewal state, and returns a bare list rather than an order.
            return licensesOrder.orders.filter { order -> order.addonLevelId == addonLevelId} as ArrayList<OrderDetail2>
        }
    }
}
