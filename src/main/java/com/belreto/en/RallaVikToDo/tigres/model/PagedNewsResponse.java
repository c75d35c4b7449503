/*
 * One page of News entries with the same paging metadata as the content page type. No getters are
 * declared, so the values can be read only through toString or reflection.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.List;

public class PagedNewsResponse {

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
     * Declared as a String here, unlike the Object sort field in PagedContentResponse, so a JSON
     * object or array under sort fails to parse.
     */
    @SerializedName("sort")
    @Expose
    private String sort;
    @SerializedName("size")
    @Expose
    private Integer size;
    @SerializedName("number")
    @Expose
    private Integer number;
    @SerializedName("content")
    @Expose
    private List<News> content = null;

    /**
     * Wraps sort in quotes because it is a string here.
     */
    @Override
    public String toString() {
        return "ListNewArray{" +
                "content=" + content +
                ", totalPages=" + totalPages +
                ", totalElements=" + totalElements +
                ", last=" + last +
                ", numberOfElements=" + numberOfElements +
                ", first=" + first +
                ", sort='" + sort + '\'' +
                ", size=" + size +
                ", number=" + number +
                '}';
    }

}
