/*
 * Request body for a contact search, carrying the organization id, the module id and the search
 * word. Gson writes each field under the key named in its @SerializedName. @Expose keeps the
 * fields included when the Gson instance serialises only exposed fields.
 */
package com.belreto.en.RallaVikToDo.contactos;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class ContactSearchRequest
{
    @SerializedName("organizationId")
    @Expose
    private String organizationId;
    @SerializedName("rallavikModuleId")
    @Expose
    private String rallavikModuleId;
    @SerializedName("wordToSearch")
    @Expose
    private String wordToSearch;


    public ContactSearchRequest(String organizationId, String rallavikModuleId, String wordToSearch)
    {
        this.organizationId = organizationId;
        this.rallavikModuleId = rallavikModuleId;
        this.wordToSearch = wordToSearch;
    }
    public String getOrganizationId()
    {
        return organizationId;
    }

    public void setOrganizationId(String organizationId)
    {
        this.organizationId = organizationId;
    }

    public String getRallavikModuleId() {
        return rallavikModuleId;
    }

    public void setRallavikModuleId(String rallavikModuleId) {
        this.rallavikModuleId = rallavikModuleId;
    }

    public String getWordToSearch()
    {
        return wordToSearch;
    }

    public void setWordToSearch(String wordToSearch)
    {
        this.wordToSearch = wordToSearch;
    }
}
