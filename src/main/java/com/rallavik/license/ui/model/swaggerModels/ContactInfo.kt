/*
 * Maps five contact strings to the same-named JSON keys through Gson; each starts empty, so a
 * missing key leaves "".
 */
package com.rallavik.license.ui.model.swaggerModels

import com.google.gson.annotations.SerializedName

class ContactInfo {

    @SerializedName("cellPhoneNumber")
    var cellPhoneNumber: String = ""

    @SerializedName("email")
    var email: String = ""

    @SerializedName("firstName")
    var firstName: String = ""

    @SerializedName("lastName")
    var lastName: String = ""

    @SerializedName("secondLastName")
    var secondLastName: String = ""
}
