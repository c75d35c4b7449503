/*
 * Gson target for the incidents service reply, made of a success flag plus optional detail entries
 * and dispatcher data. Each nested class is filled by its own SerializedName keys, and @Keep stops
 * shrinking from renaming what Gson maps by reflection.
 */
package com.belreto.en.RallaVikToDo.data.network

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IncidentsServiceResponse(
        @SerializedName("OperationSuccesful") val isSuccessful : Boolean,
        @SerializedName("Detail") val details : ArrayList<Detail>? = null,
        @SerializedName("DispatcherInfo") val dispatcherInfo : DispatcherInfo? = null
){

        @Keep
        class Detail {
                @SerializedName("Priority") var priority : Int = 0
                @SerializedName("Name") var name : String = ""
                @SerializedName("uuid") var uuid : String = ""
        }

        @Keep
        class DispatcherInfo {
                /**
                 * dispatcherId is the one nullable field here, yet it starts as an empty string
                 * rather than null.
                 */
                @SerializedName("DispatcherID") var dispatcherId : String? = ""
                @SerializedName("BusinessName") var businessName : String = ""
                @SerializedName("AgentJID") var agentJID : String = ""
                @SerializedName("PlaceID") var placeId : String = ""
        }

}
