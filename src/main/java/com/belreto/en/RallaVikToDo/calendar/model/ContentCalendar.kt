/*
 * Gson-mapped model of a paged calendar response: ContentCalendar carries page metadata and a list
 * of Content bookings, each Content nests a GuestbookUser, a Zone and a list of Item, and each
 * Item nests a User and an Item_. Every field is nullable and starts as null, so a key absent from
 * the JSON stays null and callers must null-check. @Expose only matters when the Gson instance is
 * built with excludeFieldsWithoutExposeAnnotation, and @Keep stops R8 or ProGuard from removing or
 * renaming the classes that Gson finds by reflection.
 */
package com.belreto.en.RallaVikToDo.calendar.model

import androidx.annotation.Keep
import com.google.gson.annotations.Expose
import com.google.gson.annotations.SerializedName

/**
 * Top-level page object; content holds the records, and the remaining fields describe the page,
 * its position and its sort order.
 */
@Keep
class ContentCalendar {
    /**
     * Holds the records of this page only; numberOfElements and size describe this page, while
     * totalElements and totalPages cover the whole result.
     */
    @SerializedName("content")
    @Expose
    var content: List<Content>? = null

    @SerializedName("totalPages")
    @Expose
    var totalPages: Int? = null

    @SerializedName("totalElements")
    @Expose
    var totalElements: Int? = null

    @SerializedName("last")
    @Expose
    var last: Boolean? = null

    @SerializedName("numberOfElements")
    @Expose
    var numberOfElements: Int? = null

    /**
     * Left null, not empty, when the JSON has no sort key.
     */
    @SerializedName("sort")
    @Expose
    var sort: List<Sort>? = null

    @SerializedName("first")
    @Expose
    var first: Boolean? = null

    @SerializedName("size")
    @Expose
    var size: Int? = null

    @SerializedName("number")
    @Expose
    var number: Int? = null


    /**
     * Every field is printed, including nested lists, so this output can grow large. It includes
     * user data such as names and emails.
     */
    override fun toString(): String {
        return "ContentCalendar(content=$content, totalPages=$totalPages, totalElements=$totalElements, last=$last, numberOfElements=$numberOfElements, sort=$sort, first=$first, size=$size, number=$number)"
    }

    @Keep
    inner class Content {
        @SerializedName("purchaseId")
        @Expose
        var purchaseId: Any? = null

        @SerializedName("reservationId")
        @Expose
        var reservationId: Int? = null

        @SerializedName("placeId")
        @Expose
        var placeId: Int? = null

        @SerializedName("zoneId")
        @Expose
        var zoneId: Int? = null

        @SerializedName("description")
        @Expose
        var description: String? = null

        @SerializedName("activityId")
        @Expose
        var activityId: String? = null

        @SerializedName("activityExtradataId")
        @Expose
        var activityExtradataId: Any? = null

        /**
         * Read as a JSON number into a Long; formattedDate carries a separate text form that this
         * class does not derive.
         */
        @SerializedName("bookingDate")
        @Expose
        var bookingDate: Long? = null

        @SerializedName("formattedDate")
        @Expose
        var formattedDate: String? = null

        @SerializedName("bookingEndDate")
        @Expose
        var bookingEndDate: Long? = null

        @SerializedName("status")
        @Expose
        var status: Int? = null

        /**
         * The JSON key total_cost differs from the property name, and SerializedName bridges them.
         * As an Int, a fractional value such as 12.5 makes Gson throw while parsing instead of
         * truncating it.
         */
        @SerializedName("total_cost")
        @Expose
        var totalCost: Int? = null

        @SerializedName("guestbookUser")
        @Expose
        var guestbookUser: GuestbookUser? = null

        @SerializedName("zone")
        @Expose
        var zone: Zone? = null

        @SerializedName("items")
        @Expose
        var items: List<Item>? = null

        @SerializedName("statusPayment")
        @Expose
        var statusPayment: Boolean? = null

        @SerializedName("reservationCode")
        @Expose
        var reservationCode: String? = null
        /**
         * Zone overrides toString, but GuestbookUser, Item, User and Item_ do not, so inside this
         * string they print as a class name and hash code rather than their fields.
         */
        override fun toString(): String {
            return "Content(purchaseId=$purchaseId, reservationId=$reservationId, placeId=$placeId, zoneId=$zoneId, description=$description, activityId=$activityId, activityExtradataId=$activityExtradataId, bookingDate=$bookingDate, formattedDate=$formattedDate, bookingEndDate=$bookingEndDate, status=$status, totalCost=$totalCost, guestbookUser=$guestbookUser, zone=$zone, items=$items, statusPayment=$statusPayment, reservationCode=$reservationCode)"
        }
    }

    @Keep
    inner class Zone {
        @SerializedName("zoneId")
        @Expose
        var zoneId: Int? = null

        @SerializedName("placeId")
        @Expose
        var placeId: Int? = null

        @SerializedName("description")
        @Expose
        var description: String? = null

        @SerializedName("shortDescription")
        @Expose
        var shortDescription: String? = null

        override fun toString(): String {
            return "Zone(zoneId=$zoneId, placeId=$placeId, description=$description, shortDescription=$shortDescription)"
        }
    }

    @Keep
    inner class User {
        @SerializedName("userId")
        @Expose
        var userId: String? = null

        @SerializedName("fullName")
        @Expose
        var fullName: String? = null
    }

    @Keep
    inner class Sort {
        @SerializedName("direction")
        @Expose
        var direction: String? = null

        @SerializedName("nullHandling")
        @Expose
        var nullHandling: String? = null

        @SerializedName("ascending")
        @Expose
        var ascending: Boolean? = null

        @SerializedName("descending")
        @Expose
        var descending: Boolean? = null

        @SerializedName("property")
        @Expose
        var property: String? = null

        @SerializedName("ignoreCase")
        @Expose
        var ignoreCase: Boolean? = null
    }

    @Keep
    inner class GuestbookUser {
        @SerializedName("id")
        @Expose
        var id: Int? = null

        @SerializedName("name")
        @Expose
        var name: String? = null

        @SerializedName("cumpleanos")
        @Expose
        var cumpleanos: String? = null

        @SerializedName("email")
        @Expose
        var email: String? = null
    }

    @Keep
    inner class Item {
        @SerializedName("reservationId")
        @Expose
        var reservationId: Int? = null

        @SerializedName("userId")
        @Expose
        var userId: String? = null

        @SerializedName("itemId")
        @Expose
        var itemId: String? = null

        /**
         * Price per item as a Double, while Content.totalCost is an Int, so summing item prices
         * need not match totalCost exactly.
         */
        @SerializedName("price")
        @Expose
        var price: Double? = null

        @SerializedName("qty")
        @Expose
        var qty: Int? = null

        @SerializedName("completed")
        @Expose
        var completed: Boolean? = null

        @SerializedName("createDate")
        @Expose
        var createDate: Long? = null

        @SerializedName("modifyDate")
        @Expose
        var modifyDate: Long? = null

        @SerializedName("completionDate")
        @Expose
        var completionDate: Long? = null

        @SerializedName("priceChanged")
        @Expose
        var priceChanged: Boolean? = null

        @SerializedName("user")
        @Expose
        var user: User? = null

        @SerializedName("item")
        @Expose
        var item: Item_? = null
    }

    @Keep
    inner class Item_ {
        @SerializedName("itemId")
        @Expose
        var itemId: String? = null

        @SerializedName("description")
        @Expose
        var description: String? = null

        @SerializedName("price")
        @Expose
        var price: Double? = null

        @SerializedName("service")
        @Expose
        var service: Boolean? = null

        @SerializedName("imageUrl")
        @Expose
        var imageUrl: String? = null

        @SerializedName("longDescription")
        @Expose
        var longDescription: String? = null

        @SerializedName("status")
        @Expose
        var status: Boolean? = null

        /**
         * Read as an Int, so a fractional value in the JSON fails the whole parse.
         */
        @SerializedName("descuento")
        @Expose
        var descuento: Int? = null
    }
}
