/*
 * Holds the outcome of one card payment, copying each constructor argument into a property;
 * approved and merchant stay private.
 */
package com.belreto.en.RallaVikToDo.pagos.events

class PayPinEvent(
  approved: Boolean?,
  bank: String?,
  authorization: String?,
  folio: String?,
  reference: String?,
  cardNumber: String?,
  merchant: String?,
  amount : Double?,
  quantity: Int?, type:Int
) {
    val bank: String? = bank
    val authorization : String?  = authorization
    private val approved : Boolean? = approved
    val folio: String? = folio
    val reference: String? = reference
    val cardNumber: String? = cardNumber
    private val merchant : String? = merchant
    /**
     * amount and quantity are forced non-null, so building an event with either one null throws a
     * NullPointerException.
     */
    val amount : Double = amount!!
    val quantity : Int = quantity!!
    val type : Int = type
    var label : String = ""
}
