/*
 * Sugar ORM record for one map marker, holding its coordinates and save date as strings together
 * with route and marker identifiers and a set of upload and send flags. Three constructors fill it
 * in different ways: one takes every flag from the caller, one is used by Jackson to build a
 * marker from JSON and starts all flags false, and the no-argument one gives empty strings and
 * false flags. Only the JSON constructor reads status, and it derives checked from it; each setter
 * updates just its own field.
 */
package com.belreto.en.RallaVikToDo.location;

import androidx.annotation.Keep;

import com.fasterxml.jackson.annotation.JsonCreator;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.orm.SugarRecord;

@Keep
public class MarkerModel extends SugarRecord {
    String jid;
    String latitude;
    String longitude;
    String saveDate;
    String routeId;
    String markerId;
    /**
     * Set only by the JSON constructor and setStatus; the other two constructors leave it null.
     */
    String status;
    boolean uploading;
    boolean uploaded;
    boolean send;
    boolean sending;
    boolean checked;

    /**
     * Leaves status null, so getStatus returns null for markers built here even when checked is
     * true.
     */
    public MarkerModel(String jid, String latitude, String longitude, String saveDate, String routeId, String markerId, boolean uploading, boolean uploaded, boolean send, boolean sending, boolean checked){
        this.jid= jid;
        this.latitude= latitude;
        this.longitude= longitude;
        this.saveDate= saveDate;
        this.routeId= routeId;
        this.markerId= markerId;
        this.uploading= uploading;
        this.uploaded= uploaded;
        this.send= send;
        this.sending= sending;
        this.checked= checked;
    }

    public String getJid() {
        return jid;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getMarkerId() {
        return markerId;
    }

    public String getRouteId() {
        return routeId;
    }

    public String getSaveDate() {
        return saveDate;
    }

    public boolean isChecked() {
        return checked;
    }

    public boolean isSend() {
        return send;
    }

    public boolean isSending() {
        return sending;
    }

    public boolean isUploaded() {
        return uploaded;
    }

    public  boolean isUploading() {
        return uploading;
    }


    /**
     * Does not touch status, so checked and status can disagree after this call; setStatus
     * likewise leaves checked unchanged.
     */
    public void setChecked(boolean checked) {
        this.checked = checked;
    }

    public void setJid(String jid) {
        this.jid = jid;
    }

    public void setLatitude(String latitude) {
        this.latitude = latitude;
    }
    public void setLongitude(String longitude) {
        this.longitude = longitude;
    }
    public void setMarkerId(String markerId) {
        this.markerId = markerId;
    }

    public void setRouteId(String routeId) {
        this.routeId = routeId;
    }

    public void setSaveDate(String saveDate) {
        this.saveDate = saveDate;
    }


    public void setSend(boolean send) {
        this.send = send;
    }

    public void setSending(boolean sending) {
        this.sending = sending;
    }


    public void setUploaded(boolean uploaded) {
        this.uploaded = uploaded;
    }

    public  void setUploading(boolean uploading) {
        this.uploading = uploading;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @JsonCreator
    public MarkerModel(@JsonProperty("jid") String jid, @JsonProperty("latitude") String latitude,
                  @JsonProperty("longitude") String longitude, @JsonProperty("saveDate") String saveDate,
                  @JsonProperty("routeUuid") String routeId, @JsonProperty("markerId") String markerId,
                       @JsonProperty("status") String status){
        this.jid= jid;
        this.latitude= latitude;
        this.longitude= longitude;
        this.saveDate= saveDate;
        this.routeId= routeId;
        this.markerId= markerId;
        this.status= status;
        uploading= false;
        uploaded= false;
        send= false;
        sending= false;
        checked= false;

        // Only the exact lowercase value "checked" sets the flag; "Checked" or any other status
        // leaves it false.
        if(this.status != null && this.status.equals("checked") ){
            checked= true;
        }
    }

    /**
     * Sugar ORM uses this to build the rows it loads; strings start empty, not null, except
     * status.
     */
    public MarkerModel(){
        jid= "";
        latitude= "";
        longitude= "";
        saveDate= "";
        routeId= "";
        markerId= "";
        uploading= false;
        uploaded= false;
        send= false;
        sending= false;
        checked= false;
    }
}
