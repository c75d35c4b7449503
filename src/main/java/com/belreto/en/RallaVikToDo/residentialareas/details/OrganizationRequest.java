/*
 * Gson request body that carries an organization id and a jid under the keys organizationId and
 * jid; it has no getters and is only serialised.
 */
package com.belreto.en.RallaVikToDo.residentialareas.details;

import com.google.gson.annotations.SerializedName;

public class OrganizationRequest {
    public OrganizationRequest(long organizationId, String jid) {
        this.organizationId = organizationId;
        this.jid = jid;
    }

    @SerializedName("organizationId")
    private long organizationId;

    @SerializedName("jid")
    private String jid;
}
