/*
 * Gson binding: the JSON key "content" fills contentItems with NewsItem objects.
 */
package com.belreto.en.RallaVikToDo.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class ContentWrapper
{
    @SerializedName("content")
    @Expose
    public List<NewsItem> contentItems;
}
