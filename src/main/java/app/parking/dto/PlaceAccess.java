/*
 * Carries a place id, uuid and nip for a place-access call. Here placeId is a String, and it is
 * the only public field.
 */
package app.parking.dto;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class PlaceAccess {

    @Expose
    @SerializedName("placeId")
    public String placeId;

    @Expose
    @SerializedName("uuid")
    private String uuid;

    @Expose
    @SerializedName("nip")
    private String nip;

    public PlaceAccess(String placeId, String uuid, String nip) {
        this.placeId = placeId;
        this.uuid = uuid;
        this.nip = nip;
    }
}
