/*
 * One page of NewsContent items plus paging metadata: total pages and elements, first and last
 * flags, page size, page number and element count. Only the content list has a getter; the
 * metadata is visible only through toString.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PagedContentResponse {

    @SerializedName("totalPages")
    @Expose
    private Integer totalPages;
    @SerializedName("totalElements")
    @Expose
    private Integer totalElements;
    @SerializedName("last")
    @Expose
    private Boolean last;
    @SerializedName("numberOfElements")
    @Expose
    private Integer numberOfElements;
    @SerializedName("first")
    @Expose
    private Boolean first;
    /**
     * Typed as Object, so Gson keeps whatever JSON shape arrives: maps, lists, strings, Double
     * numbers or booleans.
     */
    @SerializedName("sort")
    @Expose
    private Object sort;
    @SerializedName("size")
    @Expose
    private Integer size;
    @SerializedName("number")
    @Expose
    private Integer number;
    /**
     * Null when the key is absent; an empty JSON array gives an empty list instead.
     */
    @SerializedName("content")
    @Expose
    private List<NewsContent> content = null;

    public List<NewsContent> getContent() {
        return content;
    }

    @Override
    public String toString() {
        return "ListContentArray{" +
                "content=" + content +
                ", totalPages=" + totalPages +
                ", totalElements=" + totalElements +
                ", last=" + last +
                ", numberOfElements=" + numberOfElements +
                ", first=" + first +
                ", sort=" + sort +
                ", size=" + size +
                ", number=" + number +
                '}';
    }

}
