package com.belreto.en.RallaVikToDo.documents.events

/**
 * Holds a card number, a random string and an integer value.
 */
class EncryptedCardEvent(cardNumber:String,random:String,value:Int) {

     val cardNumber:String? =cardNumber
     val random:String? =random
     val value:Int? =value
}
