/*
 * Branch data read and written through Gson, with a getter and setter for each field and a
 * toString that prints every field.
 */
package com.belreto.en.RallaVikToDo.pagos.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

/**
 * Modelo que representa una sucursal/lugar.
 * <p>
 * Contiene la información detallada de una sucursal, incluyendo su identificación,
 * descripción, organización y configuración de módulos.
 * </p>
 *
 */
@Keep
public class Sucursal {
    /**
     * The ids use Integer rather than int, so a key missing from the JSON leaves null instead of
     * 0. In that case, assigning a getter result to an int throws NullPointerException.
     */
    @Expose
    @SerializedName("placeIntegrationId")
    private Integer placeIntegrationId;

    @Expose
    @SerializedName("organizationId")
    private Integer organizationId;

    @Expose
    @SerializedName("placeId")
    private Integer placeId;

    /**
     * The owner is kept as a jid string, unlike the numeric ids.
     */
    @Expose
    @SerializedName("placeOwnerJid")
    private String placeOwnerJid;

    @Expose
    @SerializedName("description")
    private String description;

    @Expose
    @SerializedName("rallavikModulesId")
    private Integer rallavikModulesId;

    // 2. Getters
    public String getDescription() { return description; }

    public Integer getOrganizationId() { return organizationId; }

    public Integer getPlaceId() { return placeId; }

    public Integer getPlaceIntegrationId() { return placeIntegrationId; }

    public String getPlaceOwnerJid() { return placeOwnerJid; }

    public Integer getRallavikModulesId() { return rallavikModulesId; }

    // 3. Setters
    public void setDescription(String description) { this.description = description; }

    public void setOrganizationId(Integer organizationId) { this.organizationId = organizationId; }

    public void setPlaceId(Integer placeId) { this.placeId = placeId; }

    public void setPlaceIntegrationId(Integer placeIntegrationId) { this.placeIntegrationId = placeIntegrationId; }

    public void setPlaceOwnerJid(String placeOwnerJid) { this.placeOwnerJid = placeOwnerJid; }

    public void setRallavikModulesId(Integer rallavikModulesId) { this.rallavikModulesId = rallavikModulesId; }

    // 4. Otros overrides
    @Override
    public String toString() {
        // String fields are wrapped in single quotes and the Integer ids are not, and a null field
        // prints as null. For placeId 7 and description Centro, the output contains placeId=7 and
        // description='Centro'.
        return "Sucursal{" +
                "placeIntegrationId=" + placeIntegrationId +
                ", organizationId=" + organizationId +
                ", placeId=" + placeId +
                ", placeOwnerJid='" + placeOwnerJid + '\'' +
                ", description='" + description + '\'' +
                ", rallavikModulesId=" + rallavikModulesId +
                '}';
    }
}
