package app.parking.dto;

import com.google.gson.annotations.SerializedName;

/**
 * Body of the valet check-out: who asks and for which module entry.
 */
public class ValetCheckOutRequest {
    @SerializedName("userName")
    private String userName;

    @SerializedName("internalModuleId")
    private String internalModuleId;

    public ValetCheckOutRequest(String userName, String internalModuleId) {
        this.userName = userName;
        this.internalModuleId = internalModuleId;
    }
}
