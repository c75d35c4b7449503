/*
 * Gson model of a QR door-open result, carrying a title, a token, a message, a success flag and
 * date-time text, with plain getters and setters.
 */
package com.belreto.en.RallaVikToDo.network;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class OpenDoorByQr {
        @SerializedName("title")
        String title;
        @SerializedName("token")
        String token;
        @SerializedName("message")
        String message;
        /**
         * This is a boxed Boolean, so a response without this key yields null; check it before
         * unboxing into boolean.
         */
        @SerializedName("operationSuccessful")
        Boolean operationSuccessful;
        /**
         * The date-time is kept exactly as received; nothing here parses its format.
         */
        @SerializedName("dateTime")
        String dateTime;

    public String getDateTime() {
        return dateTime;
    }

    public String getMessage() {
        return message;
    }

    public Boolean getOperationSuccessful() {
        return operationSuccessful;
    }

    public String getTitle() {
        return title;
    }

    public String getToken() {
        return token;
    }

    public void setDateTime(String dateTime) {
        this.dateTime = dateTime;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setOperationSuccessful(Boolean operationSuccessful) {
        this.operationSuccessful = operationSuccessful;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setToken(String token) {
        this.token = token;
    }

    @Override
    public String toString() {
        // Strings are wrapped in single quotes and null prints as the text null, so a missing
        // title shows as title='null' while a missing flag shows as operationSuccessful=null.
        return "OpenDoorByQr{" +
                "title='" + title + '\'' +
                ", token='" + token + '\'' +
                ", message='" + message + '\'' +
                ", operationSuccessful=" + operationSuccessful +
                ", dateTime='" + dateTime + '\'' +
                '}';
    }
}
