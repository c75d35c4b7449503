/*
 * Maps a JSON reply whose data list pairs numeric ids with titles. TitleItem is an inner,
 * non-static class, so an instance made in code needs an enclosing TitleListResponse. data stays
 * null when absent.
 */
package com.belreto.en.RallaVikToDo.tigres.model;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.util.ArrayList;

public class TitleListResponse {

    @SerializedName("success")
    @Expose
    private boolean success;

    @SerializedName("message")
    @Expose
    private String message;

    @SerializedName("data")
    @Expose
    private ArrayList<TitleItem> data;

    public ArrayList<TitleItem> getData() {
        return data;
    }

    public String getMessage() {
        return message;
    }

    public boolean isSuccess() {
        return success;
    }

    public class TitleItem{

        /**
         * Boxed Integer, so a missing id gives null, and unboxing it into an int throws
         * NullPointerException.
         */
        @SerializedName("id")
        @Expose
        private Integer id;

        @SerializedName("titulo")
        @Expose
        private String title;

        public Integer getId() {
            return id;
        }

        public String getTitle() {
            return title;
        }
    }

}
