/*
 * Carries one news entry decoded by Gson, whose @SerializedName keys match the field names.
 * @Expose only takes effect when the Gson instance excludes unexposed fields. The public fields
 * can also be written directly, and the getters just return them.
 */
package com.belreto.en.RallaVikToDo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class NewsItem {
    @Expose
    @SerializedName("abstractText")
    public String abstractText;
    @Expose
    @SerializedName("header")
    public String header;
    @Expose
    @SerializedName("url")
    public String url;
    @Expose
    @SerializedName("newsPic")
    public String newsPic;

    public String getAbstractText() {
        return abstractText;
    }

    public String getHeader() {
        return header;
    }

    public String getUrl() {
        return url;
    }

    public String getNewsPic() {
        return newsPic;
    }

}
