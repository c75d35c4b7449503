package app.license

import com.rallavik.license.ui.model.swaggerModels.OrderDetail2

/**
 * A licence order's details, summed and counted per addon level and per duration.
 */
interface OrderContainer {
    fun getSubTotalOrdersCostByLevel(level: Int): Float
    fun getTotalOrdersCostByLevel(level: Int): Float
    fun getOrdersByLevel(level: Int): Int
    fun getYearlyTotalCostByLevel(level: Int): Float
    fun getMonthlyTotalCostByLevel(level: Int): Float
    fun getYearlySubTotalCostByLevel(level: Int): Float
    fun getMonthlySubTotalCostByLevel(level: Int): Float
    fun getYearlyTotalCountByLevel(level: Int): Int
    fun getMonthlyTotalCountByLevel(level: Int): Int
    fun isOriginalAddonLevel(orderDetail: OrderDetail2): Boolean
    fun isOriginalDuration(orderDetail: OrderDetail2): Boolean
}
