/*
 * Gson model of a table's orders, nested as table, then zones, then commensals, then order lines.
 * Each line carries its extras, complements and ingredientes as description-only OrderExtra items.
 * Reading it means iterating zones, each zone's commensals and each commensal's lines. Every list
 * must be checked for null, since any of them can be missing from the JSON.
 */
package com.belreto.en.RallaVikToDo.waiter.model

import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Datos de las órdenes de una mesa por zonas.
 */
class TableOrders {
    @SerializedName("tableName")
    @Expose
    var tableName: String? = null

    @SerializedName("operatorName")
    @Expose
    var operatorName: String? = null

    @SerializedName("zones")
    @Expose
    var zones: ArrayList<Zone>? = null

    /**
     * Shared type for extras, complements and ingredientes; only a description is kept.
     */
    class OrderExtra {
        @SerializedName("description")
        @Expose
        var description: String? = null
    }

    /**
     * orderId is an Int here while OrderLine.id is a String.
     */
    class Commensal {
        @SerializedName("orderId")
        @Expose
        var orderId: Int? = null

        @SerializedName("commensalName")
        @Expose
        var commensalName: String? = null

        @SerializedName("lines")
        @Expose
        var lines: ArrayList<OrderLine>? = null
    }

    class OrderLine {
        @SerializedName("id")
        @Expose
        var id: String? = null

        /**
         * qty is a String here, so it must be parsed before any arithmetic.
         */
        @SerializedName("qty")
        @Expose
        var qty: String? = null

        @SerializedName("description")
        @Expose
        var description: String? = null

        @SerializedName("note")
        @Expose
        var note: String? = null

        @SerializedName("extras")
        @Expose
        var extras: ArrayList<OrderExtra>? = null

        @SerializedName("complements")
        @Expose
        var complements: ArrayList<OrderExtra>? = null

        @SerializedName("ingredientes")
        @Expose
        var ingredientes: ArrayList<OrderExtra>? = null
    }

    class Zone {
        @SerializedName("zoneName")
        @Expose
        var zoneName: String? = null

        @SerializedName("commensals")
        @Expose
        var commensals: ArrayList<Commensal>? = null
    }
}
