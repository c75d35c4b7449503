/*
 * Describes one invitation as read from JSON by Gson. Every field starts with a non-null default,
 * so keys missing from the payload stay false, "" or 0. Only the four invited-person fields can be
 * read from outside, and none can be set from outside. The class implements `Serializable`, so
 * instances can be passed where Java serialization is used. Equality and hashing cover all nine
 * fields in the same order.
 */
package com.rallavik.license.ui.model.swaggerModels

import com.google.gson.annotations.SerializedName
import java.io.Serializable

class InvitationResponse : Serializable {
    @SerializedName("expired")
    private var expired: Boolean = false

    @SerializedName("expires")
    private var expires: String = ""

    @SerializedName("invitationCodeId")
    private var invitationCodeId: Int = 0

    /**
     * `private set` means only this class, or Gson writing fields by reflection, can change these
     * four values.
     */
    @SerializedName("invitedEmail")
    var invitedEmail: String = ""
        private set

    @SerializedName("invitedFirstName")
    var invitedFirstName: String = ""
        private set

    @SerializedName("invitedLastName")
    var invitedLastName: String = ""
        private set

    @SerializedName("invitedSecondLastName")
    var invitedSecondLastName: String = ""
        private set

    @SerializedName("status")
    private var status: String = ""

    @SerializedName("userId")
    private var userId: Int = 0

    override fun toString(): String {
        return "InvitationResponse(expired=$expired, expires=$expires, invitationCodeId=$invitationCodeId, invitedEmail=$invitedEmail, invitedFirstName=$invitedFirstName, invitedLastName=$invitedLastName, invitedSecondLastName=$invitedSecondLastName, status=$status, userId=$userId)"
    }

    /**
     * Two responses are equal only when all nine fields match, including the private status,
     * expiry and ids that callers cannot read.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is InvitationResponse) return false
        if (expired != other.expired) return false
        if (expires != other.expires) return false
        if (invitationCodeId != other.invitationCodeId) return false
        if (invitedEmail != other.invitedEmail) return false
        if (invitedFirstName != other.invitedFirstName) return false
        if (invitedLastName != other.invitedLastName) return false
        if (invitedSecondLastName != other.invitedSecondLastName) return false
        if (status != other.status) return false
        if (userId != other.userId) return false
        return true
    }

    /**
     * Starts from the expired flag as 1 or 0. It then folds in each remaining field in declaration
     * order with the multiply-by-31 step, so it stays in step with `equals`.
     */
    override fun hashCode(): Int {
        var result = if (expired) 1 else 0
        result = 31 * result + expires.hashCode()
        result = 31 * result + invitationCodeId
        result = 31 * result + invitedEmail.hashCode()
        result = 31 * result + invitedFirstName.hashCode()
        result = 31 * result + invitedLastName.hashCode()
        result = 31 * result + invitedSecondLastName.hashCode()
        result = 31 * result + status.hashCode()
        result = 31 * result + userId
        return result
    }
}
